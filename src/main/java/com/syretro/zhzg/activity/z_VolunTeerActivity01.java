/*
 * Collects the first page of a volunteer registration form and passes it on to the next screen.
 * loadData sends two POST requests. Their callbacks fill the option lists for political status,
 * work status, nation and education, and build the nested county, street and community lists for
 * the address picker. Each choice field opens a dialog in onClick: tapping an item stores its name
 * and code in fields, and the dialog's confirm button copies the name into the TextView. On
 * submit, the typed text and the stored codes go into one VolunteerInfo, which is saved through
 * SpUtil before z_VolunTeerActivity02 is started.
 */
package com.syretro.zhzg.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.jaeger.library.StatusBarUtil;
import com.syretro.zhzg.R;
import com.syretro.zhzg.base.BaseActivity;
import com.syretro.zhzg.bean.AdressBean;
import com.syretro.zhzg.bean.TeamTypeBean;
import com.syretro.zhzg.bean.TeamTypeBean2;
import com.syretro.zhzg.bean.VolunTeerBean;
import com.syretro.zhzg.bean.VolunteerInfo;
import com.syretro.zhzg.util.BaseUtil;
import com.syretro.zhzg.util.MCallBack;
import com.syretro.zhzg.util.SpUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import krt.wid.http.Result;
import krt.wid.util.MToast;
import krt.wid.util.ParseJsonUtil;

/**
 * Acts as its own click listener: initView registers it on the submit button and on each choice
 * field, and onClick branches on the clicked view's id.
 */
public class z_VolunTeerActivity01 extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.volunteer_type)
    TextView volunteerType;
    @BindView(R.id.volunteer_zuzhi)
    TextView volunteerZuzhi;
    @BindView(R.id.volunteer_name)
    EditText volunteerPhone;
    @BindView(R.id.volunteer_phone)
    EditText volunteerName;
    @BindView(R.id.volunteer_sex)
    TextView volunteerSex;
    @BindView(R.id.volunteer_minzu)
    TextView volunteerMinzu;
    @BindView(R.id.volunteer_zgxl)
    TextView volunteerZgxl;
    @BindView(R.id.volunteer_xinxi_adress)
    EditText volunteerXinxi;
    @BindView(R.id.volunteer_jzqy)
    TextView volunteerJzqy;
    @BindView(R.id.volunteer_zzmm)
    TextView volunteerZzmm;
    @BindView(R.id.volunteer_cyzt)
    TextView volunteerCyzt;
    @BindView(R.id.volunteer_email)
    TextView volunteerEmail;
    @BindView(R.id.volunteer01_submit)
    Button volunteer01Submit;
    /**
     * Filled by the first request in loadData and null until that succeeds with code 0; the
     * political-status case in onClick checks for null and then does nothing.
     */
    List<VolunTeerBean.PoliticsStatusBean> volunTeerBeans;//政治面貌
    List<VolunTeerBean.WorkStatusBean> workStatusBeans;//从业状态
    List<VolunTeerBean.NationBean> nationBeans;//民族
    List<VolunTeerBean.EducationBean> educationBeans;//学历
    /**
     * Reused by every list dialog, so it always holds the adapter of the dialog built most
     * recently.
     */
    private ArrayAdapter<String> adapter;
    private ArrayList<String> type = new ArrayList<>();
    private ArrayList<String> code = new ArrayList<>();
    /**
     * Inflated again from z_test_rec each time a list dialog opens; it becomes the content view of
     * that dialog.
     */
    ListView listView;
    private AlertDialog mDialog;//弹出框
    /**
     * Reads the logged-in user's name and phone in initView, and receives the finished
     * VolunteerInfo on submit.
     */
    SpUtil spUtils;
    /**
     * One instance is created in initView and filled again on every successful submit before it is
     * handed to SpUtil.
     */
    private VolunteerInfo volunteerInfo;
    /**
     * Parsed address tree from initWheelData. The picker callback indexes it with the same
     * positions used for the nested name lists, so both must stay in the same order.
     */
    private List<AdressBean> mList;

    @Override
    public int bindLayout() {
        return R.layout.z_volunteer01_activity;
    }

    /**
     * Registers the click handlers and pre-fills the two text inputs from the stored login data,
     * so the user only edits them when they differ.
     */
    @Override
    public void initView() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.black));
        spUtils = new SpUtil(this);
        volunteerInfo = new VolunteerInfo();
        volunteer01Submit.setOnClickListener(this);
        volunteerType.setOnClickListener(this);
        volunteerZzmm.setOnClickListener(this);
        volunteerCyzt.setOnClickListener(this);
        volunteerMinzu.setOnClickListener(this);
        volunteerZgxl.setOnClickListener(this);
        volunteerSex.setOnClickListener(this);
        volunteerZuzhi.setOnClickListener(this);
        volunteerJzqy.setOnClickListener(this);
        volunteerName.setText(spUtils.getUserLoginBean().getName());
        volunteerPhone.setText(spUtils.getUserLoginBean().getPhone());
    }

    /**
     * Starts both requests without waiting. Their callbacks may finish in either order, and each
     * one fills only its own fields.
     */
    @Override
    public void loadData() {
      /*
        获取所有数据信息
         */
        OkGo.<Result<VolunTeerBean>>post("http://api.example:13908/time-bank-zgq/api/registerSelect").execute(new MCallBack<Result<VolunTeerBean>>(this) {
            @Override
            public void onSuccess(Response<Result<VolunTeerBean>> response) {
                // On code 0, the four option lists are taken from the response; any other code
                // shows the server message and leaves the lists null.
                Result<VolunTeerBean> result = response.body();
                if (result.code ==0) {
                    volunTeerBeans = result.data.getPoliticsStatus();//政治面貌
                    workStatusBeans = result.data.getWorkStatus();//从业状态
                    nationBeans = result.data.getNation();//民族
                    educationBeans = result.data.getEducation();//最高学历
                }else {
                   MToast.showToast(z_VolunTeerActivity01.this,result.msg);
                }

            }

        });
        /**
         * 注册页面一级二级三级地址联动
         */
        OkGo.<String>post("http://api.example:13908/time-bank-zgq/api/getArea").execute(new MCallBack<String>(this) {
            @Override
            public void onSuccess(Response<String> response) {
                // The body is a JSON string, and data, code and msg are pulled out as strings by
                // key, so code is compared against the text "0".
                String data = ParseJsonUtil.getStringByKey(response.body(), "data");
                String code = ParseJsonUtil.getStringByKey(response.body(), "code");
                String msg = ParseJsonUtil.getStringByKey(response.body(), "msg");
                if (code.equals("0")) {
                    initWheelData(data);
                } else {
                    MToast.showToast(z_VolunTeerActivity01.this, msg);
                    // initWheelData runs on both branches. When data is null it falls back to the
                    // bundled city.json, so the address picker can still be filled after an error
                    // response.
                    initWheelData(data);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the inflated layout; the click handlers rely on these
        // views.
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Checks run in a fixed order and stop at the first failure, which is shown as a
            // toast; only when every check passes is the form saved and the next screen opened.
            case R.id.volunteer01_submit:
                if (volunteerName.getText().toString().equals("")) {
                    MToast.showToast(this,"姓名不能为空");
                } else if (volunteerPhone.getText().toString().equals("")) {
                   MToast.showToast(this,"电话号码不能为空");
                } else if(!(volunteerPhone.getText().toString().length()==11)) {
                   MToast.showToast(this,"电话号码长度为11位");
                } else if (volunteerType.getText().toString().equals("")) {
                    MToast.showToast(this,"组织类型不能为空");
                } else if (volunteerZuzhi.getText().toString().equals("")) {
                    MToast.showToast(this,"所属组织不能为空");
                } else {
                    volunteerInfo.setName(volunteerName.getText().toString());
                    volunteerInfo.setPhone(volunteerPhone.getText().toString());
                    // Maps the type label to a code: the first label gives "1", the second gives
                    // "2", and any other text gives an empty string.
                    if(volunteerType.getText().toString().equals("社会组织")){
                        volunteerInfo.setTeamType("1");
                    } else if(volunteerType.getText().toString().equals("社区支行")){
                        volunteerInfo.setTeamType("2");
                    }else {
                        volunteerInfo.setTeamType("");
                    }
                    // zuzhi_id is the id from the last tap in the organization list; it stays 0 if
                    // no item was ever tapped.
                    volunteerInfo.setTeam(zuzhi_id+"");
                    // Any text other than the male label, including empty text, is stored as "0".
                    if(volunteerSex.getText().toString().equals("男")){
                        volunteerInfo.setSex("1");
                    }else{
                        volunteerInfo.setSex("0");
                    }
                    // Nation, address and status values come from the codes saved by the dialogs
                    // and the address picker. Fields the user never touched keep their initial
                    // empty string.
                    volunteerInfo.setNation(minzu_code);
                    volunteerInfo.setCounty(count_code);
                    volunteerInfo.setStreet(street_code);
                    volunteerInfo.setComm(comm_code);
                    volunteerInfo.setAddress(volunteerXinxi.getText().toString());
                    // The text of volunteerEmail is stored as the post code.
                    volunteerInfo.setPostCode(volunteerEmail.getText().toString());
                    volunteerInfo.setWorkStatus(work_code);
                    volunteerInfo.setPoliticsStatus(t2);
                    volunteerInfo.setEducation(xl_code);
                    // The form is saved before the next activity starts, so the second page can
                    // read it back through SpUtil.
                    spUtils.setVolunTeerBean(volunteerInfo);
                    startActivity(new Intent(z_VolunTeerActivity01.this, z_VolunTeerActivity02.class));
                }
                break;
            case R.id.volunteer_cyzt:
                // The name and code lists are rebuilt from scratch on each tap, so entries from
                // earlier openings are not carried over.
                state = new ArrayList<>();
                dy_code = new ArrayList<>();
                if (workStatusBeans == null) {
                    break;
                }
                for (int i = 0; i < workStatusBeans.size(); i++) {
                    state.add(workStatusBeans.get(i).getName());
                    dy_code.add(workStatusBeans.get(i).getCode());
                }
                listView = (ListView) LayoutInflater.from(this).inflate(R.layout.z_test_rec, null, false);
                adapter = new ArrayAdapter<>(getBaseContext(), android.R.layout.simple_list_item_1, state);
                listView.setAdapter(adapter);
                // Tapping an item only records the choice; the TextView changes only when the
                // confirm button is pressed. If nothing was tapped, confirm writes the previous
                // choice, or "" at first.
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // Reads from workStatusBeans by position, which lines up with the adapter
                        // because the adapter's list was built from it in the same order.
                        work_state = workStatusBeans.get(i).getName();
                        work_code = workStatusBeans.get(i).getCode();
                    }
                });
                mDialog = new AlertDialog.Builder(this).setView(listView).setTitle("从业状态").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        volunteerCyzt.setText(work_state);
                        dialogInterface.dismiss();
                    }
                }).create();
                mDialog.show();
                break;
            case R.id.volunteer_jzqy:
                // The picker opens only after initWheelData has filled all three levels; before
                // that, a tap does nothing.
                if (!options1Items.isEmpty() && !options2Items.isEmpty() && !options3Items.isEmpty()) {
                    pickView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int options2, int options3, View v) {
                            // Joins the three names with no separator. For county "A", street "B"
                            // and an empty community, the label shown is "AB".
                            String s = options1Items.get(options1)
                                    + options2Items.get(options1).get(options2)
                                    + options3Items.get(options1).get(options2).get(options3);
                            volunteerJzqy.setText(s);
                            // Codes are read from mList with the same indexes that select the
                            // names, which relies on initWheelData having built the name lists in
                            // mList order.
                            count_code = mList.get(options1).getCode();
                            street_code = mList.get(options1).getStreet().get(options2).getCode();
                            // A street with no communities has the placeholder "" at index 0 in
                            // the third level, but its comm list is empty, so the code is set to
                            // "" instead of being read from the list.
                            comm_code = mList.get(options1).getStreet().get(options2).getComm().isEmpty() ? ""
                                    : mList.get(options1).getStreet().get(options2).getComm().get(options3).getCode();
                            // Shows the three chosen codes joined by commas, for example
                            // "c1,s2,m3".
                            MToast.showToast(z_VolunTeerActivity01.this,count_code+","+street_code+","+comm_code);
                        }
                    }).setTitleText("城市选择")
                            .setDividerColor(Color.BLACK)
                            .setTextColorCenter(ContextCompat.getColor(this, R.color.color_1b9ef6))
                            .setContentTextSize(18).build();
                    pickView.setPicker(options1Items, options2Items, options3Items);
                    pickView.show();
                }
                break;
            case R.id.volunteer_minzu:
                // Rebuilt on each tap, like the work-status lists; the dialog then works the same
                // way, storing a name and code on item tap and writing the name on confirm.
                minzu = new ArrayList<>();
                mz_code = new ArrayList<>();
                if (nationBeans == null) {
                    break;
                }
                for (int i = 0; i < nationBeans.size(); i++) {
                    minzu.add(nationBeans.get(i).getName());
                    mz_code.add(nationBeans.get(i).getName());
                }
                listView = (ListView) LayoutInflater.from(this).inflate(R.layout.z_test_rec, null, false);
                adapter = new ArrayAdapter<>(getBaseContext(), android.R.layout.simple_list_item_1, minzu);
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        minzu_name = nationBeans.get(i).getName();
                        minzu_code = nationBeans.get(i).getCode();
                    }
                });
                mDialog = new AlertDialog.Builder(this).setView(listView).setTitle("民族").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        volunteerMinzu.setText(minzu_name);
                        dialogInterface.dismiss();
                    }
                }).create();
                mDialog.show();
                break;
            case R.id.volunteer_sex:
                final String[] sex = {"男", "女"};
                // The preselected row depends on the current text: empty or female text preselects
                // index 1, so the first dialog opens with the second option checked.
                int which = volunteerSex.getText().toString().equals("男") ? 0 : 1;
                android.support.v7.app.AlertDialog.Builder mysex = new android.support.v7.app.AlertDialog.Builder(this);
                mysex.setTitle("选择性别");
                // Choosing a row updates the TextView at once and closes the dialog; there is no
                // confirm button here.
                mysex.setSingleChoiceItems(sex, which, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (sex[i].equals("男")) {
                            volunteerSex.setText("男");
                        } else {
                            volunteerSex.setText("女");
                        }
                        dialogInterface.dismiss();
                    }
                });
                mysex.create().show();
                break;
            case R.id.volunteer_type:
                final String[] single_list = {"社会组织", "社区支行"};
                // An empty type field is not the first label, so the dialog opens with the second
                // option, index 1, preselected.
                int where = volunteerType.getText().toString().equals("社会组织") ? 0 : 1;
                android.support.v7.app.AlertDialog.Builder assingTo = new android.support.v7.app.AlertDialog.Builder(this);
                assingTo.setTitle("组织类型");
                assingTo.setSingleChoiceItems(single_list, where, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (single_list[i].equals("社会组织")) {
                            volunteerType.setText("社会组织");
                        } else {
                            volunteerType.setText("社区支行");
                        }
                        dialogInterface.dismiss();
                    }
                });
                assingTo.create().show();
                break;
            case R.id.volunteer_zgxl:
                xl = new ArrayList<>();
                xl_cod = new ArrayList<>();
                if (educationBeans == null) {
                    break;
                }
                for (int i = 0; i < educationBeans.size(); i++) {
                    xl.add(educationBeans.get(i).getName());
                    xl_cod.add(educationBeans.get(i).getCode());
                }
                listView = (ListView) LayoutInflater.from(this).inflate(R.layout.z_test_rec, null, false);
                adapter = new ArrayAdapter<>(getBaseContext(), android.R.layout.simple_list_item_1, xl);
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        xl_name = educationBeans.get(i).getName();
                        xl_code = educationBeans.get(i).getCode();
                    }
                });
                mDialog = new AlertDialog.Builder(this).setView(listView).setTitle("最高学历").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        volunteerZgxl.setText(xl_name);
                        dialogInterface.dismiss();
                    }
                }).create();
                mDialog.show();
                break;
            case R.id.volunteer_zuzhi:
                // The organization list depends on the chosen type, so the type must be set first;
                // otherwise only a toast is shown.
                if (volunteerType.getText().toString().equals("")) {
                   MToast.showToast(this,"组织类型不能为空");
                } else {
                    String ser = volunteerType.getText().toString();
                    if ("社会组织".equals(ser)) {
                        // type_No is a field and is not reset here; the type text can only be set
                        // by the type dialog, which always yields one of these two labels.
                        type_No = 1;
                    }else if ("社区支行".equals(ser)) {
                        type_No = 2;
                    }
                    if (type_No == 1) {
                        // Requests the organizations for type "1". The response items are
                        // TeamTypeBean, whose display name comes from getTeamName.
                        OkGo.<Result<List<TeamTypeBean>>>post("http://api.example:13908/time-bank-zgq/api/getTeamType").params("type","1").execute(new MCallBack<Result<List<TeamTypeBean>>>(this) {
                            @Override
                            public void onSuccess(Response<Result<List<TeamTypeBean>>> response) {
                                Result<List<TeamTypeBean>> MResult = response.body();
                                if (MResult.code ==0) {
                                    // Names and ids are collected in the order of MResult.data, so
                                    // a list position also indexes MResult.data inside the
                                    // item-tap listener.
                                    of_zuzhi = new ArrayList<>();
                                    zuzhi_code = new ArrayList<>();
                                    for (int i = 0; i < MResult.data.size(); i++) {
                                        of_zuzhi.add(MResult.data.get(i).getTeamName());
                                        zuzhi_code.add(MResult.data.get(i).getId());
                                    }
                                    listView = (ListView) LayoutInflater.from(z_VolunTeerActivity01.this).inflate(R.layout.z_test_rec, null, false);
                                    adapter = new ArrayAdapter<>(getBaseContext(), android.R.layout.simple_list_item_1, of_zuzhi);
                                    listView.setAdapter(adapter);
                                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> adapterView, View view,
                                                                int i, long l) {
                                            // MResult is captured by the listener, so the tap
                                            // reads from the same response that filled the
                                            // adapter.
                                            zuzhi_name = MResult.data.get(i).getTeamName();
                                            zuzhi_id = MResult.data.get(i).getId();
                                        }
                                    });
                                    // The dialog is created inside the response callback, so it
                                    // appears only after the request succeeds with code 0.
                                    mDialog = new AlertDialog.Builder(z_VolunTeerActivity01.this).setView(listView).setTitle("所属组织").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            volunteerZuzhi.setText(zuzhi_name);
                                            dialogInterface.dismiss();
                                        }
                                    }).create();
                                    mDialog.show();
                                }else {
                                    MToast.showToast(z_VolunTeerActivity01.this,MResult.msg);
                                }

                            }
                        });
                    }

                    if (type_No== 2) {
                        // Same flow as type 1, but with param "2" and items of TeamTypeBean2,
                        // whose display name comes from getStationName.
                        OkGo.<Result<List<TeamTypeBean2>>>post("http://api.example:13908/time-bank-zgq/api/getTeamType").params("type","2").execute(new MCallBack<Result<List<TeamTypeBean2>>>(this) {
                            @Override
                            public void onSuccess(Response<Result<List<TeamTypeBean2>>> response) {
                                Result<List<TeamTypeBean2>> MResult = response.body();
                                if (MResult.code ==0) {
                                    of_zuzhi = new ArrayList<>();
                                    zuzhi_code = new ArrayList<>();
                                    for (int i = 0; i < MResult.data.size(); i++) {
                                        of_zuzhi.add(MResult.data.get(i).getStationName());
                                        zuzhi_code.add(MResult.data.get(i).getId());
                                    }
                                    listView = (ListView) LayoutInflater.from(z_VolunTeerActivity01.this).inflate(R.layout.z_test_rec, null, false);
                                    adapter = new ArrayAdapter<>(getBaseContext(), android.R.layout.simple_list_item_1, of_zuzhi);
                                    listView.setAdapter(adapter);
                                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> adapterView, View view,
                                                                int i, long l) {
                                            zuzhi_name = MResult.data.get(i).getStationName();
                                            zuzhi_id = MResult.data.get(i).getId();
                                        }
                                    });
                                    mDialog = new AlertDialog.Builder(z_VolunTeerActivity01.this).setView(listView).setTitle("所属组织").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            volunteerZuzhi.setText(zuzhi_name);
                                            dialogInterface.dismiss();
                                        }
                                    }).create();
                                    mDialog.show();
                                }else {
                                    MToast.showToast(z_VolunTeerActivity01.this,MResult.msg);
                                }

                            }
                        });
                    }

                }
                break;
            case R.id.volunteer_zzmm:
                // Replaces the initial lists on each tap; the dialog title asks for political
                // status, and the chosen code ends up in t2.
                type = new ArrayList<>();
                code = new ArrayList<>();
                if (volunTeerBeans == null) {
                    break;
                }
                for (int i = 0; i < volunTeerBeans.size(); i++) {
                    type.add(volunTeerBeans.get(i).getName());
                    code.add(volunTeerBeans.get(i).getCode());
                }
                listView = (ListView) LayoutInflater.from(this).inflate(R.layout.z_test_rec, null, false);
                adapter = new ArrayAdapter<>(getBaseContext(), android.R.layout.simple_list_item_1, type);
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // t1 holds the shown name and t2 the code; submit stores t2 as the
                        // political status.
                        t1 = volunTeerBeans.get(i).getName();
                        t2 = volunTeerBeans.get(i).getCode();
                    }
                });
                mDialog = new AlertDialog.Builder(this).setView(listView).setTitle("请选择政治面貌").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        volunteerZzmm.setText(t1);
                        dialogInterface.dismiss();
                    }
                }).create();
                mDialog.show();
                break;

        }
    }

    /**
     * The most recent political-status choice; both are "" until an item is tapped.
     */
    String t1 = "";
    String t2 = "";

    /**
     * Display and code lists for the work-status dialog; each is rebuilt when the dialog opens.
     */
    private ArrayList<String> state = new ArrayList<String>();
    private ArrayList<String> dy_code = new ArrayList<String>();
    /**
     * Name and code of the last tapped work-status item; submit stores work_code.
     */
    String work_state = "";
    String work_code = "";
    private ArrayList<String> minzu = new ArrayList<String>();
    private ArrayList<String> mz_code = new ArrayList<String>();
    String minzu_name = "";
    /**
     * Code of the last tapped nation item; submit stores this value.
     */
    String minzu_code = "";
    private ArrayList<String> xl = new ArrayList<String>();
    private ArrayList<String> xl_cod = new ArrayList<String>();
    String xl_name = "";
    /**
     * Code of the last tapped education item; submit stores this as the education.
     */
    String xl_code = "";



    /**
     * Three parallel levels for the address picker. options2Items.get(i) holds the street names of
     * county i, and options3Items.get(i).get(j) holds the community names of street j in that
     * county.
     */
    private List<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private OptionsPickerView pickView;

    /**
     * Parses the area tree and appends its names to the three picker levels. Nothing is cleared
     * first, so each call adds to the lists that are already there.
     */
    private void initWheelData(String data) {
        // A null data value, for example a response without a data key, makes the code read the
        // bundled city.json through BaseUtil and parse that instead.
        if (data != null) {
            mList = ParseJsonUtil.getBeanList(data, AdressBean.class);
        } else {
            data = BaseUtil.getJson(this, "city.json");
            mList = ParseJsonUtil.getBeanList(data, AdressBean.class);
        }
        /**
         * 区县、街道、社区选择器
         */
        for (int i = 0; i < mList.size(); i++) {//遍历区县
            // Built fresh for each county, then added as that county's entry in the second and
            // third levels.
            ArrayList<String> _listCity = new ArrayList<>();//该区县的街道列表（第二级）
            ArrayList<ArrayList<String>> _listArea = new ArrayList<>();//该区县的所有社区列表（第三级）
            options1Items.add(mList.get(i).getName());
            for (int j = 0; j < mList.get(i).getStreet().size(); j++) {//遍历该区县的所有街道
                _listCity.add(mList.get(i).getStreet().get(j).getName());//添加街道
                // One community list per street, so the third level has exactly as many inner
                // lists as the county has streets.
                ArrayList<String> _listComm = new ArrayList<>();//该街道的所有社区列表
                //如果无社区数据，添加空字符串，防止三个选项长度不匹配造成崩溃
                if (mList.get(i).getStreet().get(j).getName() == null || mList.get(i).getStreet().get(j).getComm().size()==0) {
                    // A street with a null name or no communities gets one "" entry. For a county
                    // with streets s1 (communities c1, c2) and s2 (none), this gives [s1, s2] and
                    // [[c1, c2], [""]].
                    _listComm.add("");
                } else {
                    for (int k = 0; k < mList.get(i).getStreet().get(j).getComm().size(); k++) {//该街道对应社区所有数据
                        _listComm.add(mList.get(i).getStreet().get(j).getComm().get(k).getName());
                    }
                }
                _listArea.add(_listComm);//添加该区县所有社区数据
            }
            // Added after the inner loop, so index i in each level matches index i in mList.
            options2Items.add(_listCity);
            options3Items.add(_listArea);
        }
    }
    /**
     * Set to 1 or 2 from the type label when the organization field is tapped, and it selects
     * which request is sent.
     */
    int type_No;
    /**
     * Id of the organization last tapped in the list; submit sends it as a string, for example 0
     * becomes "0".
     */
    int zuzhi_id;
    private ArrayList<String> of_zuzhi = new ArrayList<String>();
    /**
     * Ids collected next to of_zuzhi in the same order.
     */
    private ArrayList<Integer> zuzhi_code = new ArrayList<Integer>();
    String zuzhi_name = "";
    /**
     * County, street and community codes set by the address picker; all stay "" until a selection
     * is made.
     */
    String count_code = "";
    String street_code = "";
    String comm_code = "";


}

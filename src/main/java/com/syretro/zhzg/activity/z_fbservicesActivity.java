/*
 * Collects a service order from the user and posts it to the time-bank server. loadData fetches
 * the service types (initWheelData falls back to the local service.json when no data comes back)
 * and fills the two-level type picker. The picker callback stores the chosen type names, ids and
 * coin limits in fields that upLoad later reads. upLoad checks the form in a fixed order and stops
 * at the first empty or out-of-range value with a toast. If a voice note was saved and its file
 * exists, it uploads the recording first and posts the order from the upload callback with the
 * returned URL; otherwise it posts the order at once with an empty tape. A response code of "0"
 * closes the screen.
 */
package com.syretro.zhzg.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.jaeger.library.StatusBarUtil;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.syretro.zhzg.R;
import com.syretro.zhzg.base.BaseActivity;
import com.syretro.zhzg.bean.ServiceTypeBean;
import com.syretro.zhzg.bean.UploadBean;
import com.syretro.zhzg.bean.WorkOrderBean;
import com.syretro.zhzg.fragment.Recorder_fragment;
import com.syretro.zhzg.util.BaseUtil;
import com.syretro.zhzg.util.MCallBack;
import com.syretro.zhzg.util.SpUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import krt.wid.http.Result;
import krt.wid.inter.UploadCallBack;
import com.syretro.zhzg.util.MPermissions;
import krt.wid.util.MToast;
import krt.wid.util.MUpload;
import krt.wid.util.ParseJsonUtil;

/**
 * Implements OnClickListener for the type, time, location and submit views, and OnDateSetListener
 * so the time picker can report back to onDateSet.
 */
public class z_fbservicesActivity  extends BaseActivity implements View.OnClickListener, OnDateSetListener {
    @BindView(R.id.services_type)
    TextView servicesType;
    @BindView(R.id.services_time)
    TextView servicesTime;
    @BindView(R.id.lx_adress)
    EditText lxAdress;
    @BindView(R.id.dw_tubiao)
    ImageView dwTubiao;
    @BindView(R.id.service_timebi)
    EditText serviceTimebi;
    @BindView(R.id.order_content)
    EditText orderContent;
    @BindView(R.id.fragment_rec)
    FrameLayout fragmentRec;
    @BindView(R.id.lx_name)
    EditText lxName;
    @BindView(R.id.lx_phone)
    EditText lxPhone;
    @BindView(R.id.fb_submit)
    Button fbsubmit;
    /**
     * The pattern has minute precision, and the text it produces is what upLoad sends as sTime.
     */
    SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    FragmentManager fm;

    private Recorder_fragment rf;
    TimePickerDialog mDialogYearMonthDay;
    TimePickerDialog mDialogMonthDayHourMinute;
    TimePickerDialog mDialogHourMinute;
    TimePickerDialog mDialogYearMonth;
    /**
     * Holds the last address returned by the location screen and is empty until then.
     */
    String street="";
    SpUtil spUtil;
    private double mylatitude;
    private double mylongitude;
    private ProgressDialog pb;
    private OptionsPickerView pickView;
    @Override
    public int bindLayout() {
        return R.layout.fb_services_activity;
    }

    @Override
    public void initView() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this,R.color.black));
        // Clears the static flag that upLoad reads, so the recording branch runs only if the flag
        // is set again after this screen opens.
        Recorder_fragment.saveVoice=false;
        spUtil=new SpUtil(this);
        // A horizontal, non-cancellable progress dialog that touches outside it cannot dismiss.
        pb=new ProgressDialog(this);
        pb.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pb.setCancelable(false);
        pb.setCanceledOnTouchOutside(false);
        pb.setTitle("录音上传中");
        servicesType.setOnClickListener(this);
        servicesTime.setOnClickListener(this);
        dwTubiao.setOnClickListener(this);
        fbsubmit.setOnClickListener(this);
        // Fills the contact name and phone from the stored login bean, and the user can still edit
        // both.
        lxName.setText(spUtil.getUserLoginBean().getName());
        lxPhone.setText(spUtil.getUserLoginBean().getPhone());
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 105 is the request code used to start LocationViewActivity in onClick. Only a RESULT_OK
        // reply updates the address field.
        if (requestCode == 105&&resultCode == RESULT_OK) {
            // 拿到选择的地址
            street = data.getStringExtra("street");
            lxAdress.setText(street);
        }
    }

    @Override
    public void loadData() {
        // The server code does not change the outcome: initWheelData runs with "data" in both
        // branches, and a non-"0" code only adds a toast of msg first.
        OkGo.<String>post("http://timebank.example:13908/time-bank/api/getServiceType")
                .execute(new MCallBack<String>(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = ParseJsonUtil.getStringByKey(response.body(), "data");
                        String code = ParseJsonUtil.getStringByKey(response.body(), "code");
                        String msg = ParseJsonUtil.getStringByKey(response.body(), "msg");
                        if(code.equals("0")) {
                            initWheelData(data);
                        }else {
                            MToast.showToast(z_fbservicesActivity.this,msg);
                            initWheelData(data);
                        }
                    }
                });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The recorder fragment is added only on first creation. After recreation, the instance
        // the FragmentManager restored under tag "tf" is reused, so the container does not get a
        // second copy and rf still points at the live fragment whose filePath upLoad reads.
        fm = getSupportFragmentManager();
        if (savedInstanceState == null) {
            rf = new Recorder_fragment();
            fm.beginTransaction().add(R.id.fragment_rec, rf, "tf").commit();
        } else {
            rf = (Recorder_fragment) fm.findFragmentByTag("tf");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.services_type:
                // The picker cannot open until initWheelData has filled both lists, for example
                // while the service-type request is still pending.
                if(options1Items.isEmpty()||options2Items.isEmpty()){
                    return ;
                }
                pickView= new OptionsPickerView.Builder(z_fbservicesActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        String tx = options1Items.get(options1)
                                + "-" +
                                options2Items.get(options1).get(option2);
                        servicesType.setText(tx);
                        // Saves the names, ids (as strings) and coin limits of the selected pair
                        // for upLoad to read.
                        service_name1=mList.get(options1).getType();
                        service_name2=mList.get(options1).getService().get(option2).getType();
                        service_code1=mList.get(options1).getId()+"";
                        service_code2=mList.get(options1).getService().get(option2).getId()+"";
                        min_timebi= mList.get(options1).getService().get(option2).getMinLimit()+"";
                        max_timebi= mList.get(options1).getService().get(option2).getMaxLimit()+"";
                        // The hint shows the allowed range, and the field starts at the minimum,
                        // so the range checks in upLoad pass unless the user edits the value.
                        serviceTimebi.setHint("可选范围:"+min_timebi+"~"+max_timebi);
                        serviceTimebi.setText(min_timebi);

                    }
                })
                        .setTitleText("服务选择")
                        .setDividerColor(Color.BLACK)
                        .setTextColorCenter(ContextCompat.getColor(this,R.color.color_1b9ef6))
                        .setContentTextSize(18)
                        .build();

                // options2Items.get(i) holds the small-type names of big type i, which makes this
                // a two-level picker.
                pickView.setPicker(options1Items, options2Items);//二级选择器
                pickView.show();


                break;
            case R.id.services_time:
                showDateDailog();
                break;
            case R.id.dw_tubiao:
                // Coarse location permission must be granted before the address screen opens. Its
                // result comes back through onActivityResult with request code 105.
                MPermissions.getInstance().request(this, Manifest.permission.ACCESS_COARSE_LOCATION, new MPermissions.PermissionListener() {
                    @Override
                    public void callBack(boolean isGranted) {
                        if(isGranted){
                            startActivityForResult(new Intent(z_fbservicesActivity.this,LocationViewActivity.class),105);
                        }else {
                            MToast.showToast(z_fbservicesActivity.this,"未授予相关权限,请重试！");
                        }

                    }
                });

                break;
            case R.id.fb_submit:
                upLoad();
                break;
            default:
                break;
        }
    }
    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        // Formats the chosen instant with sf and shows it. upLoad reads this label as the service
        // time.
        String text = getDateToString(millseconds);

        servicesTime.setText(text);
    }
    public String getDateToString(long time) {
        return sf.format(new Date(time));
    }
    private void showDateDailog() {
        // Only this Type.ALL dialog is shown. It starts at the current time and allows values up
        // to the current time plus 315360000000 ms (3650 days).
        mDialogYearMonth = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("时间选择")
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setHourText("时")
                .setMinuteText("分")
                .setCyclic(false)//设置是否循环
                .setMinMillseconds(-315359999999l)
                .setMaxMillseconds(System.currentTimeMillis() + 315360000000l)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.blue_title))
                .setType(Type.ALL)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                .setWheelItemTextSize(14)
                .build();
        // The builders after show() reassign the fields to new dialogs. The dialog already on
        // screen stays with the FragmentManager under tag "ALL".
        mDialogYearMonth.show(getSupportFragmentManager(), "ALL");
        mDialogYearMonth = new TimePickerDialog.Builder()
                .setType(Type.YEAR_MONTH)//设置类型
                .setThemeColor(getResources().getColor(R.color.colorPrimary))
                .setCallBack(this)
                .build();
        mDialogYearMonthDay = new TimePickerDialog.Builder()
                .setType(Type.YEAR_MONTH_DAY)
                .setCallBack(this)
                .build();
        mDialogMonthDayHourMinute = new TimePickerDialog.Builder()
                .setType(Type.MONTH_DAY_HOUR_MIN)
                .setCallBack(this)
                .build();
        mDialogHourMinute = new TimePickerDialog.Builder()
                .setType(Type.HOURS_MINS)
                .setCallBack(this)
                .build();

    }



    /**
     * The picker callback sets these fields and upLoad copies them into the order. All four stay
     * empty until a type is picked.
     */
    String service_name1="";
    String service_name2="";
    String service_code1="";
    String service_code2="";
    private List<ServiceTypeBean> mList;
    /**
     * These are parallel to mList: entry i of options1Items is big type i, and entry i of
     * options2Items lists its small types.
     */
    private List<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Parses the service types into mList, then appends each big type name to options1Items and
     * each list of its small-type names to options2Items, keeping the three lists index-aligned.
     */
    private void initWheelData(String json) {

        // 接口无数据时使用本地的 service.json
        if(json!=null) {
            // A null payload switches to the bundled service.json read through BaseUtil.getJson.
            // Any non-null string is parsed as the list.
            mList = ParseJsonUtil.getBeanList(json, ServiceTypeBean.class);
        }else {
            mList = ParseJsonUtil.getBeanList(BaseUtil.getJson(this,"service.json"), ServiceTypeBean.class);
        }
        for(int i=0;i<mList.size();i++){//遍历服务大类
            ArrayList<String> CityList = new ArrayList<>();//该大类的小类列表（第二级）
            options1Items.add(mList.get(i).getType());
            for(int c=0; c < mList.get(i).getService().size(); c++){//遍历该大类的所有小类
                CityList.add(mList.get(i).getService().get(c).getType());//添加小类
                ArrayList<String> City_AreaList = new ArrayList<>();

                if(mList.get(i).getService().get(c).getType()==null || mList.get(i).getService().get(c).getType().length() == 0){
                    City_AreaList.add("");
                }else{
                    for(int d=0;d<mList.get(i).getService().size();d++){
                        City_AreaList.add(mList.get(i).getService().get(c).getType());
                    }
                }
            }
            // Adds exactly one small-type list per big type, so index i here matches index i in
            // options1Items.
            options2Items.add(CityList);
           }


    }
    /**
     * The picker sets these as strings, and upLoad parses them with Integer.valueOf for the range
     * check.
     */
    String min_timebi="";
    String max_timebi="";
    /**
     * Reads every form field, then validates in order: type, time, description, coins, coin range,
     * name, phone, address. The first failure shows a toast and returns, so nothing is sent.
     */
    private void upLoad() {
        String type = servicesType.getText().toString();
        String fw_time = servicesTime.getText().toString();
        String fw_ms = orderContent.getText().toString();
        String fw_timebi = serviceTimebi.getText().toString();
        String fw_lxName = lxName.getText().toString();
        String fw_phone = lxPhone.getText().toString();
        String fw_adress = lxAdress.getText().toString();
        if(type.equals("")){
            MToast.showToast(this,"服务类型不能为空");
            return;
        }
        if(fw_time.equals("")){
            MToast.showToast(this,"服务时间不能为空");
            return;
        }
        if(fw_ms.equals("")){
            MToast.showToast(this,"详细描述不能为空");
            return;
        }
        if(fw_timebi.equals("")){
            MToast.showToast(this,"时间币不能为空");
            return;
        }
        // For example, with limits "5" and "20", an entry of "3" shows the minimum message and
        // "25" shows the maximum message. Both limits are inclusive.
        if(Integer.valueOf(min_timebi)>Integer.valueOf(fw_timebi)){
            MToast.showToast(this,"可选择的时间币最小值为"+min_timebi);
            return;
        }
        if(Integer.valueOf(fw_timebi)>Integer.valueOf(max_timebi)){
            MToast.showToast(this,"可选择的时间币最大值为"+max_timebi);
            return;
        }
        if(fw_lxName.equals("")){
            MToast.showToast(this,"联系人不能为空");
            return;
        }
        if(fw_phone.equals("")){
            MToast.showToast(this,"联系电话不能为空");
            return;
        }
        // Only the length is checked: the phone must be exactly 11 characters, and the characters
        // are not checked.
        if(fw_phone.length()!=11){
            MToast.showToast(this,"电话号码为11位数");
            return;
        }
        if(fw_adress.equals("")){
            MToast.showToast(this,"联系地址不能为空");
            return;
        }
        // The list holds the recorder's current file path. It is sent only in the upload branch
        // below.
        List<String> files=new ArrayList<>();
        files.add(rf.filePath);
        // The upload branch runs only when the static save flag is set and a file exists at the
        // fixed recorder path under external storage.
        if (Recorder_fragment.saveVoice && fileIsExists(Environment.getExternalStorageDirectory()
                + "/ZHZG2/Recorder/zhhcrec.mp3")) {
            // Sends the file as field "img" with dir=media. The order request starts only from
            // onSuccess, so it always follows the upload and can use the returned URL.
            MUpload.newBuilder(this)
                    .addParam("dir","media")
                    .addFile("img", files)
                    .setUrl("http://timebank.example:13908/time-bank/system/file/appUploadMobile")
                    .execute(new UploadCallBack<Result<UploadBean>>() {
                        @Override
                        public void onSuccess(Result<UploadBean> response) {
                            Log.w("json...", ParseJsonUtil.toJson(response.data));
                            // The returned URL is stored in mediaUrl and becomes the order's tape
                            // value.
                            mediaUrl = response.data.getUrl();
                            WorkOrderBean workOrderBean = new WorkOrderBean();
                            workOrderBean.setContent(fw_ms);
                            workOrderBean.setName(fw_lxName);
                            workOrderBean.setPay(fw_timebi);
                            workOrderBean.setServiceBigId(service_code1);
                            workOrderBean.setServiceSmallId(service_code2);
                            workOrderBean.setServiceBigName(service_name1);
                            workOrderBean.setServiceSmallName(service_name2);
                            workOrderBean.setPhone(fw_phone);
                            workOrderBean.setAddress(fw_adress);
                            workOrderBean.setsTime(fw_time);
                            workOrderBean.setTape(mediaUrl);
                            Log.w("workBean...", ParseJsonUtil.toJson(workOrderBean));
                            // The login token goes in the accessToken header and the bean is sent
                            // as a JSON body. Code "0" closes the screen; any other code shows the
                            // server's msg and leaves the form open.
                            OkGo.<String>post("http://timebank.example:13908/time-bank/api/appInsertOrder")
                                    .headers("accessToken", spUtil.getUserLoginBean().getToken())
                                    .upJson(ParseJsonUtil.toJson(workOrderBean))
                                    .execute(new MCallBack<String>(z_fbservicesActivity.this) {
                                        @Override
                                        public void onSuccess(Response<String> response) {
                                            String body = response.body().toString();
                                            String code = ParseJsonUtil.getStringByKey(body, "code");
                                            if (code.equals("0")) {
                                                finish();
                                            } else {
                                                MToast.showToast(z_fbservicesActivity.this, ParseJsonUtil.getStringByKey(body, "msg"));
                                            }
                                        }
                                    });

                        }

                    });

        }else {
            // Builds the same order without a recording, with tape set to an empty string, and
            // posts it directly.
            WorkOrderBean workOrderBean = new WorkOrderBean();
            workOrderBean.setContent(fw_ms);
            workOrderBean.setName(fw_lxName);
            workOrderBean.setPay(fw_timebi);
            workOrderBean.setServiceBigId(service_code1);
            workOrderBean.setServiceSmallId(service_code2);
            workOrderBean.setServiceBigName(service_name1);
            workOrderBean.setServiceSmallName(service_name2);
            workOrderBean.setPhone(fw_phone);
            workOrderBean.setAddress(fw_adress);
            workOrderBean.setsTime(fw_time);
            workOrderBean.setTape("");
            Log.w("workBean...", ParseJsonUtil.toJson(workOrderBean));
            OkGo.<String>post("http://timebank.example:13908/time-bank/api/appInsertOrder")
                    .headers("accessToken", spUtil.getUserLoginBean().getToken())
                    .upJson(ParseJsonUtil.toJson(workOrderBean))
                    .execute(new MCallBack<String>(this) {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body().toString();
                            String code = ParseJsonUtil.getStringByKey(body, "code");
                            if (code.equals("0")) {
                                finish();
                            } else {
                                MToast.showToast(z_fbservicesActivity.this, ParseJsonUtil.getStringByKey(body, "msg"));
                            }
                        }
                    });

        }
    }
    String mediaUrl="";

    /**
     * Returns false when the path does not exist or when building or checking the File throws, and
     * true otherwise.
     */
    public boolean fileIsExists(String strFile) {
        try {
            File f = new File(strFile);
            if (!f.exists()) {
                return false;
            }

        } catch (Exception e) {
            return false;
        }
        return true;
    }



}

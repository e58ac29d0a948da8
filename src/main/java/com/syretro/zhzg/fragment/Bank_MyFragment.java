/*
 * Builds the time-bank personal page: initView fills two icon grids and wires the volunteer rows,
 * and loadData posts the stored token to /api/myInfo, saves the returned profile through SpUtil,
 * then fills the counters, scores and name and sets which volunteer rows are visible. Each grid
 * item and the three order shortcuts build a URL under BASE_URL, mostly carrying the user id from
 * the stored home bean, and open it in WebActivity through the shared intent and url fields.
 * Entries the current user type may not use show a dialog instead. spUtil and token are assigned
 * in initView, so loadData and every click handler need initView to have run first.
 */
package com.syretro.zhzg.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syretro.zhzg.R;
import com.syretro.zhzg.activity.WebActivity;
import com.syretro.zhzg.activity.z_VolunRules_Activity;
import com.syretro.zhzg.adapter.Bank_myAdapter;
import com.syretro.zhzg.base.BaseFragment;
import com.syretro.zhzg.bean.Bank_myinfoBean;
import com.syretro.zhzg.bean.Home_topBean;
import com.syretro.zhzg.ui.ShareActivity;
import com.syretro.zhzg.util.Diagle1;
import com.syretro.zhzg.util.Diagle2;
import com.syretro.zhzg.util.Diagle_wfbd;
import com.syretro.zhzg.util.MCallBack;
import com.syretro.zhzg.util.MGlide;
import com.syretro.zhzg.util.SpUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import krt.wid.http.Result;

public class Bank_MyFragment extends BaseFragment {
    /**
     * Prefix for the myInfo request and for every page this fragment opens in WebActivity.
     */
    private static final String BASE_URL = "http://bank.example:13908/time-bank";

    @BindView(R.id.my_photo)
    ImageView myPhoto;
    @BindView(R.id.uersName)
    TextView uersName;
    @BindView(R.id.toreturn)
    TextView toreturn;
    @BindView(R.id.tosign)
    TextView tosign;
    @BindView(R.id.todo)
    TextView todo;
    @BindView(R.id.recycler_fw)
    RecyclerView recyclerFw;
    @BindView(R.id.recycler_gy)
    RecyclerView recyclerGy;

    /**
     * Paired by index with img1; both hold six entries and the loop in RecyclerView_Grfw runs over
     * img1.length, so an entry added to one array needs a matching entry in the other. Grid
     * position is also the switch case in the click handler, so reordering changes what each item
     * opens.
     */
    private String[] title_1 = {"我发布的", "我承接的", "活动报名", "我的组织", "我的兑换", "风采照片"};
    private int[] img1 = {R.mipmap.my_list_1, R.mipmap.my_list_2, R.mipmap.my_list_3, R.mipmap.my_list_4, R.mipmap.my_list_5, R.mipmap.fczp};
    /**
     * Paired by index with img2 (three entries each) and mapped to cases 0 to 2 in
     * RecyclerView_Gywm's click handler.
     */
    private String[] title_2 = {"我要分享", "版本介绍", "联系我们"};
    private int[] img2 = {R.mipmap.my_list_6, R.mipmap.my_list_7, R.mipmap.my_list_8};

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.to_qd)
    LinearLayout toQd;
    @BindView(R.id.to_wc)
    LinearLayout toWc;
    @BindView(R.id.to_pj)
    LinearLayout toPj;
    private Bank_myAdapter bank_grfwAdapter;
    private SpUtil spUtil;
    private String token;
    /**
     * Filled only by a successful myInfo response; it stays 0 until then, so grid cases 3 to 5
     * show their dialog before the response arrives.
     */
    private int uerstype;
    @BindView(R.id.zhiyuanz)
    LinearLayout zhiyuanz;

    /**
     * Both fields are reused by every click handler and are meaningful only inside the handler
     * that just set them.
     */
    private Intent intent;
    private String url;//网页路径
    @BindView(R.id.no_zhiyuanz)
    LinearLayout noZhiyuanz;
    @BindView(R.id.scoreGoods)
    TextView scoreGoods;
    @BindView(R.id.scoreServer)
    TextView scoreServer;
    @BindView(R.id.scoreSum)
    TextView scoreSum;
    @BindView(R.id.serverTime)
    TextView serverTime;

    @Override
    public int bindLayout() {
        return R.layout.activity_h__bank_my;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass inflates the layout given by bindLayout; the @BindView fields stay null
        // until the bind on the next line runs on that view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife's unbind sets the bound views back to null, which is why MyHttp checks
        // tosign before touching any view.
        unbinder.unbind();
    }

    @Override
    public void initView(View view) {
        // The grids are built before spUtil is assigned; their handlers read spUtil only when an
        // item is clicked, by which time it is set.
        RecyclerView_Grfw();
        RecyclerView_Gywm();
        spUtil = new SpUtil(mContext);
        token = spUtil.getToken();
        //修改志愿者信息
        zhiyuanz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user id is read when the row is clicked, not when the listener is attached,
                // so it reflects the latest stored home bean.
                url = BASE_URL + "/app/volunteer/updateInfo?userId=" + spUtil.getBankHomeBean().getId();
                intent = new Intent(mContext, WebActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        });
        //点击志愿者协议
        noZhiyuanz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, z_VolunRules_Activity.class));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    private void MyHttp() {
        // The accessToken header carries the token field read once in initView.
        OkGo.<Result<Bank_myinfoBean>>post(BASE_URL + "/api/myInfo")
                .headers("accessToken", token)
                .execute(new MCallBack<Result<Bank_myinfoBean>>(getActivity()) {


                    @Override
                    public void onSuccess(Response<Result<Bank_myinfoBean>> response) {
                        Result<Bank_myinfoBean> result = response.body();
                        // Only code 0 updates anything; any other code leaves the cached bean and
                        // the views as they were.
                        if (result.code == 0) {
                            // The bean is stored before the view check, so the profile is still
                            // cached if the view was destroyed while the request was in flight.
                            spUtil.setBankMyinfoBean(result.data);
                            if (tosign == null) {
                                return;
                            }
                            // Appending "" makes setText receive a String, whatever type the
                            // getter returns.
                            tosign.setText(spUtil.getBankMyinfoBean().getTosign() + "");
                            todo.setText(spUtil.getBankMyinfoBean().getTodo() + "");
                            toreturn.setText(spUtil.getBankMyinfoBean().getToreturn() + "");
                            scoreGoods.setText(spUtil.getBankMyinfoBean().getScoreGoods() + "");
                            scoreServer.setText(spUtil.getBankMyinfoBean().getScoreServer() + "");
                            scoreSum.setText(spUtil.getBankMyinfoBean().getScoreSum() + "");
                            serverTime.setText(spUtil.getBankMyinfoBean().getServerTime() + "");


                            // A null name is shown as two spaces instead of the text "null".
                            if (spUtil.getBankMyinfoBean().getName() == null) {
                                uersName.setText("  ");
                            } else {
                                uersName.setText(spUtil.getBankMyinfoBean().getName() + "");
                            }
                            // Visibility by server type: 1 shows the edit row and hides the
                            // agreement row, and 3 hides both. For any other value the stored type
                            // string decides: "2" hides both, and anything else shows both. For
                            // example, server type 0 with stored "1" ends with both rows visible,
                            // because the inner branch overrides the two lines just above it.
                            uerstype = spUtil.getBankMyinfoBean().getUserType();
                            if (uerstype == 1) {
                                zhiyuanz.setVisibility(View.VISIBLE);
                                noZhiyuanz.setVisibility(View.GONE);
                            } else if (uerstype == 3) {
                                zhiyuanz.setVisibility(View.GONE);
                                noZhiyuanz.setVisibility(View.GONE);
                            } else {
                                zhiyuanz.setVisibility(View.GONE);
                                noZhiyuanz.setVisibility(View.VISIBLE);
                                if (spUtil.getuserType().equals("2")) {
                                    zhiyuanz.setVisibility(View.GONE);
                                    noZhiyuanz.setVisibility(View.GONE);
                                } else {
                                    zhiyuanz.setVisibility(View.VISIBLE);
                                    noZhiyuanz.setVisibility(View.VISIBLE);
                                }

                            }

                        }
                    }
                });
    }

    @Override
    public void loadData() {
        // The request is skipped while no token is stored, so the counters keep their layout
        // values.
        if (!spUtil.getToken().equals("")) {
            MyHttp();
        }

        // The avatar URL comes from the stored re-login bean; it is drawn as a circle with
        // my_photo as the placeholder, and is loaded only when the login flag is set.
        if (spUtil.getIsLogin()) {
            MGlide.LoadWithCircle(mContext, spUtil.getReLoginBean().getGrurl(), R.mipmap.my_photo, myPhoto);
        }
    }

    private void RecyclerView_Grfw() {
        // With four columns, the six items fill one row of four and a second row of two.
        recyclerFw.setLayoutManager(new GridLayoutManager(mContext, 4));
        List<Home_topBean> list = new ArrayList<>();
        for (int i = 0; i < img1.length; i++) {
            Home_topBean bean = new Home_topBean();
            bean.setImg(img1[i]);
            bean.setTitle(title_1[i]);
            list.add(bean);
        }
        // bank_grfwAdapter is reassigned in RecyclerView_Gywm; each grid still keeps its own
        // adapter and listener through setAdapter.
        bank_grfwAdapter = new Bank_myAdapter(list);
        recyclerFw.setAdapter(bank_grfwAdapter);
        bank_grfwAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position is the index into title_1 and img1, so case 0 is the first title, and
                // so on up to case 5.
                switch (position) {
                    case 0: //我发布的
                        // Allowed when the stored type string is "1" or "2"; any other value,
                        // including an empty one, shows the Diagle_wfbd dialog, whose listener
                        // only dismisses it.
                        if (spUtil.getuserType().equals("1") || spUtil.getuserType().equals("2")) {
                            url = BASE_URL + "/app/order/publish?userId=" + spUtil.getBankHomeBean().getId()
                                    + "&userType=" + spUtil.getBankHomeBean().getUserType();
                            // The URL that is opened carries the stored type string as userType,
                            // not the home bean's type.
                            url = BASE_URL + "/app/order/publish?userId=" + spUtil.getBankHomeBean().getId()
                                    + "&userType=" + spUtil.getuserType();
                            intent = new Intent(mContext, WebActivity.class);
                            intent.putExtra("url", url);
                            startActivity(intent);
                        } else {
                            new Diagle_wfbd(mContext, R.style.inputdialogStyle, "", new Diagle_wfbd.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    dialog.dismiss();
                                }
                            }).show();
                        }
                        break;
                    case 1://我承接的
                        // Cases 1 and 2 check the locally stored type string, while cases 3 to 5
                        // check uerstype from the last myInfo response, so the two groups can
                        // disagree until that response arrives.
                        if (spUtil.getuserType().equals("1")) {
                            url = BASE_URL + "/app/order/bear?userId=" + spUtil.getBankHomeBean().getId()
                                    + "&userType=" + spUtil.getuserType();
                            intent = new Intent(mContext, WebActivity.class);
                            intent.putExtra("url", url);
                            startActivity(intent);
                        } else {
                            new Diagle2(mContext, R.style.inputdialogStyle, "", new Diagle2.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    dialog.dismiss();
                                }
                            }).show();
                        }
                        break;
                    case 2://活动报名
                        if (spUtil.getuserType().equals("1")) {
                            url = BASE_URL + "/app/activity/activityUserList?userId=" + spUtil.getBankHomeBean().getId();
                            intent = new Intent(mContext, WebActivity.class);
                            intent.putExtra("url", url);
                            startActivity(intent);
                        } else {
                            new Diagle2(mContext, R.style.inputdialogStyle, "", new Diagle2.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    dialog.dismiss();
                                }
                            }).show();
                        }
                        break;
                    case 3://我的组织
                        // Uses the server-reported type; before myInfo succeeds uerstype is 0, so
                        // the Diagle1 dialog is shown.
                        if (uerstype == 1) {
                            url = BASE_URL + "/app/organize?userId=" + spUtil.getBankHomeBean().getId();
                            intent = new Intent(mContext, WebActivity.class);
                            intent.putExtra("url", url);
                            startActivity(intent);
                        } else {
                            new Diagle1(mContext, R.style.inputdialogStyle, "", new Diagle1.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    dialog.dismiss();
                                }
                            }).show();
                        }
                        break;
                    case 4://我的兑换
                        if (uerstype == 1) {
                            url = BASE_URL + "/app/exchange/myExchange?userId=" + spUtil.getBankHomeBean().getId();
                            intent = new Intent(mContext, WebActivity.class);
                            intent.putExtra("url", url);
                            startActivity(intent);
                        } else {
                            new Diagle2(mContext, R.style.inputdialogStyle, "", new Diagle2.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    dialog.dismiss();
                                }
                            }).show();
                        }
                        break;
                    case 5://风采照片
                        if (uerstype == 1) {
                            url = BASE_URL + "/app/volunteer/fczp?userId=" + spUtil.getBankHomeBean().getId();
                            intent = new Intent(mContext, WebActivity.class);
                            intent.putExtra("url", url);
                            startActivity(intent);
                        } else {
                            new Diagle2(mContext, R.style.inputdialogStyle, "", new Diagle2.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    dialog.dismiss();
                                }
                            }).show();
                        }
                        break;
                }

            }
        });
    }

    private void RecyclerView_Gywm() {
        // The three items sit in a single row with one column left empty.
        recyclerGy.setLayoutManager(new GridLayoutManager(mContext, 4));
        List<Home_topBean> list = new ArrayList<>();
        for (int i = 0; i < img2.length; i++) {
            Home_topBean bean = new Home_topBean();
            bean.setImg(img2[i]);
            bean.setTitle(title_2[i]);
            list.add(bean);
        }
        bank_grfwAdapter = new Bank_myAdapter(list);
        recyclerGy.setAdapter(bank_grfwAdapter);
        bank_grfwAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // i is the index into title_2, so 0 opens sharing and 1 and 2 open fixed pages
                // that carry no user id.
                switch (i) {
                    case 0://我要分享
                        intent = new Intent(getContext(), ShareActivity.class);
                        startActivity(intent);
                        break;
                    case 1://版本介绍
                        url = BASE_URL + "/app/version";
                        intent = new Intent(mContext, WebActivity.class);
                        intent.putExtra("url", url);
                        startActivity(intent);
                        break;
                    case 2://联系我们
                        url = BASE_URL + "/app/about";
                        intent = new Intent(mContext, WebActivity.class);
                        intent.putExtra("url", url);
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    @OnClick({R.id.to_qd, R.id.to_wc, R.id.to_pj})
    public void onViewClicked(View view) {
        // The id is read once per click; TextUtils.isEmpty treats both null and "" as empty. For
        // an empty id, the sign-in URL ends in "tosign?userId=" with no value, and for id "42" it
        // ends in "tosign?userId=42".
        String id = spUtil.getBankHomeBean().getId();
        switch (view.getId()) {
            case R.id.to_qd://签到
                if (TextUtils.isEmpty(id)) {
                    url = BASE_URL + "/app/order/tosign?userId=";
                } else {
                    // The id is read again here rather than reusing id, so the URL still reflects
                    // the bean at click time.
                    url = BASE_URL + "/app/order/tosign?userId=" + spUtil.getBankHomeBean().getId();
                }
                intent = new Intent(mContext, WebActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
                break;
            case R.id.to_wc://完成
                if (TextUtils.isEmpty(id)) {
                    url = BASE_URL + "/app/order/tosign1?userId=";
                } else {
                    url = BASE_URL + "/app/order/tosign1?userId=" + spUtil.getBankHomeBean().getId();
                }
                intent = new Intent(mContext, WebActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
                break;
            case R.id.to_pj://评价

                if (TextUtils.isEmpty(id)) {
                    // userType comes from the home bean in both branches; only the userId part
                    // depends on whether the home bean id is empty.
                    url = BASE_URL + "/app/order/returnOrder?userType=" + spUtil.getBankHomeBean().getUserType()
                            + "&userId=";
                } else {
                    // The emptiness test uses the home bean's id, but the URL takes its userId
                    // from spUtil.getuserId(), a separately stored value.
                    url = BASE_URL + "/app/order/returnOrder?userType=" + spUtil.getBankHomeBean().getUserType()
                            + "&userId=" + spUtil.getuserId();
                }
                intent = new Intent(mContext, WebActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
                break;
        }
    }
}

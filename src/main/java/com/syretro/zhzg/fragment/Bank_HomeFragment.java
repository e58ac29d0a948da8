/*
 * Runs the time-bank home screen: it shows a fixed four-entry shortcut grid, an embedded web page
 * whose URL carries the session token, and account data fetched from the server. On each resume it
 * works out the token again, posts the home request, and reloads the web page. A successful
 * response is saved to preferences first, and only then are the score labels, the activity list
 * and the card visibility updated. Clicks on the grid and on the two cards decide what to open
 * from the stored user type and login flags.
 */
package com.syretro.zhzg.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syretro.zhzg.R;
import com.syretro.zhzg.activity.WebActivity;
import com.syretro.zhzg.activity.z_VolunRules_Activity;
import com.syretro.zhzg.activity.z_ZyhdActivity;
import com.syretro.zhzg.activity.z_fbservicesActivity;
import com.syretro.zhzg.adapter.Bank_home_gAdapter;
import com.syretro.zhzg.adapter.Bank_home_lAdapter;
import com.syretro.zhzg.base.BaseFragment;
import com.syretro.zhzg.bean.Bank_homeinfoBean;
import com.syretro.zhzg.bean.Home_topBean;
import com.syretro.zhzg.bean.ReLoginBean;
import com.syretro.zhzg.bean.ReturnBean;
import com.syretro.zhzg.ui.LoginActivity;
import com.syretro.zhzg.util.Diagle3;
import com.syretro.zhzg.util.Diagle_login;
import com.syretro.zhzg.util.Diagle_usertype4;
import com.syretro.zhzg.util.Diagle_usertype5;
import com.syretro.zhzg.util.Dialog_TokenNull;
import com.syretro.zhzg.util.MCallBack;
import com.syretro.zhzg.util.SpUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import krt.wid.http.Result;
import krt.wid.util.MTitle;
import krt.wid.util.ParseJsonUtil;

/**
 * Views are bound in onCreateView and released in onDestroyView, so view fields are only usable
 * between those two calls.
 */
public class Bank_HomeFragment extends BaseFragment implements View.OnClickListener {
    Unbinder unbinder;
    @BindView(R.id.grid)
    RecyclerView grid;
    @BindView(R.id.linear)
    RecyclerView linear;
    @BindView(R.id.scoreSum)
    TextView scoreSum;
    @BindView(R.id.scoreGoods)
    TextView scoreGoods;
    @BindView(R.id.scoreServer)
    TextView scoreServer;
    @BindView(R.id.serverTime)
    TextView serverTime;
    @BindView(R.id.cw_zyz)
    LinearLayout cwZyz;
    @BindView(R.id.cw_laoren)
    LinearLayout cwLaoren;
    @BindView(R.id.type)
    TextView type;

    SpUtil spUtil;
    @BindView(R.id.special_heart)
    FrameLayout specialHeart;
    @BindView(R.id.title)
    MTitle mTitle;
    private Intent intent;

    /**
     * Empty while the user counts as logged out; otherwise it holds the stored token, which is
     * sent as the accessToken header and in web URLs.
     */
    private String token = "";
    Bank_home_lAdapter adapter;
    /**
     * Starts at 8, which matches none of the types 1 to 5 checked below. Until a fetch succeeds,
     * the cards keep their layout visibility and the "publish" grid entry shows the Diagle3
     * dialog.
     */
    private int uerstype=8;
    /**
     * Parallel to title, where index i pairs image i with label i for grid cell i.
     */
    private int[] img = {R.mipmap.time_bank_1, R.mipmap.time_bank_2, R.mipmap.time_bank_3, R.mipmap.time_bank_4,};
    private String[] title = {"发布需求", "志愿服务", "志愿活动", "会员风采",};
    /**
     * Replaced by the server's activity list on each successful fetch; the row click handler reads
     * positions from it.
     */
    List<Bank_homeinfoBean.ActivityBean> list = new ArrayList<>();
    private String url;

    @Override
    public int bindLayout() {
        return R.layout.frgment_bank_home;
    }

    @Override
    public void initView(View view) {
        spUtil = new SpUtil(mContext);
        cwZyz.setOnClickListener(this);
        cwLaoren.setOnClickListener(this);

        // The user counts as logged out only when the stored type is "-1" and the login flag is
        // false. For example, type "-1" with login true still uses the stored token.
        if (spUtil.getuserType().equals("-1") && !spUtil.getIsLogin()) {
            token = "";
        } else {
            token = spUtil.getToken();
        }

        //设置webwiev
        getChildFragmentManager().beginTransaction()
                .replace(R.id.special_heart, new WebFragment().setUrl("http://timebank.example:13908/time-bank/app/indexLove?token=" + token))
                .commit();
        initGridlayout();
    }

    /**
     * Posts to the home endpoint with the current token and handles the result on the MCallBack
     * subclass; it is called from onResume.
     */
    private void MyHttp() {
        PostRequest<Result<Bank_homeinfoBean>> post = OkGo.<Result<Bank_homeinfoBean>>post("http://timebank.example:13908/time-bank/api/appIndex")
                .headers("accessToken", token);
        post.execute(new MCallBack<Result<Bank_homeinfoBean>>(getActivity()) {
            @Override
            public void onSuccess(Response<Result<Bank_homeinfoBean>> response) {
                Result<Bank_homeinfoBean> bean = response.body();
                if (bean.isSuccess()) {
                    LogUtils.e(ParseJsonUtil.toJson(bean.data));

                    // Preferences are written before the view check below, so user type, id and
                    // home data update even when the screen is already gone.
                    spUtil.setBankHomeBean(bean.data);
                    spUtil.setuserType(bean.data.getUserType() + "");
                    // The user type must be integer text here, because it drives both
                    // initVisibility and the grid's publish check.
                    uerstype = Integer.parseInt(bean.data.getUserType());
                    spUtil.setuserId(bean.data.getId() + "");

                    // The reply can arrive after the view is destroyed, when the bound fields are
                    // null, so UI work stops here.
                    if (getView() == null) {
                        return;
                    }
                    initVisibility();
                    linear.setLayoutManager(new LinearLayoutManager(mContext));
                    list = bean.data.getActivity();
                    adapter = new Bank_home_lAdapter(list);
                    linear.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    // The labels are read back from the bean just saved in preferences, which is
                    // the same data as bean.data.
                    scoreGoods.setText(spUtil.getBankHomeBean().getScoreGoods() + "");
                    scoreServer.setText(spUtil.getBankHomeBean().getScoreServer() + "");
                    serverTime.setText(spUtil.getBankHomeBean().getServerTime() + "");
                    scoreSum.setText(spUtil.getBankHomeBean().getScoreSum() + "");

                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // Saves the clicked activity's id to preferences before the detail
                            // screen opens, so that screen can read it from there.
                            spUtil.setZyhd_id(list.get(position).getId() + "");
                            startActivity(new Intent(getContext(), z_ZyhdActivity.class));
                        }
                    });

                } else if (bean.msg.equals("登录失效,请重新登录")) {

                    spUtil.setIsLogin(false);
                    spUtil.setToken("");
                    // Setting type "-1" with login false puts the app in the same logged-out state
                    // that initView, onResume and onClick test for.
                    spUtil.setuserType("-1");
                    spUtil.setUserLoginBean(new ReturnBean());

                    // Stores a relogin bean whose fields are all empty strings, so it replaces the
                    // earlier saved identity.
                    ReLoginBean loginBean=new ReLoginBean();
                    loginBean.setToken("");
                    loginBean.setId("");
                    loginBean.setName("");
                    loginBean.setPhone("");
                    loginBean.setIdden("");
                    loginBean.setGrurl("");
                    loginBean.setNc_name("");
                    spUtil.setReLoginBean(loginBean);

                    // The first listener only closes the dialog; the second opens LoginActivity
                    // and then closes it.
                    new Dialog_TokenNull(mContext, R.style.inputdialogStyle, "",
                            new Dialog_TokenNull.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    dialog.dismiss();
                                }
                            }, new Dialog_TokenNull.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            startActivity(new Intent(getContext(),LoginActivity.class));
                            dialog.dismiss();
                        }
                    }
                    ).show();
                }
            }
        });
    }

    /**
     * Each check is a separate if, so at most one branch runs for a given type. Types 1 and 2 hide
     * both cards. Type 3 also shows a frozen or pending notice. Types 4 and 5 show both cards and
     * a type-specific dialog.
     */
    private void initVisibility() {
        if (uerstype==1){
            cwLaoren.setVisibility(View.GONE);
            cwZyz.setVisibility(View.GONE);
        }
        if (uerstype==2){
            cwZyz.setVisibility(View.GONE);
            cwLaoren.setVisibility(View.GONE);
        }

        if (uerstype==3){
            cwZyz.setVisibility(View.GONE);
            cwLaoren.setVisibility(View.GONE);
            type.setVisibility(View.VISIBLE);
            type.setText("账号冻结或待审核志愿者...");
        }
        if (uerstype==4){
            cwZyz.setVisibility(View.VISIBLE);
            cwLaoren.setVisibility(View.VISIBLE);
            new Diagle_usertype4(mContext,R.style.inputdialogStyle,"",
                    new Diagle_usertype4.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            dialog.dismiss();
                        }
                    }
            ).show();
        }
        if (uerstype==5){
            cwZyz.setVisibility(View.VISIBLE);
            cwLaoren.setVisibility(View.VISIBLE);
            new Diagle_usertype5(mContext,R.style.inputdialogStyle,"",
                    new Diagle_usertype5.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            dialog.dismiss();
                        }
                    }
            ).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputes the token because login state may have changed while another screen was in
        // front, for example after LoginActivity.
        token = spUtil.getuserType().equals("-1") && !spUtil.getIsLogin() ? "" : spUtil.getToken();
        // The request starts before the web fragment is swapped. Both use the token computed just
        // above.
        MyHttp();
        //设置webwiev
        getChildFragmentManager().beginTransaction()
                .replace(R.id.special_heart, new WebFragment().setUrl("http://timebank.example:13908/time-bank/app/indexLove?token=" + token))
                .commit();
    }

    /**
     * Fills four fixed cells in four columns, which makes one row. The click handler branches on
     * position, so the order of img and title fixes which action each cell runs.
     */
    private void initGridlayout() {
        grid.setLayoutManager(new GridLayoutManager(mContext, 4));
        List<Home_topBean> list = new ArrayList<>();
        for (int i = 0; i < img.length; i++) {
            Home_topBean bean = new Home_topBean();
            bean.setImg(img[i]);
            bean.setTitle(title[i]);
            list.add(bean);
        }
        Bank_home_gAdapter adapter = new Bank_home_gAdapter(list);
        grid.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                switch (position) {

                    case 0:
                        // Only user types 1 and 2 may publish a request; every other value,
                        // including the default 8, gets the Diagle3 dialog.
                        if (uerstype==1||uerstype==2){
                            startActivity(new Intent(getContext(), z_fbservicesActivity.class));
                        }else {
                            new Diagle3(mContext,R.style.inputdialogStyle,"",
                                    new Diagle3.OnCloseListener() {
                                        @Override
                                        public void onClick(Dialog dialog, boolean confirm) {
                                            dialog.dismiss();
                                        }
                                    }
                            ).show();
                        }

                        break;
                    case 1:
                        url = "http://timebank.example:13908/time-bank/app/order/orderList";
                        intent = new Intent(mContext, WebActivity.class);
                        intent.putExtra("url", url);
                        startActivity(intent);
                        break;

                    case 2:
                        // The id comes from the last saved home data; when it is empty the URL
                        // ends with "userId=" and no value.
                        if (TextUtils.isEmpty(spUtil.getBankHomeBean().getId())) {
                            url = "http://timebank.example:13908/time-bank/app/activity/list?userId=" ;
                        } else {
                            url = "http://timebank.example:13908/time-bank/app/activity/list?userId=" + spUtil.getBankHomeBean().getId();
                        }
                        intent = new Intent(mContext, WebActivity.class);
                        intent.putExtra("url", url);
                        startActivity(intent);
                        break;
                    case 3:
                        url = "http://timebank.example:13908/time-bank/app/exhibition/list";
                        intent = new Intent(mContext, WebActivity.class);
                        intent.putExtra("url", url);
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding after the base class inflates the view fills the @BindView fields before
        // initView or the callbacks use them.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cw_zyz:
                // Same logged-out test as initView. A logged-out user gets a dialog that opens
                // LoginActivity; anyone else opens the volunteer rules screen.
                if (spUtil.getuserType().equals("-1") && !spUtil.getIsLogin()) {
                    new Diagle_login(mContext, R.style.inputdialogStyle, "",
                            new Diagle_login.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirmated) {
                                    startActivity(new Intent(getContext(), LoginActivity.class));
                                    dialog.dismiss();
                                }
                            }
                    ).show();
                } else {
                    startActivity(new Intent(getContext(), z_VolunRules_Activity.class));

                }
                break;
            case R.id.cw_laoren:
                // Unlike the volunteer card, only the login flag is checked here, so a stored type
                // of "-1" with login true still opens the list.
                if (spUtil.getIsLogin()){
                    // The URL carries the stored user type, the phone from the saved home data and
                    // the token as query parameters.
                    url = "http://timebank.example:13908/time-bank/app/oldman/oldmanList?"
                            + "userType=" + spUtil.getuserType() + "&phone=" + spUtil.getBankHomeBean().getPhone()
                            + "&token=" + spUtil.getToken();
                    intent = new Intent(mContext, WebActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                }else{
                    new Diagle_login(mContext, R.style.inputdialogStyle, "",
                            new Diagle_login.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirmated) {
                                    startActivity(new Intent(getContext(), LoginActivity.class));
                                    dialog.dismiss();
                                }
                            }
                    ).show();
                }

                break;

        }
    }
}

/*
 * Drives this section's main screen: a banner, a vertically scrolling hot-text view of headlines,
 * a vertical list of service groups, a horizontal list of handling entries and eight menu buttons
 * that open web pages. initView must run before loadData and the click handlers, because it
 * creates the SpUtil that supplies login state and token. loadData sets the layout managers first
 * and then fires three independent POST requests whose callbacks create the adapters, so each list
 * stays empty until its response arrives. Each menu tap goes to WebActivity when logged in,
 * otherwise to LoginActivity, and carries the chosen URL either way.
 */
package com.syretro.zhzg.zhzw.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syretro.zhzg.R;
import com.syretro.zhzg.activity.WebActivity;
import com.syretro.zhzg.base.BaseFragment;
import com.syretro.zhzg.ui.LoginActivity;
import com.syretro.zhzg.util.MCallBack;
import com.syretro.zhzg.util.SpUtil;
import com.syretro.zhzg.view.RxTextViewVerticalMore;
import com.syretro.zhzg.zhzw.adapter.HandlesAdapter;
import com.syretro.zhzg.zhzw.adapter.ZwServiceAdapter;
import com.syretro.zhzg.zhzw.bean.HandleBean;
import com.syretro.zhzg.zhzw.bean.ZServiceBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zhouwei.mzbanner.MZBannerView;

import java.util.ArrayList;
import java.util.List;

import krt.wid.http.Result;
import krt.wid.util.MToast;

public class ZwMainFragment extends BaseFragment {

    @BindView(R.id.banner)
    MZBannerView banner;
    @BindView(R.id.hot_text)
    RxTextViewVerticalMore hotText;
    @BindView(R.id.null_hottext)
    TextView nunText;
    @BindView(R.id.zw_main_res)
    RecyclerView rec;

    @BindView(R.id.zw_main_handles)
    RecyclerView handleList;

    ZwServiceAdapter adapter;
    HandlesAdapter handlesAdapter;

    /**
     * Created in initView; it supplies the token in loadData's click handler, and both login state
     * and token in onClick.
     */
    private SpUtil spUtil;

    @Override
    public void initView(View view) {
        spUtil = new SpUtil(mContext);
    }

    @Override
    public void loadData() {
        LinearLayoutManager managerH = new LinearLayoutManager(mContext);
        managerH.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The handling list scrolls horizontally; the service list is given a default vertical
        // LinearLayoutManager a few lines below.
        handleList.setLayoutManager(managerH);

        getBanner();

        rec.setLayoutManager(new LinearLayoutManager(mContext));

        // Fetches the service groups; on a successful response the whole list becomes rec's new
        // adapter, otherwise the server's msg is shown as a toast.
        OkGo.<Result<List<ZServiceBean>>>post("http://203.0.113.75:8093/zwsp-older-subsidy/api/order/selectItemList")
                .params("isHot", 0)//是否热门服务   1.是  0.否
                .params("agentCode", 0)//代办单位code    代码传0
                .execute(new MCallBack<Result<List<ZServiceBean>>>(getActivity()) {
                    @Override
                    public void onSuccess(Response<Result<List<ZServiceBean>>> response) {
                        if (response.isSuccessful()) {
                            adapter = new ZwServiceAdapter(response.body().data, getActivity());
                            rec.setAdapter(adapter);
                        } else {
                            MToast.showToast(mContext, response.body().msg);
                        }
                    }
                });

        // Fetches the handling entries with no parameters and, on success, sets up both the
        // adapter and its click handler inside the callback.
        OkGo.<Result<List<HandleBean>>>post("http://203.0.113.75:8093/zwsp-older-subsidy/api/order/selectZYlbList")
                .execute(new MCallBack<Result<List<HandleBean>>>(getActivity()) {
                    @Override
                    public void onSuccess(Response<Result<List<HandleBean>>> response) {
                        if (response.isSuccessful()) {
                            handlesAdapter = new HandlesAdapter(response.body().data);
                            handleList.setAdapter(handlesAdapter);

                            handlesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    Intent intent = new Intent(mContext, WebActivity.class);
                                    // The tapped entry's goUrl gets the stored token appended as a
                                    // query string, e.g. a goUrl ending in /apply with token abc
                                    // becomes /apply?token=abc.
                                    intent.putExtra("url", response.body().data.get(position).getGoUrl() + "?token=" + spUtil.getToken());
                                    startActivity(intent);
                                }
                            });
                        } else {
                            MToast.showToast(mContext, response.body().msg);
                        }
                    }
                });
    }

    /**
     * Hides the banner indicator, then requests the news data that feeds the hot-text view; on an
     * unsuccessful response the placeholder TextView is shown and the hot-text view is hidden.
     */
    private void getBanner() {
        banner.setIndicatorVisible(false);
        OkGo.<Result<Nes>>post("http://203.0.113.75:8090/zgq_zndtgl/api/pic")
                .execute(new MCallBack<Result<Nes>>(getActivity()) {
                    @Override
                    public void onSuccess(Response<Result<Nes>> response) {
                        if (response.isSuccessful()) {
                            initHotText(response.body().data);

                        } else {
                            nunText.setVisibility(View.VISIBLE);
                            hotText.setVisibility(View.GONE);
                        }
                    }
                });
    }

    private void initHotText(Nes data) {
        // An empty newList shows the same placeholder as a failed request and builds no views.
        if (data.newList.size() == 0) {
            nunText.setVisibility(View.VISIBLE);
            hotText.setVisibility(View.GONE);
            return;
        }
        nunText.setVisibility(View.GONE);
        hotText.setVisibility(View.VISIBLE);

        List<View> viewList = new ArrayList<>();
        for (int i = 0; i < data.newList.size(); i++) {
            // Each headline gets its own inflated item_hottext row, in list order, and the
            // hot-text view receives all of them at once through setViews.
            LinearLayout view = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_hottext, null);
            TextView textView = (TextView) view.findViewById(R.id.hot);
            textView.setText(data.newList.get(i).title);
            // A copy of i is captured because the anonymous listener needs an effectively final
            // value; each click then opens the notice page for that headline's id.
            int finalI = i;
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, WebActivity.class);
                    intent.putExtra("url", "http://portal.example:8092/zgq_zndt_app/app/hall/index_notice?id=" + data.newList.get(finalI).id);
                    startActivity(intent);
                }
            });
            viewList.add(view);
        }

        hotText.setViews(viewList);

    }

    @OnClick(R.id.mine_back)
    public void goBack(View view) {
        // Closes the host activity rather than leaving only this fragment.
        getActivity().finish();
    }

    /**
     * Response shape of the news request: data holds newList, whose entries supply title for
     * display and id for the notice link; the other News fields are not read in this class.
     */
    public class Nes {
        List<News> newList;
    }

    public class News {
        String id;
        String postTime;
        String contents;
        String title;
        String type;
    }

    @OnClick({R.id.zw_main_menu1, R.id.zw_main_menu2, R.id.zw_main_menu3, R.id.zw_main_menu4, R.id.zw_menu_btn1, R.id.zw_menu_btn2,
            R.id.zw_menu_btn3,R.id.zw_menu_btn4})
    public void onClick(View v) {
        // The target activity depends only on login state; the url extra is set the same way in
        // both cases, so LoginActivity receives it too.
        Intent intent = null;
        if (spUtil.getIsLogin()) {
            intent = new Intent(mContext, WebActivity.class);
        } else {
            intent = new Intent(mContext, LoginActivity.class);
        }
        // Each clicked id maps to one fixed page URL, most of them with the stored token appended
        // as a query parameter.
        switch (v.getId()) {
            case R.id.zw_main_menu1:
                intent.putExtra("url", "http://portal.example:8092/zgq_zndt_app/app/hall/hall_listUI?token="+spUtil.getToken());
                break;
            case R.id.zw_main_menu2:
                intent.putExtra("url", "http://portal.example:8092/zgq_zndt_app/app/queue/queue_index?tdsourcetag=s_pcqq_aiomsg&token="+spUtil.getToken());
                break;
            case R.id.zw_main_menu3:
                intent.putExtra("url", "http://portal.example:8092/zgq_zndt_app/app/hallMain/mailQuery?token="+spUtil.getToken());
                break;
            // Unlike the other entries, the advice page URL carries no token.
            case R.id.zw_main_menu4:
                intent.putExtra("url", "http://portal.example:8092/zgq_zndt_app/app/hall/add_advice");
                break;
            case R.id.zw_menu_btn1:
                intent.putExtra("url", "http://portal.example:8092/zgq_zndt_app/app/item/grbs_index?token="+spUtil.getToken());
                break;
            case R.id.zw_menu_btn2:
                intent.putExtra("url", "http://portal.example:8092/zgq_zndt_app/app/item/frbs_index?token="+spUtil.getToken());
                break;
            case R.id.zw_menu_btn3:
                intent.putExtra("url", "http://portal.example:8092/zgq_zndt_app/app/item/ggfw_index?token="+spUtil.getToken());
                break;
            case R.id.zw_menu_btn4:
                intent.putExtra("url", "http://portal.example:8092/zgq_zndt_app/app/hall/notice_list?token="+spUtil.getToken());
                break;
        }
        startActivity(intent);
    }

    /**
     * The banner plays only while the fragment is resumed: it is started here and paused in
     * onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        banner.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        banner.pause();
    }

    @Override
    public int bindLayout() {
        return R.layout.zw_activity_main;
    }
}

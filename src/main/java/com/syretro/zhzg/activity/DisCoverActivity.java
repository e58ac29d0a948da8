/*
 * Shows a destination screen with a five-column grid of category tabs on top and a list fragment
 * below that renders whatever content the server returns for the chosen category. On load it
 * fetches the home categories and the default "Hot" content; once the grid is laid out, the first
 * cell is tapped so it gets bolded and requested like a user tap. A category with an empty code
 * opens a bottom popup listing every category in four columns, and picking one there loads its
 * content into the same fragment while the window behind is dimmed until the popup closes.
 */
package com.syretro.zhzg.activity;

import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syretro.zhzg.R;
import com.syretro.zhzg.adapter.DiscoverTypAdapter;
import com.syretro.zhzg.base.BaseActivity;
import com.syretro.zhzg.base.MRecyclerView;
import com.syretro.zhzg.bean.DiscoverTypeBean;
import com.syretro.zhzg.bean.cell.BaseListBean;
import com.syretro.zhzg.util.Constants;
import com.syretro.zhzg.util.DensityUtil;
import com.syretro.zhzg.util.MCallBack;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import krt.wid.util.MTitle;
import krt.wid.util.MToast;
import krt.wid.util.ParseJsonUtil;

/**
 * 目的地
 */
public class DisCoverActivity extends BaseActivity {
    /**
     * Top category grid; its cells carry the click handling that drives every content request on
     * this screen.
     */
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.content)
    FrameLayout content;
    private MTitle mTitle;
    private MRecyclerView mRecyclerView;
    private DiscoverTypAdapter typAdapter;
    private DiscoverTypAdapter moreAdapter;
    /**
     * Name label of the last tapped top category, kept so its fake-bold style can be turned off
     * when another cell is tapped; null until the first tap.
     */
    private TextView boldText;
    RecyclerView moreRecycler;
    private PopupWindow popupWindow;
    /**
     * Stays empty here, so the request in loadData falls back to "Hot".
     */
    private String infoType = "";

    @Override
    public int bindLayout() {
        return R.layout.activity_discover;
    }

    @Override
    public void initView() {
        setBlackFontStatusBarFullColor();
        mTitle = findViewById(R.id.mTitle);
        // Title text comes from the "title" intent extra and is drawn at size 16 in the dark grey
        // colour.
        mTitle.setCenterText(getIntent().getStringExtra("title"), 16, ContextCompat.getColor(this, R.color.color_333333));
        // Both adapters start with no data; the top one is filled by getType("1") and the popup
        // one by getType("0").
        typAdapter = new DiscoverTypAdapter(null);
        moreAdapter = new DiscoverTypAdapter(null);
        // Runs after every layout pass until the grid has a non-zero width and height, then taps
        // the first cell once and unregisters itself so the tap is not repeated on later layouts.
        recycler.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int width = recycler.getWidth();
                int height = recycler.getHeight();
                if (width > 0 && height > 0) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        recycler.getLayoutManager().findViewByPosition(0).performClick();
                        recycler.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        recycler.getLayoutManager().findViewByPosition(0).performClick();
                        recycler.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                }
            }
        });
        recycler.setLayoutManager(new GridLayoutManager(this, 5));
        recycler.setAdapter(typAdapter);
        mRecyclerView = new MRecyclerView();
        // The fragment that shows the content list is added here and receives every result from
        // requestAppData.
        getSupportFragmentManager().beginTransaction().add(R.id.content, mRecyclerView).commitAllowingStateLoss();
        typAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only one label is bold at a time: the previous one is reset before the tapped
                // cell's label is bolded.
                if (boldText != null) {
                    boldText.getPaint().setFakeBoldText(false);
                }
                boldText = view.findViewById(R.id.name);
                boldText.getPaint().setFakeBoldText(true);
                typAdapter.notifyDataSetChanged();
                DiscoverTypeBean discoverTypeBean = (DiscoverTypeBean) adapter.getData().get(position);
                // An empty code marks the "more" entry, which loads the full category list instead
                // of content.
                if (TextUtils.isEmpty(discoverTypeBean.getCode())) {
                    getType("0");//更多，弹出对话框
                } else {
                    requestAppData(discoverTypeBean.getCode());
                }
            }
        });
        initDialog();
    }

    @Override
    public void loadData() {
        getType("1");
        requestAppData(infoType);
    }

    /**
     * Builds the popup once, so later showPop calls only refill its adapter and show it again.
     */
    private void initDialog() {
        final View view = LayoutInflater.from(this).inflate(R.layout.dialog_discovertype, null);
        moreRecycler = (RecyclerView) view.findViewById(R.id.recycler);
        moreRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        moreRecycler.setAdapter(moreAdapter);
        // Width fills the screen and height is four fifths of the window height, e.g. a 1920
        // window height gives 1920 * 4 / 5 = 1536.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.getWindowHeight(this) * 4 / 5);
        // A transparent background together with outside touchable lets a tap outside the popup
        // close it.
        popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        popupWindow.setOutsideTouchable(true);
        moreAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DiscoverTypeBean discoverTypeBean = (DiscoverTypeBean) adapter.getData().get(position);
                if (!TextUtils.isEmpty(discoverTypeBean.getCode())) {
                    requestAppData(discoverTypeBean.getCode());
                }
                // Closes on every pick, including entries with an empty code, which load nothing.
                popupWindow.dismiss();

            }
        });

    }

    /**
     * Posts the category code to the destination home data endpoint and passes the parsed list to
     * the fragment; an empty or null code is sent as "Hot".
     */
    private void requestAppData(String infoType) {
        if (TextUtils.isEmpty(infoType)) {
            infoType = "Hot";
        }
        OkGo.<String>post(Constants.getLyUrl("queryAppDestinationHomeData"))
                .params("code", "360702")
                .params("infoType", infoType)
                .params("tag", "krt007")
                .params("appType", "android")
                .execute(new MCallBack<String>(DisCoverActivity.this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String remark = response.body();
                        // A response code of "0" means success; any other code only shows the
                        // server's msg as a toast and leaves the fragment as it was.
                        if (ParseJsonUtil.getStringByKey(remark, "code").equals("0")) {
                            BaseListBean listBean = ParseJsonUtil.getBean(ParseJsonUtil.getStringByKey(remark, "data"), BaseListBean.class);
                            mRecyclerView.onSuccess(listBean);
                        } else {
                            MToast.showToast(DisCoverActivity.this, ParseJsonUtil.getStringByKey(remark, "msg"));
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        mRecyclerView.onError();
                    }
                });

    }

    /**
     * 获取 更多  全部分类
     *
     * @param type 1：首页   0：更多   目的地 全部分类
     */
    private void getType(final String type) {
        // Type "1" fills the top grid; any other value fills the popup list and then opens the
        // popup.
        OkGo.<String>post(Constants.getLyUrl("discoverType"))
                .params("type", type)
                .params("tag", "krt007")
                .execute(new MCallBack<String>(DisCoverActivity.this, false) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String remark = response.body();
                        String code = ParseJsonUtil.getStringByKey(remark, "code");
                        String data = ParseJsonUtil.getStringByKey(remark, "data");
                        if (code.equals("0") && code.equals("0")) {
                            List<DiscoverTypeBean> beanList = new ArrayList<>();
                            beanList = ParseJsonUtil.getBeanList(data, DiscoverTypeBean.class);
                            if (type.equals("1")) {
                                typAdapter.setNewData(beanList);
                            } else {
                                moreAdapter.setNewData(beanList);
                                showPop();
                            }
                        }
                    }
                });
    }

    /**
     * Shows the popup from the bottom of the screen and dims the activity window to half opacity
     * while it is open.
     */
    private void showPop() {
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_discover, null);
        //相对父控件的位置（例如正中央Gravity.CENTER，下方Gravity.BOTTOM等），可以设置偏移或无偏移
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        //当弹出Popupwindow时，背景变半透明
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
        //设置Popupwindow关闭监听，当Popupwindow关闭，背景恢复1f
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a still-visible popup when the activity is destroyed.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}

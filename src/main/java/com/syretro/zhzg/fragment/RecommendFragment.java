/*
 * Shows a news list with a header above it that holds a banner carousel, the goto_newsTime image
 * and a ten-item grid of service shortcuts. initView sets the category and builds the header.
 * loadData then starts three requests that do not wait on each other: banner news items, home data
 * with ads, and site config for goto_newsTime. The banner click handler and the goto_newsTime
 * click listener read data that arrives only through those requests. Each grid tap is matched by
 * its position to a login check, an activity or a web page.
 */
package com.syretro.zhzg.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syretro.zhzg.R;
import com.syretro.zhzg.activity.h_BankAcitivity;
import com.syretro.zhzg.base.Constant;
import com.syretro.zhzg.bean.HomeBean;
import com.syretro.zhzg.bean.HomeNewsListBean;
import com.syretro.zhzg.bean.NewTimeDateBean;
import com.syretro.zhzg.bean.RecommendGridBean;
import com.syretro.zhzg.ui.LoginActivity;
import com.syretro.zhzg.ui.MediaWebActivity;
import com.syretro.zhzg.ui.WebActivity;
import com.syretro.zhzg.util.MCallBack;
import com.syretro.zhzg.util.MainDialog;
import com.syretro.zhzg.zhzw.ui.ZMainWorkActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import krt.wid.http.JsonCallback;
import krt.wid.http.Result;
import krt.wid.util.MGlideUtil;

public class RecommendFragment extends BaseNewsFragment {
    /**
     * titles and imgs are paired by index in initHeadView, so imgs needs at least as many entries
     * as titles. The switch in onItemClick also follows this order.
     */
    private String titles[] = new String[]{"办事", "时间银行", "渔湾里", "公交", "停车", "养老", "家政", "教育", "企业专区", "便民"};

    private int imgs[] = new int[]{R.mipmap.p01_04, R.mipmap.p01_05, R.mipmap.p01_06, R.mipmap.p01_07, R.mipmap.p01_08,
            R.mipmap.p01_09, R.mipmap.p01_10, R.mipmap.p01_29_jiaoyu,R.mipmap.enterprise,
            R.mipmap.p01_13};
    private Banner banner;
    private RecyclerView rvGrid;
    private List<RecommendGridBean> gridList = new ArrayList<>();
    private GridAdapter gridAdapter;
    /**
     * Filled by getBannerData. The banner click handler indexes into it by page position, so it
     * stays null until that request succeeds.
     */
    private List<HomeNewsListBean.ListBean> bannerListBeans;
    List<HomeBean.GgArrBean> ggArrBeans;

    @Override
    public void initView(View view) {
        super.initView(view);
        catId = 11526;
        initHeadView();
        // initHeadView has to run first, because headview is null until it inflates the header
        // layout.
        recommendAdapter.addHeaderView(headview);
    }

    @Override
    public void loadData() {
        // The inherited load runs first. The three header requests then go out together and their
        // callbacks can arrive in any order.
        super.loadData();
        getBannerData();
        getImg();
        getNewTimeData();
    }

    private void getNewTimeData() {
        OkGo.<Result<NewTimeDateBean>>post(Constant.getUrl("getSiteConf")).execute(new JsonCallback<Result<NewTimeDateBean>>() {
            @Override
            public void onSuccess(Response<Result<NewTimeDateBean>> response) {
                Result<NewTimeDateBean> result = response.body();
                if (result.isSuccess()) {
                    // goto_newsTime is null if the header layout has no such view. In that case
                    // the config answer is ignored.
                    if (goto_newsTime != null) {
                        MGlideUtil.loadPlaceHolder(mContext, result.data.getWmsj().getImg(), R.mipmap.banner3, goto_newsTime);
                        goto_newsTime.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(mContext, MediaWebActivity.class);
                                // The listener captures this answer, so a later tap opens the URL
                                // from the most recent config response that set the listener.
                                intent.putExtra("url", result.data.getWmsj().getUrl());
                                startActivity(intent);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * 获取banners
     */
    private void getBannerData() {
        // Requests page 1, with 10 items, of news category 12099. Each item supplies one banner
        // page.
        OkGo.<Result<HomeNewsListBean>>get(Constant.getUrl("getNewsList")).params("page", 1).params("page_size", 10).params("catid", 12099).execute(new MCallBack<Result<HomeNewsListBean>>(getActivity(), false) {
            @Override
            public void onSuccess(Response<Result<HomeNewsListBean>> response) {
                Result<HomeNewsListBean> result = response.body();
                bannerListBeans = result.data.getList();
                List<String> imgUrlBeans = new ArrayList<>();
                for (int i = 0; i < response.body().data.getList().size(); i++) {
                    // Swaps the size marker in each thumbnail URL for a wider one, so
                    // "x.w300.h200.jpg" becomes "x.w1200.h360.jpg". A URL without the marker is
                    // used unchanged.
                    imgUrlBeans.add(response.body().data.getList().get(i).getTitleImgUrl().replace(".w300.h200", ".w1200.h360"));
                }
                List<String> titleList = new ArrayList<>();
                for (int i = 0; i < response.body().data.getList().size(); i++) {
                    titleList.add(response.body().data.getList().get(i).getTitle());
                }
                // The image and title lists are built from the same list in the same order, so
                // banner page i matches bannerListBeans.get(i) in the click handler. Pages turn
                // automatically every 3000 ms.
                banner.setImages(imgUrlBeans)
                        .setBannerTitles(titleList)
                        .setBannerStyle(5)
                        .setImageLoader(new GlideImageLoader())
                        .setDelayTime(3000)
                        .isAutoPlay(true)
                        .start();
            }
        });

    }

    /**
     * 获取首页广告 bean
     */
    private void getImg() {
        OkGo.<Result<HomeBean>>post("https://www.community-portal.example/zhsqapp/apiAjax/indexAjax!index.do").execute(new MCallBack<Result<HomeBean>>(getActivity(), false) {
            @Override
            public void onSuccess(Response<Result<HomeBean>> response) {
                Result<HomeBean> result = response.body();
                if (result.isSuccess()) {
                    // RunOtherApp in the web pages reads the app it offers from this answer.
                    spUtil.setDowloadBean(result.data);
                    ggArrBeans = result.data.getGgArr();
                    // The ad dialog appears only while no ad is stored. The first ad is stored
                    // before the dialog opens, so later answers do not show it again.
                    if (spUtil.getAdVertise() == null) {
                        // An empty ad list stores nothing, so the check runs again the next time
                        // data loads.
                        if (ggArrBeans.size() != 0) {
                            spUtil.setAdvertise(ggArrBeans.get(0));
                            new MainDialog(mContext, R.style.inputdialogStyle, "", ggArrBeans.get(0).getGbjg(), ggArrBeans.get(0).getPhoto(), new MainDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    // Closing the dialog only dismisses it, whichever button is
                                    // pressed.
                                    dialog.dismiss();
                                }
                            }).show();
                        }
                    }
                }
            }
        });
    }

    private ImageView goto_newsTime;
    private View headview;

    private void initHeadView() {
        // Inflated without a parent. initView adds it to the list adapter as a header.
        headview = LayoutInflater.from(mContext).inflate(R.layout.item_home_headview, null);
        goto_newsTime = headview.findViewById(R.id.goto_newsTime);
        banner = headview.findViewById(R.id.banner);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // position is the banner page index and maps straight onto bannerListBeans,
                // because the pages were built from that list.
                dealClick(bannerListBeans.get(position));
            }
        });

        rvGrid = headview.findViewById(R.id.rv_grid);
        // Five columns, so the ten shortcuts fill two rows.
        rvGrid.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        for (int i = 0; i < titles.length; i++) {
            RecommendGridBean bean = new RecommendGridBean();
            bean.setTitle(titles[i]);
            bean.setImg(imgs[i]);
            gridList.add(bean);
        }
        // Posted before the adapter exists, but it runs 2000 ms later, when gridAdapter is
        // normally set, and redraws the grid once more.
        rvGrid.postDelayed(()->{
            if(gridAdapter != null)
                gridAdapter.notifyDataSetChanged();
        },2000);
        gridAdapter = new GridAdapter(gridList);
        rvGrid.setAdapter(gridAdapter);
        gridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions follow the titles array: 0 is the first title and 9 the last.
                // Reordering titles without changing these cases sends taps to the wrong screen.
                switch (position) {
                    case 0:
                        // Only a logged-in user reaches the work screen. Anyone else gets the
                        // login screen instead.
                        if (!spUtil.getIsLogin()) {
                            Intent intent = new Intent(getContext(), LoginActivity.class);
                            startActivity(intent);
                        } else {
                            startActivity(new Intent(mContext, ZMainWorkActivity.class));
                        }
                        break;
                    case 1:
                        startActivity(new Intent(mContext, h_BankAcitivity.class));
                        break;
                    case 2:
                        // 渔湾里
                        Intent intent2 = new Intent(mContext, WebActivity.class);
                        intent2.putExtra("url", "https://www.vr-tour.example/VR/project/yuwanli/");
                        intent2.putExtra("title", "渔湾里");
                        startActivity(intent2);

                        break;
                    case 3:
                        Intent intent = new Intent(mContext, WebActivity.class);
                        // The transit page gets its city and display settings entirely from this
                        // query string.
                        intent.putExtra("url", "https://web.chelaile.net.cn/pc/index.html?cityId=039&cityName=%E8%B5%A3%E5%B7%9E&hideFooter=1&src=webapp_ganzhoutraffic&utm_medium=entrance&switchCity=0&showFav=0&cityVersion=0&supportSubway=0&utm_source=webapp_ganzhoutraffic&homePage=around&src=webapp_ganzhoutraffic_pc#!/linearound");
                        intent.putExtra("title", "公交");
                        startActivity(intent);
                        break;
                    case 4:
                        // Cases 4 to 9 use com.syretro.zhzg.activity.WebActivity, not the imported
                        // ui.WebActivity used by cases 2 and 3, and pass no title.
                        Intent intent4 = new Intent(mContext, com.syretro.zhzg.activity.WebActivity.class);
                        intent4.putExtra("url", "https://www.community-portal.example/zhsqapp/app/tc_cw_map.jsp");
                        startActivity(intent4);
                        break;
                    case 5:
                        Intent intent5 = new Intent(mContext, com.syretro.zhzg.activity.WebActivity.class);
                        intent5.putExtra("url", "https://www.community-portal.example/zhsqapp/ylapp/ins!ListUI.do");
                        startActivity(intent5);
                        break;
                    case 6:
                        Intent intent6 = new Intent(mContext, com.syretro.zhzg.activity.WebActivity.class);
                        intent6.putExtra("url", "https://www.community-portal.example/zhsqapp/jzapp/index.jsp");
                        startActivity(intent6);
                        break;
                    case 7:
                        Intent intent7 = new Intent(mContext, com.syretro.zhzg.activity.WebActivity.class);
                        intent7.putExtra("url", "https://www.community-portal.example/zhsqapp/wjapp/index!indexUI.do");
                        startActivity(intent7);
                        break;
                        case 8:
                        Intent intent8 = new Intent(mContext, com.syretro.zhzg.activity.WebActivity.class);
                        intent8.putExtra("url", "https://www.vendor-service.example/yiqingApp/pages/dingnanApp.html#/jy/jynews/");
                        startActivity(intent8);
                        break;
                    case 9:
                        Intent intent9 = new Intent(mContext, com.syretro.zhzg.activity.WebActivity.class);
                        intent9.putExtra("url", "https://www.community-portal.example/zhsqapp/shapp/index.jsp");
                        startActivity(intent9);
                        break;
                }
            }
        });

    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_recommend_fragment;
    }

    /**
     * Draws each grid cell with item_recommend_grid, using the bean's icon and title.
     */
    private class GridAdapter extends BaseQuickAdapter<RecommendGridBean, BaseViewHolder> {

        public GridAdapter(@Nullable List<RecommendGridBean> data) {
            super(R.layout.item_recommend_grid, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, RecommendGridBean item) {
            // getImg holds the drawable resource id copied from imgs, not a URL.
            MGlideUtil.load(mContext, item.getImg(), ((ImageView) helper.getView(R.id.img)));
            helper.setText(R.id.tv_title, item.getTitle());
        }
    }
}

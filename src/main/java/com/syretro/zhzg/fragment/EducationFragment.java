/*
 * Shows the education news list with an image banner header on top. It reuses BaseNewsFragment's
 * paging by setting the list category, and it fills the banner from a separate five-item request.
 * Tapping a banner slide goes through the same dealClick path as a list item.
 */
package com.syretro.zhzg.fragment;

import android.view.LayoutInflater;
import android.view.View;

import com.syretro.zhzg.R;
import com.syretro.zhzg.base.Constant;
import com.syretro.zhzg.bean.HomeNewsListBean;
import com.syretro.zhzg.util.MCallBack;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import krt.wid.http.Result;

/**
 * 教育 二级栏目
 */

public class EducationFragment extends BaseNewsFragment {
    private Banner banner;
    /**
     * Holds the banner items in slide order. It stays null until the banner request succeeds.
     */
    private List<HomeNewsListBean.ListBean> bannerListBeans;

    @Override
    public int bindLayout() {
        return R.layout.fragment_education;
    }


    @Override
    public void initView(View view) {
        super.initView(view);
        // Set after super.initView, which is early enough because getData reads catId only when
        // loadData runs.
        catId = 12750;
        // The header can be added only here, since super.initView is what creates
        // recommendAdapter.
        recommendAdapter.addHeaderView(myHeadview());
    }

    private View myHeadview() {
        View headView = LayoutInflater.from(mContext).inflate(R.layout.item_education_headview, null);
        banner = (Banner) headView.findViewById(R.id.banner);

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

                // The slide position indexes bannerListBeans directly, which is valid because
                // images and titles are built from that list in the same order.
                dealClick(bannerListBeans.get(position));
            }
        });

        return headView;
    }

    /**
     * 获取banner数据
     */
    private void getBannerData() {
        // Banner items come from a different category than the list, with at most 5 slides from
        // page 1.
        OkGo.<Result<HomeNewsListBean>>get(Constant.getUrl("getNewsList"))
                .params("page", 1)
                .params("page_size", 5)
                .params("catid", 12751)
                .execute(new MCallBack<Result<HomeNewsListBean>>(getActivity()) {
                    @Override
                    public void onSuccess(Response<Result<HomeNewsListBean>> response) {
                        Result<HomeNewsListBean> result = response.body();
                        // Saved first so that clicks on slides can map back to the items.
                        bannerListBeans = result.data.getList();
                        List<String> images = new ArrayList<>();
                        for (int i = 0; i < response.body().data.getList().size(); i++) {
                            // Swaps the size marker in each image URL. For example,
                            // "a.w300.h200.jpg" becomes "a.w1200.h360.jpg". A URL without the
                            // marker is left unchanged.
                            images.add(response.body().data.getList().get(i).getTitleImgUrl().replace(".w300.h200", ".w1200.h360"));
                        }
                        List<String> title = new ArrayList<>();
                        for (int i = 0; i < response.body().data.getList().size(); i++) {
                            title.add(response.body().data.getList().get(i).getTitle());
                        }
                        // Slides change every 3000 ms with autoplay on.
                        banner.setImages(images)
                                .setBannerTitles(title)
                                .setBannerStyle(5)
                                .setImageLoader(new GlideImageLoader())
                                .setDelayTime(3000)
                                .isAutoPlay(true)
                                .start();
                    }
                });
    }

    @Override
    public void loadData() {
        // The base call loads the list only the first time, but the banner request below runs on
        // every loadData call.
        super.loadData();
        getBannerData();
    }
}

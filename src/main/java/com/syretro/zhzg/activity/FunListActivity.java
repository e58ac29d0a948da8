/*
 * Shows a paged list of entries for the category given by the "typekey" intent extra, rendered by
 * a list fragment. The first load, pull-to-refresh and load-more all run the same query, differing
 * only in the page number and the flag passed to the callback. The fragment gets the parsed list
 * on success and an error signal on a failed call or a non-zero response code.
 */
package com.syretro.zhzg.activity;

import android.support.v4.content.ContextCompat;

import butterknife.BindView;

import com.syretro.zhzg.R;
import com.syretro.zhzg.base.BaseActivity;
import com.syretro.zhzg.base.MRecyclerView;
import com.syretro.zhzg.bean.cell.BaseListBean;
import com.syretro.zhzg.util.Constants;
import com.syretro.zhzg.util.MCallBack;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import krt.wid.util.MTitle;
import krt.wid.util.MToast;
import krt.wid.util.ParseJsonUtil;

public class FunListActivity extends BaseActivity implements MRecyclerView.RefreshListener, MRecyclerView.LoadMoreListener {
    @BindView(R.id.mTitle)
    MTitle mTitle;
    private MRecyclerView mRecyclerView;

    @Override
    public int bindLayout() {
        return R.layout.activity_funlist;
    }

    @Override
    public void initView() {
        setBlackFontStatusBarFullColor();
        mTitle.setCenterText(getIntent().getStringExtra("title"),16,ContextCompat.getColor(this, R.color.color_333333));
        // This activity is the fragment's refresh and load-more listener, so the fragment triggers
        // the later pages.
        mRecyclerView=new MRecyclerView();
        mRecyclerView.setRefreshListener(this);
        mRecyclerView.setLoadMoreListener(this);
        getSupportFragmentManager().beginTransaction().add(R.id.content,mRecyclerView).commitAllowingStateLoss();
    }

    @Override
    public void loadData() {
        // The first load passes true as the callback flag, while refresh and load-more pass false.
        query(0,true);
    }

    @Override
    public void onRefresh() {
        query(0,false);
    }

    @Override
    public void loadMore(int page) {
        query(page,false);
    }

    private void query(int page,boolean b){
        OkGo.<String>post(Constants.getLyUrl("queryEnterpriceList"))
                .params("code", "360702")
                .params("tag","krt007")
                .params("page",page)
                .params("length",10)
                .params("appType","android")
                .params("typekey",getIntent().getStringExtra("typekey"))
                .execute(new MCallBack<String>(FunListActivity.this,b) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String s = response.body();
                        if (ParseJsonUtil.getStringByKey(s,"code").equals("0")){
                            BaseListBean listBean=ParseJsonUtil.getBean(ParseJsonUtil.getStringByKey(s,"data"),BaseListBean.class);
                            mRecyclerView.onSuccess(listBean);
                        }else{
                            MToast.showToast(FunListActivity.this,ParseJsonUtil.getStringByKey(s,"msg"));
                            mRecyclerView.onError();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        mRecyclerView.onError();
                    }
                });
    }
}

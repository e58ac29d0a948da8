/*
 * Loads the detail of one entry, picked by the "id" intent extra, and shows it in a list fragment
 * added at start. The parsed data goes to the fragment on a "0" response code; any other code only
 * shows the server message as a toast, while a failed request tells the fragment of the error.
 */
package com.syretro.zhzg.activity;

import com.syretro.zhzg.R;
import com.syretro.zhzg.base.BaseActivity;
import com.syretro.zhzg.base.MRecyclerView;
import com.syretro.zhzg.bean.cell.BaseListBean;
import com.syretro.zhzg.util.Constants;
import com.syretro.zhzg.util.MCallBack;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import krt.wid.util.MToast;
import krt.wid.util.ParseJsonUtil;

/**
 * 功能 详情
 */
public class FuncDetailActivity extends BaseActivity {
    private MRecyclerView mRecyclerView;
    private String id;

    @Override
    public int bindLayout() {
        return R.layout.activity_fun_detail;
    }

    @Override
    public void initView() {
        setBlackFontStatusBarFullColor();
        // Read before loadData, which sends this id in its request.
        id = getIntent().getStringExtra("id");
        mRecyclerView = new MRecyclerView();
        getSupportFragmentManager().beginTransaction().add(R.id.content, mRecyclerView).commitAllowingStateLoss();

    }

    @Override
    public void loadData() {
        OkGo.<String>post(Constants.getLyUrl("queryEnterpriceDetails"))
                .params("id", id)
                .params("tag", "krt007")
                .params("appType", "android")
                .execute(new MCallBack<String>(FuncDetailActivity.this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String s = response.body();
                        if (ParseJsonUtil.getStringByKey(s, "code").equals("0")) {
                            BaseListBean listBean = ParseJsonUtil.getBean(ParseJsonUtil.getStringByKey(s, "data"), BaseListBean.class);
                            mRecyclerView.onSuccess(listBean);
                        } else {
                            MToast.showToast(FuncDetailActivity.this, ParseJsonUtil.getStringByKey(s, "msg"));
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

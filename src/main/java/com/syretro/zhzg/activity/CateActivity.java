/*
 * Shows one dining place fetched by its id: jump starts the screen with the id, and loadData posts
 * it to the server and fills the views from the reply. Nothing is filled in until a successful
 * reply arrives.
 */
package com.syretro.zhzg.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.syretro.zhzg.R;
import com.syretro.zhzg.base.BaseActivity;
import com.syretro.zhzg.bean.CateBean;
import com.syretro.zhzg.util.Constants;
import com.syretro.zhzg.util.MCallBack;
import com.syretro.zhzg.util.MGlide;

import krt.wid.http.Result;
import krt.wid.util.MToast;

/**
 * 美食详情: the dining place's photo, name, address, phone and description.
 */
public class CateActivity extends BaseActivity {

    /**
     * The "id" extra is the only input the screen reads.
     */
    public static void jump(Context context, String id) {
        context.startActivity(new Intent(context, CateActivity.class).putExtra("id", id));
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_cate;
    }

    @Override
    public void initView() {
        setBlackFontStatusBarFullColor();
    }

    @Override
    public void loadData() {
        // Posts the id with fixed tag and appType values to the endpoint built by
        // Constants.getLyUrl.
        OkGo.<Result<CateBean>>post(Constants.getLyUrl("queryEnterpriceDetailsForData"))
                .params("id", getIntent().getStringExtra("id"))
                .params("tag", "krt007")
                .params("appType", "android")
                .execute(new MCallBack<Result<CateBean>>(this) {
                    @Override
                    public void onSuccess(Response<Result<CateBean>> response) {
                        CateBean bean = response.body().data;
                        // A non-zero code or missing data counts as failure: the server's message
                        // is toasted and the views keep their layout defaults.
                        if (response.body().code != 0 || bean == null) {
                            MToast.showToast(CateActivity.this, response.body().msg);
                            return;
                        }
                        // The placeholder shows while the picture loads. The address line then
                        // joins address and phone with two spaces, and the description is HTML
                        // rendered as styled text.
                        MGlide.LoadwithPlaceHolder(CateActivity.this, bean.getImg(), R.mipmap.default_big, (ImageView) findViewById(R.id.img));
                        ((TextView) findViewById(R.id.name)).setText(bean.getShName());
                        ((TextView) findViewById(R.id.address)).setText(bean.getAddress() + "  " + bean.getPhone());
                        ((TextView) findViewById(R.id.content)).setText(Html.fromHtml(bean.getDescription()));
                    }
                });
    }
}

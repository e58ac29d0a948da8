/*
 * Shows the media list of type 5 from getMediaList as a three-column grid. loadData installs a new
 * GridTagAdapter with the response data on success and shows the response message as a toast on
 * failure. Unlike the type 4 list, no empty view is set, so an empty result leaves the grid blank.
 * The back button closes the screen.
 */
package com.syretro.zhzg.ui;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.syretro.zhzg.R;
import com.syretro.zhzg.adapter.GridTagAdapter;
import com.syretro.zhzg.base.BaseActivity;
import com.syretro.zhzg.base.Constant;
import com.syretro.zhzg.bean.WeiXinBean;
import com.syretro.zhzg.util.MCallBack;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

import krt.wid.http.Result;
import krt.wid.util.MToast;

public class WeixinActivity extends BaseActivity {
    @BindView(R.id.web_rec)
    RecyclerView rec;

    @Override
    public int bindLayout() {
        return R.layout.activity_weixin;
    }


    @Override
    public void initView() {
        setBlackFontStatusBarFullColor();
        // Set up before loadData's response so the adapter can lay out three items per row.
        rec.setLayoutManager(new GridLayoutManager(this, 3));

    }

    @Override
    public void loadData() {
        OkGo.<Result<List<WeiXinBean>>>get(Constant.getUrl("getMediaList"))
                .params("type", 5)
                .execute(new MCallBack<Result<List<WeiXinBean>>>(this) {
                    @Override
                    public void onSuccess(Response<Result<List<WeiXinBean>>> response) {
                        if (response.isSuccessful()) {
                            // Every successful response replaces the adapter rather than adding to
                            // it.
                            GridTagAdapter adapter = new GridTagAdapter(response.body().data);
                            rec.setAdapter(adapter);
                        } else {
                            MToast.showToast(WeixinActivity.this, response.message());
                        }
                    }
                });
    }

    @OnClick({R.id.button_back})
    public void Back(View view) {
        finish();
    }
}

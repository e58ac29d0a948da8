/*
 * Shows the media list of type 4 from getMediaList as a three-column grid. initView sets up the
 * grid before any data arrives. loadData requests the list, and on success a fresh GridTagAdapter
 * is installed with an empty view reading "暂无内容" for an empty list. On failure the response
 * message appears as a toast. The back button closes the screen.
 */
package com.syretro.zhzg.ui;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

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

public class WeiboActivity extends BaseActivity {
    @BindView(R.id.web_rec)
    RecyclerView rec;
    @Override
    public int bindLayout() {
        return R.layout.activity_weibo;
    }


    @Override
    public void initView() {
        setBlackFontStatusBarFullColor();
        // The layout manager must be set before the adapter arrives in loadData.
        rec.setLayoutManager(new GridLayoutManager(this,3));

    }

    @Override
    public void loadData() {
        OkGo.<Result<List<WeiXinBean>>>get(Constant.getUrl("getMediaList"))
                .params("type",4)
                .execute(new MCallBack<Result<List<WeiXinBean>>>(this) {
                    @Override
                    public void onSuccess(Response<Result<List<WeiXinBean>>> response) {
                        if (response.isSuccessful()){
                            // Each successful load replaces the adapter with a new one built from
                            // the response data.
                            GridTagAdapter adapter = new GridTagAdapter(response.body().data);
                            rec.setAdapter(adapter);
                            View emptyView = LayoutInflater.from(WeiboActivity.this).inflate(R.layout.view_empty, null);
                            TextView txt_empty = emptyView.findViewById(R.id.empty_text);
                            txt_empty.setText("暂无内容");
                            // Attached after the adapter is set, so an empty list shows this view
                            // instead of a blank grid.
                            adapter.setEmptyView(emptyView);
                        }else {
                            // On failure the response's message is shown as a toast and the grid
                            // is left unchanged.
                            MToast.showToast(WeiboActivity.this, response.message());
                        }
                    }
                });
    }
    @OnClick({R.id.button_back})
    public void Back(View view){
        finish();
    }
}

/*
 * Hosts a MyWeb view that loads the url extra from the starting intent, and handles back presses
 * by moving through page history before closing. The file-chooser result comes back to
 * onActivityResult with request code 105 and is handed to the upload callback that MyWeb holds,
 * which is then cleared. ButterKnife binds only the title-bar views; myWeb is looked up in
 * initView, so the other methods depend on initView having run first.
 */
package com.syretro.zhzg.ui;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syretro.zhzg.R;
import com.syretro.zhzg.base.BaseActivity;
import com.syretro.zhzg.view.MyWeb;
import com.syretro.zhzg.view.X5WebView;

public class MediaWebActivity extends BaseActivity {


    @BindView(R.id.web_progress)
    ProgressBar webProgress;
    @BindView(R.id.web_title)
    TextView title;
    @BindView(R.id.title_bar)
    RelativeLayout bar;

    private MyWeb myWeb;

    @Override
    public void initView() {
        setBlackFontStatusBarFullColor();
        // The same url is given both to setMAIL_URL and to mloadurl.
        String url = getIntent().getStringExtra("url");
        myWeb = (MyWeb) findViewById(R.id.myWeb1);
        myWeb.setClickable(true);
        myWeb.setZoom(true);
        myWeb.setStartInNew(false);
        myWeb.setMAIL_URL(url);
        // getLxweb returns an array, and only its first X5WebView is used, here and in the back
        // handling.
        X5WebView web = myWeb.getLxweb()[0];
        web.setWebContentsDebuggingEnabled(false);
        myWeb.mloadurl(url);
        myWeb.getLxweb()[0].getSettings().setSavePassword(true);
    }

    /**
     * 表单上传（选择文件后的回调）
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // results stays null when the pick is cancelled or returns no data. A ClipData fills one
        // URI per item, but if a data string is also present it replaces them with a single URI.
        // For example, a three-item clip with a data string yields one URI.
        if (requestCode == 105) {
            Uri[] results = null;
            if (resultCode == RESULT_OK) {
                if (data == null) {
                } else {
                    String dataString = data.getDataString();
                    ClipData clipData = data.getClipData();
                    if (clipData != null) {
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            results[i] = item.getUri();
                        }
                    }
                    if (dataString != null)
                        results = new Uri[]{Uri.parse(dataString)};
                }
            }
            // The upload callback is always answered, with null if nothing was picked, and then
            // cleared.
            myWeb.getmUploadMessage().onReceiveValue(results);
            myWeb.setmUploadMessage(null);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The default key handling, which closes the activity, runs only when the page has no
        // history left.
        if (keyCode == KeyEvent.KEYCODE_BACK && myWeb.getLxweb()[0].canGoBack()) {  //表示按返回键 时的操作
            myWeb.getLxweb()[0].goBack();   //后退
            return false;    //已处理
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void loadData() {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_media_web;
    }

    /**
     * Matches the hardware back key: go back in page history while possible, otherwise finish.
     */
    @OnClick(R.id.button_back)
    public void goBack(View view) {
        if (myWeb.getLxweb()[0].canGoBack()) {
            myWeb.getLxweb()[0].goBack();
        } else {
            finish();
        }
    }

    /**
     * Closes the screen whatever page history remains.
     */
    @OnClick(R.id.button_exit)
    public void exit(View view) {
        finish();
    }
}

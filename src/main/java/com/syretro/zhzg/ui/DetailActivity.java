/*
 * An about screen that shows a fixed version label and three entries. The first opens the intro
 * page. The second opens a dialog with a QR code image; a long press on the image asks whether to
 * save it to external storage. The third asks for confirmation, then requests the CALL_PHONE
 * permission and places a call if it is granted. Click tells the entries apart by view id.
 */
package com.syretro.zhzg.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syretro.zhzg.R;
import com.syretro.zhzg.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;

import com.syretro.zhzg.util.MPermissions;
import krt.wid.util.MToast;

/**
 * 详情
 */
public class DetailActivity extends BaseActivity {

    @BindView(R.id.cache)
    TextView cache;

    @Override
    public int bindLayout() {
        return R.layout.activity_detail;
    }

    @Override
    public void initView() {
        setBlackFontStatusBarFullColor();
        // The version label is fixed in code rather than read from the package.
        cache.setText("智慧章贡 V4.8.4");
    }

    /**
     * Nothing is loaded; the screen is built entirely in initView.
     */
    @Override
    public void loadData() {

    }

    @OnClick(R.id.button_back)
    public void Back(View view){
        finish();
    }

    @OnClick({R.id.dtv1, R.id.dtv2, R.id.dtv3})
    public void Click(View view){
        switch (view.getId()) {
            case R.id.dtv1:
                startActivity(new Intent(this, DtStringActivity.class));
                break;
            case R.id.dtv2:
                // The QR dialog content is a single ImageView created in code, with no layout.
                ImageView view1 = new ImageView(this);
                view1.setImageResource(R.mipmap.wxewm);
                // Long-pressing the image asks before saving. Returning false leaves the long
                // press unconsumed.
                view1.setOnLongClickListener(v -> {
                    new AlertDialog.Builder(DetailActivity.this)
                            .setTitle("提示")
                            .setMessage("是否保存二维码至本地")
                            .setPositiveButton("确定", (dialog, which) -> {
                                // Creates the target directory if it is missing before the file is
                                // written.
                                File appDir = new File("/sdcard/智慧章贡/cache/");
                                if (!appDir.exists()) {
                                    appDir.mkdirs();
                                }
                                // The saved bitmap comes from R.drawable.wxewm, while the shown
                                // image uses R.mipmap.wxewm.
                                Bitmap image = ((BitmapDrawable) this.getResources().getDrawable(R.drawable.wxewm)).getBitmap();
                                // The file name is fixed, so each save overwrites the previous
                                // file.
                                File file = new File("/sdcard/智慧章贡/cache/", "zhzg_ewm" + ".png");
                                try {
                                    FileOutputStream fos = new FileOutputStream(file);
                                    // PNG is lossless, so the quality value 100 has no effect.
                                    image.compress(Bitmap.CompressFormat.PNG, 100, fos);
                                    fos.close();
                                    // Asks the media scanner to index the new file so gallery apps
                                    // can see it.
                                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                    intent.setData(Uri.fromFile(file));
                                    DetailActivity.this.sendBroadcast(intent);
                                    MToast.showToast(DetailActivity.this, "已保存至本地");
                                } catch (Exception e) {
                                    Log.e("TAG", "", e);
                                }
                                dialog.dismiss();
                            })
                            .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                            .show();
                    return false;
                });
                Dialog dialog = new Dialog(this, R.style.CustomDialog);
                dialog.setContentView(view1);
                Window window = dialog.getWindow();
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setGravity(Gravity.CENTER);
                window.setWindowAnimations(R.style.dialogWindowAnim);
                dialog.show();
                break;
            case R.id.dtv3:
                //电话
                new AlertDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage("您确定拨打0797-5550123吗？")
                        .setPositiveButton("确定", (dialogInterface, which) -> {
                            // The call starts only if CALL_PHONE is granted; a denial does
                            // nothing.
                            runOnUiThread(() -> MPermissions.getInstance().request(DetailActivity.this,
                                    new String[]{
                                            Manifest.permission.CALL_PHONE
                                    }, granted -> {
                                        if (granted) {
                                            // ACTION_CALL dials directly, without stopping at the
                                            // dialer screen.
                                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:0797-5550123"));
                                            startActivity(intent);
                                        }
                                    }));
                        })
                        .setNegativeButton("取消", (dialogInterface, which) -> dialogInterface.dismiss())
                        .show();
                break;
        }
    }
}

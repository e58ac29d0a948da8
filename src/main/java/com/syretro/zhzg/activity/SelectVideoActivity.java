/*
 * Lets the user pick a video from the gallery or record one, shows its thumbnail, and uploads both
 * the thumbnail and the video. Taps on the video image or the record button first request camera,
 * audio and storage permissions. They then open a choice dialog that leads either to Matisse, with
 * the result arriving in onActivityResult, or to RecordDialog, with the result arriving in
 * videoPathCall. Both paths end in setVidePath, which checks the size and stores the path and
 * thumbnail. The upload button starts two independent uploads that share one loading dialog.
 * finishVideo returns both server urls to the caller once both have arrived.
 */
package com.syretro.zhzg.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.syretro.zhzg.R;
import com.syretro.zhzg.base.BaseActivity;
import com.syretro.zhzg.util.ClassFileSizeUtil;
import com.syretro.zhzg.util.MGlideEngine;
import com.syretro.zhzg.view.Loading_view;
import com.syretro.zhzg.view.RecordDialog;
import com.syretro.zhzg.view.SelectCamerandVideoDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.functions.Consumer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import krt.wid.http.Result;
import krt.wid.inter.UploadCallBack;
import krt.wid.util.MTitle;
import krt.wid.util.MToast;
import krt.wid.util.MUpload;
import krt.wid.util.ParseJsonUtil;

public class SelectVideoActivity extends BaseActivity implements RecordDialog.VideoCall {
    @BindView(R.id.title)
    MTitle title;

    @BindView(R.id.video_img)
    ImageView videoImg;

    @BindView(R.id.thumb)
    ImageView thumb;

    @BindView(R.id.deletevideo)
    ImageView deletevideo;

    @BindView(R.id.record)
    ImageView record;

    @BindView(R.id.thum_frame)
    FrameLayout thumFrame;

    @BindView(R.id.playIv)
    ImageView playIv;

    @BindView(R.id.videoFrame)
    FrameLayout videoFrame;

    /**
     * Replaced with a new dialog on every permitted tap.
     */
    private SelectCamerandVideoDialog selectCamerandVideoDialog;

    /**
     * JPEG data written by compressImage for the thumbnail upload; set only when an upload starts.
     */
    private File thumFile;
    /**
     * Null until a video is chosen and again after delete; ThumbnailUtils may also return null,
     * and the upload button refuses while it is null.
     */
    private Bitmap thumBitmap;//缩略图
    /**
     * Local file path of the chosen video; null disables both play and upload.
     */
    private String path;//视频地址
    /**
     * Reset to empty at each upload start; finishVideo treats empty as not yet uploaded, so this
     * and thumUrl act as completion flags.
     */
    private String videoUrl = "";//上传视频服务器地址
    private String thumUrl = "";//上传缩略图服务器地址
    /**
     * Both values come from the intent extras; the token is sent as the "token" parameter, and the
     * url is the endpoint for both uploads.
     */
    private String uploadToken = "";
    private String uploadUrl = "";

    /**
     * Created once and reused across record taps; the callback is set again before every show.
     */
    private RecordDialog mRecordDialog;//视频录制对话框


    @Override
    public int bindLayout() {
        return R.layout.activity_selectvideo;
    }

    @Override
    public void loadData() {
    }

    @Override
    public void initView() {
        uploadUrl = getIntent().getStringExtra("uploadUrl");
        uploadToken = getIntent().getStringExtra("uploadToken");
        initVideoImgClick();
    }


    /**
     * 本地的视频点击
     */
    private void initVideoImgClick() {
        // One RxPermissions instance serves both buttons; ensure asks for all four permissions on
        // each click and emits true only when every one is granted.
        RxPermissions rxPermissions = new RxPermissions(this);
        RxView.clicks(videoImg)
                .compose(rxPermissions.ensure(Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE))
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            initVideo();
                        } else {
                            Toast.makeText(SelectVideoActivity.this, "您没有授权该权限，请在设置中打开授权!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
        // The record button behaves exactly like the video image: both open the same choice dialog
        // rather than the recorder directly.
        RxView.clicks(record)
                .compose(rxPermissions.ensure(Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE))
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            initVideo();
                        } else {
                            Toast.makeText(SelectVideoActivity.this, "您没有授权该权限，请在设置中打开授权!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void initVideo() {
        // Type 0 chooses from the gallery; any other value opens the recording dialog.
        selectCamerandVideoDialog = new SelectCamerandVideoDialog(this, new SelectCamerandVideoDialog.AddTipoffListener() {
            @Override
            public void tListener(int type) {
                if (type == 0) {
                    // Video only, a single item, no camera entry; the request code 10021 must
                    // match the one checked in onActivityResult.
                    Matisse.from(SelectVideoActivity.this)
                            .choose(MimeType.ofVideo())
                            .showSingleMediaType(true)//单类型模式下,单类型选择
                            .countable(false)
                            .isCrop(false)
                            .capture(false)//选择照片时，是否显示拍照
                            .theme(R.style.hfyMatisse)
                            .captureStrategy(new CaptureStrategy(true, "com.zhzg.fileprovider"))//参数1 true表示拍照存储在共有目录，false表示存储在私有目录；参数2与 AndroidManifest中authorities值相同
                            .maxSelectable(1)
                            .gridExpectedSize(240)
                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//竖屏显示
                            .imageEngine(new MGlideEngine())//图片加载引擎
                            .forResult(10021);
                } else {
                    if (mRecordDialog == null) {
                        mRecordDialog = new RecordDialog();
                    }
                    // The callback is set before show so the recorded path comes back through
                    // videoPathCall.
                    mRecordDialog.setCallBack(SelectVideoActivity.this);
                    mRecordDialog.show(getSupportFragmentManager(), "RecordDialog");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the current selection untouched; the first path is taken
        // because at most one item can be selected.
        if (requestCode == 10021 && resultCode == RESULT_OK) {
            Log.w("xzy", Matisse.obtainPathResult(data).get(0));
            setVidePath(Matisse.obtainPathResult(data).get(0));
        }
    }

    @OnClick({R.id.deletevideo, R.id.mback_bt, R.id.playIv, R.id.update_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.deletevideo:
                // The bitmap is recycled before its reference is dropped; path and bitmap both
                // return to null, which disables play and upload again, while thumFile and the
                // server urls are left as they are.
                if (thumBitmap != null) {
                    thumBitmap.recycle();
                }
                thumFrame.setVisibility(View.GONE);
                playIv.setVisibility(View.GONE);
                videoImg.setVisibility(View.VISIBLE);
                path = null;
                thumBitmap = null;
                break;
            case R.id.mback_bt:
                finish();
                break;
            case R.id.playIv:
                if (path != null) {
                    // Plays the local file in RecordVideoActivity with no "imgUrl", so no
                    // placeholder image is loaded.
                    startActivity(new Intent(this, RecordVideoActivity.class).putExtra("url", path));
                }
                break;
            case R.id.update_button:
                // Both the path and the thumbnail are required, so a video whose thumbnail could
                // not be made cannot be uploaded.
                if (thumBitmap == null || path == null) {
                    MToast.showToast(this, "请先本地选择或录制视频");
                    return;
                }
                uploadVideo();
                break;
        }
    }

    private void uploadVideo() {
        // Clearing both urls first makes finishVideo wait for this attempt's two callbacks rather
        // than reuse results from an earlier attempt.
        thumUrl = "";
        videoUrl = "";
        loading = new Loading_view(this, R.style.CustomDialog);
        loading.show();
        if (thumBitmap != null) {
            thumFile = compressImage(thumBitmap);
            // Thumbnail upload under dir "image"; the library's own dialog is turned off because
            // the activity's loading dialog is already showing.
            MUpload.newBuilder(this).addParam("token", uploadToken).addParam("dir", "image").setNeedCompress(true).setShowDialog(false).addFile("file", Arrays.asList(thumFile.getPath())).setUrl(uploadUrl).execute(new UploadCallBack<Result<String>>() {
                @Override
                public void onSuccess(Result<String> videoUrlUploadFileBeanResult) {
                    // A non-200 code only dismisses the dialog; the activity stays open, and
                    // finishVideo cannot complete without this url.
                    if (videoUrlUploadFileBeanResult.code == 200) {
                        thumUrl = videoUrlUploadFileBeanResult.data;
                        finishVideo();
                    } else {
                        loading.dismiss();
                    }
                }
            });
        }

        // The path passed the onClick check, but the file may be gone by now; then the dialog is
        // dismissed and only the thumbnail upload continues.
        if (path != null) {
            File file = new File(path);
            if (file.exists()) {
                List<String> file1 = new ArrayList<>();
                file1.add(file.getPath());
                // Video upload under dir "media", with no compression flag set.
                MUpload.newBuilder(this).addParam("token", uploadToken).addParam("dir", "media").addFile("file", file1).setUrl(uploadUrl).setShowDialog(false).execute(new UploadCallBack<Result<String>>() {
                    @Override
                    public void onSuccess(Result<String> videoUrlUploadFileBeanResult) {
                        if (videoUrlUploadFileBeanResult.code == 200) {
                            videoUrl = videoUrlUploadFileBeanResult.data;
                            finishVideo();
                        } else {
                            loading.dismiss();
                        }
                    }
                });

            } else {
                loading.dismiss();
            }
        }
    }

    private void finishVideo() {
        // Each successful upload calls this, and only the later of the two sees both urls
        // non-empty. For example, if the thumbnail finishes first, videoUrl is still empty and the
        // call returns; when the video then finishes, the result is set and the activity closes.
        if (!TextUtils.isEmpty(videoUrl) && !TextUtils.isEmpty(thumUrl)) {
            VideoInfo videoInfo = new VideoInfo();
            videoInfo.setImageurl(thumUrl);
            videoInfo.setVideourl(videoUrl);
            loading.dismiss();
            Intent intent = new Intent();
            // The caller receives the VideoInfo serialized by ParseJsonUtil under the "data"
            // extra.
            intent.putExtra("data", ParseJsonUtil.toJson(videoInfo));
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private void destroyThumeImage() {
        // Removes the compressed thumbnail file if one was written.
        if (thumFile != null && thumFile.exists()) {
            thumFile.delete();
        }
    }

    private void destroyVideo() {
        // With no selected video there is nothing to delete.
        if (path == null) return;
        File f = new File(path);
        if (f.exists()) {
            f.delete();
        }
    }

    /**
     * Shared by both uploads; a new dialog is created for each attempt and dismissed on completion
     * or on the first failure.
     */
    Loading_view loading;

    /**
     * RecordDialog hands the recorded file here, and it goes through the same size check as
     * gallery picks.
     */
    @Override
    public void videoPathCall(String path) {
        setVidePath(path);
    }

    private void setVidePath(String path) {
        File f = new File(path);
        long size = 0;
        try {
            // If the size cannot be read, size stays 0 and the file is accepted.
            size = ClassFileSizeUtil.getFileSize(f);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.w("hfydemo", "文件的大小：" + size);
        // 300 * 1024 * 1024 = 314,572,800 bytes; a larger file is rejected and any previous
        // selection is kept as it was.
        if (size > 300 * 1024 * 1024) {
            MToast.showToast(this, "文件大小超过300M，请重新选择");
            return;
        }
        this.path = path;
        thumFrame.setVisibility(View.VISIBLE);
        playIv.setVisibility(View.VISIBLE);
        videoImg.setVisibility(View.GONE);
        // The same bitmap is shown here and later compressed for the upload.
        thumBitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);
        thumb.setImageBitmap(thumBitmap);
    }

    /**
     * Encodes the bitmap as JPEG at quality 100, then lowers the quality by 10 per round while
     * length / 1024 exceeds 500. The loop therefore stops once the data is under 513,024 bytes:
     * for example, 700 KB at quality 100 triggers another encode at 90, then 80, and so on. The
     * bytes are written to a file and that File is returned.
     */
    public static File compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);//质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        int options = 100;
        int needSize = 500;
        while (baos.toByteArray().length / 1024 > needSize) { //循环判断如果压缩后图片是否大于500kb,大于继续压缩
            baos.reset();//重置baos即清空baos
            options -= 10;//每次都减少10
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            int l = baos.toByteArray().length;
        }
        // The target folder sits under external storage, named after the app, with an "image"
        // subfolder created on demand.
        File file = new File(Environment.getExternalStorageDirectory() + File.separator + AppUtils.getAppName() + "/image");
        if (!file.exists()) {
            file.mkdirs();
        }
        // The millisecond timestamp gives each call its own name unless two calls land in the same
        // millisecond.
        File targetFile = new File(file, System.currentTimeMillis() + ".png");
        // Write errors are only printed, and the File is returned either way, so it may be missing
        // or incomplete.
        try {
            FileOutputStream fos = new FileOutputStream(targetFile);
            try {
                fos.write(baos.toByteArray());
                fos.flush();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return targetFile;
    }

    /**
     * Holds the two server urls that finishVideo serializes into the activity result.
     */
    private class VideoInfo {
        private String imageurl;
        private String videourl;

        public String getImageurl() {
            return imageurl;
        }

        public void setImageurl(String imageurl) {
            this.imageurl = imageurl;
        }

        public String getVideourl() {
            return videourl;
        }

        public void setVideourl(String videourl) {
            this.videourl = videourl;
        }
    }
}

/*
 * Third step of the volunteer sign-up flow: the user attaches up to three certificate photos and
 * then submits the whole accumulated registration. Each image tap sets qufen to its slot and opens
 * the same permission-checked single-image picker as the previous step. The chosen path comes back
 * through onActivityResult to upLoad, whose callback fills that slot's url and fileurl. Submit
 * writes the three fileurl values into the VolunteerInfo held by SpUtil, saves it, and posts the
 * saved bean as JSON with the login token, moving to the finish screen only when the reply code is
 * 0.
 */
package com.syretro.zhzg.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
import com.syretro.zhzg.R;
import com.syretro.zhzg.base.BaseActivity;
import com.syretro.zhzg.bean.UploadBean;
import com.syretro.zhzg.bean.VolunteerInfo;
import com.syretro.zhzg.util.MCallBack;
import com.syretro.zhzg.util.MGlide;
import com.syretro.zhzg.util.MGlideEngine;
import com.syretro.zhzg.util.SpUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.ui.widget.CropImageView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import krt.wid.http.Result;
import krt.wid.inter.UploadCallBack;
import krt.wid.util.MToast;
import krt.wid.util.MUpload;
import krt.wid.util.ParseJsonUtil;

public class z_VolunTeerActivity03 extends BaseActivity implements View.OnClickListener {
    private static final int PHOTO_REQUEST_CAREMA = 1;
    private static final int PHOTO_REQUEST_GALLERY = 2;
    private static final int PHOTO_REQUEST_CUT = 3;
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    public static final int IMAGE_ITEM_ADD = -1;

    @BindView(R.id.zs_image1)
    ImageView zsImage1;
    @BindView(R.id.zs_image2)
    ImageView zsImage2;
    @BindView(R.id.zs_image3)
    ImageView zsImage3;
    @BindView(R.id.volunteer_zs1)
    EditText volunteerZs1;
    @BindView(R.id.volunteer_zs2)
    EditText volunteerZs2;
    @BindView(R.id.volunteer_zs3)
    EditText volunteerZs3;
    @BindView(R.id.volunteer03_submit)
    Button volunteer03Submit;
    SpUtil spUtil;
    VolunteerInfo volunteerInfo;
    /**
     * Selects the slot for the next upload: 1 and 2 pick the first two images, and any other
     * value, including the initial 0, picks the third.
     */
    int qufen;
    String path;
    String path1;
    String Path2;
    /**
     * url, url1 and url2 are the display addresses for zsImage1 to zsImage3, and fileurl to
     * fileurl2 are the addresses saved as certificates 1 to 3. Each stays empty until that slot's
     * upload completes, so an unused slot submits an empty certificate.
     */
    String url = "";
    String url1 = "";
    String url2 = "";
    String fileurl = "";
    String fileurl1 = "";
    String fileurl2 = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int bindLayout() {
        return R.layout.z_volunteer03_activity;
    }

    @Override
    public void initView() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this,R.color.black));
        spUtil = new SpUtil(this);
        // Loaded once here, after the previous step saved its fields, so the id card and card
        // images are already in this copy.
        volunteerInfo = spUtil.getVolunTeerBean();
        zsImage1.setOnClickListener(this);
        zsImage2.setOnClickListener(this);
        zsImage3.setOnClickListener(this);
        volunteer03Submit.setOnClickListener(this);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zs_image1:
                SelectPic();
                // qufen may be assigned after SelectPic because it is read only when the upload
                // callback fires, after the picker returns.
                qufen = 1;
                break;
            case R.id.zs_image2:
                SelectPic();
                qufen = 2;
                break;
            case R.id.zs_image3:
                SelectPic();
                qufen = 3;
                break;
            case R.id.volunteer03_submit:// activity跳转
                // Certificates take the fileurl values, not the display urls. The bean must be
                // saved first because the log line and request body are built from spUtil's stored
                // copy, not from volunteerInfo directly.
                volunteerInfo.setCertificate1(fileurl);
                volunteerInfo.setCertificate2(fileurl1);
                volunteerInfo.setCertificate3(fileurl2);
                spUtil.setVolunTeerBean(volunteerInfo);
                Log.w("volunteerInfo...", ParseJsonUtil.toJson(spUtil.getVolunTeerBean()));
                // The request sends the login bean's token as the accessToken header and the
                // stored VolunteerInfo as the JSON body. The code field of the reply is compared
                // as text: only "0" opens the finish screen, and otherwise the msg field is
                // toasted and the user stays here to retry.
                OkGo.<String>post("http://app.example:13908/time-bank/api/register")
                        .headers("accessToken", spUtil.getUserLoginBean().getToken())
                        .upJson(ParseJsonUtil.toJson(spUtil.getVolunTeerBean()))
                        .execute(new MCallBack<String>(this) {
                                     @Override
                                     public void onSuccess(Response<String> response) {
                                         if (ParseJsonUtil.getStringByKey(response.body().toString(), "code").equals("0")) {
                                             startActivity(new Intent(z_VolunTeerActivity03.this, z_finishVolunTeerActivity.class));
                                         } else {
                                             MToast.showToast(z_VolunTeerActivity03.this, ParseJsonUtil.getStringByKey(response.body().toString(), "msg"));
                                         }

                                     }
                                 }
                        );
                break;
        }
    }

    //选择图片
    private void SelectPic() {
        // A denied permission only shows a toast, so the picker, the upload and the image stay
        // untouched.
        new RxPermissions(this).request(Manifest.permission.READ_EXTERNAL_STORAGE).
                subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            // Same picker setup as the previous step: at most one image, camera
                            // capture through the FileProvider authority, and request code 105 to
                            // match onActivityResult.
                            Matisse.from(z_VolunTeerActivity03.this)
                                    .choose(MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.BMP, MimeType.WEBP))
                                    .countable(true)
                                    .capture(true)
                                    .isCrop(false)
                                    .cropStyle(CropImageView.Style.RECTANGLE)
                                    .captureStrategy(new CaptureStrategy(true, "com.zhzg.fileprovider"))
                                    .maxSelectable(1)
                                    .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                    .imageEngine(new MGlideEngine())
                                    .forResult(105);
                        } else {
                            Toast.makeText(z_VolunTeerActivity03.this, "您没有授权该权限，请在设置中打开授权!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick with code 105 uploads; stringList holds a single path because
        // maxSelectable is 1.
        if (requestCode == 105 && resultCode == RESULT_OK) {
            List<String> stringList = Matisse.obtainPathResult(data);
            upLoad(stringList.get(0));
        }
    }

    /**
     * Sends one file as multipart field img with dir=image. The callback writes getFileUrl into
     * the slot's display url and getUrl into its fileurl, then loads the image into that slot's
     * ImageView with the z_book placeholder. The slot is taken from qufen at callback time, so it
     * follows the last image tapped.
     */
    private void upLoad(String photoPath) {
        List<String> list = new ArrayList<>();
        list.add(photoPath);
        MUpload.newBuilder(this)
                .setUrl("http://app.example:13908/time-bank/system/file/appUploadMobile")
                .addParam("dir", "image")
                .addFile("img", list)
                .execute(new UploadCallBack<Result<UploadBean>>() {
                    @Override
                    public void onSuccess(Result<UploadBean> response) {
                        if (qufen == 1) {
                            url = response.data.getFileUrl();
                            fileurl = response.data.getUrl();
                            MGlide.LoadwithPlaceHolder(z_VolunTeerActivity03.this, url, R.mipmap.z_book, zsImage1);
                        } else if (qufen == 2) {
                            url1 = response.data.getFileUrl();
                            fileurl1 = response.data.getUrl();
                            MGlide.LoadwithPlaceHolder(z_VolunTeerActivity03.this, url1, R.mipmap.z_book, zsImage2);
                        } else {
                            url2 = response.data.getFileUrl();
                            fileurl2 = response.data.getUrl();
                            MGlide.LoadwithPlaceHolder(z_VolunTeerActivity03.this, url2, R.mipmap.z_book, zsImage3);
                        }
                    }
                });
    }
}

/*
 * Second step of the volunteer sign-up flow: the user enters an identity-card number and picks two
 * card photos, and each photo is uploaded as soon as it is chosen. Tapping a card image records
 * its slot in qufen, asks for storage read permission and opens a single-image picker. The picked
 * path comes back through onActivityResult to upLoad, whose callback fills that slot's url and
 * fileUrl pair and shows the image. Submit validates the number, copies it and both stored file
 * URLs into the shared VolunteerInfo kept by SpUtil, then opens the next step.
 */
package com.syretro.zhzg.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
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
import com.syretro.zhzg.util.MGlide;
import com.syretro.zhzg.util.MGlideEngine;
import com.syretro.zhzg.util.PersonNum;
import com.syretro.zhzg.util.SpUtil;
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

public class z_VolunTeerActivity02 extends BaseActivity implements View.OnClickListener {
    private static final int PHOTO_REQUEST_CAREMA = 1;
    private static final int PHOTO_REQUEST_GALLERY = 2;
    private static final int PHOTO_REQUEST_CUT = 3;
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    public static final int IMAGE_ITEM_ADD = -1;
    @BindView(R.id.person_number)
    EditText personNumber;
    @BindView(R.id.card1)
    ImageView card1;
    @BindView(R.id.card2)
    ImageView card2;
    @BindView(R.id.volunteer02_submit)
    Button volunteer02Submit;
    /**
     * spUtil loads and saves the VolunteerInfo that carries the form across the sign-up screens;
     * volunteerInfo is the in-memory copy edited here and written back on submit.
     */
    SpUtil spUtil;
    VolunteerInfo volunteerInfo;
    /**
     * Selects which card slot the next upload fills: 1 for card1, and any other value, including
     * the initial 0, for card2, as read in upLoad's callback.
     */
    int qufen = 0;
    /**
     * For each slot, url holds the address shown in the ImageView and fileUrl holds the address
     * saved into VolunteerInfo; both stay empty until an upload succeeds, so submitting without
     * photos saves empty strings.
     */
    String path = "", path1 = "", url = "", url1 = "", fileUrl = "", fileUrl1 = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
    @Override
    public int bindLayout() {
        return R.layout.z_volunteer02_activity;
    }

    @Override
    public void initView() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.black));
        spUtil = new SpUtil(this);
        // Reads the bean saved by the earlier step, so fields set there survive when this screen
        // adds its own.
        volunteerInfo = spUtil.getVolunTeerBean();
        volunteer02Submit.setOnClickListener(this);
        card1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectPic();
                // Setting qufen after SelectPic still works because the slot is read only in the
                // upload callback, which runs after the picker returns through onActivityResult.
                qufen = 1;
            }
        });

        card2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectPic();
                qufen = 2;
            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.volunteer02_submit:// activity跳转
                String str = personNumber.getText().toString();
                // The checks run in order, and the first one that fails shows its message and
                // returns without saving. Only a validate_effective result equal to one of the
                // four messages below blocks submission; any other result falls through to the
                // save.
                if (personNumber.getText().toString().equals("")) {
                    MToast.showToast(this, "身份证号不能为空");
                    return;
                } else if (!str.equals("") && PersonNum.validate_effective(str).equals("身份证长度必须为15或者18位！")) {
                    Toast.makeText(getApplicationContext(), "身份证长度必须为15或者18位！", Toast.LENGTH_SHORT).show();
                    return;
                } else if (!str.equals("") && PersonNum.validate_effective(str).equals("身份证日期验证无效！")) {
                    Toast.makeText(getApplicationContext(), "身份证日期验证无效！", Toast.LENGTH_SHORT).show();
                    return;
                } else if (!str.equals("") && PersonNum.validate_effective(str).equals("身份证地区编码错误!")) {
                    Toast.makeText(getApplicationContext(), "身份证地区编码错误!", Toast.LENGTH_SHORT).show();
                    return;
                } else if (!str.equals("") && PersonNum.validate_effective(str).equals("身份证最后一位校验码有误！")) {
                    Toast.makeText(getApplicationContext(), "身份证最后一位校验码有误！", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // The save must happen before startActivity because the next screen reads the
                    // bean in its initView.
                    volunteerInfo.setIdCard(personNumber.getText().toString());
                    volunteerInfo.setCertificate1Image1(fileUrl);
                    volunteerInfo.setCertificate1Image2(fileUrl1);
                    spUtil.setVolunTeerBean(volunteerInfo);
                    startActivity(new Intent(this, z_VolunTeerActivity03.class));
                    return;
                }
        }
    }
    //选择图片
    private void SelectPic() {
        // If READ_EXTERNAL_STORAGE is denied, the picker never opens and no upload follows.
        new RxPermissions(this).request(Manifest.permission.READ_EXTERNAL_STORAGE).
                subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            // maxSelectable(1) limits the result to one path, and capture(true)
                            // adds a camera option whose file goes through the FileProvider
                            // authority given to CaptureStrategy. Request code 105 must match the
                            // check in onActivityResult.
                            Matisse.from(z_VolunTeerActivity02.this)
                                    .choose(MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.BMP, MimeType.WEBP))
                                    .countable(true)
                                    .capture(true)
                                    .isCrop(false)
                                    .cropStyle(CropImageView.Style.RECTANGLE)
                                    .captureStrategy( new CaptureStrategy(true, "com.zhzg.fileprovider"))
                                    .maxSelectable(1)
                                    .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                    .imageEngine(new MGlideEngine())
                                    .forResult(105);
                        } else {
                            Toast.makeText(z_VolunTeerActivity02.this, "您没有授权该权限，请在设置中打开授权!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and other request codes are ignored; get(0) is the only selected image
        // because the picker allows one.
        if (requestCode == 105 && resultCode == RESULT_OK) {
            List<String> stringList = Matisse.obtainPathResult(data);
            upLoad(stringList.get(0));
        }
    }
    /**
     * Uploads one file as multipart field img with dir=image. On code 0, getFileUrl is displayed
     * with the slot's placeholder and getUrl is kept for submission; any other code toasts the
     * server message and leaves the slot unchanged.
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
                        if (response.code == 0) {
                            if (qufen == 1) {
                                url = response.data.getFileUrl();
                                fileUrl = response.data.getUrl();
                                MGlide.LoadwithPlaceHolder(z_VolunTeerActivity02.this, url, R.mipmap.person_zm, card1);
                            } else {
                                url1 = response.data.getFileUrl();
                                fileUrl1 = response.data.getUrl();
                                MGlide.LoadwithPlaceHolder(z_VolunTeerActivity02.this, url1, R.mipmap.person_fm, card2);
                            }
                        } else {
                            MToast.showToast(z_VolunTeerActivity02.this, response.msg);
                        }
                    }
                });
    }
}

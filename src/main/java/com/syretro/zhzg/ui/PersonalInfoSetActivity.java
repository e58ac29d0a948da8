/*
 * Shows and edits the logged-in user's profile. loadData copies the stored user record into a
 * PersonInfoParamBean and fills the fields, masking the name's first character and the ID number.
 * checkInfo copies edited text back into that bean, skipping text that still contains '*', and
 * uploadInfo posts the bean as JSON. Picking an avatar runs a permission request, a cropping
 * picker and an upload that changes the bean's photo only in memory. After a successful save the
 * stored user record is updated from the bean, an UPDATE_AP event is posted and the screen closes.
 */
package com.syretro.zhzg.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.syretro.zhzg.R;
import com.syretro.zhzg.base.BaseActivity;
import com.syretro.zhzg.bean.PersonInfoParamBean;
import com.syretro.zhzg.bean.ReturnBean;
import com.syretro.zhzg.event.MessageEvent;
import com.syretro.zhzg.util.MCallBack;
import com.syretro.zhzg.util.MGlideEngine;
import com.syretro.zhzg.util.StringUtils;
import com.syretro.zhzg.view.CircleImageView;
import com.syretro.zhzg.view.FocusEditText;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.ui.widget.CropImageView;

import java.io.File;
import java.util.List;

import krt.wid.http.Result;
import krt.wid.util.MToast;
import krt.wid.util.ParseJsonUtil;

import org.greenrobot.eventbus.EventBus;

public class PersonalInfoSetActivity extends BaseActivity {


    @BindView(R.id.info_name)
    FocusEditText name;
    @BindView(R.id.info_ncname)
    FocusEditText ncname;
    @BindView(R.id.info_sgin)
    FocusEditText sgin;
    @BindView(R.id.info_age)
    FocusEditText age;
    @BindView(R.id.info_ided)
    FocusEditText ided;
    @BindView(R.id.info_job)
    FocusEditText job;
    @BindView(R.id.info_ico)
    CircleImageView imageView;



    @BindView(R.id.info_male)
    RadioButton male;
    @BindView(R.id.info_female)
    RadioButton female;

    /**
     * Working copy of the profile shared by every handler. Sex and photo are written to it on
     * click or upload, but the text fields only when checkInfo runs.
     */
    PersonInfoParamBean bean;
    @Override
    public int bindLayout() {
        return R.layout.activity_personal_info_set;
    }

    @Override
    public void initView() {
        setBlackFontStatusBarFullColor();
        // Puts initial focus on the avatar view rather than on the first edit field.
        imageView.requestFocus();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void loadData() {
        // A null result is treated as an expired login: the login flag is cleared, the login
        // screen is opened and this one closes. The early return keeps the fields from being
        // filled from a missing bean.
        bean= PersonInfoParamBean.convertByReturnBean(spUtil.getUserBean());
        if(bean==null){
            MToast.showToast(this,"你的登录信息已过期，请重新登录");
            spUtil.setIsLogin(false);
            startActivity(new Intent(this,LoginActivity.class));
            finish();
            return;
        }
        Glide.with(this)
                .load(bean.getPhoto())
                .error(R.mipmap.p5_01)
                .fallback(R.mipmap.p5_01)
                .placeholder(R.mipmap.p5_01)
                .fitCenter()
                .into(imageView);
        // Mask the first character of the name
        if(bean.getName().length()>=2){
            // For example "Alice" is shown as "*lice". Because the text now holds '*', checkInfo
            // keeps the stored name unless the user types one without it.
            name.setText("*"+bean.getName().substring(1));

        }else {
            name.setText(bean.getName());
        }
        // checkInfo relies on this shown text containing '*' to tell it apart from a newly typed
        // number.
        ided.setText(StringUtils.desensitizedIdNumber(bean.getIdden()));
        ncname.setText(bean.getNc_name());
        sgin.setText(bean.getSign());
        age.setText(bean.getAge());
        job.setText(bean.getJob());
        // Only these two values check a button; any other value leaves both unchecked.
        if(bean.getSex().equals("男")){
            male.setChecked(true);
        }else  if(bean.getSex().equals("女")){
            female.setChecked(true);
        }
    }
    @OnClick({R.id.info_male,R.id.info_female})
    public void onRadioButtonClick(View view){
        // Writes the choice straight into the bean, so it is sent on save without passing through
        // checkInfo.
        switch (view.getId()){
            case R.id.info_male:
                bean.setSex("男");
                break;
            case R.id.info_female:
                bean.setSex("女");
                break;
        }
    }


    @OnClick({R.id.button_back,R.id.button_save,R.id.info_ico})
    public void doTransaction(View view){
        switch (view.getId()){
            case R.id.button_back:
                finish();
                break;
            case R.id.button_save:
               uploadInfo();
                break;

            case R.id.info_ico:
                choosePhoto();
                break;
            default: break;
        }
    }

    private void uploadInfo(){
        if(checkInfo()){
            // The token goes both into the JSON body and into the accessToken header.
            bean.setToken(spUtil.getToken());
            OkGo.<Result<String>>post("https://api.example/zhsqapp/apiAjax/userAjax!userEdit.do")
                    .headers("accessToken",spUtil.getToken())
                    .upJson(ParseJsonUtil.toJson(bean))
                    .execute(new MCallBack<Result<String>>(this) {
                        @Override
                        public void onSuccess(Response<Result<String>> response) {
                            // Success needs both code 0 and a data value other than "error";
                            // anything else only shows a failure toast and leaves the screen open.
                            if(response.body().code==0&&!response.body().data.equals("error")){
                                ToastUtils.showShort("修改成功");
                                // Copies the saved fields onto the stored user record, with the
                                // photo stored as grurl. An uploaded avatar is therefore persisted
                                // only here, after a successful save.
                                ReturnBean bean1=spUtil.getUserBean();
                                bean1.setName(bean.getName());
                                bean1.setNc_name(bean.getNc_name());
                                bean1.setAge(bean.getAge());
                                bean1.setAddress(bean.getAddress());
                                bean1.setJob(bean.getJob());
                                bean1.setIdden(bean.getIdden());
                                bean1.setSex(bean.getSex());
                                bean1.setSign(bean.getSign());
                                bean1.setGrurl(bean.getPhoto());
                                spUtil.setUserBean(bean1);
                                EventBus.getDefault().post(new MessageEvent(MessageEvent.UPDATE_AP));
                                finish();
                            }else {
                                MToast.showToast(PersonalInfoSetActivity.this,"保存失败");
                            }
                        }
                    });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Copies the text fields into the bean and returns whether saving may go ahead; the ID check
     * is the only one that can fail.
     */
    private boolean checkInfo(){
        // Masked values are left as they were
        String sIded=ided.getText().toString();
        // An ID containing '*' is the untouched masked value, so the bean keeps its stored number.
        // An empty ID passes and is stored as empty; a non-empty one must pass
        // StringUtils.judgeIdCard.
        if(!sIded.contains("*")){
            if(!StringUtils.judgeIdCard(sIded)&&!TextUtils.isEmpty(sIded)){
                MToast.showToast(this,"身份证格式不正确");
                return false;
            }else {
                bean.setIdden(sIded);
            }
        }
        String sName=name.getText().toString();
        if(!sName.contains("*")){
            bean.setName(name.getText().toString());
        }

        // These fields have no masking or checks and are copied as typed, empty included.
        bean.setSign(sgin.getText().toString());
        bean.setAge(age.getText().toString());
        bean.setNc_name(ncname.getText().toString());
        bean.setJob(job.getText().toString());
        return true;

    }



    @SuppressLint("CheckResult")
    private void choosePhoto() {
        // If READ_EXTERNAL_STORAGE is refused, nothing happens and no message is shown.
        new RxPermissions(PersonalInfoSetActivity.this)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        // Opens the picker for one JPEG, PNG, BMP or WEBP image, with camera
                        // capture through the com.zhzg.fileprovider authority, a circular 400 by
                        // 400 crop and portrait orientation. The result comes back under request
                        // code 105.
                        Matisse.from(PersonalInfoSetActivity.this)
                                .choose(
                                        MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.BMP, MimeType.WEBP)
                                )
                                .countable(true)
                                .capture(true)
                                .isCrop(true)
                                .cropStyle(CropImageView.Style.CIRCLE)
                                .captureStrategy(
                                        new CaptureStrategy(true, "com.zhzg.fileprovider"))
                                .maxSelectable(1)
                                .cropOutPutX(400)
                                .cropOutPutY(400)
                                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                .imageEngine(new MGlideEngine())
                                .forResult(105);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick does nothing.
        if(requestCode==105&&resultCode==RESULT_OK){
            // maxSelectable(1) limits the result to one path, so only the first is uploaded.
            List<String> urls = Matisse.obtainPathResult(data);
            uploadPhoto(urls.get(0));
        }
    }

    private  void uploadPhoto(String imgpath){
        File file=new File(imgpath);
        // Sends the file as multipart field img with dir=image; the avatar on screen changes only
        // after the server answers.
        OkGo.<PhotoResult>post("https://api.example/MyTest/aipai/file!upload2")
                .headers("token",spUtil.getToken())
                .params("dir","image")
                .params("img",file)
                .execute(new MCallBack<PhotoResult>(this){
                    @Override
                    public void onSuccess(Response<PhotoResult> response) {
                        // An error value of "0" marks success. The returned url is appended to the
                        // upload base path to form the photo address kept in the bean.
                        if(response.body().getError().equals("0")){
                            bean.setPhoto("https://api.example/MyTest/upload/"+response.body().getUrl());
                            Glide.with(PersonalInfoSetActivity.this)
                                    .load(bean.getPhoto())
                                    .error(R.mipmap.p5_01)
                                    .fallback(R.mipmap.p5_01)
                                    .placeholder(R.mipmap.p5_01)
                                    .fitCenter()
                                    .into(imageView);
                        }else {
                            // On failure the response message is shown and the bean's photo stays
                            // as it was.
                            MToast.showToast(PersonalInfoSetActivity.this,response.message());
                        }

                    }
                });
    }

    /**
     * Response body of the avatar upload: error is "0" on success and url is the server-side path
     * of the stored file.
     */
    public class PhotoResult{

        String error;

        public String getError() {
            return error;
        }

        public void setError(String error) {
            this.error = error;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        String url;

    }
}

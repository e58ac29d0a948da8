/*
 * Collects a phone number and password, sends them in one GET request and, when the reply reports
 * success with non-null data, stores the returned user fields and tokens before opening
 * MainActivity. Other buttons open registration or password recovery, toggle password visibility,
 * or close the screen. LoginActivity_ViewBinding assigns the view fields and routes each click to
 * the annotated methods, so the layout returned by bindLayout must contain every bound id.
 */
package com.syretro.zhzg.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.syretro.zhzg.MainActivity;
import com.syretro.zhzg.R;
import com.syretro.zhzg.base.BaseActivity;
import com.syretro.zhzg.base.Constant;
import com.syretro.zhzg.bean.ReLoginBean;
import com.syretro.zhzg.bean.ReturnBean;
import com.syretro.zhzg.event.MessageEvent;
import com.syretro.zhzg.util.MCallBack;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import krt.wid.http.Result;
import krt.wid.util.MToast;
import krt.wid.util.ParseJsonUtil;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity {


    @BindView(R.id.login_phone)
    EditText name;

    @BindView(R.id.login_pwd)
    EditText pwd;


    /**
     * Starts false, so the first press of showpwd reveals the password.
     */
    boolean isshow = false;

    @BindView(R.id.showpwd)
    ImageButton showpwd;


    @OnClick(R.id.ent_register)
    public void toRegister(View view) {
        startActivity(new Intent(this,RegisterActivity.class));
    }

    @OnClick(R.id.ent_findPwd)
    public void toFindPwd(View view) {
        startActivity(new Intent(this,FindPwdActivity.class));
    }

    /**
     * Swaps both the transformation method and the button icon, then flips isshow. For example,
     * with isshow false a press switches to plain text and sets isshow to true, and the next press
     * masks it again.
     */
    @OnClick({R.id.showpwd})
    public void onClick(View view) {
            if (isshow) {
                ((ImageButton) view).setImageResource(R.mipmap.p_05);
                pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                ((ImageButton) view).setImageResource(R.mipmap.p_04);
                pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
            isshow = !isshow;
            //修改指针到最后一位
            Editable editable = pwd.getText();
            pwd.setSelection(editable.toString().length());
    }



    /**
     * Empty fields are checked in order, phone then password, and each check returns after its
     * toast, so one press shows at most one prompt.
     */
    @OnClick(R.id.login_submit)
    public void onSubmit(View view) {
        String user = name.getText().toString();
        String psw = pwd.getText().toString();

        if (user.isEmpty()) {
            MToast.showToast(this, "请输入你的手机号");
            return;
        }
        if (psw.isEmpty()) {
            MToast.showToast(this, "请输入密码");
            return;
        }
        // The typed values are concatenated unchanged and passed through Constant.getBase64, and
        // that result becomes the entire query part of the request URL.
        String params = "username="+user+"&password="+psw;
        String base = Constant.getBase64(params);

        OkGo.<Result<ReturnBean>>get("https://portal.example/app/apiAjax/userAjax!login.do?"+base).execute(new MCallBack<Result<ReturnBean>>(this) {
            @Override
            public void onSuccess(Response<Result<ReturnBean>> response) {
                Result<ReturnBean> re = response.body();
                    // Data is stored only when the result reports success and its data does not
                    // serialise to the JSON literal null. Otherwise the screen stays open and only
                    // the message toast below appears.
                    if (re.isSuccess() && !ParseJsonUtil.toJson(response.body().data).equals("null")) {
                        // Phone and token also go into the default SPUtils store under the keys
                        // username and mToken, apart from the spUtil copies.
                        SPUtils.getInstance().put("username", re.data.getPhone());
                        SPUtils.getInstance().put("mToken",  re.data.getToken());
                        spUtil.setUserLoginBean(re.data);

                        spUtil.setToken( re.data.getToken());
                        spUtil.setRefreshToken( re.data.getRefreshToken());
                        // ReLoginBean holds only a subset of the returned fields and is saved next
                        // to the full user bean.
                        ReLoginBean bean = new ReLoginBean();
                        bean.setToken(  re.data.getToken());
                        bean.setId( re.data.getId());
                        bean.setName( re.data.getName());
                        bean.setPhone( re.data.getPhone());
                        bean.setIdden( re.data.getIdden());
                        bean.setGrurl( re.data.getGrurl());
                        bean.setNc_name( re.data.getNc_name());
                        spUtil.setUserBean(response.body().data);
                        spUtil.setReLoginBean(bean);
                        spUtil.setIsLogin(true);
                        // Both events reach any registered EventBus subscribers before
                        // MainActivity starts and this screen finishes.
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.RELOAD_AP));
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.RELOAD_CX));

                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                // Runs for every response handled here, after a stored login as well as after a
                // rejected one.
                MToast.showToast(LoginActivity.this, re.msg);

            }
        });
    }


    @Override
    public void initView() {

    }



    @Override
    public void loadData() {

    }

    @OnClick(R.id.button_back)
    public void Back(View view){
        finish();

    }

    /**
     * Every id that the binding class looks up must exist in this layout.
     */
    @Override
    public int bindLayout() {
        return R.layout.fragment_login;
    }

}

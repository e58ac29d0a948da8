/*
 * Resets a password using a phone number, an image captcha and an SMS code. Tapping the code label
 * with an 11-character phone opens a reusable dialog and calls getYzm(), which stores the captcha
 * uuid and shows its image. Submitting the dialog sends the phone, the uuid and the typed captcha;
 * on code 0 a 60-second countdown starts on the label. doRegister then checks the phone length,
 * the password pattern and the SMS code before calling updPwd, and opens LoginActivity on success.
 * s_edie_name, uuid, yzmimg, dialog and timer are shared between these callbacks.
 */
package com.syretro.zhzg.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.CountDownTimer;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syretro.zhzg.R;
import com.syretro.zhzg.base.BaseActivity;
import com.syretro.zhzg.base.Constant;
import com.syretro.zhzg.bean.YzmBean;
import com.syretro.zhzg.util.MCallBack;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.regex.Pattern;

import krt.wid.http.Result;
import krt.wid.util.MToast;

public class FindPwdActivity extends BaseActivity {
    @BindView(R.id.find_phone)
    EditText name;
    @BindView(R.id.find_pwd)
    EditText pwd;
    @BindView(R.id.ent_getcode)
    TextView mCode;
    //弹出的对话框
    AlertDialog dialog;

    @BindView(R.id.find_code)
    EditText code;
    /**
     * True while the password field shows plain text; it starts false.
     */
    boolean isshow;
    /**
     * A uuid arrives with each captcha image and is sent with the typed captcha, so only the
     * latest getYzm result counts.
     */
    String yzmdata,uuid;
    int yzmcode;
    String str;
    ImageView yzmimg;
    /**
     * Countdown shown on the code label; onDestroy cancels it so it stops ticking once the screen
     * is gone.
     */
    private CountDownTimer timer;
    private String s_edie_name,s_edie_pasw,s_edie_yzm;

    @Override
    public int bindLayout() {
        return R.layout.fragment_findpwd;
    }

    @Override
    public void initView() {

    }

    @Override
    public void loadData() {

    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @OnClick(R.id.doRegister)
    public void doRegister(View view) {
        // The phone check is on length alone, so any 11 characters pass. The password must then
        // match isNumeric and the SMS code must be non-empty, and each failure shows its own
        // toast.
        s_edie_name = name.getText().toString();
        s_edie_pasw = pwd.getText().toString();
        s_edie_yzm = code.getText().toString();
        //当手机号等于11位并且密码格式正确时
        if (s_edie_name.length() == 11) {
            if (isNumeric(s_edie_pasw)) {
                if (s_edie_yzm.isEmpty()) {
                    MToast.showToast(this, "请输入短信验证码");
                }else {
                    // The phone, the new password and the SMS code go through Constant.getBase64
                    // as one query string.
                    OkGo.<Result>get("https://www.service-host.example/zhsqapp/apiAjax/userAjax!updPwd.do?" + Constant.getBase64("username=" + s_edie_name + "&password=" + s_edie_pasw+"&yzm="+s_edie_yzm))
                            .execute(new MCallBack<Result>(this) {
                                @Override
                                public void onSuccess(final Response<Result> response) {
                                    // Code 0 opens LoginActivity and finishes this screen; the
                                    // server message is shown in every case.
                                    if (response.body().code == 0) {
                                        startActivity(new Intent(FindPwdActivity.this, LoginActivity.class));
                                        finish();
                                    }
                                    MToast.showToast(FindPwdActivity.this, response.body().msg);
                                }
                            });
                }
            } else {
                MToast.showToast(this, "密码至少包含6-20位的字母和数字或特殊字符两种组成");
            }
        } else {
            MToast.showToast(this, "请输入正确的11位手机号码");
        }
    }


    /**
     * 判断密码格式是否正确
     */
    public boolean isNumeric(String str) {
        // Matches a whole string of 6 to 20 characters with no whitespace that is not made only of
        // characters from U+4E00 to U+9FA5, only digits, only ASCII letters, or only other
        // symbols. Examples: "abc123" passes; "123456", "abcdefg" and "abc 123" fail.
        Pattern pattern = Pattern.compile("(?!.*\\s)(?!^[\\u4e00-\\u9fa5]+$)(?!^[0-9]+$)(?!^[A-Za-z]+$)(?!^[^A-Za-z0-9]+$)^.{6,20}");
        return pattern.matcher(str).matches();
    }

    /**
     * isEmpty
     */
    private static boolean isNullEmptyBlank(String str) {
        // True for null, empty or whitespace-only text.
        return str == null || "".equals(str) || "".equals(str.trim());
    }



    @OnClick(R.id.ent_getcode)
    public void getCode(View view) {
        s_edie_name = name.getText().toString();
        // The same 11-character length rule as doRegister; s_edie_name set here is also what
        // getYzm and sendMsg send.
        if (s_edie_name.length() == 11){
            if (dialog == null) {
                dialog = new AlertDialog.Builder(this).create();
                dialog.setView(LayoutInflater.from(this).inflate(R.layout.alert_dialog, null));
                dialog.show();

                //window.setContentView 必须用setContentView要在show后面才起作用
                dialog.getWindow().setContentView(R.layout.alert_dialog);

                final TextView addButton = (TextView) dialog.findViewById(R.id.btn_add);
                final TextView cancelButton = (TextView) dialog.findViewById(R.id.btn_cancel);
                final EditText etContent = (EditText) dialog.findViewById(R.id.et_content);
                // Tapping the captcha image fetches a new one, which replaces uuid.
                yzmimg = dialog.findViewById(R.id.yzm);
                yzmimg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getYzm();
                    }
                });
                //调用添加方法

                addButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // A blank entry shows an error on the input and sends nothing.
                        str = etContent.getText().toString();
                        if (isNullEmptyBlank(str)){
                            etContent.setError("验证码不能为空");
                            return;
                        }
                        // Sends the phone, the uuid of the current captcha and the typed text; the
                        // server message is always shown.
                        OkGo.<Result>get("https://www.service-host.example/zhsqapp/apiAjax/userAjax!sendMsg.do?" + Constant.getBase64("phone=" + s_edie_name + "&uuid=" + uuid + "&code=" + str)).execute(new MCallBack<Result>(FindPwdActivity.this) {
                            @Override
                            public void onSuccess(Response<Result> response) {
                                MToast.showToast(FindPwdActivity.this, response.body().msg);
                                yzmcode = response.body().code;
                                if (yzmcode == 0) {
                                    // 60050 ms is used rather than 60000 so the first tick, taken
                                    // just after start, still reads 60: 60049 / 1000 = 60, whereas
                                    // 59999 / 1000 would give 59.
                                    timer = new CountDownTimer(60050, 1000) {
                                        @Override
                                        public void onTick(long millisUntilFinished) {
                                            // Each tick also keeps the label unclickable; the try
                                            // blocks discard any exception raised while updating
                                            // the label.
                                            try {
                                                mCode.setText(" " + (millisUntilFinished / 1000) + " 秒");
                                                mCode.setClickable(false);
                                            } catch (Exception e) {
                                            }
                                        }
                                        @Override
                                        public void onFinish() {
                                            try {
                                                // Puts back the original text and makes the label
                                                // clickable again.
                                                mCode.setText("获取验证码");
                                                mCode.setClickable(true);
                                            } catch (Exception e) {
                                            }
                                        }
                                    }.start();
                                    dialog.dismiss();
                                } else {
                                    // On failure the dialog closes and its input is cleared; the
                                    // next getCode tap shows it again and loads a new captcha.
                                    dialog.dismiss();
                                    etContent.setText("");
                                }

                            }
                        });

                    }

                });
                //取消按钮


                cancelButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Cancel only closes the dialog and clears the input; the dialog object is
                        // kept for reuse.
                        dialog.dismiss();
                        etContent.setText("");
                    }

                });
            } else {
                dialog.show();
            }
            getYzm();
        }else {
            MToast.showToast(this,"请输入正确的11位手机号码");
        }
    }

    @OnClick(R.id.showpwd)
    public void onClick(View v) {
        // isshow true means the text is currently visible, so this branch masks it. The flag then
        // flips, and the cursor is put back at the end of the text.
        if (isshow) {
            ((ImageButton) v).setImageResource(R.mipmap.p_05);
            pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            ((ImageButton) v).setImageResource(R.mipmap.p_04);
            pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        isshow = !isshow;
        pwd.setSelection(pwd.getText().toString().length());
    }

    @OnClick(R.id.button_back)
    public void Back(View v) {
        finish();
    }

    private void getYzm(){


        // Asks for a captcha tied to s_edie_name, so getCode must have set it first.
        OkGo.<Result<YzmBean>>post("https://www.service-host.example/zhsqapp/apiAjax/userAjax!sendNumberCaptcha.do?"+ Constant.getBase64("phone="+s_edie_name))//post
                .execute(new MCallBack<Result<YzmBean>>(this) {
                    @Override
                    public void onSuccess(Response<Result<YzmBean>> response) {
                        // Stores the uuid that the next sendMsg request sends along with the typed
                        // captcha.
                        uuid = response.body().data.getUuid();
                        yzmdata =  response.body().data.getImg();

                        Log.e("yzmdata: ",""+String.valueOf(response.body().data));

                        // The image string is split on commas, and the second piece is decoded as
                        // Base64 image data.
                        yzmimg.setImageBitmap(stringtoBitmap( yzmdata.split(",")[1]));
                    }

                });
    }

    /**
     * 字符串转换成Bitmap类型
     */
    public static Bitmap stringtoBitmap(String string) {
        //将字符串转换成Bitmap类型
        Bitmap bitmap = null;
        // Any exception, such as bad Base64, is printed and null is returned; BitmapFactory also
        // returns null for bytes it cannot decode.
        try {
            byte[] bitmapArray;
            bitmapArray = Base64.decode(string, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0,
                    bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}

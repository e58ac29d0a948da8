/*
 * Handles sign-up with a phone number and a code. getCode checks the number and opens a captcha
 * dialog, built once and then reused, whose image comes from getYzm. Confirming the typed captcha
 * sends the phone, the captcha and the uuid that came with the image to the server. On server code
 * 0, a 60-second countdown locks the get-code button. doRegister checks the agreement box, the
 * number's length, the password pattern and the entered code, then submits the registration and,
 * on code 200, opens LoginActivity. Server messages appear as toasts.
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
import android.view.Window;
import android.widget.CheckBox;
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

public class RegisterActivity extends BaseActivity {
    @BindView(R.id.reg_phone)
    EditText name;
    @BindView(R.id.reg_pwd)
    EditText pwd;
    @BindView(R.id.reg_code)
    EditText code;
    @BindView(R.id.check_view)
    CheckBox check_view;
    @BindView(R.id.ent_getcode)
    TextView mCode;

    boolean isshow;  //密码是否显示

    /**
     * Copies of the inputs from the last click. The phone copy is also read by getYzm and by the
     * captcha confirm request.
     */
    private String s_edie_name,s_edie_pasw,s_edie_yzm;

    /**
     * A new timer is made after each successful code request, and onDestroy cancels it so no tick
     * runs after the screen is gone.
     */
    private CountDownTimer timer;

    //获取验证码模块
    TextView mAdd,mCancel;
    /**
     * These dialog views are looked up once, when getCode first builds the dialog, and reused
     * afterwards.
     */
    EditText editText;
    AlertDialog dialog;
    ImageView yzmimg;

    String str;

    String yzmdata;
    /**
     * Set by getYzm from the captcha response and sent back with the typed captcha, so each
     * captcha answer is tied to the image it came with.
     */
    String uuid;
    int yzmcode;

    @Override
    public void initView() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_register;
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    //注册
    @OnClick(R.id.doRegister)
    public void doRegister(View view) {
        // Nothing is validated or sent until the agreement box is ticked.
        if(!check_view.isChecked()){
            MToast.showToast(this,"请先阅读《智慧章贡用户服务协议》后再执行操作！");
            return;
        }
        s_edie_name = name.getText().toString();
        s_edie_pasw = pwd.getText().toString();
        s_edie_yzm = code.getText().toString();
        // Only the length is checked here. The checks run in order, and only the first failing one
        // shows its message.
        if (s_edie_name.length() != 11) {
            MToast.showToast(this,"请输入正确的11位手机号");
        } else if (!isNumeric(s_edie_pasw)) {
            MToast.showToast(this,"密码至少包含6-20位的字母和数字或特殊字符两种组成");
        } else if (s_edie_yzm.isEmpty()) {
            MToast.showToast(this,"请输入短信验证码");
        } else {
            // The form fields are joined into one query string, passed through Constant.getBase64
            // and appended to the endpoint. The other name fields go as empty values.
            OkGo.get("https://portal.example/zhsqapp/apiAjax/userAjax!reg.do?"+Constant.getBase64("username="+s_edie_name+"&password="+s_edie_pasw+"&name=&nc_name=&remark=&yzm="+s_edie_yzm)).execute(new MCallBack<Result>(this) {
                @Override
                public void onSuccess(Response<Result> response) {
                    if (response.body().code == 200) {
                        startActivity(new Intent(RegisterActivity.this, LoginActivity.class));
                        finish();
                    }
                    // The server message is shown whether or not the code was 200.
                    MToast.showToast(RegisterActivity.this,response.body().msg);
                }
            });
        }
    }

    public boolean isNumeric(String password) {
        //密码至少包含6-20位的字母和数字或特殊字符两种组成
        String regex = "(?!.*\\s)(?!^[\\u4e00-\\u9fa5]+$)(?!^[0-9]+$)(?!^[A-Za-z]+$)(?!^[^A-Za-z0-9]+$)^.{6,20}";
        return Pattern.compile(regex).matcher(password).matches();
    }

    //获取验证码
    @OnClick(R.id.ent_getcode)
    public void getCode(View view) {
        s_edie_name = name.getText().toString();
        if (s_edie_name.length() != 11) {
            MToast.showToast(this,"请输入正确的11位手机号");
        } else {
            // The first call builds the dialog and wires its buttons; later calls only show it
            // again.
            if(dialog == null){
                dialog = new AlertDialog.Builder(RegisterActivity.this).create();
                View view1 = LayoutInflater.from(RegisterActivity.this).inflate(R.layout.alert_dialog,null);
                dialog.setView(view1);
                dialog.show();
                // The views are looked up after setContentView, so they are found in the layout
                // just set on the window.
                Window window = dialog.getWindow();
                window.setContentView(R.layout.alert_dialog);
                mAdd= (TextView) dialog.findViewById(R.id.btn_add);
                mCancel= (TextView) dialog.findViewById(R.id.btn_cancel);
                editText= (EditText) dialog.findViewById(R.id.et_content);
                yzmimg = (ImageView) dialog.findViewById(R.id.yzm);
                // Tapping the image fetches a new captcha.
                yzmimg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getYzm();
                    }
                });


                mAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        str = editText.getText().toString();
                        // A null, empty or whitespace-only entry is rejected before any request.
                        if (isNullEmptyBlank(str)) {
                            editText.setError("验证码不能为空");
                            return;
                        }

                        OkGo.get("https://portal.example/zhsqapp/apiAjax/userAjax!sendMsg.do?"+Constant.getBase64("phone="+s_edie_name+"&uuid="+uuid+"&code="+str)).execute(new MCallBack<Result>(RegisterActivity.this) {
                            @Override
                            public void onSuccess(Response<Result> response) {
                                MToast.showToast(RegisterActivity.this,response.body().msg);

                                yzmcode = response.body().code;
                                // Code 0 starts the countdown. Any other code closes the dialog
                                // and clears the entry for the next try.
                                if (yzmcode == 0) {
                                    // The extra 50 ms make the first tick read 60060 / 1000-ish
                                    // values that divide to 60 seconds rather than 59. Each tick
                                    // keeps the button unclickable until onFinish restores its
                                    // text and clicks.
                                    timer = new CountDownTimer(60050, 1000) {
                                        @Override
                                        public void onTick(long millisUntilFinished) {
                                            try {
                                                mCode.setText(" " + millisUntilFinished / 1000 + " 秒");
                                                mCode.setClickable(false);
                                            } catch (Exception e) {

                                            }
                                        }

                                        @Override
                                        public void onFinish() {
                                            try {
                                                mCode.setText("获取验证码");
                                                mCode.setClickable(true);
                                            } catch (Exception e) {

                                            }
                                        }
                                    };
                                    timer.start();
                                    dialog.dismiss();
                                }else{
                                    dialog.dismiss();
                                    editText.setText("");
                                }

                            }
                        });

                    }
                });

                // Cancel clears the typed captcha so the reused dialog opens empty.
                mCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        editText.setText("");
                    }
                });
            }else{
                dialog.show();
            }
            // Runs on every valid getCode click, so each opening of the dialog shows a fresh image
            // and uuid.
            getYzm();

        }

    }

    //跳转协议
    @OnClick(R.id.ent_slogin)
    public void protocol(View view) {
        startActivity(new Intent(this, ProtocolActivity.class));
    }

    //密码是否显示
    @OnClick(R.id.showpwd)
    public void onClick(View view) {
        // isshow true means the password is currently visible, so this branch hides it. The flag
        // is flipped afterwards.
        if (isshow == true) {
            ((ImageButton) view).setImageResource(R.mipmap.p_05);
            pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            ((ImageButton) view).setImageResource(R.mipmap.p_04);
            pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        isshow = !isshow;
        // Moves the cursor back to the end after the transformation change.
        pwd.setSelection(pwd.getText().toString().length());
    }

    //返回
    @OnClick(R.id.button_back)
    public void Back(View view) {
        finish();
    }

    /**
     * trim drops leading and trailing characters up to the space, so "  " counts as blank.
     */
    private static boolean isNullEmptyBlank(String str) {
        return str == null || "".equals(str) || "".equals(str.trim());
    }

    //获取验证码图片
    private void getYzm(){
        OkGo.post("https://portal.example/zhsqapp/apiAjax/userAjax!sendNumberCaptcha.do?"+Constant.getBase64("phone="+s_edie_name)).execute(new MCallBack<Result<YzmBean>>(this) {
            @Override
            public void onSuccess(Response<Result<YzmBean>> response) {
                uuid = response.body().data.getUuid();
                yzmdata = response.body().data.getImg();
                Log.e("yzmdata: ",""+response.body().data);

                // Keeps the text between the first and second comma. For example, "head,AAAA"
                // gives "AAAA", which is then decoded as Base64.
                String base64 = yzmdata.split(",")[1];
                yzmimg.setImageBitmap(stringtoBitmap(base64));
            }
        });
    }

    /**
     * Returns null if Base64 decoding throws, and also when the decoded bytes are not an image,
     * since BitmapFactory returns null then.
     */
    public static Bitmap stringtoBitmap(String string){
        //将字符串转换成Bitmap类型
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray;
            bitmapArray = Base64.decode(string, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}

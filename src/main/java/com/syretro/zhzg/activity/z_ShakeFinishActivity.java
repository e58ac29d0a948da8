/*
 * Shows a randomly assigned amount and lets the user credit it to their account. loadData posts to
 * getRandomPay and, on code 0, keeps the returned amount in pay and shows it in shakeMoney. The
 * confirm tap posts that stored pay to updatePay with the saved login token. On code 0 it returns
 * to h_BankAcitivity, and on any other code it stays here and shows the server message. pay starts
 * empty and is only filled by loadData's successful callback, so the confirm request sends
 * whatever amount was last loaded.
 */
package com.syretro.zhzg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
import com.syretro.zhzg.R;
import com.syretro.zhzg.base.BaseActivity;
import com.syretro.zhzg.bean.GetPayBran;
import com.syretro.zhzg.util.MCallBack;
import com.syretro.zhzg.util.SpUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import krt.wid.http.Result;
import krt.wid.util.MTitle;
import krt.wid.util.MToast;

public class z_ShakeFinishActivity extends BaseActivity{
    @BindView(R.id.shake_money)
    TextView shakeMoney;                      //摇一摇的金额
    @BindView(R.id.title)
    MTitle title;                              //摇一摇成功的页面
    @BindView(R.id.pay_sure)
    TextView paySure;                         //摇一摇成功确定
    /**
     * Holds the amount from the last successful getRandomPay reply and is the value sent as the
     * pay parameter on confirm.
     */
    String pay="";
    SpUtil spUtil;
    @Override
    public void initView() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this,R.color.black));
        spUtil=new SpUtil(this);
        paySure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // The accessToken header comes from the login bean stored through SpUtil, so a
                    // user must have logged in before this screen is used.
                    OkGo.<Result<GetPayBran>>post("http://timebank.example:13908/time-bank/api/updatePay")                             //  入账接口
                            .params("pay",pay)
                            .headers("accessToken", spUtil.getUserLoginBean().getToken())
                            .execute(new MCallBack<Result<GetPayBran>>(z_ShakeFinishActivity.this) {
                                @Override
                                public void onSuccess(Response<Result<GetPayBran>> response) {
                                    Result<GetPayBran> result = response.body();
                                if (result.code==0){
                                    MToast.showToast(z_ShakeFinishActivity.this,"已成功入账!!");
                                    Intent intent =new Intent(z_ShakeFinishActivity.this,h_BankAcitivity.class);
                                    // CLEAR_TOP with SINGLE_TOP brings back a bank screen already
                                    // in the task and finishes the activities above it, this one
                                    // included, instead of stacking a new copy.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    startActivity(intent);
                                }else {
                                    MToast.showToast(z_ShakeFinishActivity.this, result.msg);
                                }

                                }
                            });
            }
        });
    }

    @Override
    public void loadData() {
        OkGo.<Result<GetPayBran>>post("http://timebank.example:13908/time-bank/api/getRandomPay")                             //  获取随机金额的接口
                .execute(new MCallBack<Result<GetPayBran>>(this) {
                    @Override
                    public void onSuccess(Response<Result<GetPayBran>> response) {
                        Result<GetPayBran> result = response.body();
                        if (result.code==0){
                            // The amount is kept in pay as well as shown, so the confirm request
                            // sends the same value the user sees.
                            pay=result.data.getPay();
                            shakeMoney.setText(result.data.getPay());
                        }else {
                            MToast.showToast(z_ShakeFinishActivity.this, result.msg);
                        }
                    }
                });
    }

    @Override
    public int bindLayout() {
        return R.layout.z_shake_finish;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through z_ShakeFinishActivity_ViewBinding, which looks the
        // views up in this window's decor view, so each id must be present there.
        ButterKnife.bind(this);

    }
}

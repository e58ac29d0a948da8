/*
 * Collects three one-to-five star ratings and a free-text remark, then posts them as a review to
 * the orderReturn endpoint. Each rating bar's listener stores its current value as a whole-number
 * string in a field. onViewClicked, run by the submit button, sends those fields together with the
 * stored login token and order id. A response code of 0 shows the server message and returns to
 * h_BankAcitivity; any other code shows the message only.
 */
package com.syretro.zhzg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
import com.syretro.zhzg.R;
import com.syretro.zhzg.base.BaseActivity;
import com.syretro.zhzg.bean.UserLoginBean;
import com.syretro.zhzg.util.MCallBack;
import com.syretro.zhzg.util.SpUtil;
import com.syretro.zhzg.view.RatingBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import krt.wid.http.Result;
import krt.wid.util.MToast;

public class h_RatingBarActivity extends BaseActivity {

    @BindView(R.id.retingbar)
    RatingBar mRatingBar;
    @BindView(R.id.retingbar_jslx)
    RatingBar retingbarJslx;
    @BindView(R.id.retingbar_fwtd)
    RatingBar retingbarFwtd;
    @BindView(R.id.bt＿RatingBar)
    Button bt;
    @BindView(R.id.nr)
    EditText nr;

    SpUtil spUtil;
    /**
     * These hold each bar's last rating as text, so 3.0 becomes "3".
     */
    private String fwzl;
    private String jslx;
    private String fwtd;

    @Override
    public void initView() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.black));
        spUtil = new SpUtil(this);
        ratingbar_fwzl();
        ratingbar_jslx();

        ratingbar_fwtd();
        //提交
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked();
            }
        });
    }

    /**
     * 服务态度
     */
    private void ratingbar_fwtd() {


        retingbarFwtd.setStarEmptyDrawable(getResources().getDrawable(R.mipmap.gray));
        retingbarFwtd.setStarFillDrawable(getResources().getDrawable(R.mipmap.red));
        retingbarFwtd.setStarCount(5);
        // Starts at zero stars before the listener is attached, so fwtd stays null until the user
        // changes this bar.
        retingbarFwtd.setStar(0f);
        retingbarFwtd.halfStar(false);
        retingbarFwtd.setmClickable(true);
        retingbarFwtd.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                // The cast truncates toward zero: 4.0 gives "4", and a fractional value such as
                // 2.5 would give "2".
                fwtd = (int) RatingCount + "";
            }
        });
    }

    private void ratingbar_jslx() {
        retingbarJslx.setStarEmptyDrawable(getResources().getDrawable(R.mipmap.gray));
        retingbarJslx.setStarFillDrawable(getResources().getDrawable(R.mipmap.red));
        retingbarJslx.setStarCount(5);
        retingbarJslx.setStar(0f);
        retingbarJslx.halfStar(false);
        retingbarJslx.setmClickable(true);
        retingbarJslx.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                jslx = (int) RatingCount + "";
            }
        });
    }

    /**
     * 服务质量
     */
    private void ratingbar_fwzl() {
        mRatingBar.setStarEmptyDrawable(getResources().getDrawable(R.mipmap.gray));
        mRatingBar.setStarFillDrawable(getResources().getDrawable(R.mipmap.red));
        mRatingBar.setStarCount(5);
        mRatingBar.setStar(0f);
        mRatingBar.halfStar(false);
        mRatingBar.setmClickable(true);
        mRatingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                fwzl = (int) RatingCount + "";
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //绑定Butterknife
        ButterKnife.bind(this);

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_h__ratingbar;
    }

    @Override
    public void loadData() {

    }

    /**
     * Field mapping: service carries the mRatingBar value, tel the jslx bar and attitude the fwtd
     * bar; the header token comes from the stored login bean and id from getpj_id.
     */
    public void onViewClicked() {
        OkGo.<Result<UserLoginBean>>post("http://timebank.example:13908/time-bank/api/orderReturn")
                .headers("accessToken", spUtil.getUserLoginBean().getToken())
                .params("id", spUtil.getpj_id())
                .params("remark", nr.getText().toString())
                .params("service", fwzl)
                .params("tel", jslx)
                .params("attitude", fwtd)
                .execute(new MCallBack<Result<UserLoginBean>>(this) {
                    @Override
                    public void onSuccess(Response<Result<UserLoginBean>> response) {
                        Result<UserLoginBean> in = response.body();
                        // Code 0 is treated as success; both branches show msg, and appending an
                        // empty string turns a null message into the text "null".
                        if (in.code == 0) {
                            MToast.showToast(h_RatingBarActivity.this, in.msg + "");
                            Intent intent = new Intent(h_RatingBarActivity.this, h_BankAcitivity.class);
                            // CLEAR_TOP with SINGLE_TOP reuses an existing h_BankAcitivity in the
                            // task, removes the activities above it (such as this one) and
                            // delivers the intent to that instance instead of creating a new one.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        } else MToast.showToast(h_RatingBarActivity.this, in.msg + "");
                    }
                });

    }
}

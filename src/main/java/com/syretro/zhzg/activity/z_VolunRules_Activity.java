/*
 * Shows the volunteer registration agreement as HTML and moves on to the first registration step
 * when the user accepts.
 */
package com.syretro.zhzg.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.syretro.zhzg.R;
import com.syretro.zhzg.base.BaseActivity;

/**
 * 志愿者注册协议：同意后进入注册第一步
 */
public class z_VolunRules_Activity extends BaseActivity {
    /**
     * Bound in BaseActivity.onCreate before initView runs, so both views are ready there.
     */
    @BindView(R.id.ruler_access)
    Button rulerAccess;
    @BindView(R.id.html_text)
    TextView htmlText;

    @Override
    public int bindLayout() {
        return R.layout.activity_volun_rules;
    }

    @Override
    public void initView() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.black));
        // The agreement is a string resource holding HTML markup, rendered here as styled text.
        htmlText.setText(Html.fromHtml(getString(R.string.bank_volun_rules)));
        rulerAccess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(z_VolunRules_Activity.this, z_VolunTeerActivity01.class));
                // Finishing takes the agreement off the back stack, so Back from step one does not
                // return here.
                finish();
            }
        });
    }

    @Override
    public void loadData() {

    }
}

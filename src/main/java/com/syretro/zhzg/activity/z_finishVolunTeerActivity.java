/*
 * Shows a completion screen with one button that opens h_BankAcitivity. The screen needs no data
 * loading and only sets the status bar colour and the button's click handler.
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

public class z_finishVolunTeerActivity extends BaseActivity {

    @BindView(R.id.know_return)
    TextView knowReturn;

    @Override
    public int bindLayout() {
        return R.layout.z_finish_activity;
    }

    @Override
    public void initView() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this,R.color.black));
        // The click starts h_BankAcitivity and does not finish this activity, so it stays on the
        // back stack.
        knowReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(z_finishVolunTeerActivity.this,h_BankAcitivity.class));
            }
        });
    }

    /**
     * Nothing is loaded for this screen.
     */
    @Override
    public void loadData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields, here knowReturn, from this activity's views after the
        // superclass has run its onCreate.
        ButterKnife.bind(this);
    }
}

/*
 * Shows the check-in screen: a Sign_inFragment goes into the frame, and the toolbar is titled from
 * the stored check-in state. A custom TextView replaces the toolbar's center view. It is sized
 * from a dimension resource on tablets and set to 15 otherwise. Only results with RESULT_OK and
 * request code 105 are passed on to the fragment.
 */
package com.syretro.zhzg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
import com.syretro.zhzg.R;
import com.syretro.zhzg.base.BaseActivity;
import com.syretro.zhzg.fragment.Sign_inFragment;
import com.syretro.zhzg.util.Constants;
import com.syretro.zhzg.util.SpUtil;

import krt.wid.util.MTitle;

public class h_Sign_inActivity extends BaseActivity {
    @BindView(R.id.title)
    MTitle title;
    @BindView(R.id.framelayout)
    FrameLayout framelayout;

    Sign_inFragment fragment;

    SpUtil spUtil;

    @Override
    public void initView() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.black));
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        fragment = new Sign_inFragment();
        // replace removes any fragment already in the frame before adding this one; the field
        // keeps the instance that onActivityResult forwards to.
        transaction.replace(R.id.framelayout, fragment).commit();
        Constants.isPad(this);
        spUtil = new SpUtil(this);

        TextView toolbarTextView = new TextView(this);
        if (Constants.isPad(this)) {
            // The dimension resource is already resolved to pixels, hence COMPLEX_UNIT_PX; the
            // phone branch's setTextSize(15) is in scaled pixels.
            toolbarTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_15));
            toolbarTextView.setTextColor(getResources().getColor(R.color.white));
        } else {
            toolbarTextView.setTextSize(15);
            toolbarTextView.setTextColor(getResources().getColor(R.color.white));
        }
        // States "1" to "4" set the arrival, departure, team arrival and team departure titles;
        // any other value leaves the title text empty.
        if (spUtil.getqd_state().equals("1")) {
            toolbarTextView.setText("到场签到");
        }
        if (spUtil.getqd_state().equals("2")) {
            toolbarTextView.setText("离场签到");
        }
        if (spUtil.getqd_state().equals("3")) {
            toolbarTextView.setText("团队到场签到");
        }
        if (spUtil.getqd_state().equals("4")) {
            toolbarTextView.setText("团队离场签到");
        }
        title.setCustomCenterView(toolbarTextView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    public static final int REQUEST_CODE_PREVIEW = 101;
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int IMAGE_ITEM_ADD = -1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other results, including a cancelled 105, reach only the superclass handling.
        if (resultCode == RESULT_OK && requestCode == 105) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_h__sign_in;
    }

    @Override
    public void loadData() {

    }
}

/*
 * Shows the score passed in the "score" intent extra (0 if absent) by counting the score text up
 * from 0 to it over three seconds once data loading starts. Back finishes the screen, and the
 * other bound buttons reach click without any effect. The animator is kept in a field so onStop
 * can end it.
 */
package com.syretro.zhzg.ui;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syretro.zhzg.R;
import com.syretro.zhzg.base.BaseActivity;

public class ScoreCenterActivity extends BaseActivity {
    @BindView(R.id.sc_score)
    TextView score;
    @BindView(R.id.sc_dayadd)
    TextView dayadd;
    ValueAnimator animator;

    int scoreInt=0;

    @Override
    public void initView() {
        setStatusBarFullTransparent();
        // Read here in initView so the value is ready when loadData starts the count.
        scoreInt=getIntent().getIntExtra("score",0);

    }

    @Override
    public void loadData() {
        runInt(0,scoreInt);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_score;
    }

    /**
     * All four ids come here, but only button_back has a case, so the other three clicks fall
     * through with no effect.
     */
    @OnClick({R.id.button_back,R.id.button_detail,R.id.button_rule,R.id.sc_exchange})
    public void click(View view){
        switch (view.getId()){
            case R.id.button_back:
                finish();
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        if(animator!=null){
            // end() jumps the animation to its final value, so the text shows the full score even
            // when the screen stops mid-count.
            animator.end();
            animator=null;
        }
    }

    @SuppressLint("SetTextI18n")
    private void runInt(int start , int end){

        // For example, ofInt(0, 120) steps through whole numbers from 0 to 120 across the 3000 ms
        // duration.
        animator = ValueAnimator.ofInt(start , end);
        animator.setDuration(3000);
        animator.addUpdateListener((ValueAnimator animation) -> {
            score.setText(animation.getAnimatedValue()+ "" );
        });

        animator.start();
    }
}

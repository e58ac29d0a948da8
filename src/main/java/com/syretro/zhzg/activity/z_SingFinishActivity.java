/*
 * Shows the result of a check-in and picks the next screen, both driven by the qd_state code read
 * through SpUtil. initView builds a title TextView sized for pad or phone, fills it and two text
 * lines for codes 1 to 4, and sets the tap handler. On a tap, codes 1, 3 and 4 return to
 * h_BankAcitivity with the stack above it cleared, and code 2 opens z_ShakeActivity. The code is
 * read again on each tap, so the route follows the value stored at tap time. For any other code
 * the title stays empty, the text lines keep their layout text and the tap does nothing.
 */
package com.syretro.zhzg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
import com.syretro.zhzg.R;
import com.syretro.zhzg.base.BaseActivity;
import com.syretro.zhzg.util.Constants;
import com.syretro.zhzg.util.SpUtil;

import krt.wid.util.MTitle;

public class z_SingFinishActivity extends BaseActivity{
    SpUtil spUtil;
    @BindView(R.id.sing_know_return)
    TextView singKnowReturn;                        //签到成功页面
    @BindView(R.id.title)
    MTitle title;
    @BindView(R.id.success_sing)
    TextView successSing;
    @BindView(R.id.sing_count)
    TextView singCount;

    @Override
    public void initView() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this,R.color.black));
        spUtil=new SpUtil(this);
        TextView textView = new TextView(this);
        // On a pad the size is read in pixels from a dimension resource. On a phone,
        // setTextSize(15f) uses the default sp unit.
        if(Constants.isPad(this)) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_15));
            textView.setTextColor(getResources().getColor(R.color.white));

        } else {
            textView.setTextSize(15f);
            textView.setTextColor(getResources().getColor(R.color.white));
        }

        //1为到场签到   2离场签到     3团体到场签到    4团体离场签到
        if(spUtil.getqd_state().equals("1")){
            textView.setText("到场签到");
            successSing.setText("到场签到成功");
            singCount.setText("开始计时啦,你可以开始服务了~");
        }
        if(spUtil.getqd_state().equals("2")){
            textView.setText("离场签到");
            successSing.setText("离场签到成功");
            singCount.setText("离场签到成功,点击知道了可以开启抢红包~");
        }
        if(spUtil.getqd_state().equals("3")){
            textView.setText("团体到场签到");
            successSing.setText("到场签到成功");
            singCount.setText("签到成功啦~你可以开始活动啦");
        }
        if(spUtil.getqd_state().equals("4")){
            successSing.setText("离场签到成功");
            textView.setText("团体离场签到");
            singCount.setText("签到成功啦~你可以离场啦");
        }
        // The built TextView replaces the title bar's center view, which is how the mode label
        // appears at the top.
        title.setCustomCenterView(textView);
        singKnowReturn.setOnClickListener(new View.OnClickListener() {  //签到成功之后  点击知道了
            @Override
            public void onClick(View v) {
                if(spUtil.getqd_state().equals("1")){   // 会计时
                    Intent intent =new Intent(z_SingFinishActivity.this,h_BankAcitivity.class);
                    // Clearing down to an existing bank screen finishes this activity and the
                    // check-in screens above it, so Back does not return here.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);

                }
                // Only leaving check-in opens the shake screen. It is started without flags, so
                // this screen stays beneath it in the back stack.
                if(spUtil.getqd_state().equals("2")){ // 进入抢红包
                    Intent intent1 =new Intent(z_SingFinishActivity.this,z_ShakeActivity.class);
                    startActivity(intent1);

                }
                if(spUtil.getqd_state().equals("3")){
                    Intent intent =new Intent(z_SingFinishActivity.this,h_BankAcitivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
                if(spUtil.getqd_state().equals("4")){  // 团体离场签到
                    Intent intent =new Intent(z_SingFinishActivity.this,h_BankAcitivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }


            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    public int bindLayout() {
        return R.layout.z_finish_sing;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens after super.onCreate, and the generated binding fails if any of the four
        // ids is missing from the window.
        ButterKnife.bind(this);

    }
}

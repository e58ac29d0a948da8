/*
 * Runs the personal-centre page. Each onResume calls getPersonInfo with the stored user bean when
 * the login flag is set, or with null otherwise, so the name, signature, avatar and points refresh
 * whenever the page returns. getPersonInfo fills the labels and then fetches the points total over
 * the network, writing it into the points label and score. onButtonClick routes each menu tap,
 * opening LoginActivity instead of the target page for entries that need a session; OnUpdateClick
 * does the same for the name and avatar.
 */
package com.syretro.zhzg.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.syretro.zhzg.R;
import com.syretro.zhzg.activity.WebActivity;
import com.syretro.zhzg.activity.h_BankAcitivity;
import com.syretro.zhzg.base.BaseFragment;
import com.syretro.zhzg.bean.Bank_homeinfoBean;
import com.syretro.zhzg.bean.ReturnBean;
import com.syretro.zhzg.ui.AppSettingActivity;
import com.syretro.zhzg.ui.CXMineActivity;
import com.syretro.zhzg.ui.DetailActivity;
import com.syretro.zhzg.ui.LoginActivity;
import com.syretro.zhzg.ui.PersonalInfoSetActivity;
import com.syretro.zhzg.ui.ShareActivity;
import com.syretro.zhzg.util.MCallBack;
import com.syretro.zhzg.view.CircleImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import krt.wid.http.Result;
import krt.wid.util.MToast;

public class MyFragment extends BaseFragment {

    @BindView(R.id.mycenter_tv_name)
    TextView name;
    @BindView(R.id.mycenter_tv_sign)
    TextView sign;
    @BindView(R.id.mycenter_tv_integral)
    TextView point;
    @BindView(R.id.mycenter_img_icon)
    CircleImageView ico;

    @Override
    public void initView(View view) {
    }

    /**
     * Last points total parsed from the server reply; it keeps its previous value when the reply
     * is not a number.
     */
    int score = 0;

    @OnClick({R.id.my_personal_center, R.id.my_enshrinements, R.id.my_appointments, R.id.my_points, R.id.my_btn1,
            R.id.my_btn2, R.id.my_btn3, R.id.my_btn4, R.id.my_btn5, R.id.my_btn6, R.id.my_btn8,R.id.my_btn7,R.id.sgin})
    public void onButtonClick(View view) {
        // Entries that need a session check spUtil.getIsLogin() and open LoginActivity when it is
        // false; the rest act without a check.
        switch (view.getId()) {
            case R.id.my_personal_center://个人中心
                MToast.showToast(mContext, "开发中，敬请期待");
                break;
            case R.id.my_enshrinements://我的收藏
                if (spUtil.getIsLogin()) {
                    Intent intent1 = new Intent(getContext(), WebActivity.class);
                    intent1.putExtra("isZw",true);
                    intent1.putExtra("url", "http://maps.example:8092/zndt_app/myCenter.html");
                    startActivity(intent1);
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            case R.id.my_appointments://我的预约
                if (spUtil.getIsLogin()) {
                    Intent intent2 = new Intent(getContext(), WebActivity.class);
                    // The stored user's id is appended as the id query parameter, so this branch
                    // reads the user bean whenever the login flag is set.
                    String url = "https://portal.example/zhsqapp/sq/sq!wdyy.do?id=" + spUtil.getUserBean().getId();
                    intent2.putExtra("title", "我的预约");
                    intent2.putExtra("url", url);
                    startActivity(intent2);
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            // my_btn1 has no body of its own and falls through to my_points, so both show the same
            // not-available message.
            case R.id.my_btn1:
            case R.id.my_points://我的积分
                MToast.showToast(mContext, "此功能正在开发中");
                break;
            case R.id.my_btn3:
                if (spUtil.getIsLogin()) {
                    startActivity(new Intent(getContext(), CXMineActivity.class));
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            case R.id.my_btn4://我的爱拍
                if (spUtil.getIsLogin()) {
                    Intent intent1 = new Intent(getContext(), WebActivity.class);
                    intent1.putExtra("title", "我的爱拍");
                    intent1.putExtra("url", "https://portal.example/zhsqapp/index_new/My_ap_index.jsp");
                    startActivity(intent1);
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            case R.id.my_btn5://介绍给好友
                startActivity(new Intent(getContext(), ShareActivity.class));
                break;
            case R.id.my_btn7:{// 建议反馈
                Intent intent1 = new Intent(getContext(), WebActivity.class);
                intent1.putExtra("title", "建议反馈");
                intent1.putExtra("url", "https://portal.example/zhsqapp/index_new/help.jsp");
                startActivity(intent1);

            }
                break;
            case R.id.my_btn6:// 关于我们

            {
                Intent intent = new Intent(getContext(), DetailActivity.class);
                intent.putExtra("name", "关于我们");
                intent.putExtra("url", "https://portal.example/zhsqapp/index_new/aboutUs.jsp");
                startActivity(intent);
            }
            break;
            case R.id.my_btn2://我的时间银行

            {
                if (spUtil.getIsLogin()) {
                    String token = spUtil.getToken();
                    // Posts to the time-bank index with the stored token as the accessToken
                    // header. Only a reply whose isSuccess is true stores the bank home bean and
                    // user id and opens h_BankAcitivity, so a failed reply leaves the user on this
                    // page.
                    OkGo.<Result<Bank_homeinfoBean>>post("http://timebank.example:13908/time-bank-app/api/appIndex").headers("accessToken", token).execute(new MCallBack<Result<Bank_homeinfoBean>>(getActivity()) {
                        @Override
                        public void onSuccess(Response<Result<Bank_homeinfoBean>> response) {
                            Result<Bank_homeinfoBean> result = response.body();
                            if (result.isSuccess()) {
                                spUtil.setBankHomeBean(result.data);
                                // Concatenating with an empty string stores the id in its string
                                // form, e.g. an id of 57 is saved as "57".
                                spUtil.setuserId("" + result.data.getId());
                                Intent intent = new Intent(getContext(), h_BankAcitivity.class);
                                intent.putExtra("currentFragment", 1);
                                startActivity(intent);
                            }
                        }
                    });
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
            }
                break;

            case R.id.my_btn8:
                startActivity(new Intent(getContext(), AppSettingActivity.class));
                break;
            case R.id.sgin:
                MToast.showToast(mContext, "此功能正在开发中...");
                break;

            default:
                break;
        }
    }

    @Override
    public void loadData() {

    }

    @Override
    public int bindLayout() {
        // Layout inflated for this page; its ids must match the ones the binding class looks up.
        return R.layout.fragment_my;
    }

    @OnClick({R.id.mycenter_tv_name, R.id.mycenter_img_icon})
    public void OnUpdateClick(View view) {
        // The name label and the avatar both land here: logged-out users go to LoginActivity,
        // logged-in ones to PersonalInfoSetActivity.
        if (!spUtil.getIsLogin()) {
            Intent intent = new Intent(mContext, LoginActivity.class);
            mContext.startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, PersonalInfoSetActivity.class);
            mContext.startActivity(intent);
        }
    }


    /**
     * Fills the header from a user record. Null means logged out: every field is reset to its
     * placeholder and the default avatar, and the method returns before any network call.
     */
    public void getPersonInfo(ReturnBean personal) {
        if (personal == null) {
            name.setText("请登录");
            sign.setText("");
            point.setText("0");
            ico.setImageResource(R.mipmap.p3_02);
            return;
        }
        // An empty nickname or signature falls back to fixed placeholder text instead of leaving
        // the label blank.
        name.setText(personal.getNc_name().isEmpty() ? "暂无昵称" : personal.getNc_name());
        sign.setText(personal.getSign().isEmpty() ? "您还没有签名哦，来说点什么吧！" : personal.getSign());
        // Glide shows the default avatar while loading, on a load error and when the URL is null,
        // and crops the loaded image to a circle.
        Glide.with(getActivity())
                .load(personal.getGrurl())
                .error(R.mipmap.p3_02).fallback(R.mipmap.p3_02)
                .placeholder(R.mipmap.p3_02)
                .bitmapTransform(new CropCircleTransformation(mContext))
                .into(ico);

        // The JSON body is built by string concatenation from the user id and token, e.g. id 42
        // and token t give {gr_id:"42",token:"t"}.
        OkGo.<Result<String>>post("https://portal.example/zhsqapp/apiAjax/jfAjax!jfMy.do").headers("accessToken", spUtil.getToken()).upJson("{" + "gr_id:\"" + personal.getId() + "\",token:\"" + spUtil.getToken() + "\"}").execute(new MCallBack<Result<String>>(getActivity(), false) {
            @Override
            public void onSuccess(Response<Result<String>> response) {

                if (response.isSuccessful()) {
                    // A null or empty data field shows "0". For example, data "120" shows 120 and
                    // sets score to 120, while data "" shows 0; the parse then throws, the
                    // exception is swallowed and score keeps its previous value.
                    point.setText(response.body().data == null || response.body().data.isEmpty() ? "0" : response.body().data);
                    try {
                        score = Integer.parseInt(response.body().data);
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume means changes made on the login or profile screens show up
        // when the user comes back.
        if (spUtil.getIsLogin()) {
            getPersonInfo(spUtil.getUserBean());
        } else {
            getPersonInfo(null);
        }
    }
}

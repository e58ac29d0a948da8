/*
 * Runs the start-up screen: it may hand off to YDActivity, refreshes the login token for a
 * logged-in user, and shows a dated splash image before moving to MainActivity. loadData first
 * shows the image cached in SpUtil through yd(), asks the server for a fresh one, caches it and
 * calls yd() again when that request ends, and separately updates the MGlideUtil.gray flag from a
 * remote date range. onResume reads the shared bean field to choose between a delayed hand-off
 * through IRunable and an immediate one. onPause finishes the screen and removes any pending
 * hand-off.
 */
package com.syretro.zhzg.ui;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syretro.zhzg.MainActivity;
import com.syretro.zhzg.R;
import com.syretro.zhzg.activity.YDActivity;
import com.syretro.zhzg.base.BaseActivity;
import com.syretro.zhzg.base.Constant;
import com.syretro.zhzg.bean.BlackBean;
import com.syretro.zhzg.bean.ReLoginBean;
import com.syretro.zhzg.bean.ReturnBean;
import com.syretro.zhzg.bean.YQBean;
import com.syretro.zhzg.util.BaseUtil;
import com.syretro.zhzg.util.MCallBack;
import com.syretro.zhzg.util.MGlide;
import com.syretro.zhzg.util.SpUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import io.reactivex.disposables.Disposable;

import java.util.Date;

import krt.wid.http.JsonCallback;
import krt.wid.http.Result;
import krt.wid.util.MGlideUtil;
import krt.wid.util.MToast;
import krt.wid.util.ParseJsonUtil;

public class EntranceActivity extends BaseActivity {


    @BindView(R.id.go)
    Button btn;
    @BindView(R.id.yqImg)
    ImageView yq;
    @BindView(R.id.qd)
    ImageView qd;
    /**
     * Splash data shared by yd() and onResume: it starts as the copy cached in SpUtil and is
     * replaced by the server copy when getLoadingAdv returns code 0; null sends onResume straight
     * to MainActivity.
     */
    private YQBean bean;

    private Disposable mDisposable;
    /**
     * Posts the delayed hand-off; IRunable and onPause set it to null, and onPause checks for null
     * before removing the callback.
     */
    private Handler mHandler = new Handler();
    private IRunable iRunable;
    private SpUtil spUtil;
    private boolean isAble=false;

    @Override
    public int bindLayout() {
        return R.layout.activity_entrance;
    }

    @Override
    public void initView() {
        spUtil = new SpUtil(this);
        setStatusBarFullTransparent();

        // When SpUtil.isFirstOpen() returns false, the screen opens YDActivity and finishes
        // itself.
        if (!spUtil.isFirstOpen()) {
            startActivity(new Intent(this, YDActivity.class));
            finish();
        }
    }

    @Override
    public void loadData() {
        // The token refresh runs only for a logged-in user and alongside the splash work; its
        // result does not decide where this screen goes next.
        if (spUtil.getIsLogin()) {
            refreshToken();
        }
        // The cached splash is shown at once, before the network request below returns.
        bean = spUtil.getQDY();
        yd();
        // Sends screen height and width, app version and platform 1; the request is tagged with
        // this activity so onDestroy can cancel it.
        OkGo.<Result<YQBean>>post(Constant.getUrl("getLoadingAdv"))
                .tag(this)
                .params("screenHeight", ScreenUtils.getScreenHeight())
                .params("screenWidth", ScreenUtils.getScreenWidth())
                .params("version", AppUtils.getAppVersionName())
                .params("platform", 1)
                .execute(new JsonCallback<Result<YQBean>>() {

                    @Override
                    public void onSuccess(Response<Result<YQBean>> response) {
                        Result<YQBean> result = response.body();
                        // Only code 0 replaces and stores the bean; any other code keeps the
                        // cached one.
                        if (result.code == 0) {
                            bean = result.data;
                            spUtil.setQDY(bean);
                        }

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish runs after both success and failure, so yd() renders from
                        // whichever bean is current at that point.
                        yd();
                    }
                });
        // Gray mode starts from the stored date range, so it applies before the remote range
        // arrives.
        MGlideUtil.gray = spUtil.isBlackDate();
        OkGo.get("http://203.0.113.54:9902/qk/blackDate.json")
                .execute(new JsonCallback<BlackBean>() {

                    @Override
                    public void onSuccess(Response<BlackBean> response) {
                        BlackBean bean = response.body();
                        // The range is stored as "start,end" text, and gray is then read again
                        // from SpUtil.isBlackDate().
                        spUtil.setBlackDate(bean.getStartTime() + "," + bean.getEndTime());
                        MGlideUtil.gray = spUtil.isBlackDate();
                        Log.w("gray", MGlideUtil.gray + "");
                    }
                });
    }

    /**
     * Disables btn, then loads the thumb into yq and hides btn and qd, but only when bean is
     * present, its date window holds and it has a thumb URL. The window check passes only when
     * both getDiffBetweenDay results (today against the end date, and the start date against
     * today) are zero or more.
     */
    private void yd(){
        btn.setEnabled(false);
        if (bean != null) {
            if (BaseUtil.getDiffBetweenDay(new Date(), BaseUtil.getDate(bean.getEndTime(), "yyyy-MM-dd")) >= 0
                    && BaseUtil.getDiffBetweenDay(BaseUtil.getDate(bean.getStartTime(), "yyyy-MM-dd"), new Date()) >= 0) {
                if (!TextUtils.isEmpty(bean.getThumbUrl())) {
                    yq.setVisibility(View.VISIBLE);
                    MGlide.baseLoad(this, bean.getThumbUrl(), yq);
                    btn.setVisibility(View.GONE);
                    qd.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Uses the same three checks as yd(), and any failing check sends the user straight to
        // MainActivity. Example: showSecond 3 posts IRunable after 3 * 1000 = 3000 ms.
        if (bean != null) {
            if (BaseUtil.getDiffBetweenDay(new Date(), BaseUtil.getDate(bean.getEndTime(), "yyyy-MM-dd")) >= 0
                    && BaseUtil.getDiffBetweenDay(BaseUtil.getDate(bean.getStartTime(), "yyyy-MM-dd"), new Date()) >= 0) {
                if (!TextUtils.isEmpty(bean.getThumbUrl())) {
                    // A new IRunable is created on each resume and stored in a field, because
                    // onPause removes the callback by this reference.
                    iRunable = new IRunable();
                    mHandler.postDelayed(iRunable, bean.getShowSecond() * 1000);
                } else {
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                }
            } else {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }
        } else {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    /**
     * Runs the hand-off once the splash delay ends; it clears mHandler so onPause skips
     * removeCallbacks on a screen that is already finishing.
     */
    private class IRunable implements Runnable {
        @Override
        public void run() {
            startActivity(new Intent(EntranceActivity.this, MainActivity.class));
            mHandler = null;
            finish();
        }
    }

    @OnClick(R.id.go)
    public void Go(View view) {
        // Tapping go leaves the splash early; showqdy opens MainActivity and finishes, the same as
        // the timed hand-off.
        showqdy();
    }

    private void showqdy() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }


    @Override
    protected void onPause() {
        super.onPause();
		// Leaving the foreground ends this screen; removing the callback next stops IRunable from
		// opening MainActivity later.
		finish();
        if (mHandler != null) {
            mHandler.removeCallbacks(iRunable);
        }
        mHandler = null;
    }

    @Override
    protected void onDestroy() {
        // Drops the tagged getLoadingAdv request so its callbacks do not run against this finished
        // activity.
        OkGo.getInstance().cancelTag(this);
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
   }

    public void refreshToken() {
        OkGo.<Result<Object>>get("https://www.service-host.example/zhsqapp/apiAjax/userAjax!refreshToken.do?" + Constant.getBase64("refreshToken=" + spUtil.getRefreshToken()))
                .execute(new MCallBack<Result<Object>>(this, false) {
                    @Override
                    public void onSuccess(Response<Result<Object>> s) {
                        // On code 0 the data is turned back into JSON text so single keys can be
                        // read from it; an empty refreshToken or token leaves the stored value
                        // unchanged.
                        if (s.body().code == 0) {
                            String data = ParseJsonUtil.toJson(s.body().data);
                            String refreshToken = ParseJsonUtil.getStringByKey(data, "refreshToken");
                            String token = ParseJsonUtil.getStringByKey(data, "token");
                            if (!TextUtils.isEmpty(refreshToken)) {
                                spUtil.setRefreshToken(refreshToken);
                            }
                            if (!TextUtils.isEmpty(token)) {
                                spUtil.setToken(token);
                            }
                            // ReLoginBean takes its token from SpUtil, so it receives the new
                            // token or, if none came back, the one already stored.
                            ReLoginBean bean = spUtil.getReLoginBean();
                            bean.setToken(spUtil.getToken());
                            spUtil.setReLoginBean(bean);
                            LogUtils.e("toeken 刷新");
                        } else {
                            MToast.showToast(EntranceActivity.this, "用户验证已过期，请重新登录");
                            unLogin();
                        }
                    }
                });
    }

    /**
     * Does nothing when the user is not logged in. Otherwise it clears the flag, empties the
     * token, sets the user type to "-1", and stores a blank ReturnBean plus a ReLoginBean whose
     * text fields are all empty.
     */
    private void unLogin() {
        if (spUtil.getIsLogin()) {
            spUtil.setIsLogin(false);
            spUtil.setToken("");
            spUtil.setuserType("-1");
            spUtil.setUserLoginBean(new ReturnBean());
            ReLoginBean bean = new ReLoginBean();
            bean.setToken("");
            bean.setId("");
            bean.setName("");
            bean.setPhone("");
            bean.setIdden("");
            bean.setGrurl("");
            bean.setNc_name("");
            spUtil.setReLoginBean(bean);
        }
    }
}

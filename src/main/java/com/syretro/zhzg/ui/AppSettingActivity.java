/*
 * Settings screen that shows the auto-message switch, the version text and the current cache size,
 * and handles update checks, logout, cache clearing and links to the policy and protocol screens.
 * The cache size is the recursive byte total of the internal cache directory, plus the external
 * one when storage is mounted, formatted with two decimals. Logout wipes the stored login state,
 * the cache directories and web storage and cookies, posts a RELOAD_AP event, and then opens the
 * login screen whether or not anyone was logged in.
 */
package com.syretro.zhzg.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.syretro.zhzg.R;
import com.syretro.zhzg.base.BaseActivity;
import com.syretro.zhzg.base.Constant;
import com.syretro.zhzg.bean.ReLoginBean;
import com.syretro.zhzg.bean.ReturnBean;
import com.syretro.zhzg.event.MessageEvent;
import com.syretro.zhzg.update.MUpdate;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebStorage;

import java.io.File;
import java.math.BigDecimal;

import krt.wid.util.MToast;

import org.greenrobot.eventbus.EventBus;

public class AppSettingActivity extends BaseActivity {

    @BindView(R.id.setting_cache)
    TextView cache;

    @BindView(R.id.ll_version)
    LinearLayout llVersion;

    @BindView(R.id.tv_version)
    TextView version;

    @BindView(R.id.unLogin)
    Button unLogin;

    @BindView(R.id.app_switch)
    Switch aSwitch;

    @Override
    public int bindLayout() {
        return R.layout.activity_appsetting;
    }

    @Override
    public void initView() {
        setBlackFontStatusBarFullColor();
        // Tapping the version row builds an update request against Constant.Upload_APP that is not
        // forced.
        llVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MUpdate.newBuilder(AppSettingActivity.this)
                        .setUrl(Constant.Upload_APP)
                        .setForceUpdate(false)
                        .build();
            }
        });
        // The logout button is shown only while logged in.
        unLogin.setVisibility(spUtil.getIsLogin() ? View.VISIBLE : View.GONE );
    }

    @Override
    public void loadData() {
        // The switch starts from the stored preference; onSwitch writes each change back.
        aSwitch.setChecked(spUtil.getAutoMsg());
        version.setText("4.8.4");
        try {
            // Any error while measuring the cache is caught, and the label then shows an error
            // text instead of a size.
            cache.setText(getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
            cache.setText("缓存计算发生错误");
        }
    }

    @OnCheckedChanged(R.id.app_switch)
    public void onSwitch(CompoundButton bv, boolean ischeck) {
        spUtil.setAutoMsg(ischeck);
    }

    @OnClick(R.id.button_back)
    public void Back(View view) {
        finish();
    }

    @OnClick(R.id.unLogin)
    public void unLogin(View view) {
        if (spUtil.getIsLogin()) {
            clearAllCache(this);
            spUtil.setIsLogin(false);
            spUtil.setToken("");
            spUtil.setuserType("-1");
            // The login state is reset through several stored objects: the login bean, a re-login
            // bean whose fields are all empty strings, and the user bean.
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

            ReturnBean returnBean = new ReturnBean();
            spUtil.setUserBean(returnBean);

            // Subscribers get RELOAD_AP so they can reload without a login.
            EventBus.getDefault().post(new MessageEvent(MessageEvent.RELOAD_AP));
            clearWebviewCache();
            MToast.showToast(this, "成功退出登录！");
        } else {
            MToast.showToast(this, "您当前未登录！");
        }
        // The login screen opens in both branches, and this screen closes either way.
        startActivity(new Intent(AppSettingActivity.this, LoginActivity.class));
        finish();
    }

    @OnClick(R.id.clear_cache)
    public void ClearCache(View view) {
        // Clears first and then measures again, so the label shows what remains.
        clearAllCache(this);
        MToast.showToast(this, "清理完成！");
        try {
            cache.setText(getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
            cache.setText("缓存计算发生错误");
        }
    }


    /**
     * 清除缓存
     */
    public static void clearAllCache(Context context) {
        FileUtils.deleteDir(context.getCacheDir());
        // The external cache is touched only when external storage is mounted; the same check
        // guards the size total.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            FileUtils.deleteDir(context.getExternalCacheDir());
        }
    }

    // 获取内部与外部缓存目录的总大小
    private static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    // 获取文件夹大小
    public static long getFolderSize(File file) {

        // Recurses into subdirectories and adds file lengths. A null listing counts as zero, and
        // any exception is printed and the partial sum returned, so a null file yields 0.
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            if (fileList != null) {
                for (int i = 0; i < fileList.length; i++) {
                    // 如果下面还有文件
                    if (fileList[i].isDirectory()) {
                        size = size + getFolderSize(fileList[i]);
                    } else {
                        size = size + fileList[i].length();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }


    /**
     * 格式化单位
     */
    public static String getFormatSize(double size) {
        // Divides by 1024 until the value drops below 1 and reports the previous unit, rounded
        // half-up to two places. For example, 1536 bytes gives 1.5 and "1.50KB", 3145728 gives
        // "3.00MB", and anything under 1024 bytes gives "0K".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Going through Double.toString keeps the BigDecimal at the decimal shown for the
            // double rather than its exact binary expansion.
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }

    /**
     * Deletes all web storage data and every cookie used by the web view engine.
     */
    private void clearWebviewCache() {
        WebStorage webStorage = WebStorage.getInstance();
        webStorage.deleteAllData();
        // createInstance runs first so that getInstance().sync() in the older-version branch has
        // an instance to use.
        CookieSyncManager.createInstance(getApplicationContext());
        CookieManager cookieManager = CookieManager.getInstance();
        // From Lollipop on, pending cookie changes are written with flush; older versions use the
        // sync manager instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeSessionCookies(null);
            cookieManager.removeAllCookie();
            cookieManager.flush();
        } else {
            // 兼容5.0以下的手机
            cookieManager.removeSessionCookies(null);
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and handlers to this activity once the base onCreate has run.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.setting_policy)
    public void toPolicy(View view) {
        startActivity(new Intent(AppSettingActivity.this, PolicyActivity.class));
    }

    @OnClick(R.id.setting_protocol)
    public void toProtocol(View view) {
        startActivity(new Intent(AppSettingActivity.this, ProtocolActivity.class));
    }
}

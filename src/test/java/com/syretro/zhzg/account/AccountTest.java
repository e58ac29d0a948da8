/*
 * Runs account flows end to end against the stub server that ServerRule starts. Each test builds
 * screens with Robolectric, types into fields and taps views. It waits on the main looper for HTTP
 * answers, then checks toasts, the next started activity, stored preferences and the server's
 * account records. The helpers at the bottom open the login screen from the logged-out My tab, log
 * in, and get SMS codes through the captcha dialog. They do this by reading the captcha and the
 * code that the server generated and stored.
 */
package com.syretro.zhzg.account;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.syretro.zhzg.MainActivity;
import com.syretro.zhzg.R;
import com.syretro.zhzg.ServerRule;
import com.syretro.zhzg.activity.WebActivity;
import com.syretro.zhzg.activity.h_BankAcitivity;
import com.syretro.zhzg.server.Accounts;
import com.syretro.zhzg.ui.AppSettingActivity;
import com.syretro.zhzg.ui.CXMineActivity;
import com.syretro.zhzg.ui.DetailActivity;
import com.syretro.zhzg.ui.DtStringActivity;
import com.syretro.zhzg.ui.EntranceActivity;
import com.syretro.zhzg.ui.FindPwdActivity;
import com.syretro.zhzg.ui.LoginActivity;
import com.syretro.zhzg.ui.PersonalInfoSetActivity;
import com.syretro.zhzg.ui.RegisterActivity;
import com.syretro.zhzg.ui.ShareActivity;
import com.syretro.zhzg.util.SpUtil;
import com.syretro.zhzg.util.UpdataAppDialog;
import com.zhihu.matisse.Matisse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;

import krt.wid.update.DownLoadService;

import static com.syretro.zhzg.Screens.click;
import static com.syretro.zhzg.Screens.find;
import static com.syretro.zhzg.Screens.launch;
import static com.syretro.zhzg.Screens.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Log in, register, reset the password, profile, settings and update, the My tab, from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * The phone number of the account the server already knows; loggedIn logs it in with abc12345.
     */
    private static final String SEEDED = "13800000001";

    /**
     * A new stub server is started before each test and stopped after it.
     */
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void aNewPhoneRegistersWithCaptchaAndSmsCodeThenLogsInOnlyWithItsPassword() {
        LoginActivity login = loginScreen(main());
        click(login, R.id.ent_register);
        RegisterActivity reg = launch(login, RegisterActivity.class);
        type(reg, R.id.reg_phone, "13900000002");
        // smsCode goes through the captcha dialog and returns the code the server stored for this
        // phone, which is then typed in as if read from the SMS.
        type(reg, R.id.reg_code, smsCode(reg, "13900000002"));
        type(reg, R.id.reg_pwd, "pass1234");
        ((CheckBox) reg.findViewById(R.id.check_view)).setChecked(true);
        click(reg, R.id.doRegister);
        // The register screen finishing is the sign that the server accepted the registration.
        ServerRule.await(reg::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());

        LoginActivity again = launch(reg, LoginActivity.class);
        type(again, R.id.login_phone, "13900000002");
        click(again, R.id.login_submit);
        // A missing password is refused on the device before any request is sent, so the toast is
        // checked without waiting.
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(again, R.id.login_pwd, "pass12345");
        click(again, R.id.login_submit);
        // The wrong-password answer comes over HTTP, so the test waits for it, then checks that no
        // screen was started.
        ServerRule.await(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(again).getNextStartedActivity());

        MainActivity main = logIn(again, "13900000002", "pass1234");
        // The token stored after login must be the one the server issued to this account.
        assertEquals(rule.server.accounts.byPhone("13900000002").token, new SpUtil(main).getToken());
        // A new account has no nickname, so the header shows the placeholder text.
        assertEquals("暂无昵称", text(main, R.id.mycenter_tv_name));
    }

    @Test
    public void aResetPasswordReplacesTheOldOne() {
        LoginActivity login = loginScreen(main());
        click(login, R.id.ent_findPwd);
        FindPwdActivity find = launch(login, FindPwdActivity.class);
        type(find, R.id.find_phone, SEEDED);
        type(find, R.id.find_code, smsCode(find, SEEDED));
        type(find, R.id.find_pwd, "newpass99");
        click(find, R.id.doRegister);
        ServerRule.await(find::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());

        LoginActivity again = launch(find, LoginActivity.class);
        type(again, R.id.login_phone, SEEDED);
        type(again, R.id.login_pwd, "abc12345");
        click(again, R.id.login_submit);
        // After the reset, the old password must be rejected by the server.
        ServerRule.await(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        logIn(again, SEEDED, "newpass99");
    }

    @Test
    public void theEditedProfileAndUploadedAvatarShowOnTheMyTab() throws Exception {
        MainActivity main = loggedIn();
        // Waiting for the points value shows that the My tab has finished loading the profile
        // before the avatar is tapped.
        ServerRule.await(() -> "120".equals(text(main, R.id.mycenter_tv_integral)));
        click(main, R.id.mycenter_img_icon);
        PersonalInfoSetActivity info = launch(main, PersonalInfoSetActivity.class);
        // The real name is shown masked, with only its last character visible.
        assertEquals("*三", text(info, R.id.info_name));
        type(info, R.id.info_ncname, "小章");
        type(info, R.id.info_sgin, "热爱章贡");
        type(info, R.id.info_age, "30");
        type(info, R.id.info_job, "教师");
        click(info, R.id.info_female);

        // With the storage permission already granted, tapping the avatar starts the picker for a
        // result.
        shadowOf(info.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(info, R.id.info_ico);
        // The picked image is a copy of one of the app's own PNGs, placed in the cache folder.
        File picked = new File(info.getCacheDir(), "me.png");
        Files.copy(Paths.get("src/main/res/mipmap-xhdpi/p5_01.png"), picked.toPath());
        ArrayList<String> paths = new ArrayList<>(Collections.singletonList(picked.getPath()));
        // Answers the picker's request in Matisse's result format, with a list holding one
        // selected path.
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, paths));
        // The screen shows the uploaded photo, fetched from where the server keeps it.
        ServerRule.await(() -> avatarFetches() == 1);
        click(info, R.id.button_save);
        ServerRule.await(info::isFinishing);

        Accounts.User u = rule.server.accounts.byPhone(SEEDED);
        // All five edited fields reach the server, and the female choice is stored as 女.
        assertEquals("小章 热爱章贡 30 教师 女", u.nc_name + " " + u.sign + " " + u.age + " " + u.job + " " + u.sex);
        // The server keeps uploaded files by URL path, and the avatar it stored must match the
        // picked file byte for byte.
        assertArrayEquals(Files.readAllBytes(picked.toPath()), rule.server.files.get(new URL(u.grurl).getPath()));
        MainActivity after = main();
        assertEquals("小章", text(after, R.id.mycenter_tv_name));
        assertEquals("热爱章贡", text(after, R.id.mycenter_tv_sign));
        // The newly built main screen fetches the avatar again, so the count rises from 1 to 2.
        ServerRule.await(() -> avatarFetches() == 2);
    }

    @Test
    public void settingsClearTheCacheOfferANewerVersionWhoseDownloadIsSavedAndLogOut() throws Exception {
        MainActivity main = loggedIn();
        // A 4096-byte file in the cache folder makes sure the shown cache size is not 0K before
        // clearing.
        Files.write(new File(main.getCacheDir(), "junk.bin").toPath(), new byte[4096]);
        click(main, R.id.my_btn8);
        AppSettingActivity settings = launch(main, AppSettingActivity.class);
        assertNotEquals("0K", text(settings, R.id.setting_cache));
        click(settings, R.id.clear_cache);
        assertEquals("0K", text(settings, R.id.setting_cache));
        assertEquals("清理完成！", ShadowToast.getTextOfLatestToast());

        click(settings, R.id.ll_version);
        // The version check is answered over HTTP, so the test waits until the update dialog is
        // the latest one shown.
        ServerRule.await(() -> ShadowDialog.getLatestDialog() instanceof UpdataAppDialog);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("V4.9.0", ((TextView) offer.findViewById(R.id.var)).getText().toString());
        offer.findViewById(R.id.anniu).performClick();
        // The dialog's button only records a service start here, so the test builds
        // DownLoadService itself with the same intent and runs its start command.
        Intent download = shadowOf(settings).getNextStartedService();
        Robolectric.buildService(DownLoadService.class, download).create().startCommand(0, 1);
        File apk = new File(Environment.getExternalStorageDirectory(), "智慧章贡/智慧章贡4.9.0.apk");
        // The APK is saved under external storage in the app's folder, named after the offered
        // version, and its bytes must equal what the server holds at the intent's url.
        ServerRule.await(apk::exists);
        assertArrayEquals(rule.server.files.get(new URL(download.getStringExtra("url")).getPath()), Files.readAllBytes(apk.toPath()));
        // When the download is done, an install activity with the APK MIME type is started.
        Intent install = shadowOf(settings).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());

        // Logging out opens the login screen. A new main screen then shows 请登录, and tapping the
        // avatar leads to login again.
        click(settings, R.id.unLogin);
        assertEquals("成功退出登录！", ShadowToast.getTextOfLatestToast());
        launch(settings, LoginActivity.class);
        MainActivity after = main();
        assertEquals("请登录", text(after, R.id.mycenter_tv_name));
        click(after, R.id.mycenter_img_icon);
        launch(after, LoginActivity.class);
    }

    @Test
    public void theMyTabsEntriesOpenTheirScreens() {
        MainActivity main = main();
        // Logged out, the personal entries ask to log in first.
        for (int id : new int[]{R.id.my_enshrinements, R.id.my_appointments, R.id.my_btn2, R.id.my_btn3, R.id.my_btn4}) {
            click(main, id);
            assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        click(main, R.id.my_btn7);
        WebActivity help = launch(main, WebActivity.class);
        // Help opens the web screen on the help page, with its title bar showing 建议反馈.
        assertEquals("https://portal.example/zhsqapp/index_new/help.jsp", help.getIntent().getStringExtra("url"));
        assertEquals(View.VISIBLE, help.findViewById(R.id.title).getVisibility());
        assertNotNull(find(help.findViewById(R.id.title), "建议反馈"));
        click(main, R.id.my_btn8);
        // With nobody logged in, the settings screen hides the logout button.
        assertEquals(View.GONE, launch(main, AppSettingActivity.class).findViewById(R.id.unLogin).getVisibility());
        click(main, R.id.my_btn5);
        // The app's own version, V4.8.4, is shown on the share and about screens, below the V4.9.0
        // the server offers.
        assertEquals("V4.8.4", text(launch(main, ShareActivity.class), R.id.cache2));
        click(main, R.id.my_btn6);
        DetailActivity about = launch(main, DetailActivity.class);
        assertEquals("智慧章贡 V4.8.4", text(about, R.id.cache));
        click(about, R.id.dtv1);
        launch(about, DtStringActivity.class);

        MainActivity in = loggedIn();
        click(in, R.id.my_btn3);
        launch(in, CXMineActivity.class);
        click(in, R.id.my_btn4);
        launch(in, WebActivity.class);
        click(in, R.id.my_btn2);
        // my_btn2 starts its screen only after an HTTP answer, hence the wait, which my_btn3 and
        // my_btn4 do not need.
        ServerRule.await(() -> shadowOf(in).peekNextStartedActivity() != null);
        launch(in, h_BankAcitivity.class);
    }

    @Test
    public void registerRefusesAWrongCaptchaATakenPhoneAndAWrongSmsCode() {
        LoginActivity login = loginScreen(main());
        click(login, R.id.ent_register);
        RegisterActivity reg = launch(login, RegisterActivity.class);
        type(reg, R.id.reg_phone, SEEDED);
        // With a wrong captcha the server stores no SMS code, so smsCode returns null and the
        // error toast shows.
        assertNull(smsCode(reg, SEEDED, false));
        assertEquals("图形验证码错误", ShadowToast.getTextOfLatestToast());

        type(reg, R.id.reg_code, smsCode(reg, SEEDED));
        type(reg, R.id.reg_pwd, "pass1234");
        click(reg, R.id.doRegister);
        // The agreement check comes before the request, so this toast appears without waiting.
        assertEquals("请先阅读《智慧章贡用户服务协议》后再执行操作！", ShadowToast.getTextOfLatestToast());
        ((CheckBox) reg.findViewById(R.id.check_view)).setChecked(true);
        click(reg, R.id.doRegister);
        // With the captcha right and the box ticked, the server itself refuses the seeded phone as
        // already registered.
        ServerRule.await(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));

        type(reg, R.id.reg_phone, "13900000003");
        smsCode(reg, "13900000003");
        // Types a code that surely differs from the one sent: 111111 if the server sent 000000,
        // otherwise 000000.
        type(reg, R.id.reg_code, "000000".equals(rule.server.accounts.smsCodes.get("13900000003")) ? "111111" : "000000");
        click(reg, R.id.doRegister);
        ServerRule.await(() -> "短信验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused registration must leave no account on the server and open no screen.
        assertNull(rule.server.accounts.byPhone("13900000003"));
        assertNull(shadowOf(reg).getNextStartedActivity());
    }

    @Test
    public void theStartRefreshesALiveTokenAndLogsOutAStaleOne() {
        MainActivity main = loggedIn();
        SpUtil sp = new SpUtil(main);
        sp.setFirstOpen();
        String oldToken = sp.getToken();
        String oldRefresh = sp.getRefreshToken();
        // Starting the entrance screen with a live refresh token swaps the stored token for a new
        // one, and the server then no longer knows the old token.
        Robolectric.buildActivity(EntranceActivity.class).setup();
        ServerRule.await(() -> !sp.getToken().equals(oldToken));
        assertEquals(rule.server.accounts.byPhone(SEEDED).token, sp.getToken());
        assertNull(rule.server.accounts.byToken(oldToken));

        // Putting back the refresh token from before the swap makes the next start fail, which
        // logs the user out with the expiry toast.
        sp.setRefreshToken(oldRefresh);
        Robolectric.buildActivity(EntranceActivity.class).setup();
        ServerRule.await(() -> !sp.getIsLogin());
        assertEquals("用户验证已过期，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theProfileRefusesABadIdNumberAndAnExpiredLogin() {
        MainActivity main = loggedIn();
        click(main, R.id.mycenter_img_icon);
        PersonalInfoSetActivity info = launch(main, PersonalInfoSetActivity.class);
        type(info, R.id.info_ided, "360702199001011234");
        click(info, R.id.button_save);
        // The ID number is refused on the device, since the toast is checked without waiting for
        // the server.
        assertEquals("身份证格式不正确", ShadowToast.getTextOfLatestToast());

        // An empty ID field passes the local check, so this save reaches the server.
        type(info, R.id.info_ided, "");
        type(info, R.id.info_ncname, "小章");
        // The user logs in on another device, which ends this session.
        rule.server.accounts.issueToken(rule.server.accounts.byPhone(SEEDED));
        click(info, R.id.button_save);
        ServerRule.await(() -> "保存失败".equals(ShadowToast.getTextOfLatestToast()));
        // The failed save leaves the seeded nickname unchanged.
        assertEquals("章贡市民", rule.server.accounts.byPhone(SEEDED).nc_name);
    }

    private static MainActivity main() {
        // setup drives the new main screen through create, start, resume and visible.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Logs the seeded user in from the My tab; the main screen the app opens then. */
    private static MainActivity loggedIn() {
        return logIn(loginScreen(main()), SEEDED, "abc12345");
    }

    /** How often the app fetched an uploaded avatar from the server. */
    private long avatarFetches() {
        // Counts the requests in the server's log whose path lies under /MyTest/upload/.
        return rule.server.log.stream().filter(p -> p.startsWith("/MyTest/upload/")).count();
    }

    /** The login screen the My tab's header opens while nobody is logged in. */
    private static LoginActivity loginScreen(MainActivity main) {
        click(main, R.id.mycenter_tv_name);
        return launch(main, LoginActivity.class);
    }

    private static MainActivity logIn(LoginActivity login, String phone, String password) {
        type(login, R.id.login_phone, phone);
        type(login, R.id.login_pwd, password);
        click(login, R.id.login_submit);
        // The login screen finishing marks a successful login; launch then checks that the screen
        // it started is MainActivity.
        ServerRule.await(login::isFinishing);
        return launch(login, MainActivity.class);
    }

    private String smsCode(Activity screen, String phone) {
        return smsCode(screen, phone, true);
    }

    /** Asks for an SMS code through the image captcha dialog, typing the captcha the server drew (or another one); the code sent. */
    private String smsCode(Activity screen, String phone, boolean rightCaptcha) {
        click(screen, R.id.ent_getcode);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Right after the tap the latest dialog is the loading one; once it closes, the captcha
        // image has arrived.
        Dialog loading = ShadowDialog.getLatestDialog();
        ServerRule.await(() -> !loading.isShowing());
        // Checks that the dialog shows the server's captcha image, which is 80 px wide.
        assertEquals(80, ((BitmapDrawable) ((ImageView) dialog.findViewById(R.id.yzm)).getDrawable()).getBitmap().getWidth());
        // The server keeps a pair for each phone, and its second element is the captcha text.
        String captcha = rule.server.accounts.captchas.get(phone)[1];
        ((EditText) dialog.findViewById(R.id.et_content)).setText(rightCaptcha ? captcha : captcha + "0");
        dialog.findViewById(R.id.btn_add).performClick();
        // The dialog closing means the server has answered the captcha check.
        ServerRule.await(() -> !dialog.isShowing());
        return rule.server.accounts.smsCodes.get(phone);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }
}

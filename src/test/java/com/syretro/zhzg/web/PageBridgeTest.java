/*
 * Calls WebFragment's JavaScript bridge methods directly on a page opened through WebPageBase and
 * checks what each one starts or returns. The checks cover the picked address handed back to the
 * page, a dial after the call permission is granted, the stored login and its removal, a download
 * offer, links to other hosts and the screens the bridge names. Started activities and services
 * are read from the page's shadow. answer() gives what the page last loaded, whether a javascript:
 * callback or a URL.
 */
package com.syretro.zhzg.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Environment;
import android.support.v7.app.AlertDialog;

import com.syretro.zhzg.MainActivity;
import com.syretro.zhzg.R;
import com.syretro.zhzg.Screens;
import com.syretro.zhzg.ServerRule;
import com.syretro.zhzg.activity.LocalAddressActivity;
import com.syretro.zhzg.activity.ThireWebActivity;
import com.syretro.zhzg.fragment.WebFragment;
import com.syretro.zhzg.util.SpUtil;
import com.syretro.zhzg.view.MWebView;
import com.syretro.zhzg.zhzw.ui.ZMainWorkActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import krt.wid.update.DownLoadService;

/** Address picking, dialling, the stored user, and the pages the bridge opens. */
public class PageBridgeTest extends WebPageBase {

    @Test
    @Config(shadows = Screens.Places.class)
    public void gotoLocalActivityReturnsThePickedAddressToThePage() {
        // A GPS fix is set before the address picker opens.
        Screens.fix(app, LocationManager.GPS_PROVIDER);
        // The argument is the page function that will receive the picked address.
        open(PAGE).gotoLocalActivity("setAddress");
        LocalAddressActivity map = start(page, LocalAddressActivity.class);
        Screens.pickPlace(map);
        back(page, map);
        // The picked address comes back as a JSON string passed to the named page function in a
        // javascript: URL.
        assertEquals("javascript:setAddress('{\"address\":\"章贡区政务服务中心\",\"detailAddress\":\"江西省赣州市章贡区长征大道1号\"}')", answer());
    }

    @Test
    public void phoneCallDialsOnceAllowedAndTheStoredUserAnswersTheTokenCalls() {
        String token = login();
        WebFragment js = open(PAGE);
        assertEquals(token, js.getToken());
        assertTrue(js.Login_return().contains("\"phone\":\"13800000001\""));

        // The first call asks for the call permission and dials nothing yet; Robolectric records
        // the request as a started activity.
        js.jsPhoneCall("0797-8123456");
        ShadowActivity.PermissionsRequest asked = shadowOf(page).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(page).getNextStartedActivity().getAction());
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        // The grant is fed back by hand, and only after it does the page place the call.
        page.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0797-8123456", call.getDataString());

        // Logging out returns an empty token and clears both the bridge's token and SpUtil's login
        // flag.
        assertTrue(js.Esc_Login().contains("\"token\":\"\""));
        assertEquals("", js.getToken());
        assertEquals(false, new SpUtil(app).getIsLogin());
    }

    @Test
    public void runOtherAppOffersTheHomesAppForDownloadWhenItIsNotInstalled() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        // The offer needs the download info that MainActivity fetches at start, so the test waits
        // until SpUtil holds it.
        ServerRule.await(() -> new SpUtil(app).getDowloadBean() != null);
        open(PAGE).RunOtherApp();
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(Screens.find(offer.getWindow().getDecorView(), "是否下载赣州市民卡app?"));
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        Intent download = shadowOf(page).getNextStartedService();
        // The service started by the offer is built and run by hand with the intent it was given.
        Robolectric.buildService(DownLoadService.class, download).create().startCommand(0, 1);
        File apk = new File(Environment.getExternalStorageDirectory(), "智慧章贡/智慧章贡1.0.0.apk");
        ServerRule.await(apk::exists);
        // The saved apk must be byte-for-byte the file the server serves.
        assertArrayEquals(rule.server.files.get("/files/apps/citizencard.apk"), Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void aLinkOrNewUrlToAnotherHostOpensInTheBrowserAndThePageStays() {
        WebFragment js = open(PAGE);
        // A link to the page's own host is still overridden, yet the page loads it itself.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://zw.example/h5/list.html"));
        assertEquals("http://zw.example/h5/list.html", answer());
        // A link to another host and newUrl to another host both go to the browser, and the page
        // stays on the list page.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://other.example/a.html"));
        js.newUrl("http://other.example/b.html");
        assertEquals("http://zw.example/h5/list.html", answer());
        // Started intents are read newest first, so the one from newUrl comes before the one from
        // the link.
        for (String link : new String[]{"http://other.example/b.html", "http://other.example/a.html"}) {
            Intent browser = shadowOf(page).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            assertEquals(link, browser.getDataString());
        }
    }

    @Test
    public void bridgeOpensThePagesAndScreensItNames() {
        WebFragment js = open(PAGE);
        // LodeWeb opens the URL in a separate ThireWebActivity, whose web view loads it.
        js.LodeWeb("http://zw.example/h5/detail.html");
        Intent other = shadowOf(page).getNextStartedActivity();
        assertEquals(ThireWebActivity.class.getName(), other.getComponent().getClassName());
        ThireWebActivity third = Robolectric.buildActivity(ThireWebActivity.class, other).setup().get();
        assertEquals("http://zw.example/h5/detail.html",
                shadowOf(((MWebView) third.findViewById(R.id.web)).getWebView()).getLastLoadedUrl());
        js.newUrl("http://zw.example/h5/list.html");
        assertEquals("http://zw.example/h5/list.html", answer());
        // gotoAvActivity restarts MainActivity with def set to 1, the index of the 视听 tab.
        js.gotoAvActivity();
        assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, MainActivity.def);
        MainActivity.def = 0; // the next start of the app opens its first tab again
        js.go_back();
        assertTrue(page.isFinishing());

        // The earlier page has finished, so a new one is opened for goZwMain.
        open(PAGE).goZwMain();
        Intent hall = shadowOf(page).getNextStartedActivity();
        assertEquals(ZMainWorkActivity.class.getName(), hall.getComponent().getClassName());
        // The hall is started with FLAG_ACTIVITY_CLEAR_TOP, and the page finishes.
        assertTrue((hall.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && page.isFinishing());
    }
}

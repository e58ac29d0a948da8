/*
 * Drives the 服务 tab, the tourism list and detail screens, the destinations screen and hotel
 * booking under Robolectric, against the server that the ServerRule field provides. Each test
 * starts a screen either from MainActivity's tab or by building the activity with the extras it
 * reads. It then steps through the screen with the private helpers: click taps a view and calls
 * await, open and follow take the next started activity from the application's shadow, and list
 * and place reach a listed entry. The booking test reads its result from the server account
 * through bookings(). Its date helpers count days from the current day, so the expected labels and
 * nights move with the clock.
 */
package com.syretro.zhzg.service;

import static com.syretro.zhzg.Screens.clickable;
import static com.syretro.zhzg.Screens.find;
import static com.syretro.zhzg.Screens.fragment;
import static com.syretro.zhzg.Screens.launch;
import static com.syretro.zhzg.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.syretro.zhzg.MainActivity;
import com.syretro.zhzg.R;
import com.syretro.zhzg.Screens;
import com.syretro.zhzg.ServerRule;
import com.maning.imagebrowserlibrary.MNImageBrowserActivity;
import com.syretro.zhzg.activity.DisCoverActivity;
import com.syretro.zhzg.activity.FunListActivity;
import com.syretro.zhzg.activity.FuncDetailActivity;
import com.syretro.zhzg.activity.HotelDetailActivity;
import com.syretro.zhzg.activity.ImageListActivity;
import com.syretro.zhzg.activity.WebActivity;
import com.syretro.zhzg.activity.h_BankAcitivity;
import com.syretro.zhzg.fragment.ServiceFragment;
import com.syretro.zhzg.ui.LoginActivity;
import com.syretro.zhzg.zhzw.ui.ZMainWorkActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The 服务 tab's menu, and the tourism screens, hotel booking and albums. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTest {

    /**
     * JUnit makes a new test instance for each test method, so each test gets its own ServerRule;
     * bookings() reads that rule's server accounts.
     */
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void tabShowsTheMenuGroupsAndEachRoutingTypeOpensItsTarget() {
        View tab = serviceTab();
        // Each of the three group headers must be found as text inside the tab's view.
        for (String group : new String[]{"/  常用服务  /", "/  生活娱乐  /", "/  企业服务  /"}) {
            assertNotNull(find(tab, group));
        }
        // Each open call taps one item and takes the next started activity, so every check
        // consumes the intent its own tap produced.
        assertEquals(h_BankAcitivity.class.getName(), target(open(tab, "时间银行")));
        Intent head = open(tab, "公交查询");
        // Two classes share the name WebActivity; this item targets the one in the ui package and
        // is also checked for its title extra.
        assertEquals(com.syretro.zhzg.ui.WebActivity.class.getName(), target(head));
        assertEquals("公交查询", head.getStringExtra("title"));
        // 在线阅读 is shown from 2020-03-10 on
        Intent js = open(tab, "在线阅读");
        assertEquals(WebActivity.class.getName(), target(js));
        assertEquals("https://wk3.bookan.com.cn/?id=2274", js.getStringExtra("url"));
        Intent web = open(tab, "养老");
        assertEquals(WebActivity.class.getName(), target(web));
        assertTrue(web.getStringExtra("url").endsWith("/zhsqapp/ylapp/ins!ListUI.do"));
        // This item starts no activity, so open returns null and the toast checked next is the
        // only feedback.
        assertNull(open(tab, "看病"));
        assertEquals("开发中，敬请期待", ShadowToast.getTextOfLatestToast());
        assertEquals(ZMainWorkActivity.class.getName(), target(open(tab, "政务服务")));
        // This item is checked only through the url extra it sends, not through its target class.
        assertEquals("https://app.example/zhsqapp/app/tc_cw_map.jsp", open(tab, "停车服务").getStringExtra("url"));
    }

    @Test
    public void aTourismListShowsItsTypesPlacesPagesOnRefreshesAndAPlaceOpensItsDetail() {
        FunListActivity list = list("lyjd", "景区");
        RecyclerView places = list.findViewById(R.id.recycler);
        // The first page of the lyjd type holds 11 entries, and none of them is the hotel from the
        // bgfd type.
        assertEquals(11, places.getAdapter().getItemCount());
        assertNull(find(places, "江景酒店"));
        TwinklingRefreshLayout pull = list.findViewById(R.id.refresh);
        // Loading more appends, so the count goes from 11 to 13. The refresh below replaces the
        // list with the first page again, back to 11.
        pull.startLoadMore();
        ServerRule.await(() -> places.getAdapter().getItemCount() == 13);
        pull.startRefresh();
        ServerRule.await(() -> places.getAdapter().getItemCount() == 11);
        // place climbs from the name's view to its row and taps that row's picture.
        FuncDetailActivity detail = place(list, "通天岩", FuncDetailActivity.class);
        // The detail fills in after the server replies, so the test waits for a field of the place
        // to appear.
        ServerRule.await(() -> find(detail.getWindow().getDecorView(), "通天岩路1号") != null);
    }

    @Test
    public void anAlbumOpensItsImages() {
        FuncDetailActivity detail = place(list("lyjd", "景区"), "通天岩", FuncDetailActivity.class);
        // The album label appears only after the detail has loaded, so the test waits for it
        // before following it.
        ServerRule.await(() -> find(detail.getWindow().getDecorView(), "3张") != null);
        ImageListActivity album = follow(find(detail.getWindow().getDecorView(), "3张"), ImageListActivity.class);
        RecyclerView images = album.findViewById(R.id.recycler);
        ServerRule.await(() -> images.getAdapter().getItemCount() == 3);
        assertNotNull(find(album.getWindow().getDecorView(), "商家图集"));
        // The second row's picture is tapped, so at least two rows must already be laid out after
        // the wait.
        click(images.getChildAt(1).findViewById(R.id.img));
        assertEquals(MNImageBrowserActivity.class.getName(), target(shadowOf(album).getNextStartedActivity()));
    }

    @Test
    public void destinationsShowTheHotPlacesThenTheChosenCategoryAndAllCategoriesPopUp() {
        // The title extra is passed because the activity reads it from its intent.
        DisCoverActivity discover = Robolectric.buildActivity(DisCoverActivity.class, new Intent(RuntimeEnvironment
                .getApplication(), DisCoverActivity.class).putExtra("title", "旅游")).setup().get();
        View screen = discover.getWindow().getDecorView();
        // The lookup is scoped to R.id.content, so the list found is the one inside the content
        // area.
        RecyclerView places = discover.findViewById(R.id.content).findViewById(R.id.recycler);
        // Both the header's 更多 and a hot place must arrive before the initial count of 5 is
        // checked.
        ServerRule.await(() -> find(screen, "更多") != null && find(places, "通天岩") != null);
        assertEquals(5, places.getAdapter().getItemCount());
        // Choosing the 景区 category swaps the list to that category's 13 entries.
        click(find(screen, "景区"));
        ServerRule.await(() -> places.getAdapter().getItemCount() == 13);
        // The 更多 inside the list opens FunListActivity with the chosen category's type key, lyjd.
        FunListActivity more = follow(find(places, "更多"), FunListActivity.class);
        assertEquals("lyjd", more.getIntent().getStringExtra("typekey"));
        // The screen's 更多 opens a popup of all categories; tapping 酒店 there narrows the list to 3
        // hotels.
        click(find(screen, "更多"));
        ServerRule.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        click(find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "酒店"));
        ServerRule.await(() -> find(places, "江景酒店") != null);
        assertEquals(3, places.getAdapter().getItemCount());
    }

    @Test
    public void aHotelTheServerCannotFindSaysSoAndTheNavigateButtonWaits() {
        // The id "0" is one the server does not know, so the screen gets the 该商家不存在 reply.
        HotelDetailActivity hotel = launch(new Intent(RuntimeEnvironment.getApplication(), HotelDetailActivity.class)
                .putExtra("id", "0"), HotelDetailActivity.class);
        ServerRule.await(() -> "该商家不存在".equals(ShadowToast.getTextOfLatestToast()));
        // With no place loaded, tapping the navigate button starts nothing.
        hotel.findViewById(R.id.nav).performClick();
        assertNull(shadowOf(hotel).getNextStartedActivity());
    }

    @Test
    @Config(shadows = Screens.Places.class)
    public void aHotelShowsItsDataAndDistanceAndBooksTheStayOnScreenWithAName() {
        // A network-provider fix is set before the screen opens; the distance label checked below
        // depends on it.
        Screens.fix(RuntimeEnvironment.getApplication(), LocationManager.NETWORK_PROVIDER);
        HotelDetailActivity hotel = place(list("bgfd", "酒店"), "江景酒店", HotelDetailActivity.class);
        ServerRule.await(() -> "江景酒店".equals(text(hotel, R.id.name)));
        assertEquals("滨江大道8号", text(hotel, R.id.address));
        assertEquals("距离您约3.7KM", text(hotel, R.id.distance));
        // Picking a check-in on day 2 moves check-out to the following day, shown as month and day
        // (label of day 3).
        pick(hotel, R.id.in, day(2));
        assertEquals(label(day(3)), text(hotel, R.id.out));
        // the check-out picker offers no day before the one after check-in
        DatePickerDialog out = picker(hotel, R.id.out);
        // Both sides are compared as yyyy-MM-dd, so the time of day of the minimum date does not
        // matter.
        assertEquals(date(day(3)), date(out.getDatePicker().getMinDate()));
        out.cancel();
        // Check-out on day 5 after check-in on day 2 gives 5 − 2 = 3 nights.
        pick(hotel, R.id.out, day(5));
        assertEquals("共3晚", text(hotel, R.id.count));
        // a check-out picker opened and cancelled changes nothing: a new check-in counts to the chosen check-out
        picker(hotel, R.id.out).cancel();
        // With check-out kept on day 5, a check-in on day 3 gives 5 − 3 = 2 nights.
        pick(hotel, R.id.in, day(3));
        assertEquals("共2晚", text(hotel, R.id.count));

        // Booking without a login opens LoginActivity first. After the login finishes, the second
        // tap opens the booking form instead.
        LoginActivity login = follow(hotel.findViewById(R.id.book), LoginActivity.class);
        ((EditText) login.findViewById(R.id.login_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.login_pwd)).setText("abc12345");
        click(login.findViewById(R.id.login_submit));
        ServerRule.await(login::isFinishing);
        click(hotel.findViewById(R.id.book));
        Dialog form = ShadowDialog.getLatestDialog();
        // A form submitted with an empty name is refused before any request is sent.
        click(form.findViewById(R.id.book_submit));
        assertEquals("请输入联系人姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.book_name)).setText("李四");
        click(form.findViewById(R.id.book_submit));
        ServerRule.await(() -> bookings().size() == 1);
        JsonObject booking = bookings().get(0);
        assertEquals("李四", booking.get("trueName").getAsString());
        assertEquals("401", booking.get("goodsId").getAsString());
        // The content joins the two yyyy-MM-dd dates with 至 and appends the night count; day 3 to
        // day 5 gives ，共2晚.
        assertEquals(date(day(3)) + "至" + date(day(5)) + "，共2晚", booking.get("bookingContent").getAsString());
        ServerRule.await(() -> "预定成功!".equals(ShadowToast.getTextOfLatestToast()));

        // moving check-in past the chosen check-out leaves no night to book
        pick(hotel, R.id.in, day(7));
        click(hotel.findViewById(R.id.book));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.book_submit));
        assertEquals("离店日期须晚于入住日期", ShadowToast.getTextOfLatestToast());
        assertEquals(1, bookings().size());
    }

    @SuppressWarnings("unchecked")
    private List<JsonObject> bookings() {
        // getOrDefault yields an empty list before the first booking, so the size checks start
        // from zero.
        return (List<JsonObject>) rule.server.accounts.byPhone("13800000001").props.getOrDefault("bookings", new ArrayList<>());
    }

    /** Taps the date field and sets the day in the picker it opens. */
    private static void pick(Activity activity, int field, Calendar day) {
        DatePickerDialog picker = picker(activity, field);
        // Calendar's month field is zero-based, as updateDate expects, so it is passed through
        // unchanged.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // Only the positive button applies the date; cancelling leaves the field as it was.
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static DatePickerDialog picker(Activity activity, int field) {
        click(activity.findViewById(field));
        // The tapped field is expected to open a DatePickerDialog as the latest dialog; any other
        // dialog type fails this cast.
        return (DatePickerDialog) ShadowDialog.getLatestDialog();
    }

    private static Calendar day(int fromToday) {
        // The current time plus the offset; Calendar.add rolls over months and years, so day(3) on
        // the 30th of a 31-day month is the 2nd of the next month.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, fromToday);
        return day;
    }

    private static String label(Calendar day) {
        // Calendar months start at 0, hence + 1; 4 March gives "3月4日".
        return (day.get(Calendar.MONTH) + 1) + "月" + day.get(Calendar.DAY_OF_MONTH) + "日";
    }

    private static String date(Calendar day) {
        return date(day.getTimeInMillis());
    }

    private static String date(long time) {
        // The format uses the default time zone, as the Calendar instances from day() do.
        return new SimpleDateFormat("yyyy-MM-dd").format(time);
    }

    /** The list ServiceFragment's "methon" branch opens for this type (no menu item carries that branch). */
    private static FunListActivity list(String typekey, String title) {
        FunListActivity list = Robolectric.buildActivity(FunListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                FunListActivity.class).putExtra("typekey", typekey).putExtra("title", title)).setup().get();
        // More than one child means the first page has been bound, not just an empty or loading
        // state.
        ServerRule.await(() -> ((RecyclerView) list.findViewById(R.id.recycler)).getChildCount() > 1);
        return list;
    }

    /** Taps the picture of the listed place and opens its screen. */
    private static <T extends Activity> T place(Activity list, String name, Class<T> type) {
        View item = find(list.findViewById(R.id.recycler), name);
        // find returns the view holding the text; the loop stops at the row, the direct child of
        // the RecyclerView, so the picture is looked up in the right row.
        while (!(item.getParent() instanceof RecyclerView)) {
            item = (View) item.getParent();
        }
        return follow(item.findViewById(R.id.img), type);
    }

    /** The main screen, after tapping its 服务 tab. */
    private static View serviceTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(find(main.getWindow().getDecorView(), "服务"));
        return fragment(main, ServiceFragment.class).getView();
    }

    /** Taps the text and returns the screen it asked for (null if none). */
    private static Intent open(View root, String label) {
        View view = find(root, label);
        // The label is the assertion message, so a missing menu item is named in the failure.
        assertNotNull(label, view);
        click(view);
        // This is null when the tap started nothing, as for an item still in development.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static <T extends Activity> T follow(View view, Class<T> type) {
        click(view);
        // The intent taken from the application's shadow is the one the tap just started, and
        // launch turns it into a running activity of the given type.
        return launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), type);
    }

    private static String target(Intent intent) {
        // This fails on a null intent, so it is only used where an activity is known to have
        // started.
        return intent.getComponent().getClassName();
    }

    /** Taps the view, or the nearest one around it that listens for taps. */
    static void click(View view) {
        clickable(view).performClick();
        // The condition already holds; the call runs after every tap so that whatever await does
        // before checking has happened before the next step.
        ServerRule.await(() -> true);
    }
}

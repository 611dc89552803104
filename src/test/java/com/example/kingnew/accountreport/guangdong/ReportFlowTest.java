/*
 * Drives the Guangdong report screens under Robolectric against a new ReportServer for each test.
 * signIn points OkhttpRequester at that server and sets a signed-in store with a full place and no
 * report id. Answers arrive on OkHttp threads and are posted to the main looper, so every wait
 * goes through await, which idles that looper between polls. The helpers open activities, pop and
 * check started intents, and tap grid options by adapter position.
 */
package com.example.kingnew.accountreport.guangdong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.kingnew.R;
import com.example.kingnew.javabean.StoreBean;
import com.example.kingnew.network.request.OkhttpRequester;
import com.example.kingnew.user.store.MyStorePlaceActivity;
import com.example.kingnew.user.videoweb.WebViewActivity;
import com.example.kingnew.util.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import reportserver.ReportServer;

@RunWith(RobolectricTestRunner.class)
public class ReportFlowTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private ReportServer server;

    @Before
    public void signIn() throws Exception {
        server = new ReportServer(0);
        OkhttpRequester.serverUrl = server.getUrl();
        UserSession.storeId = "42";
        // No report id yet, so the first save creates a report, and the save test expects id 1
        // back.
        UserSession.reportCompanyId = null;
        // A store with a name and a full place makes the save button enabled at start.
        UserSession.currentStore = new StoreBean("绿丰农资店", "广东省", "广州市", "天河区");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void await(Callable<Boolean> done) throws Exception {
        // Polls up to 400 times, 10 ms apart, for about four seconds. idle runs the tasks that
        // deliver posted, and the final assert fails the test if the condition never held.
        for (int i = 0; i < 400 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    private static <T extends Activity> T open(Class<T> page, Intent intent) {
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    private ReportInfoOfGuangDongActivity openInfo(boolean edit) {
        return open(ReportInfoOfGuangDongActivity.class,
                new Intent(context, ReportInfoOfGuangDongActivity.class).putExtra("isEdit", edit));
    }

    private static Intent started(Activity page, Class<?> target) {
        // getNextStartedActivity removes the intent it returns, so successive calls check
        // successive starts.
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(target.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static View option(RecyclerView grid, int position) {
        // Idling first lets pending rebinds and answers land before the holder is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * Taps the options by position in both grids and saves. It waits until a start is queued
     * without consuming it, then pops that start and checks that it targets the preview.
     */
    private static Intent save(ReportInfoOfGuangDongActivity page, int storeType, int restrictive) throws Exception {
        option(page.storeTypeRv, storeType).performClick();
        option(page.limitTypeRv, restrictive).performClick();
        page.saveBtn.performClick();
        await(() -> shadowOf(page).peekNextStartedActivity() != null);
        return started(page, AutoReportPreviewGuangDong.class);
    }

    @Test
    public void launcherLoadsProtocolAddressAndAgreeOpensInfoAndCloses() {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher must be the protocol page, which loads the address from
        // report_protocal_guangdong_url.
        assertEquals(ReportProtocolOfGuangDongActivity.class.getName(), launch.getComponent().getClassName());
        Activity page = open(ReportProtocolOfGuangDongActivity.class, launch);
        WebView webView = page.findViewById(R.id.web_view);
        assertEquals(context.getString(R.string.report_protocal_guangdong_url), shadowOf(webView).getLastLoadedUrl());
        page.findViewById(R.id.btn_agree).performClick();
        // Agreeing starts the info page and closes the protocol page.
        started(page, ReportInfoOfGuangDongActivity.class);
        assertTrue(page.isFinishing());
    }

    @Test
    public void protocolBackOrDisagreeCloses() {
        for (int button : new int[]{R.id.back_btn, R.id.btn_disagree}) {
            // A null intent is enough because neither button needs extras. Each pass of the loop
            // opens a new page.
            Activity page = open(ReportProtocolOfGuangDongActivity.class, null);
            page.findViewById(button).performClick();
            assertTrue(page.isFinishing());
            assertNull(shadowOf(page).getNextStartedActivity());
        }
    }

    @Test
    public void infoFillsStoreAndEnablesSaveOnlyWithNameAndLocation() {
        ReportInfoOfGuangDongActivity page = openInfo(false);
        assertEquals("绿丰农资店", page.storeNameEt.getText().toString());
        // Province, city and county are run together with no separators.
        assertEquals("广东省广州市天河区", page.locationTv.getText().toString());
        assertTrue(page.saveBtn.isEnabled());
        // Clearing only the name must disable saving.
        page.storeNameEt.setText("");
        assertFalse(page.saveBtn.isEnabled());
    }

    @Test
    public void gridsHighlightTappedOption() {
        ReportInfoOfGuangDongActivity page = openInfo(false);
        // Three store-type options and two restrictive options.
        assertEquals(3, page.storeTypeRv.getAdapter().getItemCount());
        assertEquals(2, page.limitTypeRv.getAdapter().getItemCount());
        for (RecyclerView grid : new RecyclerView[]{page.storeTypeRv, page.limitTypeRv}) {
            option(grid, 1).performClick();
            // Only the tapped row is marked selected.
            assertTrue(option(grid, 1).isSelected() && !option(grid, 0).isSelected());
        }
    }

    @Test
    public void editModePreselectsSavedReportAndUpdatesIt() throws Exception {
        // Saves options 1 and 1 first, so the server holds a report for edit mode to load.
        save(openInfo(false), 1, 1);
        ReportInfoOfGuangDongActivity page = openInfo(true);
        // Edit mode preselects the saved options only after the load answer arrives, hence await.
        await(() -> option(page.storeTypeRv, 1).isSelected() && option(page.limitTypeRv, 1).isSelected());
        // Saving store type 0 updates the same report, and the next edit page must show it.
        save(page, 0, 1);
        ReportInfoOfGuangDongActivity again = openInfo(true);
        await(() -> option(again.storeTypeRv, 0).isSelected());
    }

    @Test
    public void serverRefusalsAndFailuresShowAMessage() throws Exception {
        // An id the server does not know: loading and saving both fail, and the server's message
        // appears as a toast.
        UserSession.reportCompanyId = "99";
        ReportInfoOfGuangDongActivity page = openInfo(true);
        await(() -> "该门店尚未申报".equals(ShadowToast.getTextOfLatestToast()));
        page.saveBtn.performClick();
        await(() -> "申报资料不存在".equals(ShadowToast.getTextOfLatestToast()));
        // With the server stopped the request fails on the network, so a different toast appears,
        // nothing starts and the page stays open.
        server.stop();
        page.saveBtn.performClick();
        await(() -> !"申报资料不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(page).getNextStartedActivity());
        assertFalse(page.isFinishing());
    }

    @Test
    public void helpOpensHelpPageWithItsTitleAndAddressAndHidesMask() {
        ReportInfoOfGuangDongActivity page = openInfo(false);
        page.helpBtn.performClick();
        // Opening help also hides the guide mask.
        assertEquals(View.GONE, page.maskRl.getVisibility());
        // The help page is opened with the exact intent the info page started, so the title and
        // address come from that intent's extras.
        Activity help = open(WebViewActivity.class, started(page, WebViewActivity.class));
        assertEquals(context.getString(R.string.report_help_btn_text), text(help, R.id.title_tv));
        WebView webView = help.findViewById(R.id.web_view);
        assertEquals(context.getString(R.string.report_help_guangdong_url), shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void placeRowsOpenPickerAndItsResultRefillsLocation() {
        // A blank place keeps saving disabled until the picker returns a place.
        UserSession.currentStore = new StoreBean("绿丰农资店", "", "", "");
        ReportInfoOfGuangDongActivity page = openInfo(false);
        assertFalse(page.saveBtn.isEnabled());
        // The name row and the location row both open the picker. started consumes the first
        // start, so the next check sees the one from the location row.
        page.storeNameEditLl.performClick();
        started(page, MyStorePlaceActivity.class);
        page.locationSelectRl.performClick();
        Intent pick = started(page, MyStorePlaceActivity.class);
        Activity picker = open(MyStorePlaceActivity.class, pick);
        for (int id : new int[]{R.id.province_et, R.id.city_et, R.id.county_et}) {
            ((TextView) picker.findViewById(id)).setText("佛山");
        }
        picker.findViewById(R.id.confirm_btn).performClick();
        // The picker's confirm has already written the place into UserSession.currentStore.
        // receiveResult delivers its code and empty data, and the info page must then show the
        // three parts joined.
        shadowOf(page).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("佛山佛山佛山", page.locationTv.getText().toString());
        assertTrue(page.saveBtn.isEnabled());
    }

    @Test
    public void backOrTappingMaskHidesGuideAndBackMarksItSeen() {
        ReportInfoOfGuangDongActivity page = openInfo(false);
        // Tapping the mask only hides it. A second page is opened to check that back marks the
        // guide as seen.
        page.maskRl.performClick();
        assertEquals(View.GONE, page.maskRl.getVisibility());
        page = openInfo(false);
        page.backBtn.performClick();
        // The seen flag is read back from the default shared preferences under
        // guangdongReportMaskShowed.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("guangdongReportMaskShowed", false));
        assertTrue(page.isFinishing());
    }

    @Test
    public void saveKeepsReportIdAndPreviewShowsReportAndOpensEditMode() throws Exception {
        ReportInfoOfGuangDongActivity page = openInfo(false);
        // Saves options 1 and 1 and opens the preview with the intent that the save started.
        Activity preview = open(AutoReportPreviewGuangDong.class, save(page, 1, 1));
        // The save must leave report id 1 in UserSession and close the info page.
        assertEquals("1", UserSession.reportCompanyId);
        assertTrue(page.isFinishing());
        // The preview loads over the network, hence await. Option 1 in each table shows a name
        // ending in 批发 and 是.
        await(() -> text(preview, R.id.store_type_tv).endsWith("批发") && text(preview, R.id.restrictive_tv).endsWith("是"));
        preview.findViewById(R.id.edit_btn).performClick();
        // The edit button must open the info page with isEdit set to true.
        assertTrue(started(preview, ReportInfoOfGuangDongActivity.class).getBooleanExtra("isEdit", false));
    }
}

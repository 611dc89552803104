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
        UserSession.userId = "7";
        UserSession.storeId = "42";
        UserSession.reportCompanyId = null;
        UserSession.currentStore = new StoreBean("绿丰农资店", "广东省", "广州市", "天河区");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Lets the main thread run until done holds, as the app's answers arrive from the network. */
    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 400 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.call());
    }

    private static <T extends Activity> T open(Class<T> page, Intent intent) {
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    private ReportInfoOfGuangDongActivity openInfo(boolean edit) {
        return open(ReportInfoOfGuangDongActivity.class,
                new Intent(context, ReportInfoOfGuangDongActivity.class).putExtra("isEdit", edit));
    }

    private static View option(RecyclerView grid, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Chooses both options on the info page, saves and waits for the page it opens. */
    private static Intent save(final ReportInfoOfGuangDongActivity page, int storeType, int restrictive) throws Exception {
        option(page.storeTypeRv, storeType).performClick();
        option(page.limitTypeRv, restrictive).performClick();
        page.saveBtn.performClick();
        await(() -> shadowOf(page).peekNextStartedActivity() != null);
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void launcherIsProtocolPageAndLoadsProtocolAddress() {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(ReportProtocolOfGuangDongActivity.class.getName(), launch.getComponent().getClassName());
        Activity page = open(ReportProtocolOfGuangDongActivity.class, launch);
        WebView webView = page.findViewById(R.id.web_view);
        assertEquals(context.getString(R.string.report_protocal_guangdong_url), shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void protocolBackOrDisagreeCloses() {
        for (int button : new int[]{R.id.back_btn, R.id.btn_disagree}) {
            Activity page = open(ReportProtocolOfGuangDongActivity.class, null);
            page.findViewById(button).performClick();
            assertTrue(page.isFinishing());
            assertNull(shadowOf(page).getNextStartedActivity());
        }
    }

    @Test
    public void protocolAgreeOpensInfoAndCloses() {
        Activity page = open(ReportProtocolOfGuangDongActivity.class, null);
        page.findViewById(R.id.btn_agree).performClick();
        assertEquals(ReportInfoOfGuangDongActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void infoFillsStoreAndEnablesSaveOnlyWithNameAndLocation() {
        ReportInfoOfGuangDongActivity page = openInfo(false);
        assertEquals("绿丰农资店", page.storeNameEt.getText().toString());
        assertEquals("广东省广州市天河区", page.locationTv.getText().toString());
        assertTrue(page.saveBtn.isEnabled());
        page.storeNameEt.setText("");
        assertFalse(page.saveBtn.isEnabled());
    }

    @Test
    public void gridsHighlightTappedOption() {
        ReportInfoOfGuangDongActivity page = openInfo(false);
        assertEquals(3, page.storeTypeRv.getAdapter().getItemCount());
        assertEquals(2, page.limitTypeRv.getAdapter().getItemCount());
        option(page.storeTypeRv, 1).performClick();
        option(page.limitTypeRv, 1).performClick();
        assertEquals("批发", ((TextView) option(page.storeTypeRv, 1)).getText().toString());
        assertTrue(option(page.storeTypeRv, 1).isSelected());
        assertFalse(option(page.storeTypeRv, 0).isSelected());
        assertTrue(option(page.limitTypeRv, 1).isSelected());
        assertFalse(option(page.limitTypeRv, 0).isSelected());
    }

    @Test
    public void saveNewReportKeepsItsIdAndOpensPreview() throws Exception {
        ReportInfoOfGuangDongActivity page = openInfo(false);
        Intent next = save(page, 1, 1);
        assertEquals(AutoReportPreviewGuangDong.class.getName(), next.getComponent().getClassName());
        assertEquals("1", UserSession.reportCompanyId);
        assertTrue(page.isFinishing());
    }

    @Test
    public void editModePreselectsSavedReportAndUpdatesIt() throws Exception {
        save(openInfo(false), 1, 1);
        final ReportInfoOfGuangDongActivity page = openInfo(true);
        await(() -> option(page.storeTypeRv, 1).isSelected());
        assertTrue(option(page.limitTypeRv, 1).isSelected());
        save(page, 0, 1);
        assertEquals("1", UserSession.reportCompanyId);
        final ReportInfoOfGuangDongActivity again = openInfo(true);
        await(() -> option(again.storeTypeRv, 0).isSelected());
        assertFalse(option(again.storeTypeRv, 1).isSelected());
    }

    @Test
    public void serverRefusalsAndFailuresShowAMessage() throws Exception {
        UserSession.reportCompanyId = "99";
        ReportInfoOfGuangDongActivity page = openInfo(true);
        await(() -> "该门店尚未申报".equals(ShadowToast.getTextOfLatestToast()));
        page.saveBtn.performClick();
        await(() -> "申报资料不存在".equals(ShadowToast.getTextOfLatestToast()));
        server.stop();
        page.saveBtn.performClick();
        await(() -> !"申报资料不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(page).getNextStartedActivity());
        assertFalse(page.isFinishing());
    }

    @Test
    public void helpOpensHelpPageAndHidesMask() {
        ReportInfoOfGuangDongActivity page = openInfo(false);
        page.helpBtn.performClick();
        Intent help = shadowOf(page).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), help.getComponent().getClassName());
        assertEquals(context.getString(R.string.report_help_guangdong_url), help.getStringExtra("url"));
        assertEquals(context.getString(R.string.report_help_btn_text), help.getStringExtra("title"));
        assertEquals(View.GONE, page.maskRl.getVisibility());
    }

    @Test
    public void placeRowsOpenPickerAndItsResultRefillsLocation() {
        UserSession.currentStore = new StoreBean("绿丰农资店", "", "", "");
        ReportInfoOfGuangDongActivity page = openInfo(false);
        assertFalse(page.saveBtn.isEnabled());
        page.storeNameEditLl.performClick();
        assertEquals(MyStorePlaceActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        page.locationSelectRl.performClick();
        Intent pick = shadowOf(page).getNextStartedActivity();
        Activity picker = open(MyStorePlaceActivity.class, pick);
        ((TextView) picker.findViewById(R.id.province_et)).setText("广东省");
        ((TextView) picker.findViewById(R.id.city_et)).setText("佛山市");
        ((TextView) picker.findViewById(R.id.county_et)).setText("南海区");
        picker.findViewById(R.id.confirm_btn).performClick();
        assertEquals("佛山市", UserSession.currentStore.getCity());
        shadowOf(page).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("广东省佛山市南海区", page.locationTv.getText().toString());
        assertTrue(page.saveBtn.isEnabled());
    }

    @Test
    public void backOrTappingMaskHidesGuideAndBackMarksItSeen() {
        ReportInfoOfGuangDongActivity page = openInfo(false);
        assertEquals(View.VISIBLE, page.maskRl.getVisibility());
        page.maskRl.performClick();
        assertEquals(View.GONE, page.maskRl.getVisibility());
        page = openInfo(false);
        page.backBtn.performClick();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("guangdongReportMaskShowed", false));
        assertTrue(page.isFinishing());
    }

    @Test
    public void previewShowsSavedReportAndOpensEditMode() throws Exception {
        Intent next = save(openInfo(false), 1, 1);
        final Activity preview = open(AutoReportPreviewGuangDong.class, next);
        final TextView storeType = preview.findViewById(R.id.store_type_tv);
        await(() -> storeType.getText().toString().contains("批发"));
        assertTrue(((TextView) preview.findViewById(R.id.restrictive_tv)).getText().toString().endsWith("是"));
        assertTrue(((TextView) preview.findViewById(R.id.store_name_tv)).getText().toString().contains("绿丰农资店"));
        preview.findViewById(R.id.edit_btn).performClick();
        Intent edit = shadowOf(preview).getNextStartedActivity();
        assertEquals(ReportInfoOfGuangDongActivity.class.getName(), edit.getComponent().getClassName());
        assertTrue(edit.getBooleanExtra("isEdit", false));
    }

    @Test
    public void webPageShowsTitleAndLoadsUrl() {
        Activity page = open(WebViewActivity.class, new Intent(context, WebViewActivity.class)
                .putExtra("title", "填写帮助").putExtra("url", "http://localhost/help"));
        assertEquals("填写帮助", ((TextView) page.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("http://localhost/help", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void placePageShowsStorePlaceAndBackReturnsNothing() {
        Activity page = open(MyStorePlaceActivity.class, new Intent(context, MyStorePlaceActivity.class)
                .putExtra("selectBean", new StoreBean("绿丰农资店", "广东省", "广州市", "天河区")));
        assertEquals("广州市", ((TextView) page.findViewById(R.id.city_et)).getText().toString());
        page.onBackPressed();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
    }
}

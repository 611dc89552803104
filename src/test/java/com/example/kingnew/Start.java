/*
 * Runs the app once under Robolectric against a ReportServer and prints what the first screen
 * shows. open points OkhttpRequester at the server and fills UserSession from the session system
 * property. It then launches the package's launcher activity through a full setup, prints the view
 * tree and stops the server.
 */
package com.example.kingnew;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.kingnew.javabean.StoreBean;
import com.example.kingnew.network.request.OkhttpRequester;
import com.example.kingnew.util.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import reportserver.ReportServer;

/** The app's start: server stand-in, signed-in session, launcher page printed. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void open() throws Exception {
        // The limit of 6 keeps any further commas inside the last part. The parts are userId,
        // storeId, then the store name, province, city and county.
        String[] session = System.getProperty("session", "1,1,绿丰农资店,广东省,广州市,天河区").split(",", 6);
        ReportServer server = new ReportServer(0);
        OkhttpRequester.serverUrl = server.getUrl();
        UserSession.userId = session[0];
        UserSession.storeId = session[1];
        UserSession.currentStore = new StoreBean(session[2], session[3], session[4], session[5]);
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher class is resolved by name from the launch intent, so this follows whichever
        // activity the app declares as its launcher.
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        System.out.println("Report server " + server.getUrl() + ", screen " + activity.getLocalClassName());
        print(activity.getWindow().getDecorView());
        server.stop();
    }

    private static void print(View view) {
        // WebView is tested first because it is a ViewGroup, not a TextView. Buttons and EditTexts
        // are TextViews, so their texts print as well.
        if (view instanceof WebView) {
            System.out.println("  [page] " + shadowOf((WebView) view).getLastLoadedUrl());
        } else if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText());
        }
        // The instanceof test in the loop condition stops at leaf views before any cast to
        // ViewGroup.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}

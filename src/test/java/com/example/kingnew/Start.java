package com.example.kingnew;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.example.kingnew.javabean.StoreBean;
import com.example.kingnew.network.request.OkhttpRequester;
import com.example.kingnew.util.UserSession;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import reportserver.ReportServer;

/**
 * The app's start, with Robolectric as its host: runs the report server stand-in on a free
 * localhost port, signs in the session given on the command line (the sign-in stand-in), opens
 * the activity that the manifest marks as launcher and prints what its screen shows.
 * Arguments, each optional: userId storeId storeName province city county.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    private static final String[] DEFAULTS = {"1", "1", "绿丰农资店", "广东省", "广州市", "天河区"};

    public static void main(String[] args) {
        String[] session = DEFAULTS.clone();
        System.arraycopy(args, 0, session, 0, Math.min(args.length, session.length));
        System.setProperty("start.session", String.join("\n", session));
        Result result = new JUnitCore().run(Start.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void open() throws Exception {
        String[] session = System.getProperty("start.session", String.join("\n", DEFAULTS)).split("\n");
        ReportServer server = new ReportServer(0);
        OkhttpRequester.serverUrl = server.getUrl();
        UserSession.userId = session[0];
        UserSession.storeId = session[1];
        UserSession.currentStore = new StoreBean(session[2], session[3], session[4], session[5]);
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Report server: " + server.getUrl());
        System.out.println("Screen: " + launcher.getSimpleName());
        print(activity.getWindow().getDecorView());
        server.stop();
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof WebView) {
            System.out.println("  [page] " + shadowOf((WebView) view).getLastLoadedUrl());
        } else if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println("  " + (view instanceof Button ? "[button] " : "") + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

// Start command: launches the app on Robolectric against the backend stand-in.
package com.brinorel.stockpick.stub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinorel.stockpick.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

/**
 * Start command: runs the app as a phone's launcher would, on Robolectric, against the backend
 * stand-in (StubServer) seeded from a data file (args[0], default stubs/server/data.json). The
 * device is a new one (a fresh ANDROID_ID). It prints the activity in front and the texts it shows.
 */
public final class Start {

    public static void main(String[] args) {
        System.setProperty("stockpick.stub.data", args.length > 0 ? args[0] : "stubs/server/data.json");
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) System.setProperty("robolectric.usePreinstrumentedJars", "false");
        org.junit.runner.Result result = new JUnitCore().run(Launcher.class);
        for (Failure f : result.getFailures()) System.err.println(f.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Runs the main looper until, for about 150 ms, no call is in flight (neither in the app's
     * HTTP client nor in the server), no new call has come in and no callback is waiting; at most
     * 10 s in all.
     */
    public static void settle(StubServer server) {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long begin = System.currentTimeMillis(), quietSince = begin;
        int calls = -1;
        while (System.currentTimeMillis() - begin < 10000) {
            boolean work = !main.isIdle();
            main.idle();
            int n = server.getCalls().size();
            long now = System.currentTimeMillis();
            if (work || server.isBusy() || clientBusy() || n != calls) {
                calls = n;
                quietSince = now;
            } else if (now - quietSince >= 150) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** OkHttp 3 names its dispatcher thread "OkHttp <url>" while it runs a call and hands over its callback. */
    private static boolean clientBusy() {
        ThreadGroup root = Thread.currentThread().getThreadGroup();
        while (root.getParent() != null) root = root.getParent();
        Thread[] threads = new Thread[root.activeCount() + 16];
        for (int i = root.enumerate(threads, true) - 1; i >= 0; i--)
            if (threads[i].getName().startsWith("OkHttp http")) return true;
        return false;
    }

    /** The launcher, inside Robolectric's sandbox. */
    @RunWith(RobolectricTestRunner.class)
    @Config(sdk = 35)
    public static class Launcher {
        private StubServer server;

        @Before
        public void device() {
            server = StubServer.start(System.getProperty("stockpick.stub.data"), 0);
            System.setProperty("stockpick.baseUrl", server.getBaseUrl());
            String androidId = String.format("%016x", new SecureRandom().nextLong());
            Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
            System.out.println("backend stand-in at " + server.getBaseUrl() + ", new device " + androidId);
        }

        @After
        public void stop() {
            server.stop();
        }

        @Test
        public void launch() throws ClassNotFoundException {
            Application app = RuntimeEnvironment.getApplication();
            List<Activity> started = new ArrayList<>();
            started.add(Robolectric.buildActivity(MainActivity.class).setup().get());
            settle(server);
            Intent next;
            while (started.size() < 20 && (next = shadowOf(app).getNextStartedActivity()) != null) {
                if (next.getComponent() == null) {
                    System.out.println("opened outside the app: " + next);
                    continue;
                }
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                started.add(Robolectric.buildActivity(cls, next).setup().get());
                settle(server);
            }
            StringBuilder names = new StringBuilder();
            Activity front = null;
            for (Activity a : started) {
                names.append(names.length() > 0 ? " -> " : "").append(a.getClass().getSimpleName()).append(a.isFinishing() ? " (finished)" : "");
                if (!a.isFinishing()) front = a;
            }
            System.out.println("started: " + names);
            System.out.println("in front: " + (front == null ? "(none)" : front.getClass().getSimpleName()));
            if (front != null) printTexts(front.getWindow().getDecorView());
        }

        private static void printTexts(View v) {
            if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().trim().length() > 0)
                System.out.println("  " + ((TextView) v).getText().toString().trim().replace("\n", " / "));
            if (v instanceof ViewGroup)
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) printTexts(((ViewGroup) v).getChildAt(i));
        }
    }
}

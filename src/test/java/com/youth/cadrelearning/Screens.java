package com.youth.cadrelearning;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.youth.cadrelearning.activity.LoginActivity;
import com.youth.cadrelearning.fragment.FragmentFactory;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app under Robolectric as its host does: starts the replacement server in stubs/ when nothing answers,
 * launches activities, follows the intents that the app starts, and lets the main looper run while the network works.
 */
public class Screens {

    private static Process server;
    private static final List<ActivityController<?>> launched = new ArrayList<>();

    public static void ensureServer() throws Exception {
        String base = System.getProperty("cadre.api.url", "http://127.0.0.1:18080/ydxx/api");
        if (ping(base)) return;
        synchronized (Screens.class) {
            if (server == null) {
                ProcessBuilder pb = new ProcessBuilder("python3", "stubs/server/server.py");
                pb.environment().put("CADRE_PORT", "" + new URL(base).getPort());
                new File("target").mkdirs();
                pb.redirectErrorStream(true).redirectOutput(new File("target/server.log"));
                server = pb.start();
                Runtime.getRuntime().addShutdownHook(new Thread(() -> server.destroy()));
            }
        }
        for (int i = 0; i < 100 && !ping(base); i++) Thread.sleep(100);
    }

    private static boolean ping(String base) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(base + "/ping").openConnection();
            c.setConnectTimeout(300);
            try (InputStream in = c.getInputStream()) {
                return c.getResponseCode() == 200;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Before each test, as a new process of the app would be: the server answers, the home tabs that FragmentFactory
     * keeps in a static map are gone, and ButterKnife's click debouncer (static too) is on again.
     */
    public static void start() throws Exception {
        ensureServer();
        launched.clear();
        FragmentFactory.homeTabMap.clear();
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** The replacement server's whole answer to a GET under the API base, as a test reads it beside the app. */
    public static JsonObject answer(String pathAndQuery) throws Exception {
        try (InputStream in = new URL(System.getProperty("cadre.api.url") + pathAndQuery).openStream()) {
            return new JsonParser().parse(new InputStreamReader(in, "UTF-8")).getAsJsonObject();
        }
    }

    /** The data of that answer. */
    public static JsonObject api(String pathAndQuery) throws Exception {
        return answer(pathAndQuery).getAsJsonObject("data");
    }

    /** How many request lines of the server's /test/log hold the text since the last /ping (a mark). */
    public static int requestsSinceMark(String request) throws Exception {
        int n = 0;
        for (JsonElement line : api("/test/log").getAsJsonArray("lines")) {
            if (line.getAsString().contains("GET /ydxx/api/ping ")) n = 0;
            if (line.getAsString().contains(request)) n++;
        }
        return n;
    }

    /** Lets the main looper run for about ms milliseconds of app time, while worker threads answer. */
    public static void idle(long ms) {
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException ignored) {
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        launched.add(c);
        idle(1500);
        return c.get();
    }

    /** Sends a launched activity away and back at once, as a short call would. */
    public static void pauseAndResume(Activity a) {
        for (ActivityController<?> c : launched) if (c.get() == a) c.pause().resume();
    }

    /** Destroys the launched activities that have finished, as the host does on a device. */
    public static void destroyFinished() {
        for (Iterator<ActivityController<?>> it = launched.iterator(); it.hasNext(); ) {
            ActivityController<?> c = it.next();
            if (c.get().isFinishing()) {
                c.pause().stop().destroy();
                it.remove();
            }
        }
        idle(200);
    }

    /** The next activity that the app started, launched; null when it started none. */
    public static Activity next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) return null;
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return launch(cls, intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits up to ms for the app to start an activity, and launches it. */
    public static Activity awaitNext(long ms) {
        for (long t = 0; t < ms; t += 250) {
            Activity a = next();
            if (a != null) return a;
            idle(250);
        }
        return null;
    }

    /** Logs in from a new login screen as a person would; returns the screen that login opens. */
    public static Activity loginAs(String user, String password) {
        return logIn(launch(LoginActivity.class), user, password);
    }

    /** Logs in on the login screen on show as a person would; returns the screen that login opens. */
    public static Activity logIn(Activity a, String user, String password) {
        ((EditText) a.findViewById(R.id.et_phoneNum)).setText(user);
        ((EditText) a.findViewById(R.id.et_password)).setText(password);
        a.findViewById(R.id.tv_login).performClick();
        return awaitNext(5000);
    }

    /** Taps the middle of a view on its window, as a finger would (list rows, tags, buttons). */
    public static void tap(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        View root = v.getRootView();
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(500);
    }

    /** The first visible view whose text is the given one. */
    public static TextView findText(Activity a, String text) {
        return findText(a.getWindow().getDecorView(), text);
    }

    /** The first visible view under v whose text is the given one. */
    public static TextView findText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) return (TextView) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView found = findText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts (and empty fields' hints) that show on the activity's screen, in view order. */
    public static List<String> texts(Activity a) {
        List<String> out = new ArrayList<>();
        collect(a.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            TextView tv = (TextView) v;
            CharSequence s = tv.getText();
            if ((s == null || s.length() == 0) && v instanceof EditText) s = tv.getHint();
            if (s != null && s.toString().trim().length() > 0) out.add(s.toString().trim());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** Presses the back key as the host sends it: down, then up. */
    public static void pressBack(Activity a) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle(200);
    }

    public static void print(Activity a) {
        System.out.println("== " + a.getClass().getSimpleName());
        for (String s : texts(a)) System.out.println("   " + s);
    }
}

package com.garlafen.dtdc.riderapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * Does the host's part of a run under Robolectric, as Android would: starts the activities the
 * app asks for, lets the main looper settle, and reads what the screen shows. The stand-in server
 * runs in-process on the port base_url names.
 */
public final class AppHost {

    /**
     * Read once when the class loads. -Dstub.port overrides 8089, and the value must match the
     * port in base_url, or the app's calls reach nothing.
     */
    public static final int PORT = Integer.getInteger("stub.port", 8089);

    private AppHost() {
    }

    /** Starts the stand-in server from its seed; the caller stops it. */
    public static StubServer startServer() throws Exception {
        return StubServer.start(PORT);
    }

    public static <T extends Activity> T launch(Class<T> activityClass) {
        // setup() takes the activity through create, start and resume, so it is on screen before
        // settle runs what its onCreate posted.
        T activity = Robolectric.buildActivity(activityClass).setup().get();
        settle();
        return activity;
    }

    /**
     * Creates every activity the app has asked to start since the last call, oldest first, as
     * Android does; the last one is on top. Empty when none was asked for.
     */
    public static List<Activity> startAllRequested() {
        // Robolectric hands the intents back newest first.
        List<Intent> intents = new ArrayList<>();
        Intent intent;
        // getNextStartedActivity removes each intent it returns, so every request is started once
        // and the loop ends on null.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // Inserting at the front turns Robolectric's newest-first order into oldest-first.
            intents.add(0, intent);
        }
        List<Activity> started = new ArrayList<>();
        for (Intent next : intents) {
            // An implicit intent names no class to build, so it is skipped and starts nothing
            // here.
            if (next.getComponent() == null) {
                continue;
            }
            try {
                // asSubclass throws ClassCastException when the named component is not an
                // activity.
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                started.add(Robolectric.buildActivity(cls, next).setup().get());
                // Each activity settles before the next is created, as a device finishes one start
                // before the next.
                settle();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return started;
    }

    /** As startAllRequested, returning the activity on top, or null. */
    public static Activity startRequested() {
        List<Activity> started = startAllRequested();
        // The last created is the newest, so it is the one on top.
        return started.isEmpty() ? null : started.get(started.size() - 1);
    }

    /** Clicks the first visible view showing this text. */
    public static void click(Activity activity, String text) {
        View view = findText(activity.getWindow().getDecorView(), text);
        if (view == null) {
            // The message lists the screen's visible texts, so a failing click shows what was
            // there instead.
            throw new AssertionError("no visible \"" + text + "\" on " + describe(activity));
        }
        view.performClick();
        settle();
    }

    private static View findText(View view, String text) {
        // A hidden view hides its whole subtree, so GONE and INVISIBLE parents end the search.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The match ignores case and outer spaces: "OK " matches "ok". Buttons are TextViews too.
        // The search is depth-first in child order, so the first match in that order wins.
        if (view instanceof TextView && text.equalsIgnoreCase(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs what is due on the main looper, and waits a little for background work to post back. */
    public static void settle() {
        // Five rounds of idling with a 20 ms sleep give background threads about 100 ms to post
        // back. The final idle runs whatever the last sleep let in.
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * Waits for network answers: polls the main looper until the condition holds or 10 s pass. The
     * device's clock runs on meanwhile, as on a phone (a snackbar waits for the one before it).
     */
    public static boolean await(java.util.function.BooleanSupplier condition) {
        // The deadline is wall-clock time, not the looper's clock.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            // Each round moves the device clock on 50 ms, so delayed posts such as snackbar
            // timeouts come due. The sleep gives real threads time.
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // One last check after the deadline, so a condition met during the final sleep still
        // counts.
        return condition.getAsBoolean();
    }

    /**
     * Waits until the app has nothing in flight: no request out, no background task running and
     * nothing due on the main looper.
     */
    public static boolean awaitQuiet() {
        okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) RiderApplication.retrofit.callFactory()).dispatcher();
        java.util.concurrent.ThreadPoolExecutor tasks = (java.util.concurrent.ThreadPoolExecutor) android.os.AsyncTask.THREAD_POOL_EXECUTOR;
        // Running and queued calls both count. A call waiting behind the dispatcher's limits is
        // still in flight.
        return await(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0
                && tasks.getActiveCount() == 0 && tasks.getQueue().isEmpty()
                && shadowOf(android.os.Looper.getMainLooper()).isIdle());
    }

    /** The texts of the visible text views, top to bottom. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            String text = textView.getText().toString().trim();
            // An empty field is listed as "[hint]", so blank inputs still show up in the listing.
            if (text.isEmpty() && textView.getHint() != null) {
                text = "[" + textView.getHint() + "]";
            }
            if (!text.isEmpty()) {
                texts.add(text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** The activity, its visible fragments and its visible texts, as the start command prints them. */
    public static String describe(Activity activity) {
        StringBuilder sb = new StringBuilder("activity: ").append(activity.getClass().getSimpleName()).append('\n');
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (fragment.isVisible()) {
                    sb.append("fragment: ").append(fragment.getClass().getSimpleName()).append('\n');
                }
            }
        }
        for (String text : visibleTexts(activity)) {
            sb.append("  ").append(text).append('\n');
        }
        return sb.toString();
    }

    /** Draws the window into a PNG (needs @GraphicsMode(NATIVE) on the caller). */
    public static void screenshot(Activity activity, File out) throws Exception {
        View root = activity.getWindow().getDecorView();
        // An unlaid-out window has zero size, and createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream fos = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
    }
}

package com.bradanor.bourse.cg;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays Android's part for the start and the tests: runs the main looper while the app's real
 * background work (HTTP, timers) goes on, starts the activities the app asks for, and draws screens to PNG.
 */
public final class AppDriver {

    private static final List<ActivityController<? extends Activity>> STARTED = new ArrayList<>();

    private AppDriver() {
    }

    /** Runs the main looper for about realMs of wall time, moving its clock along. */
    public static void pump(long realMs) {
        pumpUntil(() -> false, realMs);
    }

    /** Runs the main looper until the condition holds or realMs of wall time pass. */
    public static boolean pumpUntil(BooleanSupplier condition, long realMs) {
        long end = System.currentTimeMillis() + realMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** The intent RouterUtils builds for a route path. */
    public static Intent route(String path) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("cg://route" + path))
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    /** Starts the activity of the route path inside the app and lets it load for 200 ms. */
    public static Activity open(String path) throws ClassNotFoundException {
        Activity activity = start(route(path));
        pump(200);
        return activity;
    }

    /** Clicks the view of that id and gives the activity intent the click started, or null. */
    public static Intent clickAndFollow(Activity activity, int id) {
        return clickAndFollow(activity.getWindow().getDecorView(), id);
    }

    /** Clicks the view of that id below root and gives the activity intent the click started, or null. */
    public static Intent clickAndFollow(View root, int id) {
        root.findViewById(id).performClick();
        pump(100);
        return nextStartedActivity();
    }

    /** The text of the screen's toolbar title. */
    public static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.public_toolbar_title)).getText().toString();
    }

    /** The next activity intent the app started, or null. */
    public static Intent nextStartedActivity() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the activity an intent resolves to inside the app, as the system would. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws ClassNotFoundException {
        String name;
        if (intent.getComponent() != null) {
            name = intent.getComponent().getClassName();
        } else {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                throw new IllegalStateException("no activity for " + intent);
            }
            name = info.activityInfo.name;
        }
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        STARTED.add(controller);
        return controller.get();
    }

    /** Destroys the activities start() opened, as leaving them would: their listeners stop. */
    public static void destroyStarted() {
        for (ActivityController<? extends Activity> controller : STARTED) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already destroyed by the app
            }
        }
        STARTED.clear();
    }

    /** Draws the activity's window into target/screens/name.png. */
    public static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}

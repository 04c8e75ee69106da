/*
 * Launches the app inside Robolectric and reports what came up. startServer starts a
 * StubServerRule, points the content-services URL and the start-client endpoint at it, and posts
 * three decks to it. start checks that the app and launcher classes load, creates the Application,
 * resolves the activity to open, lets the main looper run until that screen is ready, prints the
 * view tree and writes a PNG of the decor view. Application creation is deferred until
 * RuntimeEnvironment.getApplication, so a startup exception surfaces there and can be reported
 * with the app's own frames.
 */
package com.samsung.ecomm;

import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.NavController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (build/start.sh): creates the Application that the manifest names, launches the launcher
 * activity (or the activity class or deep link given as -Dstart.target), prints the visible view tree and saves
 * a screenshot to target/screenshots/start.png. Not part of the test run: surefire's default patterns skip it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = ECommApp.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AppStart {
    private static final String APP = "com.samsung.ecomm.ECommApp";
    private static final String LAUNCHER = "com.samsung.ecomm.MainActivity";

    /** The stand-in server (stubs/server/StubServer.java) that the startup's backends point at. */
    private static final com.sec.android.milksdk.StubServerRule server = new com.sec.android.milksdk.StubServerRule();

    @org.junit.BeforeClass
    public static void startServer() throws Exception {
        server.start();
        // Both settings go in before the application is created, which happens only in start().
        System.setProperty("contentservices.url", server.url("/api/"));
        com.samsung.ecomm.api.krypton.KryptonStartClientEndPoint.setStartClientEndPoint(server.url("/"));
        // the home and offers pages' decks, published as the content team would (one ends in two hours)
        java.text.SimpleDateFormat time = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        time.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        // Two hours after now, formatted in UTC, so this deck's maxDate still lies in the future
        // while the app runs; 3600_000L is the number of milliseconds in an hour.
        String ends = time.format(System.currentTimeMillis() + 2 * 3600_000L);
        server.call("POST", "/stub/decks", "{\"template\":\"Home\",\"appDisplayTitle\":\"New Galaxy phones\","
                + "\"uiTemplateType\":\"Banner\",\"templateSubType\":\"Banner\"}", null);
        server.call("POST", "/stub/decks", "{\"template\":\"Home\",\"appDisplayTitle\":\"Flash sale: Earbuds\","
                + "\"uiTemplateType\":\"Banner\",\"templateSubType\":\"Banner\",\"tncText\":\"Ends today\","
                + "\"maxDate\":{\"time\":\"" + ends + "\"}}", null);
        server.call("POST", "/stub/decks", "{\"template\":\"Offer\",\"appDisplayTitle\":\"Bank offer: 10% back\","
                + "\"uiTemplateType\":\"Banner\",\"templateSubType\":\"Banner\"}", null);
    }

    @org.junit.AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        StringBuilder missing = new StringBuilder();
        // Missing classes are collected rather than failing at once, so the failure can list them
        // after startup has been attempted.
        for (String name : new String[] {APP, LAUNCHER}) {
            try {
                Class.forName(name);
            } catch (ClassNotFoundException e) {
                missing.append(' ').append(name);
            }
        }
        System.out.println("Application: " + RuntimeEnvironment.getConfiguredApplicationClass().getName());
        Application app;
        try {
            app = RuntimeEnvironment.getApplication();
        } catch (RuntimeException stop) {
            printStop(stop);
            printRegistered();
            fail("startup stopped at the gate;" + (missing.length() > 0 ? " not in the build yet:" + missing : ""));
            return;
        }
        // The registry is printed only when the created application is the app's own class.
        if (app.getClass().getName().equals(APP)) {
            printRegistered();
        }
        if (missing.length() > 0) {
            fail("not in the build yet:" + missing);
        }
        String target = System.getProperty("start.target", "");
        Intent intent;
        // A target containing ':' is treated as a link URI and opened with ACTION_VIEW inside the
        // app's package. Otherwise the launcher intent is used, redirected to the named class when
        // a target is given.
        if (target.contains(":")) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(target));
            intent.setPackage(app.getPackageName());
        } else {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (!target.isEmpty()) intent.setClassName(app, target);
        }
        // When nothing resolves, the class falls back to the intent's explicit component.
        android.content.pm.ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(
                info != null ? info.activityInfo.name : intent.getComponent().getClassName());
        // A warm-up launch runs only when the activity to open is the launcher.
        if (cls.getName().equals(LAUNCHER)) {
            // The launcher or a link opens as on a device where the app was opened before: the launcher's onboarding
            // has ended (MainNavigationHost.exit, as its screens call it), which makes the guest account of the store.
            org.robolectric.android.controller.ActivityController<? extends Activity> opened = Robolectric.buildActivity(cls,
                    app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
            Activity first = opened.get();
            // First wait for navigation to reach a destination, then end onboarding, then wait for
            // the account to exist. The first activity is then torn down so the real launch below
            // starts fresh.
            settle(first, () -> ((DecoratorsActivity) first).navController.getCurrentDestination() != null);
            ((com.samsung.ecomm.fragment.MainNavigationHost) first).exit();
            settle(first, () -> com.sec.android.milksdk.core.db.helpers.AccountsHelper.getInstance().getAccount() != null);
            opened.pause().stop().destroy();
        }
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        if (activity instanceof DecoratorsActivity) {
            // the home screen shows once the start-client configuration has come; a link's screen after the sync
            NavController nav = ((DecoratorsActivity) activity).navController;
            // For a link, the screen counts as ready once the destination differs from the graph's
            // start destination. For a plain launch, it counts as ready once accountsViewModel
            // exists and its personalized data holds a value.
            settle(activity, () -> nav.getCurrentDestination() != null && (!target.contains(":")
                    || nav.getCurrentDestination().getId() != nav.getGraph().getStartDestination())
                    && (target.contains(":") || ((DecoratorsActivity) activity).accountsViewModel != null
                    && ((DecoratorsActivity) activity).accountsViewModel.getPersonalizedDataLiveData().getValue() != null));
            System.out.println("Screen: " + (nav.getCurrentDestination() == null ? "none" : nav.getCurrentDestination().getLabel()));
        }
        // Runs any main-looper work still queued, so the printed tree and screenshot reflect it.
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        print(root, "");
        // Math.max keeps both sizes at least 1, since Bitmap.createBitmap rejects a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/start.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
    }

    /** Runs the main looper until the condition holds, up to 20 s. */
    private static void settle(Activity activity, java.util.function.BooleanSupplier done) throws InterruptedException {
        // Stops when the condition holds or the 20 s deadline passes. A timeout does not fail, so
        // the caller carries on with whatever state was reached. The 50 ms sleep gives other
        // threads time between idles.
        for (long end = System.currentTimeMillis() + 20_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    /** Waits (up to 10 s) for the deferred start to register the cart provider, then lists the registry. */
    private static void printRegistered() throws Exception {
        // Reaches the registry by reflection through getRegistry and getRegistered. It polls every
        // 50 ms until an object whose simple class name is CartMediator appears, and prints the
        // last list it got even if none did.
        Class<?> holder = Class.forName("com.sec.android.milksdk.core.platform.ApplicationHolder");
        Object registry = holder.getMethod("getRegistry").invoke(null);
        java.util.List<?> registered = java.util.Collections.emptyList();
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            registered = (java.util.List<?>) registry.getClass().getMethod("getRegistered").invoke(registry);
            if (registered.stream().anyMatch(o -> o.getClass().getSimpleName().equals("CartMediator"))) break;
        }
        System.out.println("Registered at start:");
        for (Object o : registered) {
            System.out.println("  " + o.getClass().getName());
        }
    }

    /** Where startup stopped: the innermost message and the app's frame that threw it. */
    private static void printStop(Throwable stop) {
        // Walks the cause chain down to the innermost throwable.
        Throwable root = stop;
        while (root.getCause() != null) root = root.getCause();
        System.out.println("Startup stopped: " + root.getClass().getName() + ": " + root.getMessage());
        for (StackTraceElement frame : root.getStackTrace()) {
            // Only frames from the app's own package prefix are printed, which leaves out
            // framework and Robolectric frames.
            if (frame.getClassName().startsWith("com.samsung.")) {
                System.out.println("  at " + frame);
            }
        }
    }

    private static void print(View view, String indent) {
        // Views that are not VISIBLE are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        String text = view instanceof android.widget.TextView
                ? " \"" + ((android.widget.TextView) view).getText() + "\"" : "";
        // Ids of 0 or less (View.NO_ID is -1) have no resource entry, so the name is looked up
        // only for assigned ids.
        String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            // Each level of children is indented two more spaces.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}

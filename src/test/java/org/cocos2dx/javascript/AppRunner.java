package org.cocos2dx.javascript;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import java.io.File;
import java.net.Socket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import jedi.cabbagesdk.module.CabbageSDK;

import org.cocos2dx.javascript.localPush.PushManager;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Runs the app on Robolectric as a player would: the SDK server stand-in up, the launcher's splash
 * into AppActivity, and the permission requests answered.
 */
public final class AppRunner {
    public static final File SERVER_LOG = new File("target/sdk-server.log");
    private static Process server;

    /** Starts the SDK server stand-in on 127.0.0.1:443 unless it is already up. */
    public static synchronized void startServer() throws Exception {
        // A server already listening, e.g. from an earlier test, is reused, so only one runs.
        if (serverUp()) {
            return;
        }
        // Output is appended to SERVER_LOG, which serverLog and waitForServer read.
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("sdk.server.classes"),
                "sdkserver.SdkServer", System.getProperty("javax.net.ssl.trustStore"),
                System.getProperty("javax.net.ssl.trustStorePassword"), "443", "web_gem")
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.appendTo(SERVER_LOG)).start();
        // Each start adds a hook. Every hook reads the server field when it runs, so it stops the
        // latest process.
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            server.destroy();
            server.onExit().join();
        }));
        // This waits up to 15 s, polling every 100 ms, for the port to accept connections.
        long end = System.currentTimeMillis() + 15000;
        while (!serverUp() && System.currentTimeMillis() < end) {
            Thread.sleep(100);
        }
        assertTrue("SDK server stand-in did not start", serverUp());
    }

    /** Stops the SDK server stand-in, as if the network were down; startServer brings it back. */
    public static synchronized void stopServer() {
        // startServer must have started the process in this JVM; a reused server leaves the field
        // unset.
        server.destroy();
        server.onExit().join();
    }

    private static boolean serverUp() {
        // "Up" means the port accepts a TCP connection; the socket is closed at once.
        try (Socket ignored = new Socket("127.0.0.1", 443)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static String serverLog() throws Exception {
        // This reads the whole log, so text from earlier requests also matches.
        return new String(Files.readAllBytes(SERVER_LOG.toPath()), "UTF-8");
    }

    /** Runs the main looper until the server stand-in's log holds this text. */
    public static void waitForServer(String text) throws InterruptedException {
        waitFor("the server to get " + text, () -> {
            try {
                return serverLog().contains(text);
            } catch (Exception e) {
                return false;
            }
        });
    }

    /** launch, with the permission request answered (granted or refused) and AppActivity resumed. */
    public static ActivityController<AppActivity> launch(boolean grant) throws Exception {
        ActivityController<AppActivity> app = open();
        // Pausing first lets the permission answer arrive as it would from the system dialog
        // before the resume.
        app.pause();
        answerPermissions(app.get(), grant);
        return app.resume();
    }

    /**
     * A new process of the app: the launcher's splash runs into AppActivity, which asks for its
     * permissions.
     */
    public static ActivityController<AppActivity> open() throws Exception {
        startServer();
        // Static SDK state outlives a test in the same JVM. Resetting these flags, the instance
        // and PushManager's count makes each launch start like a new process.
        for (String flag : new String[] {"isInit", "isCallBackPermission", "isAllGranted", "isPermissionResultHandled", "isGuestLogin"}) {
            ReflectionHelpers.setStaticField(CabbageSDK.class, flag, false);
        }
        ReflectionHelpers.setStaticField(CabbageSDK.class, "sInst", null);
        ReflectionHelpers.setStaticField(PushManager.class, "count", 1);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // 7 s of looper time lets the splash run to its end.
        idleFor(7000);
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertTrue("the splash did not finish", launcher.isFinishing());
        return Robolectric.buildActivity(AppActivity.class, intent).setup();
    }

    /** The player answers the platform's permission dialog. */
    public static void answerPermissions(Activity activity, boolean grant) {
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // This also consumes the next plain started Intent, so later checks do not see it.
        shadowOf(activity).getNextStartedActivity();
        String[] names = request.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        // The array starts as zeros, and 0 is PERMISSION_GRANTED, so the grant path needs no fill.
        int[] results = new int[names.length];
        if (grant) {
            // Granting in the shadow application too makes later permission checks agree with the
            // answer.
            shadowOf(activity.getApplication()).grantPermissions(names);
        } else {
            java.util.Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        // The answer is delivered as the result of the request Intent, as the platform answers
        // requestPermissions.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, answer);
        // Idling runs the callbacks that the answer posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the game callback got with this code, the last time, as AppActivity logs it; null if nothing. */
    public static String gameGot(String code) {
        // The last match wins, so an earlier result with the same code is replaced.
        String got = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppActivity")) {
            // The trailing space keeps a code from matching a longer one, e.g. LOGIN against
            // LOGIN_SUCCESS.
            if (item.msg.startsWith("SDK result " + code + " ")) {
                got = item.msg.substring(("SDK result " + code + " ").length());
            }
        }
        return got;
    }

    /** Waits for the game callback to get this code, and gives its data. */
    public static String waitForGame(String code) throws InterruptedException {
        waitFor(code, () -> gameGot(code) != null);
        return gameGot(code);
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds, for 10 s at the most. */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // The main looper is idled before each check, so posted callbacks run on this thread.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        // After the deadline the condition is checked once more, and the test fails naming what it
        // waited for.
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }
}

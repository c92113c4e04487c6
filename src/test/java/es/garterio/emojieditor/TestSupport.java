/*
 * Waiting helpers and view queries shared by the tests. settle and until interleave short advances
 * of Robolectric's main-looper clock with real sleeps, so that work finished on other threads and
 * posted back to the main looper gets run. startAssetServer serves local asset files over HTTP at
 * the URL the app reads. texts flattens the text of visible TextViews in the order the tree is
 * walked.
 */
package es.garterio.emojieditor;

import static org.junit.Assert.fail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

/** Shared waits and view look-ups for the tests: the app's work runs on real background threads. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Lets the main looper and the app's background threads run for about ms milliseconds. */
    public static void settle(long ms) {
        // The loop body runs at least once, even for ms of 0. Each pass moves the looper clock 50
        // ms but real time only about 5 ms plus the work done, so the looper clock can advance far
        // more than ms.
        long end = System.currentTimeMillis() + ms;
        do {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            sleep(5);
        } while (System.currentTimeMillis() < end);
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper (its clock and real time) until the condition holds; fails after timeoutMs. */
    public static void until(String what, BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        // The condition is checked before any idling, so one that already holds returns at once
        // after only the final idle.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                // fail throws AssertionError, so the wait never goes on past the timeout.
                fail("Timed out waiting for " + what);
            }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            sleep(5);
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * Starts the local asset server (stubs/assetserver, serving stubs/assetserver/files) in-process on a loopback port
     * and points the app's setting emojieditor.asset_server at it; the paths asked are added to requests. The setting
     * gets a free port once per JVM; AssetServer.BASE_URI reads it once per class loader (an earlier test may have
     * loaded it with the default), so the server listens where the app looks.
     */
    public static HttpServer startAssetServer(List<String> requests) throws IOException {
        if (System.getProperty("emojieditor.asset_server") == null) {
            try (java.net.ServerSocket free = new java.net.ServerSocket(0, 0, InetAddress.getLoopbackAddress())) {
                System.setProperty("emojieditor.asset_server", "http://localhost:" + free.getLocalPort());
            }
        }
        int port = unnamed.AssetServer.BASE_URI.getPort();
        // A backlog of 0 makes HttpServer use the system default backlog.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        assetserver.AssetServer files = new assetserver.AssetServer(new File("stubs/assetserver/files").getCanonicalFile());
        // The path is recorded on the server's dispatch thread before the file handler answers. A
        // caller reading requests from the test thread should pass a list that is safe for that,
        // such as a synchronized list.
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().getPath());
            files.handle(exchange);
        });
        server.start();
        // The caller owns the started server and has to stop it; nothing here stops it.
        return server;
    }

    /** Texts of the visible TextViews under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty text is skipped, so a visible but blank TextView adds nothing to the list.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Restores the interrupt flag, so the sleep just ends early and later code can still
            // see the interrupt.
            Thread.currentThread().interrupt();
        }
    }
}

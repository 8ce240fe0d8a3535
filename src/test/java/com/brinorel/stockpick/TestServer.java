package com.brinorel.stockpick;

import android.provider.Settings;

import com.brinorel.stockpick.stub.Start;
import com.brinorel.stockpick.stub.StubServer;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.URISyntaxException;
import java.net.URL;

/**
 * Starts the backend stand-in for a Robolectric test with a data file from src/test/resources,
 * points the app at it and makes the device "test-device". A new start stops the previous server.
 */
public final class TestServer {
    private static StubServer server;

    private TestServer() {
    }

    public static StubServer start(String testDataResource) {
        if (server != null) server.stop();
        URL url = TestServer.class.getClassLoader().getResource(testDataResource);
        if (url == null) throw new IllegalArgumentException("no test resource " + testDataResource);
        try {
            server = StubServer.start(new File(url.toURI()).getPath(), 0);
        } catch (URISyntaxException e) {
            throw new IllegalArgumentException(e);
        }
        System.setProperty("stockpick.baseUrl", server.getBaseUrl());
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "test-device");
        return server;
    }

    /** Runs the main looper until every request has been answered and its callback has run. */
    public static void settle() {
        Start.settle(server);
    }
}

package com.quadeto.caetano;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stub.StubServer;

/**
 * Base of the tests that reach the backend: the stand-in runs for the whole class, and AsyncTasks
 * wait on an executor that settle() runs, with the main looper, until nothing is left.
 */
public abstract class BackendTest {
    protected static StubServer server;
    protected PausedExecutorService background;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Before
    public void pauseAsyncTasks() {
        background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
    }

    @After
    public void stopAsyncTasks() {
        background.shutdownNow();
    }

    /** Runs queued background work and the main looper until both are idle. */
    protected void settle() {
        do {
            background.runAll();
            shadowOf(Looper.getMainLooper()).idle();
        } while (background.hasQueuedTasks());
    }
}

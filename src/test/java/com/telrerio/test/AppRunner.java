package com.telrerio.test;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import server.StandInServer;

/**
 * Robolectric runner of the app's tests. The stand-in server (stubs/server) runs outside the
 * Android sandbox, once per test JVM, and the app's settings point at it.
 */
public class AppRunner extends RobolectricTestRunner {

    private static StandInServer server;

    public AppRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        if (System.getProperty("telrerio.server") == null) {
            server();
        }
    }

    /** The in-process stand-in server (started on a free port at the first call). */
    public static synchronized StandInServer server() {
        if (server == null) {
            server = StandInServer.start(0, 0);
            System.setProperty("telrerio.server", server.url());
            System.setProperty("telrerio.socket", server.socketUrl());
            System.setProperty("telrerio.bankcard", server.url() + "ext/bankcard/");
            System.setProperty("telrerio.idcard", server.url() + "ext/idcard/");
            System.setProperty("telrerio.amap", server.url() + "amap/");
            System.setProperty("telrerio.amap.key", "standin");
        }
        return server;
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("com.telrerio.test.")
                .doNotAcquirePackage("server.")
                .build();
    }
}

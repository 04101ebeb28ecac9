package com.ixrirex.workapp.launch;

import com.ixrirex.server.WorkappServer;
import com.ixrirex.workapp.config.ApiEndpoints;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Plain main(): starts the server replacement on a free port, sets the server-host setting to this
 * machine with that port (before the app is created) and runs {@link AppLauncher} through JUnitCore.
 */
public final class LaunchMain {
    public static void main(String[] args) throws Exception {
        WorkappServer server = new WorkappServer();
        System.setProperty(ApiEndpoints.LOCAL_PORT_PROPERTY, String.valueOf(server.start(0)));
        System.setProperty(ApiEndpoints.ENV_PROPERTY, String.valueOf(ApiEndpoints.ENV_LOCAL));
        Result result = new JUnitCore().run(AppLauncher.class);
        server.stop();
        for (Failure f : result.getFailures()) {
            System.err.println("[start] FAILED: " + f.getTestHeader());
            f.getException().printStackTrace();
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}

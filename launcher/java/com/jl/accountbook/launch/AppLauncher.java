package com.jl.accountbook.launch;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** main() that starts the app under Robolectric (no device needed). */
public class AppLauncher {
    public static void main(String[] args) {
        Result r = JUnitCore.runClasses(LaunchScenario.class);
        for (Failure f : r.getFailures()) {
            System.out.println(f.getTrace());
        }
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}

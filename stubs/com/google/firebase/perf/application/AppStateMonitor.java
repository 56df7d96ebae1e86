// Stand-in for Firebase Performance's AppStateMonitor (not served by the registry): a singleton that a
// Trace is handed; it sends nothing.
package com.google.firebase.perf.application;

public class AppStateMonitor {
    private static final AppStateMonitor INSTANCE = new AppStateMonitor();

    public static AppStateMonitor getInstance() {
        return INSTANCE;
    }
}

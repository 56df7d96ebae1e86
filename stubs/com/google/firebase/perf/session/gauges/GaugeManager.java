// Stand-in for Firebase Performance's GaugeManager (not served by the registry): a singleton that a
// Trace is handed; it sends nothing.
package com.google.firebase.perf.session.gauges;

public class GaugeManager {
    private static final GaugeManager INSTANCE = new GaugeManager();

    public static GaugeManager getInstance() {
        return INSTANCE;
    }
}

// Stand-in for Firebase Performance's Trace (not served by the registry): keeps its attributes,
// metrics and start and stop times; sends nothing.
package com.google.firebase.perf.metrics;

import com.google.firebase.perf.application.AppStateMonitor;
import com.google.firebase.perf.session.gauges.GaugeManager;
import com.google.firebase.perf.transport.TransportManager;
import com.google.firebase.perf.util.Clock;

import java.util.HashMap;
import java.util.Map;

public class Trace {
    private final String name;
    private final Clock clock;
    private final Map<String, String> attributes = new HashMap<>();
    private final Map<String, Long> metrics = new HashMap<>();
    private long startMicros = -1;
    private long stopMicros = -1;

    /**
     * Only the name and clock are kept; unlike Firebase's Trace, which sends a stopped trace
     * through the transport manager, this stub sends nothing.
     */
    public Trace(String name, TransportManager transportManager, Clock clock,
                 AppStateMonitor appStateMonitor, GaugeManager gaugeManager) {
        this.name = name;
        this.clock = clock;
    }

    public void start() {
        startMicros = clock.getMicros();
    }

    public void stop() {
        if (startMicros >= 0 && stopMicros < 0) {
            stopMicros = clock.getMicros();
        }
    }

    public void putAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public void putMetric(String key, long value) {
        metrics.put(key, value);
    }
}

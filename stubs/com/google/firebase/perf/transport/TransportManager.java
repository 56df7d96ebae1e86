// Stand-in for Firebase Performance's TransportManager (not served by the registry): a singleton that a
// Trace is handed; it sends nothing.
package com.google.firebase.perf.transport;

public class TransportManager {
    private static final TransportManager INSTANCE = new TransportManager();

    public static TransportManager getInstance() {
        return INSTANCE;
    }
}

// Stand-in for Firebase Performance's Clock (not served by the registry): the time source of a Trace.
package com.google.firebase.perf.util;

public class Clock {
    public long getMicros() {
        return System.nanoTime() / 1000;
    }
}

/*
 * Provides one shared pool whose arrays field gets a new, empty ArrayDeque when the class
 * initializes.
 */
package kotlinx.serialization.json.internal;

import kotlin.collections.ArrayDeque;

public final class CharArrayPool extends CharArrayPoolBase {
    public static final CharArrayPool INSTANCE;

    static {
        CharArrayPool charArrayPool = new CharArrayPool();
        charArrayPool.arrays = new ArrayDeque();
        INSTANCE = charArrayPool;
    }
}

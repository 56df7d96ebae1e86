/*
 * Exposes one shared instance, built by passing the value 23 to the superclass constructor.
 */
package kotlinx.serialization.json.internal;

import org.koin.core.logger.Logger;

public final class ByteArrayPool8k extends Logger {
    public static final ByteArrayPool8k INSTANCE = new ByteArrayPool8k(23);

    public ByteArrayPool8k(int value) {
        super(value);
    }
}

/*
 * Passes a Kotlin type to the superclass constructor and prints itself as a transient marker
 * followed by whatever getType returns.
 */
package kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

import org.koin.core.logger.Logger;

public final class TransientReceiver extends Logger {
    public final String toString() {
        return "{Transient} : " + getType();
    }

    public TransientReceiver(KotlinType kotlinType) {
        super(kotlinType);
    }
}

/*
 * Tracks the current network type for listeners that are held by weak reference, and exposes one
 * lazily created instance through getInstance. The Context constructor registers a
 * connectivity-change receiver and sets up the shared lock object, the listener list and a
 * starting type of 0. getNetworkType and _access$200 read and write the stored type under that
 * lock, and _access$200 then notifies the listeners outside it. The other constructors put
 * unrelated values into the same four fields, so the casts in _access$200 hold only for instances
 * built from a Context.
 */
package kotlinx.coroutines.flow;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.SparseIntArray;

import androidx.core.app.FrameMetricsAggregator$FrameMetricsApi24Impl$1;
import androidx.media3.common.util.NetworkTypeObserver$Receiver;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter$$ExternalSyntheticLambda0;

import com.urbanairship.push.PushMessage;

import io.grpc.okhttp.OutboundFlowController;

import java.io.Serializable;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.channels.BufferOverflow;

public final class SharingConfig {
    public static SharingConfig staticInstance;
    public final Object context;
    public final Serializable onBufferOverflow;
    public int extraBufferCapacity;
    public Object upstream;

    public SharingConfig(Context context) {
        this.upstream = new Handler(Looper.getMainLooper());
        this.onBufferOverflow = new CopyOnWriteArrayList<>();
        this.context = new Object();
        // The network type stays 0 until the first change gets stored.
        this.extraBufferCapacity = 0;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // The receiver is handed this instance, which ties connectivity broadcasts to it for as
        // long as the registration lasts.
        context.registerReceiver(new NetworkTypeObserver$Receiver(0, this), intentFilter);
    }

    public static HandlerThread sHandlerThread;
    public static Handler sHandler;
    /**
     * Locking on the class makes concurrent first calls create only one instance; after that, the
     * context argument is ignored.
     */
    public static synchronized SharingConfig getInstance(Context context) {
        if (staticInstance == null) {
            staticInstance = new SharingConfig(context);
        }
        return staticInstance;
    }

    public int getNetworkType() {
        int networkType;
        // The read takes the same lock that _access$200 writes under, so it returns a fully stored
        // value.
        synchronized (this.context) {
            networkType = this.extraBufferCapacity;
        }
        return networkType;
    }

    /**
     * Stores the four arguments as given, with no checks.
     */
    public SharingConfig(int extraBufferCapacity, CoroutineContext coroutineContext, BufferOverflow bufferOverflow, Flow flow) {
        this.upstream = flow;
        this.extraBufferCapacity = extraBufferCapacity;
        this.onBufferOverflow = bufferOverflow;
        this.context = coroutineContext;
    }

    /**
     * Copies fields of the flow controller with casts, which throw ClassCastException if those
     * fields hold other types at run time.
     */
    public SharingConfig(OutboundFlowController controller) {
        this.extraBufferCapacity = controller.initialWindowSize;
        this.upstream = (String) controller.transport;
        this.context = (PushMessage) controller.connectionState;
        this.onBufferOverflow = (String) controller.frameWriter;
    }

    /**
     * Fills the fields with nine empty SparseIntArray slots, an empty list, an aggregator callback
     * bound to this instance and a count of 1.
     */
    public SharingConfig() {
        this.upstream = new SparseIntArray[9];
        this.onBufferOverflow = new ArrayList<>();
        this.context = new FrameMetricsAggregator$FrameMetricsApi24Impl$1(this);
        this.extraBufferCapacity = 1;
    }

    // Stores the new network type and notifies live listeners, dropping cleared references.
    public static void _access$200(SharingConfig config, int networkType) {
        synchronized (config.context) {
            // Listeners are told only about real changes: storing 3 and then 3 again notifies them
            // once.
            if (config.extraBufferCapacity == networkType) {
                return;
            }
            config.extraBufferCapacity = networkType;
        }
        // The loop runs outside the lock, and the CopyOnWriteArrayList iterator walks a snapshot,
        // so removing entries during the walk is allowed and throws no
        // ConcurrentModificationException.
        Iterator iterator = ((CopyOnWriteArrayList) config.onBufferOverflow).iterator();
        while (iterator.hasNext()) {
            Reference reference = (WeakReference) iterator.next();
            DefaultBandwidthMeter$$ExternalSyntheticLambda0 listener = (DefaultBandwidthMeter$$ExternalSyntheticLambda0) reference.get();
            // A null referent means the listener was garbage-collected, so its reference is
            // removed instead of being called.
            if (listener != null) {
                listener.onNetworkTypeChanged(networkType);
                continue;
            }
            ((CopyOnWriteArrayList) config.onBufferOverflow).remove(reference);
        }
    }
}

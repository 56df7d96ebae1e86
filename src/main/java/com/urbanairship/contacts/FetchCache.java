/*
 * Serves several unrelated roles through the same two fields, a long in maxCacheAge and an object
 * in cachedResponse, and each constructor records its role in $r8$classId. The roles are: a bit
 * list of 64-bit words chained through cachedResponse; a start-offset view over a
 * DefaultExtractorInput and an ExtractorOutput; an HTTP body over a ByteString; a touch-slop
 * tracker for drags; a runner that fires callbacks only while a stream's close count matches; and
 * a collector that throws after a deadline. Only toString reads the role id. Every other method
 * casts cachedResponse to what its role needs and throws ClassCastException if the object was
 * built for another role.
 */
package com.urbanairship.contacts;

import android.os.SystemClock;

import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerInputChange;
import androidx.media3.common.util.Log;
import androidx.media3.extractor.DefaultExtractorInput;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.TrackOutput;
import androidx.media3.extractor.jpeg.StartOffsetExtractorOutput$1;

import com.apollographql.apollo.api.http.HttpBody;
import com.google.android.gms.common.internal.zzah;
import com.google.android.gms.common.util.DefaultClock;
import com.google.android.gms.measurement.internal.zzgm;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.firestore.remote.AbstractStream;
import com.google.firebase.firestore.util.Logger;
import com.urbanairship.util.CachedValue;
import com.urbanairship.util.Clock;

import okio.BufferedSink;
import okio.ByteString;

public final class FetchCache
        implements ExtractorInput, ExtractorOutput, HttpBody, OnFailureListener {
    /**
     * Set once by each constructor. Only toString reads it, and it prints bits for value 6.
     */
    public final /* synthetic */ int $r8$classId;
    /**
     * Holds the role's long: a bit word, a start offset, a byte count, an accumulated packed
     * Offset, an expected close count, a deadline or a cache age.
     */
    public long maxCacheAge;
    /**
     * Holds the role's object: the next bit-list word, the wrapped input or output, a ByteString,
     * an Orientation, a stream, a zzgm, a pending exception or a clock.
     */
    public Object cachedResponse;

    public FetchCache(int classId) {
        this.$r8$classId = classId;
    }

    /**
     * The peek and read calls pass straight to the wrapped input. Only the position getters below
     * subtract the start offset.
     */
    public final boolean peekFully(byte[] buffer, int offset, int length, boolean allowEndOfInput) {
        return ((DefaultExtractorInput)
                cachedResponse)
                .peekFully(buffer, offset, length, allowEndOfInput);
    }

    public final boolean readFully(byte[] buffer, int offset, int length, boolean allowEndOfInput) {
        return ((DefaultExtractorInput)
                cachedResponse)
                .readFully(buffer, offset, length, allowEndOfInput);
    }

    /**
     * Stores both fields exactly as given, with no checks. The constructor below takes the same
     * values in the other order.
     */
    public FetchCache(long value, Object target, int classId) {
        this.$r8$classId = classId;
        this.maxCacheAge = value;
        this.cachedResponse = target;
    }

    /**
     * The three-argument forms pass allowEndOfInput as false, as the ExtractorInput three-argument
     * contract requires.
     */
    public final void peekFully(byte[] buffer, int offset, int length) {
        ((DefaultExtractorInput)
                cachedResponse)
                .peekFully(buffer, offset, length, false);
    }

    public final void readFully(byte[] buffer, int offset, int length) {
        ((DefaultExtractorInput)
                cachedResponse)
                .readFully(buffer, offset, length, false);
    }

    public FetchCache(Object target, long value, int classId) {
        this.$r8$classId = classId;
        this.cachedResponse = target;
        this.maxCacheAge = value;
    }

    /**
     * Passes the clock to checkNotNull before storing it.
     */
    public FetchCache(DefaultClock clock) {
        this.$r8$classId = 9;
        zzah.checkNotNull(clock);
        cachedResponse = clock;
    }

    /**
     * checkArgument requires the input to be at or past startOffset already, so getPosition starts
     * at zero or more.
     */
    public FetchCache(DefaultExtractorInput input, long startOffset) {
        this.$r8$classId = 4;
        cachedResponse = input;
        Log.checkArgument(input.position >= startOffset);
        this.maxCacheAge = startOffset;
    }

    /**
     * The content length is the ByteString size, read once here: a 12-byte string reports 12.
     */
    public FetchCache(okio.ByteString byteString) {
        this.$r8$classId = 7;
        cachedResponse = byteString;
        this.maxCacheAge = byteString.getSize$okio();
    }

    /**
     * Keeps the age limit and a new CachedValue bound to the given clock.
     */
    public FetchCache(Clock clock, long maxCacheAge) {
        this.$r8$classId = 0;
        this.maxCacheAge = maxCacheAge;
        cachedResponse = new CachedValue(clock);
    }

    /**
     * A bit-list word with all 64 bits clear and no next word. ensureNext adds further words this
     * way.
     */
    public FetchCache() {
        this.$r8$classId = 6;
        maxCacheAge = 0;
    }

    /**
     * Adds this change's movement to the running total in maxCacheAge. Once the total reaches
     * touchSlop, it returns the part beyond the slop; before that it returns the unspecified
     * Offset. With no orientation, the straight-line length counts and the slop is removed along
     * the total's direction: a total of (6, 8) with slop 4 gives (6, 8) minus (2.4, 3.2), which is
     * (3.6, 4.8).
     */
    public long addPointerInputChange_dBAh8RU(PointerInputChange pointerInputChange, float touchSlop) {
        long result;
        // packed Offset with both coordinates NaN (unspecified)
        long unspecified = 9205357640488583168L;
        long delta = Offset.minus_MK_Hz9U(pointerInputChange.position, pointerInputChange.previousPosition);
        long total = Offset.plus_MK_Hz9U(maxCacheAge, delta);
        maxCacheAge = total;
        Orientation orientation = (Orientation) cachedResponse;
        boolean exceeded = false;
        // A null orientation means any direction. Otherwise only the absolute main-axis value
        // counts, so movement against the axis reaches the slop just the same.
        float distance = orientation == null ? Offset.getDistance_impl(total) : Math.abs(mainAxis_k_4lQ0M(total));
        if (distance >= touchSlop) {
            exceeded = true;
        }
        if (exceeded) {
            if (orientation == null) {
                long current = maxCacheAge;
                result = Offset.minus_MK_Hz9U(maxCacheAge, Offset.times_tuRUvjQ(Offset.div_tuRUvjQ(current, Offset.getDistance_impl(current)), touchSlop));
            } else {
                // The sign keeps the direction: a main-axis total of -12 with slop 8 gives -12 -
                // (-1 * 8) = -4.
                float mainAxis = mainAxis_k_4lQ0M(maxCacheAge) - (Math.signum(mainAxis_k_4lQ0M(maxCacheAge)) * touchSlop);
                long current = maxCacheAge;
                Orientation horizontal = Orientation.Horizontal;
                // The cross axis is the other packed half: y for Horizontal, x for Vertical.
                float crossAxis = Float.intBitsToFloat((int) (orientation == horizontal ? current & 4294967295L : current >> 32));
                if (orientation == horizontal) {
                    // Rebuilds the packed Offset with x in the high 32 bits and y in the low 32
                    // bits, putting the main value on x. A horizontal total of (12, 3) with slop 8
                    // returns (4, 3).
                    result = (Float.floatToRawIntBits(crossAxis) & 4294967295L)
                            | ((long) Float.floatToRawIntBits(mainAxis) << 32);
                } else {
                    result = (4294967295L & Float.floatToRawIntBits(mainAxis)) | ((long) Float.floatToRawIntBits(crossAxis) << 32);
                }
            }
            return result;
        }
        Offset.Companion.getClass();
        // The total keeps accumulating below the slop, so later changes can still push it past the
        // slop.
        return unspecified;
    }

    public void advancePeekPosition(int length) {
        ((DefaultExtractorInput) cachedResponse).advancePeekPosition(length, false);
    }

    /**
     * Bit-list indexes of 64 or more move to the next word with 64 subtracted, so index 130 is bit
     * 2 of the third word. Clearing past the last word does nothing, because missing words read as
     * clear.
     */
    public void clear(int index) {
        if (index >= 64) {
            FetchCache next = (FetchCache) cachedResponse;
            if (next != null) {
                next.clear(index - 64);
                return;
            }
            return;
        }
        maxCacheAge = (~(1L << index)) & maxCacheAge;
    }

    /**
     * Counts the set bits below index across the chain. A word 0b1011 with index 3 masks to 0b011
     * and returns 2. With no next word, an index of 64 or more counts the whole word.
     */
    public int countOnesBefore(int index) {
        FetchCache next = (FetchCache) cachedResponse;
        if (next == null) {
            if (index >= 64) {
                return Long.bitCount(maxCacheAge);
            }
            return Long.bitCount(maxCacheAge & ((1L << index) - 1L));
        } else if (index < 64) {
            return Long.bitCount(maxCacheAge & ((1L << index) - 1L));
        } else {
            return next.countOnesBefore(index - 64) + Long.bitCount(maxCacheAge);
        }
    }

    public void endTracks() {
        ((ExtractorOutput) cachedResponse).endTracks();
    }

    /**
     * get, set, insert and remove call this for high indexes, so even reading a bit past the end
     * grows the chain with empty words.
     */
    public void ensureNext() {
        if (((FetchCache) cachedResponse) == null) {
            cachedResponse = new FetchCache();
        }
    }

    public boolean get(int index) {
        if (index >= 64) {
            ensureNext();
            return ((FetchCache) cachedResponse).get(index - 64);
        }
        return (maxCacheAge & (1L << index)) != 0;
    }

    public long getContentLength() {
        return this.maxCacheAge;
    }

    public String getContentType() {
        return "application/json";
    }

    /**
     * Length, position and peek position are all reported relative to the start offset: a stream
     * length of 1000 with start 200 gives 800.
     */
    public long getLength() {
        return ((DefaultExtractorInput) cachedResponse).streamLength - this.maxCacheAge;
    }

    public long getPeekPosition() {
        return ((DefaultExtractorInput) cachedResponse).getPeekPosition() - this.maxCacheAge;
    }

    public long getPosition() {
        return ((DefaultExtractorInput) cachedResponse).position - this.maxCacheAge;
    }

    /**
     * Puts value at index and moves every higher bit up by one. This word's bit 63 carries into
     * index 0 of the next word, and the shift ripples down the chain.
     */
    public void insert(int index, boolean value) {
        if (index >= 64) {
            ensureNext();
            ((FetchCache) cachedResponse).insert(index - 64, value);
            return;
        }
        // the top bit is shifted out and carried into the next word
        boolean carry = (maxCacheAge & Long.MIN_VALUE) != 0;
        // Keeps the bits below index and shifts the rest left by one, freeing the index. Starting
        // from 0b101, inserting true at 1 gives 0b1001 and then 0b1011.
        maxCacheAge = (maxCacheAge & ((1L << index) - 1L)) | ((~((1L << index) - 1L)) & maxCacheAge) << 1;
        if (value) {
            set(index);
        } else {
            clear(index);
        }
        // A next word is created only when a set bit must be carried. An existing next word always
        // takes the carry, even when it is false, so its bits shift as well.
        if (!carry && ((FetchCache) cachedResponse) == null) {
            return;
        }
        ensureNext();
        ((FetchCache) cachedResponse).insert(0, carry);
    }

    /**
     * Reads the high 32 bits (x) for Horizontal and the low 32 bits (y) otherwise, so a null
     * orientation reads y.
     */
    public float mainAxis_k_4lQ0M(long offset) {
        return Float.intBitsToFloat((int) ((Orientation) cachedResponse == Orientation.Horizontal
                ? offset >> 32
                : 4294967295L & offset));
    }

    /**
     * Stores maxCacheAge into the zze field of the held zzgm. The exception itself is not read.
     */
    public void onFailure(Exception exception) {
        ((zzgm) this.cachedResponse).zze.set(this.maxCacheAge);
    }

    public int read(byte[] buffer, int offset, int length) {
        return ((DefaultExtractorInput) cachedResponse).read(buffer, offset, length);
    }

    /**
     * Removes the bit at index, shifts the higher bits down by one, and returns whether it was
     * set. The next word's bit 0 moves into bit 63 and is then removed there, which continues the
     * shift down the chain. Removing at 1 from 0b1011 gives 0b101 and returns true.
     */
    public boolean remove(int index) {
        if (index >= 64) {
            ensureNext();
            return ((FetchCache) cachedResponse).remove(index - 64);
        }
        long mask = 1L << index;
        long current = maxCacheAge;
        boolean wasSet = (current & mask) != 0;
        long cleared = current & (~mask);
        maxCacheAge = cleared;
        // shift the bits above the index down by one
        maxCacheAge = (cleared & (mask - 1L)) | (Long.rotateRight((~(mask - 1L)) & cleared, 1));
        if (((FetchCache) cachedResponse) != null) {
            if (((FetchCache) cachedResponse).get(0)) {
                set(63);
            }
            ((FetchCache) cachedResponse).remove(0);
        }
        return wasSet;
    }

    /**
     * Zeroes every word in the chain but keeps the words linked.
     */
    public void reset() {
        this.maxCacheAge = 0;
        FetchCache next = (FetchCache) cachedResponse;
        if (next != null) {
            next.reset();
        }
    }

    public void resetPeekPosition() {
        ((DefaultExtractorInput) cachedResponse).peekBufferPosition = 0;
    }

    /**
     * Must run on the stream's worker queue thread, which verifyIsCurrentThread checks. The
     * callback runs only while the stream's close count still equals the count stored in
     * maxCacheAge. Otherwise it is dropped with a debug log.
     */
    public void run(Runnable runnable) {
        AbstractStream abstractStream = (AbstractStream) this.cachedResponse;
        abstractStream.workerQueue.verifyIsCurrentThread();
        long closeCount = abstractStream.closeCount;
        long expectedCloseCount = this.maxCacheAge;
        if (closeCount == expectedCloseCount) {
            runnable.run();
        } else {
            Logger.debug(abstractStream.getClass().getSimpleName(), "stream callback skipped by CloseGuardedRunner.");
        }
    }

    /**
     * Wraps the seek map in a StartOffsetExtractorOutput$1 built with this object before handing
     * it to the wrapped output.
     */
    public void seekMap(SeekMap seekMap) {
        StartOffsetExtractorOutput$1 startOffsetExtractorOutput$1 = new StartOffsetExtractorOutput$1(this, seekMap, seekMap);
        ((ExtractorOutput) cachedResponse).seekMap(startOffsetExtractorOutput$1);
    }

    public void set(int index) {
        if (index >= 64) {
            ensureNext();
            ((FetchCache) cachedResponse).set(index - 64);
            return;
        }
        maxCacheAge = (1L << index) | maxCacheAge;
    }

    public void skipFully(int length) {
        ((DefaultExtractorInput) cachedResponse).skipFully(length);
    }

    /**
     * The first exception sets a deadline 100 ms later by elapsedRealtime, so the first call never
     * throws. A call at 5000 sets 5100. Any call at or after 5100 adds its own exception to the
     * stored one as suppressed, unless it is the same object. It then clears the slot, so the next
     * exception starts a new window, and throws the stored one unchecked.
     */
    public void throwExceptionIfDeadlineIsReached(Exception exception) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        if (((Exception) cachedResponse) == null) {
            cachedResponse = exception;
            maxCacheAge = elapsedRealtime + 100;
        }
        if (elapsedRealtime >= maxCacheAge) {
            Exception first = (Exception) cachedResponse;
            if (first != exception) {
                first.addSuppressed(exception);
            }
            Exception pending = (Exception) cachedResponse;
            cachedResponse = null;
            throw sneakyThrow(pending);
        }
    }

    /**
     * Prints the last word first and joins the words with xx. Each word is in binary without
     * leading zeros, so the highest indexes appear first.
     */
    public String toString() {
        switch (this.$r8$classId) {
            case 6:
                if (((FetchCache) cachedResponse) == null) {
                    return Long.toBinaryString(maxCacheAge);
                }
                return ((FetchCache) cachedResponse).toString() + "xx" + Long.toBinaryString(maxCacheAge);
            default:
                return super.toString();
        }
    }

    public TrackOutput track(int id, int type) {
        return ((ExtractorOutput) cachedResponse).track(id, type);
    }

    /**
     * getContentType always reports application/json, whatever the bytes are.
     */
    public void writeTo(BufferedSink bufferedSink) {
        bufferedSink.write((okio.ByteString) cachedResponse);
    }

    // throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast does no check and the original exception propagates unchanged.
        // The RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}

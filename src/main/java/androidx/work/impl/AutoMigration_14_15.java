/*
 * Bundles several unrelated callbacks into one class, and the int classId chosen at construction
 * picks what zza, create and toString do. As an Ogg seeker it reads nothing and yields a map that
 * cannot seek. As a Compose shape it outlines the whole size as a rectangle. As a Glide encoder it
 * copies a GIF's raw bytes to a file, and as a pool factory it builds a SHA-256 digest holder or
 * an empty list. No state is shared besides classId, which never changes after construction, so
 * calls need no particular order.
 */
package androidx.work.impl;

import android.util.Log;

import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.Outline$Rectangle;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.core.text.PrecomputedTextCompat;
import androidx.media3.extractor.DefaultExtractorInput;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.SeekMap$Unseekable;
import androidx.media3.extractor.ogg.OggSeeker;
import androidx.profileinstaller.ProfileInstaller$DiagnosticsCallback;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.cache.SafeKeyGenerator$PoolableDigestContainer;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.gif.GifFrameLoader;
import com.bumptech.glide.util.ByteBufferUtil;
import com.bumptech.glide.util.pool.FactoryPools$Factory;
import com.google.android.gms.internal.measurement.zznf;
import com.google.android.gms.internal.measurement.zzng;
import com.google.android.gms.internal.measurement.zznh;
import com.google.android.gms.internal.measurement.zzni;
import com.google.android.gms.internal.measurement.zzoj;
import com.google.android.gms.internal.measurement.zzol;
import com.google.android.gms.internal.measurement.zzov;
import com.google.android.gms.internal.measurement.zzox;
import com.google.android.gms.internal.measurement.zzpc;
import com.google.android.gms.internal.measurement.zzpe;
import com.google.android.gms.internal.measurement.zzpn;
import com.google.android.gms.internal.measurement.zzpp;
import com.google.android.gms.internal.measurement.zzpu;
import com.google.android.gms.internal.measurement.zzpw;
import com.google.android.gms.measurement.internal.zzfx;

import io.ktor.network.tls.ParserKt;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

/**
 * Shared implementation of several small interfaces; the behaviour of some members
 * depends on {@link #classId}.
 */
public class AutoMigration_14_15 implements Shape, OggSeeker, ProfileInstaller$DiagnosticsCallback, FactoryPools$Factory, ResourceEncoder, zzfx {
    /**
     * Set by the int constructor, or fixed at 1 by the list constructor. Any value that no switch
     * lists falls to that switch's default branch.
     */
    public final int classId;

    @Override // androidx.compose.ui.graphics.Shape
    public final ColorKt createOutline_Pq9zytI(long size, LayoutDirection layoutDirection, Density density) {
        // Layout direction and density are ignored, so the same rectangle covering the full size
        // comes back for any direction or density.
        return new Outline$Rectangle(ParserKt.toRect_uvyYCjk(size));
    }

    @Override // androidx.media3.extractor.ogg.OggSeeker
    public final SeekMap createSeekMap() {
        // The duration passed is Long.MIN_VALUE + 1. The map allows no seeking, which is why
        // startSeek and read can stay inert.
        return new SeekMap$Unseekable(-9223372036854775807L);
    }

    /**
     * Results are dropped; the callback keeps no state and has no side effects.
     */
    @Override // androidx.profileinstaller.ProfileInstaller$DiagnosticsCallback
    public final void onResultReceived(int resultCode, Serializable data) {
    }

    /**
     * Does nothing, because the map from createSeekMap is unseekable and there is no target to
     * track.
     */
    @Override // androidx.media3.extractor.ogg.OggSeeker
    public final void startSeek(long l) {
    }

    @Override // com.google.android.gms.measurement.internal.zzfx
    public final Object zza() {
        // Every branch calls get() on one holder, drops the result and then reads a value from
        // another. Cases 18, 21 and default narrow a Long to int by cast, so bits above 32 are
        // lost. For example, 4294967297L becomes 1.
        switch (this.classId) {
            case 14:
                zzpn.zza.get();
                return (Boolean) zzpp.zzh.zza();
            case 15:
                zzpn.zza.get();
                return (Boolean) zzpp.zzk.zza();
            case 16:
                zzov.zza.get();
                return (Boolean) zzox.zzb.zza();
            case 17:
                zznf.zza.get();
                return (Boolean) zznh.zza.zza();
            case 18:
                zzng.zza.get();
                return (int) ((Long) zzni.zzas.zza()).longValue();
            case 19:
                zzng.zza.get();
                return (Long) zzni.zzb.zza();
            case 20:
                zzng.zza.get();
                return (Long) zzni.zzao.zza();
            case 21:
                zzng.zza.get();
                return (int) ((Long) zzni.zzr.zza()).longValue();
            case 22:
                zzng.zza.get();
                return (Long) zzni.zze.zza();
            case 23:
                zzoj.zza.get();
                return (Boolean) zzol.zza.zza();
            case 24:
                zzng.zza.get();
                return (String) zzni.zzaa.zza();
            case 25:
                zzng.zza.get();
                return (String) zzni.zzf.zza();
            case 26:
                zzpc.zza.get();
                return (Boolean) zzpe.zza.zza();
            case 27:
                zzpu.zza.get();
                return (Boolean) zzpw.zzd.zza();
            // Reached for any classId outside 14 to 27, including 1, 2 and 10, which other methods
            // use.
            default:
                zzng.zza.get();
                return (int) ((Long) zzni.zzaz.zza()).longValue();
        }
    }

    public AutoMigration_14_15(int i) {
        this.classId = i;
    }

    @Override // com.bumptech.glide.load.ResourceEncoder
    public final boolean encode(Object resource, File file, Options options) {
        // The resource must be a Resource wrapping a GifDrawable; any other type throws
        // ClassCastException, which this method does not catch.
        GifDrawable gifDrawable = (GifDrawable) ((Resource) resource).get();
        try {
            // asReadOnlyBuffer gives a view with its own position, so writing the file does not
            // move the decoder's buffer position.
            ByteBufferUtil.toFile(((GifFrameLoader) gifDrawable.state.frameLoader).gifDecoder.rawData.asReadOnlyBuffer(), file);
            return true;
        } catch (IOException e) {
            // Nothing is logged here; the method only reports failure by returning false.
            Log.isLoggable("GifEncoder", 5);
            return false;
        }
    }

    @Override // com.bumptech.glide.load.ResourceEncoder
    public final EncodeStrategy getEncodeStrategy(Options options) {
        // SOURCE tells Glide that encode writes the original data, which matches copying the raw
        // GIF bytes above.
        return EncodeStrategy.SOURCE;
    }

    public boolean isPrecomputedText(CharSequence text) {
        // instanceof is false for null, so null text returns false.
        return text instanceof PrecomputedTextCompat;
    }

    @Override // com.bumptech.glide.util.pool.FactoryPools$Factory
    public final Object create() {
        // classId 10 builds a new SHA-256 MessageDigest on each call. A missing algorithm is
        // rethrown unchecked, so callers need no checked-exception handling. Every other id yields
        // a new empty ArrayList.
        switch (this.classId) {
            case 10:
                try {
                    return new SafeKeyGenerator$PoolableDigestContainer(MessageDigest.getInstance("SHA-256"));
                } catch (NoSuchAlgorithmException e) {
                    throw new RuntimeException(e);
                }
            default:
                return new ArrayList();
        }
    }

    @Override
    public final String toString() {
        // Only classId 2 has a fixed name; every other id uses Object.toString.
        switch (this.classId) {
            case 2:
                return "RectangleShape";
            default:
                return super.toString();
        }
    }

    @Override // androidx.media3.extractor.ogg.OggSeeker
    public final long read(DefaultExtractorInput defaultExtractorInput) {
        // Returns -1 on each call and consumes no input.
        return -1L;
    }

    /**
     * The list argument is ignored. With classId 1, zza takes its default branch, create returns
     * an ArrayList and toString uses the default.
     */
    public AutoMigration_14_15(ArrayList arrayList) {
        this.classId = 1;
    }
}

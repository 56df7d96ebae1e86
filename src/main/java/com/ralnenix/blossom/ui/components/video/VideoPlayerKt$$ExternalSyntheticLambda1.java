/*
 * Packs the arguments of one of three composables (a video player, a bra category element or a
 * review star row) into a single Function2 whose invoke re-calls that composable with a Composer.
 * Each constructor fixes $r8$classId and stores its arguments in the shared f$ fields. Invoke
 * switches on that id to cast the fields back to the right types.
 */
package com.ralnenix.blossom.ui.components.video;

import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.media3.exoplayer.ExoPlayer;

import com.ralnenix.appkit.nativeui.model.domain.Review;
import com.ralnenix.blossom.brafittingguide.entities.BraCategory;
import com.ralnenix.blossom.brafittingguide.ui.components.CategoryElementKt;
import com.ralnenix.blossom.productdetail.productdetailpage.ui.components.ProductReviewsKt;

import io.ktor.network.tls.RenderKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Shared recomposition lambda; $r8$classId selects which composable is re-invoked.
public final class VideoPlayerKt$$ExternalSyntheticLambda1 implements Function2 {
    public final int $r8$classId;
    /**
     * Holds an ExoPlayer, a BraCategory or a Review depending on the constructor, and invoke casts
     * it by $r8$classId, so the two must always agree.
     */
    public final Object f$0;
    public final boolean f$1;
    public final Modifier f$2;
    public final int f$3;
    public final int f$4;

    public VideoPlayerKt$$ExternalSyntheticLambda1(BraCategory braCategory, Modifier modifier, int i, boolean z, int i2) {
        this.$r8$classId = 1;
        this.f$0 = braCategory;
        this.f$2 = modifier;
        this.f$3 = i;
        this.f$1 = z;
        this.f$4 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int classId = this.$r8$classId;
        // The second argument must be an Integer, or the cast on the next line fails.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (classId) {
            case 0: {
                // OR with 1 sets the lowest bit, so f$4 = 6 gives 7 before updateChangedFlags.
                int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(this.f$4 | 1);
                RenderKt.VideoPlayer((ExoPlayer) this.f$0, this.f$1, (Modifier.Companion) this.f$2, this.f$3, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(this.f$4 | 1);
                CategoryElementKt.CategoryElement((BraCategory) this.f$0, this.f$2, this.f$3, this.f$1, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                // Here f$3 feeds the flags and f$4 goes in as the last argument, the reverse of
                // cases 0 and 1.
                int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(this.f$3 | 1);
                ProductReviewsKt.ReviewChipStarsRow((Review) this.f$0, this.f$2, this.f$1, composer, updateChangedFlags, this.f$4);
                return Unit.INSTANCE;
            }
        }
    }

    public VideoPlayerKt$$ExternalSyntheticLambda1(ExoPlayer exoPlayer, boolean z, Modifier.Companion companion, int i, int i2) {
        this.$r8$classId = 0;
        this.f$0 = exoPlayer;
        this.f$1 = z;
        this.f$2 = companion;
        this.f$3 = i;
        this.f$4 = i2;
    }

    public VideoPlayerKt$$ExternalSyntheticLambda1(Review review, Modifier modifier, boolean z, int i, int i2) {
        this.$r8$classId = 2;
        this.f$0 = review;
        this.f$2 = modifier;
        this.f$1 = z;
        this.f$3 = i;
        this.f$4 = i2;
    }
}

/*
 * Draws the body of the channel ID dialog. It reads the current channel ID from the captured state
 * and loads the localized copy label. It passes both, with the dismiss callback and a copy action,
 * to the shared alert dialog. The copy action is kept in the composer's remembered slot, so later
 * recompositions reuse one instance. When the changed flags show no change and the composer can
 * skip, nothing is drawn again.
 */
package com.ralnenix.blossom.airship.channeliddialog;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.State;

import coil3.decode.ImageSourceKt;

import com.ralnenix.blossom.airship.R$string;
import com.ralnenix.blossom.ui.components.AlertDialogKt;
import com.ralnenix.ogkit.inbox.ui.InboxMessageScreenKt$$ExternalSyntheticLambda2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ChannelIdDialogContentKt$ChannelIdDialogContent$1 implements Function2 {
    public ChannelIdDialogContentKt$ChannelIdDialogContent$1(Function0 function0, Context context, State state) {
        this.onDismissCallback = function0;
        this.contextValue = context;
        this.channelIdDelegate = state;
    }

    final Function0 onDismissCallback;
    final Context contextValue;
    /**
     * This state holds the channel ID; reading it inside invoke ties this body to its changes, so
     * a new ID redraws the dialog text.
     */
    final State channelIdDelegate;

    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }

        Function0 onDismiss = this.onDismissCallback;
        String channelId = (String) this.channelIdDelegate.getValue();
        String copyLabel = ImageSourceKt.stringResource(R$string.settings_action_copy, composer);
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startReplaceGroup(-1746271574);
        // The copy action is remembered and only recreated when one of its captured inputs changes.
        boolean changed = composerImpl.changedInstance(this.contextValue) | composerImpl.changed(this.channelIdDelegate) | composerImpl.changed(this.onDismissCallback);
        Object rememberedValue = composerImpl.rememberedValue();
        if (!changed) {
            Composer.Companion_2.getClass();
        }
        // Besides changed inputs, the Empty sentinel forces the action to be built on first
        // composition, when nothing has been remembered yet.
        if (changed || rememberedValue == Composer$Companion.Empty) {
            rememberedValue = new InboxMessageScreenKt$$ExternalSyntheticLambda2(this.onDismissCallback, this.contextValue, this.channelIdDelegate);
            composerImpl.updateRememberedValue(rememberedValue);
        }
        Function0 onCopy = (Function0) rememberedValue;
        // This closes the replace group opened before the remember block; leaving it open would
        // unbalance the composer's group stack before the dialog is emitted.
        composerImpl.end(false);
        AlertDialogKt.AlertDialog(48, composerImpl, channelId, copyLabel, onDismiss, onCopy);
        return Unit.INSTANCE;
    }
}

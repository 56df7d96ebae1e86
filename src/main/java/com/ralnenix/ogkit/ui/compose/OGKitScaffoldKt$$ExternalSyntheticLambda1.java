/*
 * Captures every argument of a scaffold call and replays it when invoked as a Function2 with a
 * Composer. invoke forwards all stored values, together with the composer, to
 * OGKitScaffold_1YH7lEI. The first flag word is ORed with 1 and passed through updateChangedFlags,
 * while the second is forwarded exactly as stored. The result is always Unit.
 */
package com.ralnenix.ogkit.ui.compose;

import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import com.ralnenix.ogkit.ui.catalog.CatalogScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.datetime.TimeZoneKt;

public final class OGKitScaffoldKt$$ExternalSyntheticLambda1 implements Function2 {
    public final CatalogScope scope;
    public final Modifier modifier;
    public final ComposableLambdaImpl topBar;
    public final Function2 contentSlot;
    public final ComposableLambdaImpl body;
    /**
     * Held as a raw long and passed on unchanged; no colour conversion happens here.
     */
    public final long backgroundColor;
    public final ComposableLambdaImpl overlay;
    public final int changed;
    public final int changed2;

    public OGKitScaffoldKt$$ExternalSyntheticLambda1(CatalogScope catalogScope, Modifier modifier, ComposableLambdaImpl composableLambdaImpl, Function2 function2, ComposableLambdaImpl composableLambdaImpl2, long j, ComposableLambdaImpl composableLambdaImpl3, int i, int i2) {
        this.scope = catalogScope;
        this.modifier = modifier;
        this.topBar = composableLambdaImpl;
        this.contentSlot = function2;
        this.body = composableLambdaImpl2;
        this.backgroundColor = j;
        this.overlay = composableLambdaImpl3;
        this.changed = i;
        this.changed2 = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // For example, changed of 0 becomes 1 before updateChangedFlags, and a value whose lowest
        // bit is already set is unchanged by the OR.
        int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(this.changed | 1);
        ComposableLambdaImpl composableLambdaImpl = this.overlay;
        int i = this.changed2;
        TimeZoneKt.OGKitScaffold_1YH7lEI(this.scope, this.modifier, this.topBar, this.contentSlot, this.body, this.backgroundColor, composableLambdaImpl, composer, updateChangedFlags, i);
        return Unit.INSTANCE;
    }
}

package com.ralnenix.ogkit.gallery

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer

import io.ktor.client.`HttpClientConfig$$ExternalSyntheticLambda1`
import io.ktor.http.`CodecsKt$$ExternalSyntheticLambda1`

class PagerContentScope(
    @JvmField val pagerState: PagerState,
    @JvmField val page: Int,
) {

    @Suppress("UNCHECKED_CAST")
    fun Modifier.Companion.transformablePagerContent(pagerZoomState: PagerZoomState, composer: ComposerImpl): Modifier {
        // This outer group wraps both remembered blocks and closes just before the return. Each
        // start must keep its matching end.
        composer.startReplaceGroup(-577403127)
        composer.startReplaceGroup(-1633490746)
        // The effect is rebuilt when either the zoom state or this scope instance changes.
        // Composer.Empty means nothing has been remembered yet.
        val effectInvalid = composer.changedInstance(pagerZoomState) or composer.changedInstance(this@PagerContentScope)
        var effect = composer.rememberedValue()
        if (effectInvalid || effect === Composer.Empty) {
            effect = `HttpClientConfig$$ExternalSyntheticLambda1`(pagerZoomState, this@PagerContentScope, 13)
            composer.updateRememberedValue(effect)
        }
        composer.endReplaceGroup()
        // Keyed on Unit, so the effect starts once on entering composition and is disposed on
        // leaving. A rebuilt effect lambda does not restart it.
        AnchoredGroupPath.DisposableEffect(Unit, effect as DisposableEffectScope.() -> DisposableEffectResult, composer)
        // The clip sits outside the graphics layer, so transformed content stays within the page
        // bounds.
        val clipped = clipToBounds()
        composer.startReplaceGroup(5004770)
        // The layer block depends only on the zoom state, not on this scope.
        val layerInvalid = composer.changedInstance(pagerZoomState)
        var layerBlock = composer.rememberedValue()
        if (layerInvalid || layerBlock === Composer.Empty) {
            layerBlock = `CodecsKt$$ExternalSyntheticLambda1`(12, pagerZoomState)
            composer.updateRememberedValue(layerBlock)
        }
        composer.endReplaceGroup()
        val modifierGraphicsLayer = clipped.graphicsLayer(layerBlock as GraphicsLayerScope.() -> Unit)
        composer.endReplaceGroup()
        return modifierGraphicsLayer
    }
}

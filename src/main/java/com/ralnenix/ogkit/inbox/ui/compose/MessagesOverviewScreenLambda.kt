/*
 * Replays one of five pieces of inbox UI from three untyped fields whose meaning depends on kind:
 * a message list, a tab NavHost, an info screen with optional error semantics, the push settings
 * screen, or an icon with a badge. Construction only stores the values, and all work happens in
 * invoke. Each branch handles its lambdas and semantics blocks the same way. It opens a replace
 * group and compares the inputs with composer.changed or changedInstance. It builds and stores a
 * new value only when an input changed or nothing was remembered yet, then closes the group. The
 * field names fit kind 0; other kinds carry a spec, an error text, a view model or badge data in
 * the same fields.
 */
package com.ralnenix.ogkit.inbox.ui.compose

import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyDslKt
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Badge
import androidx.compose.material.BadgeKt
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.Utils_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.Modifier_jvmKt
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.SemanticsModifierKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.error
import androidx.compose.ui.semantics.paneTitle

import coil3.decode.DecodeUtils

import com.ralnenix.appkit.l10n.OGL10nKt
import com.ralnenix.ogkit.bottomNavigation.navigation.BottomNavigationActivity
import com.ralnenix.ogkit.bottomNavigation.navigation.BottomNavigationActivity.TabComponents
import com.ralnenix.ogkit.inbox.data.Message
import com.ralnenix.ogkit.push.ui.settings.PushSettingsContract
import com.ralnenix.ogkit.push.ui.settings.PushSettingsScreenKt
import com.ralnenix.ogkit.push.ui.settings.PushSettingsViewModel
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.theme.OGThemeKt

import io.grpc.internal.CallTracer

import kotlin.ExceptionsKt

import kotlinx.datetime.TimeZoneKt

class MessagesOverviewScreenLambda : Function2<Composer, Int, Unit> {
    /**
     * Values 0 to 3 have their own branch, and any other value draws the icon with a badge.
     */
    val kind: Int
    val messages: Any?
    val onMessageClicked: Any?
    val scope: Any?

    constructor(spec: InboxInfoScreenSpec?, errorMessage: String?, scope: CatalogScope?) {
        kind = 2
        messages = spec
        onMessageClicked = errorMessage
        this.scope = scope
    }

    /**
     * The view model is stored in messages and the state holder in onMessageClicked, and kind 3
     * reads them from those fields.
     */
    constructor(scope: CatalogScope?, viewModel: PushSettingsViewModel?, state: MutableState<*>?) {
        kind = 3
        this.scope = scope
        messages = viewModel
        onMessageClicked = state
    }

    /**
     * This is the only way to build kinds 0, 1 and the badge branch. Any value is accepted, and
     * the casts in invoke decide what fits.
     */
    constructor(messages: Any?, scope: Any?, onMessageClicked: Any?, kind: Int) {
        this.kind = kind
        this.messages = messages
        this.scope = scope
        this.onMessageClicked = onMessageClicked
    }

    override fun invoke(composer: Composer, changed: Int) {
        // Nothing changed and the composer may skip: keep the group as it is.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        when (kind) {
            0 -> {
                ExceptionsKt.getInbox(OGThemeKt.getL10n(composer))
                val title = OGL10nKt.getString("inbox.overview.title")
                val fillMaxHeight = SizeKt.FillWholeMaxHeight
                Modifier.then(fillMaxHeight)
                composer.startReplaceGroup(-1633490746)
                val messages = messages as List<Message>
                // The block is rebuilt when the title string or the list instance changes. For
                // example, 3 messages give CollectionInfo(3, 1): three rows in one column.
                val semanticsInvalid = composer.changed(title) or composer.changedInstance(messages)
                var semanticsBlock = composer.rememberedValue()
                if (semanticsInvalid || semanticsBlock === Composer.Empty) {
                    semanticsBlock = { receiver: SemanticsPropertyReceiver ->
                        receiver.paneTitle = title
                        receiver.collectionInfo = CollectionInfo(messages.size, 1)
                    }
                    composer.updateRememberedValue(semanticsBlock)
                }
                composer.endReplaceGroup()
                // The semantics use the full-height modifier together with the remembered block
                // that sets pane title and row count.
                val listModifier = SemanticsModifierKt.semantics(fillMaxHeight, false, semanticsBlock as Function1<*, *>)
                composer.startReplaceGroup(-1746271574)
                val scope = scope as CatalogScope
                val onMessageClicked = onMessageClicked as (Message) -> Unit
                val contentInvalid = composer.changedInstance(messages) or
                    composer.changedInstance(scope) or
                    composer.changed(onMessageClicked)
                var listContent = composer.rememberedValue()
                // The list content closes over messages, scope and onMessageClicked, so it is
                // rebuilt when any of the three changes. Otherwise the stored lambda and its
                // MessageItemContent are reused.
                if (contentInvalid || listContent === Composer.Empty) {
                    // Declares one item per message, with no key and a content type lambda that
                    // returns null. Each row is drawn by MessageItemContent, which indexes into
                    // this same list.
                    listContent = { lazyListScope: LazyListScope ->
                        lazyListScope.items(
                            messages.size,
                            null,
                            { null },
                            MessageItemContent(messages, scope, onMessageClicked),
                        )
                    }
                    composer.updateRememberedValue(listContent)
                }
                composer.endReplaceGroup()
                LazyDslKt.LazyColumn(
                    listModifier, null, null, null, null, null, false, null,
                    listContent as Function1<*, *>, composer, 0, 510,
                )
            }

            // In this branch messages holds the activity, scope the tab components and
            // onMessageClicked the tracer.
            1 -> (messages as BottomNavigationActivity).NavHost(
                scope as TabComponents,
                onMessageClicked as CallTracer,
                composer,
                0,
            )

            2 -> {
                val alignment = Alignment.BottomCenter
                // The error-only group opens and closes inside this group, so whether it appears
                // depends only on spec.type.
                composer.startReplaceGroup(-252832562)
                var modifier: Modifier = SizeKt.FillWholeMaxSize
                Modifier.then(modifier)
                val spec = messages as InboxInfoScreenSpec
                // Only ERROR specs get error semantics. Other types keep the plain full-size
                // modifier.
                if (spec.type == InboxInfoIllustrationType.ERROR) {
                    composer.startReplaceGroup(5004770)
                    val errorMessage = onMessageClicked as String
                    val errorInvalid = composer.changed(errorMessage)
                    var errorSemantics = composer.rememberedValue()
                    if (errorInvalid || errorSemantics === Composer.Empty) {
                        errorSemantics = { receiver: SemanticsPropertyReceiver ->
                            receiver.error(errorMessage)
                        }
                        composer.updateRememberedValue(errorSemantics)
                    }
                    composer.endReplaceGroup()
                    modifier = SemanticsModifierKt.semantics(modifier, false, errorSemantics as Function1<*, *>)
                }
                composer.endReplaceGroup()
                val measurePolicy: MeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment, false)
                val compoundKeyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val materializedModifier = Modifier_jvmKt.materializeModifier(composer, modifier)
                val factory = ComposeUiNode.Constructor
                // startReusableNode must come before createNode or useNode. endNode then closes
                // the node once its properties and child are set.
                composer.startReusableNode()
                // A new layout node is created while inserting. On recomposition the existing node
                // is reused.
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                AnchoredGroupPath.set_impl(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                AnchoredGroupPath.set_impl(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                // The key hash is written to the node only on insert, or when it differs from the
                // remembered value. This saves a write on each recomposition.
                if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
                    composer.updateRememberedValue(compoundKeyHash)
                    composer.apply(compoundKeyHash, setCompositeKeyHash)
                }
                AnchoredGroupPath.set_impl(composer, materializedModifier, ComposeUiNode.SetModifier)
                // The illustration is emitted before endNode, so it becomes the box's child.
                DecodeUtils.InboxInfoIllustration(scope as CatalogScope, null, spec.type, composer, 8)
                composer.endNode()
                // InfoContent comes after endNode, so it is emitted as a sibling after the box,
                // not inside it.
                TimeZoneKt.InfoContent(spec.headline, spec.text, spec.button, spec.legalHint, composer, 0)
            }

            3 -> {
                // The state value is read twice, once for each field, and both reads cast it to
                // PushSettingsContract.State.
                val pushSettingsState = onMessageClicked as MutableState<*>
                val pushId = (pushSettingsState.value as PushSettingsContract.State).pushId
                val pushOptInState = (pushSettingsState.value as PushSettingsContract.State).pushOptInState
                // Each callback is a method reference on the view model, kept in its own group. It
                // is rebuilt only when a different view model instance arrives.
                composer.startReplaceGroup(5004770)
                val viewModel = messages as PushSettingsViewModel
                val viewedInvalid = composer.changedInstance(viewModel)
                var onPushSettingsScreenViewed = composer.rememberedValue()
                if (viewedInvalid || onPushSettingsScreenViewed === Composer.Empty) {
                    onPushSettingsScreenViewed = viewModel::onPushSettingsOpened
                    composer.updateRememberedValue(onPushSettingsScreenViewed)
                }
                composer.endReplaceGroup()
                composer.startReplaceGroup(5004770)
                val toggleInvalid = composer.changedInstance(viewModel)
                var onToggleOptInState = composer.rememberedValue()
                if (toggleInvalid || onToggleOptInState === Composer.Empty) {
                    onToggleOptInState = viewModel::onToggle
                    composer.updateRememberedValue(onToggleOptInState)
                }
                composer.endReplaceGroup()
                composer.startReplaceGroup(5004770)
                val backInvalid = composer.changedInstance(viewModel)
                var onNavigateBack = composer.rememberedValue()
                if (backInvalid || onNavigateBack === Composer.Empty) {
                    onNavigateBack = viewModel::onDismiss
                    composer.updateRememberedValue(onNavigateBack)
                }
                composer.endReplaceGroup()
                // The second argument is null and the flags are the constant 8. The three
                // remembered references fill the callback slots.
                PushSettingsScreenKt.PushSettingsScreen(
                    scope as CatalogScope,
                    null,
                    pushId,
                    pushOptInState,
                    onPushSettingsScreenViewed as Function1<*, *>,
                    onToggleOptInState as Function0<*>,
                    onNavigateBack as Function0<*>,
                    composer,
                    8,
                )
            }

            else -> {
                // In this branch messages carries the badge text, scope the painter and
                // onMessageClicked the icon description.
                val badgeText = messages as String
                val icon = scope as Painter
                val iconDescription = onMessageClicked as String
                val badge: @Composable BoxScope.() -> Unit = {
                    Badge {
                        Text(badgeText)
                    }
                }
                val content: @Composable BoxScope.() -> Unit = {
                    Icon(icon, iconDescription)
                }
                // Both slot lambdas go through rememberComposableLambda under distinct keys, so
                // each keeps one instance across recompositions.
                BadgeKt.BadgedBox(
                    390,
                    composer,
                    Utils_jvmKt.rememberComposableLambda(-1539063782, badge, composer),
                    Utils_jvmKt.rememberComposableLambda(825401688, content, composer),
                    null,
                )
            }
        }
    }
}

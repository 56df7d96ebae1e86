/*
 * Turns a stream of product loads into a stream of add-to-basket success screens that are sent
 * through the producer channel. Only completed operations are used. Failures are sent on as
 * Result.Failure, and each success becomes one shared product value that every configured
 * component maps into its own content. The component flows are then combined, in config order,
 * into a screen that is sent as Result.Success whenever it differs from the previous one.
 */
package com.ralnenix.appkit.nativeui.creator

import com.ralnenix.appkit.base.Operation
import com.ralnenix.appkit.base.Result
import com.ralnenix.appkit.base.withInitialValue
import com.ralnenix.appkit.nativeui.model.domain.Product
import com.ralnenix.appkit.nativeui.model.ui.AddToBasketSuccessComponentConfig
import com.ralnenix.appkit.nativeui.model.ui.AddToBasketSuccessScreen
import com.ralnenix.appkit.nativeui.model.ui.AddedProduct
import com.ralnenix.appkit.nativeui.model.ui.ComponentConfigs
import com.ralnenix.appkit.nativeui.model.ui.ContinueShoppingButton
import com.ralnenix.appkit.nativeui.model.ui.LoadingComponent
import com.ralnenix.appkit.nativeui.model.ui.ProductRecommendationsConfig
import com.ralnenix.appkit.nativeui.model.ui.ShowBasketButton

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn

/**
 * Runs as an extension of the producer scope, so the shared product flow is started in that scope
 * and lives as long as it does. The call suspends in collect for as long as the combined screen
 * flow keeps running.
 */
internal suspend fun ProducerScope<Result<AddToBasketSuccessScreen>>.collectComponents(
    productFlow: Flow<Operation<Product>>,
    creator: AddToBasketSuccessScreenCreator,
    componentConfigs: ComponentConfigs<AddToBasketSuccessComponentConfig>,
) {
    // Shared so all component flows read one upstream product flow. onEach runs once per upstream
    // value, so each failure is sent once however many components subscribe. With replay 1, a
    // subscriber that joins late still receives the latest product.
    val product = productFlow
        .filterIsInstance<Operation.Complete<Product>>()
        .map { it.result }
        .onEach {
            // Failures are forwarded directly to the screen channel
            if (it is Result.Failure) send(Result.Failure(it.failure))
        }
        .filterIsInstance<Result.Success<Product>>()
        .map { it.value }
        .shareIn(this, SharingStarted.Lazily, 1)

    // Builds one flow per config and keeps config order. Apart from recommendations, each
    // component flow is given a Loading initial value, so the screen can show components before
    // any product arrives.
    val components = componentConfigs.components.map { config ->
        when (config) {
            // Loading shows the placeholder added-product content, so this component has sample
            // content to display until the real product maps in.
            AddedProduct.Config -> product
                .mapWithLens({ it.toAddedProductLens() }, { it.toAddedProductContent() })
                .withInitialValue(LoadingComponent.State.Loading(Placeholders.addedProduct))
                .map { AddedProduct(it) }
            is ContinueShoppingButton.Config -> product
                .mapWithLens({ it }, { LoadingComponent.State.Done(ContinueShoppingButton.Content(config.continueShoppingUrl)) })
                .withInitialValue(LoadingComponent.State.Loading(ContinueShoppingButton.Content(null)))
                .map { ContinueShoppingButton(it, config) }

            is ProductRecommendationsConfig -> createProductRecommendations(
                product,
                config,
                creator.recommendationsRepository,
            )
            is ShowBasketButton.Config -> product
                .mapWithLens({ it }, { LoadingComponent.State.Done(ShowBasketButton.Content(config.basketUrl)) })
                .withInitialValue(LoadingComponent.State.Loading(ShowBasketButton.Content("")))
                .map { ShowBasketButton(it, config) }
        }
    }
    // combine emits only after every component flow has emitted at least once. Null entries are
    // dropped so a component can be absent from the screen, and distinctUntilChanged keeps an
    // equal screen from being sent twice in a row.
    combine(components) {
        AddToBasketSuccessScreen(ArrayList(it.filterNotNull()))
    }.distinctUntilChanged().collect { this.send(Result.Success(it)) }
}

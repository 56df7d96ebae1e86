package com.ralnenix.blossom.brafittingguide.ui

import com.ralnenix.blossom.brafittingguide.entities.BfgConfig
import com.ralnenix.blossom.brafittingguide.entities.BraCategory
import com.ralnenix.blossom.brafittingguide.entities.BraFit
import com.ralnenix.blossom.brafittingguide.entities.BraFittingRecommendation
import com.ralnenix.blossom.ui.components.error.ErrorType

/** What the bra fitting guide shows, what it is told and what it asks of its host. */
object BraFittingGuideContract {

    sealed interface State {
        data object Loading : State

        data class Error(val type: ErrorType) : State

        /** A step of the guide, numbered from 1 as it is tracked. */
        sealed interface Step : State {
            val number: Int

            data class SizeSelection(val bfgConfig: BfgConfig, val underBustSize: String, val cupSize: String) : Step {
                override val number get() = 1
            }

            data class UnderBustFit(val fit: BraFit?) : Step {
                override val number get() = 2
            }

            data class CupFit(val fit: BraFit?) : Step {
                override val number get() = 3
            }

            data class Category(val categories: List<BraCategory>, val selected: BraCategory?) : Step {
                override val number get() = 4
            }

            data class Recommendation(val recommendation: BraFittingRecommendation) : Step {
                override val number get() = 5
            }
        }

        /** How a cup ([isCupFit]) or the underbust band should sit, over the step it was asked from. */
        data class Details(val isCupFit: Boolean, val step: Step) : State
    }

    /** What a recommendation's link opens. */
    enum class LoadType { PRODUCT, MATCHING_PRODUCTS }

    sealed interface Event {
        data object Back : Event
        data object Close : Event
        data object InfoClick : Event
        data object MeasureButtonClick : Event
        data object Next : Event
        data object StoreFinder : Event
        data object Retry : Event
        data class AnnounceForA11y(val message: String) : Event
        data class LoadUrl(val url: String, val type: LoadType) : Event
        data class UnderBustSizeChange(val size: String) : Event
        data class CupSizeChange(val size: String) : Event
        data class FitSelected(val fit: BraFit) : Event
        data class CategorySelected(val category: BraCategory) : Event
    }

    sealed interface Effect {
        data object Dismiss : Effect
    }
}

package com.ralnenix.appkit.tracking.event

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Mirrors Continue: currentStep = 1 sends "Step 1" as the second argument.
 */
@Serializable
@SerialName("com.ralnenix.appkit.tracking.event.Interaction.BraFittingGuideInfo")
public class BraFittingGuideInfo(val currentStep: Int) : Interaction("BraFittingGuide", "Step $currentStep", "Info", null) {
    /**
     * Equal steps mean equal events, since all other arguments are fixed or derived from
     * currentStep.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is BraFittingGuideInfo) return false
        return currentStep == other.currentStep
    }

    override fun hashCode(): Int {
        return currentStep.hashCode()
    }

    override fun toString(): String {
        return "BraFittingGuideInfo(currentStep=$currentStep)"
    }
}

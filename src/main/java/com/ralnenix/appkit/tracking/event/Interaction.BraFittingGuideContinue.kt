package com.ralnenix.appkit.tracking.event

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The second argument is built from the step: currentStep = 2 sends "Step 2".
 */
@Serializable
@SerialName("com.ralnenix.appkit.tracking.event.Interaction.BraFittingGuideContinue")
public class BraFittingGuideContinue(val currentStep: Int) : Interaction("BraFittingGuide", "Step $currentStep", "Continue", null) {
    /**
     * Compares only currentStep, because every other Interaction argument is either constant or
     * derived from it.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is BraFittingGuideContinue) return false
        return currentStep == other.currentStep
    }

    override fun hashCode(): Int {
        return currentStep.hashCode()
    }

    override fun toString(): String {
        return "BraFittingGuideContinue(currentStep=$currentStep)"
    }
}

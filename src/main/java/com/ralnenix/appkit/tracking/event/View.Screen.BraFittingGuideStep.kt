package com.ralnenix.appkit.tracking.event

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Step 3 passes "Step 3" to View.Screen. The serial name keys decoding, so it must stay fixed.
 */
@Serializable
@SerialName("com.ralnenix.appkit.tracking.event.View.Screen.BraFittingGuideStep")
public class BraFittingGuideStep(
        public val step: Int
) : View.Screen(PageType.BraFittingGuide, "Step $step") {
    override fun describe(): Map<String, Any?> {
        return super.describe() + mapOf(
                "step" to step
        )
    }

    /**
     * Only step is compared, so hashCode returning step stays consistent with equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BraFittingGuideStep) return false

        if (step != other.step) return false

        return true
    }

    override fun hashCode(): Int {
        return step
    }

    override fun toString(): String {
        return "BraFittingGuideStep(step=$step)"
    }


}

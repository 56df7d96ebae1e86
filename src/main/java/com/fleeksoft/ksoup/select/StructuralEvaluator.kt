/*
 * Wraps an inner Evaluator that structural selectors build on. Has renders itself as :has(inner)
 * and derives its cost from the inner evaluator's cost.
 */
package com.fleeksoft.ksoup.select

import com.fleeksoft.ksoup.internal.SoftPool
import com.fleeksoft.ksoup.nodes.Element
import com.urbanairship.util.SerialQueue

public abstract class StructuralEvaluator(
    public val evaluator: Evaluator
) : Evaluator() {

    init {
        SerialQueue { mutableMapOf<Element, MutableMap<Element, Boolean>>() }
    }

    public class Has(evaluator: Evaluator) : StructuralEvaluator(evaluator) {
        override fun cost(): Int {
            // Scales the inner cost by ten, so an inner cost of 3 gives 30 and :has ranks as more
            // expensive.
            return evaluator.cost() * 10
        }

        override fun toString(): String {
            return ":has($evaluator)"
        }

        public companion object {
            init {
                SoftPool { ArrayList<Element>() }
            }
        }
    }
}

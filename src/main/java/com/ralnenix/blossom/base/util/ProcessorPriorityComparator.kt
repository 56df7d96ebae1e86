/*
 * Sorts post-processors by ascending priority, lowest first; equal priorities compare as zero.
 */
package com.ralnenix.blossom.base.util

import com.ralnenix.blossom.base.util.PostProcessor.Processor

internal class ProcessorPriorityComparator : Comparator<Processor> {
    override fun compare(
        o1: Processor,
        o2: Processor
    ): Int {
        return compareValues(o1.priority, o2.priority)
    }
}

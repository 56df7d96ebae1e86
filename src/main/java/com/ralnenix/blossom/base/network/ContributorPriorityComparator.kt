/*
 * Orders user-agent contributors by ascending priority, so a contributor with priority -1 sorts
 * before one left at default 0.
 */
package com.ralnenix.blossom.base.network

import com.ralnenix.blossom.base.network.BlossomUserAgentProvider.Contributor

/**
 * Comparator class for sorting [Contributor] priorities.
 */
class ContributorPriorityComparator : Comparator<Contributor> {
    override fun compare(
        o1: Contributor,
        o2: Contributor
    ): Int {
        return compareValues(o1.priority, o2.priority)
    }
}

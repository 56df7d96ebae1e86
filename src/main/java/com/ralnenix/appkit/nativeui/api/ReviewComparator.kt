/*
 * Orders reviews by sortingOption: 0 by date ascending, 2 by date descending, 1 by rating
 * ascending, and any other value by rating descending. Null values count as lowest.
 */
package com.ralnenix.appkit.nativeui.api

import com.ralnenix.appkit.nativeui.model.domain.Review

class ReviewComparator(private val sortingOption: Int) : java.util.Comparator<Review> {
    override fun compare(a: Review?, b: Review?) = when (sortingOption) {
        0 -> compareValues(a?.dateTime, b?.dateTime)
        2 -> compareValues(b?.dateTime, a?.dateTime)
        1 -> compareValues(a?.rating, b?.rating)
        else -> compareValues(b?.rating, a?.rating)
    }
}

/*
 * Orders several kinds of product data with one Comparator class whose branch is fixed by an
 * integer given at construction. Each branch casts both arguments to the type it expects, so null
 * or any other type makes the cast throw. The two name-based branches hand their strings to
 * DimensionValueNameComparator's companion compare, so they get its size-aware ordering.
 */
package com.ralnenix.appkit.nativeui.api.lascana

import com.ralnenix.appkit.nativeui.lascana.ProductDetailQuery
import com.ralnenix.appkit.nativeui.model.domain.Dimension
import com.ralnenix.appkit.nativeui.model.domain.SizeDimensionMatrix

/**
 * Comparators selected by [classId]:
 *
 * 0. [Dimension.Value], sort by `text` with [DimensionValueNameComparator]
 * 1. [ProductDetailQuery.Flag], sort by their priority (0 if not a number)
 * 2. [ProductDetailQuery.NonDetailPageAttribute], sort by `attribute.title`
 * 3. [SizeDimensionMatrix.Entry], sort by `name` with [DimensionValueNameComparator]
 */
internal class DimensionValueComparator(private val classId: Int) : Comparator<Any?> {
    companion object {
        /**
         * Shared instance of the branch 0 comparator, so callers sorting Dimension.Value items
         * need not build their own.
         */
        val INSTANCE = DimensionValueComparator(0)
    }

    override fun compare(first: Any?, second: Any?): Int {
        // Any id other than 0, 1 or 2, negative ones included, falls to the else branch.
        return when (classId) {
            0 -> (first as Dimension.Value).let { value ->
                val another = second as Dimension.Value
                DimensionValueNameComparator.compare(
                    value.text,
                    another.text
                )
            }
            1 -> (first as ProductDetailQuery.Flag).let {
                // A priority that does not parse as an Int, such as "high" or "1.5", counts as 0
                // and so ties with a literal "0".
                val priority = it.priority.toIntOrNull() ?: 0
                val another: Int = (second as ProductDetailQuery.Flag)
                    .priority
                    .toIntOrNull() ?: 0
                compareValues(priority, another)
            }
            2 -> (first as ProductDetailQuery.NonDetailPageAttribute).let {
                val another = (second as ProductDetailQuery.NonDetailPageAttribute)
                    .attribute
                    .title

                // Titles use their natural order here, not the size-aware name ordering that
                // branches 0 and 3 use.
                compareValues(it.attribute.title, another)
            }
            else -> (first as SizeDimensionMatrix.Entry).let { entry ->
                val another = second as SizeDimensionMatrix.Entry
                DimensionValueNameComparator.compare(
                    entry.name,
                    another.name
                )
            }
        }
    }
}

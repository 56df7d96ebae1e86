/*
 * Orders size and price labels by trying a fixed sequence of readings and using the first one that
 * both strings fit. If no reading fits both, plain String.compareTo decides. The companion compare
 * holds all the logic so other comparators can call it with Strings, while the override only casts
 * its arguments. Mixed labels such as "M" against "42" fit no shared reading and reach the string
 * fallback. Results are differences of indices or numbers, so callers should rely only on the
 * sign.
 */
package com.ralnenix.appkit.nativeui.api.lascana

/**
 * Orders dimension value names. In turn it tries US letter sizes, plain numbers,
 * combined sizes like "38/40", cup sizes, bra sizes ("75B", "Cup B 75", "75 Cup B")
 * and prices like "12.99 EUR", and falls back to plain string order.
 */
internal class DimensionValueNameComparator : Comparator<Any?> {
    companion object {
        /**
         * A label's index in this list is its rank. Matching is exact and case-sensitive, so "m"
         * or "3XL" are not US sizes.
         */
        val usSizes = listOf("XS", "S", "M", "L", "XL", "XXL")
        /**
         * Must match the whole label, as in "38/40" or "38-40". Group 1 holds the first number and
         * group 2 the second.
         */
        val combinedSizeRegex = "(\\d+)[-/](\\d+)".toRegex()
        /**
         * Ranks run AA, A to Z, ZZ, ZZZ. Labels are uppercased before lookup, so "b" ranks like
         * "B".
         */
        val cupSizes = listOf("AA") + ('A'..'Z').map(Char::toString) + listOf("ZZ", "ZZZ")
        /**
         * Needs a decimal number, whitespace, then one non-space token, as in "12.99 EUR". The
         * token plays no part in the comparison.
         */
        val priceRegex = "(\\d+(?:\\.\\d+)?)\\s+\\S+".toRegex()
        /**
         * "75B" gives width 75 and cup B. The cup letters must already be uppercase for the regex
         * to match.
         */
        val euBraSizeRegex = "(?<width>\\d{2,3})(?<cup>[A-Z]{1,3})".toRegex()
        val prefixedCupFirstSizeRegex = "Cup\\s+(?<cup>[A-Z]{1,3})\\s+(?<width>\\d{2,3})".toRegex()
        val prefixedWidthFirstSizeRegex = "(?<width>\\d{2,3})\\s+Cup\\s+(?<cup>[A-Z]{1,3})".toRegex()

        /**
         * Returns null unless both labels fully match the regex and both cups are in cupSizes. Cup
         * rank decides first and width only breaks ties: "80B" against "75C" gives 2 - 3 = -1, so
         * 80B sorts first despite its larger width.
         */
        fun tryCompareAsBraSizesByRegex(
            dimensionValue: Pair<String, String>,
            regex: Regex,
        ): Int? {
            val firstMatch = regex.matchEntire(dimensionValue.first)
            val secondMatch = regex.matchEntire(dimensionValue.second)
            if (firstMatch == null || secondMatch == null) return null
            // All three bra regexes make both named groups mandatory, so after a full match these
            // groups are present.
            val firstCup = firstMatch.groups["cup"]!!
            val secondCup = secondMatch.groups["cup"]!!
            val firstWidth = firstMatch.groups["width"]!!
            val secondWidth = secondMatch.groups["width"]!!
            val firstCupValue = firstCup.value.uppercase()
            val secondCupValue = secondCup.value.uppercase()
            val cupComparison = if (firstCupValue in cupSizes && secondCupValue in cupSizes) {
                cupSizes.indexOf(firstCupValue) - cupSizes.indexOf(secondCupValue)
            } else {
                null
            }
            if (cupComparison == null) return null
            if (cupComparison != 0) return cupComparison
            val firstWidthValue = firstWidth.value.toIntOrNull()
            val secondWidthValue = secondWidth.value.toIntOrNull()
            if (firstWidthValue == null || secondWidthValue == null) return null
            return firstWidthValue - secondWidthValue
        }

        fun compare(a: String, b: String): Int {
            val dimensionValue = a to b

            fun Pair<String, String>.compareUsAny(getter: (String) -> String?): Int? {
                val firstSize = getter(dimensionValue.first)
                val secondSize = getter(dimensionValue.second)
                return when {
                    firstSize == null -> null
                    secondSize == null -> null
                    else -> usSizes.indexOf(firstSize) - usSizes.indexOf(secondSize)
                }
            }

            fun Pair<String, String>.compareNumbers(getter: (String) -> Int?): Int? {
                val first = getter(dimensionValue.first)
                val second = getter(dimensionValue.second)
                return when {
                    first == null -> null
                    second == null -> null
                    else -> first - second
                }
            }

            // US sizes are tried first: "S" against "XL" gives 1 - 4 = -3.
            val compareBySize = dimensionValue.compareUsAny { size -> size.takeIf { it in usSizes } }
            if (compareBySize != null) return compareBySize
            // Whole numbers compare by difference, so "38" against "40" gives -2.
            val compareByNumber = dimensionValue.compareNumbers(String::toIntOrNull)
            if (compareByNumber != null) return compareByNumber
            val firstCombinedSizeMatch = combinedSizeRegex.matchEntire(a)
            val secondCombinedSizeMatch = combinedSizeRegex.matchEntire(b)
            val comparisonByCombinedSize = if (
                firstCombinedSizeMatch != null &&
                secondCombinedSizeMatch != null
            ) {
                val firstSmaller = firstCombinedSizeMatch.groupValues[1]
                val secondSmaller = secondCombinedSizeMatch.groupValues[1]
                val firstLarger = firstCombinedSizeMatch.groupValues[2]
                val secondLarger = secondCombinedSizeMatch.groupValues[2]
                // Each part goes back through this same function and so reaches the number step.
                // "38/40" against "38/42" ties on 38, then gives -2.
                val compareFirstValue = compare(firstSmaller, secondSmaller)
                if (compareFirstValue != 0) {
                    compareFirstValue
                } else {
                    compare(firstLarger, secondLarger)
                }
            } else {
                null
            }
            if (comparisonByCombinedSize != null) return comparisonByCombinedSize
            // Bare cup letters rank by their cupSizes index: "AA" against "B" gives 0 - 2 = -2.
            val cupFirstValue = dimensionValue.first.uppercase()
            val cupSecondValue = dimensionValue.second.uppercase()
            val cupComparison = if (cupFirstValue in cupSizes && cupSecondValue in cupSizes) {
                cupSizes.indexOf(cupFirstValue) - cupSizes.indexOf(cupSecondValue)
            } else {
                null
            }
            if (cupComparison != null) return cupComparison
            // The three bra forms are tried in turn, and both labels must fit the same form. "75B"
            // against "Cup B 75" fits none of them and goes on to the later steps.
            val europeanBraSizeComparison = tryCompareAsBraSizesByRegex(
                dimensionValue = dimensionValue,
                regex = euBraSizeRegex,
            )
            if (europeanBraSizeComparison != null) return europeanBraSizeComparison
            val prefixedCupFirstComparison = tryCompareAsBraSizesByRegex(
                dimensionValue = dimensionValue,
                regex = prefixedCupFirstSizeRegex,
            )
            if (prefixedCupFirstComparison != null) return prefixedCupFirstComparison
            val prefixedWidthFirstComparison = tryCompareAsBraSizesByRegex(
                dimensionValue = dimensionValue,
                regex = prefixedWidthFirstSizeRegex,
            )
            if (prefixedWidthFirstComparison != null) return prefixedWidthFirstComparison
            val priceMatchFirst = priceRegex.matchEntire(a)
            val priceMatchSecond = priceRegex.matchEntire(b)
            val pricePartialCompare = if (priceMatchFirst != null && priceMatchSecond != null) {
                val firstCurrencyLess = priceMatchFirst.groupValues[1]
                val secondCurrencyLess = priceMatchSecond.groupValues[1]
                // BigDecimal.compareTo ignores scale, so "12.50 EUR" and "12.5 EUR" are equal,
                // whatever their currency tokens.
                firstCurrencyLess.toBigDecimal().compareTo(secondCurrencyLess.toBigDecimal())
            } else {
                null
            }
            if (pricePartialCompare != null) return pricePartialCompare
            // Case-sensitive lexicographic order, so "Gold" sorts before "blue".
            return a.compareTo(b)
        }
    }

    override fun compare(first: Any?, second: Any?): Int {
        // A null or non-String argument makes these casts throw.
        return DimensionValueNameComparator.compare(first as String, second as String)
    }
}

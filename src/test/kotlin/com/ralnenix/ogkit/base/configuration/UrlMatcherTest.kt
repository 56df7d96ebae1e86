package com.ralnenix.ogkit.base.configuration

import io.ktor.http.Url
import org.junit.Assert.assertEquals
import org.junit.Test

class UrlMatcherTest {

    private fun matches(pattern: String, url: String) = UrlMatcher(pattern).matcher(Url(url))

    @Test
    fun eachPrefixChoosesItsMode() {
        assertEquals(listOf(true, true, false), listOf("https://shop.de/a", "https://m.shop.de/", "https://myshop.de/")
            .map { matches("host:*.shop.de", it) })
        assertEquals(true, matches("regex:/p/\\d+", "https://shop.de/p/12"))
        // A pattern with a scheme matches from the start, any other anywhere in the URL.
        assertEquals(false, matches("https://shop.de/cart", "https://m.shop.de/cart"))
        assertEquals(true, matches("/cart", "https://m.shop.de/cart"))
    }
}

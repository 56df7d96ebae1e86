package com.ralnenix.appkit.tracking.uri


import io.ktor.http.Url
import kotlinx.serialization.Serializable
import java.util.regex.Pattern

/**
 * Matches a [Url] with a [pattern].
 *
 * @property pattern Pattern to match, optionally prefixed with `regex:` or `host:`.
 */
@Serializable(UrlMatcherSerializer::class)
class UrlMatcher(val pattern: String) {

    /**
     * The mode is chosen once from the pattern prefix. Checks run in order, so "regex:" and
     * "host:" take priority over the fallbacks.
     */
    val matcher: (Url) -> Boolean = when {
        pattern.startsWith(prefix = "regex:") -> { url: Url ->
            url.toString().contains(Regex(pattern = pattern.removePrefix(prefix = "regex:")))
        }

        pattern.startsWith(prefix = "host:") -> {
            val domainRegex = pattern.removePrefix(prefix = "host:").let { host ->
                when {
                    // "*.shop.de" matches "shop.de" and "m.shop.de" but not "myshop.de". The host
                    // is quoted, so its dots are literal.
                    host.startsWith(prefix = "*.") -> {
                        "(.+\\.)?" + Pattern.quote(host.removePrefix("*."))
                    }

                    else -> Pattern.quote(host)
                }.toRegex()
            };

            { url: Url ->
                domainRegex.matches(input = url.host)
            }
        }

        // If this check yields a protocol name, the URL string must begin with the pattern.
        pattern.toUrl()?.protocol?.name != null -> { url: Url ->
            url.toString().startsWith(prefix = pattern)
        }

        else -> { urlString: Url ->
            urlString.toString().contains(other = pattern)
        }
    }

    /**
     * Equality and hash use only the pattern, because the matcher lambda cannot be compared by
     * value.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UrlMatcher) return false
        if (pattern != other.pattern) return false
        return true
    }

    override fun hashCode(): Int {
        return pattern.hashCode()
    }

    override fun toString(): String {
        return "UrlMatcher(pattern=$pattern)"
    }
}

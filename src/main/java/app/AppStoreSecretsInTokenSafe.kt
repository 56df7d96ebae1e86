/*
 * When onPostCreate runs, it fills the token safe in two stages: first one fixed set of keys that
 * every build gets, then a branch on the beta flag that adds either the retrieval-config accept
 * and auth tokens plus stage-profile copies of several keys, or a single retrieval-config API key.
 * Enum keys go through store or storeStage, while keys that are plain strings go through
 * storeCustom with an explicit profile name. Every value is whatever decodeSecret returns for its
 * argument.
 */
package app

import com.ralnenix.blossom.base.BuildConfiguration
import com.ralnenix.blossom.base.PostCreate
import com.ralnenix.blossom.base.tokensafe.TokenSafe
import com.ralnenix.blossom.base.tokensafe.TokenSafe.TokenKey.*

class AppStoreSecretsInTokenSafe(
    private val buildConfiguration: BuildConfiguration,
    private val tokenSafe: TokenSafe
) : PostCreate {
    override fun onPostCreate() {
        // run and apply only scope the calls to tokenSafe here; both return values are discarded,
        // so either works.
        tokenSafe.run {
            store(SHOP_FINDER_AUTH_KEY, decodeSecret(""))
            store(TRACKING_ADJUST_TOKEN, decodeSecret(""))
            store(RETRIEVAL_IMAGE_DB_AUTH, decodeSecret(""))
            // String keys name their profile explicitly; the beta branch writes the graphql user
            // and pass names again under "stage", next to these "default" entries.
            storeCustom(key = "AIRSHIP_APP_KEY", value = decodeSecret(""), profile = "default")
            storeCustom(key = "AIRSHIP_APP_SECRET", value = decodeSecret(""), profile = "default")
            store(BRA_FITTING_AUTH_KEY, decodeSecret(""))
            store(RETRIEVAL_IMAGE_API_KEY, decodeSecret(""))
            store(DEALS_API_KEY, decodeSecret(""))
            store(RETRIEVAL_CATALOG_AUTH, decodeSecret(""))
            store(SEARCH_SUGGESTION_API_KEY, decodeSecret(""))
            storeCustom(key = "NATIVE_GRAPHQL_BASIC_USER", value = decodeSecret(""), profile = "default")
            storeCustom(key = "NATIVE_GRAPHQL_BASIC_PASS", value = decodeSecret(""), profile = "default")
            storeCustom(key = "NATIVE_DYNAMIC_YIELD_API_KEY", value = decodeSecret(""), profile = "default")
        }

        // Beta builds get the common set plus stage copies and the accept and auth config tokens;
        // non-beta builds get only RETRIEVAL_CONFIG_API_KEY beyond the common set.
        if (buildConfiguration.isBetaVersion) {
            tokenSafe.apply {
                store(RETRIEVAL_CONFIG_ACCEPT, decodeSecret(""))
                store(RETRIEVAL_CONFIG_AUTH, decodeSecret(""))
                // Stage variants of the keys stored above
                storeStage(BRA_FITTING_AUTH_KEY, decodeSecret(""))
                storeStage(RETRIEVAL_IMAGE_API_KEY, decodeSecret(""))
                storeStage(DEALS_API_KEY, decodeSecret(""))
                storeStage(RETRIEVAL_CATALOG_AUTH, decodeSecret(""))
                storeStage(SEARCH_SUGGESTION_API_KEY, decodeSecret(""))
                storeCustom(key = "NATIVE_GRAPHQL_BASIC_USER", value = decodeSecret(""), profile = "stage")
                storeCustom(key = "NATIVE_GRAPHQL_BASIC_PASS", value = decodeSecret(""), profile = "stage")
            }
        } else {
            tokenSafe.store(RETRIEVAL_CONFIG_API_KEY, decodeSecret(""))
        }
    }
}

/**
 * The app's encoded secrets are not part of this source and nothing is decoded here: every token
 * stays unset, which its readers treat as "no token".
 */
private fun decodeSecret(encoded: String): String? = null

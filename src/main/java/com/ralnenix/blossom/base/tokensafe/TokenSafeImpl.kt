/*
 * Keeps tokens in memory, mapping each environment name to its own key-to-value map; the
 * enum-keyed methods delegate to the string-keyed ones using the enum's name.
 */
package com.ralnenix.blossom.base.tokensafe

import com.ralnenix.blossom.base.tokensafe.TokenSafe.TokenKey

internal class TokenSafeImpl : TokenSafe {
    private val tokens = mutableMapOf<String?, MutableMap<String, String?>>()

    override fun getToken(key: TokenKey) = getCustomToken(key.name)
    override fun getCustomToken(key: String): String? = tokens[TokenSafe.DEFAULT_ENVIRONMENT]?.get(key)
    override fun store(key: TokenKey, value: String?) = storeCustom(key.name, value, TokenSafe.DEFAULT_ENVIRONMENT)
    override fun storeStage(key: TokenKey, value: String?) = storeCustom(key.name, value, "stage")
    override fun storeCustom(key: String, value: String?, profile: String?) {
        // A null profile is its own map key.
        tokens.getOrPut(profile) { HashMap() }[key] = value
    }

}

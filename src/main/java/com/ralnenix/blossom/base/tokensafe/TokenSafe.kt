package com.ralnenix.blossom.base.tokensafe

/**
 * Holds API keys and tokens, grouped by environment.
 */
interface TokenSafe {

    /**
     * Both reads, getToken and getCustomToken, look only in DEFAULT_ENVIRONMENT. Values stored
     * with storeStage, or with storeCustom under any other environment, are kept but never
     * returned by these methods. storeCustom with environment "default" writes to the same place
     * as store. A key stored with a null value reads back as null, just like a key never stored.
     * Callers must therefore treat null as "no token" in both cases.
     */
    companion object {
        /**
         * The store can have multiple environments. The [DEFAULT_ENVIRONMENT] is the environment tokens are read from.
         */
        const val DEFAULT_ENVIRONMENT = "default"
    }

    /**
     * Returns the token for a given [key].
     *
     * @param key The key for the token you required.
     * @return The API key for the given key.
     */
    fun getToken(key: TokenKey): String?

    /**
     * Stores a given [value] as [key] in the token safe's [DEFAULT_ENVIRONMENT].
     *
     * @param key The key under which the [value] shall be stored.
     * @param value The token to be stored.
     */
    fun store(key: TokenKey, value: String?)

    /**
     * Stores a given [value] as [key] in the [TokenSafe]'s "stage" environment.
     *
     * @param key The key under which the [value] shall be stored.
     * @param value The token to be stored.
     */
    fun storeStage(key: TokenKey, value: String?)

    /**
     * Store a given [value] as [key] in a custom environment, the [profile]
     *
     * @param key The key under which the [value] shall be stored.
     * @param value The token to be stored.
     */
    fun storeCustom(key: String, value: String?, profile: String?)

    /**
     * Returns the token from the [DEFAULT_ENVIRONMENT] for a given custom token [key].
     *
     * @param key The key for the token you required.
     * @return The API key for the given key.
     */
    fun getCustomToken(key: String): String?

    /**
     * Keys of the tokens held in the [TokenSafe].
     */
    enum class TokenKey {
        /**
         * The [TokenKey] for Navigation Assortment API key.
         */
        NAVIGATION_ASSORTMENT_API_KEY,

        /**
         * The [TokenKey] for Navigation Assortment service authentication header.
         */
        NAVIGATION_ASSORTMENT_AUTH,

        /**
         * The [TokenKey] for Navigation Service API key.
         */
        NAVIGATION_SERVICE_API_KEY,

        /**
         * The [TokenKey] for Navigation Service authentication header.
         */
        NAVIGATION_SERVICE_AUTH,


        /**
         * The [TokenKey] for Retrieval Image API key.
         */
        RETRIEVAL_IMAGE_API_KEY,


        /**
         * The [TokenKey] for Retrieval Default API key.
         */
        RETRIEVAL_DEFAULT_API_KEY,

        /**
         * The [TokenKey] for Retrieval Default service authentication header.
         */
        RETRIEVAL_DEFAULT_AUTH,

        /**
         * The [TokenKey] for Retrieval Catalog service authentication header.
         */
        RETRIEVAL_CATALOG_AUTH,

        /**
         * The [TokenKey] for Retrieval Image DB authentication.
         */
        RETRIEVAL_IMAGE_DB_AUTH,

        /**
         * The [TokenKey] for Search Suggestion API key.
         */
        SEARCH_SUGGESTION_API_KEY,

        /**
         * The [TokenKey] for Shop Finder authentication key.
         */
        SHOP_FINDER_AUTH_KEY,

        /**
         * The [TokenKey] for Retrieval Configs accept header.
         */
        RETRIEVAL_CONFIG_ACCEPT,

        /**
         * The [TokenKey] for Retrieval Configs API key.
         */
        RETRIEVAL_CONFIG_API_KEY,

        /**
         * The [TokenKey] for Retrieval Configs service authentication header.
         */
        RETRIEVAL_CONFIG_AUTH,

        /**
         * The [TokenKey] for Adjust API key.
         */
        TRACKING_ADJUST_TOKEN,

        /**
         * The [TokenKey] for Bra fitting service authentication header.
         */
        BRA_FITTING_AUTH_KEY,

        /**
         * The [TokenKey] for Deals API key.
         */
        DEALS_API_KEY,
    }
}

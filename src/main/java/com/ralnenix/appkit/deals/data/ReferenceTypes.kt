package com.ralnenix.appkit.deals.data

/**
 * The type of a referenced object (OGAppKitSdkLambda cases 23 and 24): its collection's name, the
 * first part of the path, without its plural "s" ("$assets://images/logo" is an "image").
 */
internal object ReferenceTypes : (String, List<String>) -> String? {
    override fun invoke(base: String, path: List<String>): String? = path.first().removeSuffix("s")
}

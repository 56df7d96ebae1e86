/*
 * Holds user fields decoded by kotlinx.serialization and turns them into a UserInfo. Constructor
 * defaults cover keys missing from the input, and toUserInfo covers keys that are present but
 * explicitly null, so the result has no nulls.
 */
package com.ralnenix.blossom.web.parser.types

import com.ralnenix.blossom.user.api.UserInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonPrimitive

/**
 * Serializable user data with nullable fields, mapped to [UserInfo] with empty defaults.
 */
@Serializable
@SerialName("com.ralnenix.blossom.web.parser.types.parseUser.DataUserInfo")
internal class DataUserInfo(
    private val id: String? = "",
    private val firstName: String? = "",
    private val lastName: String? = "",
    private val gender: String? = "",
    private val roles: List<String>? = listOf(),
    private val birthday: String? = "",
    private val attributes: Map<String, JsonPrimitive>? = mapOf(),
    private val tags: Map<String, List<String>>? = mapOf(),
) {

    /**
     * Each null field falls back to an empty string, list or map. For example, input containing
     * "roles": null decodes to a null roles field, and the UserInfo gets an empty list.
     */
    fun toUserInfo() =
        UserInfo(
            id = id ?: "",
            firstName = firstName ?: "",
            lastName = lastName ?: "",
            gender = gender ?: "",
            roles = roles ?: listOf(),
            birthday = birthday ?: "",
            attributes = attributes ?: mapOf(),
            tags = tags ?: mapOf(),
        )
}

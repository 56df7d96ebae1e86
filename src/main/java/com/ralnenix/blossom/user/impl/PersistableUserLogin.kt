package com.ralnenix.blossom.user.impl

import kotlinx.serialization.Serializable

/** What is kept of the login between starts: whether the user is logged in. */
@Serializable
data class PersistableUserLogin(val login: Boolean = false)

package com.ralnenix.blossom.user.impl

import com.ralnenix.blossom.user.api.UserInfo
import kotlinx.serialization.Serializable

/** What is kept of the user's data between starts; null while nobody is logged in. */
@Serializable
data class PersistableUserInfo(val userInfo: UserInfo?)

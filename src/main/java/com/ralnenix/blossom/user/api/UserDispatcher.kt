package com.ralnenix.blossom.user.api

import kotlinx.coroutines.flow.StateFlow

/** Whether the customer is logged in, and their data while they are. */
interface UserDispatcher {
    val login: StateFlow<Boolean>
    val userInfo: StateFlow<UserInfo?>
}

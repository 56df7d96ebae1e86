package com.ralnenix.ogkit.customer

import kotlinx.coroutines.flow.Flow

/** The customer's counts for the badges of the bottom navigation. */
data class Badges(
    val cartBadgeCount: Int = 0,
    val wishlistCount: Int = 0,
    val unreadNotifications: Int = 0,
)

sealed class LoginState {
    class LoggedIn : LoginState()
}

interface CustomerRepository {
    val badges: Flow<Badges>
    val loginState: Flow<LoginState>
}

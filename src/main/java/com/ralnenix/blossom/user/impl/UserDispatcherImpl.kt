/*
 * Exposes the repository's login and user-info StateFlows unchanged, so readers of UserDispatcher
 * see exactly the persisted state the repository holds.
 */
package com.ralnenix.blossom.user.impl

import com.ralnenix.blossom.user.api.UserDispatcher
import com.ralnenix.blossom.user.api.UserInfo
import kotlinx.coroutines.flow.StateFlow

class UserDispatcherImpl(userRepository: UserRepository) : UserDispatcher {
    override val login: StateFlow<Boolean> = userRepository.login
    override val userInfo: StateFlow<UserInfo?> = userRepository.userInfo
}

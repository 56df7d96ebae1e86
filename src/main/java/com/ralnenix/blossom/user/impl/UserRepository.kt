/*
 * Keeps the login flag and the user info in two separate persisted stores, and passes their
 * StateFlows straight through for reading.
 */
package com.ralnenix.blossom.user.impl

import com.ralnenix.blossom.user.api.UserInfo
import kotlinx.coroutines.flow.StateFlow

/** The user's login and data, kept between starts. */
interface UserRepository {
    val login: StateFlow<Boolean>
    val userInfo: StateFlow<UserInfo?>

    suspend fun update(login: Boolean, userInfo: UserInfo?)
}

class UserRepositoryImpl(
    private val persistentUserLogin: PersistentUserLogin,
    private val persistentUserInfo: PersistentUserInfo,
) : UserRepository {
    override val login: StateFlow<Boolean> = persistentUserLogin.login
    override val userInfo: StateFlow<UserInfo?> = persistentUserInfo.userInfo

    override suspend fun update(login: Boolean, userInfo: UserInfo?) {
        // The two writes run one after the other, login first; if the user-info write fails, the
        // new login value has already been written.
        persistentUserLogin.update(login)
        persistentUserInfo.update(userInfo)
    }
}

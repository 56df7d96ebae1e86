package com.ralnenix.blossom.user.impl

import com.ralnenix.blossom.base.PostCreate
import com.ralnenix.blossom.web.WebBridgeEventDispatcher
import com.ralnenix.blossom.web.parser.types.parseUser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import timber.log.Timber

/**
 * Keeps the user's login and data in step with the "UserPerson" message of the shop's pages: its
 * `params.data.value` is the person, with the user's data; a person with an id is logged in, no
 * person (null or missing) is logged out. A person that can't be read changes nothing.
 */
class UpdateUserOnUserPersonEvent(
    private val webBridgeEventDispatcher: WebBridgeEventDispatcher,
    private val scope: CoroutineScope,
    private val userRepository: UserRepository,
) : PostCreate {
    override fun onPostCreate() {
        webBridgeEventDispatcher.bridgeEvents.filter { it.eventKey() == "UserPerson" }.onEach { event ->
            val data = (event.eventData()["params"] as? JsonObject)?.get("data") as? JsonObject
            val user = runCatching { (data?.get("value") ?: JsonNull).parseUser() }.onFailure { Timber.w(it, "Unreadable user person") }.getOrElse { return@onEach }
            userRepository.update(login = !user?.id.isNullOrEmpty(), userInfo = user)
        }.launchIn(scope)
    }
}

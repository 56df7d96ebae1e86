package com.ralnenix.blossom.brafittingguide.data

import com.ralnenix.blossom.base.PostCreate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Fetches the guide's sizes and categories once at start (as soon as the bra-fitting API is configured),
 * so the guide opens with the API's current ones.
 */
class BraFittingGuideConfigUpdate(
    private val repository: BraFittingGuideRepository,
    private val coroutineScope: CoroutineScope,
) : PostCreate {
    override fun onPostCreate() {
        coroutineScope.launch {
            repository.awaitApi()
            repository.updateConfig()
        }
    }
}

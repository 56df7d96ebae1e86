package com.ralnenix.blossom.brafittingguide.data

/** The link that the recommendation's store button opens (the app's store finder), none while there is none. */
fun interface BraFittingStoreFinderAction {
    suspend fun storeFinderUrl(): String?
}

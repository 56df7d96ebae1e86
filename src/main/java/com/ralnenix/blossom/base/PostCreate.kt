package com.ralnenix.blossom.base

/**
 * Work that a Koin bean does once at start, after Koin and the Application are set up.
 */
interface PostCreate {
    fun onPostCreate()
}

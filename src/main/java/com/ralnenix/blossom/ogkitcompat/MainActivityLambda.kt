package com.ralnenix.blossom.ogkitcompat

import androidx.compose.runtime.Composable

/**
 * Composable lambda for [MainActivity].
 *
 * Class id 0 calls [MainActivity.ConfigureSystemBars], every other id calls
 * [MainActivity.BottomNavigation].
 */
internal class MainActivityLambda(
    private val activity: MainActivity,
    private val classId: Int,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Any id other than 0, including negative ones, falls through to BottomNavigation.
        when (classId) {
            0 -> activity.ConfigureSystemBars()
            else -> activity.BottomNavigation()
        }
    }
}

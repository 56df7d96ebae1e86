package com.ralnenix.blossom.ui.bettertoast

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith

/** An element at the bottom of the screen slides in from below and out downwards; [clip] clips it while its size changes. */
fun <T> defaultBottomElementTransitionSpec(clip: Boolean): AnimatedContentTransitionScope<T>.() -> ContentTransform = {
    (slideInVertically { it } + fadeIn()) togetherWith (slideOutVertically { it } + fadeOut()) using SizeTransform(clip)
}

/*
 * Passes the composable content lambda and both flags on to FullscreenDialogDestination, with the
 * lambda moved to the last argument.
 */
package com.ralnenix.ogkit.ui

import androidx.compose.runtime.Composable

@Composable
fun ComposeDialogDestinationLambda1(function: @Composable (Any?) -> Unit, firstFlag: Boolean, secondFlag: Boolean) {
  FullscreenDialogDestination(firstFlag, secondFlag, function)
}

/*
 * Passes both flags unchanged to SetDialogDestinationToEdgeToEdge and does nothing else.
 */
package com.ralnenix.ogkit.ui

import androidx.compose.runtime.Composable

@Composable
fun ComposeDialogDestinationLambda7(firstFlag: Boolean, secondFlag: Boolean) {
  SetDialogDestinationToEdgeToEdge(firstFlag, secondFlag)
}

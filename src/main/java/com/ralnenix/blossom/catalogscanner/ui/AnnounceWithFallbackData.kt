/*
 * Holds a message with two callbacks: one for after a delayed announcement, one for when
 * announcing is disabled.
 */
package com.ralnenix.blossom.catalogscanner.ui

data class AnnounceWithFallbackData(
  val message: String,
  val invokeAfterAnnounceWithDelay: () -> Unit,
  val invokeWhenDisabled: () -> Unit
)

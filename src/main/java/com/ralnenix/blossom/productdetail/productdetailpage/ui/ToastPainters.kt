package com.ralnenix.blossom.productdetail.productdetailpage.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import com.ralnenix.blossom.ui.theme.Theme

/** The icon of the product page's warning that loading takes long. */
@Composable
internal fun slowLoadingPainter(): Painter = Theme.assets.__24x24.warning.getPainter()

/** The icon of the product page's error toasts. */
@Composable
internal fun toastErrorPainter(): Painter = Theme.assets.__16x16.error.getPainter()

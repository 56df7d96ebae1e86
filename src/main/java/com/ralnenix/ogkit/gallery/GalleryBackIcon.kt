package com.ralnenix.ogkit.gallery

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ralnenix.ogkit.ui.theme.LocalOGAssets
import de.otto.lascana.R

/** Back icon of the gallery screen. */
internal val galleryBackIcon: @Composable () -> Unit =
        {
            Icon(
                    painter = LocalOGAssets.current.icons.homeAsUpIndicator.getPainter(),
                    contentDescription = stringResource(R.string.gallery_label_back),
            )
        }

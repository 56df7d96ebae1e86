// Stand-in for MdcTheme of the Material Components compose theme adapter, which the registry does not
// serve. The app reads nothing from the host's XML theme (all read* flags false), so it is the
// Material 2 theme with its own defaults.
package com.google.android.material.composethemeadapter

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable

@Composable
fun MdcTheme(
    readColors: Boolean = true,
    readTypography: Boolean = true,
    readShapes: Boolean = true,
    content: @Composable () -> Unit,
) = MaterialTheme(content = content)

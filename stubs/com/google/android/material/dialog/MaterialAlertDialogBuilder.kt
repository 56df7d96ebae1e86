// Stand-in for MaterialAlertDialogBuilder of Material Components (com.google.android.material), whose
// resources Debian's aapt cannot link (see the build recipe): AppCompat's AlertDialog.Builder, which
// it extends in the library too, drawn with the activity's AppCompat theme.
package com.google.android.material.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog

open class MaterialAlertDialogBuilder(context: Context) : AlertDialog.Builder(context)

package app

import com.ralnenix.ogkit.base.BaseApplication

/**
 * The app's [android.app.Application], named in the manifest. Its start-up work runs in the
 * androidx.startup initializers that the manifest lists.
 */
class AppApplication : BaseApplication()

// Stand-in for androidx.window's window-core (androidx.window.core.layout), which the build does not
// have: the height size class of a window, by the library's breakpoints (480 and 900 dp).
package androidx.window.core.layout

class WindowHeightSizeClass private constructor(private val name: String) {
    override fun toString() = name

    companion object {
        val COMPACT = WindowHeightSizeClass("COMPACT")
        val MEDIUM = WindowHeightSizeClass("MEDIUM")
        val EXPANDED = WindowHeightSizeClass("EXPANDED")
    }
}

class WindowSizeClass private constructor(val windowHeightSizeClass: WindowHeightSizeClass) {
    companion object {
        fun compute(dpWidth: Float, dpHeight: Float): WindowSizeClass = WindowSizeClass(
            when {
                dpHeight < 480f -> WindowHeightSizeClass.COMPACT
                dpHeight < 900f -> WindowHeightSizeClass.MEDIUM
                else -> WindowHeightSizeClass.EXPANDED
            }
        )
    }
}

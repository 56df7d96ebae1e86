package com.ralnenix.ogkit.web.webview

/** How the top app bar of a web screen reacts to the page's scrolling. */
sealed interface OGKitWebViewType {
    /** The app bar stays. */
    data object Normal : OGKitWebViewType

    sealed interface NestedScroll : OGKitWebViewType {
        data object EnterAlways : NestedScroll

        data object ExitUntilCollapsed : NestedScroll
    }
}

package com.ralnenix.blossom.ui.components.video

/**
 * Video maps each value one-to-one onto an AspectRatioFrameLayout resize mode.
 */
public enum class VideoResizeMode {
    /** Video will not be cropped, but may not fill the `View` */
    FIT,

    /** Video is stretched to fill the `View`, the aspect ratio is ignored */
    FILL,

    /** Zooms to crop the smaller of the width or height dimension */
    ZOOM,
}

/*
 * Lists the three dimension kinds: COLOR, DEFAULT and UNKNOWN.
 */
package com.ralnenix.appkit.nativeui.model.domain

enum class DimensionType {
    COLOR,
    DEFAULT,
    UNKNOWN
}

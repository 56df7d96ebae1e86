/*
 * Nests an enum of five flag kinds inside an otherwise empty Flag class.
 */
package com.ralnenix.appkit.nativeui.model.domain

class Flag {
    enum class FlagType {
        SALE,
        NEW,
        MIX_MATCH,
        SET,
        MULTI_PACK,
    }
}

package com.ralnenix.appkit.nativeui.util

import co.touchlab.kermit.Logger
import kotlin.time.TimeMark

/** Logs [message] with the time elapsed since [mark], at debug level. */
internal fun log(mark: TimeMark, message: String, logger: Logger) {
    logger.d { "$message (${mark.elapsedNow()})" }
}

package com.ralnenix.appkit.nativeui.util


import co.touchlab.kermit.LogWriter
import co.touchlab.kermit.LogcatWriter
import co.touchlab.kermit.Logger
import co.touchlab.kermit.LoggerConfig
import co.touchlab.kermit.Severity
import co.touchlab.kermit.StaticConfig

import com.ralnenix.appkit.nativeui.config.OGNativeConfig
import com.ralnenix.appkit.nativeui.config.OGNativeConfigProvider

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Global [Logger] object to log native related actions.
 * [NativeLogger] is a "static" object that can be directly accessed in the
 * whole nativeUi project. It logs with the tag `OGNative`.
 * It is a wrapper of the Kermit Logger object to allow control by the given [OGNativeConfig]
 * settings, especially the ``debug`` property to toggle with logging (all messages below the
 * severity level ``Severity.Error`` will not be logged when ``debug`` is set to `false`).
 *
 * To log some message call the function, passing the message as first argument:
 * `NativeLogger.i { "this is a log message" }`
 * By default all messages will be logged with a tag field `OGNative`. To change:
 * `NativeLogger.withTag("newTag").i { "this is a log message with a custom tag" }`
 */
internal object NativeLogger : Logger(
    config = StaticConfig(
        minSeverity = Severity.Verbose,
        logWriterList = listOf(LogcatWriter())
    ), tag = "OGNative"
) {
    // Shares the log writers of the static base config.
    override val config: LoggerConfig = NativeLoggerConfig(
        logWriterList = super.config.logWriterList
    )

    /**
     * minSeverity is a getter, so a change to the debug flag applies to the next log call without
     * rebuilding the logger.
     */
    class NativeLoggerConfig(
        override val logWriterList: List<LogWriter>
    ) : LoggerConfig, KoinComponent {
        // Lazy, so the Koin lookup happens on the first severity check rather than when
        // NativeLogger is initialized.
        private val configProvider by lazy { get<OGNativeConfigProvider>() }

        // With debug on everything down to Verbose is logged; otherwise only Error and above pass.
        override val minSeverity get() = when {
            configProvider.configState.value.debug -> Severity.Verbose
            else -> Severity.Error
        }
    }

}

package com.ralnenix.appkit.tracking.log

import co.touchlab.kermit.MutableLoggerConfig
import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity

import com.ralnenix.appkit.tracking.LogLevel

/**
 * Sets the minimum severity of the Kermit logger to match the given log level.
 *
 * @param level the logging level to use (Verbose, Debug, Info, Warn, Error, Assert).
 */
public fun configureLogging(level: LogLevel) {
    // Exhaustive when: a new LogLevel entry fails compilation until it is mapped here.
    val severity = when (level) {
        LogLevel.Verbose -> Severity.Verbose
        LogLevel.Debug -> Severity.Debug
        LogLevel.Info -> Severity.Info
        LogLevel.Warn -> Severity.Warn
        LogLevel.Error -> Severity.Error
        LogLevel.Assert -> Severity.Assert
    }

    val loggerConfig = Logger.config

    // Only a mutable config can change at runtime; any other config throws
    // IllegalStateException.
    if (loggerConfig is MutableLoggerConfig) {
        // Locks the config instance, so other writers must lock that same object.
        synchronized(loggerConfig) {
            loggerConfig.minSeverity = severity
        }
    } else {
        error("Logger config is not mutable")
    }
}

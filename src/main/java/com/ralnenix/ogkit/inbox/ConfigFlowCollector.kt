/*
 * Adapts a flow of nullable feature configurations into a non-null one: each value given to emit
 * is passed on to the wrapped collector, and a null is swapped for the default configuration
 * supplied at construction. Before a null is replaced, an info-level Timber line is written that
 * names one feature configuration class, chosen by classId. Non-null values pass through without
 * logging. Nothing is kept between calls beyond the three constructor values, so values are
 * forwarded one at a time in arrival order, and each call suspends until the downstream emit
 * returns.
 */
package com.ralnenix.ogkit.inbox

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import com.ralnenix.ogkit.base.configuration.features.AllowedDomainsFeatureConfiguration
import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import com.ralnenix.ogkit.base.configuration.features.FirebaseCrashReportingFeatureConfiguration
import com.ralnenix.ogkit.checkout.CheckoutFeatureConfig
import com.ralnenix.ogkit.download.DownloadFeatureConfig
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * Forwards configurations to [collector], replacing a missing (null) one with [defaultConfiguration].
 * [classId] selects which feature configuration the log message names.
 */
class ConfigFlowCollector(
    private val collector: FlowCollector<FeatureConfiguration>,
    private val defaultConfiguration: FeatureConfiguration,
    private val classId: Int
) : FlowCollector<FeatureConfiguration?> {
    /**
     * Every branch follows the same two steps: log only if value is null, then emit value or the
     * default. The branches differ only in which class the log line names, so classId affects
     * logging and never what reaches the collector.
     */
    override suspend fun emit(value: FeatureConfiguration?) {
        // Ids map to logged classes as follows: 0 and 23 to 28 name InboxFeatureConfig; 1, 2, 9,
        // 10, 13 and 14 name BaseUrlFeatureConfiguration; 3 and 4 name
        // AllowedDomainsFeatureConfiguration; 5 and 6 name
        // FirebaseCrashReportingFeatureConfiguration; 7, 8, 11, 12 and 15 to 18 name
        // CheckoutFeatureConfig; 19 to 22 name DownloadFeatureConfig.
        when (classId) {
            0 -> {
                // The log call comes before the emit, so the message is written even if the
                // downstream collector then throws or is cancelled.
                if (value == null) Timber.i("Flow for ${InboxFeatureConfig::class} (including alternative names) emitting default instance")
                // Substitution happens only for null. Any non-null value is forwarded as it
                // arrived, with no check against the type or contents of defaultConfiguration.
                collector.emit(value ?: defaultConfiguration)
            }
            1 -> {
                // Ids 1 and 2 give the same output, so swapping them changes nothing that can be
                // observed.
                if (value == null) Timber.i("Flow for ${BaseUrlFeatureConfiguration::class} (including alternative names) emitting default instance")
                collector.emit(value ?: defaultConfiguration)
            }
            2 -> {
                if (value == null) Timber.i("Flow for ${BaseUrlFeatureConfiguration::class} (including alternative names) emitting default instance")
                collector.emit(value ?: defaultConfiguration)
            }
            3 -> {
                // With classId 3 and a null value, the log names
                // AllowedDomainsFeatureConfiguration and the collector receives
                // defaultConfiguration.
                if (value == null) Timber.i("Flow for ${AllowedDomainsFeatureConfiguration::class} (including alternative names) emitting default instance")
                collector.emit(value ?: defaultConfiguration)
            }
            4 -> {
                if (value == null) Timber.i("Flow for ${AllowedDomainsFeatureConfiguration::class} (including alternative names) emitting default instance")
                collector.emit(value ?: defaultConfiguration)
            }
            5 -> {
                // Ids 5 and 6 both name the crash reporting configuration. As in every branch, a
                // non-null value produces no log line.
                if (value == null) Timber.i("Flow for ${FirebaseCrashReportingFeatureConfiguration::class} (including alternative names) emitting default instance")
                collector.emit(value ?: defaultConfiguration)
            }
            6 -> {
                if (value == null) Timber.i("Flow for ${FirebaseCrashReportingFeatureConfiguration::class} (including alternative names) emitting default instance")
                collector.emit(value ?: defaultConfiguration)
            }
            7 -> {
                // For classId 7, a null logs CheckoutFeatureConfig and emits defaultConfiguration,
                // while a non-null configuration X is emitted as X with no log.
                if (value == null) Timber.i("Flow for ${CheckoutFeatureConfig::class} (including alternative names) emitting default instance")
                collector.emit(value ?: defaultConfiguration)
            }
            8 -> {
                if (value == null) Timber.i("Flow for ${CheckoutFeatureConfig::class} (including alternative names) emitting default instance")
                collector.emit(value ?: defaultConfiguration)
            }
            9 -> {
                if (value == null) Timber.i("Flow for ${BaseUrlFeatureConfiguration::class} (including alternative names) emitting default instance")
                collector.emit(value ?: defaultConfiguration)
            }
            10 -> {
                if (value == null) Timber.i("Flow for ${BaseUrlFeatureConfiguration::class} (including alternative names) emitting default instance")
                collector.emit(value ?: defaultConfiguration)
            }
            11 -> {
                if (value == null) Timber.i("Flow for ${CheckoutFeatureConfig::class} (including alternative names) emitting default instance")
                collector.emit(value ?: defaultConfiguration)
            }
            12 -> {
                if (value == null) Timber.i("Flow for ${CheckoutFeatureConfig::class} (including alternative names) emitting default instance")
                collector.emit(value ?: defaultConfiguration)
            }
            13 -> {
                if (value == null) Timber.i("Flow for ${BaseUrlFeatureConfiguration::class} (including alternative names) emitting default instance")
                collector.emit(value ?: defaultConfiguration)
            }
            14 -> {
                if (value == null) Timber.i("Flow for ${BaseUrlFeatureConfiguration::class} (including alternative names) emitting default instance")
                collector.emit(value ?: defaultConfiguration)
            }
            15 -> {
                if (value == null) Timber.i("Flow for ${CheckoutFeatureConfig::class} (including alternative names) emitting default instance")
                collector.emit(value ?: defaultConfiguration)
            }
            16 -> {
                if (value == null) Timber.i("Flow for ${CheckoutFeatureConfig::class} (including alternative names) emitting default instance")
                collector.emit(value ?: defaultConfiguration)
            }
            17 -> {
                if (value == null) Timber.i("Flow for ${CheckoutFeatureConfig::class} (including alternative names) emitting default instance")
                collector.emit(value ?: defaultConfiguration)
            }
            18 -> {
                if (value == null) Timber.i("Flow for ${CheckoutFeatureConfig::class} (including alternative names) emitting default instance")
                collector.emit(value ?: defaultConfiguration)
            }
            19 -> {
                // Ids 19 through 22 all take this shape. For example, classId 20 with a null value
                // logs DownloadFeatureConfig and then emits the default.
                if (value == null) Timber.i("Flow for ${DownloadFeatureConfig::class} (including alternative names) emitting default instance")
                collector.emit(value ?: defaultConfiguration)
            }
            20 -> {
                if (value == null) Timber.i("Flow for ${DownloadFeatureConfig::class} (including alternative names) emitting default instance")
                collector.emit(value ?: defaultConfiguration)
            }
            21 -> {
                if (value == null) Timber.i("Flow for ${DownloadFeatureConfig::class} (including alternative names) emitting default instance")
                collector.emit(value ?: defaultConfiguration)
            }
            22 -> {
                if (value == null) Timber.i("Flow for ${DownloadFeatureConfig::class} (including alternative names) emitting default instance")
                collector.emit(value ?: defaultConfiguration)
            }
            23 -> {
                // Ids 23 to 28 log the same class as id 0 and the else branch, so any id from 23
                // upward, including those above 28, logs InboxFeatureConfig.
                if (value == null) Timber.i("Flow for ${InboxFeatureConfig::class} (including alternative names) emitting default instance")
                collector.emit(value ?: defaultConfiguration)
            }
            24 -> {
                if (value == null) Timber.i("Flow for ${InboxFeatureConfig::class} (including alternative names) emitting default instance")
                collector.emit(value ?: defaultConfiguration)
            }
            25 -> {
                if (value == null) Timber.i("Flow for ${InboxFeatureConfig::class} (including alternative names) emitting default instance")
                collector.emit(value ?: defaultConfiguration)
            }
            26 -> {
                if (value == null) Timber.i("Flow for ${InboxFeatureConfig::class} (including alternative names) emitting default instance")
                collector.emit(value ?: defaultConfiguration)
            }
            27 -> {
                if (value == null) Timber.i("Flow for ${InboxFeatureConfig::class} (including alternative names) emitting default instance")
                collector.emit(value ?: defaultConfiguration)
            }
            28 -> {
                if (value == null) Timber.i("Flow for ${InboxFeatureConfig::class} (including alternative names) emitting default instance")
                collector.emit(value ?: defaultConfiguration)
            }
            else -> {
                // This branch catches every id outside 0 to 28, negative ones included. For
                // example, classId -1 or 29 with a null value logs InboxFeatureConfig and emits
                // defaultConfiguration, so an unexpected id never makes emit fail.
                if (value == null) Timber.i("Flow for ${InboxFeatureConfig::class} (including alternative names) emitting default instance")
                collector.emit(value ?: defaultConfiguration)
            }
        }
    }
}

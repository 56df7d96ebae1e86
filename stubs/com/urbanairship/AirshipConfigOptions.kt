// Stand-in for the Airship SDK's AirshipConfigOptions (com.urbanairship.android:urbanairship-core, not
// served by the registry): the builder keeps what the app sets.
package com.urbanairship

class AirshipConfigOptions private constructor(builder: Builder) {
    val inProduction = builder.inProduction
    val developmentLogLevel = builder.developmentLogLevel
    val productionLogLevel = builder.productionLogLevel
    val isPromptForPermissionOnUserNotificationsEnabled = builder.isPromptForPermissionOnUserNotificationsEnabled
    val notificationAccentColor = builder.notificationAccentColor
    val notificationIcon = builder.notificationIcon
    val site = builder.site
    val developmentAppKey = builder.developmentAppKey
    val developmentAppSecret = builder.developmentAppSecret
    val productionAppKey = builder.productionAppKey
    val productionAppSecret = builder.productionAppSecret
    val enabledFeatures = builder.enabledFeatures
    val urlAllowListScopeOpenUrl = builder.urlAllowListScopeOpenUrl

    class Builder {
        internal var inProduction = false
        /**
         * Both log levels start at 0 in this stub, unlike Airship, whose builder starts
         * development at Log.DEBUG and production at Log.ERROR.
         */
        internal var developmentLogLevel = 0
        internal var productionLogLevel = 0
        internal var isPromptForPermissionOnUserNotificationsEnabled = true
        internal var notificationAccentColor = 0
        internal var notificationIcon = 0
        internal var site = "US"
        internal var developmentAppKey: String? = null
        internal var developmentAppSecret: String? = null
        internal var productionAppKey: String? = null
        internal var productionAppSecret: String? = null
        /**
         * No feature is enabled unless setEnabledFeatures is called, so a take-off's
         * PrivacyManager starts empty here; Airship's builder enables all features by default.
         */
        internal var enabledFeatures = listOf<PrivacyManager.Feature>()
        internal var urlAllowListScopeOpenUrl = listOf<String>()

        fun setInProduction(inProduction: Boolean) = apply { this.inProduction = inProduction }
        fun setDevelopmentLogLevel(logLevel: Int) = apply { developmentLogLevel = logLevel }
        fun setProductionLogLevel(logLevel: Int) = apply { productionLogLevel = logLevel }
        fun setIsPromptForPermissionOnUserNotificationsEnabled(enabled: Boolean) =
            apply { isPromptForPermissionOnUserNotificationsEnabled = enabled }
        fun setNotificationAccentColor(color: Int) = apply { notificationAccentColor = color }
        fun setNotificationIcon(icon: Int) = apply { notificationIcon = icon }
        fun setSite(site: String) = apply { this.site = site }
        fun setDevelopmentAppKey(appKey: String?) = apply { developmentAppKey = appKey }
        fun setDevelopmentAppSecret(appSecret: String?) = apply { developmentAppSecret = appSecret }
        fun setProductionAppKey(appKey: String?) = apply { productionAppKey = appKey }
        fun setProductionAppSecret(appSecret: String?) = apply { productionAppSecret = appSecret }
        fun setEnabledFeatures(vararg features: PrivacyManager.Feature) = apply { enabledFeatures = features.toList() }
        fun setUrlAllowListScopeOpenUrl(urls: Array<String>) = apply { urlAllowListScopeOpenUrl = urls.toList() }
        fun build() = AirshipConfigOptions(this)
    }
}

package com.ralnenix.ogkit.push.ui.navigation

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import com.ralnenix.ogkit.navigation.Navigation.JetpackNavigation.Route
import com.ralnenix.ogkit.push.ui.pushoptin.PushOptInNavArgs
import kotlin.reflect.typeOf
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/** The push promotion layer of [type], a dialog of the tabs' nav graphs. */
@Serializable
data class PushOptInRoute(val type: PushOptInNavArgs.Type) : Route {
    companion object {
        /** The route's argument travels as JSON, encoded for the route's path. */
        val typeMap = mapOf(typeOf<PushOptInNavArgs.Type>() to object : NavType<PushOptInNavArgs.Type>(false) {
            override fun get(bundle: Bundle, key: String) = bundle.getString(key)?.let(::parseValue)

            override fun put(bundle: Bundle, key: String, value: PushOptInNavArgs.Type) =
                bundle.putString(key, Json.encodeToString(value))

            override fun parseValue(value: String) = Json.decodeFromString<PushOptInNavArgs.Type>(value)

            override fun serializeAsValue(value: PushOptInNavArgs.Type) = Uri.encode(Json.encodeToString(value))
        })
    }
}

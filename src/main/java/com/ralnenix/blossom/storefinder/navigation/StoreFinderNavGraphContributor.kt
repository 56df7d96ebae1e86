/*
 * Registers the overview and store detail destinations, along with the NavType that lets a whole
 * store entry travel inside the detail route as JSON.
 */
package com.ralnenix.blossom.storefinder.navigation

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.ralnenix.blossom.storefinder.data.StoresModel
import com.ralnenix.blossom.storefinder.ui.detail.StoreDetailScreen
import com.ralnenix.blossom.storefinder.ui.overview.StoreFinderScreen
import com.ralnenix.ogkit.navigation.NavGraphContributor
import kotlinx.serialization.json.Json
import kotlin.reflect.typeOf

/** The store finder's overview and a store's detail page, in every tab. */
class StoreFinderNavGraphContributor : NavGraphContributor {
    override fun NavGraphBuilder.createNavGraphEntries() {
        composable<StoreFinderRoute> { StoreFinderScreen() }
        // The typeMap is needed because StoreDetailRoute carries a StoresModel.Entry, which
        // navigation cannot encode by itself, so that type is mapped to EntryNavType.
        composable<StoreDetailRoute>(typeMap = mapOf(typeOf<StoresModel.Entry>() to EntryNavType)) {
            // toRoute rebuilds the StoreDetailRoute, decoding its entry through EntryNavType.
            StoreDetailScreen(it.toRoute())
        }
    }

    /** A store in a route: its JSON. */
    private object EntryNavType : NavType<StoresModel.Entry>(isNullableAllowed = false) {
        override fun get(bundle: Bundle, key: String) = bundle.getString(key)?.let(::parseValue)
        override fun parseValue(value: String) = Json.decodeFromString(StoresModel.Entry.serializer(), value)
        /**
         * The JSON is URI-encoded because it is placed in the route string, where slashes,
         * question marks or ampersands would break the route.
         */
        override fun serializeAsValue(value: StoresModel.Entry) = Uri.encode(Json.encodeToString(StoresModel.Entry.serializer(), value))
        /**
         * The bundle keeps plain JSON, which get reads back through parseValue. The transient
         * distance is not serialized, so a decoded entry has no distance.
         */
        override fun put(bundle: Bundle, key: String, value: StoresModel.Entry) = bundle.putString(key, Json.encodeToString(StoresModel.Entry.serializer(), value))
    }
}

package com.ralnenix.blossom.user.impl

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.Serializer
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.dataStoreFile
import com.ralnenix.blossom.base.PostCreate
import com.ralnenix.blossom.user.api.UserDispatcher
import com.ralnenix.ogkit.base.getCoroutineScope
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import java.io.InputStream
import java.io.OutputStream

/** The user's login and data: all root-scope singletons. */
class UserKoinModuleContributor : KoinModuleContributor {
    override fun module(): Module = module {
        single { UserDispatcherImpl(get()) } bind UserDispatcher::class
        // Both DataStores have the same type; their qualifiers keep them apart. DataStore allows
        // only one active instance per file in a process, so each file gets one definition.
        single(named(LOGIN_INFO)) {
            jsonDataStore(androidContext(), LOGIN_INFO, PersistableUserLogin(), PersistableUserLogin.serializer())
        }
        single { PersistentUserLogin(get(named(LOGIN_INFO)), getCoroutineScope()) }
        // The qualifier is the file name too.
        single(named(USER_INFO)) {
            jsonDataStore(androidContext(), USER_INFO, PersistableUserInfo(null), PersistableUserInfo.serializer())
        }
        single { PersistentUserInfo(get(named(USER_INFO)), getCoroutineScope()) }
        // The repository is built from the persisted login and the persisted user info.
        single { UserRepositoryImpl(get(), get()) } bind UserRepository::class
        single { UpdateUserOnUserPersonEvent(get(), getCoroutineScope(), get()) } bind PostCreate::class
    }

    companion object {
        const val LOGIN_INFO = "extension.user.LOGIN_INFO"
        private const val USER_INFO = "extension.user.USER_INFO"
    }
}

/**
 * A DataStore of [default]'s type in the JSON file [fileName], with no migrations: content that
 * doesn't parse is replaced by [default].
 */
internal fun <T> jsonDataStore(context: Context, fileName: String, default: T, serializer: KSerializer<T>): DataStore<T> =
    DataStoreFactory.create(
        serializer = object : Serializer<T> {
            override val defaultValue = default

            override suspend fun readFrom(input: InputStream): T = try {
                Json.decodeFromString(serializer, input.readBytes().decodeToString())
            } catch (e: SerializationException) {
                throw CorruptionException("Error with local json", e)
            }

            override suspend fun writeTo(t: T, output: OutputStream) {
                output.write(Json.encodeToString(serializer, t).encodeToByteArray())
            }
        },
        corruptionHandler = ReplaceFileCorruptionHandler { default },
        produceFile = { context.dataStoreFile(fileName) },
    )

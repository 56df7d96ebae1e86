// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore, not served by the registry):
// an in-memory store per app whose collections hand every change to their snapshot listeners.
package com.google.firebase.firestore

import com.google.firebase.FirebaseApp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class FirebaseFirestore private constructor() {
    private val collections = mutableMapOf<String, CollectionReference>()

    fun collection(path: String): CollectionReference =
        synchronized(collections) { collections.getOrPut(path) { CollectionReference() } }

    companion object {
        private val instances = mutableMapOf<FirebaseApp, FirebaseFirestore>()

        @JvmStatic
        fun getInstance(app: FirebaseApp): FirebaseFirestore =
            synchronized(instances) { instances.getOrPut(app) { FirebaseFirestore() } }
    }
}

class CollectionReference internal constructor() {
    internal val snapshot = MutableStateFlow(QuerySnapshot(emptyList()))

    /** Adds a document with the fields of [data], as the console or another client writes one. */
    fun add(data: Map<String, Any>) = snapshot.update { QuerySnapshot(it.documents + DocumentSnapshot(data)) }
}

class QuerySnapshot internal constructor(val documents: List<DocumentSnapshot>)

class DocumentSnapshot internal constructor(val data: Map<String, Any>?) {
    fun getString(field: String): String? = data?.get(field) as? String

    fun getBoolean(field: String): Boolean? = data?.get(field) as? Boolean
}

/** The collection's current snapshot and every later one (the firestore-ktx extension). */
fun CollectionReference.snapshots(): Flow<QuerySnapshot> = snapshot

// Stand-in for Cloud Firestore, a server that can't be had here: instead of querying the service,
// each get() reads the documents from a local JSON file shaped {collection: {documentId: {field: value}}},
// named by the system property "firestore.data" (default: stubs/firestore.json).
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.json.JSONObject
import java.io.File

class FirebaseFirestore private constructor() {

    fun collection(collectionPath: String): Query = Query(collectionPath, emptyMap())

    companion object {
        private val instance = FirebaseFirestore()

        @JvmStatic
        fun getInstance(): FirebaseFirestore = instance
    }
}

class Query internal constructor(private val collectionPath: String, private val equalities: Map<String, Any>) {

    fun whereEqualTo(field: String, value: Any): Query = Query(collectionPath, equalities + (field to value))

    /** The documents of the collection that match every equality filter, in the file's order. */
    fun get(): Task<QuerySnapshot> = try {
        // Reads a local file on every call, where real Firestore queries the service and completes
        // its task asynchronously.
        val file = File(System.getProperty("firestore.data", "stubs/firestore.json"))
        val collection = JSONObject(file.readText()).optJSONObject(collectionPath) ?: JSONObject()
        val documents = collection.keys().asSequence()
            .map { id -> QueryDocumentSnapshot(id, collection.getJSONObject(id)) }
            .filter { document -> equalities.all { (field, value) -> document.data.opt(field) == value } }
        Tasks.forResult(QuerySnapshot(documents.toList()))
    } catch (e: Exception) {
        Tasks.forException(e)
    }
}

class QuerySnapshot internal constructor(documents: List<QueryDocumentSnapshot>) :
    Iterable<QueryDocumentSnapshot> by documents

class QueryDocumentSnapshot internal constructor(val id: String, internal val data: JSONObject) {

    /** Null when the field is missing or null; throws, as Firestore does, when it holds another type. */
    fun getString(field: String): String? = when (val value = data.opt(field)) {
        null, JSONObject.NULL -> null
        is String -> value
        else -> throw RuntimeException("Field '$field' is not a java.lang.String")
    }
}

/*
 * Keeps string preferences in a Jetpack DataStore: putString writes one key in an atomic edit, and
 * getString gives a flow of that key's value, null while it is unset.
 */
package com.garvoRa.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import unnamed.ApplicationDataStoreRepository

class ApplicationDataStore(private val dataStore: DataStore<Preferences>) : ApplicationDataStoreRepository {

    override suspend fun putString(key: Preferences.Key<String>, value: String) {
        dataStore.edit { it[key] = value }
    }

    override fun getString(key: Preferences.Key<String>): Flow<String?> =
        dataStore.data.map { it[key] }
}

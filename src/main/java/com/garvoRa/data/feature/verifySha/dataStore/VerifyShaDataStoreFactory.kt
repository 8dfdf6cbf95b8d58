/*
 * Lazily creates a single CloudVerifyShaDataStore from the injected local source and API. It keeps
 * that store in a field and returns the same store to every later caller.
 */
package com.garvoRa.data.feature.verifySha.dataStore

import javax.inject.Inject
import javax.inject.Singleton
import unnamed.AuthApi
import unnamed.LocalDataSource

@Singleton
class VerifyShaDataStoreFactory @Inject constructor(
    private val mCloud: AuthApi,
    private val localDataSource: LocalDataSource
) {
    /**
     * Stays null until the first request.
     */
    private var cloudDataStore: CloudVerifyShaDataStore? = null

    fun getOrCreateCloudDataStore(): CloudVerifyShaDataStore? {
        if (cloudDataStore == null) {
            cloudDataStore = CloudVerifyShaDataStore(localDataSource, mCloud)
        }
        return cloudDataStore
    }
}

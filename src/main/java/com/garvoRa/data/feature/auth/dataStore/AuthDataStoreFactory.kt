/*
 * Hands out one CloudAuthDataStore per factory, built from the injected AuthApi and
 * LocalDataSource on first request.
 */
package com.garvoRa.data.feature.auth.dataStore

import javax.inject.Inject
import javax.inject.Singleton
import unnamed.AuthApi
import unnamed.LocalDataSource

@Singleton
class AuthDataStoreFactory @Inject constructor(private val mCloud: AuthApi, private val localDataSource: LocalDataSource) {
    private var cloudAuthDataStore: CloudAuthDataStore? = null
    fun getCloudAuthDataStore(): CloudAuthDataStore?{
        // The store is created on the first call only; later calls return that same instance.
        if (cloudAuthDataStore ==null){
            cloudAuthDataStore= CloudAuthDataStore(localDataSource,mCloud)
        }
        return cloudAuthDataStore
    }
}

/*
 * Lazily builds one CloudRestAPIDataStore from the application context and hands the same instance
 * back on every later call. The injected API and local source are kept here but not used by the
 * store it builds.
 */
package com.garvoRa.data.feature.restapiService.dataStore

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import unnamed.AuthApi
import unnamed.LocalDataSource

    @Singleton
    class RestAPIDataStoreFactory @Inject constructor(
        private val mCloud: AuthApi,
        private val localDataSource: LocalDataSource,
        @ApplicationContext val context: Context
    ) {
        /**
         * Null until the first call to getOrCreateCloudDataStore. After that it holds the store
         * that every later call returns.
         */
        private var cloudDataStore: CloudRestAPIDataStore? = null
        fun getOrCreateCloudDataStore(): CloudRestAPIDataStore? {
            if (cloudDataStore == null) {
                cloudDataStore = CloudRestAPIDataStore(context = context)
            }
            return cloudDataStore
        }
    }

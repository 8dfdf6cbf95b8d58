/*
 * Serves the server-start request by asking the factory for the shared cloud store and returning
 * that store's status flow unchanged. The parameters, including null, pass straight through.
 */
package com.garvoRa.data.feature.restapiService.repository

import com.garvoRa.data.feature.restapiService.dataStore.RestAPIDataStoreFactory
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import unnamed.Resource
import unnamed.RestApiRepository
import unnamed.RestApiServiceParameters

class RestAPIDataRepository @Inject constructor(
    private val restAPIDataStoreFactory: RestAPIDataStoreFactory
) : RestApiRepository {
    override suspend fun initServer(
        restApiServiceParameters: RestApiServiceParameters?
    ): Flow<Resource<Boolean>>? {
        val restApiStoreFactory = restAPIDataStoreFactory.getOrCreateCloudDataStore()
        // The safe call yields null instead of a flow if the factory gives no store. Callers must
        // handle both a null flow and a Success(false) result.
        return restApiStoreFactory?.observeStatus(restApiServiceParameters = restApiServiceParameters)
    }
}

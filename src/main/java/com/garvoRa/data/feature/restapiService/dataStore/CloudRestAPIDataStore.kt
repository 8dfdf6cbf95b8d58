/*
 * Reports whether the REST API service handler could be set up, as a flow that emits one value.
 * Nothing runs until the flow is collected. Collecting it creates a handler from the application
 * context, calls initialize on it and emits Success(true).
 */
package com.garvoRa.data.feature.restapiService.dataStore

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import unnamed.ApiServiceHandler
import unnamed.Resource
import unnamed.RestApiServiceParameters
import unnamed.StatusFlowSourceRestApi

@Singleton
class CloudRestAPIDataStore @Inject constructor(
    @ApplicationContext val context: Context
) : StatusFlowSourceRestApi {
    override suspend fun observeStatus(
        restApiServiceParameters: RestApiServiceParameters?
    ): Flow<Resource<Boolean>> = flow {
        try {
            if (context != null) {
                // If the factory returns null, the safe call skips initialize and the flow still
                // emits true.
                ApiServiceHandler.Factory.create(context)?.initialize(context)
            }
            emit(Resource.Success(true))
        } catch (e: Exception) {
            // A thrown exception is still reported as Resource.Success, only with false as its
            // value. Collectors must therefore read the boolean, not the result type, to tell
            // failure.
            emit(Resource.Success(false))
        }
    }
}

package unnamed

import kotlinx.coroutines.flow.Flow

/** Starts the REST client and reports whether it is ready. */
interface StatusFlowSourceRestApi {
    suspend fun observeStatus(restApiServiceParameters: RestApiServiceParameters?): Flow<Resource<Boolean>>
}

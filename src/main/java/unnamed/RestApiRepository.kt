/*
 * Reports client start-up as a flow of Resource states, or null.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

/** Starts the REST client. */
interface RestApiRepository {
    suspend fun initServer(restApiServiceParameters: RestApiServiceParameters?): Flow<Resource<Boolean>>?
}

package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

abstract class FlowUseCase<Model, Params> {

    suspend fun execute(
            params: Params?
    ): Flow<Resource<Model>> {
        // Only exceptions thrown while building the flow become a single Error emission. Failures
        // during collection pass through.
        return try {
            buildFlow(params)
        } catch (e: Exception) {
            flow {
                emit(Resource.Error(e))
            }
        }
    }

    abstract suspend fun buildFlow(
            params: Params?
    ): Flow<Resource<Model>>
}

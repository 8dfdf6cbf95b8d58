package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * A use case gives its result as a flow of Resource. Subclasses override createFlow, or execute
 * where they build the flow themselves; callers use loadFlow.
 */
abstract class FlowUseCase<Params, Model> {

    suspend fun loadFlow(
            params: Params?
    ): Flow<Resource<Model>>? {
        // Only exceptions thrown while building the flow become a single Error emission. Failures
        // during collection pass through.
        return try {
            execute(params)
        } catch (e: Exception) {
            flow {
                emit(Resource.Error(e))
            }
        }
    }

    open suspend fun execute(
            params: Params?
    ): Flow<Resource<Model>>? = createFlow(params)

    open suspend fun createFlow(
            params: Params?
    ): Flow<Resource<Model>>? = null
}

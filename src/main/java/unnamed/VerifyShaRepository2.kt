/*
 * Mirrors VerifyShaRepository, but every method may return null in place of a flow, so callers
 * must handle a missing flow as well as a Resource.Error.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

/** What the use cases ask of the SHA check and the saved video positions. */
interface VerifyShaRepository2 {
    /**
     * The key arrives here as sha256Key.
     */
    suspend fun verifySha(sha256Key: String): Flow<Resource<ApiResponse>>?
    suspend fun getVideoInfo(videoModelParameters: VideoModelParameters?): Flow<Resource<VideoModelParameters?>>?
    suspend fun getVideoInfoList(videoModelParameters: VideoModelParameters?): Flow<Resource<ArrayList<VideoModelParameters>>>?
    suspend fun addOrUpdateVideoInfo(videoModelParameters: VideoModelParameters?): Flow<Resource<Boolean>>?
    suspend fun deleteVideoInfoEntityList(): Flow<Resource<Boolean?>>?
    suspend fun trackVideoTimerLocally(videoModelParameters: VideoModelParameters?): Flow<Resource<Boolean>>?
    suspend fun getVideoDetailsByUrl(videoModelParameters: VideoModelParameters?): Flow<Resource<VideoModelParameters>>?
}

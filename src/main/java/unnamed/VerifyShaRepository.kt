/*
 * Each call returns a Flow of Resource that the caller collects. The remote SHA check and the
 * local reads and writes of positions share this one contract.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

/** The verify-SHA data store: the server's SHA check, and the video positions kept locally. */
interface VerifyShaRepository {
    /**
     * Returns the server's answer to the given SHA as an ApiResponse.
     */
    suspend fun fetchVerifySha(sha: String): Flow<Resource<ApiResponse>>
    suspend fun fetchVideoInfo(videoModelParameters: VideoModelParameters?): Flow<Resource<VideoModelParameters?>>
    /**
     * Returns a list of positions rather than a single one.
     */
    suspend fun queryVideoInfoList(videoModelParameters: VideoModelParameters?): Flow<Resource<ArrayList<VideoModelParameters>>>
    suspend fun addOrUpdateVideoInfo(videoModelParameters: VideoModelParameters?): Flow<Resource<Boolean>>
    suspend fun deleteVideoInfoEntityList(): Flow<Resource<Boolean?>>
    suspend fun trackVideoTimerLocally(videoModelParameters: VideoModelParameters?): Flow<Resource<Boolean>>
    /**
     * Unlike fetchVideoInfo, the Resource here carries a non-null VideoModelParameters.
     */
    suspend fun getVideoInfo(videoModelParameters: VideoModelParameters?): Flow<Resource<VideoModelParameters>>
}

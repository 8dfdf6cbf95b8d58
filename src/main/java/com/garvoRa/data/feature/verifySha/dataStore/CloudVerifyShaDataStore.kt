/*
 * Implements VerifyShaRepository by wrapping one remote call and several local-storage calls in
 * cold flows, each emitting one Resource per collection. Only fetchVerifySha reaches the network,
 * through the nullable AuthApi, and only it turns exceptions into Resource.Error. The local
 * methods let failures propagate to the collector. Nothing runs until a flow is collected, so each
 * collection repeats its call.
 */
package com.garvoRa.data.feature.verifySha.dataStore

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import unnamed.ApiResponse
import unnamed.AuthApi
import unnamed.LocalDataSource
import unnamed.Resource
import unnamed.VerifyShaRepository
import unnamed.VideoModelParameters

class CloudVerifyShaDataStore @Inject constructor(
    private val localDataSource: LocalDataSource,
    private val mCloud: AuthApi?
) : VerifyShaRepository {

    /**
     * A null mCloud and a null response both end in Resource.Empty, while any Exception from the
     * call becomes Resource.Error rather than ending the flow.
     */
    override suspend fun fetchVerifySha(sha: String): Flow<Resource<ApiResponse>> = flow {

        try {
            val response = mCloud?.fetchVerifySha(sha)

            response?.let {
                emit(Resource.Success(it))
            } ?: kotlin.run {
                emit(Resource.Empty)
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    /**
     * Emits Success even when the lookup returns null, since the result type allows a null
     * payload.
     */
    override suspend fun fetchVideoInfo(videoModelParameters: VideoModelParameters?): Flow<Resource<VideoModelParameters?>> = flow {
        val response = localDataSource.getVideoModel(videoModelParameters)
        emit(Resource.Success(response))
    }

    override suspend fun queryVideoInfoList(videoModelParameters: VideoModelParameters?): Flow<Resource<ArrayList<VideoModelParameters>>> = flow {

        val response = localDataSource.getVideoInfoEntityList()
        response?.let {
            emit(Resource.Success(it))
        } ?: kotlin.run {
            emit(Resource.Empty)
        }
    }

    override suspend fun addOrUpdateVideoInfo(videoModelParameters: VideoModelParameters?): Flow<Resource<Boolean>> = flow {

        // Passing isNullOrEmpty already means the list is non-null and non-empty, so the size
        // check with !! cannot throw. The list branch makes one row per non-null id, each carrying
        // the given position: ids [7, null, 9] at position 3 give two rows, for 7 and 9.
        val response = if(!videoModelParameters?.courseVideoIds.isNullOrEmpty() && videoModelParameters?.courseVideoIds?.size!! > 0){
            // One entry per course video id, all sharing the given position
            val list:ArrayList<VideoModelParameters> = arrayListOf()
            videoModelParameters.courseVideoIds?.forEach {id->
                id?.let {id->
                    val item = VideoModelParameters()
                    item.videoId=id
                    item.videoPositionInMins=videoModelParameters.videoPositionInMins
                    list.add(item)
                }
            }

            localDataSource.insertVideoInfoList(list)
        }else {
            // With no ids, the parameters object is stored as given.
            localDataSource.addOrUpdateVideoInfo(videoModelParameters)
        }
        // A null result from either storage call becomes Empty rather than Success.
        response?.let {
            emit(Resource.Success(response))
        }?: kotlin.run {
            emit(Resource.Empty)
        }
    }

    override suspend fun deleteVideoInfoEntityList(): Flow<Resource<Boolean?>> = flow {
        val response = localDataSource.deleteVideoInfoEntityList()
        // Emits Success even when deletion yields null, since the payload type is nullable.
        emit(Resource.Success(response))
    }

    override suspend fun trackVideoTimerLocally(videoModelParameters: VideoModelParameters?): Flow<Resource<Boolean>> = flow {
        val response = localDataSource.insertTrack(videoModelParameters)
        // A null result from the insert means Empty.
        response?.let {
            emit(Resource.Success(it))
        } ?: kotlin.run {
            emit(Resource.Empty)
        }
    }

    override suspend fun getVideoInfo(videoModelParameters: VideoModelParameters?): Flow<Resource<VideoModelParameters>> = flow {

        val response = localDataSource.getWatchedVideo(videoModelParameters)
        response?.let {
            emit(Resource.Success(it))
        } ?: kotlin.run {
            emit(Resource.Empty)
        }
    }
}

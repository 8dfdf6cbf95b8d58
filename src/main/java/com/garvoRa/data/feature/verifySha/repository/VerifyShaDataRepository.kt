/*
 * Implements the SHA check and video-record operations by delegating each call to the one cloud
 * store held by the factory. Every method fetches the store, passes its argument unchanged to the
 * matching store method and returns that flow untransformed. Because of the safe calls, a method
 * returns null rather than a flow when no store is available.
 */
package com.garvoRa.data.feature.verifySha.repository

import com.garvoRa.data.feature.verifySha.dataStore.VerifyShaDataStoreFactory
import java.util.ArrayList
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import unnamed.ApiResponse
import unnamed.Resource
import unnamed.VerifyShaRepository2
import unnamed.VideoModelParameters

class VerifyShaDataRepository @Inject constructor(
    private val verifyShaDataRepository: VerifyShaDataStoreFactory
) : VerifyShaRepository2 {
    override suspend fun verifySha(sha256Key: String): Flow<Resource<ApiResponse>>? {
        val cloudVerifySha = verifyShaDataRepository.getOrCreateCloudDataStore()
        return cloudVerifySha?.fetchVerifySha(sha256Key)
    }

    /**
     * Calls fetchVideoInfo. getVideoDetailsByUrl below calls a different store method.
     */
    override suspend fun getVideoInfo(videoModelParameters: VideoModelParameters?): Flow<Resource<VideoModelParameters?>>? {
        val cloudVerifySha = verifyShaDataRepository.getOrCreateCloudDataStore()
        return cloudVerifySha?.fetchVideoInfo(videoModelParameters)
    }

    override suspend fun getVideoInfoList(
        videoModelParameters: VideoModelParameters?
    ): Flow<Resource<ArrayList<VideoModelParameters>>>? {
        val cloudVerifySha = verifyShaDataRepository.getOrCreateCloudDataStore()
        return cloudVerifySha?.queryVideoInfoList(videoModelParameters)
    }

    override suspend fun addOrUpdateVideoInfo(
        videoModelParameters: VideoModelParameters?
    ): Flow<Resource<Boolean>>? {
        val cloudVerifySha = verifyShaDataRepository.getOrCreateCloudDataStore()
        return cloudVerifySha?.addOrUpdateVideoInfo(videoModelParameters)
    }

    /**
     * Takes no parameters, so which records get deleted is decided entirely by the store.
     */
    override suspend fun deleteVideoInfoEntityList(): Flow<Resource<Boolean?>>? {
        val cloudVerifySha = verifyShaDataRepository.getOrCreateCloudDataStore()
        return cloudVerifySha?.deleteVideoInfoEntityList()
    }

    override suspend fun trackVideoTimerLocally(videoModelParameters: VideoModelParameters?): Flow<Resource<Boolean>>? {
        val cloudVerifySha = verifyShaDataRepository.getOrCreateCloudDataStore()
        return cloudVerifySha?.trackVideoTimerLocally(videoModelParameters)
    }

    /**
     * Its flow carries a non-null VideoModelParameters, whereas getVideoInfo's result may hold
     * null.
     */
    override suspend fun getVideoDetailsByUrl(videoModelParameters: VideoModelParameters?): Flow<Resource<VideoModelParameters>>? {
        val cloudVerifySha = verifyShaDataRepository.getOrCreateCloudDataStore()
        return cloudVerifySha?.getVideoInfo(videoModelParameters)
    }
}

/*
 * Maps the verify-sha repository and its cloud data store onto interface types as app-wide
 * singletons, so each injection of either interface yields the same instance.
 */
package com.garvoRa.di.modules

import com.garvoRa.data.feature.verifySha.dataStore.CloudVerifyShaDataStore
import com.garvoRa.data.feature.verifySha.repository.VerifyShaDataRepository
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import unnamed.VerifyShaRepository
import unnamed.VerifyShaRepository2

@Module
@InstallIn(SingletonComponent::class)
abstract class DataModule {

    /**
     * The repository is exposed as VerifyShaRepository2, while the data store below is exposed as
     * VerifyShaRepository.
     */
    @Singleton
    @Binds
    abstract fun provideDataRepository(
        dataRepository: VerifyShaDataRepository,
    ): VerifyShaRepository2


    @Singleton
    @Binds
    abstract fun provideVerifyShaDataStore(
        verifyShaDataStore: CloudVerifyShaDataStore,
    ): VerifyShaRepository


}

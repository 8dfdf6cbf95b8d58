/*
 * Binds three concrete data classes to the interfaces the app injects, in the singleton component,
 * so each interface resolves to one shared instance. To swap an implementation, change the
 * parameter type here.
 */
package com.garvoRa.di.modules

import com.garvoRa.data.feature.auth.dataStore.CloudAuthDataStore
import com.garvoRa.data.feature.auth.repository.AuthDataRepository
import com.garvoRa.data.feature.restapiService.repository.RestAPIDataRepository
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import unnamed.AuthRepository
import unnamed.AuthDataStore
import unnamed.RestApiRepository

@Module
@InstallIn(SingletonComponent::class)
abstract class AuthModule {

    /**
     * Being internal limits direct calls to this module and does not change the binding.
     */
    @Singleton
    @Binds
    internal abstract fun provideAuthDataRepository(
        dataRepository: AuthDataRepository,
    ): AuthRepository


    @Singleton
    @Binds
    abstract fun provideCloudAuthDataStore(
        cloudAuthDataStore: CloudAuthDataStore,
    ): AuthDataStore

    @Singleton
    @Binds
    abstract fun provideRestApiRepository(
        restAPIRepository: RestAPIDataRepository,
    ): RestApiRepository


}

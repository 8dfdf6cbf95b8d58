package com.garvoRa.di.modules

import android.content.Context
import com.garvoRa.data.remote.impl.CloudImpl
import com.garvoRa.local.source.LocalDataSourceImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import unnamed.AuthApi
import unnamed.LocalDataSource

/** The bindings the other modules leave out: the server calls, the local store, the plain Context. */
@Module
@InstallIn(SingletonComponent::class)
abstract class AppBindingsModule {
    @Binds
    abstract fun bindAuthApi(cloudImpl: CloudImpl): AuthApi

    @Binds
    abstract fun bindLocalDataSource(localDataSource: LocalDataSourceImpl): LocalDataSource

    /** Constructors asking for an unqualified Context get the application's. */
    @Binds
    abstract fun bindContext(@ApplicationContext context: Context): Context
}

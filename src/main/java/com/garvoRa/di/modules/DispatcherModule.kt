/*
 * Exposes the three standard coroutine dispatchers under qualifier annotations. Classes then
 * inject a CoroutineDispatcher by role instead of naming Dispatchers directly, which keeps the
 * choice in one module.
 */
package com.garvoRa.di.modules

import com.garvoRa.domain.qualifiers.DefaultDispatcher
import com.garvoRa.domain.qualifiers.IoDispatcher
import com.garvoRa.domain.qualifiers.MainDispatcher
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

@Module
@InstallIn(SingletonComponent::class)
object DispatcherModule {
    /**
     * No scope is needed, because each call returns the same global Dispatchers object.
     */
    @DefaultDispatcher
    @Provides
    internal fun provideDefaultDispatcher(): CoroutineDispatcher = Dispatchers.Default

    @IoDispatcher
    @Provides
    internal fun provideIoDispatcher(): CoroutineDispatcher = Dispatchers.IO

    @MainDispatcher
    @Provides
    internal fun providesMainDispatcher(): CoroutineDispatcher = Dispatchers.Main
}

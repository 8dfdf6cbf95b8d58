/*
 * Supplies preference storage by wrapping a file-backed Preferences DataStore in
 * ApplicationDataStore and exposing it app-wide as ApplicationDataStoreRepository.
 */
package com.garvoRa.di.modules

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import com.garvoRa.datastore.ApplicationDataStore
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import unnamed.ApplicationDataStoreRepository

@Module
@InstallIn(SingletonComponent::class)
object DataStoreModule {


    /**
     * The delegate is declared once, in this object, so every caller reaches the same DataStore
     * for the file. Two active DataStores on one file are not allowed.
     */
    val Context.dataStore : DataStore<Preferences> by preferencesDataStore(name = "application_datastore_name")

    @Provides
    @Singleton
    fun providePreferenceStorage(
        @ApplicationContext context: Context,
    ): ApplicationDataStoreRepository = ApplicationDataStore(context.dataStore)


}

/*
 * Builds the Room database and hands out its UserDao, both as singletons, so every injection
 * shares one database instance.
 */
package com.garvoRa.di.modules

import android.content.Context
import androidx.room.Room
import com.garvoRa.local.database.AppDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import unnamed.UserDao

@Module
@InstallIn(SingletonComponent::class)
object RoomDatabaseModule {
    @Provides
    @Singleton
    fun provideAppDatabase( @ApplicationContext context: Context): AppDatabase{
        // The database file is named "database", and only the 7-to-8 migration is registered. Room
        // throws at open when it needs an upgrade path that has not been added.
        return Room.databaseBuilder(
            context,
            AppDatabase::class.java,
            "database"
        ).addMigrations(AppDatabase.migration7To8).build()
    }

    @Provides
    @Singleton
    fun provideUserDAO(appDatabase: AppDatabase): UserDao{
        return appDatabase.userDao()
    }

}

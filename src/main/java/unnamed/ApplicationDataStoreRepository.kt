package unnamed

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow

/**
 * Small key-value settings of the app (the FCM token), kept in Preferences DataStore.
 */
interface ApplicationDataStoreRepository {
    suspend fun putString(key: Preferences.Key<String>, value: String)

    fun getString(key: Preferences.Key<String>): Flow<String?>
}

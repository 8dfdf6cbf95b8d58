package unnamed

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey

object DataStoreKeys {
    private val FCM_TOKEN = stringPreferencesKey("fcm_token")

    fun fcmTokenKey(): Preferences.Key<String> = FCM_TOKEN
}

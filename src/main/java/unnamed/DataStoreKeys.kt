/*
 * Defines the app's DataStore preference keys, both typed as strings, and exposes each one through
 * a getter.
 */
package unnamed

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey

object DataStoreKeys {
    private val FCM_TOKEN = stringPreferencesKey("fcm_token")
    private val DONT_SHOW_AGAIN = stringPreferencesKey("dont_show_again")

    /**
     * Every call returns the same key, so reads and writes of the token always use one name.
     */
    fun fcmTokenKey(): Preferences.Key<String> = FCM_TOKEN

    /** "true" once the announcement's "Don't show again" was ticked. */
    fun dontShowAgainKey(): Preferences.Key<String> = DONT_SHOW_AGAIN
}

/*
 * Gson fills each link from its JSON key. A property can be renamed without changing the JSON as
 * long as its @SerializedName value stays. An absent key leaves the field null.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/** The institute's social and contact links. */
@Serializable
class ContactData {
    @SerializedName("phone")
    var phone: String? = null
    @SerializedName("whatsapp")
    var whatsapp: String? = null
    @SerializedName("youtube")
    var youtube: String? = null
    @SerializedName("website")
    var website: String? = null
    @SerializedName("facebook")
    var facebook: String? = null
    @SerializedName("instagram")
    var instagram: String? = null
    @SerializedName("telegram")
    var telegram: String? = null
    @SerializedName("androidLink")
    var androidLink: String? = null
}

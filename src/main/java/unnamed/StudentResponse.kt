/*
 * Holds one student record as nullable mutable strings that both Gson and kotlinx.serialization
 * can read; every property defaults to null, so a key missing from the JSON leaves it null.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SerialName value is used as the type discriminator when kotlinx.serialization handles this
 * class polymorphically.
 */
@Serializable
@SerialName("com.garvoRa.restapi.model.StudentResponse")
class StudentResponse {
    var response: String? = null

    /**
     * Gson maps the snake_case key to this property, but kotlinx.serialization ignores
     * SerializedName and uses the property name.
     */
    @SerializedName("student_id")
    var studentId: String? = null

    @SerializedName("class_id")
    var classId: String? = null

    var name: String? = null

    var email: String? = null

    @SerializedName("mobile_no")
    var mobileNo: String? = null

    var country: String? = null

    var state: String? = null

    var city: String? = null

    var password: String? = null

    var status: String? = null

    @SerializedName("created_date")
    var createdDate: String? = null

    @SerializedName("last_login")
    var lastLogin: String? = null

    @SerializedName("mobile_id")
    var mobileId: String? = null

    @SerializedName("serial_key")
    var serialKey: String? = null

    @SerializedName("mob_address")
    var mobAddress: String? = null

    var pincode: String? = null

    @SerializedName("sys_type")
    var sysType: String? = null

    @SerializedName("sys_config")
    var sysConfig: String? = null
}

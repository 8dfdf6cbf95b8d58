/*
 * Gson maps the server's snake_case JSON keys onto these camelCase properties through
 * @SerializedName. @Serializable also lets kotlinx.serialization use the class, but that library
 * ignores @SerializedName and uses the property names. Every field defaults to null, so a missing
 * key leaves null rather than failing.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/** One assigned course as the server sends it, with its videos. */
@Serializable
class AssignedCourseResponseResult {
    @SerializedName("assign_id")
    var assignId: String? = null
    @SerializedName("class_id")
    var classId: String? = null
    @SerializedName("student_id")
    var studentId: String? = null
    @SerializedName("course_id")
    var courseId: String? = null
    @SerializedName("serial_key_id")
    var serialKeyId: String? = null
    @SerializedName("serial_key")
    var serialKey: String? = null
    @SerializedName("created_on")
    var createdOn: String? = null
    /**
     * Dates stay as strings; nothing here parses them.
     */
    @SerializedName("expiry_date")
    var expiryDate: String? = null
    @SerializedName("course_name")
    var courseName: String? = null
    @SerializedName("drive_link")
    var driveLink: String? = null
    @SerializedName("course_description")
    var courseDescription: String? = null
    @SerializedName("status")
    var status: String? = null
    @SerializedName("id")
    var id: String? = null
    @SerializedName("type")
    var type: String? = null
    @SerializedName("key")
    var key: String? = null
    @SerializedName("value")
    var value: String? = null
    @SerializedName("validity")
    var validity: String? = null
    @SerializedName("pre_value")
    var preValue: String? = null
    @SerializedName("activity")
    var activity: String? = null
    @SerializedName("created_date")
    var createdDate: String? = null
    @SerializedName("activate_date")
    var activateDate: String? = null
    /**
     * Both the list and its items may be null, so readers must skip null entries.
     */
    @SerializedName("video")
    var video: ArrayList<CourseVideoModel?>? = null
}

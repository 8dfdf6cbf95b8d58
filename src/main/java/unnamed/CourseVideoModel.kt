/*
 * Holds one assigned course video record as mutable, nullable string properties, filled by Gson or
 * by kotlinx.serialization. Gson maps each property to the snake_case key in its @SerializedName.
 * kotlinx.serialization ignores those annotations, so it uses the property names as keys and the
 * class-level @SerialName only as the descriptor name.
 */
package unnamed

import com.google.gson.annotations.SerializedName

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.garvoRa.restapi.model.CourseVideoModel")
public class CourseVideoModel {

    /**
     * Every property is a String? that defaults to null, so a key missing from the input leaves
     * null. Sizes, times, dates and durations stay as text for callers to parse.
     */
    @SerializedName("video_assign_id")
    var videoAssignId: String? = null

    @SerializedName("student_id")
    var studentId: String? = null

    @SerializedName("class_id")
    var classId: String? = null

    @SerializedName("course_id")
    var courseId: String? = null

    @SerializedName("video_id")
    var videoId: String? = null

    @SerializedName("allocate_time")
    var allocateTime: String? = null

    @SerializedName("view_time")
    var viewTime: String? = null

    @SerializedName("balance_time")
    var balanceTime: String? = null

    @SerializedName("assign_date")
    var assignDate: String? = null

    @SerializedName("expiry_date")
    var expiryDate: String? = null

    @SerializedName("key_id")
    var keyId: String? = null

    @SerializedName("encryption_id")
    var encryptionId: String? = null

    @SerializedName("chapter_id")
    var chapterId: String? = null

    @SerializedName("enc_key")
    var encKey: String? = null

    @SerializedName("IV")
    var IV: String? = null

    @SerializedName("file_size")
    var fileSize: String? = null

    @SerializedName("file_name")
    var fileName: String? = null

    @SerializedName("file_type")
    var fileType: String? = null

    @SerializedName("encrypt_date")
    var encryptDate: String? = null

    @SerializedName("video_duration")
    var videoDuration: String? = null

    @SerializedName("chapter_name")
    var chapterName: String? = null

}

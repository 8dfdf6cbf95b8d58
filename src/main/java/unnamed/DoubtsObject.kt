/*
 * Holds one doubt record whose fields are all nullable strings defaulting to null. The Gson
 * annotations map them to snake_case JSON names. For kotlinx serialization the properties keep
 * their camelCase names, and the class carries its own serial name.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.garvoRa.restapi.model.DoubtsObject")
data class DoubtsObject(
    @SerializedName("doubt_id")
    val doubtId: String? = null,
    @SerializedName("class_id")
    val classId : String? = null,
    @SerializedName("course_id")
    val courseId : String? = null,
    @SerializedName("chapter_id")
    val chapterId: String? = null,
    @SerializedName("question")
    val question : String? = null,
    @SerializedName("answer")
    val answer : String? = null,
    @SerializedName("link")
    val link : String? = null,
    @SerializedName("que_image")
    val queImage : String? = null,
    @SerializedName("created_on")
    val createdOn : String? = null,
    @SerializedName("course_name")
    val courseName : String? = null,
    @SerializedName("chapter_name")
    val chapterName : String? = null,
)

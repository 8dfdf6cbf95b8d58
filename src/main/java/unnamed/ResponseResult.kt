package unnamed

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 接口返回数据封装
 */
@Serializable
@SerialName("com.garvoRa.restapi.model.ResponseResult")
data class ResponseResult(
    @SerializedName("response")
    val response: String? = null,
    @SerializedName("message")
    val message: String? = null,
)

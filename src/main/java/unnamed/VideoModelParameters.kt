package unnamed

/**
 * A video's saved position: by url (watched videos) or by videoId (watch time to upload).
 * courseVideoIds, when set, asks for the same minutes to be saved for each of those ids.
 */
class VideoModelParameters {
    var videoId: String? = null
    var url: String? = null
    var videoPositionInMillis: Long? = null
    var videoPositionInMins: Int? = null
    var courseVideoIds: ArrayList<String>? = null
}

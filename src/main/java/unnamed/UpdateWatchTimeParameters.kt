package unnamed

/** Query values for the class-level calls: watch time, streams, social data. */
class UpdateWatchTimeParameters {
    var classId: String? = null
    var studentId: String? = null
    var videoId: String? = null
    var viewTime: String? = null
}

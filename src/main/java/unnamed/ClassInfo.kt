package unnamed

/** Class and student ids, with the watched video ids and minutes to upload. */
class ClassInfo {
    var classId: String? = null
    var studentId: String? = null
    var videoId: String? = null
    var viewTime: String? = null
}

package unnamed

/** The FCM token to store for a student. */
class PlaybackRequest {
    var classId: String? = null
    var studentId: String? = null
    var fcmKey: String? = null
}

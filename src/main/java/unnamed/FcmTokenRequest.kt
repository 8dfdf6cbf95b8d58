package unnamed

/** The FCM token to store for a student. */
class FcmTokenRequest {
    var classId: String? = null
    var studentId: String? = null
    var fcmKey: String? = null
}

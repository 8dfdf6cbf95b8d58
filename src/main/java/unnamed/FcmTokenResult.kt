package unnamed

/** The server's answer to a stored FCM token. */
class FcmTokenResult {
    var status: String? = null
    var message: String? = null
}

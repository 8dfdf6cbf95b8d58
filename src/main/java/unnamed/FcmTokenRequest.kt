package unnamed

/** The FCM token to store for a student is a PlaybackRequest. */
typealias FcmTokenRequest = PlaybackRequest

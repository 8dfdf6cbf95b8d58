package unnamed

/** The OTP the server generated for a mobile number. */
class CourseInfo(var message: String? = null, var success: String? = null, var mobile: String? = null, var otp: String? = null)

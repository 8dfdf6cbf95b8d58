/*
 * Mutable serializable holder of optional strings, each defaulting to null, so any subset can be
 * set before encoding or left absent when decoding.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
class AuthParameters {
    var id: String? = null
    var name: String? = null
    var email: String? = null
    var password: String? = null
    var mobile: String? = null
    var otp: String? = null
    var pinCode: String? = null
    var classId: String? = null
    var serialKey: String? = null
    var mobileAddress: String? = null
    var mobileConfig: String? = null
    var response: String? = null
    var message: String? = null
}

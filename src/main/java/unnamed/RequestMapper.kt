/*
 * Copies StudentInfo fields one by one into a new AuthParameters. The two alias methods and Mapper
 * all reach that same copy.
 */
package unnamed

/** Turns the student's profile into the query values of a server call. */
object RequestMapper {

    fun toAuthParameters(student: StudentInfo?): AuthParameters? {
        // A null student gives null, not an empty AuthParameters. Names differ between the two
        // sides, e.g. mobileNo becomes mobile and pincode becomes pinCode.
        return student?.let {
            AuthParameters().apply {
                id = it.studentId
                name = it.name
                email = it.email
                password = it.password
                mobile = it.mobileNo
                otp = it.otp
                pinCode = it.pincode
                classId = it.classId
                serialKey = it.serialKey
                mobileAddress = it.mobileAddress
                mobileConfig = it.mobileConfig
            }
        }
    }

    fun asAuthParams(student: StudentInfo?) = toAuthParameters(student)

    fun asUserAuthParams(student: StudentInfo?) = toAuthParameters(student)

    val Mapper get() = this
}

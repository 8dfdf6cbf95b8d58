/*
 * Copies StudentInfo fields to and from UserEntity one by one, renaming id to userId and pincode
 * to pinCode. Both directions carry the same twelve fields, including password and token.
 */
package com.garvoRa.local.mapper

import com.garvoRa.local.entity.UserEntity
import javax.inject.Inject
import unnamed.EntityMapper
import unnamed.StudentInfo

class StudentMapper @Inject constructor() : EntityMapper<StudentInfo, UserEntity> {

    /**
     * A null input gives an entity whose every field is null, never a null result.
     */
    override fun from(i: StudentInfo?): UserEntity? =
            UserEntity(
                    userId = i?.id,
                    name = i?.name,
                    email = i?.email,
                    password = i?.password,
                    mobileNo = i?.mobileNo,
                    pinCode = i?.pincode,
                    classId = i?.classId,
                    serialKey = i?.serialKey,
                    mobileConfig = i?.mobileConfig,
                    mobileAddress = i?.mobileAddress,
                    token = i?.token,
                    studentId = i?.studentId
            )

    /**
     * Unlike from, a null entity maps to null; otherwise a fresh StudentInfo is filled.
     */
    override fun to(o: UserEntity?): StudentInfo? = if (o == null) {
        null
    } else {
        StudentInfo().apply {
            id = o.userId
            email = o.email
            password = o.password
            name = o.name
            mobileNo = o.mobileNo
            pincode = o.pinCode
            classId = o.classId
            serialKey = o.serialKey
            mobileAddress = o.mobileAddress
            mobileConfig = o.mobileConfig
            token = o.token
            studentId = o.studentId
        }
    }
}

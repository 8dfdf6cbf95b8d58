/*
 * Turns nullable network response objects into the app's model objects, with one public map
 * function per response type, all called on the companion object without an instance. Most
 * functions return null when the input is null, or when its inner response field is null for
 * wrapped responses. Otherwise they copy fields one by one into a new model. Nested lists go
 * through private helpers that drop null entries and return null, not an empty list, when the
 * source list is null or empty. mapAssignWrapper and wrapStream follow their own null rules.
 */
package unnamed

import okhttp3.ResponseBody

class ApiMapper {

    companion object {

        /**
         * Builds CourseInfo by position from message, success, mobile and otp, so this argument
         * order must match CourseInfo's constructor parameters; a null input yields null through
         * the safe call.
         */
        fun mapOtpResponse(y: OtpResponse?): CourseInfo? {
            return y?.let {
                CourseInfo(
                    it.message,
                    it.success,
                    it.mobile,
                    it.otp,
                )
            }
        }

        /**
         * Keeps only the message; any other field of the result is not carried over.
         */
        fun mapMessageResponse(rh: ResponseResult?): ApiResponse? {
            return rh?.let {
                ApiResponse(
                    it.message,
                )
            }
        }

        /**
         * Unlike the wrapped mappers below, this copies response and message straight from the
         * DTO, with no inner object to check.
         */
        fun mapBasicResponse(i: BasicResponseDto?): BasicResponse? {
            return i?.let {
                BasicResponse().apply {
                    response = i.response
                    message = i.message
                }
            }
        }

        /**
         * Returns null when either the result or its nested response is null, so a caller cannot
         * tell those two cases apart; otherwise status and message come from the nested response.
         */
        fun mapStatusResponse(zh1: FcmResponseResult?): FcmTokenResult? {
            return if (zh1 != null && zh1.response != null) {
                FcmTokenResult().apply {
                    status = zh1.response?.status
                    message = zh1.response?.message
                }
            } else null
        }

        /**
         * Same null rule as mapStatusResponse: a missing outer object or a missing response gives
         * null.
         */
        fun mapContactInfo(qn: ContactInfoResponseDto?): ContactLinks? {
            return if (qn != null && qn.response != null) {
                ContactLinks().apply {
                    status = qn.response?.status
                    message = qn.response?.message
                    // Status and message are copied even when data is missing. The contact fields
                    // then keep whatever values ContactLinks starts with.
                    qn.response?.data?.let {
                        phone = it.phone
                        whatsapp = it.whatsapp
                        youtube = it.youtube
                        website = it.website
                        facebook = it.facebook
                        instagram = it.instagram
                        telegram = it.telegram
                        androidLink = it.androidLink
                    }
                }
            } else null
        }

        /**
         * Gives null when the DTO or its response is null; a present response always yields a
         * StreamListResponse, even when its data list is absent, in which case streamItems is
         * null.
         */
        fun mapStreamListResponse(pp: StreamListResponseDto?): StreamListResponse? {
            return if (pp != null && pp.response != null) {
                StreamListResponse().apply {
                    pp.response?.let {
                        status = it.status
                        message = it.message
                        // For example, a data list of [a, null, b] becomes two StreamItems in the
                        // same order, while an empty list gives null rather than an empty list.
                        streamItems = mapStreamItems(it.data)
                    }
                }
            } else null
        }

        /**
         * A list holding only nulls, such as [null], passes the size check, but every entry is
         * skipped, so the result is an empty list rather than null.
         */
        private fun mapStreamItems(list: ArrayList<StreamingItem?>?): ArrayList<StreamItem>? {
            return if (list != null && list.size > 0) {
                arrayListOf<StreamItem>().apply {
                    for (item in list) {
                        item?.let {
                            add(
                                StreamItem().apply {
                                    streamingId = item.streamingId
                                    status = item.status
                                    title = item.title
                                    classId = item.classId
                                    link = item.link
                                    createdOn = item.createdOn
                                }
                            )
                        }
                    }
                }
            } else null
        }

        /**
         * Returns null when there is no body; otherwise the body's byteStream() is passed to
         * DownloadedFile as a stream, and no bytes are read here.
         */
        fun wrapStream(body: ResponseBody?): DownloadedFile? {
            if (body == null || body.byteStream() == null) {
                return null
            }
            return DownloadedFile(body.byteStream())
        }

        /**
         * Only the outer object is checked. When s.response is null, the wrapper is still returned
         * with its response set to null, unlike the mappers above that return null outright.
         */
        fun mapAssignWrapper(s: AssignedCourseEntityResult?): AssignWrapper? {
            return if (s != null) {
                AssignWrapper().apply {
                    response = mapAssignResponse(
                        s.response
                    )
                }
            } else null
        }

        /**
         * A null DTO gives null; otherwise status and message are copied and assignedCourse goes
         * through mapAssignedCourses, so an empty course list becomes null.
         */
        private fun mapAssignResponse(r: AssignResponseDto?): AssignResponse? {
            return if (r != null) {
                AssignResponse().apply {
                    status = r.status
                    message = r.message
                    assignedCourse =
                        mapAssignedCourses(r.assignedCourse)
                }
            } else null
        }

        /**
         * The element type here is non-null, so there is no per-item null skip: each source course
         * maps to exactly one AssignedCourse, and an empty list gives null.
         */
        private fun mapAssignedCourses(list: ArrayList<AssignedCourseResponseResult>?): ArrayList<AssignedCourse>? {
            return if (list != null && list.size > 0) {
                arrayListOf<AssignedCourse>().apply {
                    for (x in list) {
                        add(
                            AssignedCourse().apply {
                                assignId = x.assignId
                                classId = x.classId
                                studentId = x.studentId
                                courseId = x.courseId
                                serialKeyId = x.serialKeyId
                                serialKey = x.serialKey
                                createdOn = x.createdOn
                                expiryDate = x.expiryDate
                                courseName = x.courseName
                                driveLink = x.driveLink
                                courseDescription = x.courseDescription
                                status = x.status
                                id = x.id
                                type = x.type
                                key = x.key
                                value = x.value
                                validity = x.validity
                                preValue = x.preValue
                                activity = x.activity
                                createdDate = x.createdDate
                                activateDate = x.activateDate
                                // Each course's video list is mapped on its own, so one course can
                                // end up with a null video field while another holds entries.
                                video = mapVideoAssigns(
                                    x.video
                                )
                            }
                        )
                    }
                }
            } else null
        }

        /**
         * Drops null videos and keeps the order of the rest; the copied names match except that
         * the source's IV and fileType fill iv and filetype.
         */
        private fun mapVideoAssigns(list: ArrayList<CourseVideoModel?>?): ArrayList<VideoInfo>? {
            return if (list != null && list.size > 0) {
                arrayListOf<VideoInfo>().apply {
                    for (x in list) {
                        x?.let {
                            add(
                                VideoInfo().apply {
                                    videoAssignId = x.videoAssignId
                                    studentId = x.studentId
                                    classId = x.classId
                                    courseId = x.courseId
                                    videoId = x.videoId
                                    allocateTime = x.allocateTime
                                    viewTime = x.viewTime
                                    balanceTime = x.balanceTime
                                    assignDate = x.assignDate
                                    expiryDate = x.expiryDate
                                    keyId = x.keyId
                                    encryptionId = x.encryptionId
                                    chapterId = x.chapterId
                                    encKey = x.encKey
                                    iv = x.IV
                                    fileSize = x.fileSize
                                    fileName = x.fileName
                                    filetype = x.fileType
                                    encryptDate = x.encryptDate
                                    videoDuration = x.videoDuration
                                    chapterName = x.chapterName
                                }
                            )
                        }
                    }
                }
            } else null
        }


        /**
         * The outer check already rules out a null response, so the let always runs and its
         * Response2 is the returned value; doubts is null when the source list is null or empty.
         */
        fun mapDoubtsResponse(gf1: DoubtsResponse?): Response2? {
            return if (gf1 != null && gf1.response != null) {
                gf1.response?.let {
                    Response2().apply {
                        message = it.message
                        status = it.status
                        doubts = mapDoubts(it.doubts)
                    }
                }
            } else null
        }

        /**
         * Drops null doubts and keeps the remaining ones in source order; for example, [d1, null,
         * d2] gives two Doubts.
         */
        private fun mapDoubts(list: ArrayList<DoubtsObject?>?): ArrayList<Doubts>? {
            return if (list != null && list.size > 0) {
                arrayListOf<Doubts>().apply {
                    for (ff: DoubtsObject? in list) {
                        ff?.let {
                            add(
                                Doubts().apply {
                                    classId = it.classId
                                    doubtId = it.doubtId
                                    courseId = it.courseId
                                    chapterId = it.chapterId
                                    question = it.question
                                    answer = it.answer
                                    link = it.link
                                    queImage = it.queImage
                                    createdOn = it.createdOn
                                    courseName = it.courseName
                                    chapterName = it.chapterName
                                }
                            )
                        }
                    }
                }
            } else null
        }

        /**
         * A null DTO or null response gives null; otherwise the course and video lists are mapped
         * separately, so either can be null while the other holds items.
         */
        fun mapCourseDetailResponse(ap: CourseDetailResponseDto?): StudentReportsModel? {
            return if (ap != null && ap.response != null) {
                StudentReportsModel().apply {
                    ap.response?.let {
                        status = it.status
                        message = it.message
                        courseResponse =
                            mapCourseList(it.courseResponse)
                        videoResponse =
                            mapVideoItems(it.videoResponse)
                    }
                }
            } else null
        }

        /**
         * Copies per-course totals as given: totalRemaining is taken from the source, not computed
         * from totalVideo and totalWatched.
         */
        private fun mapCourseList(list: ArrayList<CourseReportResponse?>?): ArrayList<CourseProgress>? {
            return if (list != null && list.size > 0) {
                arrayListOf<CourseProgress>().apply {
                    for (sb1: CourseReportResponse? in list) {
                        sb1?.let {
                            add(
                                CourseProgress().apply {
                                    courseId = it.courseId
                                    courseName = it.courseName
                                    totalVideo = it.totalVideo
                                    totalWatched = it.totalWatched
                                    totalRemaining = it.totalRemaining
                                }
                            )
                        }
                    }
                }
            } else null
        }

        /**
         * Null reports are skipped; allocateTime, viewTime and balanceTime are copied unchanged,
         * with no check that they agree with each other.
         */
        private fun mapVideoItems(list: ArrayList<VideoReportResponse?>?): ArrayList<VideoReports>? {
            return if (list != null && list.size > 0) {
                arrayListOf<VideoReports>().apply {
                    for (tt: VideoReportResponse? in list) {
                        tt?.let {
                            add(
                                VideoReports().apply {
                                    courseId = it.courseId
                                    allocateTime = it.allocateTime
                                    viewTime = it.viewTime
                                    balanceTime = it.balanceTime
                                    fileName = it.fileName
                                    videoDuration = it.videoDuration
                                }
                            )
                        }
                    }
                }
            } else null
        }
    }

}

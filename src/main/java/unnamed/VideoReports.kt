package unnamed

/**
 * 该类型的实例描述了一个视频的观看信息
 */
data class VideoReports(

    /**
     * 所属课程的ID
     */
    var courseId: String? = null,

    /**
     * 视频分配的时间
     */
    var allocateTime: String? = null,

    /**
     * 已经观看的时间
     */
    var viewTime: String? = null,

    /**
     * 剩余观看的时间
     */
    var balanceTime: String? = null,

    /**
     * 文件名称
     */
    var fileName: String? = null,

    var videoDuration: String? = null,

    )

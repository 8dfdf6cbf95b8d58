package unnamed

/** Query values for the class-level calls (watch time, streams, social data) are ClassInfo's. */
typealias UpdateWatchTimeParameters = ClassInfo

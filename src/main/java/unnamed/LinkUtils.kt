package unnamed

/** The link helpers (isUrl, openUrl, openTelegram) are AppChecks' own. */
typealias LinkUtils = AppChecks

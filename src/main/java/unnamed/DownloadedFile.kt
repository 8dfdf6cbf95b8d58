package unnamed

import java.io.InputStream

/** A downloaded file's content. */
class DownloadedFile(val inputStream: InputStream)

package unnamed

import android.content.ContentResolver
import android.net.Uri
import coil.map.Mapper
import coil.request.Options
import java.io.File

class UriFileMapper : Mapper<Uri, File> {
    /**
     * Needs an absolute path with at least one segment, so a bare "/" is rejected.
     */
    private fun isLocalFile(uri: Uri) =
        !isAssetUri(uri) &&
                (uri.scheme == null || uri.scheme == ContentResolver.SCHEME_FILE) &&
                uri.path.orEmpty().startsWith('/') &&
                uri.firstPathSegment != null

    override fun map(
        data: Uri,
        options: Options,
    ): File? {
        // Returning null tells Coil this mapper does not apply, so the Uri goes on to other
        // mappers and fetchers unchanged.
        return if (isLocalFile(data)) {
            // If the URI has no scheme, or the 'file' scheme, map to a File directly.
            // Strip the scheme so that only the absolute path remains.
            val uri = if (data.scheme == null) data else data.buildUpon().scheme(null).build()
            File(uri.toString())
        } else {
            // Not a local file URI.
            null
        }
    }
}

/** Coil's own check (internal there): file:///android_asset/... names an asset, not a file. */
private fun isAssetUri(uri: Uri): Boolean =
    uri.scheme == ContentResolver.SCHEME_FILE && uri.firstPathSegment == "android_asset"

/** Coil's own extension (internal there). */
private val Uri.firstPathSegment: String?
    get() = pathSegments.firstOrNull()

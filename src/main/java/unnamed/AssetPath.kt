/*
 * Wraps an asset path as Coil ImageSource metadata and gives it back unchanged through
 * getFilePath.
 */
package unnamed

import coil.annotation.ExperimentalCoilApi
import coil.decode.ImageSource

/**
 * The path to an asset file.
 */
@ExperimentalCoilApi
class AssetPath(private val path: String) : ImageSource.Metadata() {
    @Deprecated(
        message = "Migrate to filePath as it supports assets inside subfolders.",
        level = DeprecationLevel.ERROR
    )
    /**
     * Drops the text up to the first slash, so "a/b/c.png" gives "b/c.png".
     */
    fun getPathWithoutFolder(): String = path.substringAfter('/')

    fun getFilePath(): String = path
}

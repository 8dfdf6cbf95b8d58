/*
 * Declares the common shape of image states: drawable plus request.
 */
package unnamed

import android.graphics.drawable.Drawable
import coil.request.ImageRequest

sealed class ImageState {
    abstract val drawable: Drawable?
    abstract val request: ImageRequest
}

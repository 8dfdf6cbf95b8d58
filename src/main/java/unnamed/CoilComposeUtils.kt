package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.Stable
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import coil.compose.AsyncImagePainter
import coil.request.ImageRequest
import coil.request.NullRequestDataException
import coil.size.Scale
import kotlin.math.roundToInt

/** Fixed constraints of zero width and zero height. */
internal val zeroConstraints = Constraints.fixed(width = 0, height = 0)

/** Restrict [height] within the minimum and maximum value of the constrains. */
internal fun Constraints.coerceHeight(height: Float): Float {
    // coerceIn throws when min exceeds max. Constraints always keep min no greater than max, so
    // the range is never empty.
    return height.coerceIn(minHeight.toFloat(), maxHeight.toFloat())
}

/** Restrict [width] within the minimum and maximum value of the constrains. */
internal fun Constraints.coerceWidth(width: Float): Float {
    // Same bounds rule as coerceHeight, applied to the width pair.
    return width.coerceIn(minWidth.toFloat(), maxWidth.toFloat())
}

/**
 * Combine the per-state callbacks into a single state listener, or return null if none is set.
 */
@Stable
internal fun stateListener(
    onLoading: ((AsyncImagePainter.State.Loading) -> Unit)?,
    onSuccess: ((AsyncImagePainter.State.Success) -> Unit)?,
    onError: ((AsyncImagePainter.State.Error) -> Unit)?,
): ((AsyncImagePainter.State) -> Unit)? {
    // One non-null callback is enough to build the listener. The null ones are skipped through
    // ?.invoke.
    return when (onLoading != null || onSuccess != null || onError != null) {
        // Any state that is not Loading, Success or Error, such as Empty, reaches no callback.
        true -> ({ state ->
            when (state) {
                is AsyncImagePainter.State.Loading -> onLoading?.invoke(state)
                is AsyncImagePainter.State.Success -> onSuccess?.invoke(state)
                is AsyncImagePainter.State.Error -> onError?.invoke(state)
                else -> {}
            }
        })
        false -> null
    }
}

/**
 * Build and return [model] as an [ImageRequest].
 */
@Composable
@ReadOnlyComposable
internal fun requestOf(model: Any?): ImageRequest {
    // An existing ImageRequest is passed through unchanged, so its own options are kept. Anything
    // else, null included, becomes the data of a new request.
    return when (model) {
        is ImageRequest -> model
        else -> ImageRequest.Builder(LocalContext.current).data(model).build()
    }
}

/** Replace NaN and infinite values with the result of [default]. */
internal inline fun Float.finiteOrDefault(default: () -> Float) =
    if (isFinite()) this else default()

/** Convert this [Size] value to an [IntSize] by rounding. */
internal fun Size.toIntSize() = IntSize(width.roundToInt(), height.roundToInt())

/** Convert this [ContentScale] into a [Scale] equivalent. */
@Stable
internal fun ContentScale.toScale(): Scale {
    return when (this) {
        // Only Fit and Inside map to FIT. Crop, FillBounds, FillWidth, FillHeight and None all map
        // to FILL.
        ContentScale.Fit, ContentScale.Inside -> Scale.FIT
        else -> Scale.FILL
    }
}

/** Map the [AsyncImagePainter.State.Loading] and [AsyncImagePainter.State.Error] painters. */
@Stable
internal fun mapStatePainters(
    loading: Painter?,
    error: Painter?,
    nullRequestData: Painter?,
): (AsyncImagePainter.State) -> AsyncImagePainter.State {
    // Nothing to replace, so fall back to the default transform.
    if (loading == null && error == null && nullRequestData == null) {
        return AsyncImagePainter.DefaultTransform
    }

    // Success and any other state pass through untouched. Only Loading and Error painters can be
    // replaced.
    return { state ->
        when (state) {
            is AsyncImagePainter.State.Loading -> {
                if (loading != null) state.copy(painter = loading) else state
            }
            is AsyncImagePainter.State.Error -> {
                // A null-data failure uses nullRequestData and never falls back to error. If
                // nullRequestData is null, the state keeps its own painter.
                val mappedPainter =
                    if (state.result.throwable is NullRequestDataException) {
                        nullRequestData
                    } else {
                        error
                    }
                mappedPainter?.let { state.copy(painter = it) } ?: state
            }
            else -> state
        }
    }
}

/*
 * Renders a markdown string, including inline HTML, tables, strikethrough, bare URLs and
 * Coil-loaded images, inside Compose by hosting a styled Android TextView. Markdown reads the
 * ambient content color and alpha, remembers one Markwon instance, and remembers a TextView
 * factory built from the styling inputs. createTextView forwards to newStyledTextView, which
 * resolves the color and size and then configures the view. The update step renders the current
 * markdown into whichever view is live, so a text change reuses the view while a styling change
 * swaps in a new one through key.
 */
package unnamed

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.annotation.FontRes
import androidx.annotation.IdRes
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.res.ResourcesCompat
import coil.ImageLoader
import io.noties.markwon.Markwon
import io.noties.markwon.ext.strikethrough.StrikethroughPlugin
import io.noties.markwon.ext.tables.TablePlugin
import io.noties.markwon.html.HtmlPlugin
import io.noties.markwon.image.coil.CoilImagesPlugin
import io.noties.markwon.linkify.LinkifyPlugin

@Composable
fun Markdown(
    markdown: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    @FontRes
    fontRes: Int? = null,
    style: TextStyle = LocalTextStyle.current,
    @IdRes
    idRes: Int? = null,
    onClick: (() -> Unit)? = null,
    disableMovementMethod: Boolean = false,
    imageLoader: ImageLoader? = null
) {
    // The ambient alpha is folded into the color here. The result is used only as the last
    // fallback, when neither color nor style.color is specified.
    val contentColor = LocalContentColor.current.copy(alpha = LocalContentAlpha.current)
    val context = LocalContext.current
    // This remember has no keys, so Markwon is built on first composition and kept. The
    // imageLoader passed at that point is the one used for the life of this call site.
    val markwon = remember {
        buildMarkwon(
            context = context,
            loader = imageLoader
        )
    }
    // Rebuilt only when a styling input changes. markdown and disableMovementMethod are left out
    // because update applies them. AndroidView calls its factory once, so a new factory is keyed
    // to a new view.
    val factory: (Context) -> TextView = remember(
        color,
        contentColor,
        fontSize,
        textAlign,
        maxLines,
        fontRes,
        style,
        idRes,
        onClick
    ) {
        { ctx ->
            createTextView(
                context = ctx,
                color = color,
                contentColor = contentColor,
                fontSize = fontSize,
                textAlign = textAlign,
                maxLines = maxLines,
                fontRes = fontRes,
                style = style,
                idRes = idRes,
                onClick = onClick
            )
        }
    }
    key(factory) {
        // After the factory creates the view, update runs once, and again whenever markdown or
        // disableMovementMethod changes. Each run re-renders the whole string.
        AndroidView(
            factory = factory,
            modifier = modifier,
            update = { textView ->
                markwon.setMarkdown(textView, markdown)
                if (disableMovementMethod) {
                    // This runs after setMarkdown, so it overrides any movement method that
                    // rendering left on the view. With false, the view keeps its current method.
                    textView.movementMethod = null
                }
            },
        )
    }
}

@Composable
fun MarkdownPreview() {
    // Four HTML paragraphs, each holding an image, exercise HtmlPlugin and the Coil image path
    // with the default loader built in buildMarkwon.
    Markdown(
        markdown = "<p><img src=\"https://picsum.photos/200\" alt=\"Minion\">\n" +
                "<p><img src=\"https://picsum.photos/200\" alt=\"Minion\">\n" +
                "<p><img src=\"https://picsum.photos/200\" alt=\"Minion\">\n" +
                "<p><img src=\"https://picsum.photos/200\" alt=\"Minion\">\n",
        color = Color.Black,
    )
}

private fun buildMarkwon(
    context: Context,
    loader: ImageLoader?
): Markwon {
    // With no caller loader, a new Coil ImageLoader with crossfade is built for this Markwon
    // instance.
    val imageLoader = loader ?: ImageLoader.Builder(context).apply {
        crossfade(true)
    }.build()

    // The returned instance parses and renders every setMarkdown call made from Markdown.
    return Markwon.builder(context)
        .usePlugin(StrikethroughPlugin.create())
        .usePlugin(CoilImagesPlugin.create(context, imageLoader))
        .usePlugin(LinkifyPlugin.create())
        .usePlugin(TablePlugin.create(context))
        .usePlugin(HtmlPlugin.create())
        .build()
}

/**
 * Every argument is passed through, so none of newStyledTextView's defaults apply on this path.
 */
private fun createTextView(
    context: Context,
    color: Color,
    contentColor: Color,
    fontSize: TextUnit,
    textAlign: TextAlign?,
    maxLines: Int,
    fontRes: Int?,
    style: TextStyle,
    idRes: Int?,
    onClick: (() -> Unit)?
) = newStyledTextView(
    context = context,
    color = color,
    contentColor = contentColor,
    fontSize = fontSize,
    textAlign = textAlign,
    maxLines = maxLines,
    fontRes = fontRes,
    style = style,
    idRes = idRes,
    onClick = onClick
)

private fun newStyledTextView(
    context: Context,
    color: Color = Color.Unspecified,
    contentColor: Color,
    fontSize: TextUnit = TextUnit.Unspecified,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    @FontRes
    fontRes: Int? = null,
    style: TextStyle,
    @IdRes
    idRes: Int? = null,
    onClick: (() -> Unit)? = null
): TextView {
    // Explicit color first, then the style's color, then the content color
    val finalColor = if (color != Color.Unspecified) {
        color
    } else {
        // Example: with color Unspecified and style.color Red, the result is Red. If both are
        // Unspecified, contentColor is used.
        style.color.takeIf { it != Color.Unspecified } ?: contentColor
    }

    // In merge, only specified fields of the argument override style. So an unspecified fontSize
    // keeps style's size, and a null textAlign becomes Unspecified, which leaves style's alignment
    // alone.
    val finalStyle = style.merge(
        TextStyle(
            color = finalColor,
            fontSize = if (fontSize != TextUnit.Unspecified) fontSize else style.fontSize,
            textAlign = textAlign ?: TextAlign.Unspecified
        )
    )

    return TextView(context).apply {
        onClick?.let {
            // The listener is set only when onClick is non-null, and setting it makes the view
            // clickable.
            setOnClickListener { onClick.invoke() }
        }
        setTextColor(finalColor.toArgb())
        // The default Int.MAX_VALUE leaves the line count unlimited.
        this.maxLines = maxLines
        // An sp size's number is read as dp: 16.sp becomes 16dp and ignores the user's font scale.
        // An em size is that many times the view's own default size; with no size the default stays.
        val size = finalStyle.fontSize
        // Example: if the default textSize reads 28px, then 1.5.em sets 42px.
        if (size.isSp) setTextSize(TypedValue.COMPLEX_UNIT_DIP, size.value)
        else if (size.isEm) setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * size.value)
        idRes?.let { setId(it) }
        textAlign?.let {
            // Justify and any other value fall back to start alignment.
            textAlignment = when (it) {
                TextAlign.Left, TextAlign.Start -> View.TEXT_ALIGNMENT_TEXT_START
                TextAlign.Right, TextAlign.End -> View.TEXT_ALIGNMENT_TEXT_END
                TextAlign.Center -> View.TEXT_ALIGNMENT_CENTER
                else -> View.TEXT_ALIGNMENT_TEXT_START
            }
        }
        // ResourcesCompat.getFont throws Resources.NotFoundException when the id names no font.
        fontRes?.let { typeface = ResourcesCompat.getFont(context, it) }
    }
}

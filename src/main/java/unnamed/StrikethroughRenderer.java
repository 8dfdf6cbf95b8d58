package unnamed;

import android.text.style.StrikethroughSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.Collection;

import org.commonmark.ext.gfm.strikethrough.Strikethrough;

/**
 * {@link TreeVisitor} sub-class that is responsible for rendering {@link Strikethrough}
 * spans for the "s" and "del" tags.
 */
public class StrikethroughRenderer extends TreeVisitor {

    private static final boolean ENABLE_STRIKETHROUGH = true;

    /**
     * Returns null when the client's config has no SpanFactory registered for Strikethrough.
     */
    @Nullable
    private static Object createSpan(@NonNull RenderContext renderContext) {
        Client client = renderContext.getClient();
        SpanFactory spanFactory = client.getConfig().get(Strikethrough.class);
        if (spanFactory == null) {
            return null;
        }
        return spanFactory.create(client, renderContext.getProps());
    }


    @Override
    public void handle(@NonNull RenderContext renderContext, @NonNull NodeVisitor visitor, @NonNull StyledNode node) {
        if (node.hasChildren()) dispatchChildren(renderContext, visitor, node.getChildren());

        // The flag is always true, so the span comes from the configured factory and may be null.
        // StrikethroughSpan is built only if the flag is turned off.
        Object span = ENABLE_STRIKETHROUGH
                ? createSpan(renderContext)
                : new StrikethroughSpan();
        SpannableUtils.setSpan(renderContext.builder(), span, node.start(), node.end());

    }

    @Override
    @NonNull
    public Collection<String> supportedNames() {
        return Arrays.asList("s", "del");
    }
}

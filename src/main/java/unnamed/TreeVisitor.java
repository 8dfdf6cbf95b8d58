package unnamed;

import androidx.annotation.NonNull;

import java.util.Collection;

public abstract class TreeVisitor {

    // Hands each closed child to the handler registered for its name, or descends into it when none is registered.
    public static void dispatchChildren(@NonNull RenderContext context, @NonNull NodeVisitor visitor, @NonNull StyledNode.ViewNode node) {
        for (StyledNode.ViewNode child : node.children()) {
            // An unclosed child is skipped together with its whole subtree.
            if (!child.isClosed()) {
                continue;
            }
            TreeVisitor handler = visitor.handlerFor(child.name());
            if (handler != null) {
                // Recursion stops at a handled child, so its descendants are reached only if the
                // handler itself descends into them.
                handler.handle(context, visitor, child);
                continue;
            }
            dispatchChildren(context, visitor, child);
        }
    }

    public abstract void handle(@NonNull RenderContext context, @NonNull NodeVisitor visitor, @NonNull StyledNode node);

    @NonNull
    public abstract Collection<String> supportedNames();

}

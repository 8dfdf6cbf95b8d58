package unnamed;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import coil.ImageLoader;
import coil.decode.DataSource;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DrawableResultFetcher implements ResultFetcher {

    @NotNull
    private final Drawable drawable;
    @NotNull
    private final RequestOptions request;

   public DrawableResultFetcher(@NotNull Drawable drawable, @NotNull RequestOptions request) {
        this.drawable = drawable;
        this.request = request;
    }

    // Vector drawables are rasterized to a bitmap; others are returned as they are.
    @Override
    @Nullable
    public Object fetch(@NotNull Continuation<? super FetchResult> continuation) {
        boolean isVector = Drawables.isVector(this.drawable);
        // Rasterizing uses the request's bitmap config, size, scale and inexact-size setting. The
        // source drawable itself is never changed.
        Drawable drawable = isVector ? (Drawable)(new BitmapDrawable(this.request.getContext().getResources(), DrawableBitmaps.INSTANCE.toBitmap(this.drawable, this.request.getConfig(), this.request.getSize(), this.request.getScale(), this.request.getAllowInexactSize()))) : this.drawable;
        // The flag is true exactly when a new bitmap was drawn. The result is returned directly
        // without suspending, and it is marked MEMORY because no I/O takes place.
        return new DrawableResult(drawable, isVector, DataSource.MEMORY);
    }

    /**
     * Creates a fresh fetcher for each request. The image loader argument is not used.
     */
    public static final class Factory2 implements ResultFetcher.Factory<Drawable> {
        @Override
        @NotNull
        public ResultFetcher create(@NotNull Drawable data, @NotNull RequestOptions request, @NotNull ImageLoader imageLoader) {
            return new DrawableResultFetcher(data, request);
        }
    }
}

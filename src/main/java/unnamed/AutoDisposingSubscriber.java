package unnamed;

import io.reactivex.annotations.NonNull;
import io.reactivex.internal.disposables.DisposableHelper;

public abstract class AutoDisposingSubscriber<T> implements Observer2<T> {

    private Disposable upstream;

    public void onStart() {
    }

    @Override
    public abstract void onNext(@NonNull T value);

    @Override
    public abstract void onError(@NonNull Throwable error);

    @Override
    public abstract void onComplete();

    /**
     * Precondition: onSubscribe has already stored a disposable. Before that, upstream is null.
     */
    public final void cancel() {
        Disposable d = this.upstream;
        this.upstream = DisposableHelper.DISPOSED;
        d.dispose();
    }

    @Override
    public final void onSubscribe(@NonNull Disposable d) {
        // onStart runs only after validation accepts d and upstream is set, so onStart may call
        // cancel.
        if (UpstreamValidator.validate(upstream, d, this.getClass())) {
            upstream = d;
            onStart();
        }
    }

}

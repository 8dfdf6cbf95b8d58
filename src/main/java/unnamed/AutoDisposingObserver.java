/*
 * RxJava Observer base that keeps the upstream Disposable so a subclass can stop the stream with
 * cancel. onSubscribe stores the first valid Disposable, then calls onStart.
 */
package unnamed;

import io.reactivex.annotations.NonNull;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.util.EndConsumerHelper;

public abstract class AutoDisposingObserver<T> implements Observer<T> {

    private Disposable upstream;

    public void onStart() {
    }

    @Override
    public abstract void onNext(@NonNull T value);

    @Override
    public abstract void onError(@NonNull Throwable error);

    @Override
    public abstract void onComplete();

    public final void cancel() {
        Disposable d = this.upstream;
        // The DISPOSED marker is set before disposing, so any later onSubscribe fails validation.
        // This needs onSubscribe to have run first, because upstream starts null.
        this.upstream = DisposableHelper.DISPOSED;
        d.dispose();
    }

    @Override
    public final void onSubscribe(@NonNull Disposable d) {
        if (EndConsumerHelper.validate(upstream, d, this.getClass())) {
            upstream = d;
            onStart();
        }
    }

}

/*
 * Relays a SingleSource's success or error unchanged to each subscriber through a
 * DelegateSingleObserver. That observer passes itself downstream in place of the source's
 * Disposable, while dispose and isDisposed act directly on the upstream Disposable.
 */
package unnamed;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

public final class SingleDelegate<T> extends Single<T> {

    public final SingleSource<? extends T> source;

    public SingleDelegate(SingleSource<? extends T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> observer) {
        source.subscribe(new DelegateSingleObserver<T>(observer));
    }

    public static final class DelegateSingleObserver<T>
            implements SingleObserver<T>, Disposable {

        public final SingleObserver<? super T> downstream;

        public Disposable upstream;

        public DelegateSingleObserver(SingleObserver<? super T> actual) {
            this.downstream = actual;
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            // validate refuses a second onSubscribe once upstream is set, so the downstream
            // receives onSubscribe at most once.
            if (DisposableHelper.validate(this.upstream, disposable)) {
                upstream = disposable;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T t) {
            downstream.onSuccess(t);
        }

        @Override
        public void onError(Throwable throwable) {
            downstream.onError(throwable);
        }

        @Override
        public void dispose() {
            // Depends on onSubscribe having run first, since upstream stays null until then.
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
    }
}

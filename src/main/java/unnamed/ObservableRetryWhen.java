/*
 * Resubscribes to a source Observable each time a companion sequence, built by the handler from a
 * stream of the source's errors, emits an item. Each subscription creates a serialized subject and
 * passes it to the handler to get the companion, then wires RetryWhenObserver between source,
 * downstream and companion. A source error is not forwarded downstream; it is pushed into the
 * subject, and each companion item resubscribes through subscribeNext. The companion's completion
 * or error ends downstream and disposes the current upstream, while the source's completion ends
 * downstream and disposes the companion.
 */
package unnamed;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.util.AtomicThrowable;
import io.reactivex.internal.util.HalfSerializer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class ObservableRetryWhen<T> extends Observable<T> {

    public final ObservableSource<T> source;

    public final ThrowingFunction<? super Flowable<Throwable>, ? extends ObservableSource<?>> handler;
    public ObservableRetryWhen(ObservableSource<T> source,

                               ThrowingFunction<? super Flowable<Throwable>, ? extends ObservableSource<?>> handler) {

        this.source = source;

        this.handler = handler;

    }

    @SuppressWarnings("unchecked")

    @Override

    public void subscribeActual(Observer<? super T> observer) {

        // Serialized so that onNext calls made from successive upstream subscriptions on different
        // threads reach the subject one at a time.
        Subject<Throwable> signaller = PublishSubject.<Throwable>create().toSerialized();



        ObservableSource<?> other;

        try {

            // A null result raises NullPointerException, which the catch below turns into an error
            // for the observer. The raw cast lets the subject be passed to the handler.
            other = (ObservableSource<?>) Objects.requireNonNull(((ThrowingFunction)handler).apply(signaller), "The handler returned a null ObservableSource");

        } catch (Throwable ex) {

            // Fatal errors are rethrown. Anything else reaches the observer through
            // EmptyDisposable.error, which signals onSubscribe and then onError.
            Exceptions.throwIfFatal(ex);

            EmptyDisposable.error(ex, observer);

            return;

        }



        RetryWhenObserver<T> parent = new RetryWhenObserver<T>(observer, signaller, source);

        // Downstream receives the parent before anything is subscribed, so disposing it reaches
        // both the source and the companion.
        observer.onSubscribe(parent);



        // The companion must be subscribed before the first source subscription. Otherwise an
        // error raised synchronously by the source would go into the PublishSubject before anyone
        // listens, and it would be lost.
        other.subscribe(parent.inner);



        parent.subscribeNext();

    }

    public static final class RetryWhenObserver<T>

            extends AtomicInteger implements Observer<T>, Disposable {
        private static final long serialVersionUID = 802743776666017014L;

        public final Observer<? super T> downstream;



        public final Subject<Throwable> signaller;



        public final ObservableSource<T> source;



        /**
         * Counts pending subscribeNext requests so that only one thread runs the resubscribe loop
         * at a time.
         */
        public final AtomicInteger wip;



        /**
         * Collects a terminal error for HalfSerializer, so onNext and terminal signals never
         * overlap downstream.
         */
        public final AtomicThrowable error;



        public final RetryWhenObserver<T>.InnerObserver inner;



        public final AtomicReference<Disposable> upstream;



        /**
         * True while a subscription to the source is live. onError clears it so the next
         * subscribeNext subscribes again.
         */
        public volatile boolean active;
        public RetryWhenObserver(Observer<? super T> downstream, Subject<Throwable> signaller,

                          ObservableSource<T> source) {

            this.downstream = downstream;

            this.signaller = signaller;

            this.source = source;

            this.wip = new AtomicInteger();

            this.error = new AtomicThrowable();

            this.inner = new InnerObserver();

            this.upstream = new AtomicReference<Disposable>();

        }

        @Override

        public void dispose() {

            DisposableHelper.dispose(upstream);

            DisposableHelper.dispose(inner);

        }

        public void innerComplete() {

            DisposableHelper.dispose(upstream);

            HalfSerializer.onComplete(downstream, this, error);

        }

        public void innerError(Throwable ex) {

            DisposableHelper.dispose(upstream);

            HalfSerializer.onError(downstream, ex, this, error);

        }

        public void innerNext() {

            subscribeNext();

        }

        @Override

        public boolean isDisposed() {

            // Only the upstream reference is checked. After onError it holds null, not the
            // disposed marker, so the resubscribe loop keeps going.
            return DisposableHelper.isDisposed(upstream.get());

        }

        @Override

        public void onComplete() {

            // The source finished normally, so the companion is disposed and can no longer trigger
            // a resubscription.
            DisposableHelper.dispose(inner);

            HalfSerializer.onComplete(downstream, this, error);

        }

        @Override

        public void onError(Throwable e) {

            // Drops the finished upstream without disposing it, leaving null so isDisposed stays
            // false and a retry is still possible.
            DisposableHelper.replace(upstream, null);

            active = false;

            // The companion sees the error here. If it then emits, innerNext resubscribes; if it
            // completes or fails, downstream ends.
            signaller.onNext(e);

        }

        @Override

        public void onNext(T t) {

            HalfSerializer.onNext(downstream, t, this, error);

        }

        @Override

        public void onSubscribe(Disposable d) {

            DisposableHelper.replace(this.upstream, d);

        }

        public void subscribeNext() {

            // Only the caller that moves wip from 0 runs the loop, and other calls just add a
            // pass. Example: the source fails synchronously inside subscribe and the companion
            // emits at once, so a nested subscribeNext raises wip to 2 and returns. The outer loop
            // then drops it to 1 and subscribes again without deeper recursion.
            if (wip.getAndIncrement() == 0) {

                do {

                    if (isDisposed()) {

                        return;

                    }



                    // Stops a companion item that arrives while a subscription is still live from
                    // starting a second, parallel one.
                    if (!active) {

                        active = true;

                        source.subscribe(this);

                    }



                } while (wip.decrementAndGet() != 0);

            }

        }

        public final class InnerObserver extends AtomicReference<Disposable> implements Observer<Object> {
            private static final long serialVersionUID = 3254781284376480842L;

            @Override

            public void onComplete() {

                innerComplete();

            }

            @Override

            public void onError(Throwable e) {

                innerError(e);

            }

            @Override

            public void onNext(Object t) {

                innerNext();

            }

            @Override

            public void onSubscribe(Disposable d) {

                // Keeps only the first Disposable, which RetryWhenObserver.dispose later cancels.
                DisposableHelper.setOnce(this, d);

            }

        }

    }

}

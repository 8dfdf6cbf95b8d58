/*
 * Emits one Boolean telling whether any item of the source passes the predicate: true as soon as
 * one matches, false if the source completes without a match, or else the error from the source or
 * the predicate. Each subscription wraps the downstream in an AnySubscriber. It takes every
 * upstream item and holds the single result in its deferred scalar subscription until the
 * downstream requests it.
 */
package unnamed;

import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.subscriptions.DeferredScalarSubscription;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.plugins.RxJavaPlugins;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public final class FlowableAny<T> extends Flowable<Boolean> {

    public final Flowable<T> source;

    public final Predicate<? super T> predicate;

    public FlowableAny(Flowable<T> source,
                       Predicate<? super T> predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    public void subscribeActual(Subscriber<? super Boolean> subscriber) {
        source.subscribe(new AnySubscriber<T>(subscriber, predicate));
    }

    /**
     * Serves both as the subscriber to the source and as the subscription handed downstream, so a
     * downstream cancel also cancels the source.
     */
    public static final class AnySubscriber<T> extends DeferredScalarSubscription<Boolean> implements
            FlowableSubscriber<T> {

        private static final long serialVersionUID = -2311252482644620661L;

        public final Predicate<? super T> predicate;

        public Subscription upstream;

        /**
         * Set once a result or error has been chosen; later items are dropped and later errors go
         * to RxJavaPlugins instead of downstream.
         */
        public boolean done;

        public AnySubscriber(Subscriber<? super Boolean> subscriber, Predicate<? super T> predicate) {
            super(subscriber);
            this.predicate = predicate;
        }

        @Override
        public void cancel() {
            super.cancel();
            upstream.cancel();
        }

        @Override
        public void onSubscribe(Subscription subscription) {
            if (SubscriptionHelper.validate(this.upstream, subscription)) {
                this.upstream = subscription;

                // The downstream is set up before the upstream request, so items the source
                // delivers synchronously inside request already have somewhere to go.
                downstream.onSubscribe(this);

                // Only one value ever comes out, so the whole source is requested at once rather
                // than item by item.
                subscription.request(Long.MAX_VALUE);
            }
        }

        @Override
        public void onNext(T value) {
            if (done) {
                return;
            }

            boolean b;

            try {
                b = predicate.test(value);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                // A throwing predicate ends the stream: the source is cancelled before the error
                // is passed on.
                upstream.cancel();
                onError(ex);
                return;
            }
            if (b) {
                done = true;
                // The first match decides the result. For example, items 1, 4, 7 with the test x >
                // 3 give true after 4, and 7 is never tested.
                upstream.cancel();
                complete(true);
            }
        }

        @Override
        public void onError(Throwable throwable) {
            if (done) {
                RxJavaPlugins.onError(throwable);
                return;
            }
            done = true;
            downstream.onError(throwable);
        }

        @Override
        public void onComplete() {
            if (!done) {
                done = true;
                // Completion without any match, including an empty source, yields false.
                complete(false);
            }
        }
    }
}

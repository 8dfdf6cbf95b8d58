/*
 * Adds tryOnNext, which takes an item and returns a boolean, to the usual FlowableSubscriber
 * callbacks.
 */
package unnamed;

import io.reactivex.FlowableSubscriber;
import io.reactivex.annotations.NonNull;

import org.reactivestreams.Subscription;

public interface ConditionalSubscriber<T> extends FlowableSubscriber<T> {
    @Override

    void onSubscribe(@NonNull Subscription s);



    boolean tryOnNext(T t);}

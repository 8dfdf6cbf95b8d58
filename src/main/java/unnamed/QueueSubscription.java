/*
 * Joins RxJava's QueueFuseable queue methods with a Reactive Streams Subscription, so one object
 * can be requested or cancelled and also be polled as a fused queue.
 */
package unnamed;

import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;
import io.reactivex.internal.fuseable.QueueFuseable;

import org.reactivestreams.Subscription;

public interface QueueSubscription<T>
        extends QueueFuseable<T>, Subscription {

    @Override
    boolean offer(@NonNull T value);

    @Override
    boolean offer(@NonNull T first, @NonNull T second);

    @Nullable
    @Override
    T poll() throws Exception;

    @Override
    boolean isEmpty();

    @Override
    void clear();

    @Override
    int requestFusion(int mode);
}

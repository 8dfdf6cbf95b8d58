/*
 * Delivers a Completable source's completion or error on a given Scheduler instead of the thread
 * that raised it. On subscription, the downstream observer is wrapped in DelayObserver, which
 * passes onSubscribe straight through. On a terminal signal, DelayObserver schedules itself as a
 * Runnable, and run checks the stored error to choose between onError and onComplete. The same
 * AtomicReference holds the upstream Disposable first and the scheduled task afterwards, so
 * dispose cancels whichever is current.
 */
package unnamed;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public final class CompletableObserveOn extends Completable {

    public final CompletableSource source;

    public final Scheduler scheduler;
    public CompletableObserveOn(CompletableSource source, Scheduler scheduler) {

        this.source = source;

        this.scheduler = scheduler;

    }

    @Override

    public void subscribeActual(CompletableObserver s) {
        source.subscribe(new DelayObserver(s, scheduler));
    }

    public static final class DelayObserver

            extends AtomicReference<Disposable>

            implements CompletableObserver, Disposable, Runnable {
        private static final long serialVersionUID = 8571289934935992137L;

        public final CompletableObserver downstream;



        /**
         * Written before the task is scheduled and read in run. Null there means the source
         * completed.
         */
        public final Scheduler scheduler;     public Throwable error;

        public DelayObserver(CompletableObserver downstream, Scheduler scheduler) {

            this.downstream = downstream;

            this.scheduler = scheduler;

        }

        @Override

        public void dispose() {

            DisposableHelper.dispose(this);

        }

        @Override

        public boolean isDisposed() {

            return DisposableHelper.isDisposed(get());

        }

        @Override

        public void onComplete() {

            // Swaps the upstream Disposable for the scheduled task. If the observer was already
            // disposed, replace disposes the new task, so no signal goes out.
            DisposableHelper.replace(this, scheduler.scheduleDirect(this));

        }

        @Override

        public void onError(Throwable e) {

            error = e;

            DisposableHelper.replace(this, scheduler.scheduleDirect(this));

        }

        @Override

        public void onSubscribe(Disposable d) {

            // Only the first Disposable is accepted, so downstream sees onSubscribe at most once.
            if (DisposableHelper.setOnce(this, d)) {

                downstream.onSubscribe(this);

            }

        }

        @Override

        public void run() {

            Throwable e = error;

            if (e != null) {

                // Cleared before emitting, so the field does not keep the Throwable reachable
                // after delivery.
                error = null;

                downstream.onError(e);

            } else {

                downstream.onComplete();

            }

        }

    }

}

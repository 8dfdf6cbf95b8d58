package unnamed;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

/**
 * Four untyped slots whose required types depend on kind, so a mismatched pairing fails with a
 * ClassCastException when run.
 */
public final class RunnableTask implements Runnable {

  public final int kind;
  public final Object first;
  public final Object second;
  public final Object third;
  public final Object fourth;

  public RunnableTask(Object first, Object second, Object third, Object fourth, int kind) {
    this.kind = kind;
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
  }

  @Override
  public final void run() {
    // kind 0 schedules a transport event; every other value dispatches a media source event, so
    // new kinds must come before default.
    switch (kind) {
      case 0:
        DefaultScheduler.a((DefaultScheduler) first, (TransportContext) second, (TransportScheduleCallback) third, (EventInternal) fourth);
        break;
      default:
        MediaSourceEventListener.EventDispatcher.a((MediaSourceEventListener.EventDispatcher) first, (MediaSourceEventListener) second,
            (MediaSource.MediaPeriodId) third, (MediaLoadData) fourth);
        break;
    }
  }
}

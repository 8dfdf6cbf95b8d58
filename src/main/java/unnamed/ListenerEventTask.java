package unnamed;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.util.ListenerSet;

import java.util.List;

/**
 * One class serves two callback interfaces; argument must be an EventTime when used as a
 * ListenerSet.Event and a Parameters when used as a track info factory, or the cast fails.
 */
public final class ListenerEventTask implements ListenerSet.Event, DefaultTrackSelector.TrackInfo.Factory {

  public final int kind;
  public final Object argument;
  public final boolean flag;

  public ListenerEventTask(Object argument, boolean flag, int kind) {
    this.kind = kind;
    this.argument = argument;
    this.flag = flag;
  }

  @Override
  public final void invoke(Object object) {
    // kind 0 to 2 pick U, W and l; any other value falls to s.
    switch (kind) {
      case 0:
        AnalyticsListener listener0 = (AnalyticsListener) object;
        DefaultAnalyticsCollector.U((AnalyticsListener.EventTime) argument, flag, listener0);
        break;
      case 1:
        AnalyticsListener listener1 = (AnalyticsListener) object;
        DefaultAnalyticsCollector.W((AnalyticsListener.EventTime) argument, flag, listener1);
        break;
      case 2:
        AnalyticsListener listener2 = (AnalyticsListener) object;
        DefaultAnalyticsCollector.l((AnalyticsListener.EventTime) argument, flag, listener2);
        break;
      default:
        AnalyticsListener listener3 = (AnalyticsListener) object;
        DefaultAnalyticsCollector.s((AnalyticsListener.EventTime) argument, flag, listener3);
        break;
    }
  }
  @Override
  public final List create(
      int trackGroupIndex, TrackGroup trackGroup, int[] widthHeight) {
    // kind plays no part here; only argument and flag are forwarded.
    return DefaultTrackSelector.a((DefaultTrackSelector.Parameters) argument, flag, trackGroupIndex, trackGroup, widthHeight);
  }
}

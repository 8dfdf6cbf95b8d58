package unnamed;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.io.FilenameFilter;

public final class ReportFileFilter implements FilenameFilter {
  public static final ReportFileFilter ZERO_TYPE_FILTER = new ReportFileFilter(0);
  public static final ReportFileFilter ONE_TYPE_FILTER = new ReportFileFilter(1);

  public final int type;
  public ReportFileFilter(int type) {
    this.type = type;
  }

  @Override
  public final boolean accept(File dir, String name) {
    // Only type 0 goes to d; every other value, not just 1, goes to b.
    switch (type) {
      case 0:
        return CrashlyticsReportPersistence.d(dir, name);
      default:
        return CrashlyticsReportPersistence.b(dir, name);
    }
  }
}

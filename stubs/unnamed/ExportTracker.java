package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Media3's editing metrics collector: keeps each export's end as it is reported. */
public final class ExportTracker {
    /** An export that ended in an error: its progress (-1 unknown), the error and the result. */
    public static final class Report {
        public final int progress;
        public final ExportCallback exception;
        public final ExportJob result;

        Report(int progress, ExportCallback exception, ExportJob result) {
            this.progress = progress;
            this.exception = exception;
            this.result = result;
        }
    }

    public final List<Report> reports = new ArrayList<>();
    /** The progress reported with a cancel (-1 unknown); null until one is. */
    public Integer cancelledAt;

    public void finish(int progress, ExportCallback exception, ExportJob result) {
        reports.add(new Report(progress, exception, result));
    }

    public void complete(int progressPercent) {
        cancelledAt = progressPercent;
    }
}

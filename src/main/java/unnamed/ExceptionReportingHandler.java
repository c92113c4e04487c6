/*
 * Reports uncaught exceptions to an ExceptionReporter and then forwards them to the handler that
 * was installed before, if there is one. The case 0 branch and the default branch run the same
 * steps.
 */
package unnamed;

public final class ExceptionReportingHandler implements Thread.UncaughtExceptionHandler {
    public final int reporterMode;
    public final ExceptionReporter exceptionReporter;
    /**
     * May be null, in which case the throwable is only reported.
     */
    public final Thread.UncaughtExceptionHandler defaultHandler;

    public ExceptionReportingHandler(final ExceptionReporter exceptionReporter, final Thread.UncaughtExceptionHandler defaultHandler, final int reporterMode) {
        this.reporterMode = reporterMode;
        this.exceptionReporter = exceptionReporter;
        this.defaultHandler = defaultHandler;
    }

    @Override
    public final void uncaughtException(final Thread thread, final Throwable throwable) {
        switch (reporterMode) {
            case 0:
                // If reporting throws, the failure is logged and the previous handler still runs.
                try {
                    exceptionReporter.report(throwable);
                } catch (Throwable ignored) {
                    try {
                        AdLogger.error("AdMob exception reporter failed reporting the exception.");
                    } finally {
                        // The finally block runs the previous handler even if logging throws. The
                        // return that follows stops it from being called a second time below.
                        if (defaultHandler != null) defaultHandler.uncaughtException(thread, throwable);
                    }
                    return;
                }

                // On successful reporting, the throwable is still passed on, so the previous
                // handler's behaviour is kept.
                if (defaultHandler != null) defaultHandler.uncaughtException(thread, throwable);
                return;
            default:
                try {
                    exceptionReporter.report(throwable);
                } catch (Throwable ignored) {
                    try {
                        AdLogger.error("AdMob exception reporter failed reporting the exception.");
                    } finally {
                        if (defaultHandler != null)
                            defaultHandler.uncaughtException(thread, throwable);
                    }
                    return;
                }

                if (defaultHandler != null)
                    defaultHandler.uncaughtException(thread, throwable);
        }
    }
}

/*
 * Holds a job configuration and a component name for the work library's SystemJobService, built
 * from the application context. The static block passes the tag to Logger.tagWithPrefix once, when
 * the class loads.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;

import androidx.work.impl.background.systemjob.SystemJobService;

public final class SystemJobInfoConverter {
    private static final String TAG;

    public final ComponentName componentName;
    public final JobConfig jobConfig;

    static {
        TAG = "SystemJobInfoConverter";
        Logger.tagWithPrefix(TAG);
    }

    public SystemJobInfoConverter(Context context, JobConfig jobConfig) {
        super();

        this.jobConfig = jobConfig;
        Context appCtx = context.getApplicationContext();
        this.componentName = new ComponentName(appCtx, SystemJobService.class);
    }
}

/*
 * Declares one boolean measurement flag, defaulting to true, for the health monitor stack trace,
 * read through the measurement Phenotype content URI.
 */
package unnamed;

import android.net.Uri;

public final class MeasurementFlags implements MeasurementFlagsApi {
  public static final PhenotypeBooleanFlag fixHealthMonitorStackTrace;

  static {
    Uri authority = PhenotypeUris.contentUri("com.google.android.gms.measurement");
    fixHealthMonitorStackTrace = new FlagFactory(null, authority, "", "", true, false, true, false, null).createBoolean("measurement.fix_health_monitor_stack_trace", true);
  }
}

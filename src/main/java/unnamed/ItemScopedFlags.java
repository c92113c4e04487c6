/*
 * Declares the measurement flags for item-scoped custom parameters, all read through the
 * measurement Phenotype content URI. The client flag defaults to true and the service flag to
 * false.
 */
package unnamed;

import android.net.Uri;

public final class ItemScopedFlags implements ItemScopedFlagsApi {
  public static final PhenotypeBooleanFlag itemScopedClientParams;
  public static final PhenotypeBooleanFlag itemScopedServiceParams;

  static {
    Uri uri = PhenotypeUris.contentUri("com.google.android.gms.measurement");
    FlagFactory factory = new FlagFactory(null, uri, "", "", true, false, true, false, null);
    itemScopedClientParams = factory.createBoolean("measurement.item_scoped_custom_parameters.client", true);
    itemScopedServiceParams = factory.createBoolean("measurement.item_scoped_custom_parameters.service", false);
    factory.createLong("measurement.id.item_scoped_custom_parameters.service", 0L);
  }
}

/*
 * A two-argument Kotlin lambda that writes its captured external id onto the identity model it
 * receives. The context argument is only null-checked.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class ExternalIdSetter
  extends Lambda
  implements TwoArgFunction
{
  final String externalId;

  public ExternalIdSetter(String externalId)
  {
    super(2);
    this.externalId = externalId;
  }

  @Override
  public Object invoke(Object model, Object context)
  {
    // Bridges the generic invoke to the typed one, so wrong argument types fail with
    // ClassCastException, and returns Unit as Kotlin functions expect.
    invoke((IdentityModel) model, (IdentityContext) context);
    return Unit.INSTANCE;
  }

  public final void invoke(IdentityModel identityModel, IdentityContext context)
  {
    NullChecks.checkParameter(identityModel, "identityModel");
    NullChecks.checkParameter(context, "<anonymous parameter 1>");
    identityModel.setExternalId(externalId);
  }
}

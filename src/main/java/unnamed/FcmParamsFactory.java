/*
 * Zero-argument Kotlin function that builds a fresh KeyedValue on every call, pairing the settings
 * object with the key "fcmParams".
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FcmParamsFactory extends Lambda implements Function0 {
    final FcmSettings outer;

    public FcmParamsFactory(FcmSettings settings) {
        super(0);
        outer = settings;
    }

    @Override
    public final Object invoke() {
        return new KeyedValue(outer, "fcmParams");
    }
}

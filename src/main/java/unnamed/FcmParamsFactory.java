package unnamed;

public final class FcmParamsFactory extends LambdaBase implements NoArgFunction {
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

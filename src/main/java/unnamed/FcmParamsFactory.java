package unnamed;

public final class FcmParamsFactory extends LambdaBase implements NoArgFunction {
    final FcmSettings outer;

    public FcmParamsFactory(FcmSettings cls) {
        super(0);
        outer = cls;
    }

    @Override
    public final Object invoke() {
        return new KeyedValue(outer, "fcmParams");
    }
}

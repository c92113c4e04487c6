package unnamed;

public final class ChangedCallback extends LambdaBase implements Transformation {
    final ChangeArgs changeArgs;
    final String tag;

    public ChangedCallback(ChangeArgs changeArgs, String tag) {
        super(1);
        this.changeArgs = changeArgs;
        this.tag = tag;
    }

    @Override
    public Object invoke(Object param) {
        invoke((ChangeObserver)param);
        return ResumeValue.INSTANCE;
    }

    public final void invoke(ChangeObserver it) {
        NullChecks.checkParameter(it, "");
        ((ArgsChangeListener)it).onChanged(this.changeArgs, this.tag);
    }
}

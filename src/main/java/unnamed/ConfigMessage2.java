package unnamed;

public final class ConfigMessage2 extends LiteMessage {
    @Override
    public final Object dynamicMethod(LiteMessage base, int flag) {
        switch (flag - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = new Object[4];
                objects[0] = "";
                objects[1] = "";
                objects[2] = "";
                objects[3] = "";
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ConfigMessage2();
            case 4:
                return new MessageBuilder(14, 0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    private int flags;
    private static final ConfigMessage2 DEFAULT_INSTANCE = new ConfigMessage2();
    private ByteData primaryValue = ByteData.EMPTY;
    private ByteData secondaryValue = this.primaryValue;
    private ByteData tertiaryValue = this.secondaryValue;
    static {
        LiteMessage.registerDefault(ConfigMessage2.class, DEFAULT_INSTANCE);
    }

    public static ConfigMessage2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

}

/*
 * A protobuf-lite config message whose static setters record each assigned field as a bit in
 * bitField0. Builders come from a shared default instance that is registered with the runtime when
 * the class loads. dynamicMethod answers the runtime's numbered requests for the memoized
 * initialization state, schema info, a new instance, a builder or the default instance.
 */
package unnamed;

public final class ConfigMessage extends GeneratedMessageLite {
    private static final ConfigMessage DEFAULT_INSTANCE;

    /**
     * Presence bits set here: 0x1 version, 0x2 name, 0x4 policy, 0x40 level.
     */
    private int bitField0;

    private int count;

    private int level;

    private PolicyData policy;

    private int version;

    private ExtensionData extension;

    /**
     * Memoized initialization state; it stays 2 until the default branch of dynamicMethod stores 0
     * or 1.
     */
    private byte initialized = 2;

    private String description = "";

    private String name = "";

    private IntValues options = IntValueList.EMPTY;

    private MessageList nameList = MessageArrayList.EMPTY;

    static {
        ConfigMessage defaultInstance = new ConfigMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(ConfigMessage.class, defaultInstance);
    }

    public static void setVersion(ConfigMessage configMessage, int value) {
        configMessage.bitField0 |= 0x1;
        configMessage.version = value;
    }

    public static void setName(ConfigMessage configMessage, String value) {
        // getClass throws NullPointerException on null, so a null name is rejected before any
        // field changes.
        value.getClass();
        configMessage.bitField0 |= 0x2;
        configMessage.name = value;
    }

    public static void setPolicy(ConfigMessage configMessage, PolicyData value) {
        configMessage.policy = value;
        configMessage.bitField0 |= 0x4;
    }

    public static void addName(ConfigMessage configMessage, String value) {
        value.getClass();
        MessageList nameList = configMessage.nameList;
        // An immutable list, such as the shared EMPTY, is copied before the first add so the
        // shared list is not modified.
        if (!((ProtoListBase)nameList).mutable)
            configMessage.nameList = GeneratedMessageLite.mutableCopy(nameList);
        configMessage.nameList.add(value);
    }

    public static void setLevel(ConfigMessage configMessage, int value) {
        // Stores one less than the value passed, so setLevel(m, 3) stores 2.
        configMessage.level = value - 1;
        configMessage.bitField0 |= 0x40;
    }

    public static ConfigMessageBuilder newBuilder() {
        return (ConfigMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite argument, int methodId) {
        // Ids are shifted down by one: id 1 returns the memoized byte, 3 schema info, 4 a new
        // message, 5 a builder, 6 the default instance, and any other id sets initialized.
        switch (methodId - 1) {
            default:
                // A null argument records 0 and anything else 1; this branch returns null.
                this.initialized = (byte) (argument == null ? 0 : 1);
                return null;
            case 5:
                return DEFAULT_INSTANCE;
            case 4:
                return new ConfigMessageBuilder(DEFAULT_INSTANCE);
            case 3:
                return new ConfigMessage();
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[] { 
                        "", "", "", "", "", "", "", "", "", LevelVerifier.INSTANCE, "" });
            case 0:
                break;
        } 
        return Byte.valueOf(this.initialized);
    }

    public final int getNameCount() {
        return this.nameList.size();
    }

    public final String getName() {
        return this.name;
    }
}

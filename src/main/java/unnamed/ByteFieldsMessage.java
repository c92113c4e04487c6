/*
 * Answers the message runtime's dynamicMethod requests by number and keeps one registered default
 * instance with three byte fields.
 */
package unnamed;

public final class ByteFieldsMessage extends GeneratedMessageLite {
    @Override
    public final Object dynamicMethod(GeneratedMessageLite message, int method) {
        // Requests are numbered from 1: 1 gives byte 1, 3 the message info built on the default
        // instance and a four-slot array, 4 a new message, 5 a builder, 6 the default instance; 2
        // and unknown numbers give null.
        switch (method - 1) {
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
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ByteFieldsMessage();
            case 4:
                return new MessageBuilder(14, 0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    private int flags;
    private static final ByteFieldsMessage DEFAULT_INSTANCE = new ByteFieldsMessage();
    private ByteData primaryValue = ByteData.EMPTY;
    /**
     * All three byte fields start as ByteData.EMPTY.
     */
    private ByteData secondaryValue = this.primaryValue;
    private ByteData tertiaryValue = this.secondaryValue;
    static {
        // DEFAULT_INSTANCE is declared above this block, so it already exists when it is
        // registered.
        GeneratedMessageLite.registerDefaultInstance(ByteFieldsMessage.class, DEFAULT_INSTANCE);
    }

    public static ByteFieldsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

}

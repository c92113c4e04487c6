/*
 * A protocol-buffer-lite message with three int fields. Each static setter also sets that field's
 * presence bit in bitField0, and dynamicMethod answers the runtime's numbered requests.
 */
package unnamed;

public final class IntFieldsMessage extends GeneratedMessageLite {
    private static final IntFieldsMessage DEFAULT_INSTANCE;
    private int bitField0;
    private int firstValue;
    private int secondValue;
    private int thirdValue;

    static {
        IntFieldsMessage defaultInstance = new IntFieldsMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(IntFieldsMessage.class, defaultInstance);
    }

    public static MessageBuilder newBuilder() {
        return (MessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setFirstValue(IntFieldsMessage message, int value) {
        // Presence bits are 1, 2 and 4 for the first, second and third field. Setting the first
        // and third leaves bitField0 at 5, and setting one twice keeps its bit.
        message.bitField0 = message.bitField0 | 1;
        message.firstValue = value;
    }

    public static void setSecondValue(IntFieldsMessage message, int value) {
        message.bitField0 = message.bitField0 | 2;
        message.secondValue = value;
    }

    public static void setThirdValue(IntFieldsMessage message, int value) {
        message.bitField0 = message.bitField0 | 4;
        message.thirdValue = value;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite message, int method) {
        // The requests are numbered from 1: method 1 gives byte 1, 3 the message info, 4 a new
        // message, 5 a builder and 6 the shared default; 2 and any other number give null.
        int index = method - 1;
        if (index == 0) {
            return (byte) 1;
        }
        if (index == 2) {
            return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
        }
        if (index == 3) {
            return new IntFieldsMessage();
        }
        if (index == 4) {
            return new MessageBuilder(DEFAULT_INSTANCE);
        }
        if (index != 5) {
            return null;
        }
        return DEFAULT_INSTANCE;
    }
}

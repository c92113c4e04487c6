package unnamed;

public final class IntFieldsMessage extends js6 {
    private static final IntFieldsMessage DEFAULT_INSTANCE;
    private int bitField0;
    private int firstValue;
    private int secondValue;
    private int thirdValue;

    static {
        IntFieldsMessage protoMessage2 = new IntFieldsMessage();
        DEFAULT_INSTANCE = protoMessage2;
        js6.o(IntFieldsMessage.class, protoMessage2);
    }

    public static MessageBuilder newBuilder() {
        return (MessageBuilder) DEFAULT_INSTANCE.g();
    }

    public static void setFirstValue(IntFieldsMessage message2, int i) {
        message2.bitField0 = message2.bitField0 | 1;
        message2.firstValue = i;
    }

    public static void setSecondValue(IntFieldsMessage message2, int i) {
        message2.bitField0 = message2.bitField0 | 2;
        message2.secondValue = i;
    }

    public static void setThirdValue(IntFieldsMessage message2, int i) {
        message2.bitField0 = message2.bitField0 | 4;
        message2.thirdValue = i;
    }

    @Override
    public final Object s(js6 message, int i) {
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 == 2) {
            Object[] objArr = {"", "", "", ""};
            return new ut6(DEFAULT_INSTANCE, "", objArr);
        }
        if (i2 == 3) {
            return new IntFieldsMessage();
        }
        if (i2 == 4) {
            return new MessageBuilder(DEFAULT_INSTANCE);
        }
        if (i2 != 5) {
            return null;
        }
        return DEFAULT_INSTANCE;
    }
}

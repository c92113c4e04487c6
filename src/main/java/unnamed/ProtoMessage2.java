package unnamed;

public final class ProtoMessage2 extends js6 {
    private static final ProtoMessage2 DEFAULT_INSTANCE;
    private int bitField0;
    private int firstValue;
    private int secondValue;
    private int thirdValue;

    static {
        ProtoMessage2 protoMessage2 = new ProtoMessage2();
        DEFAULT_INSTANCE = protoMessage2;
        js6.o(ProtoMessage2.class, protoMessage2);
    }

    public static MessageBuilder newBuilder() {
        return (MessageBuilder) DEFAULT_INSTANCE.g();
    }

    public static void setFirstValue(ProtoMessage2 message2, int i) {
        message2.bitField0 = message2.bitField0 | 1;
        message2.firstValue = i;
    }

    public static void setSecondValue(ProtoMessage2 message2, int i) {
        message2.bitField0 = message2.bitField0 | 2;
        message2.secondValue = i;
    }

    public static void setThirdValue(ProtoMessage2 message2, int i) {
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
            return new ProtoMessage2();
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

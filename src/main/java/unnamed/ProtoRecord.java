/*
 * Lite protocol-buffer message type with a list field of ProtoRecordEntry items, a bit field and
 * an int state that starts at 1. dynamicMethod is the single entry point the runtime calls to get
 * a new instance, a builder, message info, the shared default instance or the parser. The static
 * block creates the default instance and registers it with GeneratedMessageLite when the class
 * loads.
 */
package unnamed;

public final class ProtoRecord extends GeneratedMessageLite {
    private static final ProtoRecord defaultInstance;
    private static volatile MessageParser parser;
    private int bitField0;
    private ProtoList entries = ProtoArrayList.EMPTY;
    private int state = 1;

    static {
        defaultInstance = new ProtoRecord();
        GeneratedMessageLite.registerDefaultInstance(ProtoRecord.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int method) {
        // The argument is mapped through DispatchMethods.ordinals at method - 1, so method must be
        // at least 1; any ordinal not listed throws UnsupportedOperationException.
        switch (DispatchMethods.ordinals[method - 1]) {
            case 1:
                return new ProtoRecord();
            case 2:
                return new ProtoRecordBuilder(defaultInstance);
            case 3:
                return new RawMessageInfo(defaultInstance, "", new Object[]{"", "", StateVerifier.INSTANCE, "", ProtoRecordEntry.class});
            case 4:
                return defaultInstance;
            case 5:
                // lazily created parser, double-checked locking
                MessageParser result = parser;
                // The volatile field is read once into a local, then checked again under the class
                // lock, so only one DefaultParser is stored even when threads race here.
                if (result == null) {
                    synchronized (ProtoRecord.class) {
                        result = parser;
                        if (result == null) {
                            result = new DefaultParser();
                            parser = result;
                        }
                    }
                }
                return result;
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}

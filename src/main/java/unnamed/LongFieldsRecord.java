/*
 * Defines a protobuf-lite message whose numeric fields record in one int bitmask whether they were
 * set. Each static setter writes its field and sets that field's own bit, so an explicitly set -1
 * differs from the starting -1 only by its bit. dynamicMethod answers the GeneratedMessageLite
 * runtime's requests for message info, new instances, builders and the default instance, which the
 * static block registers when the class loads.
 */
package unnamed;

public final class LongFieldsRecord extends GeneratedMessageLite {
    /**
     * Static initializers run in textual order, so this instance is fully built before the static
     * block registers it.
     */
    private static final LongFieldsRecord DEFAULT_INSTANCE = new LongFieldsRecord();
    /**
     * Each field has one bit, from startId at 1 up to floorValue at 262144 (bit 18); for example,
     * setting startId and deadline leaves 1 | 8 = 9.
     */
    private int presenceBits;

    private long baseValue;
    private long startId;
    private long endId;
    private long sourceId;
    private long deadline;
    private long firstSeen;
    private long lastSeen;
    /**
     * firstLevel and secondLevel start at 1000, and their setters store one less than the argument
     * they get.
     */
    private int firstLevel;
    private long minValue;
    private long maxValue;
    private long sumValue;
    private int secondLevel;
    private long startOffset;
    private long endOffset;
    private long rangeStart;
    private long rangeEnd;
    /**
     * timestampMillis and durationMillis are not touched by the instance initializer, so they
     * start at Java's default 0 rather than -1.
     */
    private long timestampMillis;
    private long durationMillis;
    private long peakValue;
    private long floorValue;
    private long ceilValue;

    static {
        GeneratedMessageLite.registerDefaultInstance(LongFieldsRecord.class, DEFAULT_INSTANCE);
    }

    {
        // The instance initializer runs for every construction, DEFAULT_INSTANCE included, so
        // these starting values hold in every message until a setter runs.
        startId = -1;
        endId = -1;
        sourceId = -1;
        deadline = -1;

        firstSeen = -1;
        lastSeen = -1;
        firstLevel = 1000;
        minValue = -1;
        maxValue = -1;

        sumValue = -1;
        secondLevel = 1000;

        startOffset = -1;
        endOffset = -1;
        rangeStart = -1;
        rangeEnd = -1;
        peakValue = -1;
        floorValue = -1;
        ceilValue = -1;
        baseValue = -1;
    }

    // 0: initialization state, 2: message info, 3: new instance, 4: new builder, 5: default instance
    @Override
    public final Object dynamicMethod(GeneratedMessageLite message, int method) {
        // Subtracting 1 maps the runtime's method number onto the case labels: method 4 becomes
        // case 3 and returns a fresh message, while method 2 falls to the default and returns
        // null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // Twenty-four slots: slots 8 and 13 hold the same DefaultMode.INSTANCE object and
                // the rest hold strings; the array goes to RawMessageInfo as it is, so slot order
                // is part of what it receives.
                Object[] objects = new Object[24];
                objects[0] = "";
                objects[1] = "";
                objects[2] = "";
                objects[3] = "";
                objects[4] = "";
                objects[5] = "";
                objects[6] = "";
                objects[7] = "";

                DefaultMode verifier = DefaultMode.INSTANCE;
                objects[8] = verifier;
                objects[9] = "";

                objects[10] = "";
                objects[11] = "";
                objects[12] = "";
                objects[13] = verifier;
                objects[14] = "";
                objects[15] = "";
                objects[16] = "";
                objects[17] = "";
                objects[18] = "";
                objects[19] = "";
                objects[20] = "";
                objects[21] = "";
                objects[22] = "";
                objects[23] = "";

                // A new RawMessageInfo is built on each request, always describing
                // DEFAULT_INSTANCE.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new LongFieldsRecord();
            case 4:
                // Every builder is created around the shared default instance.
                return new ProtoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    /**
     * The cast relies on the builder request reaching dynamicMethod, whose builder case returns a
     * ProtoBuilder.
     */
    public static ProtoBuilder newBuilder() {
        return (ProtoBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Setters change the given message in place and validate nothing, so any long, -1 included, is
     * stored and marked present.
     */
    public static void setStartId(LongFieldsRecord message, long value) {
        message.presenceBits |= 1;
        message.startId = value;
    }

    public static void setEndId(LongFieldsRecord message, long value) {
        message.presenceBits |= 2;
        message.endId = value;
    }

    public static void setSourceId(LongFieldsRecord message, long value) {
        message.presenceBits |= 4;
        message.sourceId = value;
    }

    public static void setDeadline(LongFieldsRecord message, long value) {
        message.presenceBits |= 8;
        message.deadline = value;
    }

    /**
     * Clearing drops bit 8 and restores the -1 starting value, so a cleared deadline looks like
     * one never set: bits 9 become 1.
     */
    public static void clearDeadline(LongFieldsRecord message) {
        message.presenceBits &= ~8;
        message.deadline = -1;
    }

    public static void setFirstSeen(LongFieldsRecord message, long value) {
        message.presenceBits |= 16;
        message.firstSeen = value;
    }

    public static void setLastSeen(LongFieldsRecord message, long value) {
        message.presenceBits |= 32;
        message.lastSeen = value;
    }

    public static void setFirstLevel(LongFieldsRecord message, int value) {
        // Stores one below the argument: setFirstLevel(m, 3) keeps 2 and sets bit 64.
        message.firstLevel = value - 1;

        message.presenceBits |= 64;
    }

    public static void setMinValue(LongFieldsRecord message, long value) {
        message.presenceBits |= 128;
        message.minValue = value;
    }

    public static void setMaxValue(LongFieldsRecord message, long value) {
        message.presenceBits |= 256;
        message.maxValue = value;
    }

    public static void setSumValue(LongFieldsRecord message, long value) {
        message.presenceBits |= 512;
        message.sumValue = value;
    }

    public static void setSecondLevel(LongFieldsRecord message, int value) {
        // Uses the same offset as setFirstLevel with bit 1024: an argument of 1 stores 0.
        message.secondLevel = value - 1;

        message.presenceBits |= 1024;
    }

    public static void setStartOffset(LongFieldsRecord message, long value) {
        message.presenceBits |= 2048;
        message.startOffset = value;
    }

    public static void setEndOffset(LongFieldsRecord message, long value) {
        message.presenceBits |= 4096;
        message.endOffset = value;
    }

    public static void setRangeStart(LongFieldsRecord message, long value) {
        message.presenceBits |= 8192;
        message.rangeStart = value;
    }

    public static void setRangeEnd(LongFieldsRecord message, long value) {
        message.presenceBits |= 16384;
        message.rangeEnd = value;
    }

    public static void setTimestampMillis(LongFieldsRecord message, long value) {
        // Bit 32768 is set even for 0, so an explicit zero timestamp is marked present although it
        // equals the starting value.
        message.presenceBits |= 32768;
        message.timestampMillis = value;
    }

    public static void setDurationMillis(LongFieldsRecord message, long value) {
        message.presenceBits |= 65536;
        message.durationMillis = value;
    }

    public static void setPeakValue(LongFieldsRecord message, long value) {
        message.presenceBits |= 131072;
        message.peakValue = value;
    }

    /**
     * Bit 262144 is the highest bit any setter here sets.
     */
    public static void setFloorValue(LongFieldsRecord message, long value) {
        message.presenceBits |= 262144;
        message.floorValue = value;
    }
}

/*
 * A message holding two optional ints, speed and quality, each stored as its public value minus
 * one, with a presence bit in bitField0_. The static setters write the field and its bit. The
 * getters map stored values back and fall back to 1. dynamicMethod answers the message runtime's
 * requests for the shared default, a new instance, a builder or field metadata.
 */
package unnamed;

public final class PlaybackConfig extends GeneratedMessageLite {
    
    private static final PlaybackConfig DEFAULT_INSTANCE = new PlaybackConfig();
    private int bitField0_;
    private int speedMode_;
    private int qualityMode_;

    static {
        GeneratedMessageLite.registerDefaultInstance(PlaybackConfig.class, DEFAULT_INSTANCE);
    }

    /**
     * Maps stored 0, 1 and 2 to 1, 2 and 3, and any other stored value to 1. For example,
     * setSpeedMode(config, 3) stores 2, which reads back as 3.
     */
    public final int getSpeedMode() {
        int value = this.speedMode_;
        int mode = 3;
        if(value != 0) {
            if(value == 1) {
                mode = 2;
            } else if(value != 2) {
                mode = 0;
            }
        } else {
            mode = 1;
        }

        return mode != 0?mode:1;
    }


    /**
     * Stored 0, 1, 2 and 4 read back as 1, 2, 3 and 5. Any other stored value, 3 included, reads
     * as 1.
     */
    public final int getQualityMode() {
        int value = this.qualityMode_;
        byte mode = 5;
        if(value != 0) {
            if(value != 1) {
                if(value == 2) {
                    mode = 3;
                } else if(value != 4) {
                    mode = 0;
                }
            } else {
                mode = 2;
            }
        } else {
            mode = 1;
        }

        return mode != 0?mode:1;
    }


    /**
     * Bit 2 is set only by setQualityMode and bit 1 only by setSpeedMode, so a new instance
     * reports neither.
     */
    public final boolean hasQualityMode() {
        return (this.bitField0_ & 2) != 0;
    }


    public final boolean hasSpeedMode() {
        return (this.bitField0_ & 1) != 0;
    }


    public static void setSpeedMode(PlaybackConfig config, int mode) {
        config.speedMode_ = mode - 1;
        config.bitField0_ |= 1;
    }


    public static void setQualityMode(PlaybackConfig config, int mode) {
        config.qualityMode_ = mode - 1;
        config.bitField0_ |= 2;
    }


    public static PlaybackConfigBuilder newBuilder() {
        return (PlaybackConfigBuilder)DEFAULT_INSTANCE.createBuilder();
    }


    public static PlaybackConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }


    @Override
    public final Object dynamicMethod(GeneratedMessageLite message, int method) {
        // The request number minus one picks the case. Request 1 gives byte 1, 3 gives metadata
        // with both verifiers, 4 a new instance, 5 a builder on the default and 6 the default; any
        // other gives null.
        switch(method - 1) {
            case 0:
                return Byte.valueOf((byte)1);
            case 1:
            case 6:
            default:
                return null;
            case 2:
                Object[] objects = new Object[]{"", "", SpeedModeVerifier.verifier, "", QualityModeVerifier.verifier};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new PlaybackConfig();
            case 4:
                return new PlaybackConfigBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

}

/*
 * Protobuf-lite message with one shared default instance, registered when the class loads.
 * dynamicMethod answers the runtime's operation codes with an initialization flag, the message
 * info, fresh instances, a zf4 object and the default instance.
 */
package unnamed;

public final class TelemetryEvent extends GeneratedMessageLite {
    private static final TelemetryEvent DEFAULT_INSTANCE = new TelemetryEvent();
    // Field names are referenced by the message info below
    private int zzd;
    private xf4 zzf;
    private int zzg;
    private int zzh;
    private int zzi;
    private long zzj;
    /**
     * Every new instance, the default one included, starts with zze at 1000 rather than 0.
     */
    private int zze = 1000;

    static {
        GeneratedMessageLite.registerDefaultInstance(TelemetryEvent.class, DEFAULT_INSTANCE);
    }

    public static TelemetryEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite message, int operation) {
        // The operation is shifted down by one. Operation 1 yields the byte 1, 3 the message info,
        // 4 a new instance, 5 a new zf4 and 6 the default instance. Operation 2 and all others
        // return null.
        switch (operation - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", se4.a, "", "", "", "", ""});
            case 3:
                return new TelemetryEvent();
            case 4:
                return new zf4(2);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}

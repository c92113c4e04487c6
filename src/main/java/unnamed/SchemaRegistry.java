package unnamed;

public abstract class SchemaRegistry {
    public static final MapSchema fullSchema;
    public static final MapSchema liteSchema;

    static {
        // The full schema is optional and only used when its class is present.
        MapSchema full = null;
        try {
            full = (MapSchema) Class.forName("androidx.datastore.preferences.protobuf.MapFieldSchemaFull").getDeclaredConstructor().newInstance();
        } catch (Exception e) {
        }
        // Stays null if the class is missing or cannot be created; liteSchema is always set.
        fullSchema = full;
        liteSchema = new MapSchema();
    }

}

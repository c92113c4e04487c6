package unnamed;

import java.io.IOException;

/** Sink for converting low level objects into serialization specific values. */
public interface ValueWriter {

    /**
     * Writes a long integer value for a field.
     *
     * @param field the field.
     * @param value the value to write.
     * @return this object.
     * @throws IOException if the value cannot be serialized.
     */
    ValueWriter writeLong(FieldInfo field, long value) throws IOException;

    /**
     * Writes a raw object value for a field.
     *
     * @param field the field.
     * @param value the object to write.
     * @return this object.
     * @throws IOException if the value cannot be serialized.
     */
    ValueWriter writeObject(FieldInfo field, Object value) throws IOException;

    /**
     * Writes a boolean value for a field.
     *
     * @param field the field.
     * @param value the value to write.
     * @return this object.
     * @throws IOException if the value cannot be serialized.
     */
    ValueWriter writeBoolean(FieldInfo field, boolean value) throws IOException;

    /**
     * Writes a integer value for a field.
     *
     * @param field the field.
     * @param value the value to write.
     * @return this object.
     * @throws IOException if the value cannot be serialized.
     */
    ValueWriter writeInt(FieldInfo field, int value) throws IOException;

    /**
     * Writes a double float value for a field.
     *
     * @param field the field.
     * @param value the value to write.
     * @return this object.
     * @throws IOException if the value cannot be serialized.
     */
    ValueWriter writeDouble(FieldInfo field, double value) throws IOException;
}

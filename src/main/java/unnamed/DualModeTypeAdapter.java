/*
 * Reads and writes JSON in one of two modes fixed by the constructor used. Mode 0 maps a JSON
 * array to a Collection built by an ObjectConstructor and passes each element through a
 * CollectionTypeAdapter. Mode 1 delegates to a ReflectiveHolder's adapter and checks each value it
 * reads against an expected class. The holder and target fields change meaning with the mode.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.util.Collection;

public final class DualModeTypeAdapter extends ValueAdapter {
    public final Object holder;
    public final Object target;
    public final int kind;

    public DualModeTypeAdapter(final GsonHost gson, final Type type, ValueAdapter adapter, final ObjectConstructor constructor) {
        kind = 0;
        this.target = new CollectionTypeAdapter(gson, adapter, type);
        this.holder = constructor;
    }

    public DualModeTypeAdapter(ReflectiveHolder reflectiveHolder, Class valueClass) {
        kind = 1;
        this.holder = reflectiveHolder;
        this.target = valueClass;
    }

    @Override
    public final Object read(final JsonReader jsonReader) {
        switch (kind) {
            default:
                Object value = ((ReflectiveHolder)holder).adapter.read(jsonReader);
                if (value != null) {
                    Class expectedClass = (Class)target;

                    // A null result passes through unchecked; a non-null value of the wrong class
                    // fails with a JsonSyntaxException naming both classes and the reader's path.
                    if (!expectedClass.isInstance(value)) {
                        throw new JsonSyntaxException("Expected a " + expectedClass.getName() + " but was " + value.getClass().getName() + "; at path " + jsonReader.getPath(true));
                    }
                }
                return value;
            case 0:
                Collection instance;
                // 9 is the null token
                if (jsonReader.peek() == 9) {
                    jsonReader.nextNull();
                    instance = null;
                } else {
                    // A fresh collection is built for each array, so JSON [] yields an empty
                    // collection while JSON null yields null.
                    instance = (Collection) ((ObjectConstructor)holder).construct();
                    jsonReader.beginArray();

                    while (jsonReader.hasNext()) {
                        instance.add(((ValueAdapter)target).read(jsonReader));
                    }

                    jsonReader.endArray();
                }

                return instance;
        }
    }

    @Override
    public final void write(final JsonWriter jsonWriter, final Object value) {
        switch (kind) {
            default:
                ((ReflectiveHolder)holder).adapter.write(jsonWriter, value);
                break;
            case 0:
                Collection collection = (Collection) value;
                if (collection == null) {
                    jsonWriter.nullValue();
                } else {

                    jsonWriter.beginArray();

                    for (final Object element : collection) {
                        ((ValueAdapter)target).write(jsonWriter, element);
                    }

                    jsonWriter.endArray();
                }
                break;
        }

    }



}

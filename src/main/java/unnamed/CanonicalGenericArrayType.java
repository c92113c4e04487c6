/*
 * Array type over a generic component type, kept in canonical form through GsonTypes. Equality
 * with any GenericArrayType is left to GsonTypes.typesEqual, the hash comes from the component
 * alone, and the text form is the component's name followed by [].
 */
package unnamed;

import java.io.Serializable;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.Objects;

public final class CanonicalGenericArrayType implements GenericArrayType, Serializable {
    public final Type componentType;

    public CanonicalGenericArrayType(Type componentType) {
        // A null component fails here with a NullPointerException.
        Objects.requireNonNull(componentType);
        this.componentType = GsonTypes.canonicalize(componentType);
    }

    @Override
    public Type getGenericComponentType() {
        return componentType;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GenericArrayType
                && GsonTypes.typesEqual(this, (GenericArrayType) o);
    }

    @Override
    public int hashCode() {
        return componentType.hashCode();
    }

    @Override
    public String toString() {
        return GsonTypes.typeToString(componentType) + "[]";
    }
}

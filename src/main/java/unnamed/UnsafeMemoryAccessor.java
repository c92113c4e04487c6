/*
 * Thin wrapper over sun.misc.Unsafe for reading and writing int and long values at raw offsets,
 * plus two capability probes. hasRequiredUnsafeMethods checks by reflection that the Unsafe
 * instance has the offset, array scale and object get/put methods. hasDirectAddressField checks
 * for objectFieldOffset and getLong and for a long-typed address field on java.nio.Buffer. Both
 * probes return false when unsafe is null and log a warning when a method lookup throws; the
 * accessors need unsafe to be set before use.
 */
package unnamed;

import java.lang.reflect.Field;
import java.nio.Buffer;
import java.util.logging.Level;
import java.util.logging.Logger;

import sun.misc.Unsafe;

public abstract class UnsafeMemoryAccessor {
    /**
     * Nothing in this class assigns it; while it is null both probes return false and the
     * accessors throw NullPointerException.
     */
    public Unsafe unsafe;

    /**
     * Argument order differs among the accessors: putInt, getInt and getLong take the offset
     * first, putLong takes the target first, and all pass target then offset to Unsafe.
     */
    public final void putInt(long offset, Object target, int value) {
        this.unsafe.putInt(target, offset, value);
    }

    public final void putLong(Object target, long offset, long value) {
        this.unsafe.putLong(target, offset, value);
    }

    public final boolean hasRequiredUnsafeMethods() {
        if (this.unsafe == null) {
            return false;
        }
        try {
            Class<?> clazz = this.unsafe.getClass();
            // getMethod throws NoSuchMethodException at the first missing signature, which lands
            // in the catch and yields false; Long.TYPE is the primitive long that Unsafe takes as
            // its offset.
            clazz.getMethod("objectFieldOffset", Field.class);
            clazz.getMethod("arrayBaseOffset", Class.class);
            clazz.getMethod("arrayIndexScale", Class.class);
            Class<Long> cls = Long.TYPE;
            clazz.getMethod("getInt", Object.class, cls);
            clazz.getMethod("putInt", Object.class, cls, Integer.TYPE);
            clazz.getMethod("getLong", Object.class, cls);
            clazz.getMethod("putLong", Object.class, cls, cls);
            clazz.getMethod("getObject", Object.class, cls);
            clazz.getMethod("putObject", Object.class, cls, Object.class);
            // Reached only when all nine lookups succeed.
            return true;
        } catch (Throwable throwable) {
            // reading the field makes sure UnsafeAccess is initialized
            Unsafe unsafeInit = UnsafeAccess.UNSAFE;
            // Catches any Throwable, including SecurityException, and logs it at WARNING under
            // UnsafeAccess's logger before returning false.
            Logger.getLogger(UnsafeAccess.class.getName()).logp(Level.WARNING, "com.google.protobuf.UnsafeUtil", "logMissingMethod", "platform method missing - proto runtime falling back to safer methods: " + throwable);
            return false;
        }
    }

    public final boolean hasDirectAddressField() {
        if (this.unsafe == null) {
            return false;
        }
        Field field;
        try {
            Class<?> clazz = this.unsafe.getClass();
            clazz.getMethod("objectFieldOffset", Field.class);
            clazz.getMethod("getLong", Object.class, Long.TYPE);
            // reading the field makes sure UnsafeAccess is initialized
            Unsafe unsafeInit = UnsafeAccess.UNSAFE;
            field = null;
            Field declaredField;
            try {
                // effectiveDirectAddress is tried first; a failed lookup is swallowed and address
                // is tried next.
                declaredField = Buffer.class.getDeclaredField("effectiveDirectAddress");
            } catch (Throwable ignored) {
                declaredField = null;
            }
            if (declaredField != null) {
                field = declaredField;
            } else {
                Field addressField;
                try {
                    addressField = Buffer.class.getDeclaredField("address");
                } catch (Throwable ignored) {
                    addressField = null;
                }
                // address counts only if its type is primitive long; an int-typed address field
                // leaves field null, so the method returns false.
                if (addressField != null && addressField.getType() == Long.TYPE) {
                    field = addressField;
                }
            }
        } catch (Throwable throwable) {
            // reading the field makes sure UnsafeAccess is initialized
            Unsafe unsafeInit = UnsafeAccess.UNSAFE;
            Logger.getLogger(UnsafeAccess.class.getName()).logp(Level.WARNING, "com.google.protobuf.UnsafeUtil", "logMissingMethod", "platform method missing - proto runtime falling back to safer methods: " + throwable);
            return false;
        }
        // True only when one of the two fields was found; the field itself is not kept.
        return field != null;
    }

    public final int getInt(long offset, Object target) {
        return this.unsafe.getInt(target, offset);
    }

    public final long getLong(long offset, Object target) {
        return this.unsafe.getLong(target, offset);
    }
}

// Stand-in for androidx core's ObjectsCompat.equals (Kotlin Intrinsics.areEqual): null-safe equality.
package unnamed;

public final class ObjectUtils {
    private ObjectUtils() {
    }

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}

// Stand-in for kotlin.jvm.internal.DefaultConstructorMarker: marks the synthetic constructors of Kotlin companion objects; never instantiated.
package unnamed;

public final class DefaultConstructorMarker {

    private DefaultConstructorMarker() {
    }
}

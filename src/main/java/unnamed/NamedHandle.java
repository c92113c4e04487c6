/*
 * Pairs a name with a HandleValue, both fixed at construction.
 */
package unnamed;

public final class NamedHandle {

    public final HandleValue value;
    public final String name;

    public NamedHandle(String name, HandleValue value) {
        this.name = name;
        this.value = value;
    }

}

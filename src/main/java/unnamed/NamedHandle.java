package unnamed;

/**
 * Pairs a name with a value; neither is checked for null.
 */
public final class NamedHandle {

    public final HandleValue value;
    public final String name;

    public NamedHandle(String str, HandleValue handleValue) {
        this.name = str;
        this.value = handleValue;
    }

}

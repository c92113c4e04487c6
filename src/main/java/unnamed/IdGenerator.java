package unnamed;

/** Identifiers of new packs: the creation time in milliseconds, strictly increasing within a run. */
public final class IdGenerator {
    private static long last;

    private IdGenerator() {
    }

    public static synchronized String generate() {
        long now = System.currentTimeMillis();
        last = now > last ? now : last + 1;
        return Long.toString(last);
    }
}

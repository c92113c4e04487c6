/*
 * Abstract base holding two ints, type and flags, plus abstract hooks for attach, detach, start,
 * stop, pause, reset and state creation. Static helpers read packed ints: getType takes the top
 * byte, and fourCcToString turns four bytes into characters. toString prints flags as a
 * four-character code only when type is 1.
 */
package unnamed;

public abstract class PackedIntFormat {
    public abstract void onAttach(HostContext context);

    public abstract void onDetach(HostContext context);

    public abstract void onStart(HostContext context);

    public abstract void onStop(HostContext context);

    public abstract void onReset();

    public abstract FormatState createState(HostContext context);

    public abstract void onPause(HostContext context);

    public PackedIntFormat(int flags, int type) {
        this.type = type;
        this.flags = flags;
    }

    public PackedIntFormat() {
        // flags keeps its default of 0 here.
        type = 2;
    }

    public int type;
    public int flags;

    public static int getType(int flags) {
        // Shifting then masking gives the top byte as 0 to 255 even for negative ints, e.g.
        // 0x41000000 gives 65.
        return (flags >> 24) & 255;
    }

    public static String fourCcToString(int fourCc) {
        StringBuilder sb = new StringBuilder();
        // Most significant byte first, e.g. 0x41424344 gives "ABCD".
        sb.append((char) ((fourCc >> 24) & 255));
        sb.append((char) ((fourCc >> 16) & 255));
        sb.append((char) ((fourCc >> 8) & 255));
        sb.append((char) ((fourCc) & 255));
        return sb.toString();
    }

    public final boolean hasFlag(int flag) {
        return (flags & flag) == flag;
    }

    @Override
    public String toString() {
        switch (type) {
            case 1:
                return fourCcToString(flags);
        }
        return super.toString();
    }

    public PackedIntFormat(int fourCc) {
        // Stores fourCc as flags with type 3, so toString does not print it as a code.
        this(fourCc, 3);
    }
}

// Stand-in for the Room runtime (SupportSQLiteStatement): a compiled platform statement that reports the table it writes.
package unnamed;

import android.database.sqlite.SQLiteStatement;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StatementHandle {
    private static final Pattern WRITTEN_TABLE = Pattern.compile(
            "^\\s*(?:INSERT(?:\\s+OR\\s+\\w+)?\\s+INTO|REPLACE\\s+INTO|DELETE\\s+FROM|UPDATE(?:\\s+OR\\s+\\w+)?)\\s+[`\"]?(\\w+)",
            Pattern.CASE_INSENSITIVE);

    public final RoomDatabase db;
    public final SQLiteStatement statement;
    public final String table;

    public StatementHandle(RoomDatabase db, SQLiteStatement statement, String sql) {
        this.db = db;
        this.statement = statement;
        Matcher matcher = WRITTEN_TABLE.matcher(sql);
        this.table = matcher.find() ? matcher.group(1) : null;
    }

    public void bindString(int index, String value) {
        statement.bindString(index, value);
    }

    public void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    public void bindNull(int index) {
        statement.bindNull(index);
    }

    public void clearBindings() {
        statement.clearBindings();
    }

    public int executeUpdateDelete() {
        int count = statement.executeUpdateDelete();
        written();
        return count;
    }

    public long executeInsert() {
        long rowId = statement.executeInsert();
        written();
        return rowId;
    }

    /**
     * Room learns of writes through triggers on a tracking table, not from the statement; this
     * stub takes the table from the SQL text instead.
     */
    private void written() {
        db.invalidationTracker.markChanged(table);
        if (!db.inTransaction()) {
            db.invalidationTracker.refresh();
        }
    }
}

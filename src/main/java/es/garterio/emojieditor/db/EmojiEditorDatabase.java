/*
 * Declares the app database as an abstract class with one accessor per DAO, and keeps one shared
 * instance in a static field. getInstance builds it on the first call, and every later call
 * returns that same object.
 */
package es.garterio.emojieditor.db;

import android.content.Context;

import unnamed.ClipartDao;
import unnamed.FontDao;
import unnamed.PackDao;
import unnamed.RoomDatabase;
import unnamed.TemplateDao;

public abstract class EmojiEditorDatabase extends RoomDatabase {
    public static EmojiEditorDatabase instance;

    /** The one database of the app, opened on first use from the file emojieditor.db. */
    public static EmojiEditorDatabase getInstance(Context context) {
        // Locking on the class object makes the null check and the build one step, so two threads
        // calling at once cannot each build a database.
        synchronized (EmojiEditorDatabase.class) {
            if (instance == null) {
                instance = (EmojiEditorDatabase) RoomDatabase.build(context, EmojiEditorDatabase.class, "emojieditor.db");
            }
            return instance;
        }
    }

    public abstract PackDao packDao();
    public abstract FontDao fontDao();
    public abstract ClipartDao clipartDao();
    public abstract TemplateDao templateDao();
}

package es.garterio.emojieditor.db;

import unnamed.ClipartDao;
import unnamed.FontDao;
import unnamed.PackDao;
import unnamed.RoomDatabaseBase;
import unnamed.TemplateDao;

/**
 * Each abstract accessor returns a DAO bound to this database, and the subclass below builds each
 * one lazily.
 */
public abstract class EmojiEditorDatabase extends RoomDatabaseBase {
    public static EmojiEditorDatabase instance;
    public abstract PackDao packDao();
    public abstract FontDao fontDao();
    public abstract ClipartDao clipartDao();
    public abstract TemplateDao templateDao();
}

/*
 * Concrete database class: it builds the SQLite open helper, tracks changes over the four tables,
 * declares no migrations or converters, and creates each DAO lazily. Each DAO accessor uses
 * double-checked locking on a volatile field. After the first call every caller of, say, packDao()
 * gets the same PackDao built with this database, and no lock is taken on that fast path.
 */
package es.garterio.emojieditor.db;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.ClipartDao;
import unnamed.DatabaseConfig;
import unnamed.EmojiEditorOpenDelegate;
import unnamed.FontDao;
import unnamed.NullChecks;
import unnamed.OpenHelperCallback;
import unnamed.OpenHelperConfiguration;
import unnamed.PackDao;
import unnamed.SqliteOpenHelper;
import unnamed.TableInvalidationTracker;
import unnamed.TemplateDao;

public final class EmojiEditorDatabase_Impl extends EmojiEditorDatabase {
   /**
    * Volatile, so a DAO written inside the synchronized block is seen fully built by threads that
    * read the field on the unlocked fast path.
    */
   public volatile PackDao packDao;
   public volatile FontDao fontDao;
   public volatile ClipartDao clipartDao;
   public volatile TemplateDao templateDao;

   /**
    * The open callback carries this database, its delegate and two fixed hash strings. The
    * configuration passes the configured file name with both boolean options false before the
    * configured factory creates the helper.
    */
   @Override
   public final SqliteOpenHelper createOpenHelper(DatabaseConfig config) {
      OpenHelperCallback _openCallback = new OpenHelperCallback(config, new EmojiEditorOpenDelegate(this, 1, 1), "0fe2459e2a8d36f096eccad2d05fa7bd", "e1800b488a592969ebd622c06be81532");
      Context _context = config.context;
      NullChecks.checkNotNull(_context, "context");
      OpenHelperConfiguration _sqliteConfig = new OpenHelperConfiguration(_context, config.name, _openCallback, false, false);
      return config.openHelperFactory.create(_sqliteConfig);
   }

   /**
    * Tracks changes to the packs, fonts, cliparts and templates tables; both maps are empty, so no
    * shadow tables or views are mapped onto them.
    */
   @Override
   public final TableInvalidationTracker createInvalidationTracker() {
      HashMap _shadowTablesMap = new HashMap(0);
      HashMap _viewTables = new HashMap(0);
      return new TableInvalidationTracker(this, _shadowTablesMap, _viewTables, "packs", "fonts", "cliparts", "templates");
   }

   /**
    * No automatic migrations are declared, so the specs argument is ignored and an empty list is
    * returned.
    */
   @Override
   public final List getAutoMigrations(LinkedHashMap autoMigrationSpecs) {
      return new ArrayList();
   }

   @Override
   public final Set getRequiredAutoMigrationSpecs() {
      return new HashSet();
   }

   /**
    * Each DAO class maps to an empty list, so none of them asks for a type converter instance.
    */
   @Override
   public final Map getRequiredTypeConverters() {
      HashMap _typeConvertersMap = new HashMap();
      _typeConvertersMap.put(PackDao.class, Collections.emptyList());
      _typeConvertersMap.put(FontDao.class, Collections.emptyList());
      _typeConvertersMap.put(ClipartDao.class, Collections.emptyList());
      _typeConvertersMap.put(TemplateDao.class, Collections.emptyList());
      return _typeConvertersMap;
   }

   /**
    * The first check returns an existing DAO without locking. Otherwise the field is checked again
    * under the lock, because another thread may have created it between the first check and taking
    * the lock.
    */
   @Override
   public final PackDao packDao() {
      if (this.packDao != null) {
         return this.packDao;
      } else {
         PackDao dao;
         synchronized(this) {
            if (this.packDao == null) {
               this.packDao = new PackDao(this);
            }

            // Reading into a local inside the lock returns whatever instance is stored, whichever
            // thread created it.
            dao = this.packDao;
         }

         return dao;
      }
   }

   /**
    * Same double-checked pattern as packDao, for the FontDao.
    */
   @Override
   public final FontDao fontDao() {
      if (this.fontDao != null) {
         return this.fontDao;
      } else {
         FontDao dao;
         synchronized(this) {
            if (this.fontDao == null) {
               this.fontDao = new FontDao(this);
            }

            dao = this.fontDao;
         }

         return dao;
      }
   }

   /**
    * Same double-checked pattern as packDao, for the ClipartDao.
    */
   @Override
   public final ClipartDao clipartDao() {
      if (this.clipartDao != null) {
         return this.clipartDao;
      } else {
         ClipartDao dao;
         synchronized(this) {
            if (this.clipartDao == null) {
               this.clipartDao = new ClipartDao(this);
            }

            dao = this.clipartDao;
         }

         return dao;
      }
   }

   /**
    * Same double-checked pattern as packDao, for the TemplateDao.
    */
   @Override
   public final TemplateDao templateDao() {
      if (this.templateDao != null) {
         return this.templateDao;
      } else {
         TemplateDao dao;
         synchronized(this) {
            if (this.templateDao == null) {
               this.templateDao = new TemplateDao(this);
            }

            dao = this.templateDao;
         }

         return dao;
      }
   }
}

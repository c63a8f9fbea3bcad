/*
 * Builds and checks the SQLite schema behind SynomexDatabase through Room. createOpenHelper wires
 * a RoomOpenHelper delegate that creates the five tables (faq, contract, contractResponse,
 * sentFax, blogEntry), verifies their layout after migrations, and runs registered callbacks on
 * create and open. The same five table names also feed the InvalidationTracker and clearAllTables,
 * so adding or renaming a table means editing every one of these lists together. The DAO is built
 * lazily, once per database instance, and shared across threads.
 */
package de.synomex.kuendigungsmaschine.data.localStorage;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SynomexDatabase_Impl extends SynomexDatabase {
  // Volatile so the unsynchronized read in synomexDao sees a fully constructed DAO published by
  // another thread.
  private volatile SynomexDAO _synomexDAO;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 6 is the schema version this helper opens at. The two hash strings passed at the end
    // are identity hashes that RoomOpenHelper checks against the value stored in
    // room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS lets each statement run on a file that already holds the table. faq and
        // blogEntry declare an INTEGER primary key without NOT NULL, unlike the other three
        // tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `faq` (`id` INTEGER, `position` INTEGER, `title` TEXT, `content` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Column names, types and NOT NULL flags here must stay in step with the TableInfo built
        // for contract in validateMigration, which lists the same 25 columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `contract` (`id` INTEGER NOT NULL, `name` TEXT, `source` TEXT, `isHighlighted` INTEGER NOT NULL, `reminderMode` TEXT, `userAuthentication` TEXT, `appData` TEXT, `deliverable` TEXT, `reminderInterval` TEXT, `customReminderDate` TEXT, `customReminderDateFormatted` TEXT, `cancelledAt` TEXT, `periodDuration` TEXT, `termOfNotice` TEXT, `startAt` TEXT, `nextReminderDate` TEXT, `deadline` TEXT, `addressId` INTEGER, `address` TEXT, `provider` TEXT, `userAddressId` INTEGER, `notes` TEXT, `contractData` TEXT, `fee` TEXT, `savingsPotential` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `contractResponse` (`id` INTEGER NOT NULL, `header` TEXT, `hash` TEXT, `popup` TEXT, `contractList` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sentFax` (`id` INTEGER NOT NULL, `identifier` TEXT, `status` TEXT, `providerName` TEXT, `createdAt` TEXT, `sentAt` TEXT, `email` TEXT, `contractId` TEXT, `pdf` TEXT, `receipt` TEXT, `type` TEXT, `attempts` TEXT, `statusDetails` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `blogEntry` (`id` INTEGER, `publishedAt` TEXT, `title` TEXT, `authorName` TEXT, `imageUrl` TEXT, `imageUrlLarge` TEXT, `imageDescription` TEXT, `content` TEXT, PRIMARY KEY(`id`))");
        // room_master_table holds a single row. Reusing the same id with INSERT OR REPLACE on the
        // next line overwrites that row instead of adding another.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"91f80c1a3cdaa9f8a24b4b29cdecfbc0\")");
      }

      // Drops only the five data tables. room_master_table is left in place, and its row is
      // overwritten the next time createAllTables runs.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `faq`");
        _db.execSQL("DROP TABLE IF EXISTS `contract`");
        _db.execSQL("DROP TABLE IF EXISTS `contractResponse`");
        _db.execSQL("DROP TABLE IF EXISTS `sentFax`");
        _db.execSQL("DROP TABLE IF EXISTS `blogEntry`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // The null check guards the loop when no callback list is present. Callbacks run in list
        // order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the opened handle on the database object first, so the tracker setup and the
        // callbacks that follow see it already assigned.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // For each of the five tables, builds the expected TableInfo, reads the actual one from the
      // file with TableInfo.read, and throws IllegalStateException with both descriptions on a
      // mismatch. A bad migration therefore fails at open time rather than on a later query.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsFaq = new HashMap<String, TableInfo.Column>(4);
        // Column arguments are name, SQL type, notNull flag and primary-key position: 1 marks the
        // first (here only) key column, and 0 a non-key column. For faq.id notNull is false
        // because the CREATE statement omits NOT NULL.
        _columnsFaq.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsFaq.put("position", new TableInfo.Column("position", "INTEGER", false, 0));
        _columnsFaq.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsFaq.put("content", new TableInfo.Column("content", "TEXT", true, 0));
        // Empty foreign-key and index sets mean the expected table has no foreign keys or indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysFaq = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFaq = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFaq = new TableInfo("faq", _columnsFaq, _foreignKeysFaq, _indicesFaq);
        final TableInfo _existingFaq = TableInfo.read(_db, "faq");
        // Checking stops at the first differing table, so later tables are not examined once one
        // fails.
        if (! _infoFaq.equals(_existingFaq)) {
          throw new IllegalStateException("Migration didn't properly handle faq(de.synomex.kuendigungsmaschine.data.models.Faq).\n"
                  + " Expected:\n" + _infoFaq + "\n"
                  + " Found:\n" + _existingFaq);
        }
        final HashMap<String, TableInfo.Column> _columnsContract = new HashMap<String, TableInfo.Column>(25);
        _columnsContract.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsContract.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsContract.put("source", new TableInfo.Column("source", "TEXT", false, 0));
        // isHighlighted is the only non-key contract column with notNull true, matching its NOT
        // NULL in createAllTables.
        _columnsContract.put("isHighlighted", new TableInfo.Column("isHighlighted", "INTEGER", true, 0));
        _columnsContract.put("reminderMode", new TableInfo.Column("reminderMode", "TEXT", false, 0));
        _columnsContract.put("userAuthentication", new TableInfo.Column("userAuthentication", "TEXT", false, 0));
        _columnsContract.put("appData", new TableInfo.Column("appData", "TEXT", false, 0));
        _columnsContract.put("deliverable", new TableInfo.Column("deliverable", "TEXT", false, 0));
        _columnsContract.put("reminderInterval", new TableInfo.Column("reminderInterval", "TEXT", false, 0));
        _columnsContract.put("customReminderDate", new TableInfo.Column("customReminderDate", "TEXT", false, 0));
        _columnsContract.put("customReminderDateFormatted", new TableInfo.Column("customReminderDateFormatted", "TEXT", false, 0));
        _columnsContract.put("cancelledAt", new TableInfo.Column("cancelledAt", "TEXT", false, 0));
        _columnsContract.put("periodDuration", new TableInfo.Column("periodDuration", "TEXT", false, 0));
        _columnsContract.put("termOfNotice", new TableInfo.Column("termOfNotice", "TEXT", false, 0));
        _columnsContract.put("startAt", new TableInfo.Column("startAt", "TEXT", false, 0));
        _columnsContract.put("nextReminderDate", new TableInfo.Column("nextReminderDate", "TEXT", false, 0));
        _columnsContract.put("deadline", new TableInfo.Column("deadline", "TEXT", false, 0));
        _columnsContract.put("addressId", new TableInfo.Column("addressId", "INTEGER", false, 0));
        _columnsContract.put("address", new TableInfo.Column("address", "TEXT", false, 0));
        _columnsContract.put("provider", new TableInfo.Column("provider", "TEXT", false, 0));
        _columnsContract.put("userAddressId", new TableInfo.Column("userAddressId", "INTEGER", false, 0));
        _columnsContract.put("notes", new TableInfo.Column("notes", "TEXT", false, 0));
        _columnsContract.put("contractData", new TableInfo.Column("contractData", "TEXT", false, 0));
        _columnsContract.put("fee", new TableInfo.Column("fee", "TEXT", false, 0));
        _columnsContract.put("savingsPotential", new TableInfo.Column("savingsPotential", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContract = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContract = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContract = new TableInfo("contract", _columnsContract, _foreignKeysContract, _indicesContract);
        final TableInfo _existingContract = TableInfo.read(_db, "contract");
        if (! _infoContract.equals(_existingContract)) {
          throw new IllegalStateException("Migration didn't properly handle contract(de.synomex.kuendigungsmaschine.data.models.Contract).\n"
                  + " Expected:\n" + _infoContract + "\n"
                  + " Found:\n" + _existingContract);
        }
        final HashMap<String, TableInfo.Column> _columnsContractResponse = new HashMap<String, TableInfo.Column>(5);
        _columnsContractResponse.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsContractResponse.put("header", new TableInfo.Column("header", "TEXT", false, 0));
        _columnsContractResponse.put("hash", new TableInfo.Column("hash", "TEXT", false, 0));
        _columnsContractResponse.put("popup", new TableInfo.Column("popup", "TEXT", false, 0));
        // contractList is declared NOT NULL in the table, so it is the one non-key column here
        // with notNull true.
        _columnsContractResponse.put("contractList", new TableInfo.Column("contractList", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContractResponse = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContractResponse = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContractResponse = new TableInfo("contractResponse", _columnsContractResponse, _foreignKeysContractResponse, _indicesContractResponse);
        final TableInfo _existingContractResponse = TableInfo.read(_db, "contractResponse");
        if (! _infoContractResponse.equals(_existingContractResponse)) {
          throw new IllegalStateException("Migration didn't properly handle contractResponse(de.synomex.kuendigungsmaschine.data.models.ContractsResponse).\n"
                  + " Expected:\n" + _infoContractResponse + "\n"
                  + " Found:\n" + _existingContractResponse);
        }
        final HashMap<String, TableInfo.Column> _columnsSentFax = new HashMap<String, TableInfo.Column>(13);
        _columnsSentFax.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsSentFax.put("identifier", new TableInfo.Column("identifier", "TEXT", false, 0));
        _columnsSentFax.put("status", new TableInfo.Column("status", "TEXT", false, 0));
        _columnsSentFax.put("providerName", new TableInfo.Column("providerName", "TEXT", false, 0));
        _columnsSentFax.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0));
        _columnsSentFax.put("sentAt", new TableInfo.Column("sentAt", "TEXT", false, 0));
        _columnsSentFax.put("email", new TableInfo.Column("email", "TEXT", false, 0));
        _columnsSentFax.put("contractId", new TableInfo.Column("contractId", "TEXT", false, 0));
        _columnsSentFax.put("pdf", new TableInfo.Column("pdf", "TEXT", false, 0));
        _columnsSentFax.put("receipt", new TableInfo.Column("receipt", "TEXT", false, 0));
        _columnsSentFax.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsSentFax.put("attempts", new TableInfo.Column("attempts", "TEXT", false, 0));
        _columnsSentFax.put("statusDetails", new TableInfo.Column("statusDetails", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSentFax = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSentFax = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSentFax = new TableInfo("sentFax", _columnsSentFax, _foreignKeysSentFax, _indicesSentFax);
        final TableInfo _existingSentFax = TableInfo.read(_db, "sentFax");
        if (! _infoSentFax.equals(_existingSentFax)) {
          throw new IllegalStateException("Migration didn't properly handle sentFax(de.synomex.kuendigungsmaschine.data.models.SentFax).\n"
                  + " Expected:\n" + _infoSentFax + "\n"
                  + " Found:\n" + _existingSentFax);
        }
        final HashMap<String, TableInfo.Column> _columnsBlogEntry = new HashMap<String, TableInfo.Column>(8);
        // As with faq, blogEntry.id is a key column without NOT NULL, so notNull is false while
        // the key position stays 1.
        _columnsBlogEntry.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsBlogEntry.put("publishedAt", new TableInfo.Column("publishedAt", "TEXT", false, 0));
        _columnsBlogEntry.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsBlogEntry.put("authorName", new TableInfo.Column("authorName", "TEXT", false, 0));
        _columnsBlogEntry.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0));
        _columnsBlogEntry.put("imageUrlLarge", new TableInfo.Column("imageUrlLarge", "TEXT", false, 0));
        _columnsBlogEntry.put("imageDescription", new TableInfo.Column("imageDescription", "TEXT", false, 0));
        _columnsBlogEntry.put("content", new TableInfo.Column("content", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBlogEntry = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBlogEntry = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBlogEntry = new TableInfo("blogEntry", _columnsBlogEntry, _foreignKeysBlogEntry, _indicesBlogEntry);
        final TableInfo _existingBlogEntry = TableInfo.read(_db, "blogEntry");
        if (! _infoBlogEntry.equals(_existingBlogEntry)) {
          throw new IllegalStateException("Migration didn't properly handle blogEntry(de.synomex.kuendigungsmaschine.data.models.BlogEntry).\n"
                  + " Expected:\n" + _infoBlogEntry + "\n"
                  + " Found:\n" + _existingBlogEntry);
        }
      }
    }, "91f80c1a3cdaa9f8a24b4b29cdecfbc0", "795859a47a6cc849809478111dbd30c1");
    // Wraps the callback in a configuration that uses the context and file name from Room's
    // DatabaseConfiguration. The factory carried by that configuration then creates the actual
    // helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only writes to these five tables are reported to the tracker's observers.
    return new InvalidationTracker(this, "faq","contract","contractResponse","sentFax","blogEntry");
  }

  // Empties all five tables inside one transaction, so either every DELETE lands or none does. It
  // then reclaims file space outside that transaction.
  @Override
  public void clearAllTables() {
    // Rejects calls from the main thread unless main-thread queries were allowed in the
    // configuration.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `faq`");
      _db.execSQL("DELETE FROM `contract`");
      _db.execSQL("DELETE FROM `contractResponse`");
      _db.execSQL("DELETE FROM `sentFax`");
      _db.execSQL("DELETE FROM `blogEntry`");
      // Success is marked as the last step of the try, so a failing DELETE skips it, and
      // endTransaction then rolls every delete back.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A FULL checkpoint copies write-ahead-log pages into the main file. The returned cursor is
      // closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when this call sits within an
      // outer transaction that is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Double-checked locking: the fast path returns the cached DAO without locking. The synchronized
  // block checks again, so two threads racing on first use still create only one SynomexDAO_Impl.
  @Override
  public SynomexDAO synomexDao() {
    if (_synomexDAO != null) {
      return _synomexDAO;
    } else {
      synchronized(this) {
        if(_synomexDAO == null) {
          _synomexDAO = new SynomexDAO_Impl(this);
        }
        return _synomexDAO;
      }
    }
  }
}

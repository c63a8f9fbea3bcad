/*
 * Caches FAQ entries, sent faxes, blog entries, contracts and a contract-list response in a Room
 * SQLite database, and reads them back. Each write fills an INSERT OR REPLACE or DELETE statement
 * with the entity's fields by position and runs it in its own transaction on the shared database
 * handle. On the way in, one shared TypeConverters instance turns nested objects, dates and lists
 * into text, and the same instance parses them on the way out. Each read returns an RxJava Single
 * that runs its query only when subscribed and maps cursor rows to model objects. A lookup of a
 * single row that finds nothing fails with EmptyResultSetException.
 */
package de.synomex.kuendigungsmaschine.data.localStorage;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import de.synomex.kuendigungsmaschine.data.models.BlogEntry;
import de.synomex.kuendigungsmaschine.data.models.Contract;
import de.synomex.kuendigungsmaschine.data.models.ContractsResponse;
import de.synomex.kuendigungsmaschine.data.models.Faq;
import de.synomex.kuendigungsmaschine.data.models.SentFax;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements SynomexDAO with one insertion adapter per entity table and one reusable delete
 * statement per table that gets cleared. The constructor creates all of them against the same
 * database, and every field is final, so they stay fixed for the life of the instance.
 */
public final class SynomexDAO_Impl implements SynomexDAO {
  /**
   * Database handle for every transaction and query in this class. The adapters and shared
   * statements below are bound to the same handle, so all reads and writes go to one database.
   */
  private final RoomDatabase __db;

  /**
   * Writes Faq rows. Its insert accepts either one entity or a collection, and for a collection it
   * binds and executes the same compiled statement once per item.
   */
  private final EntityInsertionAdapter __insertionAdapterOfFaq;

  /**
   * Writes SentFax rows. Dates, the attempts list and the status details are first turned into
   * text by the shared converters.
   */
  private final EntityInsertionAdapter __insertionAdapterOfSentFax;

  /**
   * The one converter instance shared by the SentFax, Contract and ContractsResponse adapters and
   * by the row mappers in the query methods. Text written by one of its toString methods is parsed
   * back by the matching to... method on this same instance.
   */
  private final TypeConverters __typeConverters = new TypeConverters();

  /**
   * Writes BlogEntry rows. No converters are needed, because every column is plain text or a
   * nullable integer.
   */
  private final EntityInsertionAdapter __insertionAdapterOfBlogEntry;

  /**
   * Writes Contract rows, the widest table here with 25 columns. Most nested objects and dates are
   * serialized through the shared converters.
   */
  private final EntityInsertionAdapter __insertionAdapterOfContract;

  /**
   * Writes the cached contract-list response. The whole contract list is stored as a single text
   * column.
   */
  private final EntityInsertionAdapter __insertionAdapterOfContractsResponse;

  /**
   * Reusable DELETE statement for the contract table. A caller takes it with acquire() and must
   * hand it back with release() after use, so the same compiled statement can be used again on the
   * next call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllContracts;

  /**
   * Reusable DELETE statement for the contractResponse table. It follows the same acquire and
   * release contract as the contract delete.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteContractsResponse;

  /**
   * Reusable DELETE statement for the sentFax table. It follows the same acquire and release
   * contract as the other delete statements.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllFaxes;

  /**
   * Builds every adapter and shared statement up front. None of them touches the database until an
   * insert or delete method below uses it, so building the DAO opens no transaction and runs no
   * SQL.
   */
  public SynomexDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFaq = new EntityInsertionAdapter<Faq>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR REPLACE, a new row that clashes with an existing row on the primary key
        // or a unique constraint makes SQLite delete the old row and write the new one. Inserting
        // freshly fetched FAQ items again therefore refreshes them instead of failing.
        return "INSERT OR REPLACE INTO `faq`(`id`,`position`,`title`,`content`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Faq value) {
        // Placeholders are numbered from 1 in the column order of the query above. A null field
        // must go through bindNull, because bindLong takes a primitive long and unboxing a null
        // Integer would throw NullPointerException.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getPosition() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getPosition());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          // Text columns follow the same pattern as the integers. A null title or content is
          // stored as SQL NULL and comes back as null when getAllFAQ reads the row.
          stmt.bindString(3, value.getTitle());
        }
        if (value.getContent() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getContent());
        }
      }
    };
    this.__insertionAdapterOfSentFax = new EntityInsertionAdapter<SentFax>(__db) {
      @Override
      public String createQuery() {
        // Thirteen columns and thirteen placeholders. The bind indices 1 to 13 below must follow
        // this column list exactly; otherwise values land in the wrong columns.
        return "INSERT OR REPLACE INTO `sentFax`(`id`,`identifier`,`status`,`providerName`,`createdAt`,`sentAt`,`email`,`contractId`,`pdf`,`receipt`,`type`,`attempts`,`statusDetails`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SentFax value) {
        // The id is bound without a null check, unlike the Faq and BlogEntry ids, so this path
        // expects the getter to always give a value.
        stmt.bindLong(1, value.getId());
        if (value.getIdentifier() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIdentifier());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStatus());
        }
        if (value.getProviderName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProviderName());
        }
        final String _tmp;
        // Dates are stored as the text the shared converter produces, and the read methods parse
        // them back with toDate. A null from the converter is stored as SQL NULL instead of text.
        _tmp = __typeConverters.toString(value.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __typeConverters.toString(value.getSentAt());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        if (value.getEmail() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEmail());
        }
        if (value.getContractId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getContractId());
        }
        if (value.getPdf() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPdf());
        }
        if (value.getReceipt() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getReceipt());
        }
        if (value.getType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getType());
        }
        final String _tmp_2;
        // The attempts collection is serialized to a single text column by toStringAttempts.
        // getSentFax parses it back with toFaxSendAttempts.
        _tmp_2 = __typeConverters.toStringAttempts(value.getAttempts());
        if (_tmp_2 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_2);
        }
        final String _tmp_3;
        // Status details go through another toString overload of the converter. They are read back
        // with toStatusDetails, so the two methods must stay in agreement on the text format.
        _tmp_3 = __typeConverters.toString(value.getStatusDetails());
        if (_tmp_3 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_3);
        }
      }
    };
    this.__insertionAdapterOfBlogEntry = new EntityInsertionAdapter<BlogEntry>(__db) {
      @Override
      public String createQuery() {
        // Eight columns. The bind indices 1 to 8 below follow this list in order, from id through
        // content.
        return "INSERT OR REPLACE INTO `blogEntry`(`id`,`publishedAt`,`title`,`authorName`,`imageUrl`,`imageUrlLarge`,`imageDescription`,`content`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BlogEntry value) {
        // The id is a nullable Integer here, so a missing id is bound as SQL NULL instead of being
        // unboxed.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getPublishedAt() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPublishedAt());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getAuthorName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAuthorName());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImageUrl());
        }
        if (value.getImageUrlLarge() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getImageUrlLarge());
        }
        if (value.getImageDescription() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImageDescription());
        }
        if (value.getContent() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getContent());
        }
      }
    };
    this.__insertionAdapterOfContract = new EntityInsertionAdapter<Contract>(__db) {
      @Override
      public String createQuery() {
        // Twenty-five columns. Every bind index from 1 to 25 below must follow this order, so a
        // column added or moved here must be moved in bind and in both contract readers as well.
        return "INSERT OR REPLACE INTO `contract`(`id`,`name`,`source`,`isHighlighted`,`reminderMode`,`userAuthentication`,`appData`,`deliverable`,`reminderInterval`,`customReminderDate`,`customReminderDateFormatted`,`cancelledAt`,`periodDuration`,`termOfNotice`,`startAt`,`nextReminderDate`,`deadline`,`addressId`,`address`,`provider`,`userAddressId`,`notes`,`contractData`,`fee`,`savingsPotential`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Contract value) {
        // The contract id is bound straight from the getter with no null check, just like the
        // SentFax and ContractsResponse ids.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getSource() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSource());
        }
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false. The
        // readers treat any non-zero value as true, so a stored 1 reads back as true and 0 as
        // false.
        _tmp = value.isHighlighted() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        if (value.getReminderMode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getReminderMode());
        }
        final String _tmp_1;
        // Nested objects are turned into text by toString overloads on the shared converter. Each
        // has a matching parser used by getContract and getAllContracts, here
        // toUserauthentication.
        _tmp_1 = __typeConverters.toString(value.getUserAuthentication());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        final String _tmp_2;
        // App data and deliverable are serialized the same way. They are read back with toAppdata
        // and toDeliverable respectively.
        _tmp_2 = __typeConverters.toString(value.getAppData());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = __typeConverters.toString(value.getDeliverable());
        if (_tmp_3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_3);
        }
        if (value.getReminderInterval() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getReminderInterval());
        }
        final String _tmp_4;
        // The custom reminder date is stored as converter text. The preformatted string in column
        // 11 is stored beside it as given, and the code does not derive one from the other.
        _tmp_4 = __typeConverters.toString(value.getCustomReminderDate());
        if (_tmp_4 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_4);
        }
        if (value.getCustomReminderDateFormatted() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCustomReminderDateFormatted());
        }
        final String _tmp_5;
        // Cancellation, start, next reminder and deadline dates all pass through the same date
        // overload of toString, and they are all parsed back with toDate.
        _tmp_5 = __typeConverters.toString(value.getCancelledAt());
        if (_tmp_5 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_5);
        }
        if (value.getPeriodDuration() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPeriodDuration());
        }
        if (value.getTermOfNotice() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTermOfNotice());
        }
        final String _tmp_6;
        _tmp_6 = __typeConverters.toString(value.getStartAt());
        if (_tmp_6 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_6);
        }
        final String _tmp_7;
        _tmp_7 = __typeConverters.toString(value.getNextReminderDate());
        if (_tmp_7 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_7);
        }
        final String _tmp_8;
        _tmp_8 = __typeConverters.toString(value.getDeadline());
        if (_tmp_8 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_8);
        }
        if (value.getAddressId() == null) {
          // Both address ids are nullable Integers stored as integer columns. The readers check
          // isNull, so a NULL comes back as null instead of 0.
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getAddressId());
        }
        final String _tmp_9;
        // Address and provider objects are embedded as text in the contract row rather than
        // referenced by key. They are rebuilt by toAddress and toProvider.
        _tmp_9 = __typeConverters.toString(value.getAddress());
        if (_tmp_9 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_9);
        }
        final String _tmp_10;
        _tmp_10 = __typeConverters.toString(value.getProvider());
        if (_tmp_10 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_10);
        }
        if (value.getUserAddressId() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getUserAddressId());
        }
        if (value.getNotes() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getNotes());
        }
        final String _tmp_11;
        // The contract data list has its own serializer, toStringContractData. It is parsed by
        // toContractDataList on read.
        _tmp_11 = __typeConverters.toStringContractData(value.getContractData());
        if (_tmp_11 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_11);
        }
        final String _tmp_12;
        // Fee and savings potential are serialized objects. They are read back with toFee and
        // toSavingsPotential.
        _tmp_12 = __typeConverters.toString(value.getFee());
        if (_tmp_12 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_12);
        }
        final String _tmp_13;
        _tmp_13 = __typeConverters.toString(value.getSavingsPotential());
        if (_tmp_13 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_13);
        }
      }
    };
    this.__insertionAdapterOfContractsResponse = new EntityInsertionAdapter<ContractsResponse>(__db) {
      @Override
      public String createQuery() {
        // Five columns. The contract list in column 5 is a serialized copy kept in this row and is
        // independent of the rows in the contract table.
        return "INSERT OR REPLACE INTO `contractResponse`(`id`,`header`,`hash`,`popup`,`contractList`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContractsResponse value) {
        // The id is bound without a null check. getLastContractResponse only ever reads the row
        // whose id is 0.
        stmt.bindLong(1, value.getId());
        final String _tmp;
        _tmp = __typeConverters.toString(value.getHeader());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getHash() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getHash());
        }
        if (value.getPopup() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPopup());
        }
        final String _tmp_1;
        // The whole list is written by toStringContracts into one text value. Deleting rows from
        // the contract table therefore leaves this stored copy unchanged.
        _tmp_1 = __typeConverters.toStringContracts(value.getContractList());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
      }
    };
    this.__preparedStmtOfDeleteAllContracts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This statement has no WHERE clause and no placeholders, so every contract row is
        // removed. Because nothing is bound, one compiled statement can be reused for every call.
        final String _query = "DELETE FROM contract";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteContractsResponse = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears every cached response row, including the one with id 0 that
        // getLastContractResponse reads.
        final String _query = "DELETE FROM contractResponse";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllFaxes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes all sent fax rows with no filter.
        final String _query = "DELETE FROM sentFax";
        return _query;
      }
    };
  }

  /**
   * Writes all given FAQ items in one transaction. If any row throws, setTransactionSuccessful is
   * skipped and endTransaction rolls back the rows already written, so the table gets either the
   * whole list or none of it.
   */
  @Override
  public void insertFAQ(List<Faq> faqs) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfFaq.insert(faqs);
      // Marking the transaction successful before endTransaction is what makes endTransaction
      // commit. Without it, the finally block would roll the writes back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Stores one fax in its own transaction. A row that clashes on a key is replaced rather than
   * rejected, because the adapter's query uses INSERT OR REPLACE.
   */
  @Override
  public void insertSentFax(SentFax sentFax) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfSentFax.insert(sentFax);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Single-entry version of the blog insert. The adapter binds and executes once inside a
   * dedicated transaction.
   */
  @Override
  public void insertBlogEntry(BlogEntry blogEntry) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfBlogEntry.insert(blogEntry);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Accepts a list of BlogEntry or of any subtype of it, written all-or-nothing in one transaction
   * like insertFAQ.
   */
  @Override
  public void insertBlogEntries(List<? extends BlogEntry> blogEntries) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfBlogEntry.insert(blogEntries);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts or replaces one contract. The transaction guarantees the write is either committed
   * whole or rolled back on an exception.
   */
  @Override
  public void insertContract(Contract contract) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfContract.insert(contract);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes every contract in the list atomically. A failure part-way through leaves the table as
   * it was before the call.
   */
  @Override
  public void insertContracts(List<Contract> contracts) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfContract.insert(contracts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Stores the response together with its serialized contract list. getLastContractResponse reads
   * only id 0, so a response saved with any other id is not returned there.
   */
  @Override
  public void insertContractResponse(ContractsResponse contractsResponse) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfContractsResponse.insert(contractsResponse);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Clears the contract table in a transaction. The statement is acquired before the transaction
   * begins and released after endTransaction in the finally block, so it goes back for reuse even
   * if the delete throws.
   */
  @Override
  public void deleteAllContracts() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllContracts.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed. The count is discarded, so callers
      // cannot tell an empty table from a cleared one.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllContracts.release(_stmt);
    }
  }

  /**
   * Removes all cached responses with the same acquire, transaction and release sequence as
   * deleteAllContracts.
   */
  @Override
  public void deleteContractsResponse() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteContractsResponse.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteContractsResponse.release(_stmt);
    }
  }

  /**
   * Removes every sent fax row. The shared statement is released in finally after the transaction
   * ends.
   */
  @Override
  public void deleteAllFaxes() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllFaxes.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllFaxes.release(_stmt);
    }
  }

  /**
   * Returns a Single that queries every faq row each time it is subscribed, and builds the list in
   * cursor order. The SQL has no ORDER BY, so the position column is read but not used for
   * sorting. An empty table gives an empty list rather than an error.
   */
  @Override
  public Single<List<Faq>> getAllFAQ() {
    final String _sql = "SELECT * FROM faq";
    // The query object comes from a shared pool and is sized for 0 arguments. It goes back to the
    // pool only in finalize below, not after each query, so it stays reserved while the callable
    // is reachable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // fromCallable puts off the database work until a subscription, and runs it on whatever
    // scheduler the subscriber uses. Any exception thrown from call becomes an onError signal.
    return Single.fromCallable(new Callable<List<Faq>>() {
      @Override
      public List<Faq> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name once per query rather than once per row.
          // getColumnIndexOrThrow throws IllegalArgumentException if the result has no column with
          // that name.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfPosition = _cursor.getColumnIndexOrThrow("position");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
          // getCount sizes the list up front, so adding one item per row never makes the array
          // grow.
          final List<Faq> _result = new ArrayList<Faq>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Faq _item;
            final Integer _tmpId;
            // isNull is checked first so that a NULL id becomes a null Integer instead of the 0
            // that getInt would give.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final Integer _tmpPosition;
            if (_cursor.isNull(_cursorIndexOfPosition)) {
              _tmpPosition = null;
            } else {
              _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            }
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            // Faq is built through its constructor rather than setters, so the arguments must stay
            // in the order of the constructor's parameters: id, position, title, content.
            _item = new Faq(_tmpId,_tmpPosition,_tmpTitle,_tmpContent);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed in finally, so a mapping exception such as a bad column still
          // releases it.
          _cursor.close();
        }
      }

      // Runs when the callable is garbage collected and returns the pooled query. When that
      // happens is decided by the garbage collector, not by the Single's completion.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits the contract with the given id, mapping each column back with the same converters used
   * by insertContract. A Single cannot emit null, so a missing row turns into an
   * EmptyResultSetException error.
   */
  @Override
  public Single<Contract> getContract(int id) {
    final String _sql = "SELECT * FROM contract WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once, when the Single is created. Every subscription reruns the query with
    // that same id.
    _statement.bindLong(_argIndex, id);
    return Single.fromCallable(new Callable<Contract>() {
      @Override
      public Contract call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
          final int _cursorIndexOfIsHighlighted = _cursor.getColumnIndexOrThrow("isHighlighted");
          final int _cursorIndexOfReminderMode = _cursor.getColumnIndexOrThrow("reminderMode");
          final int _cursorIndexOfUserAuthentication = _cursor.getColumnIndexOrThrow("userAuthentication");
          final int _cursorIndexOfAppData = _cursor.getColumnIndexOrThrow("appData");
          final int _cursorIndexOfDeliverable = _cursor.getColumnIndexOrThrow("deliverable");
          final int _cursorIndexOfReminderInterval = _cursor.getColumnIndexOrThrow("reminderInterval");
          final int _cursorIndexOfCustomReminderDate = _cursor.getColumnIndexOrThrow("customReminderDate");
          final int _cursorIndexOfCustomReminderDateFormatted = _cursor.getColumnIndexOrThrow("customReminderDateFormatted");
          final int _cursorIndexOfCancelledAt = _cursor.getColumnIndexOrThrow("cancelledAt");
          final int _cursorIndexOfPeriodDuration = _cursor.getColumnIndexOrThrow("periodDuration");
          final int _cursorIndexOfTermOfNotice = _cursor.getColumnIndexOrThrow("termOfNotice");
          final int _cursorIndexOfStartAt = _cursor.getColumnIndexOrThrow("startAt");
          final int _cursorIndexOfNextReminderDate = _cursor.getColumnIndexOrThrow("nextReminderDate");
          final int _cursorIndexOfDeadline = _cursor.getColumnIndexOrThrow("deadline");
          final int _cursorIndexOfAddressId = _cursor.getColumnIndexOrThrow("addressId");
          final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
          final int _cursorIndexOfProvider = _cursor.getColumnIndexOrThrow("provider");
          final int _cursorIndexOfUserAddressId = _cursor.getColumnIndexOrThrow("userAddressId");
          final int _cursorIndexOfNotes = _cursor.getColumnIndexOrThrow("notes");
          final int _cursorIndexOfContractData = _cursor.getColumnIndexOrThrow("contractData");
          final int _cursorIndexOfFee = _cursor.getColumnIndexOrThrow("fee");
          final int _cursorIndexOfSavingsPotential = _cursor.getColumnIndexOrThrow("savingsPotential");
          final Contract _result;
          // moveToFirst is false when no row matched. Only the first row is mapped, and any
          // further rows in the cursor are ignored.
          if(_cursor.moveToFirst()) {
            _result = new Contract();
            final int _tmpId;
            // The id is read with getInt and no isNull check, matching the insert path, which
            // always binds a value.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _result.setName(_tmpName);
            final String _tmpSource;
            _tmpSource = _cursor.getString(_cursorIndexOfSource);
            _result.setSource(_tmpSource);
            final boolean _tmpIsHighlighted;
            final int _tmp;
            // Any non-zero stored value becomes true. This is the reverse of the 1 or 0 written by
            // the adapter.
            _tmp = _cursor.getInt(_cursorIndexOfIsHighlighted);
            _tmpIsHighlighted = _tmp != 0;
            _result.setHighlighted(_tmpIsHighlighted);
            final String _tmpReminderMode;
            _tmpReminderMode = _cursor.getString(_cursorIndexOfReminderMode);
            _result.setReminderMode(_tmpReminderMode);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfUserAuthentication);
            // Each serialized column is read as text and handed to its parser: userAuthentication
            // to toUserauthentication, appData to toAppdata, deliverable to toDeliverable.
            _result.setUserAuthentication(__typeConverters.toUserauthentication(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfAppData);
            _result.setAppData(__typeConverters.toAppdata(_tmp_2));
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfDeliverable);
            _result.setDeliverable(__typeConverters.toDeliverable(_tmp_3));
            final String _tmpReminderInterval;
            _tmpReminderInterval = _cursor.getString(_cursorIndexOfReminderInterval);
            _result.setReminderInterval(_tmpReminderInterval);
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfCustomReminderDate);
            // All date columns are parsed by toDate, the counterpart of the toString overload used
            // when the row was written.
            _result.setCustomReminderDate(__typeConverters.toDate(_tmp_4));
            final String _tmpCustomReminderDateFormatted;
            _tmpCustomReminderDateFormatted = _cursor.getString(_cursorIndexOfCustomReminderDateFormatted);
            _result.setCustomReminderDateFormatted(_tmpCustomReminderDateFormatted);
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfCancelledAt);
            _result.setCancelledAt(__typeConverters.toDate(_tmp_5));
            final String _tmpPeriodDuration;
            _tmpPeriodDuration = _cursor.getString(_cursorIndexOfPeriodDuration);
            _result.setPeriodDuration(_tmpPeriodDuration);
            final String _tmpTermOfNotice;
            _tmpTermOfNotice = _cursor.getString(_cursorIndexOfTermOfNotice);
            _result.setTermOfNotice(_tmpTermOfNotice);
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfStartAt);
            _result.setStartAt(__typeConverters.toDate(_tmp_6));
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfNextReminderDate);
            _result.setNextReminderDate(__typeConverters.toDate(_tmp_7));
            final String _tmp_8;
            _tmp_8 = _cursor.getString(_cursorIndexOfDeadline);
            _result.setDeadline(__typeConverters.toDate(_tmp_8));
            final Integer _tmpAddressId;
            // The isNull check keeps an absent address id as null. getInt alone would turn it into
            // 0.
            if (_cursor.isNull(_cursorIndexOfAddressId)) {
              _tmpAddressId = null;
            } else {
              _tmpAddressId = _cursor.getInt(_cursorIndexOfAddressId);
            }
            _result.setAddressId(_tmpAddressId);
            final String _tmp_9;
            _tmp_9 = _cursor.getString(_cursorIndexOfAddress);
            _result.setAddress(__typeConverters.toAddress(_tmp_9));
            final String _tmp_10;
            _tmp_10 = _cursor.getString(_cursorIndexOfProvider);
            _result.setProvider(__typeConverters.toProvider(_tmp_10));
            final Integer _tmpUserAddressId;
            if (_cursor.isNull(_cursorIndexOfUserAddressId)) {
              _tmpUserAddressId = null;
            } else {
              _tmpUserAddressId = _cursor.getInt(_cursorIndexOfUserAddressId);
            }
            _result.setUserAddressId(_tmpUserAddressId);
            final String _tmpNotes;
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            _result.setNotes(_tmpNotes);
            final String _tmp_11;
            _tmp_11 = _cursor.getString(_cursorIndexOfContractData);
            // The nested list, fee and savings potential are rebuilt by their dedicated
            // converters.
            _result.setContractData(__typeConverters.toContractDataList(_tmp_11));
            final String _tmp_12;
            _tmp_12 = _cursor.getString(_cursorIndexOfFee);
            _result.setFee(__typeConverters.toFee(_tmp_12));
            final String _tmp_13;
            _tmp_13 = _cursor.getString(_cursorIndexOfSavingsPotential);
            _result.setSavingsPotential(__typeConverters.toSavingsPotential(_tmp_13));
          } else {
            _result = null;
          }
          // An empty result arrives here as null and becomes an EmptyResultSetException. Its
          // message includes the SQL text, and the subscriber receives it as onError.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits the blog entry with the given id. It fails with EmptyResultSetException when there is
   * none, and maps only the first row if the cursor returns several.
   */
  @Override
  public Single<BlogEntry> getBlogEntry(int id) {
    final String _sql = "SELECT * FROM blogEntry WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return Single.fromCallable(new Callable<BlogEntry>() {
      @Override
      public BlogEntry call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfPublishedAt = _cursor.getColumnIndexOrThrow("publishedAt");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfAuthorName = _cursor.getColumnIndexOrThrow("authorName");
          final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("imageUrl");
          final int _cursorIndexOfImageUrlLarge = _cursor.getColumnIndexOrThrow("imageUrlLarge");
          final int _cursorIndexOfImageDescription = _cursor.getColumnIndexOrThrow("imageDescription");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
          final BlogEntry _result;
          if(_cursor.moveToFirst()) {
            _result = new BlogEntry();
            final Integer _tmpId;
            // Unlike the contract and fax ids, the blog id is read as a nullable Integer, in line
            // with the null-aware bind in its adapter.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
            final String _tmpPublishedAt;
            _tmpPublishedAt = _cursor.getString(_cursorIndexOfPublishedAt);
            _result.setPublishedAt(_tmpPublishedAt);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _result.setTitle(_tmpTitle);
            final String _tmpAuthorName;
            _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
            _result.setAuthorName(_tmpAuthorName);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            _result.setImageUrl(_tmpImageUrl);
            final String _tmpImageUrlLarge;
            _tmpImageUrlLarge = _cursor.getString(_cursorIndexOfImageUrlLarge);
            _result.setImageUrlLarge(_tmpImageUrlLarge);
            final String _tmpImageDescription;
            _tmpImageDescription = _cursor.getString(_cursorIndexOfImageDescription);
            _result.setImageDescription(_tmpImageDescription);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            _result.setContent(_tmpContent);
          } else {
            _result = null;
          }
          if (_result == null) {
            // With no matching row the Single errors rather than completing empty, so callers need
            // an error handler for a missing id.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits every cached blog entry in whatever order SQLite returns them, since the query has no
   * ORDER BY. An empty table gives an empty list.
   */
  @Override
  public Single<List<BlogEntry>> getBlogEntries() {
    final String _sql = "SELECT * FROM blogEntry";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<List<BlogEntry>>() {
      @Override
      public List<BlogEntry> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfPublishedAt = _cursor.getColumnIndexOrThrow("publishedAt");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfAuthorName = _cursor.getColumnIndexOrThrow("authorName");
          final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("imageUrl");
          final int _cursorIndexOfImageUrlLarge = _cursor.getColumnIndexOrThrow("imageUrlLarge");
          final int _cursorIndexOfImageDescription = _cursor.getColumnIndexOrThrow("imageDescription");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
          // The list is sized from the row count. Each row is mapped with setters into a fresh
          // BlogEntry.
          final List<BlogEntry> _result = new ArrayList<BlogEntry>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BlogEntry _item;
            _item = new BlogEntry();
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpPublishedAt;
            _tmpPublishedAt = _cursor.getString(_cursorIndexOfPublishedAt);
            _item.setPublishedAt(_tmpPublishedAt);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpAuthorName;
            _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
            _item.setAuthorName(_tmpAuthorName);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            _item.setImageUrl(_tmpImageUrl);
            final String _tmpImageUrlLarge;
            _tmpImageUrlLarge = _cursor.getString(_cursorIndexOfImageUrlLarge);
            _item.setImageUrlLarge(_tmpImageUrlLarge);
            final String _tmpImageDescription;
            _tmpImageDescription = _cursor.getString(_cursorIndexOfImageDescription);
            _item.setImageDescription(_tmpImageDescription);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            _item.setContent(_tmpContent);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits all contract rows, each mapped the same way as in getContract. Zero rows give an empty
   * list instead of an EmptyResultSetException.
   */
  @Override
  public Single<List<Contract>> getAllContracts() {
    final String _sql = "SELECT * FROM contract";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<List<Contract>>() {
      @Override
      public List<Contract> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
          final int _cursorIndexOfIsHighlighted = _cursor.getColumnIndexOrThrow("isHighlighted");
          final int _cursorIndexOfReminderMode = _cursor.getColumnIndexOrThrow("reminderMode");
          final int _cursorIndexOfUserAuthentication = _cursor.getColumnIndexOrThrow("userAuthentication");
          final int _cursorIndexOfAppData = _cursor.getColumnIndexOrThrow("appData");
          final int _cursorIndexOfDeliverable = _cursor.getColumnIndexOrThrow("deliverable");
          final int _cursorIndexOfReminderInterval = _cursor.getColumnIndexOrThrow("reminderInterval");
          final int _cursorIndexOfCustomReminderDate = _cursor.getColumnIndexOrThrow("customReminderDate");
          final int _cursorIndexOfCustomReminderDateFormatted = _cursor.getColumnIndexOrThrow("customReminderDateFormatted");
          final int _cursorIndexOfCancelledAt = _cursor.getColumnIndexOrThrow("cancelledAt");
          final int _cursorIndexOfPeriodDuration = _cursor.getColumnIndexOrThrow("periodDuration");
          final int _cursorIndexOfTermOfNotice = _cursor.getColumnIndexOrThrow("termOfNotice");
          final int _cursorIndexOfStartAt = _cursor.getColumnIndexOrThrow("startAt");
          final int _cursorIndexOfNextReminderDate = _cursor.getColumnIndexOrThrow("nextReminderDate");
          final int _cursorIndexOfDeadline = _cursor.getColumnIndexOrThrow("deadline");
          final int _cursorIndexOfAddressId = _cursor.getColumnIndexOrThrow("addressId");
          final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
          final int _cursorIndexOfProvider = _cursor.getColumnIndexOrThrow("provider");
          final int _cursorIndexOfUserAddressId = _cursor.getColumnIndexOrThrow("userAddressId");
          final int _cursorIndexOfNotes = _cursor.getColumnIndexOrThrow("notes");
          final int _cursorIndexOfContractData = _cursor.getColumnIndexOrThrow("contractData");
          final int _cursorIndexOfFee = _cursor.getColumnIndexOrThrow("fee");
          final int _cursorIndexOfSavingsPotential = _cursor.getColumnIndexOrThrow("savingsPotential");
          // Capacity is taken from the cursor's row count before the loop moves the cursor.
          final List<Contract> _result = new ArrayList<Contract>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Contract _item;
            _item = new Contract();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpSource;
            _tmpSource = _cursor.getString(_cursorIndexOfSource);
            _item.setSource(_tmpSource);
            final boolean _tmpIsHighlighted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsHighlighted);
            _tmpIsHighlighted = _tmp != 0;
            // The stored flag becomes a boolean by comparing it with 0, as in getContract.
            _item.setHighlighted(_tmpIsHighlighted);
            final String _tmpReminderMode;
            _tmpReminderMode = _cursor.getString(_cursorIndexOfReminderMode);
            _item.setReminderMode(_tmpReminderMode);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfUserAuthentication);
            _item.setUserAuthentication(__typeConverters.toUserauthentication(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfAppData);
            _item.setAppData(__typeConverters.toAppdata(_tmp_2));
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfDeliverable);
            _item.setDeliverable(__typeConverters.toDeliverable(_tmp_3));
            final String _tmpReminderInterval;
            _tmpReminderInterval = _cursor.getString(_cursorIndexOfReminderInterval);
            _item.setReminderInterval(_tmpReminderInterval);
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfCustomReminderDate);
            _item.setCustomReminderDate(__typeConverters.toDate(_tmp_4));
            final String _tmpCustomReminderDateFormatted;
            _tmpCustomReminderDateFormatted = _cursor.getString(_cursorIndexOfCustomReminderDateFormatted);
            _item.setCustomReminderDateFormatted(_tmpCustomReminderDateFormatted);
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfCancelledAt);
            _item.setCancelledAt(__typeConverters.toDate(_tmp_5));
            final String _tmpPeriodDuration;
            _tmpPeriodDuration = _cursor.getString(_cursorIndexOfPeriodDuration);
            _item.setPeriodDuration(_tmpPeriodDuration);
            final String _tmpTermOfNotice;
            _tmpTermOfNotice = _cursor.getString(_cursorIndexOfTermOfNotice);
            _item.setTermOfNotice(_tmpTermOfNotice);
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfStartAt);
            _item.setStartAt(__typeConverters.toDate(_tmp_6));
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfNextReminderDate);
            _item.setNextReminderDate(__typeConverters.toDate(_tmp_7));
            final String _tmp_8;
            _tmp_8 = _cursor.getString(_cursorIndexOfDeadline);
            _item.setDeadline(__typeConverters.toDate(_tmp_8));
            final Integer _tmpAddressId;
            if (_cursor.isNull(_cursorIndexOfAddressId)) {
              _tmpAddressId = null;
            } else {
              _tmpAddressId = _cursor.getInt(_cursorIndexOfAddressId);
            }
            _item.setAddressId(_tmpAddressId);
            final String _tmp_9;
            _tmp_9 = _cursor.getString(_cursorIndexOfAddress);
            _item.setAddress(__typeConverters.toAddress(_tmp_9));
            final String _tmp_10;
            _tmp_10 = _cursor.getString(_cursorIndexOfProvider);
            _item.setProvider(__typeConverters.toProvider(_tmp_10));
            final Integer _tmpUserAddressId;
            if (_cursor.isNull(_cursorIndexOfUserAddressId)) {
              _tmpUserAddressId = null;
            } else {
              _tmpUserAddressId = _cursor.getInt(_cursorIndexOfUserAddressId);
            }
            _item.setUserAddressId(_tmpUserAddressId);
            final String _tmpNotes;
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            _item.setNotes(_tmpNotes);
            final String _tmp_11;
            _tmp_11 = _cursor.getString(_cursorIndexOfContractData);
            _item.setContractData(__typeConverters.toContractDataList(_tmp_11));
            final String _tmp_12;
            _tmp_12 = _cursor.getString(_cursorIndexOfFee);
            _item.setFee(__typeConverters.toFee(_tmp_12));
            final String _tmp_13;
            _tmp_13 = _cursor.getString(_cursorIndexOfSavingsPotential);
            _item.setSavingsPotential(__typeConverters.toSavingsPotential(_tmp_13));
            // Every row is added, including ones whose converted fields came out null.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Looks up a sent fax by its numeric id column. The overload taking a String searches the
   * identifier column instead, so the two overloads do not find rows the same way.
   */
  @Override
  public Single<SentFax> getSentFax(int id) {
    final String _sql = "SELECT * FROM sentFax WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return Single.fromCallable(new Callable<SentFax>() {
      @Override
      public SentFax call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfIdentifier = _cursor.getColumnIndexOrThrow("identifier");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfProviderName = _cursor.getColumnIndexOrThrow("providerName");
          final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("createdAt");
          final int _cursorIndexOfSentAt = _cursor.getColumnIndexOrThrow("sentAt");
          final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
          final int _cursorIndexOfContractId = _cursor.getColumnIndexOrThrow("contractId");
          final int _cursorIndexOfPdf = _cursor.getColumnIndexOrThrow("pdf");
          final int _cursorIndexOfReceipt = _cursor.getColumnIndexOrThrow("receipt");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfAttempts = _cursor.getColumnIndexOrThrow("attempts");
          final int _cursorIndexOfStatusDetails = _cursor.getColumnIndexOrThrow("statusDetails");
          final SentFax _result;
          if(_cursor.moveToFirst()) {
            _result = new SentFax();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpIdentifier;
            _tmpIdentifier = _cursor.getString(_cursorIndexOfIdentifier);
            _result.setIdentifier(_tmpIdentifier);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            _result.setStatus(_tmpStatus);
            final String _tmpProviderName;
            _tmpProviderName = _cursor.getString(_cursorIndexOfProviderName);
            _result.setProviderName(_tmpProviderName);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
            _result.setCreatedAt(__typeConverters.toDate(_tmp));
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfSentAt);
            _result.setSentAt(__typeConverters.toDate(_tmp_1));
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            _result.setEmail(_tmpEmail);
            final String _tmpContractId;
            _tmpContractId = _cursor.getString(_cursorIndexOfContractId);
            _result.setContractId(_tmpContractId);
            final String _tmpPdf;
            _tmpPdf = _cursor.getString(_cursorIndexOfPdf);
            _result.setPdf(_tmpPdf);
            final String _tmpReceipt;
            _tmpReceipt = _cursor.getString(_cursorIndexOfReceipt);
            _result.setReceipt(_tmpReceipt);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _result.setType(_tmpType);
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfAttempts);
            // The attempts text written by toStringAttempts is parsed back by toFaxSendAttempts.
            _result.setAttempts(__typeConverters.toFaxSendAttempts(_tmp_2));
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfStatusDetails);
            _result.setStatusDetails(__typeConverters.toStatusDetails(_tmp_3));
          } else {
            _result = null;
          }
          // No matching row ends the Single with EmptyResultSetException.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Looks up a sent fax by its text identifier. A null argument is bound as SQL NULL, and
   * identifier=NULL is never true in SQL, so a null id always ends in EmptyResultSetException.
   */
  @Override
  public Single<SentFax> getSentFax(String id) {
    final String _sql = "SELECT * FROM sentFax WHERE identifier=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return Single.fromCallable(new Callable<SentFax>() {
      @Override
      public SentFax call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfIdentifier = _cursor.getColumnIndexOrThrow("identifier");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfProviderName = _cursor.getColumnIndexOrThrow("providerName");
          final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("createdAt");
          final int _cursorIndexOfSentAt = _cursor.getColumnIndexOrThrow("sentAt");
          final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
          final int _cursorIndexOfContractId = _cursor.getColumnIndexOrThrow("contractId");
          final int _cursorIndexOfPdf = _cursor.getColumnIndexOrThrow("pdf");
          final int _cursorIndexOfReceipt = _cursor.getColumnIndexOrThrow("receipt");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfAttempts = _cursor.getColumnIndexOrThrow("attempts");
          final int _cursorIndexOfStatusDetails = _cursor.getColumnIndexOrThrow("statusDetails");
          final SentFax _result;
          // If several rows share the identifier, only the first one the cursor returns is mapped.
          // The query sets no order, so which one that is is not fixed.
          if(_cursor.moveToFirst()) {
            _result = new SentFax();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpIdentifier;
            _tmpIdentifier = _cursor.getString(_cursorIndexOfIdentifier);
            _result.setIdentifier(_tmpIdentifier);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            _result.setStatus(_tmpStatus);
            final String _tmpProviderName;
            _tmpProviderName = _cursor.getString(_cursorIndexOfProviderName);
            _result.setProviderName(_tmpProviderName);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
            _result.setCreatedAt(__typeConverters.toDate(_tmp));
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfSentAt);
            _result.setSentAt(__typeConverters.toDate(_tmp_1));
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            _result.setEmail(_tmpEmail);
            final String _tmpContractId;
            _tmpContractId = _cursor.getString(_cursorIndexOfContractId);
            _result.setContractId(_tmpContractId);
            final String _tmpPdf;
            _tmpPdf = _cursor.getString(_cursorIndexOfPdf);
            _result.setPdf(_tmpPdf);
            final String _tmpReceipt;
            _tmpReceipt = _cursor.getString(_cursorIndexOfReceipt);
            _result.setReceipt(_tmpReceipt);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _result.setType(_tmpType);
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfAttempts);
            _result.setAttempts(__typeConverters.toFaxSendAttempts(_tmp_2));
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfStatusDetails);
            _result.setStatusDetails(__typeConverters.toStatusDetails(_tmp_3));
          } else {
            _result = null;
          }
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Reads only the response row whose id is the literal 0, so the pooled query has no arguments to
   * bind. If no row has id 0, the Single fails with EmptyResultSetException.
   */
  @Override
  public Single<ContractsResponse> getLastContractResponse() {
    final String _sql = "SELECT * FROM contractResponse WHERE id=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<ContractsResponse>() {
      @Override
      public ContractsResponse call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfHeader = _cursor.getColumnIndexOrThrow("header");
          final int _cursorIndexOfHash = _cursor.getColumnIndexOrThrow("hash");
          final int _cursorIndexOfPopup = _cursor.getColumnIndexOrThrow("popup");
          final int _cursorIndexOfContractList = _cursor.getColumnIndexOrThrow("contractList");
          final ContractsResponse _result;
          if(_cursor.moveToFirst()) {
            _result = new ContractsResponse();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfHeader);
            // The header text is rebuilt by toModalField, the parser paired with the toString
            // overload that the ContractsResponse adapter uses for this column.
            _result.setHeader(__typeConverters.toModalField(_tmp));
            final String _tmpHash;
            _tmpHash = _cursor.getString(_cursorIndexOfHash);
            _result.setHash(_tmpHash);
            final String _tmpPopup;
            _tmpPopup = _cursor.getString(_cursorIndexOfPopup);
            _result.setPopup(_tmpPopup);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfContractList);
            final List<Contract> _tmpContractList;
            // The contract list comes from this row's own serialized column, not from the contract
            // table. It reflects what was stored with the response even after deleteAllContracts.
            _tmpContractList = __typeConverters.toContractList(_tmp_1);
            _result.setContractList(_tmpContractList);
          } else {
            _result = null;
          }
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query once the callable is collected, as the other query methods do.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}

// Stand-in for Realm (io.realm.Realm), whose native library and bytecode plugin cannot run here: an
// in-memory object store kept per configured file for the life of the process. A store is first
// filled from its file when that exists, a JSON object that maps RealmObject class names to arrays
// of objects written by field name. Writes need a write transaction, which holds the store's lock;
// closing a Realm with an open transaction rolls it back.
package io.realm;

import android.content.Context;

public final class Realm {
    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;

    final RealmStore store;
    private boolean inTransaction;

    private Realm(RealmStore store) {
        this.store = store;
    }

    public static synchronized void init(Context context) {
        applicationContext = context.getApplicationContext();
        if (defaultConfiguration == null) {
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    static synchronized Context applicationContext() {
        if (applicationContext == null) {
            throw new IllegalStateException("Call Realm.init(Context) first");
        }
        return applicationContext;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            applicationContext();
            configuration = defaultConfiguration;
        }
        return new Realm(RealmStore.open(configuration.file));
    }

    public void beginTransaction() {
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        store.lock.lock();
        store.saveState();
        inTransaction = true;
    }

    /**
     * Nothing is written to the file, unlike the library, which persists each commit to disk.
     */
    public void commitTransaction() {
        checkInTransaction();
        inTransaction = false;
        store.lock.unlock();
    }

    public void close() {
        if (inTransaction) {
            store.restoreState();
            inTransaction = false;
            store.lock.unlock();
        }
    }

    void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Cannot modify a Realm outside of a write transaction");
        }
    }

    /** Stores a copy of the object and of the objects it links to; objects with a primary key that
     * is already stored update that stored object. */
    public void insertOrUpdate(RealmObject object) {
        checkInTransaction();
        store.insert(object);
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }
}

// Stand-in for Realm (io.realm.RealmResults): the stored objects a RealmQuery found.
package io.realm;

import java.util.AbstractList;
import java.util.List;

/**
 * A fixed snapshot, unlike the library's results, which update as the Realm changes.
 */
public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final Realm realm;
    private final List<E> rows;

    RealmResults(Realm realm, List<E> rows) {
        this.realm = realm;
        this.rows = rows;
    }

    @Override
    public E get(int index) {
        return rows.get(index);
    }

    @Override
    public int size() {
        return rows.size();
    }

    /** Deletes the found objects from the Realm; needs a write transaction. */
    public boolean deleteAllFromRealm() {
        realm.checkInTransaction();
        return realm.store.delete(rows);
    }
}

// Stand-in for Realm (io.realm.Sort): the order of RealmQuery.findAllSorted.
package io.realm;

public enum Sort {
    ASCENDING, DESCENDING
}

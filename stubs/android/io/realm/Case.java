// Stand-in for Realm (io.realm.Case): whether string conditions of a RealmQuery ignore case.
package io.realm;

public enum Case {
    SENSITIVE, INSENSITIVE
}

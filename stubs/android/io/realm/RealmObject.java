// Stand-in for Realm (io.realm.RealmObject): base class of the objects the in-memory Realm stores.
package io.realm;

public abstract class RealmObject {
}

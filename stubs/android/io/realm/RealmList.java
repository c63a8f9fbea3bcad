// Stand-in for Realm (io.realm.RealmList): a list field of a RealmObject (a to-many link).
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
}

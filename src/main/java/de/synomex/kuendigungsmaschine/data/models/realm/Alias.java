/*
 * A Realm-stored object holding one alias string. Realm rejects null for it and keeps an index on
 * it, which speeds up queries that filter by alias.
 */
package de.synomex.kuendigungsmaschine.data.models.realm;

import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.Required;

public class Alias extends RealmObject {

    @Required
    @Index
    private String alias;


    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }
}

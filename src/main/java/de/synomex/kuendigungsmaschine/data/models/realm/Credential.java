/*
 * A Realm-stored entry with a required label and a masked flag that defaults to false. Bank
 * objects hold lists of these.
 */
package de.synomex.kuendigungsmaschine.data.models.realm;

import io.realm.RealmObject;
import io.realm.annotations.Required;

public class Credential extends RealmObject {

    @Required
    private String label;
    private boolean masked;


    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isMasked() {
        return masked;
    }

    public void setMasked(boolean masked) {
        this.masked = masked;
    }
}

/*
 * A Realm-stored bank record with three required strings and a to-many link to Credential objects.
 * Realm rejects null for name, advice and bankCode, so all three must be set before the object is
 * stored.
 */
package de.synomex.kuendigungsmaschine.data.models.realm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Required;

public class Bank extends RealmObject {

    @Required
    private String name;

    @Required
    private String advice;

    @Required
    private String bankCode;

    /**
     * To-many link read and replaced through the accessors below; an empty list stores no
     * credentials.
     */
    public RealmList<Credential> credentials;


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAdvice() {
        return advice;
    }

    public void setAdvice(String advice) {
        this.advice = advice;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public RealmList<Credential> getCredentials() {
        return credentials;
    }

    public void setCredentials(RealmList<Credential> credentials) {
        this.credentials = credentials;
    }
}

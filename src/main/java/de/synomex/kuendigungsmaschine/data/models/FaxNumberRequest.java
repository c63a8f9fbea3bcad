/*
 * Holds a fax number that is set only by the constructor, with no setter.
 */
package de.synomex.kuendigungsmaschine.data.models;

public class FaxNumberRequest {
    private String faxnumber;

    public FaxNumberRequest(String faxnumber) {
        this.faxnumber = faxnumber;
    }

    public String getFaxnumber() {
        return faxnumber;
    }
}

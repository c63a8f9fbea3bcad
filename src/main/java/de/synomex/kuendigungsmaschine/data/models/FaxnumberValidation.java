/*
 * Carries one fax number string as a plain bean with no Jackson annotations.
 */
package de.synomex.kuendigungsmaschine.data.models;

public class FaxnumberValidation {

    private String faxnumber;

    public String getFaxnumber() {
        return faxnumber;
    }

    public void setFaxnumber(String faxnumber) {
        this.faxnumber = faxnumber;
    }
}

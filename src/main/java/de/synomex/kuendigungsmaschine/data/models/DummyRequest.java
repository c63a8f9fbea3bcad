/*
 * Request body whose only field, dummy, starts as "-".
 */
package de.synomex.kuendigungsmaschine.data.models;

public class DummyRequest {

    private String dummy = "-";

    public String getDummy() {
        return dummy;
    }

    public void setDummy(String dummy) {
        this.dummy = dummy;
    }
}

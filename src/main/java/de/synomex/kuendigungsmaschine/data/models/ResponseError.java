/*
 * Holds the error flag and message of a response body.
 */
package de.synomex.kuendigungsmaschine.data.models;

public class ResponseError {

    public boolean error;
    public String message;
}

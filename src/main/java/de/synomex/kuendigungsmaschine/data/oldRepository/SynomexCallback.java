/*
 * Callback pair for a REST call: failure gets an error text that may be null, response gets the
 * raw body.
 */
package de.synomex.kuendigungsmaschine.data.oldRepository;

public interface SynomexCallback<U> {

    void onFailure(String e);

    void onResponse(String response);

}

/*
 * JSON model for one bank credential entry, with a label and a masked flag. Unknown properties are
 * skipped, and null values are not written.
 */
package de.synomex.kuendigungsmaschine.data.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class BankCredential {
    /**
     * Primitive, so it defaults to false when the JSON omits it and is always written.
     */
    private boolean masked;
    private String label;

    public boolean isMasked() {
        return masked;
    }

    public void setMasked(boolean masked) {
        this.masked = masked;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}

package de.synomex.kuendigungsmaschine.data.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * What the server knows about a web page URI: the address (provider) it belongs to; 0 for none.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PagesInfo {
    /**
     * A missing address_id leaves the default 0, the same as no address.
     */
    @JsonProperty("address_id")
    private int addressId;

    public int getAddressId() {
        return addressId;
    }
}

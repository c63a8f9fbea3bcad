/*
 * Two enums: how a REST response body is handled, and which HTTP verb a request uses.
 */
package de.synomex.kuendigungsmaschine.data.oldRepository;

public class RestAdapterConfiguration {
    static public enum ReturnTypeHandling {
        IGNORE,
        CONVERT_JSON,
        CONVERT_PDF,
    }
    public enum Method {
        GET,
        PUT,
        POST,
        DELETE,
    }
}

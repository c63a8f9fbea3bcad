/*
 * Jackson model of an action the server attaches to a contract detail: the action kind, its label,
 * a target and optional parameters. Unknown fields are skipped on read, and null fields are left
 * out on write. Everything is read-only through getters.
 */
package de.synomex.kuendigungsmaschine.data.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * An action of a contract detail (e.g. "call", "edit", "webview"), shown with its label.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Action {
    @JsonProperty("action")
    private String action;

    @JsonProperty("label")
    private String label;

    @JsonProperty("target")
    private String target;

    @JsonProperty("parameters")
    private Parameters parameters;

    public String getAction() {
        return action;
    }

    public String getLabel() {
        return label;
    }

    public String getTarget() {
        return target;
    }

    public Parameters getParameters() {
        return parameters;
    }

    /**
     * Parameters is a nested JSON object, read with the same rules as the outer action. Any of its
     * target, url and content may be null when absent.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class Parameters {
        @JsonProperty("target")
        private String target;

        @JsonProperty("url")
        private String url;

        @JsonProperty("content")
        private String content;

        public String getTarget() {
            return target;
        }

        public String getUrl() {
            return url;
        }

        public String getContent() {
            return content;
        }
    }
}

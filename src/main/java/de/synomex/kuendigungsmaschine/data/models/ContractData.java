package de.synomex.kuendigungsmaschine.data.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Objects;

/**
 * One entry of contract data (e.g. customer number: 12345). Entries are equal when key and value
 * are. A required entry keeps its key; its value may have to pass validation rules.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ContractData {
    @JsonProperty("key")
    private String key;

    @JsonProperty("value")
    private String value;

    @JsonProperty("required")
    private boolean required;

    @JsonProperty("validation_rules")
    private ValidationRules validationRules;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isRequired() {
        return required;
    }

    public ValidationRules getValidationRules() {
        return validationRules;
    }

    @Override
    public boolean equals(Object other) {
        // Only key and value count, so entries that differ only in required or rules are equal.
        // Two null keys or two null values compare as equal.
        return other instanceof ContractData && Objects.equals(key, ((ContractData) other).key)
                && Objects.equals(value, ((ContractData) other).value);
    }

    @Override
    public int hashCode() {
        // Built from the same two fields as equals, so equal entries land in the same bucket of a
        // set or map.
        return Objects.hash(key, value);
    }

    @Override
    public String toString() {
        // Gives "key: value", e.g. "customer number: 12345"; a null side prints as "null".
        return key + ": " + value;
    }

    /**
     * The cleanups run first, then each rule must match the cleaned value.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class ValidationRules {
        /**
         * Either list is null when the JSON leaves it out.
         */
        @JsonProperty("cleanup")
        private List<Cleanup> cleanup;

        @JsonProperty("rules")
        private List<Rule> rules;

        public List<Cleanup> getCleanup() {
            return cleanup;
        }

        public List<Rule> getRules() {
            return rules;
        }
    }
}

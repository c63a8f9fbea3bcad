/*
 * Maps a JSON object of text snippets in which only the "abocheck" entry is read. Its value is a
 * nested object whose onboarding keys bind to the inner ContractCheckSnippets class. Callers go
 * from getContractCheckSnippets() to the six title and text getters. Both levels ignore unknown
 * keys and leave out null fields on output.
 */
package de.synomex.kuendigungsmaschine.data.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class TextSnippets {


    /**
     * Null when the payload has no abocheck key or its value is null, so callers must check it
     * before reading the step texts.
     */
    @JsonProperty("abocheck")
    private ContractCheckSnippets contractCheckSnippets;


    public ContractCheckSnippets getContractCheckSnippets() {
        return contractCheckSnippets;
    }

    public void setContractCheckSnippets(ContractCheckSnippets contractCheckSnippets) {
        this.contractCheckSnippets = contractCheckSnippets;
    }


    /**
     * Declared static, so Jackson creates it on its own without an outer TextSnippets instance.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class ContractCheckSnippets {

        /**
         * The dots are part of the key names. Jackson looks for a flat key
         * "onboarding.step1.headline", not a nested onboarding object, so a nested payload leaves
         * these fields null.
         */
        @JsonProperty(value = "onboarding.step1.headline")
        private String firstTitle;

        @JsonProperty(value = "onboarding.step1.text")
        private String firstText;

        @JsonProperty(value = "onboarding.step2.headline")
        private String secondTitle;

        @JsonProperty(value = "onboarding.step2.text")
        private String secondText;

        @JsonProperty(value = "onboarding.step3.headline")
        private String thirdTitle;

        @JsonProperty(value = "onboarding.step3.text")
        private String thirdText;

        public String getFirstTitle() {
            return firstTitle;
        }

        public void setFirstTitle(String firstTitle) {
            this.firstTitle = firstTitle;
        }

        public String getFirstText() {
            return firstText;
        }

        public void setFirstText(String firstText) {
            this.firstText = firstText;
        }

        public String getSecondTitle() {
            return secondTitle;
        }

        public void setSecondTitle(String secondTitle) {
            this.secondTitle = secondTitle;
        }

        public String getSecondText() {
            return secondText;
        }

        public void setSecondText(String secondText) {
            this.secondText = secondText;
        }

        public String getThirdTitle() {
            return thirdTitle;
        }

        public void setThirdTitle(String thirdTitle) {
            this.thirdTitle = thirdTitle;
        }

        public String getThirdText() {
            return thirdText;
        }

        public void setThirdText(String thirdText) {
            this.thirdText = thirdText;
        }
    }


}

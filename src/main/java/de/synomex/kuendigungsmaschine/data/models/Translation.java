package de.synomex.kuendigungsmaschine.data.models;

/**
 * An English term as the server uses it and its German word as the app shows it.
 */
public class Translation {

    /**
     * Both fields are final and set once, so a Translation never changes after it is built.
     */
    private final String english;
    private final String german;

    public Translation(String english, String german) {
        this.english = english;
        this.german = german;
    }

    public String getEnglish() {
        return english;
    }

    public String getGerman() {
        return german;
    }
}

/*
 * A list of Translation entries with lookups that scan in order and return the first entry whose
 * German or English text matches, ignoring case. Helpers copy one language's texts into a new list
 * in the same order.
 */
package de.synomex.kuendigungsmaschine.data.models;

import java.util.ArrayList;

public class TranslationList extends ArrayList<Translation> {

    public TranslationList() {
        super();
    }

    /**
     * Linear scan that returns null when nothing matches; for example, "Vertrag" and "vertrag"
     * find the same entry. Lowercasing uses the default locale. A null argument, or a null German
     * text reached during the scan, throws NullPointerException.
     */
    public Translation getTranslationByGerman(String germanValue) {
        for (Translation translation : this)
            if (translation.getGerman().toLowerCase().equals(germanValue.toLowerCase()))
                return translation;

        return null;
    }

    public Translation getTranslationByEnglish(String englishValue) {
        for (Translation translation : this)
            if (translation.getEnglish().toLowerCase().equals(englishValue.toLowerCase()))
                return translation;

        return null;
    }

    /**
     * Sized to the list up front. Null texts are copied through as null.
     */
    public ArrayList<String> getGermanArrayList() {
        ArrayList<String> germanArrayList = new ArrayList<String>(this.size());

        for (Translation translation : this)
            germanArrayList.add(translation.getGerman());

        return germanArrayList;
    }

    public ArrayList<String> getEnglishArrayList() {
        ArrayList<String> englishArrayList = new ArrayList<String>(this.size());

        for (Translation translation : this)
            englishArrayList.add(translation.getEnglish());

        return englishArrayList;
    }
}

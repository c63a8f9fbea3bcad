/*
 * Provides fixed pairs of API keys and German labels for billing intervals and contract durations,
 * and picks the German article that goes before an interval label. Each list method builds a new
 * TranslationList on every call.
 */
package de.synomex.kuendigungsmaschine.data.oldRepository.helper;

import com.crashlytics.android.Crashlytics;

import de.synomex.kuendigungsmaschine.data.models.Translation;
import de.synomex.kuendigungsmaschine.data.models.TranslationList;

public class TranslationHelper {

    public static TranslationList getIntervalTranslationList() {
        TranslationList translationList = new TranslationList();
        translationList.add(new Translation("monthly", "Monat"));
        translationList.add(new Translation("quarterly", "Quartal"));
        translationList.add(new Translation("biyearly", "Halbjahr"));
        translationList.add(new Translation("yearly", "Jahr"));
        return translationList;
    }

    public static TranslationList getDurationTranslationList() {
        TranslationList translationList = new TranslationList();
        // Singular and plural keys are listed separately, so each count form maps to its own
        // label.
        translationList.add(new Translation("day", "Tag"));
        translationList.add(new Translation("days", "Tage"));
        translationList.add(new Translation("week", "Woche"));
        translationList.add(new Translation("weeks", "Wochen"));
        translationList.add(new Translation("month", "Monat"));
        translationList.add(new Translation("months", "Monate"));
        translationList.add(new Translation("year", "Jahr"));
        translationList.add(new Translation("years", "Jahre"));
        return translationList;
    }

    public static String getIntervalArticle(String interval) {
        try {
            // Matching ignores case, so "Monat" and "MONAT" both give "jeden". A label not listed,
            // such as "Woche", falls through to the generic form.
            switch (interval.toLowerCase()) {
                case "jahr":
                case "halbjahr":
                case "quartal":
                    return "jedes";

                case "monat":
                    return "jeden";

                default:
                    return "jede(n/s)";
            }
        } catch (NullPointerException e) {
            Crashlytics.logException(e);
            return "";
        }
    }
}

/*
 * Reminder settings in one of two modes: a custom reminder date, or a calculated one built from a
 * start date, a contract duration and a cancellation period. The setters for the custom date and
 * the start date clear the other mode's fields when given a non-null value. Duration and
 * cancellation period are strings of the form "<count> <unit>", parsed into a count and a unit
 * Translation. Translation lists are loaded from TranslationHelper on first use and cached on the
 * instance.
 */
package de.synomex.kuendigungsmaschine.data.models;

import android.text.TextUtils;

import de.synomex.kuendigungsmaschine.data.oldRepository.helper.TranslationHelper;

import java.util.Calendar;
import java.util.Date;

public class Reminder {

    /**
     * A non-null value marks the reminder as custom; see isCustom.
     */
    private Date customReminderDate;
    private String reminderInterval;
    private Date startDate;
    private String duration;
    private String cancellationPeriod;


    /**
     * Derived from the duration string by setDuration(String), but can also be set on their own
     * without changing that string.
     */
    private int durationCount;
    private Translation durationUnit;

    private int cancellationPeriodCount;
    private Translation cancellationPeriodUnit;



    /**
     * Lazy caches filled on first access; code should reach them through their getters, never by
     * reading the fields.
     */
    private TranslationList intervalTranslationList;
    private TranslationList durationTranslationList;

    /**
     * Setter order decides the result. If both dates are non-null, setStartDate runs second,
     * clears the custom date and sets the interval to "". When a custom date is given, its setter
     * clears duration and cancellation period, but setDuration and setCancellationPeriod then
     * store the values passed in again.
     */
    public Reminder(Date customReminderDate, String reminderInterval, Date startDate, String duration, String cancellationPeriod) {

        setCustomReminderDate(customReminderDate);
        setReminderInterval(reminderInterval);
        setStartDate(startDate);
        setDuration(duration);
        setCancellationPeriod(cancellationPeriod);

    }

    /**
     * True whenever a start date is set, even if duration or cancellation period is empty.
     */
    public boolean isCalculated() {
        return startDate != null;
    }

    public Date getCustomReminderDate() {
        return customReminderDate;
    }

    /**
     * Only a non-null date clears the calculated fields; passing null clears just the custom date
     * and leaves the start date alone.
     */
    public void setCustomReminderDate(Date customReminderDate) {
        if (customReminderDate != null) {
            this.startDate = null;
            this.duration = null;
            this.cancellationPeriod = null;
        }
        this.customReminderDate = customReminderDate;
    }

    public String getReminderInterval() {
        return reminderInterval;
    }

    public String getGermanReminderInterval() {
        // Looks up the stored English interval and returns its German text, or null when the
        // lookup gives no translation.
        Translation trans = getIntervalTranslationList().getTranslationByEnglish(getReminderInterval());
        if (trans != null) {

            return trans.getGerman();

        } else {
            return null;
        }

    }

    public void setReminderInterval(String reminderInterval) {
        this.reminderInterval = reminderInterval;
    }




    /**
     * Treats id as a position in the interval list and stores that entry's English text.
     */
    public void setReminderIntervalById(int id) {
        this.reminderInterval = getIntervalTranslationList().get(id).getEnglish();
    }

    public Date getStartDate() {
        return startDate;
    }

    /**
     * A non-null start date clears the custom date and resets the interval to "" rather than null;
     * passing null touches neither.
     */
    public void setStartDate(Date startDate) {
        if (startDate != null) {
            this.customReminderDate = null;
            this.reminderInterval = "";
        }
        this.startDate = startDate;
    }

    public String getDuration() {
        return duration;
    }

    /**
     * For "12 months", durationCount becomes 12 and durationUnit becomes whatever the duration
     * list gives for "months". Null or "" skips parsing and leaves the earlier count and unit in
     * place. A first token that is not an integer makes Integer.parseInt throw
     * NumberFormatException, and a string with no space fails on durationArray[1] before the
     * duration field is stored.
     */
    public void setDuration(String duration) {

        // expects "<count> <unit>"
        if (!TextUtils.isEmpty(duration)) {
            String[] durationArray = duration.split(" ");

            durationCount = Integer.parseInt(durationArray[0]);
            durationUnit = getDurationTranslationList().getTranslationByEnglish(durationArray[1]);
        }
        this.duration = duration;
    }

    public void setDuration(int count, String unit){

    }

    public int getDurationCount() {
        return durationCount;
    }

    public void setDurationCount(int durationCount) {
        this.durationCount = durationCount;
    }

    public Translation getDurationUnit() {
        return durationUnit;
    }

    public void setDurationUnit(Translation durationUnit) {
        this.durationUnit = durationUnit;
    }

    public int getCancellationPeriodCount() {
        return cancellationPeriodCount;
    }

    public void setCancellationPeriodCount(int cancellationPeriodCount) {
        this.cancellationPeriodCount = cancellationPeriodCount;
    }

    public Translation getCancellationPeriodUnit() {
        return cancellationPeriodUnit;
    }

    public void setCancellationPeriodUnit(Translation cancellationPeriodUnit) {
        this.cancellationPeriodUnit = cancellationPeriodUnit;
    }

    public String getCancellationPeriod() {
        return cancellationPeriod;
    }

    /**
     * Parses like setDuration(String), with the same handling of empty and malformed input, and
     * looks up its unit in the same duration translation list.
     */
    public void setCancellationPeriod(String cancellationPeriod) {

        // expects "<count> <unit>"
        if (!TextUtils.isEmpty(cancellationPeriod)) {
            String[] durationArray = cancellationPeriod.split(" ");

            cancellationPeriodCount = Integer.parseInt(durationArray[0]);
            cancellationPeriodUnit = getDurationTranslationList().getTranslationByEnglish(durationArray[1]);
        }
        this.cancellationPeriod = cancellationPeriod;
    }

    public boolean isCustom() {
        return customReminderDate != null;
    }

    /**
     * Rebuilds the copy through the constructor from the stored strings and dates, so counts and
     * units are parsed again from those strings. Values set only through setDurationCount and the
     * other count and unit setters are not carried over, and the copy loads its translation lists
     * anew.
     */
    public Reminder copy() {
        return new Reminder(
                this.getCustomReminderDate(),
                this.getReminderInterval(),
                this.getStartDate(),
                this.getDuration(),
                this.getCancellationPeriod());
    }

    /**
     * Position of the current interval's translation in the interval list, found by looking up the
     * English text first.
     */
    public int getReminderIntervalIndex() {
        return getIntervalTranslationList().indexOf(getIntervalTranslationList().getTranslationByEnglish(getReminderInterval()));
    }


    public TranslationList getIntervalTranslationList() {
        if (intervalTranslationList == null)
            intervalTranslationList = TranslationHelper.getIntervalTranslationList();
        return intervalTranslationList;
    }

    public TranslationList getDurationTranslationList() {
        if (durationTranslationList == null)
            durationTranslationList = TranslationHelper.getDurationTranslationList();
        return durationTranslationList;
    }

    /**
     * Compares year and day of year in the device's default time zone, so two dates count as the
     * same day exactly when both fields match. It uses no instance state.
     */
    public boolean isSameDay(final Date date1, final Date date2) {

        final Calendar calendar1 = Calendar.getInstance();
        final Calendar calendar2 = Calendar.getInstance();

        calendar1.setTime(date1);
        calendar2.setTime(date2);

        return (calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)
                && calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR));

    }
}

/*
 * Runs when the scheduled broadcast arrives: it fetches the contracts from the backend and, for
 * each contract whose next reminder date falls today or exactly two days, two weeks, two months or
 * three months from now, posts a notification that opens LetterActivity for that contract.
 * Matching compares calendar year and day of year only, so the time of day does not matter. The
 * notification ID and the pending-intent request code are both the contract ID, so each contract
 * shows at most one reminder notification at a time.
 */
package de.synomex.kuendigungsmaschine.data.oldRepository.domain.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import de.synomex.kuendigungsmaschine.R;
import de.synomex.kuendigungsmaschine.app.features.letter.LetterActivity;
import de.synomex.kuendigungsmaschine.data.models.Contract;
import de.synomex.kuendigungsmaschine.data.oldRepository.SynomexCallback;
import de.synomex.kuendigungsmaschine.data.oldRepository.RestAdapterConfiguration;
import de.synomex.kuendigungsmaschine.data.oldRepository.helper.RestAdapterHelper;

import java.util.Calendar;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // All work happens in the callback: it converts the JSON response and builds notifications
        // with the receiver's context.
        RestAdapterHelper.makeRequest("contracts", null, RestAdapterConfiguration.Method.GET, new SynomexCallback() {
            @Override
            public void onResponse(String json) {
                Contract[] contracts = RestAdapterHelper.convertResponse(json, Contract[].class);
                // A null conversion result becomes an empty array, so the loop runs zero times
                // instead of failing.
                if (contracts == null) contracts = new Contract[0];
                for (Contract contract : contracts) {
                    // Contracts without a reminder date never get a notification.
                    if (contract.getNextReminderDate() == null) continue;

                    String text = "";
                    String longText = "";

                    // Each reference date is a fresh Calendar set to now plus an offset, in the
                    // default time zone. Adding MONTH clamps to the end of the target month, so
                    // from the 31st of a month two months ahead may land on the 28th to 30th. A
                    // reminder date at any other distance gets no notification on that run.
                    Calendar calDate = Calendar.getInstance();
                    calDate.setTime(contract.getNextReminderDate());

                    Calendar today = Calendar.getInstance();

                    Calendar twoDaysLater = Calendar.getInstance();
                    twoDaysLater.add(Calendar.DATE, 2);

                    Calendar twoWeeksLater = Calendar.getInstance();
                    twoWeeksLater.add(Calendar.WEEK_OF_YEAR, 2);

                    Calendar twoMonthsLater = Calendar.getInstance();
                    twoMonthsLater.add(Calendar.MONTH, 2);

                    Calendar threeMonthsLater = Calendar.getInstance();
                    threeMonthsLater.add(Calendar.MONTH, 3);

                    // The five targets are distinct days (0, 2, 14, about 60 and about 90 days
                    // ahead), so at most one branch matches; if none does, text stays empty and
                    // nothing is posted for this contract.
                    if (daysAreOnSameDay(calDate, today)) {
                        text = context.getString(R.string.notification_short_today);
                        // The contract name is filled into the long-text resource with
                        // String.format in the default locale.
                        longText = String.format(context.getString(R.string.notification_long_today), contract.getName());
                    } else if (daysAreOnSameDay(calDate, twoDaysLater)) {
                        text = context.getString(R.string.notification_short_two_days_before);
                        longText = String.format(context.getString(R.string.notification_long_two_days_before), contract.getName());
                    } else if (daysAreOnSameDay(calDate, twoWeeksLater)) {
                        text = context.getString(R.string.notification_short_two_weeks_before);
                        longText = String.format(context.getString(R.string.notification_long_two_weeks_before), contract.getName());
                    } else if (daysAreOnSameDay(calDate, twoMonthsLater)) {
                        text = context.getString(R.string.notification_short_two_months_before);
                        longText = String.format(context.getString(R.string.notification_long_two_months_before), contract.getName());
                    } else if (daysAreOnSameDay(calDate, threeMonthsLater)) {
                        text = context.getString(R.string.notification_short_three_months_before);
                        longText = String.format(context.getString(R.string.notification_long_three_months_before), contract.getName());
                    }

                    if (!TextUtils.isEmpty(text)) {
                        NotificationCompat.Builder mNotifyBuilder = new NotificationCompat.Builder(context, reminderChannelId(context));

                        Intent testpageIntent = new Intent(context, LetterActivity.class);
                        testpageIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        // The opened activity receives the contract ID under this extra key.
                        testpageIntent.putExtra("INTENT_EXTRA_KEY_CONTRACT_ID", contract.getId());
                        // Using the contract ID as request code gives each contract its own
                        // PendingIntent, and FLAG_CANCEL_CURRENT replaces any earlier one so the
                        // extra matches the current contract.
                        PendingIntent contentIntent = PendingIntent.getActivity(context, contract.getId(), testpageIntent, PendingIntent.FLAG_CANCEL_CURRENT);

                        // The second setDefaults overrides the first, so the notification uses
                        // default sound and lights but not default vibration.
                        mNotifyBuilder.setAutoCancel(true)
                                .setDefaults(Notification.DEFAULT_ALL)
                                .setWhen(System.currentTimeMillis())
                                .setContentTitle(contract.getName())
                                .setSmallIcon(R.drawable.ic_stat_abo)
                                .setStyle(new NotificationCompat.BigTextStyle().bigText(longText))
                                .setColor(context.getResources().getColor(R.color.abo_accent))
                                .setContentIntent(contentIntent)
                                .setContentText(text)
                                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS);

                        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(contract.getId(), mNotifyBuilder.build());
                    }
                }
            }

            // A failed request posts nothing, and no retry happens until the next alarm.
            @Override
            public void onFailure(String errorMessage) {
            }
        });
    }

    /**
     * True when both calendars fall on the same year and day of year; hours, minutes and seconds
     * are ignored.
     */
    private boolean daysAreOnSameDay(Calendar cal1, Calendar cal2) {
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Returns the channel id used for reminders and makes sure the channel exists on Android 8+.
     */
    private static String reminderChannelId(Context context) {
        // Creating a channel with an ID that already exists does not add a second channel, so
        // calling this for every notification is harmless. Below Android 8 the ID is only passed
        // to the builder.
        String channelId = "contract_reminders";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel(channelId, "Reminders", NotificationManager.IMPORTANCE_DEFAULT));
        }
        return channelId;
    }
}

/*
 * Schedules the daily reminder check as a repeating wakeup alarm that broadcasts to AlarmReceiver,
 * starting at 11:00 of the current day. Scheduling and cancelling build the same Intent with
 * request code 0, so the system treats their PendingIntents as the same one.
 */
package de.synomex.kuendigungsmaschine.data.oldRepository.domain.notifications;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import de.synomex.kuendigungsmaschine.app.application.ApplicationHolder;

import java.util.Calendar;

public class NotificationsHandler {

    public static void scheduleNotification() {
        scheduleAlarm();
    }

    private static void scheduleAlarm() {
        // Set the alarm to start at 11:00 a.m., repeating daily
        Calendar calendar = Calendar.getInstance();
        // If 11:00 has already passed today, the first trigger time lies in the past; AlarmManager
        // then fires soon after and repeats every INTERVAL_DAY.
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, 11);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        AlarmManager alarmManager = (AlarmManager) ApplicationHolder.INSTANCE.getApplication().getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(ApplicationHolder.INSTANCE.getApplication(), AlarmReceiver.class);
        // FLAG_UPDATE_CURRENT reuses the existing PendingIntent for this receiver, so a repeated
        // scheduleNotification call replaces the alarm instead of adding a second one.
        PendingIntent alarmIntent = PendingIntent.getBroadcast(ApplicationHolder.INSTANCE.getApplication(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // On newer Android versions setRepeating is inexact, so delivery may drift from 11:00.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, alarmIntent);
    }

    private static void deleteAlarm() {
        AlarmManager alarmManager = (AlarmManager) ApplicationHolder.INSTANCE.getApplication().getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(ApplicationHolder.INSTANCE.getApplication(), AlarmReceiver.class);
        // Flags 0 still match the PendingIntent from scheduleAlarm, because matching uses the
        // Intent and the request code, not the flags.
        PendingIntent alarmIntent = PendingIntent.getBroadcast(ApplicationHolder.INSTANCE.getApplication(), 0, intent, 0);
        try{
            alarmManager.cancel(alarmIntent);
        } catch (Exception e) {
            Log.e("", "AlarmManager update was not canceled. " + e.toString());
        }
    }
}

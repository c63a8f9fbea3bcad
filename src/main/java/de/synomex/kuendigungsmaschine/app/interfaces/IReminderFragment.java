/*
 * Contract for an object that returns its Reminder on request.
 */
package de.synomex.kuendigungsmaschine.app.interfaces;

import de.synomex.kuendigungsmaschine.data.models.Reminder;

public interface IReminderFragment {
	Reminder getReminder();
}

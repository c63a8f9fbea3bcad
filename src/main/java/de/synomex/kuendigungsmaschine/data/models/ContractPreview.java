/*
 * JSON model for a contract preview, holding only the next reminder date. The date is read and
 * written as year-month-day text in CET, unlike the day.month.year form used by
 * ContractCheckContract.
 */
package de.synomex.kuendigungsmaschine.data.models;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ContractPreview {
	@JsonProperty("next_reminder_date")
	@JsonFormat(timezone = "CET", shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd")
	private Date nextReminderDate;

	public Date getNextReminderDate() {
		return nextReminderDate;
	}

	public void setNextReminderDate(final Date nextReminderDate) {
		this.nextReminderDate = nextReminderDate;
	}
}

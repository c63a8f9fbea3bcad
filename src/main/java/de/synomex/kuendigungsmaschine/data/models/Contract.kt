/*
 * Holds one contract as a row of the Room table "contract" and as a JSON object mapped by Jackson,
 * and turns its raw fields into display text: a countdown to the deadline, a German-formatted fee,
 * a cancellation or reminder status line and a top category with its icon. Text comes from the
 * application's string resources through ApplicationHolder, and the category comes from DBHelper.
 * The reminder fields are copied to and from a Reminder object. switchToProvider and
 * switchToAddress each set one of provider and address and clear the other, and coop reads
 * whichever is set.
 */
package de.synomex.kuendigungsmaschine.data.models

import android.annotation.SuppressLint
import android.text.TextUtils

import androidx.room.Entity
import androidx.room.PrimaryKey

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

import de.synomex.kuendigungsmaschine.R
import de.synomex.kuendigungsmaschine.app.application.ApplicationHolder
import de.synomex.kuendigungsmaschine.app.features.shared.utils.Constants
import de.synomex.kuendigungsmaschine.common.formatWithDefaultFormatter
import de.synomex.kuendigungsmaschine.data.localStorage.realm.DBHelper

import java.text.NumberFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.Months
import org.joda.time.Years

/**
 * Unknown JSON keys are skipped when reading, and null fields are left out when writing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@Entity(tableName = "contract")
class Contract {

    companion object {
        /**
         * Fallback category that getTopCategoryModel returns when the contract has no address or
         * its category lookup finds nothing.
         */
        private const val NO_CATEGORY_ID = 999
        private const val NO_CATEGORY_POSITION = 999
        private const val NO_CATEGORY = "Manuell ausgewählt"
        private const val BAHNCARD = "Bahncard"

        @JvmStatic
        private fun humanReadableDeadlineString(date: Date): String {
            // A deadline already passed gets a fixed resource string instead of a countdown.
            if (date.before(Date())) {
                return ApplicationHolder.INSTANCE.application.getString(R.string.date_in_past_string)
            }
            val deadlineDateTime = DateTime(date)
            val nowDateTime = DateTime(Date())
            // Splits the time left into calendar units: whole years first, then whole months after
            // adding those years, then days after adding both. For example, a deadline 1 year, 2
            // months and 5 days ahead gives years=1, months=2, days=5.
            val years = Years.yearsBetween(nowDateTime, deadlineDateTime).years
            val months = Months.monthsBetween(
                nowDateTime.plusYears(years),
                deadlineDateTime
            ).months
            val days = Days.daysBetween(nowDateTime.plusYears(years).plusMonths(months), deadlineDateTime).days
            val `in` = ApplicationHolder.INSTANCE.application.getString(R.string.`in`)
            val toCancel = ApplicationHolder.INSTANCE.application.getString(R.string.toCancel)
            val and = ApplicationHolder.INSTANCE.application.getString(R.string.and)
            // The singular label is used only for exactly 1, so 0 also takes the plural form.
            val yearsLabel = if (years != 1) ApplicationHolder.INSTANCE.application.getString(R.string.yearsGen) else ApplicationHolder.INSTANCE.application.getString(R.string.year)
            val monthsNameLabel = if (months != 1) ApplicationHolder.INSTANCE.application.getString(R.string.monthsGen) else ApplicationHolder.INSTANCE.application.getString(R.string.month)
            val daysNameLabel = if (days != 1) ApplicationHolder.INSTANCE.application.getString(R.string.daysGen) else ApplicationHolder.INSTANCE.application.getString(R.string.day)
            // With at least one year left, all three parts are shown even when months or days are
            // 0. With under a year, the years part is dropped. With under a month, only days are
            // shown, which can be "0" when the deadline falls later today.
            return if (years > 0) {
                `in` + " " +
                    years.toString() + " " + yearsLabel + " " +
                    months.toString() + " " + monthsNameLabel + " " + and + " " +
                    days.toString() + " " + daysNameLabel + " " + toCancel
            } else {
                if (months > 0) {
                    (`in` + " " +
                        months.toString() + " " + monthsNameLabel + " " + and + " " +
                        days.toString() + " " + daysNameLabel + " " + toCancel)
                } else {
                    `in` + " " +
                        days.toString() + " " + daysNameLabel + " " + toCancel
                }
            }
        }
    }

    //region properties
    @PrimaryKey
    var id: Int = 0

    @JsonProperty("address_id")
    var addressId: Int? = null

    @JsonProperty("user_address_id")
    var userAddressId: Int? = null

    @JsonIgnore
    var provider: Provider? = null

    var address: Address? = null

    var name: String? = null

    var notes: String? = null

    var source: String? = null

    var fee: Fee? = null

    @JsonProperty("user_authentication")
    var userAuthentication: UserAuthentication? = null

    @JsonFormat(pattern = "yyyy-MM-dd", shape = JsonFormat.Shape.STRING, timezone = "CET")
    var deadline: Date? = null

    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", shape = JsonFormat.Shape.STRING, timezone = "CET")
    @JsonProperty("start_at")
    var startAt: Date? = null

    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", shape = JsonFormat.Shape.STRING, timezone = "CET")
    @JsonProperty("cancelled_at")
    var cancelledAt: Date? = null

    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", shape = JsonFormat.Shape.STRING, timezone = "CET")
    @JsonProperty("custom_reminder_date")
    var customReminderDate: Date? = null

    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", shape = JsonFormat.Shape.STRING, timezone = "CET")
    @JsonProperty("next_reminder_date")
    var nextReminderDate: Date? = null


    @JsonProperty("custom_reminder_date_formatted")
    var customReminderDateFormatted: String? = null

    @JsonProperty("reminder_interval")
    var reminderInterval: String? = null

    @JsonProperty("period_duration")
    var periodDuration: String? = null

    @JsonProperty("term_of_notice")
    var termOfNotice: String? = null

    @JsonProperty("reminder_mode")
    var reminderMode: String? = null

    @JsonProperty("savings_potential")
    var savingsPotential: SavingsPotential? = null

    @JsonProperty("app_data")
    var appData: AppData? = null

    @JsonProperty("contract_data")
    var contractData: MutableList<ContractData>? = null

    var deliverable: Deliverable? = null

    var isHighlighted: Boolean = false
    //endregion

    //region read only properties
    val isActive: Boolean
        get() = cancelledAt == null || cancelledAt!!.after(Date())


    /**
     * Starts from the fallback category. If there is an address, it looks up the address's
     * categoryId and switches to that category's top category. It then overrides the result with
     * the Bahncard name and icon when the contract name contains "bahncard" in any case. The
     * Bahncard override also needs the lookup to have succeeded.
     */
    fun getTopCategoryModel(): de.synomex.kuendigungsmaschine.data.oldRepository.lists.Category {

        val selectedCategory = de.synomex.kuendigungsmaschine.data.oldRepository.lists.Category(
            NO_CATEGORY_ID, NO_CATEGORY_POSITION,
            NO_CATEGORY, R.drawable.inactive_0
        )
        if (address !== null) {
            val selectedProvider = !TextUtils.isEmpty(name) && name!!.toLowerCase().contains("bahncard")
            val selectedAddress =
                DBHelper.getInstance().getCategoryWithId(address!!.categoryId)

            if (selectedAddress != null) {
                // Throws if the category that was found has no top category.
                val topCategory = selectedAddress.topCategory!!
                selectedCategory.id = topCategory.providerId
                selectedCategory.position = topCategory.position
                selectedCategory.name = topCategory.name
                // The icon is looked up by the name "inactive_<topCategoryId>". Android's
                // getIdentifier returns 0 when no drawable has that name.
                selectedCategory.resource = ApplicationHolder.INSTANCE.application.resources.getIdentifier(
                    "inactive_" + selectedAddress.topCategoryId, "drawable",
                    ApplicationHolder.INSTANCE.application.packageName
                )
            }

            if (selectedProvider && selectedAddress != null) {
                selectedCategory.id = selectedAddress.providerId
                selectedCategory.position = selectedAddress.position
                selectedCategory.name = BAHNCARD
                selectedCategory.resource = R.drawable.inactive_bahncard
            }
        }

        return selectedCategory
    }

    /**
     * A custom reminder date takes priority over the deadline countdown. With neither set, the
     * text is empty.
     */
    val cancellationString: String
        get() = if (customReminderDate != null) {
            ApplicationHolder.INSTANCE.application.getString(R.string.reminder_at) + " " + customReminderDate?.formatWithDefaultFormatter()
        } else {
            if (deadline != null) {
                deadline?.let { humanReadableDeadlineString(it) } ?: ""
            } else {
                ""
            }
        }

    /**
     * Prefers a positive amount. Otherwise it uses a positive fallbackAmount prefixed with "~". A
     * fee with both values zero or negative gives an empty string, just as a missing fee does.
     */
    val formatFee: String
        @SuppressLint("DefaultLocale")
        get() {
            val format = NumberFormat.getCurrencyInstance(Locale.GERMANY)
            if (fee != null) {
                val formattedFee = if (fee!!.amount > 0) {
                    format.format(fee!!.amount)
                } else if (fee!!.fallbackAmount > 0) {
                    String.format(
                        "~ %s",
                        format.format(fee!!.fallbackAmount)
                    )
                } else {
                    ""
                }
                return formattedFee ?: ""
            } else {
                return ""
            }
        }

    val formatNextReminderOrCancellationDate: String?
        @SuppressLint("DefaultLocale")
        get() {
            // A cancellation date in the past takes priority over the reminder. A future reminder
            // is shown only when there is no past cancellation. When a cancellation is still in
            // the future and the reminder has already passed, the result is null.
            val now = Calendar.getInstance().time
            if (cancelledAt != null && cancelledAt!!.before(now)) {
                val formattedDate = cancelledAt?.formatWithDefaultFormatter()
                return String.format("gekündigt am %s", formattedDate)
            } else if (nextReminderDate != null && nextReminderDate!!.after(now)) {
                val formattedDate = nextReminderDate?.formatWithDefaultFormatter()
                return String.format("nächste Erinnerung am %s", formattedDate)
            }
            return null
        }

    // the coop for deliverables, the coop can not only be
    // fetched from the provider as it could have been
    // switched from the address. So we get it from the right
    // place
    val coop: Coop?
        @JsonIgnore get() {
            // The provider wins over the address when both are set. The switch methods normally
            // leave only one of them non-null.
            return if (provider != null) {
                provider!!.coop
            } else if (address != null) {
                address!!.coop
            } else {
                null
            }
        }

    val isError: Boolean
        get() = if (deliverable != null) {
            // Only the exact status "api_error" counts as an error, and a contract without a
            // deliverable is never an error.
            deliverable!!.status == "api_error"
        } else {
            false
        }
    //endregion

    //region Reminder

    fun generateReminder(): Reminder = Reminder(
        customReminderDate, reminderInterval, startAt,
        periodDuration, termOfNotice
    )

    /**
     * Mirrors generateReminder by writing each Reminder field back under its contract name:
     * startDate to startAt, duration to periodDuration and cancellationPeriod to termOfNotice.
     */
    fun setReminder(reminder: Reminder) {
        customReminderDate = reminder.customReminderDate
        reminderInterval = reminder.reminderInterval
        startAt = reminder.startDate
        periodDuration = reminder.duration
        termOfNotice = reminder.cancellationPeriod
    }
    //endregion

    //region conversions
    fun switchToProvider(provider: Provider) {
        // Turns the contract into a provider contract: addressId takes the provider's providerId
        // and the address link is cleared. The fields of the provider's cancellation template are
        // then merged into contractData. Entries already present, judged by equals, are kept once,
        // and existing entries are never removed.
        address = null
        name = provider.name
        addressId = provider.providerId
        if (contractData == null) {
            contractData = ArrayList()
        }
        for (adt in provider.getTemplateForType(Constants.LetterType.CANCELLATION).contractData ?: emptyList<ContractData>()) {
            contractData?.let {
                if (!it.contains(adt)) {
                    it.add(adt)
                }
            }
        }
        this.provider = provider
    }

    /**
     * Unlike switchToProvider, this replaces contractData with the address's list instead of
     * merging, so any fields added earlier are dropped.
     */
    fun switchToAddress(address: Address) {
        provider = null
        contractData = address.contractData
        name = address.name
        addressId = address.id
        this.address = address
    }

    //endregion
}

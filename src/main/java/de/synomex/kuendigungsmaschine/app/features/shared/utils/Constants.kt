/*
 * Holds the app's compile-time constants: string keys for bundles, intents and shared preferences,
 * tags and names for dialogs and fragments, cache ids, integer ids for adapters, menu positions
 * and request codes, plus two date formatters. Most string constants carry their own name as their
 * value, so two keys clash only if two names do. Because they are const val, the values are copied
 * into each caller at compile time, so changing one means recompiling the code that reads it.
 */
package de.synomex.kuendigungsmaschine.app.features.shared.utils

import java.text.SimpleDateFormat

class Constants {
  enum class LetterType {
    CANCELLATION,
    WITHDRAWAL
  }

  companion object {

    const val SPONSORING_REMINDER_FRAGMETN_NAME = "SPONSORING_REMINDER_FRAGMETN_NAME"
    const val SPONSOR_FRAGMENT_NAME = "SPONSOR_FRAGMENT_NAME"
    const val STAGING_NAME = "stage"
    const val BUNDLE_KEY_LOAD_DATA_FROM_CONTRACT_TO_CANCEL =
      "BUNDLE_KEY_LOAD_DATA_FROM_CONTRACT_TO_CANCEL"
    const val INFORMATION_DIALOG_TAG = "INFORMATION_DIALOG_TAG"
    const val BUNDLE_KEY_INFORMATION_DIALOG_HEADING = "BUNDLE_KEY_INFORMATION_DIALOG_HEADING"
    const val BUNDLE_KEY_INFORMATION_DIALOG_INFORMATION =
      "BUNDLE_KEY_INFORMATION_DIALOG_INFORMATION"
    const val BUNDLE_KEY_INFORMATION_DIALOG_BUTTON = "BUNDLE_KEY_INFORMATION_DIALOG_BUTTON"
    const val CACHE_ID_CANCELLATIONS = "CACHE_ID_CANCELLATIONS"
    const val LOADING_FRAGMENT_TAG = "LOADING_FRAGMENT_TAG"
    const val COOP_FRAGMENT_NAME = "COOP_FRAGMENT_NAME"
    const val TERMS_SEND_FAX = "send_fax"
    const val INTENT_EXTRA_KEY_CONTRACT_ID = "INTENT_EXTRA_KEY_CONTRACT_ID"
    const val CACHE_ID_CONTRACTS = "CACHE_ID_CONTRACTS"
    const val CONTRACT_FRAGMENT_NAME = "CONTRACT_FRAGMENT_NAME"
    const val LETTER_FRAGMENT_NAME = "LETTER_FRAGMENT_NAME"
    const val DATE_PICKER_DIALOG_TAG = "DATE_PICKER_DIALOG_TAG"
    const val NOT_EVERYTHING_FILLED_OUT_TAG = "NOT_EVERYTHING_FILLED_OUT_TAG"
    const val PERSONAL_DATA_DIALOG_TAG = "PERSONAL_DATA_DIALOG_TAG"
    const val BUNDLE_KEY_OVERLAY_TITLE = "BUNDLE_KEY_OVERLAY_TITLE"
    const val BUNDLE_KEY_OVERLAY_MESSAGE = "BUNDLE_KEY_OVERLAY_MESSAGE"
    const val BUNDLE_KEY_OVERLAY_BUTTON = "BUNDLE_KEY_OVERLAY_BUTTON"
    const val PAYMENT_DIALOG_TAG = "PAYMENT_DIALOG_TAG"
    const val FAX_SENDING_FRAGMENT_TAG = "FAX_SENDING_FRAGMENT_TAG"
    const val PROVIDER_SELECTION_DIALOG_TAG = "PROVIDER_SELECTION_DIALOG_TAG"
    const val EMPTY_FRAGMENT_NAME = "EMPTY_FRAGMENT_NAME"
    /**
     * The two adapter ids are distinct, 1 and 2, so a check against one never matches the other.
     */
    const val CONTRACT_ADAPTER_INACTIVE_ID = 2
    const val CONTRACT_ADAPTER_ACTIVE_ID = 1

    const val WHY_NO_FAXNUMBER_DIALOG_TAG = "WHY_NO_FAXNUMBER_DIALOG_TAG"
    const val OPTIONS_DIALOG_TAG = "OPTIONS_DIALOG_TAG"
    const val PROVIDER_SELECTION_CATEGORY_HEADER = "PROVIDER_SELECTION_CATEGORY_HEADER"
    const val PROVIDER_SELECTION_PROVIDER_HEADER = "PROVIDER_SELECTION_PROVIDER_HEADER"
    const val PROVIDER_SELECTION_CATEGORY_ID = "PROVIDER_SELECTION_CATEGORY_ID"

    /**
     * Menu indices are plain integers; no constant here uses 4, so the positions run 0 to 3 and
     * then 5 to 11.
     */
    const val MENU_POSITION_LETTER = 0
    const val MENU_POSITION_CONTRACTS = 1
    const val MENU_POSITION_CONTRACT_CHECK = 2
    const val MENU_POSITION_MY_ACCOUNT = 3
    const val MENU_POSITION_WARRANTY = 5
    const val MENU_BLOG = 6
    const val MENU_POSITION_FAQ = 7
    const val MENU_POSITION_HELP = 8
    const val MENU_POSITION_IMPRINT = 9
    const val MENU_POSITION_DATA_PROTECTION = 10
    const val MENU_POSITION_TERMS = 11

    const val PROVIDER_SELECTION_ADAPTER_CATEGORY_ID = 1
    const val PROVIDER_SELECTION_ADAPTER_PROVIDER_ID = 2
    const val PROVIDER_SELECTION_PROVIDER_ID = 2
    const val BUNDLE_KEY_TERMS_TYPE = "TERMS_TYPE"
    const val TERMS_DIALOG_TAG = "TERMS_DIALOG_TAG"
    /**
     * Request codes 1 to 4 are distinct from one another, so a result handler can tell the
     * signature request and the three lock-code requests apart by the code alone.
     */
    const val REQUEST_CODE_SIGNATURE_BASE_64 = 1
    const val INTENT_DATA_SIGNATURE_BASE_64 = "INTENT_DATA_SIGNATURE_BASE_64"
    const val PROVIDER_SELECTION_TITLE = "PROVIDER_SELECTION_TITLE"
    const val EXTRA_IS_CANCELLATION_LETTER_TYPE = "EXTRA_IS_CANCELLATION_LETTER_TYPE"
    const val PROVIDER_SELECTION_FRAGMENT_NAME = "PROVIDER_SELECTION_FRAGMENT_NAME"
    const val STARTSCREEN_DIALOG_TAG = "STARTSCREEN_DIALOG_TAG"
    const val COUPON_DIALOG_TAG = "COUPON_DIALOG_TAG"
    const val DURATION_PICKER_DIALOG_TAG = "DURATION_PICKER_DIALOG_TAG"
    const val REQUEST_CODE_QUERY_LOCK_CODE = 2
    const val REQUEST_CODE_DELETE_LOCK_CODE = 3
    const val REQUEST_CODE_ENTER_LOCK_CODE = 4

    /**
     * Three distinct mode values, 1 to 3; the two string constants after them are preference
     * names, not mode values.
     */
    const val SHARED_PREFERENCES_CONTRACTS_MODE_NO_CONTRACT = 1
    const val SHARED_PREFERENCES_CONTRACTS_MODE_NO_CONTRACT_CHECK = 2
    const val SHARED_PREFERENCES_CONTRACTS_MODE_WITH_CONTRACT_CHECK = 3
    const val SHARED_PREFERENCES_CONTRACTS = "SHARED_PREFERENCES_CONTRACTS"
    const val SHARED_PREFERENCES_CONTRACTS_MODE = "SHARED_PREFERENCES_CONTRACTS_MODE"

    const val PAYMENT_DIALOG = 45
    const val TERMS_DIALOG = 44

    /**
     * LOCK_RESULT_CODE_FAILED is 5, outside the 1 to 4 used by the request codes above; ERROR_LOG
     * is the tag ProviderUpdater passes to Log.e.
     */
    const val LOCK_RESULT_CODE_FAILED = 5
    const val ERROR_LOG = "error"

    /**
     * A getter with no backing field, so every read builds a new SimpleDateFormat;
     * SimpleDateFormat holds mutable state and is not thread-safe, so separate instances keep
     * callers from sharing one. The pattern gives a two-digit day, month and year joined by dots,
     * in the device's default locale.
     */
    val defaultDateFormatter: SimpleDateFormat
      get() = SimpleDateFormat("dd.MM.yy")

    /**
     * Also rebuilt on each read; HH is the 24-hour clock, so half past nine in the evening formats
     * as 21:30.
     */
    val defaultTimeFormatter: SimpleDateFormat
      get() = SimpleDateFormat("HH:mm")
  }
}

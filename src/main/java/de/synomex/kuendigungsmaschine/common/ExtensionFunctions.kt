/*
 * Top-level Kotlin extension helpers used across the app: keyboard show/hide, toasts and
 * snackbars, view visibility, SharedPreferences edits, email checks, connectivity checks and date
 * formatting. The Rx helpers run upstream work on the io scheduler and deliver results on the
 * Android main thread. handleError turns an HTTP error body into a plain Exception that carries
 * the server's message. The date helpers pick a localized label from the app's string resources or
 * fall back to a shared formatter.
 */
package de.synomex.kuendigungsmaschine.common

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.text.TextUtils
import android.util.Patterns
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import de.synomex.kuendigungsmaschine.R
import de.synomex.kuendigungsmaschine.app.application.ApplicationHolder
import de.synomex.kuendigungsmaschine.app.features.shared.utils.Constants
import de.synomex.kuendigungsmaschine.data.models.Message
import de.synomex.kuendigungsmaschine.data.oldRepository.helper.RestAdapterHelper
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

// Extension functions for views
fun Context.showToast(message: String? = "No message given!", duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, message, duration).show()
}

/**
 * Uses the focused view's window token, so nothing happens when no view in the activity has focus.
 */
fun AppCompatActivity.hideKeyboard() {
    this.currentFocus?.hideKeyboard()
}

/**
 * Does nothing when the fragment is detached or its host is not an AppCompatActivity.
 */
fun Fragment.hideKeyboard() {
    (activity as? AppCompatActivity)?.hideKeyboard()
}

fun View.hideKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.apply {
        hideSoftInputFromWindow(this@hideKeyboard.windowToken, 0)
    }
}

fun View.showKeyboard() {
    // Focus is requested first so the input method has a focused view to attach to.
    requestFocus()
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.apply {
        showSoftInput(this@showKeyboard, InputMethodManager.SHOW_IMPLICIT)
    }
}

/**
 * Applies func to a single editor, then commit() writes synchronously on the calling thread.
 */
inline fun SharedPreferences.edit(func: SharedPreferences.Editor.() -> Unit) {
    val editor = this.edit()
    editor.func()
    editor.commit()
}

// Extension functions for Strings
fun String.isValidEmail(): Boolean {
    // An empty string fails before the pattern runs.
    return !TextUtils.isEmpty(this) && Patterns.EMAIL_ADDRESS.matcher(this).matches()
}

// Extension functions for rx
fun <T> Flowable<T>.useAndroidScheduler(): Flowable<T> {
    // subscribeOn moves upstream work off the main thread, and observeOn delivers callbacks where
    // views can be touched; the Single and Completable overloads below do the same.
    return subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}

fun <T> Single<T>.useAndroidScheduler(): Single<T> {
    return subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}

fun Completable.useAndroidScheduler(): Completable {
    return subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}

/**
 * An empty error lambda is passed rather than none, so a failure does not reach RxJava's global
 * error handler as an unimplemented onError.
 */
fun <T: Any> Single<T>.subscribeWithoutError(consumer: (T) -> Unit): Disposable{
    // Only the success case is handled, errors are ignored
    return this.subscribe(consumer, {})
}

/**
 * The distinct JVM name avoids a clash with the extension above, which compiles to the same static
 * signature (Single, Function1).
 */
@JvmName("subscribeSingleWithoutError")
fun <T: Any> subscribeWithoutError(single: Single<T>, consumer: (T) -> Unit) = single.subscribeWithoutError(consumer)

/**
 * Only HttpException is rewritten; every other error is passed through unchanged.
 */
fun <T> Single<T>.handleError(): Single<T> {
    return this.onErrorResumeNext { error ->
        if (error is HttpException) {
            val body = error.response()?.errorBody()
            // The error body is parsed into Message and only its message text is kept, so
            // subscribers see the server's text instead of the HTTP status.
            val message = (RestAdapterHelper.convertResponse(
                body?.string(),
                Message::class.java
            ) as Message).message

            return@onErrorResumeNext Single.error<T>(Exception(message))
        } else {
            return@onErrorResumeNext Single.error<T>(error)
        }
    }
}

// Extension functions for Context

fun Context.connected(): Boolean {
    val connManager = this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val networkInfo = connManager.activeNetworkInfo
    // False when there is no active network; a connection still being set up counts as connected.
    return networkInfo != null && networkInfo.isConnectedOrConnecting
}

// Extension functions for Views and ViewGroups
fun View.showSnackBar(snackTitle: String): Snackbar {
    // Returned so callers can dismiss it or attach actions.
    val snack = Snackbar.make(this, snackTitle, Snackbar.LENGTH_SHORT)
    snack.show()

    return snack
}

fun ViewGroup.getViews(): List<View> {
    // Direct children only, in index order.
    return (0 until childCount).map { getChildAt(it) }
}

fun View.shouldBeShown(value: Boolean) {
    // GONE rather than INVISIBLE, so a hidden view takes no layout space.
    this.visibility = if (value) View.VISIBLE else View.GONE
}

// Extension functions for Dates
fun Date.stringFromDate(): String {
    // Uses the default date style of the device locale.
    return SimpleDateFormat.getDateInstance().format(this)
}

// Extension function to transform a Date to a more user friendly object
// This method returns Today or Yesterday if the given date was today or yesterday,
// else the date will be formatted by the defaultDateFormatter
fun Date.aboDateString(): String {
    val dateCalendar = Calendar.getInstance()
    dateCalendar.time = this

    val today = Calendar.getInstance()
    val yesterday = Calendar.getInstance()
    // Subtracting one day rolls over into the previous year on a year's first day, which is why
    // both checks compare YEAR as well as DAY_OF_YEAR.
    yesterday.add(Calendar.DAY_OF_YEAR, -1)

    val sameDayAsToday =
        today[Calendar.YEAR] == dateCalendar[Calendar.YEAR] && today[Calendar.DAY_OF_YEAR] == dateCalendar[Calendar.DAY_OF_YEAR]

    val sameDayAsYesterday =
        yesterday[Calendar.YEAR] == dateCalendar[Calendar.YEAR] && yesterday[Calendar.DAY_OF_YEAR] == dateCalendar[Calendar.DAY_OF_YEAR]

    return when {
        sameDayAsToday -> ApplicationHolder.INSTANCE.application.getString(R.string.today)
        sameDayAsYesterday -> ApplicationHolder.INSTANCE.application.getString(R.string.yesterday)
        else -> this.formatWithDefaultFormatter()
    }
}

/**
 * Fallback format for aboDateString.
 */
fun Date.formatWithDefaultFormatter() = Constants.defaultDateFormatter.format(this)

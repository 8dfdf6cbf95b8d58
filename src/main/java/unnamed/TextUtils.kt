/*
 * Small standalone Kotlin helpers for null checks, string casing, text-field listeners, blocking
 * the selection menu, toasts and view visibility. None of them shares state with another.
 * UNDERSCORE_REGEX is used only by toCamelCase.
 */
package unnamed

import android.content.Context
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import java.util.Locale

/**
 * Matches an underscore followed by one ASCII letter, so "user_name" matches "_n". An underscore
 * before a digit, as in "a_1", does not match.
 */
val UNDERSCORE_REGEX = "_[a-zA-Z]".toRegex()

/**
 * Null counts as false.
 */
fun Boolean?.isTrue() = (this ?: false)

inline fun Any?.isNull() = (this == null)

fun Any?.isNotNull() = (this != null)

inline fun String?.isNotEmpty() = (this != null &&
        this.length > 0)

inline fun Int?.isPositive() = (this != null &&
        this > 0)

/**
 * "abc" becomes "Abc", and the rest of the string is left as it is. Null and "" both give "", so
 * the result is never null.
 */
fun String?.capitalize() = if (isNullOrEmpty()) "" else (this[0].uppercaseChar() + substring(
    1
))

/**
 * Each match loses its underscore and its letter is upper-cased in the default locale, so
 * "user_name" becomes "userName" and a leading "_id" becomes "Id".
 */
fun String.toCamelCase() = replace(UNDERSCORE_REGEX,
    { match -> match.value.replace("_", "").uppercase(Locale.getDefault())})

fun String.isNotWildcard() = !this.equals("*", ignoreCase = true)

/**
 * Returns 0 for a null view.
 */
fun AppCompatEditText?.getTextLength() = if (this != null && this.text.isNotNull()) this.text.toString().length else 0

// Reports the text only after a pause in typing; each change restarts the timer.
fun TextView.addDebouncedTextWatcher(afterTextChanged: (String) -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        // Belongs to this one watcher and holds the pending countdown, so the next edit can cancel
        // it before it fires.
        var timer: CountDownTimer? = null

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(editable: Editable?) {
            timer?.cancel()
            // onFinish runs 1000ms after the last edit, and onTick is ignored. The editable is
            // read only when the timer finishes, and a null editable is reported as the string
            // "null".
            timer = object : CountDownTimer(1000, 1500) {
                override fun onTick(l: Long) {}
                override fun onFinish() { afterTextChanged.invoke(editable.toString()) }
            }.start()
        }
    })
}

/**
 * Reports the text on every change with no delay. A null editable is passed on as "null".
 */
fun AppCompatEditText.addTextChangedListener(afterTextChanged: (String) -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(editable: Editable?) { afterTextChanged.invoke(editable.toString()) }
    })
}

// Keeps the text selection menu (copy, paste and the like) from showing.
fun AppCompatEditText.disableSelectionActionMode() {
    // Returning false from onCreateActionMode stops the action mode from starting.
    this.customSelectionActionModeCallback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?) = false
        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?) = false
        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?) = false
        override fun onDestroyActionMode(mode: ActionMode?) {}
    }
}

fun Context?.showToast(msg: String) = Toast.makeText(this, msg, Toast.LENGTH_LONG).show()

/**
 * A null view is ignored. This holds for setGone and setInvisible too.
 */
inline fun setVisible(view: View?) { view?.visibility = View.VISIBLE }

/**
 * GONE also removes the view's space from the layout. INVISIBLE, below, keeps that space.
 */
inline fun setGone(view: View?) { view?.visibility = View.GONE }

inline fun setInvisible(view: View?) { view?.visibility = View.INVISIBLE }

/**
 * Gives false for a null view and for views that are INVISIBLE or GONE.
 */
inline fun View?.isVisible() = (this != null && this.visibility == View.VISIBLE)

/*
 * Gates a login form: updateButtonState reflects the typed text on a submit button and an optional
 * clear control, while validateInput checks a phone-or-email entry and toasts the reason when it
 * fails. The two share no state.
 */
package app.login.util

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.Button
import androidx.core.view.isVisible
import app.toast.ToastUtils2
import com.galrenex.business.login.R

object LoginInputValidator {

    @JvmStatic
    fun updateButtonState(s: String?, button: Button, clearText: View?) {
        if (s.isNullOrEmpty()) {
            clearText?.isVisible = false
            button.isEnabled = false
            button.alpha = 0.45f
        } else {
            clearText?.isVisible = true
            // Six characters is the threshold: "12345" keeps the button disabled at 0.45 alpha,
            // while "123456" enables it at full alpha.
            if (s.length >= 6) {
                button.isEnabled = true
                button.alpha = 1f
            } else {
                button.isEnabled = false
                button.alpha = 0.45f
            }
        }
    }


    @JvmStatic
    fun validateInput(context: Context, phone: String?): Boolean {
        if (TextUtils.isEmpty(phone)) {
            return false
        }
        // Anything not recognised as a phone must pass as an email; an empty entry returns false
        // without any toast.
        if (ContactChecks.isPhone(phone)) {
            if (!InputValidator.isValidPhone(phone)) {
                ToastUtils2.showToast(context, context.getString(R.string.quec_login_phone_error))
                return false
            }
        } else if (!ContactChecks.isEmail(phone)) {
            ToastUtils2.showToast(context, context.getString(R.string.quec_login_email_error))
            return false
        }
        return true
    }

}

/*
 * Checks login input before it is submitted. The user name is checked first, then the password,
 * and each needs at least 3 characters. The first failure returns its string resource id inside a
 * ValidateResult.
 */
package com.garneno.kingpharmacist.ui.utils;

import android.text.TextUtils;

import com.garneno.kingpharmacist.R;

public class ValidatUtils {

    public static ValidateResult validateLogin(String userName, String password) {
        // Example: "ab" with any password fails here with the user-name message, and the password
        // is never checked.
        if (TextUtils.isEmpty(userName) || userName.length() < 3) {
            return ValidateResult.inValid(R.string.ac_login_invalid_username);
        }

        if (TextUtils.isEmpty(password) || password.length() < 3) {
            return ValidateResult.inValid(R.string.ac_login_invalid_password);
        }

        return ValidateResult.valid();
    }

    public static class ValidateResult {
        private boolean valid;
        // 失败时id
        private int cause;

        public ValidateResult(boolean valid, int cause) {
            this.valid = valid;
            this.cause = cause;
        }

        public static ValidateResult valid() {
            // -1 means no cause applies; read getCause only when isValid is false.
            return new ValidateResult(true, -1);
        }

        public static ValidateResult inValid(int cause) {
            return new ValidateResult(false, cause);
        }

        public boolean isValid() {
            return valid;
        }

        public int getCause() {
            return cause;
        }
    }
}

/*
 * Each check reads the field's current text, trims it except in isPassMatch, and marks the field
 * only when it fails, so callers chaining checks with && stop at the first marked field.
 */
package talvino.mcv.svm.com.svmrecharge.util;

import android.util.Patterns;
import android.widget.EditText;

/**
 * Field checks. On failure the field shows an error and false is returned.
 */
public class Validations {

    public static boolean isFieldNotEmpty(EditText editText) {
        // Whitespace-only input counts as empty.
        if (editText.getText().toString().trim().isEmpty()) {
            editText.setError(Constants.REQUIRED_FIELD);
            return false;
        }
        return true;
    }

    public static boolean isValidMobile(EditText editText) {
        // Exactly ten ASCII digits after trimming: " 0123456789 " passes, while "+910123456789" or
        // "01234 56789" fail.
        if (!editText.getText().toString().trim().matches("\\d{10}")) {
            editText.setError(Constants.INVALID_MOBILE);
            return false;
        }
        return true;
    }

    public static boolean isValidEmail(EditText editText) {
        if (!Patterns.EMAIL_ADDRESS.matcher(editText.getText().toString().trim()).matches()) {
            editText.setError(Constants.INVALID_EMAIL);
            return false;
        }
        return true;
    }

    /**
     * The error goes on the second (confirm) field.
     */
    public static boolean isPassMatch(EditText password, EditText confirm) {
        // Compared untrimmed and case-sensitively, so a trailing space makes two entries differ;
        // two empty fields match.
        if (!password.getText().toString().equals(confirm.getText().toString())) {
            confirm.setError("Pin does not match");
            return false;
        }
        return true;
    }
}

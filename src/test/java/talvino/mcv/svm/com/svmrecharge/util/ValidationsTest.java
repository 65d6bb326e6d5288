/*
 * Checks the Validations rules on real EditText fields, because each rule puts its message on the
 * field as an error when it fails. Every test passes a good and a bad value and reads back both
 * the result and the field's error text.
 */
package talvino.mcv.svm.com.svmrecharge.util;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The field rules every form of the app checks before it sends anything. */
@RunWith(RobolectricTestRunner.class)
public class ValidationsTest {

    private static EditText field(String text) {
        // Needs the Robolectric application as its context, which is why the class runs under
        // RobolectricTestRunner.
        EditText e = new EditText(RuntimeEnvironment.getApplication());
        e.setText(text);
        return e;
    }

    @Test
    public void aMobileIsTenDigits() {
        assertTrue(Validations.isValidMobile(field("9000000004")));
        // Nine digits, eleven digits, a letter and an empty string must all fail with the same
        // message.
        for (String bad : new String[]{"900000000", "90000000041", "90000x0004", ""}) {
            EditText e = field(bad);
            assertFalse(bad, Validations.isValidMobile(e));
            assertEquals(Constants.INVALID_MOBILE, e.getError().toString());
        }
    }

    @Test
    public void anEmailNeedsAUserAndADomain() {
        assertTrue(Validations.isValidEmail(field("ravi@example.com")));
        EditText e = field("ravi@");
        assertFalse(Validations.isValidEmail(e));
        assertEquals(Constants.INVALID_EMAIL, e.getError().toString());
    }

    @Test
    public void aBlankFieldIsRequired() {
        // Three spaces count as blank too.
        EditText blank = field("   ");
        assertFalse(Validations.isFieldNotEmpty(blank));
        assertEquals(Constants.REQUIRED_FIELD, blank.getError().toString());
        EditText filled = field("x");
        assertTrue(Validations.isFieldNotEmpty(filled));
        assertNull(filled.getError());
    }

    @Test
    public void theConfirmationMustMatchAndCarriesTheError() {
        EditText pin = field("1234"), same = field("1234"), other = field("1243");
        assertTrue(Validations.isPassMatch(pin, same));
        assertFalse(Validations.isPassMatch(pin, other));
        // The mismatch error goes on the confirmation field, not on the first one.
        assertNull(pin.getError());
        assertTrue(other.getError().length() > 0);
    }
}

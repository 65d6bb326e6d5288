/*
 * The view acts as its own text editor: the keyboard's input connection delivers typed digits as
 * key events, onKeyDown appends to or deletes from the buffer, redraws every box from the buffer
 * length, and calls the listener when a digit fills the last place.
 */
package talvino.mcv.svm.com.svmrecharge.util;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of boxes that takes a 4-digit PIN from the keyboard. Once all digits are typed, the PIN
 * goes to the TypeYourPinInterface.
 */
public class TypeYourPinLayout extends LinearLayout {

    private static final int PIN_LENGTH = 4;

    /**
     * Digits typed so far, never longer than PIN_LENGTH.
     */
    private final StringBuilder pin = new StringBuilder();
    private final TextView[] boxes = new TextView[PIN_LENGTH];
    private TypeYourPinInterface typeYourPinInterface;

    public TypeYourPinLayout(Context context) {
        this(context, null);
    }

    public TypeYourPinLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Focus is what lets the keyboard's key events reach this view; focusable in touch mode
        // lets a tap give it focus.
        setFocusable(true);
        setFocusableInTouchMode(true);
        for (int i = 0; i < PIN_LENGTH; i++) {
            boxes[i] = new TextView(context);
            boxes[i].setGravity(Gravity.CENTER);
            boxes[i].setTextSize(24);
            boxes[i].setText("-");
            addView(boxes[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setTypeYourPinInterface(TypeYourPinInterface typeYourPinInterface) {
        this.typeYourPinInterface = typeYourPinInterface;
    }

    @Override
    public boolean onCheckIsTextEditor() {
        return true;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // A numeric keypad with the password variation, so the keyboard offers digits only.
        outAttrs.inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD;
        // Keeps the keyboard from replacing the screen with a full-screen edit field, as it can in
        // landscape.
        outAttrs.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI;
        // Not a full editor: typed text reaches onKeyDown as key events.
        return new BaseInputConnection(this, false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            // A fifth digit is swallowed without changing the PIN or repeating the callback.
            if (pin.length() == PIN_LENGTH) {
                return true;
            }
            // Maps the key code to its character, e.g. KEYCODE_7 gives '0' + 7 = '7'.
            pin.append((char) ('0' + keyCode - KeyEvent.KEYCODE_0));
        } else if (keyCode == KeyEvent.KEYCODE_DEL) {
            if (pin.length() > 0) {
                // Delete on an empty PIN does nothing.
                pin.deleteCharAt(pin.length() - 1);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
        for (int i = 0; i < PIN_LENGTH; i++) {
            // Filled places show a dot and the others a dash; the digits themselves are never
            // drawn.
            boxes[i].setText(i < pin.length() ? "\u25CF" : "-");
        }
        // The PIN is not cleared after the callback: deleting the last digit and typing another
        // fires the callback again with the new PIN.
        if (keyCode != KeyEvent.KEYCODE_DEL && pin.length() == PIN_LENGTH && typeYourPinInterface != null) {
            typeYourPinInterface.onPinTyped(pin.toString());
        }
        return true;
    }
}

/*
 * Collects a PIN and sends it with a message by SMS. onCreate binds views, reads the "message"
 * extra, focuses the PIN layout with the soft keyboard, and registers a callback. When a PIN is
 * typed, the callback appends it to the message, opens a messaging app with that body to a fixed
 * number and closes the screen.
 */
package talvino.mcv.svm.com.svmrecharge.retailer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import talvino.mcv.svm.com.svmrecharge.R;
import talvino.mcv.svm.com.svmrecharge.util.TypeYourPinInterface;
import talvino.mcv.svm.com.svmrecharge.util.TypeYourPinLayout;

public class PinActivity extends AppCompatActivity {

    private Context context;
    @BindView(R.id.type_your_pin_layout)
    TypeYourPinLayout typeYourPinLayout;
    private String message;
    private String fmessage;
    @BindView(R.id.float_back)
    ImageView floatBack;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin);
        // Binding must come first, because openKeyboard and setUpClick both use typeYourPinLayout.
        ButterKnife.bind(this);
        context = this;
        getUserData();
        openKeyboard();
        setUpClick();
    }

    private void getUserData() {
        /*get the message from the intent*/
        Intent intent = getIntent();
        if (intent != null) {
            message = intent.getStringExtra("message");
        }
    }

    private void openKeyboard() {
        typeYourPinLayout.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Focus is requested before showSoftInput, since the keyboard is shown for the focused
        // view.
        imm.showSoftInput(typeYourPinLayout, InputMethodManager.SHOW_IMPLICIT);
    }


    private void sendMessageToNumber() {
        // ACTION_SENDTO with an smsto URI and the sms_body extra opens a messaging app with the
        // number and text filled in; the user still sends it there.
        Uri uri = Uri.parse("smsto:0000-000-123");
        Intent it = new Intent(Intent.ACTION_SENDTO, uri);
        it.putExtra("sms_body", fmessage);
        try {
            startActivity(it);
        } catch (Exception e) {
            // Reached when startActivity throws, for example when no installed app handles the SMS
            // intent.
            Toast.makeText(PinActivity.this, "Your sms has failed...",
                    Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    private void setUpClick() {
        typeYourPinLayout.setTypeYourPinInterface(new TypeYourPinInterface() {
            @Override
            public void onPinTyped(String pin) {
                // For message "RC 100" and PIN "1234" the body is "RC 100 1234"; a missing extra
                // leaves message null, giving "null 1234".
                fmessage = message + " " + pin;
                sendMessageToNumber();
                // Finishes straight after handing off, so returning from the messaging app skips
                // the PIN screen.
                finish();
            }
        });
    }

    @OnClick(R.id.float_back)
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.float_back:
                onBackPressed();
                break;
        }
    }
}

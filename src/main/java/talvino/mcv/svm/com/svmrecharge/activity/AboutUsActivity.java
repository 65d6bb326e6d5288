/*
 * Fixed about screen: onCreate inflates the layout, installs its toolbar as the action bar with
 * the about title and an up arrow, and onSupportNavigateUp sends the up arrow to the Back
 * behaviour so it closes the screen.
 */
package talvino.mcv.svm.com.svmrecharge.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import talvino.mcv.svm.com.svmrecharge.R;

public class AboutUsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setTitle(R.string.screen_about_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}

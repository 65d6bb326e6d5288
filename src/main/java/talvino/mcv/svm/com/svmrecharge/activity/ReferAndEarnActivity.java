/*
 * Referral screen: the toolbar title comes from the "Dth" intent extra when present, else from the
 * refer title resource, and the share button opens an Android share chooser carrying a plain-text
 * message. The up arrow acts as Back.
 */
package talvino.mcv.svm.com.svmrecharge.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import talvino.mcv.svm.com.svmrecharge.R;

public class ReferAndEarnActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer_and_earn);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // "Dth" carries the title, as for the other screens started with it
        String title = getIntent().getStringExtra("Dth");
        // A missing extra yields null, which selects the resource title.
        getSupportActionBar().setTitle(title != null ? title : getString(R.string.screen_refer_title));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_SEND with type text/plain lets the chooser list any app that accepts
                // shared text; the package name fills the message's format argument.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.screen_refer_message, getPackageName()));
                startActivity(Intent.createChooser(intent, getString(R.string.screen_refer_share)));
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}

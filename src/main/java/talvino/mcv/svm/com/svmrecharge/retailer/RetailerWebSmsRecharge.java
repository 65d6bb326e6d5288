/*
 * Lets the user turn SMS recharge and web recharge on or off, keeping each choice in app
 * preferences. onCreate binds the views and sets each switch from its stored string. Only after
 * that does it attach change listeners, which write "true" or "false" back under the same key and
 * show the new state in a short toast.
 */
package talvino.mcv.svm.com.svmrecharge.retailer;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import talvino.mcv.svm.com.svmrecharge.R;
import talvino.mcv.svm.com.svmrecharge.appcontroller.AppController;

public class RetailerWebSmsRecharge extends AppCompatActivity {
  private Context context;

  @BindView(R.id.float_back)
  ImageView floatBack;
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.recharge_sms)
  Switch rechargeSms;
  @BindView(R.id.rechareWeb)
  Switch rechareWeb;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_retailer_web_sms_recharge);
    ButterKnife.bind(this);
    this.context = this;

    String rechargeSMS = AppController.getPreferences("recharge_sms", "");
    String rechargeWeb = AppController.getPreferences("recharge_web", "");

    // Only a value equal to "true", ignoring case, checks the switch, so "TRUE" counts as on. Any
    // other value, including the empty default when nothing was saved, leaves it off.
    if(rechargeSMS.equalsIgnoreCase("true")){
      rechargeSms.setChecked(true);
    } else {
      rechargeSms.setChecked(false);
    }
    if(rechargeWeb.equalsIgnoreCase("true")){
      rechareWeb.setChecked(true);
    } else {
      rechareWeb.setChecked(false);
    }

    // Listeners are attached after the initial setChecked calls, so restoring the saved state
    // neither rewrites preferences nor shows toasts.
    rechargeSms.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked){
          // String.valueOf(true) yields "true", so both branches store exactly the strings the
          // checks above read back.
          AppController.savePreferences("recharge_sms", String.valueOf(isChecked));
          Toast.makeText(context, ""+String.valueOf(isChecked), Toast.LENGTH_SHORT).show();
        }else {
          Toast.makeText(context, ""+String.valueOf(isChecked), Toast.LENGTH_SHORT).show();
          AppController.savePreferences("recharge_sms", "false");
        }
      }
    });

    rechareWeb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked){
          AppController.savePreferences("recharge_web", String.valueOf(isChecked));
          Toast.makeText(context, ""+String.valueOf(isChecked), Toast.LENGTH_SHORT).show();
        }else {
          Toast.makeText(context, ""+String.valueOf(isChecked), Toast.LENGTH_SHORT).show();
          AppController.savePreferences("recharge_web", "false");
        }
      }
    });

  }
}

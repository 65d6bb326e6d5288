/*
 * Shows a full-screen splash, makes sure four storage and contacts permissions are granted, then
 * waits 3.5 seconds on a background thread before opening the next screen. If a saved user JSON
 * exists, its role id picks the home screen: 6 retailer, 3 MDistributorHome, 4 distributor, 5 FOS
 * panel. If there is no saved JSON, the login screen opens. The timer starts from onCreate when no
 * permission is missing, and otherwise from the permission result callback. The splash finishes
 * itself whenever the thread ends.
 */
package talvino.mcv.svm.com.svmrecharge.splash;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import talvino.mcv.svm.com.svmrecharge.R;
import talvino.mcv.svm.com.svmrecharge.appcontroller.AppController;
import talvino.mcv.svm.com.svmrecharge.distributorpanel.DistributorMainActivity;
import talvino.mcv.svm.com.svmrecharge.fospanel.FosPanelMainActivity;
import talvino.mcv.svm.com.svmrecharge.login.LoginActivity;
import talvino.mcv.svm.com.svmrecharge.masterdistributorpanle.MDistributorHome;
import talvino.mcv.svm.com.svmrecharge.model.LoginDataAfterDecryption;
import talvino.mcv.svm.com.svmrecharge.retailer.RetailerNewActivity;
import talvino.mcv.svm.com.svmrecharge.util.Constants;

public class SplashActivity extends AppCompatActivity
{
    /**
     * Held so onDestroy can interrupt the wait.
     */
    Thread splashThread;
    private Context context;
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult.
     */
    private static final int PERMISSION_ALL =1;
    String[] permissions= new String[]{
             Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS,

    };

    /**
     * Returns false at the first permission that is not granted; below Lollipop, or with a null
     * context or list, it reports true without checking.
     */
    public static boolean hasPermissions(Context context, String...permission){
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP && context!=null&&permission!=null){
            for(String perm:permission){
                if(ActivityCompat.checkSelfPermission(context,perm)!= PackageManager.PERMISSION_GRANTED ){
                    return false;
                }
            }

        }
        return true;
    }

    private int roleid;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, and the platform throws if it
        // does not.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        context=this;
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP && !hasPermissions(this,permissions)){
            ActivityCompat.requestPermissions(this,permissions,PERMISSION_ALL );
        }else{ startThread();

        }


    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){
            case PERMISSION_ALL:
                // The wait starts whether or not the user granted the permissions, since
                // grantResults is never read.
                startThread();
        }
    }

    private void startThread() {
        splashThread = new Thread()
        {
            @Override
            public void run() {
                try {
                    // The pause totals 35 sleeps of 100 ms; an interrupt during any of them throws
                    // InterruptedException and skips navigation.
                    int waited = 0;
                    // Splash screen pause time
                    while (waited < 3500) {
                        sleep(100);
                        waited += 100;
                    }

                    // A non-empty stored value under USER_JSON is taken to mean a saved login.
                    if(!AppController.getPreferences(Constants.USER_JSON,"").equalsIgnoreCase("")){
                    String loginInfoString = AppController.getInstance().getPreference().getString(Constants.USER_JSON, "");
                    // Malformed JSON makes Gson throw an unchecked exception, which the catch
                    // below does not cover.
                    LoginDataAfterDecryption dataAfterDecryptionObject = AppController.getInstance().getGson().fromJson(loginInfoString, LoginDataAfterDecryption.class);
                            roleid=  dataAfterDecryptionObject.getRoleId();

                        // A role id other than 6, 3, 4 or 5 opens nothing, and the finally block
                        // then just closes the splash.
                        if (roleid==6){
                            Intent intent = new Intent(SplashActivity.this, RetailerNewActivity.class);
                            startActivity(intent);
                            SplashActivity.this.finish();
                        }else if (roleid==3){
                            Intent intent = new Intent(SplashActivity.this, MDistributorHome.class);
                            startActivity(intent);
                            SplashActivity.this.finish();
                        }
                        else if (roleid==4){
                            Intent intent = new Intent(SplashActivity.this, DistributorMainActivity.class);
                            startActivity(intent);
                            SplashActivity.this.finish();
                        }
                        else if (roleid==5){
                            Intent intent = new Intent(SplashActivity.this, FosPanelMainActivity.class);
                            startActivity(intent);
                            SplashActivity.this.finish();
                        }


                    }else{
                        Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                        startActivity(intent);
                        SplashActivity.this.finish();

                    }

                } catch (InterruptedException e) {
                    // do nothing
                } finally {
                    // Runs on every exit from the wait, including an interrupt, so the splash does
                    // not stay open once the thread has ended.
                    SplashActivity.this.finish();
                }
            }
        };
        splashThread.start();

    }

    @Override
    protected void onDestroy() {
        // Back or a rotation during the wait ends this splash's timer, so a closed splash opens no screen.
        if (splashThread != null) splashThread.interrupt();
        super.onDestroy();
    }
}

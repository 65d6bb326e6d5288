/*
 * Process-wide application object. onCreate stores this instance in a static field, and the static
 * preference helpers and every screen reach the shared state through getInstance: one private
 * SharedPreferences file, a lazily built Gson and a lazily built Retrofit service that converts
 * with that same Gson. getInstance returns null until onCreate has run.
 */
package talvino.mcv.svm.com.svmrecharge.appcontroller;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import talvino.mcv.svm.com.svmrecharge.interfaces.SOService;
import talvino.mcv.svm.com.svmrecharge.util.Constants;

/**
 * The application: one SharedPreferences file for every accessor, one Gson and the Retrofit service.
 * The server address is the system property svm.base_url, else Constants.BASE_URL.
 */
public class AppController extends Application {

    private static final String PREFS_NAME = "svmrecharge";
    private static AppController mInstance;

    private Gson gson;
    private SOService service;

    @Override
    public void onCreate() {
        super.onCreate();
        // The static helpers below depend on this assignment; called before it, they throw a
        // NullPointerException.
        mInstance = this;
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    public static String getPreferences(String key, String defaultValue) {
        return getInstance().getPreference().getString(key, defaultValue);
    }

    public static void savePreferences(String key, String value) {
        // commit writes synchronously and returns whether it succeeded; that result is dropped
        // here.
        getInstance().getPreferenceEditor().putString(key, value).commit();
    }

    /**
     * Only key is used; value has no effect.
     */
    public static void deletePrefrences(String key, String value) {
        getInstance().getPreferenceEditor().remove(key).commit();
    }

    public SharedPreferences getPreference() {
        // Looked up on every call; for the same name Android returns the same shared instance, so
        // a commit through any editor is seen by all readers.
        return getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public SharedPreferences.Editor getPreferenceEditor() {
        // Each call makes a new editor, and its changes apply only once committed.
        return getPreference().edit();
    }

    public synchronized Gson getGson() {
        // synchronized makes the first lazy build happen once even when two threads ask at the
        // same time.
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    public synchronized SOService getRetrofitServices() {
        if (service == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("svm.base_url", Constants.BASE_URL))
                    .addConverterFactory(GsonConverterFactory.create(getGson()))
                    // replies reach the screens on the main thread, whichever VM runs the app
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .build();
            service = retrofit.create(SOService.class);
        }
        return service;
    }
}

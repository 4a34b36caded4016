package app.listeners;

import android.speech.tts.TextToSpeech;

import com.android.volley.toolbox.Volley;
import com.rallanix.gamatkafff.Activity.MainActivity;
import app.market.SnapshotStore;

/**
 * Action 0 passes the application context to Volley.newRequestQueue. Any other value builds a new SnapshotStore
 * from the activity's preferences on every call.
 */
public final class MainActivityProvider implements kotlin.jvm.functions.Function0 {

    public final int action;
    public final MainActivity activity;

    public MainActivityProvider(MainActivity mainActivity, int i) {
        this.action = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.action;
        MainActivity mainActivity = this.activity;
        switch (i) {
            case 0:
                TextToSpeech textToSpeech = MainActivity.tts;
                return Volley.newRequestQueue(mainActivity.getApplicationContext());
            default:
                TextToSpeech textToSpeech2 = MainActivity.tts;
                return new SnapshotStore(mainActivity.getPreferences());
        }
    }
}

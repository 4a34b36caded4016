package app.listeners;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import app.lock.GameScreenHelper;
import com.rallanix.gamatkafff.Activity.MainActivity;

/**
 * One object routes several callback interfaces to a single MainActivity.
 */
public final class MainActivityCallbacks implements z0.i_2, androidx.activity.result.b_2, s0.j_2, s0.i_2, a2.d_2 {

    public final MainActivity activity;

    public MainActivityCallbacks(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void a(Object obj) {
        Boolean granted = (Boolean) obj;
        TextToSpeech textToSpeech = MainActivity.tts;
        // obj must be a Boolean. Only true subscribes to the result topic, and false is ignored.
        if (granted.booleanValue()) {
            Context applicationContext = this.activity.getApplicationContext();
            r4.g_2.d(applicationContext, "getApplicationContext(...)");
            GameScreenHelper.subscribeResultTopic(applicationContext);
        }
    }

    @Override
    public final void d() {
        TextToSpeech textToSpeech = MainActivity.tts;
        this.activity.fetchMarkets();
    }

    @Override
    public final void g(z0.k_2 error) {
        TextToSpeech textToSpeech = MainActivity.tts;
        MainActivity mainActivity = this.activity;
        // A failure that arrives after the activity is finishing or destroyed is dropped.
        // Otherwise loadingStarted is cleared and the refresh is ended.
        if (mainActivity.isFinishing() || mainActivity.isDestroyed()) {
            return;
        }
        mainActivity.loadingStarted = false;
        mainActivity.finishRefresh();
    }
}

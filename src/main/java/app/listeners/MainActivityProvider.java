package app.listeners;

import com.android.volley.toolbox.Volley;
import com.rallanix.gamatkafff.Activity.MainActivity;
import app.market.SnapshotStore;
import kotlin.jvm.functions.Function0;

/**
 * Action 0 passes the application context to Volley.newRequestQueue. Any other value builds a new SnapshotStore
 * from the activity's preferences on every call.
 */
public final class MainActivityProvider implements Function0 {

    public final int action;
    public final MainActivity activity;

    public MainActivityProvider(MainActivity mainActivity, int action) {
        this.action = action;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        int action = this.action;
        MainActivity mainActivity = this.activity;
        switch (action) {
            case 0:
                return Volley.newRequestQueue(mainActivity.getApplicationContext());
            default:
                return new SnapshotStore(mainActivity.getPreferences());
        }
    }
}

package app.market;

import androidx.lifecycle.N_2;
import androidx.lifecycle.y_2;

import app.network.ResponseCallback;

public final class ConfigViewModel extends N_2 {
    public final y_2 mutableState = new y_2();
    public final y_2 state;
    public U4.d_2 call;

    public ConfigViewModel() {
        this.state = this.mutableState;
    }

    /**
     * This cancels the most recently started request, if any.
     */
    @Override
    public final void b() {
        U4.d_2 pending = this.call;
        if (pending != null) {
            pending.cancel();
        }

    }

    public final void loadConfig() {
        Object current = mutableState.e;
        Object notSet = y_2.k;
        // The unset sentinel is treated as null, so a fresh model falls through to a load.
        if ((current == notSet ? null : current) instanceof Loading) {
            return;
        } else {
      current = mutableState.e;
            // Once Ready, the config is never refetched, and while Loading nothing is restarted;
            // only the unset and Error states start a new request.
            if (!((current == notSet ? null : current) instanceof Ready)) {
                // Loading is set before the request so a second call made meanwhile returns early.
                this.mutableState.g(Loading.INSTANCE);

                try {
                    U4.d_2 request = ApiClient.fetchConfig();
                    request.a(new ResponseCallback(this, 16));
                    this.call = request;
                } catch (IllegalArgumentException e) {
                    this.mutableState.g(Error.INSTANCE);
                }
            }
        }
    }
}

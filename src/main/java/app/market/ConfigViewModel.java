/*
 * Loads the configuration into LiveData. State moves from unset to Loading, and then to whatever
 * the callback passed to enqueue sets. The pending request is cancelled when the view model is
 * cleared.
 */
package app.market;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.network.ResponseCallback;
import retrofit2.Call;

public final class ConfigViewModel extends ViewModel {
    public final MutableLiveData mutableState = new MutableLiveData();
    public final MutableLiveData state;
    /**
     * The latest request, kept so onCleared can cancel it.
     */
    public Call call;

    public ConfigViewModel() {
        this.state = this.mutableState;
    }

    @Override
    public final void onCleared() {
        Call pending = this.call;
        if (pending != null) {
            pending.cancel();
        }

    }

    /**
     * Calls are ignored while Loading or after Ready. From unset or Error a new request starts, so
     * Error allows a retry.
     */
    public final void loadConfig() {
        Object current = mutableState.getValue();
        Object notSet = null;
        if ((current == notSet ? null : current) instanceof Loading) {
            return;
        } else {
      current = mutableState.getValue();
            if (!((current == notSet ? null : current) instanceof Ready)) {
                this.mutableState.setValue(Loading.INSTANCE);

                try {
                    Call request = ApiClient.fetchConfig();
                    request.enqueue(new ResponseCallback(this, 16));
                    this.call = request;
                } catch (IllegalArgumentException e) {
                    // When fetchConfig throws, state becomes Error and call keeps its earlier
                    // value.
                    this.mutableState.setValue(Error.INSTANCE);
                }
            }
        }
    }
}

/*
 * Adapts a Kotlin Function1 to the androidx Observer interface, so the function receives each
 * value passed to onChanged. kind picks the expected type of the function: 0 for UiCallbackAction,
 * any other value for StartupCallback. equals and hashCode delegate to the wrapped function, so
 * two wrappers around the same function compare equal.
 */
package app.update;

import app.coroutines.UiCallbackAction;

import app.startup.StartupCallback;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

public final class ObserverWrapper implements Observer {
    public final int kind;
    public final Function1 wrapped;

    public ObserverWrapper(Function1 observer, int kind) {
        this.kind = kind;
        this.wrapped = observer;
    }

    public final Function1 getWrapped() {
        // The cast throws ClassCastException if wrapped is not of the type kind names.
        switch (kind) {
            case 0:
                return (UiCallbackAction) this.wrapped;
            default:
                return (StartupCallback) this.wrapped;
        }
    }

    @Override
    public final int hashCode() {
        switch (kind) {
            case 0:
                return ((UiCallbackAction) this.wrapped).hashCode();
            default:
                return ((StartupCallback) this.wrapped).hashCode();
        }
    }

    @Override
    public final boolean equals(Object obj) {
        switch (kind) {
            case 0:
                // Any argument that is not an ObserverWrapper, including null, is unequal.
                if ((obj instanceof Observer) && (obj instanceof ObserverWrapper)) {
                    return ((UiCallbackAction) this.wrapped).equals(((ObserverWrapper) obj).getWrapped());
                }
                return false;
            default:
                if ((obj instanceof Observer) && (obj instanceof ObserverWrapper)) {
                    return ((StartupCallback) this.wrapped).equals(((ObserverWrapper) obj).getWrapped());
                }
                return false;
        }
    }

    @Override
    public final void onChanged(Object obj) {
        // Each value is passed straight to the wrapped function and its result is discarded.
        switch (this.kind) {
            case 0:
                ((UiCallbackAction) this.wrapped).invoke(obj);
                return;
            default:
                ((StartupCallback) this.wrapped).invoke(obj);
                return;
        }
    }
}

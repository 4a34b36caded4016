package app.update;

import androidx.activity.i_2;
import androidx.fragment.app.B_2;

import e.BaseActivity;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerRegistry {
    /**
     * Copy-on-write lets listeners be iterated while others are added or removed.
     */
    public final CopyOnWriteArrayList listeners;
    public int kind;
    public boolean active;
    public i_2 callback;
    public Object target;

    /**
     * The activity constructor starts active; the manager constructor starts inactive with kind 1.
     */
    public ListenerRegistry(boolean active) {
        this.listeners = new CopyOnWriteArrayList();
        this.active = active;
    }

    public ListenerRegistry(BaseActivity owner, int kind) {
        this(true);
        this.kind = kind;
        this.target = owner;
    }

    public ListenerRegistry(B_2 manager) {
        this(false);
        this.kind = 1;
        this.target = manager;
    }
}

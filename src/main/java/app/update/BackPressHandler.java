/*
 * Back-button callback shared by several screens: the two-argument constructor stores the screen
 * and a kind, and handleOnBackPressed casts the screen and acts by kind.
 */
package app.update;

import androidx.activity.OnBackPressedCallback;
import androidx.core.view.GravityCompat;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;

import com.rallanix.gamatkafff.Activity.MainActivity;

import java.util.concurrent.CopyOnWriteArrayList;

public final class BackPressHandler extends OnBackPressedCallback {
    /**
     * Copy-on-write lets listeners be iterated while others are added or removed.
     */
    public final CopyOnWriteArrayList listeners;
    public int kind;
    public boolean active;
    public Object target;

    /**
     * The activity constructor starts active.
     */
    public BackPressHandler(boolean active) {
        // Passing active to the superclass decides whether the dispatcher calls this callback at
        // all.
        super(active);
        this.listeners = new CopyOnWriteArrayList();
        this.active = active;
    }

    public BackPressHandler(AppCompatActivity owner, int kind) {
        this(true);
        this.kind = kind;
        this.target = owner;
    }

    /**
     * Back press per screen: 2 home (closes an open drawer, else leaves), 3 maintenance, 4 PIN
     * entry and 5 PIN setup leave the app, so the gate cannot be stepped back over; 6 thank-you
     * goes home.
     */
    @Override
    public final void handleOnBackPressed() {
        // target is set only by the two-argument constructor; kind 2 also needs it to be a
        // MainActivity.
        AppCompatActivity owner = (AppCompatActivity) this.target;
        switch (this.kind) {
            case 2: {
                MainActivity home = (MainActivity) owner;
                // A null drawer behaves like a closed one and finishes the screen.
                if (home.drawer != null && home.drawer.isDrawerOpen(GravityCompat.START)) {
                    home.drawer.closeDrawers();
                } else {
                    home.finish();
                }
                return;
            }
            case 6:
                // CLEAR_TOP closes the screens above an existing MainActivity in its task rather
                // than stacking another on top.
                owner.startActivity(new Intent(owner, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                owner.finish();
                return;
            default:
                // Kinds 3, 4, 5 and any other unlisted value close every activity of this task
                // affinity.
                owner.finishAffinity();
        }
    }
}

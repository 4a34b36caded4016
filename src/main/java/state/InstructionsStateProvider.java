/*
 * Reports the fund instructions' shown flag to the saved-state registry under the key "shown".
 */
package state;

import android.os.Bundle;

import androidx.savedstate.SavedStateRegistry;

import com.rallanix.gamatkafff.Utils.FundInstructions;

/**
 * Saves whether the fund instructions were shown already (kind 2), so a recreated screen does not
 * show them again.
 */
public final class InstructionsStateProvider implements SavedStateRegistry.SavedStateProvider {
    public final FundInstructions instructions;
    public final int kind;

    public InstructionsStateProvider(FundInstructions instructions, int kind) {
        this.instructions = instructions;
        this.kind = kind;
    }

    @Override
    public final Bundle saveState() {
        Bundle bundle = new Bundle();
        // The flag is read at save time, so the bundle holds its latest value, not the one from
        // registration.
        bundle.putBoolean("shown", this.instructions.instructionsShown);
        return bundle;
    }
}

/*
 * Holds the parsed config reply; getEntries never returns null.
 */
package com.rallanix.gamatkafff.data;

import java.util.Collections;
import java.util.List;

/**
 * The get_config.php reply: {"success":true,"data":[{"key":…,"data":…},…]}.
 */
public final class ConfigResponse {
    /**
     * Gson leaves it false when the reply has no success field.
     */
    public boolean success;
    public List<ConfigEntry> data;

    // A reply without a list counts as no settings, not as a failure.
    public final List<ConfigEntry> getEntries() {
        return this.data != null ? this.data : Collections.<ConfigEntry>emptyList();
    }
}

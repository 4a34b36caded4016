/*
 * Plain mutable holder of a map and three strings; only the map is initialized, and the strings
 * start null.
 */
package app.lock;

import java.util.HashMap;

public final class SettingsBundle {
    public HashMap entries;
    public String extra;
    public String label;
    public String value;

    public SettingsBundle() {
        this.entries = new HashMap();
    }
}

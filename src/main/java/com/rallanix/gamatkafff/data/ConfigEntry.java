/*
 * Holds one remote setting's key and value as Gson reads them; the getters return the fields
 * unchanged, null included.
 */
package com.rallanix.gamatkafff.data;

/**
 * One remote setting from get_config.php, e.g. {"key":"whatsapp","data":"9876543210"}. Gson fills
 * the fields; either may be missing (null).
 */
public final class ConfigEntry {
    public String key;
    public String data;

    public final String getKey() {
        return this.key;
    }

    public final String getData() {
        return this.data;
    }
}

/*
 * Immutable value holding a slot's name, time, result, status and open flag, with equality,
 * hashing and text form built from all five fields.
 */
package app.market;

import kotlin.jvm.internal.Intrinsics;

public final class Slot {
    public final String name;
    public final String time;
    public final String result;
    public final String status;
    public final boolean open;

    public Slot(String name, String time, String result, String status, boolean open) {
        this.name = name;
        this.time = time;
        this.result = result;
        this.status = status;
        this.open = open;
    }

    /**
     * Uses null-safe Intrinsics.areEqual for each string, so two slots with null in the same field
     * still compare equal.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Slot)) {
            return false;
        }
        Slot slot = (Slot) other;
        if (!Intrinsics.areEqual(this.name, (slot).name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.time, (slot).time)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.result, (slot).result)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.status, (slot).status)) {
            return false;
        }
        return this.open == (slot).open;
    }

    /**
     * Calls hashCode on each string directly, so any null string field throws here. With all four
     * strings "a" (hash 97) and open true: 97*30784 = 2986048, times 31 is 92567488, plus 1231
     * gives 92568719.
     */
    @Override
    public final int hashCode() {
        return (this.open ? 1231 : 1237) + (((this.name.hashCode() * 31 + this.time.hashCode()) * 31 + this.result.hashCode()) * 31 + this.status.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        return "Slot(name=" + this.name + ", time=" + this.time + ", result=" + this.result + ", status=" + this.status + ", open=" + this.open + ")";
    }
}

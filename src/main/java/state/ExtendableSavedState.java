/*
 * Saves view state by adding string-keyed Bundles, held in states, to the state of the superclass
 * c. writeToParcel writes the superclass state, then the entry count, the keys as a string array
 * and the Bundles as a typed array, in matching index order. The Parcel constructor reads them
 * back in the same order and stores each key with its Bundle. Both sides must keep this sequence,
 * or the reads become misaligned.
 */
package state;

import R.b_2;
import R.c;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import q.k_2;

public final class ExtendableSavedState extends c {
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new b_2(11);
    public final k_2 states;

    public ExtendableSavedState(Parcelable parcelable) {
        super(parcelable);
        this.states = new k_2();
    }

    @Override
    public final String toString() {
        return "ExtendableSavedState{" + Integer.toHexString(System.identityHashCode(this)) + " states=" + states + "}";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        k_2 states = this.states;
        int size = states.l;
        parcel.writeInt(size);
        String[] keys = new String[size];
        Bundle[] bundles = new Bundle[size];
        for (int index = 0; index < size; index++) {
            keys[index] = (String) states.h(index);
            bundles[index] = (Bundle) states.l(index);
        }
        parcel.writeStringArray(keys);
        parcel.writeTypedArray(bundles, 0);
    }

    public ExtendableSavedState(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
        int readInt = parcel.readInt();
        String[] keys = new String[readInt];
        parcel.readStringArray(keys);
        Bundle[] bundles = new Bundle[readInt];
        parcel.readTypedArray(bundles, Bundle.CREATOR);
        // For two entries, the reads are the int 2, then an array of two strings, then an array of
        // two Bundles, and the pairs are stored by index.
        this.states = new k_2(readInt);
        for (int i = 0; i < readInt; i++) {
            this.states.put(keys[i], bundles[i]);
        }
    }
}

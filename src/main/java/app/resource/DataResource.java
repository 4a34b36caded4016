/*
 * Holds one of a Bitmap, a byte array or a File behind the D_2 interface, with kind deciding how
 * each method treats value. Each constructor sets kind and value together, and get, d and b switch
 * on kind to cast value, report its class and give a size.
 */
package app.resource;

import android.graphics.Bitmap;

import F0.D_2;

import java.io.File;

public final class DataResource implements D_2 {
    // 0 = Bitmap, 1 = byte array, 2 = File
    public final int kind;
    public final Object value;

    private final void close() {
    }

    private final void clear() {
    }

    @Override
    public final int b() {
        switch (kind) {
            case 0:
                return Z0.n_2.c((Bitmap) value);
            case 1:
                // A byte array reports its length, so an empty array gives 0; a File always
                // reports 1.
                return ((byte[]) value).length;
            default:
                return 1;
        }
    }

    @Override
    public final Class d() {
        switch (kind) {
            case 0:
                return Bitmap.class;
            case 1:
                return byte[].class;
            default:
                // For a File this is the runtime class of the stored object, not the File.class
                // literal.
                return ((File) value).getClass();
        }
    }

    @Override
    public final void e() {
        int currentKind = kind;
    }

    private final void reset() {
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                return (Bitmap) value;
            case 1:
                return (byte[]) value;
            default:
                return (File) value;
        }
    }

    public DataResource(byte[] bArr) {
        Z0.g_2.c(bArr, "Argument must not be null");
        this.value = bArr;
        this.kind = 1;
    }

    public DataResource(File file) {
        this.kind = 2;
        Z0.g_2.c(file, "Argument must not be null");
        this.value = file;
    }

    public DataResource(Bitmap bitmap) {
        this.value = bitmap;
        this.kind = 0;
    }
}

/*
 * Stand-in for the support library's Palette under the obfuscated name the bindings were built
 * against: hands on to the served android.support.v7.graphics.Palette.
 */
package android.support.v7.d;

import android.graphics.Bitmap;
import android.support.v7.graphics.Palette;

public final class b {
    private final Palette palette;

    public b(Bitmap bitmap) {
        this.palette = Palette.from(bitmap).generate();
    }

    public int getDominantColor(int defaultColor) {
        return palette.getDominantColor(defaultColor);
    }
}

/*
 * Stand-in for the data binding adapters' ViewBindingAdapter, under the obfuscated name the
 * bindings were built against.
 */
package android.databinding.a;

import android.graphics.drawable.Drawable;
import android.view.View;

public class b {
    public static void a(View view, Drawable background) {
        view.setBackground(background);
    }
}

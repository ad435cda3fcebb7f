/*
 * Stand-in for the data binding adapters' ViewBindingAdapter (the runtime is not served).
 */
package android.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewBindingAdapter {
    public static void setBackground(View view, Drawable background) {
        view.setBackground(background);
    }
}

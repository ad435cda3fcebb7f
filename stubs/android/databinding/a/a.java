/*
 * Stand-in for the data binding adapters' TextViewBindingAdapter, under the obfuscated name the
 * bindings were built against.
 */
package android.databinding.a;

import android.text.TextUtils;
import android.widget.TextView;

public class a {
    /** Sets the text only when it differs from the shown one; null shows no text. */
    public static void a(TextView view, CharSequence text) {
        if (!TextUtils.equals(view.getText(), text == null ? "" : text)) {
            view.setText(text);
        }
    }
}

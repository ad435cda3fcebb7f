/*
 * Stand-in for the data binding runtime's generated OnClickListener, under the obfuscated name the
 * bindings were built against: hands each click to its listener's a(View).
 */
package android.databinding.b.a;

import android.view.View;

public final class a implements View.OnClickListener {
    private final a_2 listener;

    public a(a_2 listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.a(view);
    }

    public interface a_2 {
        void a(View view);
    }
}

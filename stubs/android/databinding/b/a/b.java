/*
 * Stand-in for the data binding runtime's generated OnLongClickListener, under the obfuscated name
 * the bindings were built against: hands each long click to its listener's b(View).
 */
package android.databinding.b.a;

import android.view.View;

public final class b implements View.OnLongClickListener {
    private final a listener;

    public b(a listener) {
        this.listener = listener;
    }

    @Override
    public boolean onLongClick(View view) {
        return listener.b(view);
    }

    public interface a {
        boolean b(View view);
    }
}

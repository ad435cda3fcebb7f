/*
 * Stand-in for the data binding runtime's generated OnLongClickListener (the runtime is not
 * served): hands each long click to its listener's onLongClick(View).
 */
package android.databinding.generated.callback;

import android.view.View;

public final class OnLongClickListener implements View.OnLongClickListener {
    private final Listener listener;

    public OnLongClickListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onLongClick(View view) {
        return listener.onLongClick(view);
    }

    public interface Listener {
        boolean onLongClick(View view);
    }
}

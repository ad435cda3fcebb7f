/*
 * Stand-in for the data binding runtime's generated OnClickListener (the runtime is not served):
 * hands each click to its listener's onClick(View).
 */
package android.databinding.generated.callback;

import android.view.View;

public final class OnClickListener implements View.OnClickListener {
    private final Listener listener;

    public OnClickListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(view);
    }

    public interface Listener {
        void onClick(View view);
    }
}

/*
 * Stand-in for the data binding runtime's ViewDataBinding (the runtime is not served). It maps a
 * layout's tagged views, listens to the observables registered at the binding's local fields and
 * posts rebinds to the main thread.
 */
package android.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding extends BaseObservable {
    /** The root view of the bound layout. */
    protected final View mRoot;
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private final Observable[] observed;
    private final Observable.OnPropertyChangedCallback[] fieldListeners;
    private boolean rebindPosted;
    private final Runnable rebind = () -> {
        synchronized (this) {
            rebindPosted = false;
        }
        if (hasPendingBindings()) {
            executeBindings();
        }
    };

    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        this.mRoot = root;
        this.observed = new Observable[localFieldCount];
        this.fieldListeners = new Observable.OnPropertyChangedCallback[localFieldCount];
        for (int i = 0; i < localFieldCount; i++) {
            final int localFieldId = i;
            fieldListeners[i] = new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    if (onFieldChange(localFieldId, propertyId)) {
                        requestRebind();
                    }
                }
            };
        }
    }

    /** The included layouts of a layout: the bindings here have none. */
    public static class IncludedLayouts {
    }

    /**
     * Maps the inflated layout to its bound views: the root, tagged layout/NAME_0, and each view
     * tagged binding_N, at the index that ends its tag.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings) {
        Object tag = view.getTag();
        if (tag instanceof String && (((String) tag).startsWith("layout/") || ((String) tag).startsWith("binding_"))) {
            String name = (String) tag;
            bindings[Integer.parseInt(name.substring(name.lastIndexOf('_') + 1))] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings);
            }
        }
    }

    /** Marks the root as bound: its tag becomes this binding. */
    protected final void setRootTag(View root) {
        root.setTag(this);
    }

    /** Posts one run of executeBindings() to the main thread, which runs it if work is still pending then. */
    protected void requestRebind() {
        synchronized (this) {
            if (rebindPosted) {
                return;
            }
            rebindPosted = true;
        }
        mainThread.post(rebind);
    }

    /** Registers the observable at a local field, dropping the one registered there before. */
    protected final void updateRegistration(int localFieldId, Observable observable) {
        if (observed[localFieldId] != null) {
            observed[localFieldId].removeOnPropertyChangedCallback(fieldListeners[localFieldId]);
        }
        observed[localFieldId] = observable;
        if (observable != null) {
            observable.addOnPropertyChangedCallback(fieldListeners[localFieldId]);
        }
    }

    /** Updates the views from the pending dirty flags. */
    protected abstract void executeBindings();

    /** Marks every view for a refresh. */
    public abstract void invalidateAll();

    /** Whether a refresh is pending. */
    public abstract boolean hasPendingBindings();

    /** Marks what a property change of the observable at a local field affects. */
    protected abstract boolean onFieldChange(int localFieldId, int propertyId);

    /** Sets a layout variable; false when the layout has no such variable. */
    public abstract boolean setVariable(int variableId, Object variable);
}

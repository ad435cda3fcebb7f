/*
 * Binds a layout whose only view is its LinearLayout root, and writes nothing to that view.
 * setVariable() reports which variable ids the layout declares without storing them.
 * onFieldChange() routes property-0 changes of three local fields to bits 1, 2 and 4.
 * executeBindings() sets the flag word to zero, and hasPendingBindings() reports whether that word
 * is nonzero.
 */
package com.cyvavia.rainbowruby.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Binding for a layout with no bound views. executeBindings() only clears the flags and updates
 * nothing.
 */
public final class DataDummyBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = null;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public final LinearLayout root;
    /**
     * Starts at -1, which sets every bit, until the constructor's invalidateAll() replaces it with
     * 128. Every later access is under this instance's lock.
     */
    private long mDirtyFlags = -1;

    private DataDummyBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 3 is the number of local field slots, matching the three cases in onFieldChange().
        super(bindingComponent, root, 3);
        // mapBindings() finds a single view, the root itself, at index 0.
        this.root = (LinearLayout) mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds)[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only bit 128, which no marker uses. hasPendingBindings() reports pending work until
     * executeBindings() clears it.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 128;
        }
        requestRebind();
    }

    /**
     * Only a root view tagged with this layout's name is accepted. Any other tag, including null,
     * throws an exception that includes the tag.
     */
    public static DataDummyBinding bind(View view, android.databinding.DataBindingComponent component) {
        if ("layout/data_dummy_0".equals(view.getTag())) {
            return new DataDummyBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Each of the three local fields reacts only to property 0, marking bits 1, 2 and 4
     * respectively. executeBindings() discards these bits without reading them.
     */
    private boolean markFieldZeroDirty(int i) {
        switch (i) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean markFieldOneDirty(int i) {
        switch (i) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean markFieldTwoDirty(int i) {
        switch (i) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int propertyId) {
        // Each slot has its own marker. A slot outside 0 to 2 returns false.
        switch (localFieldId) {
            case 0:
                return markFieldZeroDirty(propertyId);
            case 1:
                return markFieldOneDirty(propertyId);
            case 2:
                return markFieldTwoDirty(propertyId);
            default:
                return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The layout accepts these variables but binds none of them
        switch (variableId) {
            // Returning true claims the id for this layout. Any other id returns false.
            case 18:
                return true;
            case 25:
                return true;
            case 46:
                return true;
            case 49:
                return true;
            case 37:
                return true;
            case 47:
                return true;
            case 23:
                return true;
            default:
                return false;
        }
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Any nonzero value counts as pending, including the initial -1.
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }
}

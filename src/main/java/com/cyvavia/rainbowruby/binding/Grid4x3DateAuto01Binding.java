/*
 * Binds a grid cell, an image and a relative-date label inside a ConstraintLayout root, to an item
 * presenter and an optional earlier binding of the same layout. Setters and observed property
 * changes OR bits into mDirtyFlags under the instance lock and request a rebind. executeBindings()
 * takes and clears those flags, recomputes only the values whose masks match and writes those
 * values to the views. The presenter supplies the tint, the font info, the date and a
 * palette-derived background. The old binding also feeds the background and the date color. Clicks
 * and long clicks on the root go to the presenter together with the current item.
 */
package com.cyvavia.rainbowruby.binding;

import android.content.res.ColorStateList;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.graphics.Palette;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvavia.rainbowruby.ViewBindings;
import com.cyvavia.rainbowruby.RelativeDateFormatter;
import com.cyvavia.rainbowruby.ItemPresenter;
import com.cyvavia.rainbowruby.Item;
import com.cyvavia.rainbowruby.FontInfo;

import java.util.Date;

/**
 * Dirty bits are 1 for the presenter, 2 for the old binding, 4 for the item, 16 to 256 for single
 * presenter properties and 512 for a full rebind. Each mask in executeBindings() contains 512 and
 * the bits of the value it guards. Every mask except the listener mask also contains 1.
 */
public final class Grid4x3DateAuto01Binding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener, android.databinding.generated.callback.OnLongClickListener.Listener {
    private static final SparseIntArray sViewsWithIds = null;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private Item mItem;
    public final ConstraintLayout root;
    private Grid4x3DateAuto01Binding mOldBinding;
    private ItemPresenter mPresenter;
    public final ImageView image;
    private final View.OnLongClickListener mOnLongClick;
    /**
     * Starts at -1 until the constructor's invalidateAll() sets it to 512. Every later access is
     * under this instance's lock.
     */
    private long mDirtyFlags = -1;
    public final TextView date;
    private final View.OnClickListener mOnClick;

    private Grid4x3DateAuto01Binding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of registered local fields: the presenter in slot 0 and the old
        // binding in slot 1.
        super(bindingComponent, root, 2);
        // Three views, indexed 0 root, 1 image and 2 date.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.date = (TextView) bindings[2];
        this.date.setTag(null);
        this.image = (ImageView) bindings[1];
        this.image.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // The listeners must exist before invalidateAll(), because the 512 branch of
        // executeBindings() attaches them to the root.
        this.mOnLongClick = new android.databinding.generated.callback.OnLongClickListener(this);
        this.mOnClick = new android.databinding.generated.callback.OnClickListener(this);
        invalidateAll();
    }

    /**
     * Every update mask in executeBindings() contains 512, so this one bit refreshes every view.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 512;
        }
        requestRebind();
    }

    /**
     * Only a root view tagged with this layout's name is accepted. Any other tag, including null,
     * throws.
     */
    public static Grid4x3DateAuto01Binding bind(View view, android.databinding.DataBindingComponent component) {
        if ("layout/grid_4x3_date_auto_01_0".equals(view.getTag())) {
            return new Grid4x3DateAuto01Binding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Maps a presenter property id to a dirty bit and returns true. Id 0 sets bit 1, which every
     * presenter-derived mask contains. Example: id 44 sets 128, which only 1011 and 641 contain,
     * so only the date text is recomputed and set. Id 27 sets 16, which reaches only the palette
     * and background. Unknown ids return false.
     */
    private boolean markPresenterDirty(int i) {
        switch (i) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            case 2:
                synchronized (this) {
                    this.mDirtyFlags |= 256;
                }
                return true;
            case 3:
                synchronized (this) {
                    this.mDirtyFlags |= 64;
                }
                return true;
            case 27:
                synchronized (this) {
                    this.mDirtyFlags |= 16;
                }
                return true;
            case 39:
                synchronized (this) {
                    this.mDirtyFlags |= 32;
                }
                return true;
            case 44:
                synchronized (this) {
                    this.mDirtyFlags |= 128;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Only the old binding's whole-object change counts. Its bit 2 is contained in 531, 771 and
     * 787, which cover the background and the date color.
     */
    private boolean markOldBindingDirty(int i) {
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

    @Override
    protected final boolean onFieldChange(int localFieldId, int propertyId) {
        switch (localFieldId) {
            case 0:
                return markPresenterDirty(propertyId);
            case 1:
                return markOldBindingDirty(propertyId);
            default:
                return false;
        }
    }

    /**
     * Variable 37 is accepted but ignored, and an image URL (49) is not accepted here. The item
     * sets bit 4, which no mask in executeBindings() contains, so it is only read by the click
     * handlers.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 18:
                // Observation of slot 1 is moved to the new value before the field is stored.
                updateRegistration(1, (Grid4x3DateAuto01Binding) variable);
                this.mOldBinding = (Grid4x3DateAuto01Binding) variable;
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                notifyPropertyChanged(18);
                super.requestRebind();
                return true;
            case 25:
                updateRegistration(0, (ItemPresenter) variable);
                this.mPresenter = (ItemPresenter) variable;
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                notifyPropertyChanged(25);
                super.requestRebind();
                return true;
            case 37:
                return true;
            case 23:
                this.mItem = (Item) variable;
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }
                notifyPropertyChanged(23);
                super.requestRebind();
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void onClick(View view) {
        // Both fields are read at click time. The item is passed as is, even if it was never set.
        Item item = this.mItem;
        ItemPresenter presenter = this.mPresenter;
        // With no presenter the click is dropped.
        if (presenter != null) {
            presenter.onItemClick(view, item);
        }
    }

    @Override
    public final boolean onLongClick(View view) {
        Item item = this.mItem;
        ItemPresenter presenter = this.mPresenter;
        // With no presenter the long click is not consumed. Otherwise the presenter's answer
        // decides.
        return presenter != null && presenter.onItemLongClick(view, item);
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        // Take the pending dirty flags and clear them
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        int tintColor = 0;
        FontInfo backgroundFontInfo = null;
        ItemPresenter presenter = this.mPresenter;
        ItemPresenter.ImageTint.Builder tintedImage = null;
        Drawable background = null;
        FontInfo imageFontInfo = null;
        ItemPresenter.ImageTint.Builder imageTint = null;
        FontInfo dateFontInfo = null;
        ColorStateList tintList = null;
        String dateText = null;
        Palette palette = null;
        Grid4x3DateAuto01Binding oldBinding = this.mOldBinding;
        // 1011 holds every bit the setters and markers set except 4, the item, so an item-only
        // change makes no presenter calls.
        if ((1011 & dirtyFlags) != 0) {
            // 545 = 512 | 32 | 1: the image tint, property 39. tintedImage stays null if the
            // presenter returns no builder.
            if ((545 & dirtyFlags) != 0) {
                if (presenter != null) {
                    tintColor = presenter.tintColor;
                    imageTint = presenter.imageTint(0);
                }
                if (presenter != null) {
                    tintList = ItemPresenter.tintListOf(tintColor, this.mRoot.getContext());
                }
                if (imageTint != null) {
                    imageTint.mode = 1;
                }
                if (imageTint != null) {
                    imageTint.color = tintColor;
                }
                if (imageTint != null) {
                    tintedImage = imageTint.tintList(tintList);
                }
            }
            // 577 = 512 | 64 | 1: the image font, property 3.
            if ((577 & dirtyFlags) != 0 && presenter != null) {
                imageFontInfo = presenter.fontInfo(1);
            }
            // 771 = 512 | 256 | 2 | 1: the date font, from property 2 or an old-binding change.
            if ((771 & dirtyFlags) != 0 && presenter != null) {
                dateFontInfo = presenter.fontInfo(0);
            }
            // 641 = 512 | 128 | 1: the date text, property 44. A null date leaves the text null.
            // Otherwise the date is formatted relative to the time of this pass and stays fixed
            // until a later pass matches 641.
            if ((641 & dirtyFlags) != 0 && presenter != null) {
                dateText = null;
                Date itemDate = presenter.getDate();
                if (itemDate != null) {
                    dateText = RelativeDateFormatter.formatRelative(itemDate, new Date());
                }
            }
            // 531 = 512 | 16 | 2 | 1: the palette, from property 27 or an old-binding change. The
            // presenter turns the palette into the FontInfo used for the background.
            if ((531 & dirtyFlags) != 0) {
                if (presenter != null) {
                    palette = presenter.getPalette();
                }
                if (presenter != null) {
                    backgroundFontInfo = presenter.paletteFontInfo(palette);
                }
            }
        } else {
            // Every later mask that uses these values lies inside 1011, so these placeholders are
            // never applied to a view.
            dateFontInfo = null;
            dateText = null;
        }
        ColorStateList dateTextColor;
        // 787 = 771 | 531. It gates the background and the date color, the two values that also
        // depend on the old binding.
        if ((787 & dirtyFlags) != 0) {
            if ((531 & dirtyFlags) != 0 && presenter != null) {
                // The presenter builds the Drawable from the palette FontInfo, the root view and
                // the old binding.
                background = presenter.cardBackground(backgroundFontInfo, this.root, oldBinding);
            }
            if ((771 & dirtyFlags) != 0 && presenter != null) {
                // The date's FontInfo goes to the presenter directly, together with the date view
                // and the old binding.
                dateTextColor = presenter.textColor(dateFontInfo, this.date, oldBinding);
            } else {
                dateTextColor = null;
            }
        } else {
            dateTextColor = null;
            background = null;
        }
        if ((641 & dirtyFlags) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.date, dateText);
        }
        if ((771 & dirtyFlags) != 0) {
            ViewBindings.setTextColor(this.date, dateTextColor);
        }
        if ((545 & dirtyFlags) != 0) {
            ItemPresenter.applyImageTint(this.image, tintedImage);
        }
        if ((577 & dirtyFlags) != 0) {
            ViewBindings.applyFontInfo(this.image, imageFontInfo);
        }
        // Only a full rebind attaches the listeners. The constructor's invalidateAll() sets this
        // bit.
        if ((512 & dirtyFlags) != 0) {
            this.root.setOnClickListener(this.mOnClick);
            this.root.setOnLongClickListener(this.mOnLongClick);
        }
        if ((531 & dirtyFlags) != 0) {
            // With no presenter, the background is still null here and is passed as is.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.root, background);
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

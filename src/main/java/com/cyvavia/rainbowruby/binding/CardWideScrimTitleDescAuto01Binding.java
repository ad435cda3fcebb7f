/*
 * Keeps a wide card's views (card, image, scrim, title and description) in step with an item
 * presenter, an image URL and an earlier binding of the same layout. Setters and observed property
 * changes only OR bits into mDirtyFlags under the instance lock and then request a rebind.
 * executeBindings() later takes the flags, sets them to zero, recomputes only the values whose
 * masks match and writes those values to the views. The presenter and the old binding are
 * registered as local fields 0 and 1, so their property changes arrive through onFieldChange() as
 * one bit per property. Clicks and long clicks on the card go to the presenter together with the
 * item held at that moment.
 */
package com.cyvavia.rainbowruby.binding;

import android.content.Context;
import android.content.res.ColorStateList;
import android.databinding.ViewDataBinding;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvavia.rainbowruby.ViewBindings;
import com.cyvavia.rainbowruby.DimensionUtils;
import com.cyvavia.rainbowruby.ItemPresenter;
import com.cyvavia.rainbowruby.Item;
import com.cyvavia.rainbowruby.ThemeColors;
import com.cyvavia.rainbowruby.FontInfo;

/**
 * Binds the wide card layout. Dirty bits: 1 presenter, 2 old binding, 4 item, 16 image URL, 32 to
 * 2048 single presenter properties, 4096 full rebind. In executeBindings() each update runs only
 * when its mask shares a bit with the pending flags.
 */
public class CardWideScrimTitleDescAuto01Binding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener, android.databinding.generated.callback.OnLongClickListener.Listener {
    private static final SparseIntArray sViewsWithIds = null;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Read only by the click handlers, never by executeBindings().
     */
    private Item mItem;
    public final TextView title;
    /**
     * Registered as local field 1. Its whole-object change sets bit 2, which feeds the card
     * background and the title color.
     */
    private CardWideScrimTitleDescAuto01Binding mOldBinding;
    /**
     * Registered as local field 0. Every computed value except the image URL comes from it.
     */
    private ItemPresenter mPresenter;
    public final ImageView image;
    private final View.OnLongClickListener mOnLongClick;
    public final CardView card;
    /**
     * Starts at -1, so every bit is set until the constructor's invalidateAll() narrows it to
     * 4096. Every later read and write happens under this instance's lock.
     */
    private long mDirtyFlags = -1;
    public final View scrim;
    /**
     * Read only under mask 4112, so a URL change triggers no presenter calls.
     */
    private String mImageUrl;
    public final TextView description;
    private final View.OnClickListener mOnClick;

    /**
     * The click listeners are assigned before invalidateAll() because the full-rebind branch of
     * executeBindings() attaches them to the card.
     */
    private CardWideScrimTitleDescAuto01Binding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of registered local fields: the presenter in slot 0 and the old
        // binding in slot 1, as onFieldChange() expects.
        super(bindingComponent, root, 2);
        // Five views, indexed 0 card, 1 image, 2 scrim, 3 description and 4 title, as the casts
        // below show.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.title = (TextView) bindings[4];
        this.title.setTag(null);
        this.image = (ImageView) bindings[1];
        this.image.setTag(null);
        this.card = (CardView) bindings[0];
        this.card.setTag(null);
        this.scrim = (View) bindings[2];
        this.scrim.setTag(null);
        this.description = (TextView) bindings[3];
        this.description.setTag(null);
        setRootTag(root);
        this.mOnLongClick = new android.databinding.generated.callback.OnLongClickListener(this);
        this.mOnClick = new android.databinding.generated.callback.OnClickListener(this);
        invalidateAll();
    }

    /**
     * Replaces any pending bits with 4096 alone. Every update mask in executeBindings() contains
     * 4096, so this one bit refreshes every view.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4096;
        }
        requestRebind();
    }

    /**
     * Accepts only a root view whose tag names this layout. Any other tag, including null, throws
     * an exception that includes the tag.
     */
    public static CardWideScrimTitleDescAuto01Binding bind(View view, android.databinding.DataBindingComponent component) {
        if ("layout/card_wide_scrim_title_desc_auto_01_0".equals(view.getTag())) {
            return new CardWideScrimTitleDescAuto01Binding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Maps a presenter property id to its dirty bit and returns true. Id 0, the whole-object
     * change, sets bit 1, and every presenter-derived mask contains bit 1. Example: id 19 sets
     * 2048, which only the outer 8163 mask and 6145 contain, so only the title text is recomputed
     * and set. An unknown id returns false and leaves the flags untouched.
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
                    this.mDirtyFlags |= 512;
                }
                return true;
            case 3:
                synchronized (this) {
                    this.mDirtyFlags |= 128;
                }
                return true;
            case 19:
                synchronized (this) {
                    this.mDirtyFlags |= 2048;
                }
                return true;
            case 20:
                synchronized (this) {
                    this.mDirtyFlags |= 1024;
                }
                return true;
            case 27:
                synchronized (this) {
                    this.mDirtyFlags |= 32;
                }
                return true;
            case 39:
                synchronized (this) {
                    this.mDirtyFlags |= 64;
                }
                return true;
            case 45:
                synchronized (this) {
                    this.mDirtyFlags |= 256;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Only a whole-object change (id 0) of the old binding counts. It sets bit 2, which the 4131
     * and 4611 masks contain.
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
        // localFieldId is the slot that setVariable() passed to updateRegistration().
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
     * Variable 37 is accepted but ignored, and unknown ids return false. The item sets bit 4,
     * which no mask in executeBindings() contains, so a new item refreshes no view.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 18:
                // Observation of slot 1 is moved to the new value before the field is stored.
                updateRegistration(1, (CardWideScrimTitleDescAuto01Binding) variable);
                this.mOldBinding = (CardWideScrimTitleDescAuto01Binding) variable;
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
            case 49:
                // This value is not registered. Only bit 16 is set, so the next pass updates just
                // the image and scrim.
                this.mImageUrl = (String) variable;
                synchronized (this) {
                    this.mDirtyFlags |= 16;
                }
                notifyPropertyChanged(49);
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
        // Both fields are read at click time, so the current presenter and item are used. The item
        // is passed as is, even if it was never set.
        Item item = this.mItem;
        ItemPresenter presenter = this.mPresenter;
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
        // These defaults stand when the presenter is null or the matching bit is absent. The view
        // updates at the end apply a value only under its own mask.
        int tintColor = 0;
        FontInfo cardFontInfo = null;
        ItemPresenter presenter = this.mPresenter;
        FontInfo imageFontInfo = null;
        ColorStateList cardBackground = null;
        ItemPresenter.ImageTint.Builder imageTint = null;
        FontInfo titleFontInfo = null;
        ColorStateList tintList = null;
        String imageUrl = this.mImageUrl;
        CharSequence descriptionText = null;
        CharSequence titleText = null;
        CardWideScrimTitleDescAuto01Binding oldBinding = this.mOldBinding;
        ItemPresenter.ImageTint.Builder tintedImage;
        int titleVisibility;
        // 8163 holds every bit except 4 (item) and 16 (image URL). If only those two changed, no
        // presenter method is called.
        if ((8163 & dirtyFlags) != 0) {
            // 4161 = 4096 | 64 | 1: a full rebind, property 39 or a whole-presenter change.
            if ((4161 & dirtyFlags) != 0) {
                if (presenter != null) {
                    tintColor = presenter.tintColor;
                    imageTint = presenter.imageTint(0);
                }
                if (presenter != null) {
                    tintList = ItemPresenter.tintListOf(tintColor, this.mRoot.getContext());
                }
                if (imageTint != null) {
                    // Mode 1 and the presenter's tint color are written into the builder before it
                    // takes the tint list. If the presenter returned no builder, tintedImage stays
                    // null.
                    imageTint.mode = 1;
                }
                if (imageTint != null) {
                    imageTint.color = tintColor;
                }
                if (imageTint != null) {
                    tintedImage = imageTint.tintList(tintList);
                } else {
                    tintedImage = null;
                }
            } else {
                tintedImage = null;
            }
            // 5121 = 4096 | 1024 | 1: title visibility, which property 20 drives.
            if ((5121 & dirtyFlags) != 0) {
                boolean titleVisible;
                if (presenter != null) {
                    titleVisible = presenter.isTitleVisible();
                } else {
                    titleVisible = false;
                }
                if ((5121 & dirtyFlags) != 0) {
                    if (titleVisible) {
                        dirtyFlags |= 16384;
                    } else {
                        dirtyFlags |= 8192;
                    }
                }
                // A hidden title is GONE, so it takes no layout space.
                if (titleVisible) {
                    titleVisibility = View.VISIBLE;
                } else {
                    titleVisibility = View.GONE;
                }
            } else {
                // This is a placeholder only. The title's visibility is set only when 5121
                // matches, and in that case the branch above has already assigned a value.
                titleVisibility = 0;
            }
            // 4225 = 4096 | 128 | 1 (property 3). fontInfo(1) is applied to the image.
            if ((4225 & dirtyFlags) != 0 && presenter != null) {
                imageFontInfo = presenter.fontInfo(1);
            }
            // 4611 = 4096 | 512 | 2 | 1: property 2 or an old-binding change. fontInfo(0) feeds
            // the title color.
            if ((4611 & dirtyFlags) != 0 && presenter != null) {
                titleFontInfo = presenter.fontInfo(0);
            }
            // 4131 = 4096 | 32 | 2 | 1: property 27 or an old-binding change. The presenter turns
            // the palette into the FontInfo whose color the card background uses.
            if ((4131 & dirtyFlags) != 0) {
                Palette palette;
                if (presenter != null) {
                    palette = presenter.getPalette();
                } else {
                    palette = null;
                }
                if (presenter != null) {
                    cardFontInfo = presenter.paletteFontInfo(palette);
                }
            }
            // 4353 = 4096 | 256 | 1: the description, property 45.
            if ((4353 & dirtyFlags) != 0 && presenter != null) {
                descriptionText = presenter.getDescription();
            }
            // 6145 = 4096 | 2048 | 1: the title text, property 19.
            if ((6145 & dirtyFlags) != 0 && presenter != null) {
                titleText = presenter.getTitle();
            }
        } else {
            // Every later mask that uses these values lies inside 8163, so these placeholders are
            // never applied to a view.
            tintedImage = null;
            titleVisibility = 0;
            cardFontInfo = null;
        }
        ColorStateList titleTextColor;
        // 4643 = 4611 | 4131. It gates the two values that also depend on the old binding.
        if ((4643 & dirtyFlags) != 0) {
            if ((4131 & dirtyFlags) != 0 && presenter != null) {
                CardView cardView = this.card;
                int cardColor;
                // A color of 0 counts as no palette color. For example, a null cardFontInfo gives
                // 0 and falls through to the old binding's color.
                if (cardFontInfo != null) {
                    cardColor = cardFontInfo.color;
                } else {
                    cardColor = 0;
                }
                cardBackground = null;
                // Palette color first, then the old binding's color, then the presenter's card style
                if (cardColor != 0) {
                    cardBackground = ColorStateList.valueOf(cardColor);
                } else if (oldBinding != null) {
                    cardBackground = ThemeColors.cardColor(cardView, oldBinding);
                } else if (cardView != null) {
                    cardBackground = ThemeColors.cardColor(cardView, presenter.cardStyle);
                }
            }
            if ((4611 & dirtyFlags) != 0 && presenter != null) {
                TextView titleView = this.title;
                Context context = ItemPresenter.contextOf(titleView);
                int resId;
                if (titleFontInfo != null) {
                    // resolve() runs before resId is read. With no font info, resId stays 0 and
                    // attributesOf() receives null.
                    titleFontInfo.resolve();
                    resId = titleFontInfo.resId;
                } else {
                    resId = 0;
                }
                // The theme color resolved from the font info goes to the presenter, together with
                // the title view and the old binding, which pick the final color.
                titleTextColor = presenter.textColor(ThemeColors.resolve(context, resId, FontInfo.attributesOf(titleFontInfo)), titleView, oldBinding);
            } else {
                titleTextColor = null;
            }
        } else {
            titleTextColor = null;
            cardBackground = null;
        }
        if ((4611 & dirtyFlags) != 0) {
            ViewBindings.setTextColor(this.title, titleTextColor);
        }
        if ((6145 & dirtyFlags) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, titleText);
        }
        if ((5121 & dirtyFlags) != 0) {
            this.title.setVisibility(titleVisibility);
        }
        // Runs only on a full rebind. It applies fixed text sizes, converted to pixels with the
        // root's context, and attaches the card's click and long-click listeners.
        if ((4096 & dirtyFlags) != 0) {
            ViewBindings.applyTextSize(this.title, DimensionUtils.spToPx(this.mRoot.getContext(), 16.0f));
            this.card.setOnClickListener(this.mOnClick);
            this.card.setOnLongClickListener(this.mOnLongClick);
            ViewBindings.applyTextSize(this.description, DimensionUtils.dpToPx(this.mRoot.getContext(), 12.0f));
        }
        // 4112 = 4096 | 16. The same URL goes to both the image and the scrim.
        if ((4112 & dirtyFlags) != 0) {
            ViewBindings.setImageUrl(this.image, imageUrl);
            ViewBindings.setImageUrl(this.scrim, imageUrl);
        }
        if ((4161 & dirtyFlags) != 0) {
            ItemPresenter.applyImageTint(this.image, tintedImage);
        }
        if ((4225 & dirtyFlags) != 0) {
            ViewBindings.applyFontInfo(this.image, imageFontInfo);
        }
        if ((4131 & dirtyFlags) != 0) {
            // On a full rebind with no presenter, cardBackground is still null here and is passed
            // as is.
            this.card.setCardBackgroundColor(cardBackground);
        }
        if ((4353 & dirtyFlags) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.description, descriptionText);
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

package com.cyvavia.rainbowruby;

import android.content.Context;
import android.content.res.ColorStateList;
import android.databinding.BaseObservable;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.graphics.Palette;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvavia.rainbowruby.binding.CardWideScrimTitleDescAuto01Binding;
import com.cyvavia.rainbowruby.binding.Grid4x3DateAuto01Binding;

import java.util.Date;

/**
 * What an item's card or grid cell shows. Each setter tells the bindings the property id they
 * listen to, so that only that property's views are refreshed.
 */
public class ItemPresenter extends BaseObservable {
    /** A colour resource to tint the image with, 0 for none. */
    public int tintColor;
    /** The style whose cardBackgroundColor a card takes when nothing else gives it one. */
    public int cardStyle;
    private CharSequence title;
    private boolean titleVisible = true;
    private CharSequence description;
    private Date date;
    private Palette palette;
    private final FontInfo[] fontInfos = new FontInfo[2];

    public CharSequence getTitle() {
        return title;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
        notifyPropertyChanged(19);
    }

    public boolean isTitleVisible() {
        return titleVisible;
    }

    public void setTitleVisible(boolean titleVisible) {
        this.titleVisible = titleVisible;
        notifyPropertyChanged(20);
    }

    public CharSequence getDescription() {
        return description;
    }

    public void setDescription(CharSequence description) {
        this.description = description;
        notifyPropertyChanged(45);
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
        notifyPropertyChanged(44);
    }

    public Palette getPalette() {
        return palette;
    }

    public void setPalette(Palette palette) {
        this.palette = palette;
        notifyPropertyChanged(27);
    }

    public void setTintColor(int tintColor) {
        this.tintColor = tintColor;
        notifyPropertyChanged(39);
    }

    /**
     * The style of a slot: 0 the text, 1 the image.
     */
    public FontInfo fontInfo(int slot) {
        return fontInfos[slot];
    }

    public void setFontInfo(int slot, FontInfo fontInfo) {
        fontInfos[slot] = fontInfo;
        notifyPropertyChanged(2 + slot);
    }

    public ImageTint.Builder imageTint(int mode) {
        ImageTint.Builder builder = new ImageTint.Builder();
        builder.mode = mode;
        return builder;
    }

    /**
     * The palette's dominant colour, or null without a palette.
     */
    public FontInfo paletteFontInfo(Palette palette) {
        return palette == null ? null : new FontInfo(palette.getDominantColor(0), 0);
    }

    /**
     * The info's colour first, then the old binding's text colour, then the view's own.
     */
    public ColorStateList textColor(FontInfo info, TextView view, ViewDataBinding oldBinding) {
        if (info != null && info.color != 0) {
            return ColorStateList.valueOf(info.color);
        }
        TextView source = oldBinding instanceof CardWideScrimTitleDescAuto01Binding ? ((CardWideScrimTitleDescAuto01Binding) oldBinding).title
                : oldBinding instanceof Grid4x3DateAuto01Binding ? ((Grid4x3DateAuto01Binding) oldBinding).date : view;
        return source.getTextColors();
    }

    /**
     * The info's colour first, then a copy of the old binding's background, then of the view's own.
     */
    public Drawable cardBackground(FontInfo info, View view, Grid4x3DateAuto01Binding oldBinding) {
        if (info != null && info.color != 0) {
            return new ColorDrawable(info.color);
        }
        Drawable background = (oldBinding != null ? oldBinding.root : view).getBackground();
        return background == null ? null : background.getConstantState().newDrawable();
    }

    public void onItemClick(View view, Item item) {
        show(view, R.string.item_opened, item);
    }

    public boolean onItemLongClick(View view, Item item) {
        show(view, R.string.item_selected, item);
        return true;
    }

    private static void show(View view, int message, Item item) {
        Context context = view.getContext();
        Toast.makeText(context, context.getString(message, item.title), Toast.LENGTH_SHORT).show();
    }

    /**
     * The colour resource as a tint list, or null for 0.
     */
    public static ColorStateList tintListOf(int tintColor, Context context) {
        return tintColor == 0 ? null : context.getColorStateList(tintColor);
    }

    public static Context contextOf(View view) {
        return view.getContext();
    }

    /**
     * Tints the image in the builder's colours; null, mode 0 or no colour clears the tint.
     */
    public static void applyImageTint(ImageView view, ImageTint.Builder tint) {
        view.setImageTintList(tint == null || tint.mode == 0 || tint.color == 0 ? null : tint.tintList);
    }

    public static final class ImageTint {
        public static final class Builder {
            /** 0 leaves the image as it is, 1 tints it. */
            public int mode;
            /** The tint's colour resource, 0 for none. */
            public int color;
            private ColorStateList tintList;

            public Builder tintList(ColorStateList tintList) {
                this.tintList = tintList;
                return this;
            }
        }
    }
}

package com.cyvavia.rainbowruby;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.support.v7.widget.CardView;

import com.cyvavia.rainbowruby.binding.CardWideScrimTitleDescAuto01Binding;

/**
 * Colours taken from the theme, from styles and from earlier bindings.
 */
public final class ThemeColors {
    private static final int[] TEXT_ATTRIBUTES = {android.R.attr.textColor};

    /**
     * The colour of the old binding's card.
     */
    public static ColorStateList cardColor(CardView card, CardWideScrimTitleDescAuto01Binding oldBinding) {
        return oldBinding.card.getCardBackgroundColor();
    }

    /**
     * The cardBackgroundColor of the card style, or null when the style sets none.
     */
    public static ColorStateList cardColor(CardView card, int cardStyle) {
        TypedArray style = card.getContext().obtainStyledAttributes(cardStyle, new int[] {R.attr.cardBackgroundColor});
        ColorStateList color = style.getColorStateList(0);
        style.recycle();
        return color;
    }

    /**
     * The style's text colour, unless the given attributes set their own.
     */
    public static FontInfo resolve(Context context, int resId, int[] attributes) {
        TypedArray style = context.obtainStyledAttributes(resId, TEXT_ATTRIBUTES);
        int color = attributes[0] != 0 ? attributes[0] : style.getColor(0, 0);
        style.recycle();
        return new FontInfo(color, resId);
    }
}

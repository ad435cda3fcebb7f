package com.cyvavia.rainbowruby;

/**
 * The style of one slot of an item (0 its text, 1 its image): a colour, 0 for none, and a text
 * appearance style resource.
 */
public final class FontInfo {
    public final int color;
    public int resId;

    public FontInfo(int color, int resId) {
        this.color = color;
        this.resId = resId;
    }

    /**
     * Falls back to the platform's text appearance when the info names no style.
     */
    public void resolve() {
        if (resId == 0) {
            resId = android.R.style.TextAppearance;
        }
    }

    /**
     * The info's own values of the attributes ThemeColors reads from a style, 0 where it sets none.
     * A missing info sets none.
     */
    public static int[] attributesOf(FontInfo info) {
        return new int[] {info == null ? 0 : info.color};
    }
}

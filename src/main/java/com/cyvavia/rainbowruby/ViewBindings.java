package com.cyvavia.rainbowruby;

import android.content.res.ColorStateList;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * What the bindings set on their views.
 */
public final class ViewBindings {
    /**
     * A null colour leaves the view's own.
     */
    public static void setTextColor(TextView view, ColorStateList colors) {
        if (colors != null) {
            view.setTextColor(colors);
        }
    }

    /**
     * The image and its scrim show only when there is an image; an image view loads it.
     */
    public static void setImageUrl(View view, String url) {
        view.setVisibility(url == null ? View.GONE : View.VISIBLE);
        if (view instanceof ImageView) {
            ((ImageView) view).setImageURI(url == null ? null : Uri.parse(url));
        }
    }

    public static void applyTextSize(TextView view, float px) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
    }

    /**
     * An image slot's colour is laid over the image; without one the image shows as it is.
     */
    public static void applyFontInfo(ImageView view, FontInfo info) {
        if (info != null && info.color != 0) {
            view.setColorFilter(info.color);
        } else {
            view.clearColorFilter();
        }
    }
}

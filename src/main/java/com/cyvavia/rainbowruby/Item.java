package com.cyvavia.rainbowruby;

/**
 * The entry a card or grid cell shows. Its bindings hand it to the presenter's click handlers.
 */
public final class Item {
    public final String title;

    public Item(String title) {
        this.title = title;
    }
}

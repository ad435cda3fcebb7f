/*
 * Builds one item and one presenter from string and drawable resources, then inflates the three
 * layouts into a vertical column and binds each to the same presenter, item and image URL. The
 * presenter's setters all run before any binding holds it, so they notify no one. The bindings
 * read those values when their own rebinds run.
 */
package com.cyvavia.rainbowruby;

import android.app.Activity;
import android.databinding.ViewDataBinding;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.graphics.Palette;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.cyvavia.rainbowruby.binding.CardWideScrimTitleDescAuto01Binding;
import com.cyvavia.rainbowruby.binding.DataDummyBinding;
import com.cyvavia.rainbowruby.binding.Grid4x3DateAuto01Binding;

import java.util.Date;

/**
 * Shows the wide card, the grid cell and the dummy row, each bound to one item and its presenter.
 */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Item item = new Item(getString(R.string.item_title));
        ItemPresenter presenter = new ItemPresenter();
        presenter.setTitle(item.title);
        presenter.setDescription(getString(R.string.item_description));
        // Two days before now, so the grid cell's relative date reads "2 days ago", as the
        // activity test expects.
        presenter.setDate(new Date(System.currentTimeMillis() - 2 * DateUtils.DAY_IN_MILLIS));
        // The palette is generated synchronously from the decoded placeholder bitmap; the card can
        // take its dominant colour as its background.
        presenter.setPalette(Palette.from(BitmapFactory.decodeResource(getResources(), R.drawable.placeholder)).generate());
        // A plain field that notifies no one, so it is set here, before any binding reads it.
        presenter.cardStyle = R.style.Card;
        // An android.resource URI of the form package/resource id, pointing the image at the same
        // placeholder the palette came from.
        String imageUrl = "android.resource://" + getPackageName() + "/" + R.drawable.placeholder;

        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        // The column is passed only so the layout's params resolve; attachToRoot false leaves each
        // view detached until it has been bound and is added below.
        View card = getLayoutInflater().inflate(R.layout.card_wide_scrim_title_desc_auto_01, column, false);
        bind(CardWideScrimTitleDescAuto01Binding.bind(card, null), presenter, item, imageUrl);
        View grid = getLayoutInflater().inflate(R.layout.grid_4x3_date_auto_01, column, false);
        bind(Grid4x3DateAuto01Binding.bind(grid, null), presenter, item, imageUrl);
        View dummy = getLayoutInflater().inflate(R.layout.data_dummy, column, false);
        bind(DataDummyBinding.bind(dummy, null), presenter, item, imageUrl);
        column.addView(card);
        column.addView(grid);
        column.addView(dummy);
        setContentView(column);
    }

    /**
     * Sets the layout variables 25 (presenter), 23 (item) and 49 (image URL); a layout without one
     * of them ignores it.
     */
    private static void bind(ViewDataBinding binding, ItemPresenter presenter, Item item, String imageUrl) {
        binding.setVariable(25, presenter);
        binding.setVariable(23, item);
        binding.setVariable(49, imageUrl);
    }
}

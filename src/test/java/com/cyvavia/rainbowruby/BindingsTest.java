/*
 * Checks the three bindings under Robolectric: what each view shows from a presenter, and the
 * colour fallback order. That order is the presenter's own colour, then the old binding at
 * variable 18, then the card style or the view's own. It also covers click handling, refreshing
 * only the views of a changed property, the dummy row's variable ids, and refusing a view that
 * carries another layout's tag. Views change only after the main looper is drained, so every
 * assertion on them follows a rebind() call.
 */
package com.cyvavia.rainbowruby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.graphics.Palette;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.cyvavia.rainbowruby.binding.CardWideScrimTitleDescAuto01Binding;
import com.cyvavia.rainbowruby.binding.DataDummyBinding;
import com.cyvavia.rainbowruby.binding.Grid4x3DateAuto01Binding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

/**
 * Each layout inflated and bound as the app does it: variables set by the ids the bindings use,
 * then the main looper runs the posted rebind.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingsTest {
    /**
     * The same android.resource form the activity builds, with the package written out because no
     * activity is running.
     */
    private static final String IMAGE_URL = "android.resource://com.cyvavia.rainbowruby/" + R.drawable.placeholder;
    private final Context context = RuntimeEnvironment.getApplication();

    private View inflate(int layout) {
        return LayoutInflater.from(context).inflate(layout, null);
    }

    /**
     * Bindings post their refresh to the main looper through requestRebind; the queued task runs
     * only when idle() drains it. Before that, views still show the previous values.
     */
    private static void rebind() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * An 8x8 bitmap of one colour, so the palette's dominant colour comes from that colour alone.
     * Tests compare against a second palette built the same way rather than against the raw
     * colour.
     */
    private static Palette paletteOf(int color) {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return Palette.from(bitmap).generate();
    }

    /**
     * Binds a fresh card with the old binding (variable 18, may be null) and the presenter
     * (variable 25, may be null), then drains the rebind so the views are ready when it returns.
     */
    private CardWideScrimTitleDescAuto01Binding card(ItemPresenter presenter, CardWideScrimTitleDescAuto01Binding oldBinding) {
        CardWideScrimTitleDescAuto01Binding binding = CardWideScrimTitleDescAuto01Binding.bind(inflate(R.layout.card_wide_scrim_title_desc_auto_01), null);
        binding.setVariable(18, oldBinding);
        binding.setVariable(25, presenter);
        rebind();
        return binding;
    }

    @Test
    public void wideCardShowsThePresenter() {
        ItemPresenter presenter = new ItemPresenter();
        presenter.setTitle("Ruby");
        presenter.setDescription("A red gem");
        presenter.setTintColor(android.R.color.holo_orange_light);
        presenter.setFontInfo(0, new FontInfo(Color.YELLOW, 0));
        presenter.cardStyle = R.style.Card;
        CardWideScrimTitleDescAuto01Binding binding = CardWideScrimTitleDescAuto01Binding.bind(inflate(R.layout.card_wide_scrim_title_desc_auto_01), null);
        binding.setVariable(25, presenter);
        binding.setVariable(49, IMAGE_URL);
        rebind();

        assertEquals("Ruby", binding.title.getText().toString());
        assertEquals(View.VISIBLE, binding.title.getVisibility());
        assertEquals("A red gem", binding.description.getText().toString());
        // The layout is expected to size the title at 16sp and the description at 12dp; they are
        // converted with the test context's metrics, as DimensionUtils does.
        float sp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics());
        float dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        assertEquals(sp, binding.title.getTextSize(), 0.01f);
        assertEquals(dp, binding.description.getTextSize(), 0.01f);
        assertTrue(binding.image.getDrawable() != null && binding.scrim.getVisibility() == View.VISIBLE);
        // Tint colour resource 39's value arrives as the image's tint list, so its default colour
        // is the resolved holo_orange_light.
        assertEquals(context.getColor(android.R.color.holo_orange_light), binding.image.getImageTintList().getDefaultColor());
        // Font slot 0 carries yellow, and a non-zero info colour comes first in textColor.
        assertEquals(Color.YELLOW, binding.title.getCurrentTextColor());
        // No palette and no old binding, so the card falls back to the cardBackgroundColor of
        // R.style.Card.
        assertEquals(0xFF455A64, binding.card.getCardBackgroundColor().getDefaultColor());

        // Only property 20 changes; the presenter's callback posts a rebind, so visibility is
        // checked after draining it.
        presenter.setTitleVisible(false);
        rebind();
        assertEquals(View.GONE, binding.title.getVisibility());
    }

    @Test
    public void cardColourTakesThePaletteThenTheOldCardThenTheStyle() {
        ItemPresenter presenter = new ItemPresenter();
        presenter.cardStyle = R.style.Card;
        presenter.setPalette(paletteOf(0xFF2E7D32));
        CardWideScrimTitleDescAuto01Binding fromPalette = card(presenter, null);
        // The palette's dominant colour becomes a FontInfo with no style, and that colour wins
        // over the style.
        assertEquals(paletteOf(0xFF2E7D32).getDominantColor(0), fromPalette.card.getCardBackgroundColor().getDefaultColor());

        ItemPresenter plain = new ItemPresenter();
        plain.cardStyle = R.style.Card;
        // With no palette, the new card copies the old card's ColorStateList instead of reading
        // the style.
        assertEquals(fromPalette.card.getCardBackgroundColor(), card(plain, fromPalette).card.getCardBackgroundColor());
        assertEquals(0xFF455A64, card(plain, null).card.getCardBackgroundColor().getDefaultColor());
    }

    @Test
    public void cardWithoutPresenterOrImageHidesTitleImageAndScrim() {
        CardWideScrimTitleDescAuto01Binding binding = card(null, null);
        assertEquals(View.GONE, binding.title.getVisibility());
        assertEquals(View.GONE, binding.image.getVisibility());
        assertEquals(View.GONE, binding.scrim.getVisibility());
        assertNull(binding.image.getImageTintList());
    }

    @Test
    public void gridCellShowsTheRelativeDate() {
        ItemPresenter presenter = new ItemPresenter();
        // Two days back gives "2 days ago", because formatRelative steps in minutes at the least
        // and DateUtils words whole days.
        presenter.setDate(new Date(System.currentTimeMillis() - 2 * DateUtils.DAY_IN_MILLIS));
        presenter.setFontInfo(0, new FontInfo(Color.CYAN, 0));
        presenter.setTintColor(android.R.color.holo_blue_light);
        presenter.setPalette(paletteOf(0xFF1565C0));
        Grid4x3DateAuto01Binding binding = Grid4x3DateAuto01Binding.bind(inflate(R.layout.grid_4x3_date_auto_01), null);
        binding.setVariable(25, presenter);
        rebind();

        assertEquals("2 days ago", binding.date.getText().toString());
        assertEquals(Color.CYAN, binding.date.getCurrentTextColor());
        assertEquals(context.getColor(android.R.color.holo_blue_light), binding.image.getImageTintList().getDefaultColor());
        // The cell's root takes a ColorDrawable of the palette's dominant colour, the first choice
        // in cardBackground.
        assertEquals(paletteOf(0xFF1565C0).getDominantColor(0), ((ColorDrawable) binding.root.getBackground()).getColor());
    }

    @Test
    public void gridCellWithoutDateOrPaletteTakesTheOldBindingsColours() {
        ItemPresenter old = new ItemPresenter();
        old.setFontInfo(0, new FontInfo(Color.MAGENTA, 0));
        old.setPalette(paletteOf(0xFF6A1B9A));
        Grid4x3DateAuto01Binding oldBinding = Grid4x3DateAuto01Binding.bind(inflate(R.layout.grid_4x3_date_auto_01), null);
        oldBinding.setVariable(25, old);
        Grid4x3DateAuto01Binding binding = Grid4x3DateAuto01Binding.bind(inflate(R.layout.grid_4x3_date_auto_01), null);
        binding.setVariable(18, oldBinding);
        binding.setVariable(25, new ItemPresenter());
        rebind();

        // A null date shows as empty text.
        assertEquals("", binding.date.getText().toString());
        // The new presenter has no font info, so textColor takes the old binding's date view
        // colours.
        assertEquals(Color.MAGENTA, binding.date.getCurrentTextColor());
        // cardBackground hands the new root a fresh drawable from the old background's constant
        // state, with the same colour.
        assertEquals(((ColorDrawable) oldBinding.root.getBackground()).getColor(), ((ColorDrawable) binding.root.getBackground()).getColor());
    }

    @Test
    public void clicksReachThePresenterWithTheItemBoundThen() {
        CardWideScrimTitleDescAuto01Binding binding = card(new ItemPresenter(), null);
        // Replaced at once, without a rebind; the click still reports the second item, so the
        // handler reads the item current at click time.
        binding.setVariable(23, new Item("Ruby"));
        binding.setVariable(23, new Item("Sapphire"));
        binding.card.performClick();
        // The item_opened message formatted with the item's title.
        assertEquals("Opened Sapphire", ShadowToast.getTextOfLatestToast());
        // onItemLongClick returns true, so the long click counts as handled.
        assertTrue(binding.card.performLongClick());
        assertEquals("Selected Sapphire", ShadowToast.getTextOfLatestToast());

        Grid4x3DateAuto01Binding unbound = Grid4x3DateAuto01Binding.bind(inflate(R.layout.grid_4x3_date_auto_01), null);
        unbound.setVariable(23, new Item("Opal"));
        new FrameLayout(context).addView(unbound.root);
        rebind();
        unbound.root.performClick();
        // Without a presenter there is no handler: the click shows nothing and the long click is
        // not handled, so the count stays at the card's two toasts.
        assertFalse(unbound.root.performLongClick());
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void aPropertyChangeRefreshesJustItsViewsAfterTheRebind() {
        ItemPresenter presenter = new ItemPresenter();
        presenter.setTitle("Ruby");
        presenter.setDescription("A red gem");
        CardWideScrimTitleDescAuto01Binding binding = card(presenter, null);
        // This hand-set text survives only if the title change refreshes the title alone.
        binding.description.setText("changed by hand");

        presenter.setTitle("Garnet");
        // setTitle marks the title dirty, but the view keeps the old text until the posted rebind
        // runs.
        assertEquals("Ruby", binding.title.getText().toString());
        rebind();
        assertEquals("Garnet", binding.title.getText().toString());
        assertEquals("changed by hand", binding.description.getText().toString());

        // Setting a new presenter unregisters the callback on the old one through
        // updateRegistration. Its later setters then leave nothing pending.
        binding.setVariable(25, new ItemPresenter());
        rebind();
        presenter.setTitle("Spinel");
        assertFalse(binding.hasPendingBindings());
    }

    @Test
    public void dummyRowTakesItsVariablesAndBindsNothing() {
        DataDummyBinding binding = DataDummyBinding.bind(inflate(R.layout.data_dummy), null);
        // Each of these ids takes an ItemPresenter and returns true, even where other layouts hold
        // an item, a URL or an old binding.
        for (int variableId : new int[] {18, 23, 25, 37, 46, 47, 49}) {
            assertTrue(binding.setVariable(variableId, new ItemPresenter()));
        }
        // 19 is the presenter's title property id, not a layout variable, so it is refused.
        assertFalse(binding.setVariable(19, new ItemPresenter()));
        rebind();
        assertFalse(binding.hasPendingBindings());
        assertEquals(0, binding.root.getChildCount());
    }

    @Test
    public void bindRefusesAViewWithAnotherLayoutsTag() {
        View dummy = inflate(R.layout.data_dummy);
        assertThrows(RuntimeException.class, () -> CardWideScrimTitleDescAuto01Binding.bind(dummy, null));
        assertThrows(RuntimeException.class, () -> Grid4x3DateAuto01Binding.bind(dummy, null));
        // The first bind succeeds and replaces the root's layout tag with the binding itself. The
        // second bind therefore finds no layout tag and throws.
        DataDummyBinding.bind(dummy, null);
        assertThrows(RuntimeException.class, () -> DataDummyBinding.bind(dummy, null));
    }
}

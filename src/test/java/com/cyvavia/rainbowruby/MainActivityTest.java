/*
 * Starts MainActivity under Robolectric and recovers the card and grid bindings from the tags on
 * their roots. It checks the texts they show, then renders the whole window at 1080x1920 with
 * native graphics and writes it as a PNG.
 */
package com.cyvavia.rainbowruby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.cyvavia.rainbowruby.binding.CardWideScrimTitleDescAuto01Binding;
import com.cyvavia.rainbowruby.binding.DataDummyBinding;
import com.cyvavia.rainbowruby.binding.Grid4x3DateAuto01Binding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Starts the app and saves a picture of its screen to target/main-activity.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    @Test
    public void startsAndShowsTheBoundCardAndGrid() throws IOException {
        // The text assertions below expect the activity's posted rebinds to have run by the time
        // setup() returns.
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup column = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // Each root's tag is its binding, set by setRootTag. The children come in the order the
        // activity added them: card, grid, dummy.
        CardWideScrimTitleDescAuto01Binding card = (CardWideScrimTitleDescAuto01Binding) column.getChildAt(0).getTag();
        Grid4x3DateAuto01Binding grid = (Grid4x3DateAuto01Binding) column.getChildAt(1).getTag();

        assertEquals("Ruby", card.title.getText().toString());
        assertEquals("A red gem, cut and polished", card.description.getText().toString());
        assertEquals("2 days ago", grid.date.getText().toString());
        assertTrue(column.getChildAt(2).getTag() instanceof DataDummyBinding);

        View screen = activity.getWindow().getDecorView();
        // Exact specs force the window to the bitmap's size, so the drawing fills it exactly.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        Bitmap picture = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The path is relative to the working directory; FileOutputStream throws if target/ does
        // not exist.
        try (OutputStream out = new FileOutputStream("target/main-activity.png")) {
            // PNG is lossless, so the quality argument has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

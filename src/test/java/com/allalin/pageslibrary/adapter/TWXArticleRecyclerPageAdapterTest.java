package com.allalin.pageslibrary.adapter;

import static com.allalin.articlelibrary.Screens.waitFor;
import static com.allalin.pdflibrary.handler.BehindTheLicence.QUADRANTS;
import static com.allalin.pdflibrary.handler.BehindTheLicence.quadrants;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.drawable.BitmapDrawable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.allalin.articlelibrary.Screens;
import com.allalin.pageslibrary.models.TWXButton;
import com.allalin.pageslibrary.models.TWXMediaHolder;
import com.allalin.pageslibrary.models.TWXPage;
import com.allalin.pageslibrary.models.TWXScrollable;
import com.allalin.pageslibrary.models.TWXTwixlElement;
import com.allalin.pageslibrary.models.background.TWXBackgroundImage;
import com.allalin.pageslibrary.models.background.TWXTumb;
import com.allalin.pageslibrary.viewholders.background.TWXBackgroundViewHolder;
import com.allalin.pdflibrary.handler.BehindTheLicence;
import com.squareup.picasso.Callback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TWXArticleRecyclerPageAdapterTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Exception> exceptions = new ArrayList<>();
    private File thumbnail = new File(app.getFilesDir(), "thumb.png");
    private File pageImage = new File(app.getFilesDir(), "page.png");

    private final TWXArticleRecyclerPageAdapter.Listener listener = new TWXArticleRecyclerPageAdapter.Listener() {
        @Override
        public String getBackgroundUrl(TWXBackgroundImage tile, double scale, boolean full) {
            TWXPage page = (TWXPage) tile.getParent();
            return pageImage + "?handle_by_twixl=true&start-x=" + tile.getStartX(scale) + "&start-y=" + tile.getStartY(scale)
                    + "&parentWidth=" + page.getWidth(scale) + "&parentHeight=" + page.getHeight(scale);
        }

        @Override
        public File getTumbUrl(TWXTumb model) {
            return thumbnail;
        }

        @Override
        public void onArticlePageException(Exception e) {
            exceptions.add(e);
        }
    };

    private static String tiles(TWXMediaHolder page) {
        StringBuilder tiles = new StringBuilder();
        for (TWXTwixlElement element : page.getElements()) {
            tiles.append(element.getLeft()).append(',').append(element.getTop()).append(' ')
                    .append(element.getWidth()).append('x').append(element.getHeight()).append(';');
        }
        return tiles.toString();
    }

    @Test
    public void pagesTileExactlyWithTheRemainderLast() {
        assertEquals("0.0,0.0 250.0x300.0;0.0,300.0 250.0x300.0;0.0,600.0 250.0x100.0;"
                        + "250.0,0.0 250.0x300.0;250.0,300.0 250.0x300.0;250.0,600.0 250.0x100.0;"
                        + "500.0,0.0 100.0x300.0;500.0,300.0 100.0x300.0;500.0,600.0 100.0x100.0;",
                tiles(new TWXPage("phone", 1, "", 600, 700, false, false, false)));
        assertEquals("0.0,0.0 250.0x500.0;250.0,0.0 250.0x500.0;500.0,0.0 100.0x500.0;",
                tiles(new TWXPage("landscape", 1, "", 600, 500, false, false, true)));
        assertEquals("0.0,0.0 768.0x300.0;0.0,300.0 768.0x300.0;0.0,600.0 768.0x300.0;0.0,900.0 768.0x124.0;",
                tiles(new TWXPage("tablet", 1, "", 768, 1024, false, true, false)));
        assertEquals("", tiles(new TWXPage("empty", 1, "", 0, 700, false, false, false)));
        TWXScrollable scrollable = new TWXScrollable("scroll", 1, "", 100, 400, 0, 250, 250, 600, false, false, false, false);
        assertEquals("0.0,0.0 250.0x300.0;0.0,300.0 250.0x300.0;", tiles(scrollable));
        assertEquals(-3, scrollable.getElements().get(0).getElevation(scrollable));

        TWXPage page = new TWXPage("buttons", 1, "", 250, 300, false, false, false);
        ArrayList<TWXButton> buttons = new ArrayList<>();
        buttons.add(new TWXButton("button", 10, 20, 10, 20, false));
        page.addButtons(buttons);
        assertTrue(page.getElements().get(0) instanceof TWXBackgroundImage);
        assertTrue(page.getElements().get(1) instanceof TWXButton);
    }

    private static int centre(ImageView view) {
        BitmapDrawable drawable = (BitmapDrawable) view.getDrawable();
        return drawable.getBitmap().getPixel(drawable.getBitmap().getWidth() / 2, drawable.getBitmap().getHeight() / 2);
    }

    @Test
    public void showsEachTileOverItsPartOfTheThumbnail() throws Exception {
        BehindTheLicence.registerOnPicasso(app);
        quadrants(thumbnail, 100, 120);
        quadrants(pageImage, 1000, 1200);
        FrameLayout container = new FrameLayout(app);
        TWXArticleRecyclerPageAdapter adapter = new TWXArticleRecyclerPageAdapter(app, container, listener, 0.5, false);
        TWXPage page = new TWXPage("page", 1, "", 500, 600, false, false, false);
        adapter.refreshPages(List.of(page));
        assertTrue(adapter.areTheSamePages(List.of(page)));
        assertFalse(adapter.areTheSamePages(List.of(new TWXPage("page", 1, "", 500, 600, false, false, false))));
        assertEquals(8, container.getChildCount());

        for (int tile = 0; tile < 4; tile++) {
            ImageView thumb = (ImageView) container.getChildAt(3 - tile);
            ImageView background = (ImageView) container.getChildAt(4 + tile);
            FrameLayout.LayoutParams bounds = (FrameLayout.LayoutParams) background.getLayoutParams();
            assertEquals((tile / 2) * 125 + "," + (tile % 2) * 150 + " 125x150", bounds.leftMargin + "," + bounds.topMargin + " " + bounds.width + "x" + bounds.height);
            assertEquals(thumb.getLayoutParams().width, bounds.width);
            assertEquals(-5, background.getElevation(), 0);
            waitFor(() -> thumb.getDrawable() != null);
            assertEquals(QUADRANTS[(tile % 2) * 2 + tile / 2], centre(thumb));
            assertFalse(background.getDrawable() instanceof BitmapDrawable);
        }

        adapter.onResume();
        for (int tile = 0; tile < 4; tile++) {
            ImageView background = (ImageView) container.getChildAt(4 + tile);
            waitFor(() -> background.getDrawable() instanceof BitmapDrawable);
            assertEquals(125, ((BitmapDrawable) background.getDrawable()).getBitmap().getWidth());
            assertEquals(QUADRANTS[(tile % 2) * 2 + tile / 2], centre(background));
        }
        adapter.onPause();
        assertNull(((ImageView) container.getChildAt(4)).getDrawable());
    }

    @Test
    public void missingAndUnreadableThumbnailsAndZeroSizedTiles() throws Exception {
        BehindTheLicence.registerOnPicasso(app);
        FrameLayout container = new FrameLayout(app);
        TWXArticleRecyclerPageAdapter adapter = new TWXArticleRecyclerPageAdapter(app, container, listener, 0.001, false);
        TWXPage page = new TWXPage("page", 1, "", 500, 600, false, false, false);
        adapter.refreshPages(List.of(page));
        Thread.sleep(200);
        Screens.idle();
        assertNull(((ImageView) container.getChildAt(0)).getDrawable());
        assertTrue(exceptions.isEmpty());

        Files.write(thumbnail.toPath(), "not an image".getBytes());
        adapter.refreshPages(List.of(page));
        waitFor(() -> !exceptions.isEmpty());

        List<Exception> errors = new ArrayList<>();
        TWXBackgroundViewHolder holder = (TWXBackgroundViewHolder) adapter.getItemViewHolder("background");
        holder.setCallback(new Callback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(Exception e) {
                errors.add(e);
            }
        });
        adapter.onResume();
        holder.onBind((TWXBackgroundImage) page.getElements().get(0), adapter, true);
        assertEquals(1, errors.size());
    }
}

/*
 * Builds one page over a generated 600x700 image and a 120x140 thumbnail, registers
 * TWXPicassoHandler with a Picasso singleton, then lets TWXArticleRecyclerPageAdapter lay out and
 * load the page at half scale. The listener hands out the image and thumbnail for every tile and
 * prints page errors. After the main looper has run for a while, each child of the container is
 * printed with its margins, size and the colour at the centre of its bitmap.
 */
package com.allalin.pageslibrary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.allalin.pageslibrary.adapter.TWXArticleRecyclerPageAdapter;
import com.allalin.pageslibrary.models.TWXPage;
import com.allalin.pageslibrary.models.background.TWXBackgroundImage;
import com.allalin.pageslibrary.models.background.TWXTumb;
import com.allalin.pdflibrary.handler.BehindTheLicence;
import com.allalin.pdflibrary.handler.TWXPicassoHandler;
import com.squareup.picasso.Picasso;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

/**
 * The pages library as a host uses it: a page over an image, its thumbnails and tiles bound by
 * TWXArticleRecyclerPageAdapter, and what each holder shows. Its images are in four colours, one a
 * quadrant, so each part of the page shows which part it is.
 */
@RunWith(RobolectricTestRunner.class)
public class PagesExample {

    @Test
    public void example() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Both files come from BehindTheLicence.quadrants at the given size; the thumbnail is a
        // fifth of the page each way, 120 of 600 and 140 of 700.
        File image = BehindTheLicence.quadrants(new File(app.getFilesDir(), "page.png"), 600, 700);
        File thumbnail = BehindTheLicence.quadrants(new File(app.getFilesDir(), "thumb.png"), 120, 140);

        Picasso.Builder picasso = new Picasso.Builder(app);
        // If the handler cannot be made the example goes on without it, so the printout shows
        // tiles that never loaded instead of failing.
        try {
            picasso.addRequestHandler(TWXPicassoHandler.getInstance(app));
        } catch (RuntimeException e) {
            System.out.println("TWXPicassoHandler: the Foxit licence refused (" + e.getCause().getMessage() + "); tiles cannot load");
        }
        // Set as the singleton so loads through Picasso's shared instance use the added handler;
        // Picasso accepts a singleton only once per process.
        Picasso.setSingletonInstance(picasso.build());

        TWXArticleRecyclerPageAdapter.Listener listener = new TWXArticleRecyclerPageAdapter.Listener() {
            @Override
            public String getBackgroundUrl(TWXBackgroundImage tile, double scale, boolean full) {
                // The tile's scaled origin and its parent's scaled size travel as query parameters
                // after the image path; for the 600x700 page as parent, scale 0.5 gives 300 and
                // 350.
                return image + "?handle_by_twixl=true&start-x=" + tile.getStartX(scale) + "&start-y=" + tile.getStartY(scale)
                        + "&parentWidth=" + tile.getParent().getWidth(scale) + "&parentHeight=" + tile.getParent().getHeight(scale);
            }

            @Override
            public File getTumbUrl(TWXTumb model) {
                // Every thumbnail part gets the same whole thumbnail file, whatever tile it lies
                // under.
                return thumbnail;
            }

            @Override
            public void onArticlePageException(Exception e) {
                // Errors are printed, not thrown, so the printout below still runs.
                System.out.println("Page error: " + e);
            }
        };
        FrameLayout container = new FrameLayout(app);
        // Scale 0.5 halves every bound: as TWXBaseArticleViewHolder.onBind rounds left times
        // scale, a tile at left 300 gets a left margin of 150.
        TWXArticleRecyclerPageAdapter adapter = new TWXArticleRecyclerPageAdapter(app, container, listener, 0.5, false);
        // One page with its id, number, image path and 600x700 size; the trailing flags are all
        // false.
        adapter.refreshPages(java.util.List.of(new TWXPage("page-1", 1, image.getPath(), 600, 700, false, false, false)));
        adapter.onResume();
        // Forty rounds of 50 ms looper time plus a 10 ms real sleep give image loads about 0.4 s
        // of wall time to post their results to the main thread.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        for (int i = 0; i < container.getChildCount(); i++) {
            // Every child is cast to ImageView, so any other view in the container makes the cast
            // throw.
            ImageView view = (ImageView) container.getChildAt(i);
            FrameLayout.LayoutParams bounds = (FrameLayout.LayoutParams) view.getLayoutParams();
            // The label takes the first half of the children as thumbnails and the rest as tiles:
            // with 8 children, indices 0 to 3 print as thumbnail.
            System.out.printf("%-10s at %3d,%3d %3dx%3d shows %s%n", i < container.getChildCount() / 2 ? "thumbnail" : "tile",
                    bounds.leftMargin, bounds.topMargin, bounds.width, bounds.height, describe(view.getDrawable()));
        }
    }

    private static String describe(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            // The centre pixel's colour, alpha masked off, shows which quadrant of the generated
            // image the bitmap holds.
            return String.format("a %dx%d bitmap, #%06X in its centre", bitmap.getWidth(), bitmap.getHeight(),
                    bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2) & 0xFFFFFF);
        }
        // A null drawable means nothing was set; any other drawable that is not a bitmap is
        // reported by its class name.
        return drawable == null ? "nothing" : "an empty " + drawable.getClass().getSimpleName();
    }
}

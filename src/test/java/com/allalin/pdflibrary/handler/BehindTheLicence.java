package com.allalin.pdflibrary.handler;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Where tests begin behind the Foxit licence, which refuses: a handler made without its
 * constructor, with the fields that the constructor and initialisers set, and images to load.
 */
public final class BehindTheLicence {

    public static final int[] QUADRANTS = {Color.RED, Color.BLUE, Color.GREEN, Color.YELLOW};

    private static Picasso picasso;

    public static TWXPicassoHandler handler(Context context) throws Exception {
        Field unsafeField = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        TWXPicassoHandler handler = (TWXPicassoHandler) ((sun.misc.Unsafe) unsafeField.get(null)).allocateInstance(TWXPicassoHandler.class);
        set(handler, "appContext", context.getApplicationContext());
        set(handler, "bitmapOptions", new BitmapFactory.Options());
        set(handler, "pdfDocs", new ConcurrentHashMap<>());
        return handler;
    }

    private static void set(TWXPicassoHandler handler, String name, Object value) throws Exception {
        Field field = TWXPicassoHandler.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(handler, value);
    }

    /** Picasso's singleton with such a handler, as the host registers the real one. */
    public static synchronized void registerOnPicasso(Context context) throws Exception {
        if (picasso == null) {
            picasso = new Picasso.Builder(context).addRequestHandler(handler(context)).build();
            Picasso.setSingletonInstance(picasso);
        }
    }

    /** Writes a PNG whose quadrants are red, blue (top) and green, yellow (bottom). */
    public static File quadrants(File file, int width, int height) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                bitmap.setPixel(x, y, QUADRANTS[(y < height / 2 ? 0 : 2) + (x < width / 2 ? 0 : 1)]);
            }
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}

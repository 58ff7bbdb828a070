/*
 * Lets Picasso load PDF pages, rendered through the Foxit SDK, and regions of JPG or PNG files,
 * with options passed as query parameters on the request URI. canHandleRequest parses the URI with
 * the inner Path class and accepts it when the path contains ".pdf" or handle_by_twixl is "true".
 * load then sends ".pdf" paths to loadPdf and ".jpg"/".png" paths to loadImage, and returns null
 * for anything else. loadPdf keeps the raw document bytes in pdfDocs, keyed by the calling
 * thread's id, so repeated requests for the same file on one thread skip the read. The shared
 * instance comes from getInstance, and its constructor initializes the Foxit Library.
 */
package com.allalin.pdflibrary.handler;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.ArrayMap;
import android.util.Log;

import com.foxit.sdk.PDFException;
import com.foxit.sdk.common.Library;
import com.foxit.sdk.common.Progressive;
import com.foxit.sdk.common.Renderer;
import com.foxit.sdk.common.fxcrt.Matrix2D;
import com.foxit.sdk.pdf.PDFDoc;
import com.foxit.sdk.pdf.PDFPage;
import com.squareup.picasso.Downloader;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestHandler;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.CacheControl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class TWXPicassoHandler extends RequestHandler {

    static {
        // Runs once when the class is loaded, so the native library is in place before the
        // constructor calls into the Foxit SDK.
        System.loadLibrary("rdk");
    }

    /**
     * Splits a URI string into a path and query parameters; every option read by canHandleRequest,
     * loadPdf and loadImage comes from here.
     */
    private class Path {
        private String path;
        private Map<String, String> parameters;

        Path(String path) {
            // Decoding happens before the split, so "%20" and "%2B" become a space and "+" in both
            // the path and the parameter values.
            path = path.replace("%20", " ");
            path = path.replace("%2B", "+");
            parameters = new HashMap<>();
            if (path.indexOf('?') != -1) {
                int questionMarkIndex = path.indexOf('?');
                this.path = path.substring(0, questionMarkIndex);
                //FILL PARAMETERS
                int parameterIndex = path.indexOf('?');
                // For "doc.pdf?page=2&scale=1.5" the '?' is at 7, so scanning starts at 8: key
                // "page" runs to the '=' at 12 and value "2" to the '&' at 14.
                parameterIndex++;
                parameters = new ArrayMap<>();
                // After the last pair indexOf('&') gives -1, the increment makes it 0 and the loop
                // stops; a pair with no '=' makes substring throw instead.
                while (parameterIndex > 0) {
                    String key = path.substring(parameterIndex, path.indexOf("=", parameterIndex));
                    String value;
                    if (path.indexOf('&', parameterIndex) != -1) {
                        value = path.substring(path.indexOf("=", parameterIndex) + 1, path.indexOf('&', parameterIndex));
                    } else {
                        value = path.substring(path.indexOf("=", parameterIndex) + 1);
                    }
                    parameterIndex = path.indexOf('&', parameterIndex);
                    parameterIndex++;
                    parameters.put(key, value);
                }
            } else {
                this.path = path;
            }
        }

        private String getParam(String key) {
            return parameters.get(key);
        }

        String getPath() {
            return path;
        }
    }

    /**
     * A policy of 0 adds no cache directives; otherwise noCache is set when disk reads are not
     * allowed and noStore when disk writes are not allowed.
     */
    private static Request createRequest(String path, int networkPolicy) {
        CacheControl cacheControl = null;
        if (networkPolicy != 0) {
            CacheControl.Builder builder = new CacheControl.Builder();
            if (!NetworkPolicy.shouldReadFromDiskCache(networkPolicy)) {
                builder.noCache();
            }
            if (!NetworkPolicy.shouldWriteToDiskCache(networkPolicy)) {
                builder.noStore();
            }
            cacheControl = builder.build();
        }

        Request.Builder builder = new Request.Builder().url(path);
        if (cacheControl != null) {
            builder.cacheControl(cacheControl);
        }
        return builder.build();
    }


    private Downloader downloader;
    private BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();

    /**
     * Created by the first getInstance call; later calls return it whatever context they pass.
     */
    private static TWXPicassoHandler handler;

    private Context appContext;

    public static TWXPicassoHandler getInstance(Context context) {
        if (handler == null) {
            handler = new TWXPicassoHandler(context);
        }
        return handler;
    }

    /**
     * A nonzero code from Library.initialize is wrapped in a RuntimeException, so no instance
     * exists unless the SDK started.
     */
    private TWXPicassoHandler(Context context){
        int code;
        try {
            code = Library.initialize("YOUR_FOXIT_SERIAL_NUMBER","YOUR_FOXIT_LICENSE_KEY");
            if (code != 0) {
                throw new Exception("FAILED TO LOAD LIBRARY");
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // Only the application context is kept, so the singleton does not hold on to an Activity.
        this.appContext = context.getApplicationContext();
    }

    public void setDownloader(Downloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public boolean canHandleRequest(com.squareup.picasso.Request data) {

        try {
            if (data.uri != null) {
                Path url = new Path(data.uri.toString());

                // Uses contains, so a path with ".pdf" in the middle is accepted here even though
                // load only dispatches paths that end with ".pdf".
                if (url.getPath().contains(".pdf")) {
                    return true;
                }

                String param = url.getParam("handle_by_twixl");

                if (param != null) {
                    return param.equals("true");
                } else {
                    return false;
                }
            }
        } catch (Exception e) {
            // A malformed query, such as a pair without '=', makes Path throw; the request is then
            // logged and declined instead of crashing Picasso.
            Log.e(this.getClass().getSimpleName(), "PICASSO CRASH:" + data.uri + " CRASHED", e);
            return false;
        }
        return false;
    }

    /**
     * Builds the page bitmap in four steps: read the parameters, get the document bytes from
     * assets, network, file or the per-thread cache, open and parse the page with Foxit, then
     * render it and convert it to the requested config.
     */
    private RequestHandler.Result loadPdf(Path url, com.squareup.picasso.Request request, int networkPolicy) {
        try {
            Picasso.LoadedFrom from = Picasso.LoadedFrom.DISK;
            // The thread id keys pdfDocs, so each Picasso worker thread keeps at most one cached
            // document.
            long tid = Thread.currentThread().getId();
            String pageParam = url.getParam("page");
            int page = (pageParam != null) ? Integer.parseInt(pageParam) : 0;

            // Used when no "scale" parameter is given; every output size and offset is multiplied
            // by it.
            double scale = 0.95;
            String password = "";

            if (url.getParam("scale") != null) {
                scale = Double.parseDouble(url.getParam("scale"));
            }
            if (url.getParam("password") != null) {
                password = url.getParam("password");
            }

            int startX = 0;
            int startY = 0;

            if (url.getParam("start-x") != null) {
                startX = Integer.parseInt(url.getParam("start-x"));
            }
            if (url.getParam("start-y") != null) {
                startY = Integer.parseInt(url.getParam("start-y"));
            }

            boolean isFromAssets = false;
            String checkAssets = url.getParam("assets");
            if (checkAssets != null) {
                isFromAssets = checkAssets.equals("true");
            }

            TWXPDFInfo info = pdfDocs.get(tid);

            if (info != null) {
                // A cached entry for a different path is dropped so the new file is read below.
                if (info.path != null && !info.path.equals(url.path)) {
                    pdfDocs.remove(tid);
                    info = null;
                }
            } else {
                pdfDocs.remove(tid);
            }
            if (info == null) {
                if (isFromAssets) {
                    // With assets=true the path is an asset name opened through the application's
                    // AssetManager.
                    InputStream inputStream = appContext.getResources().getAssets().open(url.getPath());
                    byte[] bytes = new byte[inputStream.available()];
                    BufferedInputStream bis = new BufferedInputStream(inputStream);
                    bis.read(bytes, 0, bytes.length);
                    bis.close();
                    inputStream.close();
                    info = new TWXPDFInfo(bytes, url.path);
                } else if (url.getPath().startsWith("www.") || url.getPath().startsWith("http") || (url.getPath().startsWith("https") && downloader != null)) {
                    Request requestBody = createRequest(url.getPath().startsWith("www.") ? "https://" + url.getPath() : url.getPath(), networkPolicy);
                    Response response = downloader.load(requestBody);
                    ResponseBody body = response.body();

                    if (!response.isSuccessful()) {
                        body.close();
                        throw new RuntimeException("SOMETHING WHENT WRONG IN DOWNLOAD");
                    }

                    // A response with no cacheResponse came from the network; otherwise Picasso is
                    // told it came from disk.
                    from = (response.cacheResponse() == null) ? Picasso.LoadedFrom.NETWORK : Picasso.LoadedFrom.DISK;

                    info = new TWXPDFInfo(body.bytes(), url.path);
                    body.close();
                } else {
                    // Any other path is read from the local file system into a byte array sized to
                    // the file length.
                    File f = new File(url.path);
                    byte[] bytes = new byte[(int) f.length()];

                    try {
                        BufferedInputStream buf = new BufferedInputStream(new FileInputStream(f));
                        buf.read(bytes, 0, bytes.length);
                        buf.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        throw e;
                    }
                    info = new TWXPDFInfo(bytes, url.path);
                }

                pdfDocs.remove(tid);
                pdfDocs.put(tid, info);
            }

            // A new PDFDoc is built from the cached bytes on every call; only the bytes are reused
            // between calls.
            PDFDoc doc = new PDFDoc(info.bytes);
            Progressive progressive = doc.startLoad(password.getBytes(), true, null);

            // Foxit loads, parses and renders progressively, so each step resumes until it is no
            // longer e_ToBeContinued; an e_Error state returns null.
            int state = Progressive.e_ToBeContinued;
            while (state == Progressive.e_ToBeContinued) {
                state = progressive.resume();
            }

            if (state == Progressive.e_Error) {
                return null;
            }

            PDFPage fxPage = doc.getPage(page);
            if (!fxPage.isEmpty() && !fxPage.isParsed()) {
                progressive = fxPage.startParse(PDFPage.e_ParsePageNormal, null, false);
                state = Progressive.e_ToBeContinued;
                while (state == Progressive.e_ToBeContinued) {
                    state = progressive.resume();
                }
                if (state == Progressive.e_Error) {
                    return null;
                }
            }

            // A target of 0 from Picasso means no resize was asked for, so the page's own size is
            // used instead.
            double targetHeight = (request.targetHeight == 0) ? fxPage.getHeight() : request.targetHeight;
            double targetWidth = (request.targetWidth == 0) ? fxPage.getWidth() : request.targetWidth;

            if (targetWidth == 0 || targetHeight == 0) {
                return null;
            }
            Bitmap bitmap;
            Matrix2D matrix2D;

            // Example: target 300x500 and page 600x800 give wDiff 0.5 and hDiff 0.375; the smaller
            // wins, so 225x300, times 0.95 gives a 214x285 bitmap.
            if (request.centerInside) {
                if (targetWidth > targetHeight) {
                    targetWidth = targetHeight;
                }

                double pWidth = fxPage.getWidth();
                double pHeight = fxPage.getHeight();

                double wDiff = targetWidth / pWidth;
                double hDiff = targetWidth / pHeight;

                if(wDiff < hDiff){
                    hDiff = wDiff;
                }

                pWidth = pWidth * hDiff;
                pHeight = pHeight * hDiff;

                pWidth = pWidth * scale;
                pHeight = pHeight * scale;

                bitmap = Bitmap.createBitmap((int) Math.round(pWidth), (int) Math.round(pHeight), Bitmap.Config.ARGB_8888);

                // The offsets are negated and scaled so that start-x and start-y move the page up
                // and left inside the bitmap.
                matrix2D = fxPage.getDisplayMatrix(
                        (int) ((scale * startX) * -1),
                        (int) ((scale * startY) * -1),
                        (int) Math.ceil(pWidth),
                        (int) Math.ceil(pHeight),
                        0
                );
            }else{
                // Example: targetWidth 400, page 600x800, scale 1 gives w 400 and h ceil(800 *
                // 400/600) = 534, keeping the page's aspect ratio.
                int w = (int) Math.ceil(targetWidth * scale);
                int h = (int) Math.ceil(fxPage.getHeight() * (targetWidth / fxPage.getWidth()) * scale);

                if (url.parameters.get("parentWidth") != null && url.parameters.get("parentHeight") != null) {
                    // Both parent sizes must parse, otherwise the page-based size is kept
                    try {
                        int parentWidth = (int) Math.ceil(Double.parseDouble(url.parameters.get("parentWidth")) * scale);
                        h = (int) Math.ceil(Double.parseDouble(url.parameters.get("parentHeight")) * scale);
                        w = parentWidth;
                    } catch (Exception ignored) {
                    }
                }

                // The bitmap takes the scaled target size, while w and h set the size the page is
                // drawn at, so the page can be larger and cropped.
                bitmap = Bitmap.createBitmap((int) Math.ceil(targetWidth * scale), (int) Math.ceil(targetHeight * scale), Bitmap.Config.ARGB_8888);

                if (url.getParam("color") != null) {
                    // The value is parsed as a decimal int and used as an ARGB background drawn
                    // under the page.
                    bitmap.eraseColor(Integer.parseInt(url.getParam("color")));
                }

                matrix2D = fxPage.getDisplayMatrix(
                        (int) ((scale * startX) * -1),
                        (int) ((scale * startY) * -1),
                        w,
                        h,
                        0
                );
            }

            Renderer renderer = new Renderer(bitmap, true);
            progressive = renderer.startRender(fxPage, matrix2D, null);
            state = Progressive.e_ToBeContinued;
            while (state == Progressive.e_ToBeContinued) {
                state = progressive.resume();
            }

            // ARGB_8888 and a null config return the rendered bitmap as is; any other config is
            // redrawn onto a new bitmap of that config.
            if (Bitmap.Config.ARGB_8888 == request.config) {
                return new Result(bitmap, from);
            } else {
                if (request.config != null) {
                    Bitmap converted = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), request.config);
                    Canvas canvas = new Canvas(converted);
                    Paint paint = new Paint();
                    if (request.config == Bitmap.Config.RGB_565) {
                        // RGB_565 has no alpha, so white is painted first and transparent parts of
                        // the render come out white.
                        canvas.drawARGB(255, 255, 255, 255);
                    }
                    canvas.drawBitmap(bitmap, 0, 0, paint);
                    return new Result(converted, from);
                } else {
                    return new Result(bitmap, from);
                }
            }
        } catch (Exception e) {
            Log.e("Picasso", "ERROR", e);
            throw new RuntimeException(e);
        }
    }

    /**
     * Decodes only part of an image file, sizing the region so that the decoded width matches the
     * parent view.
     */
    private RequestHandler.Result loadImage(Path url, com.squareup.picasso.Request request) {
        double startX = 0;
        double startY = 0;

        if (url.getParam("start-x") != null) {
            startX = Integer.parseInt(url.getParam("start-x"));
        }
        if (url.getParam("start-y") != null) {
            startY = Integer.parseInt(url.getParam("start-y"));
        }

        try {
            BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(url.getPath(), true);
            double targetHeight = (request.targetHeight == 0) ? decoder.getHeight() : request.targetHeight;
            double targetWidth = (request.targetWidth == 0) ? decoder.getWidth() : request.targetWidth;

            double width = targetWidth;

            // Without parent sizes, width equals targetWidth, so diff scales the region to the
            // image's full width; if parentWidth fails to parse, width is the image width and diff
            // is 1.
            if (url.parameters.get("parentWidth") != null && url.parameters.get("parentHeight") != null) {
                try {
                    width = (int) Math.ceil(Double.parseDouble(url.parameters.get("parentWidth")));
                } catch (Exception ignored) {
                    width = Math.ceil(decoder.getWidth());
                }
            }

            // Example: image 2000 wide, parentWidth 1000, target 500x300 and start-x 100 give diff
            // 2, a 1000x600 region and startX 200.
            double diff = decoder.getWidth() / width;

            targetHeight *= diff;
            targetWidth *= diff;

            startX *= diff;
            startY *= diff;

            // Clamping keeps the right and bottom edges of the region inside the image, so
            // decodeRegion gets a rectangle within bounds.
            if (targetWidth + startX > decoder.getWidth()) {
                targetWidth = (decoder.getWidth() - startX);
            }
            if (targetHeight + startY > decoder.getHeight()) {
                targetHeight = (decoder.getHeight() - startY);
            }

            Bitmap bitmap = decoder.decodeRegion(new Rect(
                    (int) startX,
                    (int) startY,
                    (int) Math.ceil(targetWidth + startX),
                    (int) Math.ceil(targetHeight + startY)
            ), bitmapOptions);
            // Frees the decoder's native memory as soon as the region is out.
            decoder.recycle();

            return new RequestHandler.Result(bitmap, Picasso.LoadedFrom.DISK);
        } catch (Exception e) {
            Log.e("PICASSO ERROR", "PICASSO ERROR", e);
            throw new RuntimeException(e);
        }
    }

    @Override
    public Result load(com.squareup.picasso.Request request, int networkPolicy) {

        Path url = new Path(request.uri.toString());

        // Dispatch goes by suffix only, so a request accepted through handle_by_twixl with another
        // extension loads nothing.
        if (url.getPath().endsWith(".pdf")) {
            return loadPdf(url, request, networkPolicy);
        }else if (url.getPath().endsWith(".jpg") || url.getPath().endsWith(".png")) {
            return loadImage(url, request);
        }else{
            return null;
        }
    }

    public void destroyLast() {
    }

    /**
     * Thread id to cached document bytes; a ConcurrentHashMap because Picasso calls load from
     * several worker threads.
     */
    private Map<Long, TWXPDFInfo> pdfDocs = new ConcurrentHashMap<>();

    /**
     * Holds the raw bytes of one document and the path they were read from, which loadPdf compares
     * to decide whether to reuse them.
     */
    private static class TWXPDFInfo{
        public TWXPDFInfo(byte[] bytes, String path) throws PDFException {
            this.bytes = bytes;
            this.path = path;

        }
        private byte[] bytes;
        private String path;
    }
}

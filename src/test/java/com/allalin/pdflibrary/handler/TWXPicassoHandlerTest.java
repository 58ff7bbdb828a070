package com.allalin.pdflibrary.handler;

import static com.allalin.pdflibrary.handler.BehindTheLicence.QUADRANTS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Request;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

@RunWith(RobolectricTestRunner.class)
public class TWXPicassoHandlerTest {

    private static final byte[] PDF = "%PDF-1.4\n1 0 obj << /Type /Page /MediaBox [0 0 200 100] >> endobj\n%%EOF\n".getBytes(StandardCharsets.ISO_8859_1);

    private final Application app = RuntimeEnvironment.getApplication();

    private static Request request(String uri, int width, int height, Bitmap.Config config) {
        return new Request.Builder(Uri.parse(uri)).resize(width, height).config(config).build();
    }

    private File file(String name, byte[] content) throws Exception {
        File file = new File(app.getFilesDir(), name);
        Files.write(file.toPath(), content);
        return file;
    }

    @Test
    public void theFoxitLicenceRefuses() {
        RuntimeException refused = assertThrows(RuntimeException.class, () -> TWXPicassoHandler.getInstance(app));
        assertEquals("FAILED TO LOAD LIBRARY", refused.getCause().getMessage());
    }

    @Test
    public void takesPdfsAndMarkedPathsOnly() throws Exception {
        TWXPicassoHandler handler = BehindTheLicence.handler(app);
        assertTrue(handler.canHandleRequest(request("/files/issue.pdf?page=2", 10, 10, Bitmap.Config.ARGB_8888)));
        assertTrue(handler.canHandleRequest(request("/files/page.jpg?handle_by_twixl=true", 10, 10, Bitmap.Config.ARGB_8888)));
        assertFalse(handler.canHandleRequest(request("/files/page.jpg?handle_by_twixl=false", 10, 10, Bitmap.Config.ARGB_8888)));
        assertFalse(handler.canHandleRequest(request("/files/page.jpg", 10, 10, Bitmap.Config.ARGB_8888)));
        assertNull(handler.load(request("/files/page.gif?handle_by_twixl=true", 10, 10, Bitmap.Config.ARGB_8888), 0));
    }

    @Test
    public void decodesImageRegionsScaledToTheParentAndClamped() throws Exception {
        TWXPicassoHandler handler = BehindTheLicence.handler(app);
        File image = BehindTheLicence.quadrants(new File(app.getFilesDir(), "page.png"), 1000, 1200);
        Bitmap region = handler.load(request(image + "?start-x=250&start-y=300&parentWidth=500&parentHeight=600", 250, 300, Bitmap.Config.ARGB_8888), 0).getBitmap();
        assertEquals(500, region.getWidth());
        assertEquals(600, region.getHeight());
        assertEquals(QUADRANTS[3], region.getPixel(250, 300));

        Bitmap clamped = handler.load(request(image + "?start-x=400&start-y=500&parentWidth=500&parentHeight=600", 250, 300, Bitmap.Config.ARGB_8888), 0).getBitmap();
        assertEquals(200, clamped.getWidth());
        assertEquals(200, clamped.getHeight());
    }

    @Test
    public void rendersPdfPagesFromFilesAssetsAndTheNetworkOncePerDocument() throws Exception {
        TWXPicassoHandler handler = BehindTheLicence.handler(app);
        File pdf = file("issue.pdf", PDF);
        Bitmap page = handler.load(request(pdf + "?scale=1", 400, 200, Bitmap.Config.RGB_565), 0).getBitmap();
        assertEquals(400, page.getWidth());
        assertEquals(200, page.getHeight());
        assertEquals(Bitmap.Config.RGB_565, page.getConfig());
        assertEquals(Color.WHITE, page.getPixel(10, 10));
        assertEquals(200, handler.load(request(pdf + "?scale=0.5", 400, 200, Bitmap.Config.ARGB_8888), 0).getBitmap().getWidth());

        assertTrue(pdf.delete());
        assertEquals(380, handler.load(request(pdf.getPath(), 400, 200, Bitmap.Config.ARGB_8888), 0).getBitmap().getWidth());
        file("issue+2.pdf", PDF);
        assertEquals(400, handler.load(request(new File(app.getFilesDir(), "issue%2B2.pdf") + "?scale=1", 400, 200, Bitmap.Config.ARGB_8888), 0).getBitmap().getWidth());
        assertNull(handler.load(request(file("broken.pdf", "not a pdf".getBytes()).getPath(), 400, 200, Bitmap.Config.ARGB_8888), 0));

        assertEquals(143, handler.load(request("sample.pdf?assets=true", 300, 0, Bitmap.Config.ARGB_8888), 0).getBitmap().getHeight());

        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, PDF.length);
            exchange.getResponseBody().write(PDF);
            exchange.close();
        });
        server.start();
        try {
            handler.setDownloader(new OkHttp3Downloader(new OkHttpClient()));
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/issue.pdf?scale=1";
            assertEquals(100, handler.load(request(url, 200, 100, Bitmap.Config.ARGB_8888), 0).getBitmap().getHeight());

            handler.setDownloader(new OkHttp3Downloader(new OkHttpClient.Builder().addInterceptor(chain -> new Response.Builder()
                    .request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK").body(ResponseBody.create(null, PDF)).build()).build()));
            assertEquals(100, handler.load(request("www.example.com/issue.pdf?scale=1", 200, 100, Bitmap.Config.ARGB_8888), 0).getBitmap().getHeight());
        } finally {
            server.stop(0);
        }
    }
}

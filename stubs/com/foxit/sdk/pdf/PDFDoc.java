package com.foxit.sdk.pdf;

import com.foxit.sdk.common.Progressive;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the Foxit SDK's PDFDoc (a renderer that no registry serves): it reads a document
 * that starts with "%PDF" and takes each page's size from its MediaBox, in document order.
 */
public class PDFDoc {
    private static final Pattern MEDIA_BOX = Pattern.compile("/MediaBox\\s*\\[\\s*([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s*]");

    private final String text;
    private final List<PDFPage> pages = new ArrayList<>();

    public PDFDoc(byte[] buffer) {
        text = new String(buffer, StandardCharsets.ISO_8859_1);
    }

    public Progressive startLoad(byte[] password, boolean isCacheStream, Object pause) {
        if (!text.startsWith("%PDF")) {
            return new Progressive(Progressive.e_Error);
        }
        Matcher box = MEDIA_BOX.matcher(text);
        // Every MediaBox counts as a page here, unlike the SDK, which reads pages from the page
        // tree.
        while (box.find()) {
            pages.add(new PDFPage(Float.parseFloat(box.group(3)) - Float.parseFloat(box.group(1)),
                    Float.parseFloat(box.group(4)) - Float.parseFloat(box.group(2))));
        }
        return new Progressive(pages.isEmpty() ? Progressive.e_Error : Progressive.e_Finished);
    }

    public PDFPage getPage(int index) {
        return pages.get(index);
    }
}

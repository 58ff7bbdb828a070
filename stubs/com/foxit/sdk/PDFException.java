package com.foxit.sdk;

/**
 * Stand-in for the Foxit SDK (a renderer that no registry serves): its exception type.
 */
public class PDFException extends Exception {
    public PDFException(String message) {
        super(message);
    }
}

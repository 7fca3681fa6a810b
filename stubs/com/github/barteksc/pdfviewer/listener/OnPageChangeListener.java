// Stand-in for AndroidPdfViewer's OnPageChangeListener (see PDFView).
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    /** page is the 0-based index among the pages shown, pageCount how many there are. */
    void onPageChanged(int page, int pageCount);
}

// Stand-in for AndroidPdfViewer's DefaultScrollHandle (see PDFView): nothing is drawn, so there is
// no handle to drag.
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;

public class DefaultScrollHandle {
    public DefaultScrollHandle(Context context) {
    }
}

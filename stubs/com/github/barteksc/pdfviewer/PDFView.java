// Stand-in for AndroidPdfViewer's PDFView: the served library renders through Android-only native
// code, which can't load here. This one opens the asset with PDFBox to know its pages and keeps the
// page being shown; no pixels are rendered.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

import org.apache.pdfbox.pdmodel.PDDocument;

import java.io.IOException;
import java.io.InputStream;

public class PDFView extends View {
    private static final String TAG = PDFView.class.getSimpleName();

    private int currentPage;
    private int pageCount;
    private OnPageChangeListener onPageChangeListener;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromAsset(String assetName) {
        return new Configurator(assetName);
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /** Shows the page, clamped into the pages loaded; with none loaded nothing happens. */
    public void jumpTo(int page) {
        if (pageCount == 0) {
            return;
        }
        currentPage = Math.max(0, Math.min(page, pageCount - 1));
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageChanged(currentPage, pageCount);
        }
    }

    public class Configurator {
        private final String assetName;
        private int defaultPage;
        private OnPageChangeListener onPageChangeListener;
        private String password = "";
        private int[] pages;

        private Configurator(String assetName) {
            this.assetName = assetName;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChangeListener) {
            this.onPageChangeListener = onPageChangeListener;
            return this;
        }

        public Configurator password(String password) {
            this.password = password;
            return this;
        }

        /** Shows only these pages of the document, by their 0-based index, in this order. */
        public Configurator pages(int... pages) {
            this.pages = pages;
            return this;
        }

        /** Nothing is drawn, so there are no colours to invert. */
        public Configurator nightMode(boolean nightMode) {
            return this;
        }

        /**
         * The handle is dropped here; AndroidPdfViewer attaches it to the view.
         */
        public Configurator scrollHandle(DefaultScrollHandle scrollHandle) {
            return this;
        }

        /**
         * Shows defaultPage of the pages chosen, or of the whole document. A missing asset, a wrong
         * password or a chosen page past the document's end shows nothing and is logged.
         */
        public void load() {
            PDFView.this.onPageChangeListener = onPageChangeListener;
            currentPage = 0;
            pageCount = 0;
            // Opens the document synchronously, so the page and listener are set when load
            // returns; AndroidPdfViewer decodes in the background and reports later.
            try (InputStream in = getContext().getAssets().open(assetName);
                 PDDocument document = PDDocument.load(in, password)) {
                int documentPages = document.getNumberOfPages();
                if (pages == null) {
                    pageCount = documentPages;
                } else {
                    for (int page : pages) {
                        if (page < 0 || page >= documentPages) {
                            throw new IOException("no page " + page + " in " + documentPages + " pages");
                        }
                    }
                    pageCount = pages.length;
                }
            } catch (IOException e) {
                Log.e(TAG, "cannot load " + assetName, e);
                return;
            }
            jumpTo(defaultPage);
        }
    }
}

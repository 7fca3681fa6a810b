/*
 * Opens the reader on physics chapter 2 and checks the page title, that a page is bookmarked only
 * once, and the bookmark list. A tapped row returns the reader to its page through shared
 * preferences, and a deleted row leaves the database. pageCount comes from the same physics_pages
 * array that SecondActivity uses, so the checks hold whatever the chapter's length.
 */
package com.qualetia.pcmbhandbooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.barteksc.pdfviewer.PDFView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SecondActivityTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own reader, already resumed.
     */
    private final ActivityController<SecondActivity> controller = Robolectric.buildActivity(SecondActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), SecondActivity.class)
                    .putExtra("cardId", 0).putExtra("selectedId", 2)).setup();
    private final SecondActivity reader = controller.get();
    private final PDFView pdfView = reader.findViewById(R.id.pdfView);
    private final int[] firstPages = reader.getResources().getIntArray(R.array.physics_pages);
    /** Chapter 2 of physics runs from its first page up to chapter 3's. */
    private final int pageCount = firstPages[3] - firstPages[2];

    /**
     * Counts a chapter's bookmark rows through a fresh BookmarkPage and closes the cursor.
     */
    private int rows(int field, int chapter) {
        try (Cursor cursor = new BookmarkPage(reader).getdata(field, chapter)) {
            return cursor.getCount();
        }
    }

    @Test
    public void showsTheChaptersPagesOnlyAndUpFinishes() {
        assertEquals("1/" + pageCount, reader.getTitle().toString());
        // jumpTo takes a chapter-relative index, so 3 is the fourth page.
        pdfView.jumpTo(3);
        assertEquals("4/" + pageCount, reader.getTitle().toString());

        shadowOf(reader).clickMenuItem(android.R.id.home);
        assertTrue(reader.isFinishing());
    }

    @Test
    public void bookmarksTheCurrentPageOnce() {
        pdfView.jumpTo(2);
        shadowOf(reader).clickMenuItem(R.id.bookmark);
        assertEquals("Page Bookmarked.", ShadowToast.getTextOfLatestToast());
        // The second tap finds the existing row and adds nothing.
        shadowOf(reader).clickMenuItem(R.id.bookmark);
        assertEquals("Page already bookmarked.", ShadowToast.getTextOfLatestToast());

        try (Cursor cursor = new BookmarkPage(reader).getdata(0, 2)) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            // Column 3 holds the page, stored as the 0-based index that was jumped to.
            assertEquals(2, cursor.getInt(3));
        }
    }

    @Test
    public void theChaptersBookmarksOpenTheirPageAndCanBeRemoved() {
        pdfView.jumpTo(2);
        shadowOf(reader).clickMenuItem(R.id.bookmark);
        // A row in chapter 3, which chapter 2's list must not show.
        new BookmarkPage(reader).insert(9, 0, 3, 1);
        // Moved off page 2, so landing back on it proves the bookmark jump worked.
        pdfView.jumpTo(0);

        shadowOf(reader).clickMenuItem(R.id.bookmarks);
        Intent intent = shadowOf(reader).getNextStartedActivity();
        BookmarkPagesActivity list = Robolectric.buildActivity(BookmarkPagesActivity.class, intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.bqrecycler);
        assertEquals(1, rows.getAdapter().getItemCount());
        // The list shows the page 1-based: index 2 appears as "3".
        assertEquals("3", ((TextView) rows.getChildAt(0).findViewById(R.id.pageno)).getText().toString());

        rows.getChildAt(0).performClick();
        assertTrue(list.isFinishing());
        // Pausing and resuming runs onResume, which jumps to the page the tap saved and then drops
        // it.
        controller.pause().resume();
        assertEquals(2, pdfView.getCurrentPage());
        assertEquals("3/" + pageCount, reader.getTitle().toString());
        assertFalse(reader.getSharedPreferences("mysession", 0).contains("prefpageno"));

        // Rebuilt from the same intent, whose rows were read at the earlier tap, so the bookmark
        // still shows.
        list = Robolectric.buildActivity(BookmarkPagesActivity.class, intent).setup().get();
        rows = list.findViewById(R.id.bqrecycler);
        rows.getChildAt(0).findViewById(R.id.delete).performClick();
        assertEquals("Bookmark Removed.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows.getAdapter().getItemCount());
        assertEquals(0, rows(0, 2));
        // Removal touches only the deleted row; chapter 3's row stays.
        assertEquals(1, rows(0, 3));
    }
}

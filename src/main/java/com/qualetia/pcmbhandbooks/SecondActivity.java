/*
 * Shows one chapter of a subject's PDF asset and titles each page by its place in that chapter.
 * The menu can bookmark the page through BookmarkPage, list the chapter's bookmarks, or open
 * Answers. field and chapter are set once in onCreate and key every later action, and onResume
 * takes up a page that the bookmark list left in shared preferences.
 */
package com.qualetia.pcmbhandbooks;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

import java.util.ArrayList;

/**
 * Reads one chapter of a subject's handbook. "cardId" picks the subject's PDF and its integer-array
 * of chapter first pages; "selectedId" picks the chapter, whose pages run up to the next chapter's
 * first page.
 */
public class SecondActivity extends AppCompatActivity implements OnPageChangeListener {
    String books[] = {"physics.pdf", "chemistry.pdf", "biology.pdf", "mathematics.pdf"};
    int chapterPages[] = {R.array.physics_pages, R.array.chemistry_pages, R.array.biology_pages,
            R.array.mathematics_pages};
    PDFView pdfView;
    BookmarkPage db;
    int field, chapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        db = new BookmarkPage(this);
        // Both extras are unboxed from Integer, so a launch missing either one throws here.
        field = (Integer) getIntent().getSerializableExtra("cardId");
        chapter = (Integer) getIntent().getSerializableExtra("selectedId");

        int[] firstPages = getResources().getIntArray(chapterPages[field]);
        // The chapter needs an entry after its own to mark its end, so the array's last entry only
        // closes the last chapter: for firstPages {0, 12, 30}, chapter 1 gives 30 - 12 = 18 pages,
        // PDF indices 12 to 29.
        int[] pages = new int[firstPages[chapter + 1] - firstPages[chapter]];
        for (int i = 0; i < pages.length; i++) {
            pages[i] = firstPages[chapter] + i;
        }

        pdfView = findViewById(R.id.pdfView);
        // Because pages() narrows the document to this chapter, defaultPage 0 is the chapter's
        // first page and every page index after this is chapter-relative. The night-mode flag is
        // read only once, at this load.
        pdfView.fromAsset(books[field])
                .defaultPage(0)
                .onPageChange(this)
                .password("PDF_PASSWORD_PLACEHOLDER")
                .pages(pages)
                .nightMode(ListView_Activity.isNightMode)
                .scrollHandle(new DefaultScrollHandle(this))
                .load();
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        // page is 0-based within the chapter, so the third page of an 18-page chapter shows as
        // 3/18.
        setTitle(String.format("%s/%s", page + 1, pageCount));
    }

    /**
     * A tapped bookmark leaves its page in the "mysession" preferences; it is shown once, then
     * forgotten.
     */
    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences preferences = getSharedPreferences("mysession", MODE_PRIVATE);
        if (preferences.contains("prefpageno")) {
            // The saved number is a chapter-relative index, as getCurrentPage gave it when the
            // page was bookmarked.
            pdfView.jumpTo(preferences.getInt("prefpageno", 0));
            // Removed right away so that a later resume, for example coming back from Answers,
            // doesn't jump again.
            preferences.edit().remove("prefpageno").apply();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_second, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.bookmark:
                // For subject 1, chapter 4 and page 7, the id below is (100 + 4) * 1000 + 7 =
                // 104007; ids stay distinct while chapter is under 100 and page is under 1000.
                int page = pdfView.getCurrentPage();
                Cursor cursor = db.view(field, chapter, page);
                if (cursor.getCount() > 0) {
                    Toast.makeText(this, "Page already bookmarked.", Toast.LENGTH_SHORT).show();
                } else {
                    // One row per page, so subject, chapter and page make an id of its own.
                    db.insert((field * 100 + chapter) * 1000 + page, field, chapter, page);
                    Toast.makeText(this, "Page Bookmarked.", Toast.LENGTH_SHORT).show();
                }
                cursor.close();
                break;
            case R.id.bookmarks:
                ArrayList<BookmarkPageModel> all = new ArrayList<>();
                // Only this chapter's rows are read, at the moment of the tap, and passed whole in
                // the intent, so the list shows them as they stood then.
                BookmarkPagesActivity.addRows(db.getdata(field, chapter), all);
                Intent bookmarks = new Intent(this, BookmarkPagesActivity.class);
                bookmarks.putExtra("all", all);
                bookmarks.putExtra("chapter", chapter);
                bookmarks.putExtra("field", field);
                startActivity(bookmarks);
                break;
            case R.id.answers:
                Intent answers = new Intent(this, Answers.class);
                answers.putExtra("selectedId", chapter);
                answers.putExtra("cardId", field);
                startActivity(answers);
                break;
        }
        // Every case breaks rather than returning true, so the superclass's answer is returned
        // even for items handled above.
        return super.onOptionsItemSelected(item);
    }
}

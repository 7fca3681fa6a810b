/*
 * Lists bookmark rows in a single-column RecyclerView through BookpageAdapater, starting from the
 * list passed as the "all" extra. deletePage removes a row from the BookmarkPage table. getdata
 * reloads the rows for the "field" and "chapter" extras into the same list and sets a new adapter
 * on it. loadPage only finishes the activity.
 */
package com.qualetia.pcmbhandbooks;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class BookmarkPagesActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    List<BookmarkPageModel> listbqPages;
    BookpageAdapater adapater;
    BookmarkPage db;
    int chapter, field;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmark_pages);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        db = new BookmarkPage(this);
        recyclerView = findViewById(R.id.bqrecycler);
        GridLayoutManager gridlayout = new GridLayoutManager(BookmarkPagesActivity.this, 1);//span count 1 for single column grid recyclerview
        recyclerView.setLayoutManager(gridlayout);
        recyclerView.setHasFixedSize(true);
        Intent intent = getIntent();
        // getdata clears and refills this same list, so it must be the mutable list the extra
        // deserializes to.
        listbqPages = (ArrayList) intent.getSerializableExtra("all");
        // Both chapter and field default to 0 when the extra is absent. getdata uses them to query
        // again.
        chapter = intent.getIntExtra("chapter", 0);
        field = intent.getIntExtra("field", 0);
        adapater = new BookpageAdapater(BookmarkPagesActivity.this, listbqPages);
        recyclerView.setAdapter(adapater);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
    public void deletePage(int id) {
        // Only the table changes here. The shown list keeps the deleted row until getdata rebuilds
        // it.
        db.delete(id);
        Toast.makeText(this, "Bookmark Removed.", Toast.LENGTH_SHORT).show();
    }

    /**
     * Rebuilds the list from the rows matching field and chapter.
     */
    public void getdata() {
        listbqPages.clear();
        addRows(db.getdata(field, chapter), listbqPages);
        // A fresh adapter is built over the refilled list, rather than notifying the existing one
        // of the change.
        adapater = new BookpageAdapater(BookmarkPagesActivity.this, listbqPages);
        recyclerView.setAdapter(adapater);
    }

    /**
     * Adds a BookmarkPageModel for each row of a BookmarkPage cursor. The columns are read by
     * position, so they must follow the table order, and the cursor is closed after. SecondActivity
     * fills the "all" extra with it too.
     */
    static void addRows(Cursor cursor, List<BookmarkPageModel> listbqPages) {
        // The cursor starts before the first row, so moveToNext visits every row. An empty cursor
        // adds nothing and is still closed.
        while (cursor.moveToNext()) {
            BookmarkPageModel bookmarkPageModel = new BookmarkPageModel();
            bookmarkPageModel.setId(cursor.getInt(0));
            bookmarkPageModel.setField(cursor.getInt(1));
            bookmarkPageModel.setChapterno(cursor.getInt(2));
            bookmarkPageModel.setPageno(cursor.getInt(3));

            listbqPages.add(bookmarkPageModel);
        }
        cursor.close();
    }

    public void loadPage() {
        // Finishing returns to the previous activity in the back stack.
        finish();
    }
}

/*
 * Builds the four subject cards, each a title and a drawable, and hands the list to
 * RecyclerViewAdapter, which the RecyclerView shows in a two-column grid.
 */
package com.qualetia.pcmbhandbooks;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: one card per subject. A card's position is its "cardId", so the cards follow
 * ListView_Activity's mTitle order.
 */
public class MainActivity extends AppCompatActivity {
    List<itemModel> lstBook;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        lstBook = new ArrayList<>();
        // PHYSICS at 0 through MATHEMATICS at 3 must stay in step with SecondActivity's books and
        // chapterPages arrays, which are indexed by the same cardId.
        lstBook.add(new itemModel("PHYSICS", R.drawable.physics));
        lstBook.add(new itemModel("CHEMISTRY", R.drawable.chemistry));
        lstBook.add(new itemModel("BIOLOGY", R.drawable.biology));
        lstBook.add(new itemModel("MATHEMATICS", R.drawable.mathematics));

        RecyclerView myrv = findViewById(R.id.recyclerview_id);
        RecyclerViewAdapter myAdapter = new RecyclerViewAdapter(this, lstBook);
        // Two columns, so the four cards fill two rows.
        myrv.setLayoutManager(new GridLayoutManager(this, 2));
        myrv.setAdapter(myAdapter);
    }
}

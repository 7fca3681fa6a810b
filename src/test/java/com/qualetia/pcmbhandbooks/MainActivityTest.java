/*
 * Checks that the main screen shows four subject cards and that tapping one starts
 * ListView_Activity with its position as cardId.
 */
package com.qualetia.pcmbhandbooks;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void fourCardsAndATapOpensThatSubjectsChapters() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView cards = activity.findViewById(R.id.recyclerview_id);
        assertEquals(4, cards.getAdapter().getItemCount());
        // All four are laid out as children, not just counted by the adapter.
        assertEquals(4, cards.getChildCount());

        // The third card, BIOLOGY, is at position 2.
        cards.getChildAt(2).findViewById(R.id.cardview_id).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ListView_Activity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getSerializableExtra("cardId"));
    }
}

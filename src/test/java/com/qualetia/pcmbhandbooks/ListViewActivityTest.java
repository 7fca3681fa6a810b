/*
 * Starts ListView_Activity for a card id and checks the chemistry chapter list. It also checks
 * that a tapped row opens SecondActivity with the chapter position and the card id, that home
 * finishes the screen, and that an id past the four subjects sets no adapter.
 */
package com.qualetia.pcmbhandbooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.github.pavlospt.CircleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ListViewActivityTest {
    private ListView_Activity start(int cardId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListView_Activity.class)
                .putExtra("cardId", cardId);
        return Robolectric.buildActivity(ListView_Activity.class, intent).setup().get();
    }

    @Test
    public void chemistryListsNumberedChaptersAndATapOpensTheReader() {
        ListView_Activity activity = start(1);
        ListView list = activity.findViewById(R.id.listView);
        assertEquals("CHEMISTRY", activity.getSupportActionBar().getTitle());
        assertEquals(35, list.getAdapter().getCount());

        // Builds row 2 straight from the adapter, so no layout pass is needed.
        View row = list.getAdapter().getView(2, null, list);
        assertEquals("CLASSIFICATION OF ELEMENTS AND PERIODICITY IN PROPERTIES",
                ((TextView) row.findViewById(R.id.textView1)).getText().toString());
        // The circle numbers chapters from 1, so position 2 shows "3".
        assertEquals("3", ((CircleView) row.findViewById(R.id.image)).getTitleText());

        // Position 4 becomes selectedId 4, and the card id is passed on unchanged.
        list.performItemClick(row, 4, 4);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SecondActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4, next.getSerializableExtra("selectedId"));
        assertEquals(1, next.getSerializableExtra("cardId"));

        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aCardOutsideTheFourSubjectsLeavesTheListEmpty() {
        // Card 4 has no chapter titles, so no adapter is set at all, rather than an empty one.
        assertNull(((ListView) start(4).findViewById(R.id.listView)).getAdapter());
    }
}

/*
 * Drives Answers under Robolectric, launched either from a real SecondActivity menu tap or
 * directly with chosen extras, and reads nearly every outcome from the title "Answers,
 * page/count". It covers which chapters have answer pages, the jump-to-page dialog, how back
 * leaves fullscreen first, and that the page reached is restored per subject and chapter.
 */
package com.qualetia.pcmbhandbooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.github.barteksc.pdfviewer.PDFView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AnswersTest {
    /** Answers as the reader's "Answers" menu item starts it. */
    private ActivityController<Answers> fromReader(int cardId, int selectedId) {
        SecondActivity reader = Robolectric.buildActivity(SecondActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SecondActivity.class)
                        .putExtra("cardId", cardId).putExtra("selectedId", selectedId)).setup().get();
        // The intent is the one the reader really started, so a change to the extras
        // SecondActivity passes shows up here.
        shadowOf(reader).clickMenuItem(R.id.answers);
        return Robolectric.buildActivity(Answers.class, shadowOf(reader).getNextStartedActivity()).setup();
    }

    /**
     * Skips the reader, so ids it would never send, such as card 5, can be tried.
     */
    private Answers start(int cardId, int selectedId) {
        return Robolectric.buildActivity(Answers.class, new Intent(RuntimeEnvironment.getApplication(), Answers.class)
                .putExtra("cardId", cardId).putExtra("selectedId", selectedId)).setup().get();
    }

    private void jump(Answers answers, String page) {
        shadowOf(answers).clickMenuItem(R.id.jump);
        // Takes the latest dialog, so this must run straight after the menu click.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.userInputDialog)).setText(page);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets work posted by the button's click run before the title is checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheChaptersAnswerPages() {
        assertEquals("Answers, 1/16", fromReader(0, 2).get().getTitle().toString());
        assertEquals("Answers, 1/6", start(5, 6).getTitle().toString());
        // Card 1's chapter 9 has no answer pages, so the title never takes the Answers form.
        assertFalse(start(1, 9).getTitle().toString().startsWith("Answers"));
    }

    @Test
    public void jumpsToTheTypedPageAndStaysOnAnEmptyOrNonNumericOne() {
        Answers answers = fromReader(0, 2).get();
        jump(answers, "3");
        assertEquals("Answers, 3/16", answers.getTitle().toString());
        // Empty and non-numeric input must leave the page where it was.
        jump(answers, "");
        assertEquals("Answers, 3/16", answers.getTitle().toString());
        jump(answers, "three");
        assertEquals("Answers, 3/16", answers.getTitle().toString());
    }

    @Test
    public void backLeavesFullscreenBeforeItFinishes() {
        Answers answers = fromReader(0, 2).get();
        shadowOf(answers).clickMenuItem(R.id.fullscreen_mode);
        assertFalse(answers.getSupportActionBar().isShowing());

        answers.onBackPressed();
        // Lets any delayed restoring of the action bar run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(answers.getSupportActionBar().isShowing());
        assertFalse(answers.isFinishing());
        // Only the second back finishes.
        answers.onBackPressed();
        assertTrue(answers.isFinishing());
    }

    @Test
    public void reopensAtThePageLeftInThatCardsChapter() {
        ActivityController<Answers> controller = fromReader(0, 2);
        ((PDFView) controller.get().findViewById(R.id.pdfHint)).jumpTo(4);
        controller.pause().stop();

        // jumpTo(4) showed the fifth page, which pausing and stopping saved, so card 0's chapter 2
        // reopens at 5/16. Card 1's chapter 2 keeps its own first page.
        assertEquals("Answers, 5/16", fromReader(0, 2).get().getTitle().toString());
        assertEquals("Answers, 1/9", fromReader(1, 2).get().getTitle().toString());
    }
}

/*
 * Checks that the comment dialog's send button hands the typed text to its listener unchanged and
 * closes the dialog. The text must stay in the field until clear() empties it.
 */
package com.dorreza.primarylibrary.commentlibrary.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.dorreza.primarylibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DialogCommentTest {

    /**
     * Last text the send listener received; it stays null until send is clicked.
     */
    private String sent;

    @Test
    public void sendHandsTheTypedTextOnAndKeepsItUntilCleared() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DialogComment dialog = new DialogComment(activity);
        dialog.setListenser(result -> sent = result);
        dialog.show();
        // The trailing space shows that the text is passed on without trimming.
        dialog.book_comment.setText("好书 ");

        dialog.findViewById(R.id.commentSendBtnId).performClick();

        assertEquals("好书 ", sent);
        assertFalse(dialog.isShowing());
        // Closing the dialog leaves the text in place, so only an explicit clear() empties the
        // field.
        assertEquals("好书 ", dialog.book_comment.getText().toString());
        dialog.clear();
        assertEquals("", dialog.book_comment.getText().toString());
    }
}

/*
 * Builds the agreement dialog on a bare Robolectric activity and drives it through its views. The
 * message text must carry two clickable spans, and the second must start WebActivity with the page
 * address from Constants. The positive button must run its listener and close the dialog. The two
 * Constants fields are static, so the values set here stay set for any later test in the same
 * process.
 */
package com.dorreza.primarylibrary.commentlibrary.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.ui.WebActivity;
import com.dorreza.primarylibrary.commentlibrary.util.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The agreement asked for on the first login: its two links open the pages, agreeing goes on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AlertDialogTest {

    @Test
    public void theAgreementLinksOpenTheirPagesAndAgreeingGoesOn() {
        // Set before anything is clicked, so the intent's extra has a known value to compare with;
        // the assertion reads the same field back.
        Constants.WEB_AGREEMENT = "https://document.example/agreement.html";
        Constants.WEB_AGR = "https://document.example/privacy.html";
        Activity login = Robolectric.buildActivity(Activity.class).setup().get();
        boolean[] agreed = {false};
        // as LoginActivity asks on a first start
        new AlertDialog(login).builder().setCanceledOnTouchOutside(false).setCancelable(false)
                .setPositiveButton("同意并继续", v -> agreed[0] = true)
                .setNegativeButton("不同意", v -> { })
                .show();
        // ShadowDialog returns the most recently shown dialog, which is the one show() just
        // opened, and its views are looked up by id from there.
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(R.id.txt_msg);
        // Collects every ClickableSpan over the whole message, in span order: two are expected,
        // and the first spans the bracketed agreement title.
        ClickableSpan[] links = ((Spanned) message.getText()).getSpans(0, message.getText().length(), ClickableSpan.class);
        assertEquals(2, links.length);
        assertEquals("《用户协议》", message.getText().subSequence(((Spanned) message.getText()).getSpanStart(links[0]),
                ((Spanned) message.getText()).getSpanEnd(links[0])).toString());

        // Robolectric records the started intent instead of launching the screen, so
        // getNextStartedActivity reads back what this click started.
        links[1].onClick(message);
        Intent page = shadowOf(login).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(Constants.WEB_AGR, page.getStringExtra(WebActivity.WEB_URL));

        // With both a positive and a negative button set, the row holding them is expected to be
        // visible.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.id_btn_layout_1).getVisibility());
        dialog.findViewById(R.id.id_btn_ok).performClick();
        // The click runs the positive listener and also closes the dialog, so isShowing turns
        // false.
        assertTrue(agreed[0]);
        assertFalse(dialog.isShowing());
    }
}

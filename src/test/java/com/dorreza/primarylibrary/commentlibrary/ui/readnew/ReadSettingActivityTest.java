/*
 * Opens the settings screen and follows its two entries, building each started screen from the
 * captured intent. The interests picker shows its title and a tag, and the disliked-books screen
 * adds a typed book and removes one on tap. A second test opens the disliked-books screen directly
 * and checks that blank input is refused. No stub server is started; the counts rely on six books
 * being shown at start.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnew;

import static com.smart.reading.app.StartScreens.tap;
import static com.smart.reading.app.StartScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.ui.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Reading-plan settings: the interests picker and the list of disliked books. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FFApplication.class)
public class ReadSettingActivityTest {

    @Test
    public void settingsLeadToTheInterestsAndTheDislikedBooks() {
        ReadSettingActivity settings = Robolectric.setupActivity(ReadSettingActivity.class);
        assertNotNull(Screens.showing(settings.findViewById(R.id.ar_setting_tags_like), "童话"));

        tap(settings, R.id.ar_setting_tags_change);
        Intent toTags = shadowOf(settings).getNextStartedActivity();
        // The picker is built from the intent the settings screen sent, so any extras it passes
        // are kept.
        ReadPlanTagsPickerActivity tags = Robolectric.buildActivity(ReadPlanTagsPickerActivity.class, toTags).setup().get();
        assertEquals("请选择你的阅读兴趣爱好", ((TextView) tags.findViewById(R.id.tv_tag_title)).getText().toString());
        assertNotNull(Screens.showing(tags.findViewById(R.id.reno_id_flowlayout), "国学与传统文化"));

        tap(settings, R.id.ar_setting_tags_settingnobook);
        ReadSettingNoLikeActivity noLike = Robolectric.buildActivity(ReadSettingNoLikeActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        ViewGroup books = noLike.findViewById(R.id.reno_id_flowlayout);
        type(noLike, R.id.reno_id_edittext, "恐龙大百科");
        tap(noLike, R.id.reno_id_editbtn);
        // Starting from six books, adding one gives seven, and the next check shows the input box
        // is cleared.
        assertEquals(7, books.getChildCount());
        assertNotNull(Screens.showing(books, "恐龙大百科"));
        assertEquals("", ((TextView) noLike.findViewById(R.id.reno_id_edittext)).getText().toString());

        // Tapping a book's view removes it, bringing the count back to six.
        Screens.row(books, "校园文学").performClick();
        assertEquals(6, books.getChildCount());
        assertNull(Screens.showing(books, "校园文学"));
    }

    @Test
    public void aBlankDislikedBookIsRefused() {
        ReadSettingNoLikeActivity noLike = Robolectric.setupActivity(ReadSettingNoLikeActivity.class);
        // Three spaces count as blank, so the input is trimmed before the empty check, and the
        // count stays at six.
        type(noLike, R.id.reno_id_edittext, "   ");
        tap(noLike, R.id.reno_id_editbtn);
        assertEquals("请输入你不喜欢的图书", ShadowToast.getTextOfLatestToast());
        assertEquals(6, ((ViewGroup) noLike.findViewById(R.id.reno_id_flowlayout)).getChildCount());
    }
}

/*
 * Checks how GuideHelper remembers guides that were shown. In the first test, a tag set from a
 * plain Activity is found from another plain Activity instance, but not under a different tag and
 * not for the GuidedScreen class. In the second, a name set with setIsGuided matches the same name
 * in any case, while a prefix of it or an empty name does not.
 */
package com.dorreza.primarylibrary.commentlibrary.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A guide picture is shown once per screen and tag: what was shown is remembered, nothing else. */
@RunWith(RobolectricTestRunner.class)
public class GuideHelperTest {

    @Test
    public void aGuideShownOnAScreenIsRememberedForThatScreenAndTagOnly() {
        // Built without setup: a constructed activity is enough to serve as the context
        // GuideHelper is given.
        Activity files = Robolectric.buildActivity(Activity.class).get();
        assertFalse(GuideHelper.activityIsGuidedbyTag(files, "firstTest"));

        GuideHelper.setIsGuidedTag(files, "firstTest");

        // A fresh instance of the same class sees the tag, so what is remembered does not depend
        // on the instance that set it.
        assertTrue(GuideHelper.activityIsGuidedbyTag(Robolectric.buildActivity(Activity.class).get(), "firstTest"));
        assertFalse(GuideHelper.activityIsGuidedbyTag(files, "first"));
        // Another activity class does not see the tag set for Activity.
        assertFalse(GuideHelper.activityIsGuidedbyTag(Robolectric.buildActivity(GuidedScreen.class).get(), "firstTest"));
    }

    @Test
    public void screenNamesMatchWholeEntriesIgnoringCase() {
        Activity any = Robolectric.buildActivity(Activity.class).get();
        GuideHelper.setIsGuided(any, "MainTab");

        assertTrue(GuideHelper.activityIsGuided(any, "maintab"));
        assertFalse(GuideHelper.activityIsGuided(any, "Main"));
        assertFalse(GuideHelper.activityIsGuided(any, ""));
    }

    /**
     * An empty subclass gives the first test an activity class other than Activity.
     */
    public static class GuidedScreen extends Activity {
    }
}

/*
 * Tests placing and removing labels on a picture in RCEditPicActivity. The activity receives one
 * PostsPicVo with a file path and shows it as a PictureTagLayout2 page in a ViewPager. A tap is a
 * down and an up touch event sent to that layout. Choosing a label kind in the dialog that opens
 * starts AddTagActivity for a result, and the picked label is fed back through receiveResult. The
 * confirm button then returns the pictures, each label carrying coordinates as fractions of the
 * picture's size.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readingcircles;

import static com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.Circles.tapItem;
import static com.smart.reading.app.StartScreens.tap;
import static com.smart.reading.app.StartScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsPicSiteVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsPicVo;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.StarHome;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.other.labelview.PictureTagLayout2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** Labelling a picture: a tap opens the label kinds, the picked label sits where the finger was. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FFApplication.class)
public class RCEditPicActivityTest {

    private StubServer server;
    private RCEditPicActivity screen;
    private PictureTagLayout2 picture;

    @Before
    public void open() throws Exception {
        server = StarHome.loggedIn("20240001");
        ArrayList<PostsPicVo> pictures = new ArrayList<>();
        PostsPicVo vo = new PostsPicVo();
        vo.setFileUrl("/sdcard/DCIM/charlotte.jpg");
        pictures.add(vo);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RCEditPicActivity.class).putExtra("data", pictures);
        screen = Robolectric.buildActivity(RCEditPicActivity.class, intent).setup().visible().get();
        ViewPager pager = screen.findViewById(R.id.guidePages);
        // visible() lays the views out, so the picture, the pager's first child, has the width and
        // height the label fractions are divided by.
        picture = (PictureTagLayout2) pager.getChildAt(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void thePickedLabelIsPlacedAndHandedBack() {
        tapPicture(120, 200);
        Dialog kinds = ShadowDialog.getLatestDialog();
        // Picking this label kind starts AddTagActivity for a result. Its intent is captured and
        // the picker is built from it.
        kinds.findViewById(R.id.ddt_03).performClick();
        Intent toPicker = shadowOf(screen).getNextStartedActivityForResult().intent;
        AddTagActivity picker = Robolectric.buildActivity(AddTagActivity.class, toPicker).setup().get();
        ListView labels = picker.findViewById(R.id.lv_pull);
        until(() -> labels.getAdapter() != null && labels.getAdapter().getCount() == 2);
        tapItem(labels, "夏洛的网");
        assertTrue(picker.isFinishing());
        // Delivers the picker's result intent back to the editor as RESULT_OK for the same intent,
        // as the system does when the picker closes.
        shadowOf(screen).receiveResult(toPicker, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        tap(screen, R.id.btn_right);
        @SuppressWarnings("unchecked")
        List<PostsPicVo> result = (List<PostsPicVo>) shadowOf(screen).getResultIntent().getSerializableExtra("ImageInfos");
        PostsPicSiteVo label = result.get(0).getPostsPicSiteVoArr().get(0);
        assertEquals("夏洛的网", label.getName());
        // The label's x must be 120 divided by the picture's width, and its y 200 divided by its
        // height, each within 0.01.
        assertEquals(120f / picture.getWidth(), label.getX(), 0.01f);
        assertEquals(200f / picture.getHeight(), label.getY(), 0.01f);
    }

    @Test
    public void tappingALabelTakesItOff() {
        tapPicture(120, 200);
        PostsPicSiteVo typed = new PostsPicSiteVo();
        typed.setName("好书");
        // The label is added after a tap, and the second tap, 5 pixels right of and below the
        // first, must land on it and take it off.
        picture.addLabel(typed);
        assertEquals(1, picture.getData().getPostsPicSiteVoArr().size());
        // Runs the main looper's pending tasks before the second tap, so anything adding the label
        // posted has already run.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        tapPicture(125, 205);

        assertTrue(picture.getData().getPostsPicSiteVoArr().isEmpty());
    }

    private void tapPicture(float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Both events share the down time, and the up comes 50 ms later at the same point. That
        // reads as a tap, not a drag or a long press.
        picture.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        picture.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}

/*
 * Checks the app's web screens against Robolectric's shadow of their WebView, with no real page
 * loaded. Setup saves a login token and opens WebActivity on a page address carrying that token
 * and a title. It takes the WebView as the first child of the containViewId frame. The tests drive
 * the screen through the JavaScript bridge registered as FFAndroid, the view's WebViewClient
 * callbacks and back presses. They read results from the shadow's last loaded URL, its reload
 * count and the activity's started intents.
 */
package com.dorreza.primarylibrary.commentlibrary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.util.LoginManager;
import com.dorreza.primarylibrary.commentlibrary.util.WebInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** A web page of the app: its address and title, the page's bridge to the app, a failed load. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    private static final String PAGE = "http://127.0.0.1/h5/star/starRanking?token=t-1";
    private ActivityController<WebActivity> controller;
    private WebActivity screen;
    private WebView page;

    @Before
    public void open() {
        LoginManager.getInstance().saveToken("t-1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class);
        intent.putExtra(WebActivity.WEB_URL, PAGE);
        intent.putExtra(WebActivity.WEB_TITLE, "星级排行");
        controller = Robolectric.buildActivity(WebActivity.class, intent);
        screen = controller.setup().get();
        // The WebView is taken as the frame's first child, not looked up by id, so anything placed
        // before it in that frame would break this cast.
        page = (WebView) ((FrameLayout) screen.findViewById(R.id.containViewId)).getChildAt(0);
    }

    @Test
    public void thePageLoadsUnderItsTitleAndTalksToTheApp() {
        assertEquals(PAGE, shadowOf(page).getLastLoadedUrl());
        assertEquals("星级排行", ((TextView) screen.findViewById(R.id.txt_title)).getText().toString());

        WebInterface bridge = (WebInterface) shadowOf(page).getJavascriptInterface("FFAndroid");
        assertEquals("t-1", bridge.getToken());
        bridge.HideTitleBar();
        // The hide is checked only after the main looper runs, so the test allows it to happen in
        // a task posted to the main thread rather than inside the bridge call.
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, screen.findViewById(R.id.title_bar_layout).getVisibility());
        bridge.CloseView();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aFailedLoadShowsTheRetryViewWhichReloads() {
        // Replays a load in the order a WebView reports it: start, then the error (-2 is
        // WebViewClient.ERROR_HOST_LOOKUP), then finish.
        shadowOf(page).getWebViewClient().onPageStarted(page, PAGE, null);
        shadowOf(page).getWebViewClient().onReceivedError(page, -2, "net::ERR_NAME_NOT_RESOLVED", PAGE);
        shadowOf(page).getWebViewClient().onPageFinished(page, PAGE);
        View retry = screen.findViewById(R.id.loadExceptionView);
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals(View.GONE, page.getVisibility());

        // Counts from a baseline so reloads the screen made earlier don't affect the check that
        // one tap adds exactly one.
        int reloads = shadowOf(page).getReloadInvocations();
        retry.performClick();
        assertEquals(View.GONE, retry.getVisibility());
        assertEquals(View.VISIBLE, page.getVisibility());
        assertEquals(reloads + 1, shadowOf(page).getReloadInvocations());
    }

    @Test
    public void aPictureCountTheNextAskLeavesOutIsTheDefaultAgain() {
        WebInterface bridge = (WebInterface) shadowOf(page).getJavascriptInterface("FFAndroid");
        bridge.getImageList("3");
        assertEquals(3, shadowOf(screen).getNextStartedActivity().getIntExtra("max_select_count", 0));
        // getNextStartedActivity removes the intent it returns, so each check sees the launch made
        // by the call just before it; an empty count gives 1, not the 3 of the previous ask.
        bridge.getImageList("");
        assertEquals(1, shadowOf(screen).getNextStartedActivity().getIntExtra("max_select_count", 0));
    }

    @Test
    public void aReturnFromThePictureChooserKeepsThePage() {
        ((WebInterface) shadowOf(page).getJavascriptInterface("FFAndroid")).getImageList("1");
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        // Pausing and stopping first mimics the screen going to the background while the chooser
        // is in front, before the cancelled result comes back.
        controller.pause().stop();
        int reloads = shadowOf(page).getReloadInvocations();
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        controller.restart().resume();
        assertEquals(reloads, shadowOf(page).getReloadInvocations());
    }

    @Test
    public void aLinkToAnotherSiteOpensOutsideTheBridgedView() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebNoTitleActivity.class);
        intent.putExtra(WebNoTitleActivity.WEB_URL, PAGE);
        WebNoTitleActivity noTitle = Robolectric.buildActivity(WebNoTitleActivity.class, intent).setup().get();
        WebView noTitlePage = (WebView) ((FrameLayout) noTitle.findViewById(R.id.containViewId)).getChildAt(0);
        String sameSite = "http://127.0.0.1/h5/star/levelRanking?token=t-1";
        for (WebView view : new WebView[]{page, noTitlePage}) {
            shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, sameSite);
            assertEquals(sameSite, shadowOf(view).getLastLoadedUrl());
            // A link to another host must leave the last loaded URL at the same-site one and
            // instead start an activity whose data is the link, checked for each screen below.
            shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://other.example/page");
            assertEquals(sameSite, shadowOf(view).getLastLoadedUrl());
        }
        assertEquals("https://other.example/page", shadowOf(screen).getNextStartedActivity().getDataString());
        assertEquals("https://other.example/page", shadowOf(noTitle).getNextStartedActivity().getDataString());
    }

    @Test
    public void backWithoutHistoryLeavesThePage() {
        screen.onBackPressed();
        // Back first loads the page's goPrevious script and then finishes the screen.
        assertEquals("javascript:goPrevious()", shadowOf(page).getLastLoadedUrl());
        assertTrue(screen.isFinishing());
    }
}

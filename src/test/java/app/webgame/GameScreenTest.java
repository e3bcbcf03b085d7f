/*
 * Robolectric tests of the game screen over its life. The fragment that MainActivity adds to the
 * content frame must give a full-size WebView with JavaScript and DOM storage on, a
 * GameWebViewClient and the game URL. Back must walk the WebView history before it finishes the
 * activity. Pause, resume, recreate and destroy must reach the WebView and the URL listener list.
 * The static helpers find the fragment and its WebView, and the other test classes reuse them.
 */
package app.webgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;

import com.elrivex.wrapper.x.core.WebUrlManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {
    /**
     * Finds the fragment by the container id that MainActivity added it under.
     */
    static WebGameFragment fragment(MainActivity activity) {
        return (WebGameFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    static WebView webView(MainActivity activity) {
        // The binding's root is cast to WebView, the same way WebBackPressedCallback reads it.
        return (WebView) fragment(activity).binding.root;
    }

    @Test
    public void startShowsTheGameInTheWebView() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        WebView webView = webView(activity);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, webView.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, webView.getLayoutParams().height);
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(webView.getSettings().getDomStorageEnabled());
        assertTrue(shadowOf(webView).getWebViewClient() instanceof GameWebViewClient);
        assertEquals(activity.getString(R.string.game_url), shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void backWalksTheHistoryThenCloses() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ShadowWebView shadow = shadowOf(webView(activity));
        // Two history entries make canGoBack true for the first back press, so that press only
        // calls goBack.
        shadow.pushEntryToHistory("https://game.test/a");
        shadow.pushEntryToHistory("https://game.test/b");

        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(activity.isFinishing());

        // canGoBack is now false, so the callback disables itself and sends the press on again.
        // With no enabled callback left, that press finishes the activity, and goBack is not
        // called a second time.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(1, shadow.getGoBackInvocations());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pauseResumeRestoreAndLeave() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        WebView webView = webView(controller.get());
        controller.pause();
        assertTrue(shadowOf(webView).wasOnPauseCalled());
        controller.resume();
        assertTrue(shadowOf(webView).wasOnResumeCalled());

        shadowOf(webView).pushEntryToHistory("https://game.test/level1");
        // Recreation builds a new activity and fragment. The test expects the new WebView to come
        // back at the pushed history entry.
        controller.recreate();
        WebView restored = webView(controller.get());
        assertEquals("https://game.test/level1", restored.copyBackForwardList().getCurrentItem().getUrl());

        WebGameFragment fragment = fragment(controller.get());
        // The fragment is in the listener list while it is shown, and the assertion after destroy
        // checks that it has left the list.
        assertTrue(WebUrlManager.INSTANCE.getListeners().contains(fragment));
        controller.pause().stop().destroy();
        assertTrue(shadowOf(restored).wasDestroyCalled());
        assertFalse(WebUrlManager.INSTANCE.getListeners().contains(fragment));
    }
}

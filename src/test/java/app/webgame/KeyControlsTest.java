/*
 * Robolectric tests of the on-screen key overlay that is built from the key map. The content frame
 * holds the WebView, a panel layer with a rocker group and a button group, and a toggle. The tests
 * check the controls built from the shipped map and the keydown and keyup scripts that touches run
 * in the page. They also check that the toggle hides and shows the layer, and that some key maps
 * give no overlay at all. The helpers start the activity with a chosen key map and build synthetic
 * touches aimed at the centre of a child view.
 */
package app.webgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.webview.KeyMapUtil;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrivex.wrapper.x.core.data.WebKeyMapEntity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class KeyControlsTest {
    static FrameLayout content(MainActivity activity) {
        // Runs the work that start-up posted to the main looper before the frame is read, so the
        // overlay's views are present.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(android.R.id.content);
    }

    /** Starts the activity with the given key map in place of the shipped one. */
    static MainActivity startWith(WebKeyMapEntity keyMap) {
        // The key map is swapped after create, when MainActivity.onCreate has already loaded the
        // shipped one. It is swapped before start, so the test map is in place when the fragment's
        // views are built. The enabled flag keeps whatever load set.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        KeyMapUtil.keyMap = keyMap;
        return controller.start().resume().visible().get();
    }

    static MotionEvent touch(int action, View child, View second) {
        // One pointer, or two when second is given. Pointer ids are 0 and 1 in array order, so
        // each pointer's index equals its id.
        int count = second == null ? 1 : 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        View[] views = {child, second};
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            // Each pointer lands at the centre of its view. getLeft and getTop are relative to the
            // parent, which matches the coordinates PanelTouchListener.childAt tests against.
            coords[i].x = views[i].getLeft() + views[i].getWidth() / 2f;
            coords[i].y = views[i].getTop() + views[i].getHeight() / 2f;
        }
        long now = SystemClock.uptimeMillis();
        // downTime and eventTime are both now. The remaining arguments are meta state 0, button
        // state 0, x and y precision 1, and device id, edge flags, source and flags all 0.
        return MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void overlayShowsTheKeyMapControls() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        FrameLayout content = content(activity);
        // Child 0 of the frame is the WebView, child 1 is the panel layer and child 2 is the
        // toggle. Inside the layer the rocker comes first, then the buttons.
        ViewGroup panels = (ViewGroup) content.getChildAt(1);
        ViewGroup rocker = (ViewGroup) panels.getChildAt(0);
        ViewGroup buttons = (ViewGroup) panels.getChildAt(1);
        assertEquals(4, rocker.getChildCount());
        for (int i = 0; i < 4; i++) {
            ImageView arrow = (ImageView) rocker.getChildAt(i);
            assertNotNull(arrow.getDrawable());
            assertEquals(1, ((List<?>) arrow.getTag()).size());
        }
        assertEquals(5, buttons.getChildCount());
        TextView a = (TextView) buttons.getChildAt(0);
        assertEquals(KeyMapUtil.keyMap.getCtrlPanel().get(0).getLabel(), a.getText().toString());
        assertNotNull(a.getBackground());
        // The layer starts visible, so the toggle starts with the label for hiding it.
        assertEquals("隐藏", ((TextView) content.getChildAt(2)).getText().toString());

        // The overlay goes with the fragment's view, and comes back once with it.
        WebGameFragment fragment = GameScreenTest.fragment(activity);
        // Detaching removes the fragment's view and the overlay with it, which leaves the frame
        // empty. After attaching, the count is three again, so rebuilding does not stack a second
        // overlay.
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        assertEquals(0, content.getChildCount());
        activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        assertEquals(3, content.getChildCount());

        WebKeyMapEntity.WebPanelKeyEntity up = KeyMapUtil.keyMap.getRockerPanel().get(0);
        // An entry with the unknown name JUMP is listed before the real first rocker entry. Only
        // one arrow results, so the unknown entry makes none.
        WebKeyMapEntity.WebPanelKeyEntity unknown = new WebKeyMapEntity.WebPanelKeyEntity("JUMP", "J", up.getKeys());
        content = content(startWith(new WebKeyMapEntity(true, false, List.of(unknown, up), null)));
        rocker = (ViewGroup) ((ViewGroup) content.getChildAt(1)).getChildAt(0);
        assertEquals(1, rocker.getChildCount());
    }

    @Test
    public void touchesSendKeysIntoThePage() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        FrameLayout content = content(activity);
        ShadowWebView page = shadowOf(GameScreenTest.webView(activity));
        ViewGroup rocker = (ViewGroup) ((ViewGroup) content.getChildAt(1)).getChildAt(0);
        View first = rocker.getChildAt(0);
        View other = rocker.getChildAt(1);
        String firstCode = ((WebKeyMapEntity.WebKeyEntity) ((List<?>) first.getTag()).get(0)).getCode();
        String otherCode = ((WebKeyMapEntity.WebKeyEntity) ((List<?>) other.getTag()).get(0)).getCode();

        // The rocker follows one finger. Moving onto another arrow releases the first and presses
        // the second, so the last script is a keydown with the new code. Lifting the finger sends
        // keyup for the arrow it is now on.
        rocker.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, first, null));
        assertTrue(page.getLastEvaluatedJavascript().contains("keydown"));
        assertTrue(page.getLastEvaluatedJavascript().contains(firstCode));
        rocker.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, other, null));
        assertTrue(page.getLastEvaluatedJavascript().contains("keydown"));
        assertTrue(page.getLastEvaluatedJavascript().contains(otherCode));
        rocker.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, other, null));
        assertTrue(page.getLastEvaluatedJavascript().contains("keyup"));
        assertTrue(page.getLastEvaluatedJavascript().contains(otherCode));

        ViewGroup buttons = (ViewGroup) ((ViewGroup) content.getChildAt(1)).getChildAt(1);
        View a = buttons.getChildAt(0);
        View b = buttons.getChildAt(1);
        String bCode = ((WebKeyMapEntity.WebKeyEntity) ((List<?>) b.getTag()).get(0)).getCode();
        buttons.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, a, null));
        // The pointer index sits in the action's upper bits, shifted by
        // ACTION_POINTER_INDEX_SHIFT. Index 1, the second finger with id 1, is the one going down
        // on b, so b gets its own keydown while a stays pressed.
        buttons.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), a, b));
        assertTrue(page.getLastEvaluatedJavascript().contains("keydown"));
        assertTrue(page.getLastEvaluatedJavascript().contains(bCode));
        // In button mode a move changes nothing, because each finger keeps the child it went down
        // on. The last script is therefore still b's keydown, and no keyup is sent for a.
        buttons.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, b, a));
        assertTrue(page.getLastEvaluatedJavascript().contains("keydown"));
        assertTrue(page.getLastEvaluatedJavascript().contains(bCode));
    }

    @Test
    public void toggleHidesAndShowsThePanels() {
        FrameLayout content = content(Robolectric.setupActivity(MainActivity.class));
        View panels = content.getChildAt(1);
        TextView toggle = (TextView) content.getChildAt(2);
        // Two clicks must bring back the starting state: the layer visible and the hide label
        // shown.
        toggle.performClick();
        assertEquals(View.GONE, panels.getVisibility());
        assertEquals("显示", toggle.getText().toString());
        toggle.performClick();
        assertEquals(View.VISIBLE, panels.getVisibility());
        assertEquals("隐藏", toggle.getText().toString());
    }

    @Test
    public void noOverlayWhenTheKeyMapAsksForNone() {
        // Neither map has panel lists, and with these flag pairs the frame holds only the WebView.
        assertEquals(1, content(startWith(new WebKeyMapEntity(false, false, null, null))).getChildCount());
        assertEquals(1, content(startWith(new WebKeyMapEntity(true, true, null, null))).getChildCount());
    }
}

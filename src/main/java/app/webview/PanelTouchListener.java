package app.webview;

import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.elrivex.wrapper.x.core.data.WebKeyMapEntity;

import org.json.JSONObject;

import java.util.List;

/**
 * Presses the panel child under a finger: keydown for each of its keys (the child's tag) when
 * pressed, keyup when released. Mode 0 (rocker): one finger, followed from child to child as it
 * slides. Mode 1 (buttons): each finger holds the child it went down on until it lifts.
 */
public final class PanelTouchListener implements View.OnTouchListener {
    public final WebView webView;
    public final int mode;
    // Pointer id to the child it presses.
    private final SparseArray<View> pressed = new SparseArray<>();
    // Mode 0: the id of the finger that went down first.
    private int tracked = -1;

    public PanelTouchListener(WebView webView, int mode) {
        this.webView = webView;
        this.mode = mode;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        ViewGroup panel = (ViewGroup) v;
        // The action index matters only for the down and up cases; a move carries every pointer.
        int index = event.getActionIndex();
        int id = event.getPointerId(index);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // Extra fingers are ignored in mode 0, so the rocker stays with the first finger.
                if (mode == 0) {
                    break;
                }
                // fall through: in mode 1 every finger presses its own child
            case MotionEvent.ACTION_DOWN:
                // Mode 1 overwrites this with each new finger, but only mode 0 reads it.
                tracked = id;
                press(id, childAt(panel, event.getX(index), event.getY(index)));
                break;
            case MotionEvent.ACTION_MOVE:
                // -1 skips the move: always in mode 1, and in mode 0 when the tracked finger is
                // not in this event.
                int i = mode == 0 && tracked >= 0 ? event.findPointerIndex(tracked) : -1;
                if (i >= 0) {
                    View child = childAt(panel, event.getX(i), event.getY(i));
                    // Only on crossing into another child, or off all of them (null), does the old
                    // key go up and the new one go down.
                    if (child != pressed.get(tracked)) {
                        release(tracked);
                        press(tracked, child);
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                release(id);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Each release removes its entry, so the loop ends with nothing held, in either
                // mode, even on cancel.
                while (pressed.size() > 0) {
                    release(pressed.keyAt(0));
                }
                break;
            default:
                break;
        }
        // Always consumed, so the panel keeps getting the rest of the gesture.
        return true;
    }

    private static View childAt(ViewGroup panel, float x, float y) {
        // Searched from the last child down, so the topmost of overlapping children wins; left and
        // top edges count, right and bottom do not.
        for (int i = panel.getChildCount() - 1; i >= 0; i--) {
            View child = panel.getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                return child;
            }
        }
        return null;
    }

    private void press(int id, View child) {
        // A touch off every child records nothing, so its release sends no keyup.
        if (child != null) {
            pressed.put(id, child);
            send("keydown", child);
        }
    }

    private void release(int id) {
        View child = pressed.get(id);
        if (child != null) {
            pressed.remove(id);
            send("keyup", child);
        }
    }

    private void send(String type, View child) {
        // The tag must be a List of WebKeyEntity; a child without a tag sends nothing.
        List<?> keys = (List<?>) child.getTag();
        if (keys == null) {
            return;
        }
        for (Object item : keys) {
            WebKeyMapEntity.WebKeyEntity key = (WebKeyMapEntity.WebKeyEntity) item;
            int code = key.getKeyCode();
            // quote() turns key and code into valid JS string literals; keyCode and which get the
            // same number.
            webView.evaluateJavascript("document.dispatchEvent(new KeyboardEvent('" + type + "',{key:"
                    + JSONObject.quote(key.getKey()) + ",code:" + JSONObject.quote(key.getCode())
                    + ",keyCode:" + code + ",which:" + code + ",bubbles:true}));", null);
        }
    }
}

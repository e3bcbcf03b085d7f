/*
 * Runs the app's start-up under Robolectric and prints a text dump: first the URL the game WebView
 * last loaded, then the view tree under the content frame. print walks that tree depth first,
 * writing one line per view and indenting each level by two more spaces.
 */
package app.webgame;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts MainActivity under Robolectric, the host here, and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void start() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Runs the tasks still queued on the main looper, so work posted during start-up is done
        // before anything is dumped.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("WebView loads: " + shadowOf(GameScreenTest.webView(activity)).getLastLoadedUrl());
        print((ViewGroup) activity.findViewById(android.R.id.content), "");
    }

    static void print(ViewGroup group, String indent) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // A TextView adds its text in quotes, and a tagged view adds its tag; for panel
            // children the tag is the list of keys they send.
            String label = child instanceof TextView ? " \"" + ((TextView) child).getText() + "\"" : "";
            String keys = child.getTag() != null ? " keys " + child.getTag() : "";
            System.out.println(indent + child.getClass().getSimpleName() + label + keys);
            if (child instanceof ViewGroup) {
                print((ViewGroup) child, indent + "  ");
            }
        }
    }
}

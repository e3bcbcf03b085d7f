package app.webview;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Hides the panel layer on one click and shows it again on the next; the toggle's text names what
 * the next click does.
 */
public final class ToggleClickListener implements View.OnClickListener {
    public final FrameLayout panels;
    public final TextView toggle;

    public ToggleClickListener(FrameLayout panels, TextView toggle) {
        this.panels = panels;
        this.toggle = toggle;
    }

    @Override
    public final void onClick(View v) {
        if (panels.getVisibility() == View.VISIBLE) {
            panels.setVisibility(View.GONE);
            // The label names what the next click does, not the current state.
            toggle.setText("显示");
        } else {
            panels.setVisibility(View.VISIBLE);
            toggle.setText("隐藏");
        }
    }
}

package app.webgame;

import app.webview.KeyMapUtil;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.elrivex.wrapper.x.core.common.GameEnv;

/**
 * The start: sets the game URL, loads the key map and shows the game screen.
 */
public class MainActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GameEnv.url = getString(R.string.game_url);
        KeyMapUtil.load(this);
        // On recreation the fragment manager restores the fragment, so adding it again would stack
        // a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new WebGameFragment())
                    .commit();
        }
    }
}

/*
 * Hosts the game page in a WebView that fills the fragment, and can lay an on-screen key panel
 * over the activity's content. At construction it copies the registry's interceptors, handlers and
 * URL filters into three chains and appends built-in loaders and overriders after them. The other
 * lifecycle methods reach the WebView through the binding that onCreateView sets, so they depend
 * on it having run. onViewCreated configures the WebView, restores saved state, loads the game URL
 * and registers with the URL manager. When the key map asks for it, it also builds rocker and
 * control panels plus a hide button in the activity's content frame.
 */
package app.webgame;

import app.webview.ClientResourceLoader;
import app.webview.CompositeResourceLoader;
import app.webview.CompositeUrlOverrider;
import app.webview.DefaultRequestLoader;
import app.webview.HeaderList;
import app.webview.HttpClientHolder;
import app.webview.ImagePanelSpec;
import app.webview.KeyMapUtil;
import app.webview.PanelTouchListener;
import app.webview.RequestLoaderAdapter;
import app.webview.ResourceLoader;
import app.webview.ResponseHandler;
import app.webview.TextPanelSpec;
import app.webview.ToggleClickListener;
import app.webview.UrlOverrider;
import app.webview.UrlPrefixOverrider;
import app.webview.WebViewResourceClient;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.WebBackPressedCallback;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.elrivex.wrapper.x.core.WebUrlManager;
import com.elrivex.wrapper.x.core.common.GameEnv;
import com.elrivex.wrapper.x.core.data.WebKeyMapEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import viewbinding.WebViewBinding;

/**
 * Registered with the URL manager near the middle of onViewCreated and removed again in onDestroy.
 */
public class WebGameFragment extends Fragment implements WebUrlListener {
    /**
     * Set in onCreateView; every other lifecycle method casts its root to WebView.
     */
    public WebViewBinding binding;
    /**
     * Holds the registry's interceptors in list order, copied once per fragment instance.
     */
    public HeaderList requestChain;
    /**
     * Registered handlers come first, then the default request loader, then the HTTP client
     * loader.
     */
    public CompositeResourceLoader interceptorChain;
    /**
     * Registered URL filters, followed by two fixed prefix overriders.
     */
    public CompositeUrlOverrider urlChain;

    {
        // Reading each Lazy creates its list on first access; all fragments share those lists, and
        // entries registered after a fragment is constructed never reach that fragment.
        HeaderList list = new HeaderList(new ArrayList<>());
        for (Object interceptor : (List<?>) HandlerRegistry.interceptors.getValue()) {
            list.add(interceptor);
        }
        requestChain = list;

        CompositeResourceLoader resourceLoader = new CompositeResourceLoader();
        for (Object handler : (List<?>) HandlerRegistry.handlers.getValue()) {
            // Each registered handler must be a ResourceLoader, or the cast throws
            // ClassCastException while the fragment is being constructed.
            resourceLoader.addLoader((ResourceLoader) handler);
        }
        // The built-in loaders are added after every registered handler, so they sit at the end of
        // the chain.
        resourceLoader.addLoader(new RequestLoaderAdapter(new DefaultRequestLoader()));
        // Every fragment passes the same static client from HttpClientHolder instead of creating
        // its own.
        ClientResourceLoader rl = new ClientResourceLoader(new WebViewResourceClient(HttpClientHolder.client), new ResponseHandler());
        resourceLoader.addLoader(rl);
        interceptorChain = resourceLoader;

        CompositeUrlOverrider urlOverrider = new CompositeUrlOverrider();
        for (Object urlFilter : (List<?>) HandlerRegistry.urlFilters.getValue()) {
            // Each registered filter must be a UrlOverrider, or this cast throws
            // ClassCastException during construction.
            urlOverrider.addOverrider((UrlOverrider) urlFilter);
        }
        urlOverrider.addOverrider(new UrlPrefixOverrider("steam://"));
        urlOverrider.addOverrider(new UrlPrefixOverrider("https://www.youtube.com"));
        urlChain = urlOverrider;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // attachToRoot is false, so the parent only supplies layout params and the fragment
        // manager attaches the view.
        View inflated = inflater.inflate(R.layout.i_game, parent, false);
        if (inflated == null) {
            throw new NullPointerException("rootView");
        }
        // The layout's root must be a WebView; any other root type throws ClassCastException here.
        WebView rootView = (WebView) inflated;
        binding = new WebViewBinding(rootView, rootView, 0);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Undoes the addListener call in onViewCreated, so the manager keeps no reference to a
        // destroyed fragment.
        WebUrlManager.INSTANCE.removeListener(this);

        ((WebView) binding.root).destroy();
    }

    /**
     * Pausing and resuming the WebView alongside the fragment keeps its timers and media in step
     * with visibility.
     */
    @Override
    public void onPause() {
        super.onPause();
        ((WebView) binding.root).onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((WebView) binding.root).onResume();
    }

    /**
     * WebView.saveState writes the back/forward history into the bundle, and onViewCreated passes
     * that bundle to restoreState.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        ((WebView) binding.root).saveState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        FragmentActivity tAct = getActivity();
        if (tAct != null) {
            // Bound to the view lifecycle owner, so the dispatcher drops the callback when this
            // view is destroyed and a recreated view registers a fresh one.
            tAct.getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new WebBackPressedCallback(this));
        }

        // CookieManager is a process-wide singleton, so this enables cookies for every WebView in
        // the app, not only this one.
        CookieManager.getInstance().setAcceptCookie(true);

        WebView webView = (WebView) binding.root;
        WebSettings settings = webView.getSettings();
        // A wide viewport combined with overview mode lays the page out at its declared width and
        // zooms out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDisplayZoomControls(false);
        // LOAD_DEFAULT follows the HTTP cache headers when deciding whether to use cached
        // responses.
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setLoadsImagesAutomatically(true);
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDatabaseEnabled(true);
        webView.setWebViewClient(new GameWebViewClient(this));

        // A saved bundle restores the WebView's state; the page is then loaded from the
        // configured URL regardless.
        if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        }
        webView.loadUrl(GameEnv.url);

        // requireContext throws IllegalStateException if the fragment is detached; its return
        // value is not used.
        requireContext();
        // The key map is the shared lazy map from the registry; with an empty map, setup continues
        // past this check.
        Iterator keyMapIterator = ((Map) HandlerRegistry.keyMaps.getValue()).entrySet().iterator();
        if (keyMapIterator.hasNext()) {
            // Any registered key map entry cannot be handled and fails here.
            ((Map.Entry) keyMapIterator.next()).getValue();
            throw null;
        }

        // Reached only after the settings are applied, the first load is started and the key map
        // check has passed.
        WebUrlManager.INSTANCE.addListener(this);

        // Without an activity the listener stays registered, but no overlay is built.
        Activity act = getActivity();
        if (act != null) {
            WebView webView0 = (WebView) binding.root;

            // Nothing is drawn unless KeyMapUtil.enabled is set; the entity is reread from the
            // static keyMap at each check.
            if (KeyMapUtil.enabled) {
                WebKeyMapEntity keyMapCheck = KeyMapUtil.keyMap;
                // Returns only when both panels are hidden; one visible panel is enough to build
                // the overlay.
                if (!keyMapCheck.getShowCtrlPanel()) {
                    WebKeyMapEntity rockerCheck = KeyMapUtil.keyMap;
                    if (!rockerCheck.getShowRockerPanel()) {
                        return;
                    }
                }

                // The overlay goes into the activity's content frame rather than the fragment's
                // view, and the cast requires that frame to be a FrameLayout.
                FrameLayout rootContent = (FrameLayout) act.findViewById(android.R.id.content);

                Context context = webView0.getContext();
                // Full-size container for both panels; the hide button is later added to the
                // content frame on its own, not into this container.
                FrameLayout panelLayout = new FrameLayout(context);
                FrameLayout.LayoutParams panelLayoutParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                panelLayout.setLayoutParams(panelLayoutParams);
                WebKeyMapEntity rockerKeyMap = KeyMapUtil.keyMap;
                if (rockerKeyMap.getShowRockerPanel()) {
                    WebKeyMapEntity rockerMap = KeyMapUtil.keyMap;

                    List<WebKeyMapEntity.WebPanelKeyEntity> webPanelRockerEntities = rockerMap.getRockerPanel();
                    // A null rocker list returns from the whole method, so neither the control
                    // panel nor the hide button is built, and panelLayout is never attached.
                    if (webPanelRockerEntities == null) {
                        return;
                    }
                    WebView finalWebView = webView0;
                    Context context2 = webView0.getContext();
                    FrameLayout rockerLayout = new FrameLayout(context2);
                    Context context3 = webView0.getContext();
                    // The rocker area is 180 by 188 dp, anchored bottom-start with 8 dp margins on
                    // both sides.
                    int width = (int) KeyMapUtil.dpToPx(context3, 180.0f);
                    int height = (int) KeyMapUtil.dpToPx(context3, 188.0f);
                    FrameLayout.LayoutParams rockerLayoutLP = new FrameLayout.LayoutParams(width, height);
                    rockerLayoutLP.gravity = Gravity.START|Gravity.BOTTOM;
                    int marginStart = (int) KeyMapUtil.dpToPx(context3,8.0f);
                    rockerLayoutLP.setMarginStart(marginStart);
                    int bottomMargin = (int) KeyMapUtil.dpToPx(context3,8.0f);
                    rockerLayoutLP.bottomMargin = bottomMargin;
                    Iterator<WebKeyMapEntity.WebPanelKeyEntity> wrIT = webPanelRockerEntities.iterator();
                    while (wrIT.hasNext()) {
                        WebKeyMapEntity.WebPanelKeyEntity ww = wrIT.next();
                        Context c = webView0.getContext();
                        String name = ww.getName();
                        ImagePanelSpec panelSpec = null;
                        // Each case matches on the hash and then confirms with equals. A null name
                        // throws NullPointerException here, and any unmatched name leaves
                        // panelSpec null.
                        switch (name.hashCode()) {
                            case 2104482:
                                if (name.equals("DOWN")) {
                                    // UP and DOWN use the dp pair of LEFT and RIGHT swapped (48
                                    // and 80 against 80 and 48). Each scale type pulls the image
                                    // toward the middle of the rocker: DOWN sits at the bottom
                                    // with FIT_START, and UP sits at the top with FIT_END.
                                    panelSpec = new ImagePanelSpec(
                                            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                                            R.drawable.rocker_down,
                                            KeyMapUtil.dpToPx(c, 48.0f),
                                            KeyMapUtil.dpToPx(c, 80.0f),
                                            ImageView.ScaleType.FIT_START
                                    );
                                }
                                break;
                            case 2332679:
                                if (name.equals("LEFT")) {
                                    panelSpec = new ImagePanelSpec(
                                     Gravity.START | Gravity.CENTER_VERTICAL,
                                     R.drawable.rocker_left_h,
                                     KeyMapUtil.dpToPx(c, 80.0f),
                                     KeyMapUtil.dpToPx(c, 48.0f),
                                     ImageView.ScaleType.FIT_END
                                    );
                                    }
                                break;
                            case 77974012:
                                if (name.equals("RIGHT")) {
                                    panelSpec = new ImagePanelSpec(
                                            Gravity.END | Gravity.CENTER_VERTICAL,
                                            R.drawable.rocker_right_h,
                                            KeyMapUtil.dpToPx(c, 80.0f),
                                            KeyMapUtil.dpToPx(c, 48.0f),
                                            ImageView.ScaleType.FIT_START
                                    );
                                }
                                break;
                            case 2715:
                                if (name.equals("UP")) {
                                    panelSpec = new ImagePanelSpec(
                                            Gravity.TOP | Gravity.CENTER_HORIZONTAL,
                                            R.drawable.rocker_up,
                                            KeyMapUtil.dpToPx(c, 48.0f),
                                            KeyMapUtil.dpToPx(c, 80.0f),
                                            ImageView.ScaleType.FIT_END
                                    );
                                }
                                break;
                            default:
                                break;
                        }
                        // Entries with unrecognised names add no view.
                        if (panelSpec != null) {
                            List<?> rList = ww.getKeys();
                            Context context5 = webView0.getContext();
                            ImageView rimg = new ImageView(context5);
                            rimg.setImageResource(panelSpec.imageRes);
                            rimg.setScaleType(panelSpec.scaleType);
                            // The entry's key list is attached as the view's tag, so it travels
                            // with the image.
                            rimg.setTag(rList);
                            int imgWidth = (int) panelSpec.width;
                            int imgHeight = (int) panelSpec.height;
                            // The int casts truncate the float sizes from the spec to whole
                            // pixels.
                            FrameLayout.LayoutParams imgLP = new FrameLayout.LayoutParams(imgWidth, imgHeight);
                            imgLP.gravity = panelSpec.gravity;
                            rockerLayout.addView(rimg, imgLP);
                        }
                    }
                    // One touch listener covers the whole rocker area, not each arrow; its second
                    // argument is 0 here and 1 for the control panel.
                    rockerLayout.setOnTouchListener(new PanelTouchListener(finalWebView, 0));

                    panelLayout.addView(rockerLayout, rockerLayoutLP);
                }

                WebKeyMapEntity ctrlMap = KeyMapUtil.keyMap;
                if (ctrlMap.getShowCtrlPanel()) {
                    WebKeyMapEntity ctrlKeyMap = KeyMapUtil.keyMap;

                    List<WebKeyMapEntity.WebPanelKeyEntity> webPanelCtrlEntities = ctrlKeyMap.getCtrlPanel();
                    // Returning here leaves the rocker panel already built but unattached, because
                    // nothing is added to the content frame until the end, so no overlay appears
                    // at all.
                    if (webPanelCtrlEntities == null) {
                        return;
                    }
                    WebView finalWebView1 = webView0;
                    Context context7 = webView0.getContext();
                    FrameLayout ctrlLayout = new FrameLayout(context7);
                    Context context8 = webView0.getContext();
                    // The control area is 220 by 160 dp at bottom-end. Its 24 dp margins go
                    // through TypedValue directly: at density 2.0, 24 dp gives 48.0f, which
                    // becomes 48 px.
                    int width = (int) KeyMapUtil.dpToPx(context8, 220.0f);
                    int height = (int) KeyMapUtil.dpToPx(context8, 160.0f);
                    FrameLayout.LayoutParams ctrlLayoutLP = new FrameLayout.LayoutParams(width,
                            height);
                    ctrlLayoutLP.gravity = Gravity.END | Gravity.BOTTOM;
                    int marginEnd = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24.0f, context8.getResources().getDisplayMetrics());
                    ctrlLayoutLP.setMarginEnd(marginEnd);
                    int bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24.0f, context8.getResources().getDisplayMetrics());
                    ctrlLayoutLP.bottomMargin = bottomMargin;
                    Iterator<WebKeyMapEntity.WebPanelKeyEntity> wIT = webPanelCtrlEntities.iterator();
                    while (wIT.hasNext()) {
                        WebKeyMapEntity.WebPanelKeyEntity ww = wIT.next();
                        Context c2 = webView0.getContext();
                        String name2 = ww.getName();
                        String label = ww.getLabel();
                        TextPanelSpec panelSpec2 = null;
                        // A string switch on a null name throws NullPointerException, and names
                        // other than A to E are skipped. A gets 24 sp text, while the others get
                        // 14 sp.
                        switch (name2) {
                            case "A":
                                panelSpec2 = new TextPanelSpec(label,24.0f,
                                        KeyMapUtil.dpToPx(c2, 0.0f),
                                        KeyMapUtil.dpToPx(c2, 0.0f),
                                        KeyMapUtil.dpToPx(c2, 100.0f),
                                        KeyMapUtil.dpToPx(c2, 100.0f)
                                );
                                break;
                            case "B":
                                panelSpec2 = new TextPanelSpec(label,14.0f,
                                        KeyMapUtil.dpToPx(c2, 12.0f),
                                        KeyMapUtil.dpToPx(c2, 108.0f),
                                        KeyMapUtil.dpToPx(c2, 48.0f),
                                        KeyMapUtil.dpToPx(c2, 48.0f)
                                );
                                break;
                            case "C":
                                panelSpec2 = new TextPanelSpec(label,14.0f,
                                        KeyMapUtil.dpToPx(c2, 85.0f),
                                        KeyMapUtil.dpToPx(c2, 86.0f),
                                        KeyMapUtil.dpToPx(c2, 48.0f),
                                        KeyMapUtil.dpToPx(c2, 48.0f)
                                );
                                break;
                            case "D":
                                panelSpec2 = new TextPanelSpec(label,14.0f,
                                        KeyMapUtil.dpToPx(c2, 110.0f),
                                        KeyMapUtil.dpToPx(c2, 20.0f),
                                        KeyMapUtil.dpToPx(c2, 48.0f),
                                        KeyMapUtil.dpToPx(c2, 48.0f)
                                );
                                break;
                            case "E":
                                panelSpec2 = new TextPanelSpec(label,14.0f,
                                        KeyMapUtil.dpToPx(c2, 12.0f),
                                        KeyMapUtil.dpToPx(c2, 172.0f),
                                        KeyMapUtil.dpToPx(c2, 48.0f),
                                        KeyMapUtil.dpToPx(c2, 48.0f)
                                );
                                break;
                            default:
                                break;
                        }
                        if (panelSpec2 != null) {
                            Context context10 = webView0.getContext();
                            List<?> keyList = ww.getKeys();
                            TextView tv = new TextView(context10);
                            tv.setText(panelSpec2.text);
                            tv.setTextSize(panelSpec2.textSize);
                            tv.setTag(keyList);
                            // Uses the same background shape and white text as the hide button
                            // built below.
                            tv.setBackground(ContextCompat.getDrawable(webView0.getContext(), R.drawable.key_map_complex_button_shape));
                            int tvColor = ContextCompat.getColor(webView0.getContext(),R.color.white);
                            tv.setTextColor(tvColor);
                            tv.setGravity(Gravity.CENTER);
                            int tvWidth = (int) panelSpec2.width;
                            int tvHeight = (int) panelSpec2.height;
                            FrameLayout.LayoutParams tvLP = new FrameLayout.LayoutParams(tvWidth, tvHeight);
                            // Every button is anchored at the bottom-end of the control area, and
                            // its spec's bottom and right margins move it up and to the left from
                            // there.
                            tvLP.gravity=Gravity.END|Gravity.BOTTOM;
                            tvLP.bottomMargin = (int) panelSpec2.bottomMargin;
                            tvLP.rightMargin = (int) panelSpec2.rightMargin;
                            ctrlLayout.addView(tv, tvLP);
                        }
                    }
                    // The same per-panel touch listener as the rocker, with 1 as its second
                    // argument.
                    ctrlLayout.setOnTouchListener(new PanelTouchListener(finalWebView1, 1));
                    panelLayout.addView(ctrlLayout, ctrlLayoutLP);
                }

                Context context11 = webView0.getContext();
                // The hide button is built whenever the method gets this far, even if only one
                // panel is shown.
                TextView ivHide = new TextView(context11);
                ivHide.setText("隐藏");
                ivHide.setTextSize(10f);
                ivHide.setBackground(ContextCompat.getDrawable(webView0.getContext(), R.drawable.key_map_complex_button_shape));
                int hideColor = ContextCompat.getColor(webView0.getContext(),R.color.white);
                ivHide.setTextColor(hideColor);
                // Drawn at 30 percent opacity.
                ivHide.setAlpha(0.3f);
                ivHide.setGravity(Gravity.CENTER);
                Context context12 = webView0.getContext();
                Context context13 = context12;
                int hideWidth = (int) KeyMapUtil.dpToPx(context13, 36.0f);
                int hideHeight = (int) KeyMapUtil.dpToPx(context13, 36.0f);
                FrameLayout.LayoutParams hideLP = new FrameLayout.LayoutParams(hideWidth, hideHeight);
                hideLP.gravity=Gravity.CENTER_HORIZONTAL|Gravity.TOP;
                // The 15 dp top margin at density 1.5 comes to 22.5, which the cast truncates to
                // 22 px.
                int topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15.0f, context12.getResources().getDisplayMetrics());
                hideLP.topMargin =topMargin;
                // The click listener receives both the panel container and the button itself.
                ivHide.setOnClickListener(new ToggleClickListener(panelLayout, ivHide));
                // The container is added before the button, so the button is drawn above it in the
                // content frame.
                rootContent.addView(panelLayout);
                rootContent.addView(ivHide, hideLP);
                // The overlay sits outside the fragment's view, so it is taken out when that view
                // is destroyed instead of staying with the old WebView.
                getViewLifecycleOwner().getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
                    // Other lifecycle events are ignored; both overlay views are removed from the
                    // content frame only at ON_DESTROY.
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        rootContent.removeView(panelLayout);
                        rootContent.removeView(ivHide);
                    }
                });
            }
        }
    }

}

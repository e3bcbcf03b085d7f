package app.webview;

import android.widget.ImageView;

/**
 * Where and how one rocker arrow is drawn: gravity in the rocker area, image, size in px.
 */
public final class ImagePanelSpec {
    public final int gravity;
    public final int imageRes;
    /**
     * Width and height are already in px, not dp; dpToPx converts before building a spec.
     */
    public final float width;
    public final float height;
    public final ImageView.ScaleType scaleType;

    public ImagePanelSpec(int gravity, int imageRes, float width, float height, ImageView.ScaleType scaleType) {
        this.gravity = gravity;
        this.imageRes = imageRes;
        this.width = width;
        this.height = height;
        this.scaleType = scaleType;
    }
}

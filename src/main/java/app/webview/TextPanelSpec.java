package app.webview;

/**
 * One control button: label, text size in sp, and margins and size in px.
 */
public final class TextPanelSpec {
    public final String text;
    /**
     * Text size is in sp; the margins and size are already in px.
     */
    public final float textSize;
    public final float bottomMargin;
    public final float rightMargin;
    public final float width;
    public final float height;

    public TextPanelSpec(String text, float textSize, float bottomMargin, float rightMargin, float width, float height) {
        this.text = text;
        this.textSize = textSize;
        this.bottomMargin = bottomMargin;
        this.rightMargin = rightMargin;
        this.width = width;
        this.height = height;
    }
}

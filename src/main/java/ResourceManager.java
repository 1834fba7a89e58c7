/*
 * The static instance is set by GameScreen's constructor, and every caller measures and draws
 * through it.
 */
import javax.microedition.lcdui.Font;

/**
 * Measures and draws text on DrawHelper.graphics. One MIDP font serves both, so a measured width
 * agrees with what is drawn.
 */
public final class ResourceManager {

    public static ResourceManager instance;
    private Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

    public int measureText(String str) {
        return font.stringWidth(str);
    }

    public int getLineHeight() {
        return font.getHeight();
    }

    public void drawText(String str, int x, int y, int anchor) {
        // The font is set before each draw so that the text matches measureText, whatever font the
        // shared Graphics had last.
        DrawHelper.graphics.setFont(font);
        DrawHelper.graphics.drawString(str, x, y, anchor);
    }
}

/*
 * Tests DrawHelper's text, image and clip helpers on a white 60 by 40 image. The host is started
 * and a GameScreen without a loop is made once, so that DrawHelper.graphics and
 * ResourceManager.instance exist. Each drawing test reads the pixels back and compares the box
 * around the dark ones with the placement it expects.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class DrawHelperTest {

    @BeforeClass
    public static void startHost() {
        Phone.idleGame();
    }

    /** A white 60 x 40 image that DrawHelper draws on in black. */
    private static Image canvas() {
        Image image = Image.createImage(60, 40);
        DrawHelper.setGraphics(image.getGraphics());
        // White is filled before black is chosen, so any dark pixel found later comes from the
        // drawing under test.
        DrawHelper.fillRectColor(DrawHelper.graphics, 0, 0, 60, 40, 0xffffff);
        DrawHelper.graphics.setColor(0);
        return image;
    }

    /** The box around the dark pixels: left, top, right, bottom; left is 60 where there are none. */
    private static int[] darkBox(Image image) {
        int[] rgb = new int[60 * 40];
        image.getRGB(rgb, 0, 60, 0, 0, 60, 40);
        // The box starts inverted so that the first dark pixel sets all four sides; with no dark
        // pixel, left stays at 60.
        int[] box = {60, 40, -1, -1};
        for (int i = 0; i < rgb.length; i++) {
            // Only the low byte is tested, and under 0x80 counts as dark; index i is x = i % 60, y
            // = i / 60, so i = 125 is (5, 2).
            if ((rgb[i] & 0xff) < 0x80) {
                box[0] = Math.min(box[0], i % 60);
                box[1] = Math.min(box[1], i / 60);
                box[2] = Math.max(box[2], i % 60);
                box[3] = Math.max(box[3], i / 60);
            }
        }
        return box;
    }

    @Test
    public void textGoesThroughResourceManager() {
        assertEquals(ResourceManager.instance.measureText("是否开启音乐？"), DrawHelper.stringWidth("是否开启音乐？"));
        assertEquals(ResourceManager.instance.measureText("W"), DrawHelper.charWidth('W'));
        assertTrue(DrawHelper.stringWidth("WW") > 0);

        Image image = canvas();
        DrawHelper.drawString(null, 30, 20, Graphics.LEFT | Graphics.TOP);
        // A null string draws nothing, so left stays at 60.
        assertEquals(60, darkBox(image)[0]);

        DrawHelper.drawString("WW", 30, 20, Graphics.RIGHT | Graphics.BOTTOM);
        int[] box = darkBox(image);
        // Anchored at right and bottom, the text must lie left of x 30 and above y 20, within one
        // text width and one line height of them.
        assertTrue(box[0] >= 30 - DrawHelper.stringWidth("WW") && box[2] < 30);
        assertTrue(box[1] >= 20 - ResourceManager.instance.getLineHeight() && box[3] < 20);
    }

    @Test
    public void drawImageAlignedPlacesTheImageByItsAnchor() {
        Image square = Image.createImage(10, 10);
        DrawHelper.fillRectColor(square.getGraphics(), 0, 0, 10, 10, 0);
        Image image = canvas();
        DrawHelper.drawImageAligned(DrawHelper.graphics, square, 30, 20, Graphics.HCENTER | Graphics.VCENTER);
        // Centred on (30, 20), a 10 by 10 square starts at 30 - 5 = 25 and 20 - 5 = 15 and ends at
        // 34 and 24.
        assertArrayEquals(new int[] {25, 15, 34, 24}, darkBox(image));
        image = canvas();
        DrawHelper.drawImageAligned(DrawHelper.graphics, square, 30, 20, Graphics.RIGHT | Graphics.BOTTOM);
        // Anchored at right and bottom, it ends just before the point: x 20 to 29, y 10 to 19.
        assertArrayEquals(new int[] {20, 10, 29, 19}, darkBox(image));
    }

    @Test
    public void setClipSafeCutsWhatLiesOffScreen() {
        Graphics g = canvas().getGraphics();
        DrawHelper.setClipSafe(g, -10, 5, 30, 20);
        // x -10 is cut to 0 and the width 30 to 20, so the right edge stays at 20.
        assertArrayEquals(new int[] {0, 5, 20, 20}, clip(g));
        DrawHelper.setClipSafe(g, 5, -5, 10, 20);
        // y -5 becomes 0 and the height 20 becomes 15.
        assertArrayEquals(new int[] {5, 0, 10, 15}, clip(g));
        DrawHelper.setClipSafe(g, -40, 5, 30, 20);
        // A rectangle that ends at -40 + 30 = -10 lies wholly off screen and becomes an empty clip
        // at 0, 0.
        assertArrayEquals(new int[] {0, 0, 0, 0}, clip(g));
        DrawHelper.setClipSafe(g, 5, 5, 10, -20);
        // A negative height becomes 0, while x, y and the width are kept.
        assertArrayEquals(new int[] {5, 5, 10, 0}, clip(g));
    }

    private static int[] clip(Graphics g) {
        return new int[] {g.getClipX(), g.getClipY(), g.getClipWidth(), g.getClipHeight()};
    }
}

/*
 * Static helpers that turn MIDP anchor flags into top-left coordinates before drawing. Images are
 * aligned by their own size. Text is measured, sized and drawn through ResourceManager.instance,
 * so that instance must exist before drawString, stringWidth or charWidth are called. The shared
 * graphics field is set through setGraphics and read by screens such as LogoScreen. drawRect and
 * fillRect skip negative sizes, and setClipSafe clamps them, so those sizes never reach Graphics.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class DrawHelper {

    private static String libraryVersion = "DoCoMo lib ver1.1.9 !!";
    private static int screenWidth = 0;
    private static boolean hasFlag = false;
    /**
     * Shared drawing target that LogoScreen.update reads on every call; it stays null until
     * setGraphics runs.
     */
    public static Graphics graphics;
    private static Font font = null;
    private static int mode;
    private static String text;
    private static int align;
    private static int timeout;
    private static boolean enabled;

    static {
        mode = 0;
        text = null;
        align = 0;
        timeout = 300000;
        enabled = true;
    }

    /**
     * Prints the banner, resets mode and selects the default font: the small plain system font.
     */
    public static void init() {
        System.out.println(libraryVersion);
        mode = 0;
        font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    }

    /**
     * Only the width is kept.
     */
    public static void setScreenSize(int width, int height) {
        screenWidth = width;
    }

    public static void setGraphics(Graphics g) {
        graphics = g;
    }

    /**
     * Moves x and y from the anchor point to the image's top-left, then draws with anchor 0, which
     * MIDP treats as TOP|LEFT. Example: a 40x20 image at (100,60) with HCENTER|VCENTER is drawn at
     * (80,50).
     */
    public static void drawImageAligned(Graphics g, Image image, int x, int y, int anchor) {
        int imgWidth = image.getWidth();
        int imgHeight = image.getHeight();
        x = alignX(x, imgWidth, anchor);
        y = alignY(y, imgHeight, anchor);
        g.drawImage(image, x, y, 0);
    }

    /**
     * Horizontal anchor shift for a box width wide. LEFT keeps x, HCENTER centres it and RIGHT
     * moves it left by width. LEFT is tested first, so it wins if more than one is set. Example:
     * x=100, width=40 with HCENTER gives 80.
     */
    private static int alignX(int x, int width, int anchor) {
        if ((anchor & Graphics.LEFT) != 0) {
            return x;
        }
        if ((anchor & Graphics.HCENTER) != 0) {
            return x - (width / 2);
        }
        if ((anchor & Graphics.RIGHT) != 0) {
            return x - width;
        }
        return x;
    }

    /**
     * Vertical counterpart. VCENTER centres and BOTTOM moves up by height. TOP and anything else
     * leave y. Example: y=60, height=12 with BOTTOM gives 48.
     */
    private static int alignY(int y, int height, int anchor) {
        if ((anchor & Graphics.VCENTER) != 0) {
            return y - (height / 2);
        }
        if ((anchor & Graphics.BOTTOM) != 0) {
            return y - height;
        }
        return y;
    }

    /**
     * A null string draws nothing. The box is the measured text width by one line height, so
     * VCENTER centres on a single line, and ResourceManager.drawText receives the resulting
     * top-left point with anchor 0.
     */
    public static void drawString(String str, int x, int y, int anchor) {
        if (str == null) {
            return;
        }
        int textWidth = ResourceManager.instance.measureText(str);
        x = alignX(x, textWidth, anchor);
        int height = ResourceManager.instance.getLineHeight();
        y = alignY(y, height, anchor);
        ResourceManager.instance.drawText(str, x, y, 0);
    }

    public static int stringWidth(String str) {
        return ResourceManager.instance.measureText(str);
    }

    /**
     * Trims the parts of the clip that lie left of or above the origin. Example: x=-10, y=5, w=30,
     * h=20 gives the clip (0,5,20,20). A box lying wholly off one edge, such as y=-30 with h=20,
     * becomes an empty clip at (0,0). Any exception is logged and the clip is left unchanged.
     */
    public static void setClipSafe(Graphics g, int x, int y, int w, int h) {
        int actualX = x;
        int actualY = y;
        int actualW = w;
        int actualH = h;
        try {
            if (actualX < 0) {
                if (w + actualX > 0) {
                    actualW = w + actualX;
                    actualX = 0;
                } else {
                    actualX = 0;
                    actualY = 0;
                    actualW = 0;
                    actualH = 0;
                }
            }
            if (y < 0) {
                if (h + y > 0) {
                    actualH = h + y;
                    actualY = 0;
                } else {
                    actualX = 0;
                    actualY = 0;
                    actualW = 0;
                    actualH = 0;
                }
            }
            // Sizes that are still negative, such as a negative w with x >= 0, become an empty
            // clip.
            if (actualW < 0) {
                actualW = 0;
            }
            if (actualH < 0) {
                actualH = 0;
            }
            g.setClip(actualX, actualY, actualW, actualH);
        } catch (Exception e) {
            System.out.println(new StringBuffer("DC_Clip err: ").append(actualX).append(",").append(actualY).append(",").append(actualW).append(",").append(actualH).toString());
        }
    }

    public static void drawLine(Graphics g, int x1, int y1, int x2, int y2) {
        g.drawLine(x1, y1, x2, y2);
    }

    /**
     * A negative width or height draws nothing, while zero is still passed to Graphics.
     */
    public static void drawRect(Graphics g, int x, int y, int width, int height) {
        if (width < 0) {
            return;
        }
        if (height < 0) {
            return;
        }
        g.drawRect(x, y, width, height);
    }

    public static void fillRect(Graphics g, int x, int y, int width, int height) {
        if (width < 0) {
            return;
        }
        if (height < 0) {
            return;
        }
        g.fillRect(x, y, width, height);
    }

    /**
     * Only the low 24 bits are used, so any top byte is dropped. Example: 0x123456 gives red 0x12,
     * green 0x34 and blue 0x56.
     */
    public static void setColorRgb(Graphics g, int argb) {
        int blue = argb & 0xff;
        int green = (argb >> 8) & 0xff;
        int red = (argb >> 16) & 0xff;
        setColor(g, red, green, blue);
    }

    public static void setColor(Graphics g, int red, int green, int blue) {
        g.setColor(red, green, blue);
    }

    public static void hookInit() {
    }

    public static void hookDraw(Graphics g, int status) {
    }

    /**
     * Measures the character as a one-character string through ResourceManager.
     */
    public static int charWidth(char c) {
        return ResourceManager.instance.measureText(String.valueOf(c));
    }

    /**
     * Fills with the packed RGB colour, and that colour stays current for later drawing.
     */
    public static void fillRectColor(Graphics g, int x, int y, int w, int h, int color) {
        g.setColor(color);
        g.fillRect(x, y, w, h);
        g.setColor(color);
    }

    /**
     * Fills a 15-pixel circle whose bounding box has its top-left at (x, y), drawn in a fixed
     * colour.
     */
    public static void drawDot(Graphics g, int x, int y, int width, int height, int color) {
        g.setColor(0x00f3fe61);
        g.fillArc(x, y, 15, 15, 0, 360);
        g.setColor(0x00f3fe61);
    }
}

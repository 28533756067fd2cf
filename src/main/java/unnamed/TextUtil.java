/*
 * Measures, draws and splits text with one small plain system font. width discounts chat colour
 * marker characters. drawText fills in default anchors and colour and can add a one-pixel shadow.
 * split cuts a string on a separator. wrap uses width to break text into lines that fit a pixel
 * width.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class TextUtil {
    public static final TextUtil font = new TextUtil(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));

    private final Font systemFont;

    private TextUtil(Font systemFont) {
        this.systemFont = systemFont;
    }

    // chat colour markers (char 3100+n, char 3200) take no room
    public final int width(String s) {
        int w = this.systemFont.stringWidth(s);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // Each character from 3100 to 3200 inclusive has its own width taken back off the full
            // string width.
            if (c >= 3100 && c <= 3200) {
                w -= this.systemFont.charWidth(c);
            }
        }
        return w;
    }

    public final int height() {
        return this.systemFont.getHeight();
    }

    public static void drawText(Graphics g, String s, int x, int y, int anchor) {
        drawText(g, s, x, y, 10241037, anchor);
    }

    public static void drawText(Graphics g, String s, int x, int y, int color, int anchor) {
        // MIDP drawString does not accept VCENTER. The same effect comes from moving y up by half
        // the font height and clearing the flag.
        if ((anchor & Graphics.VCENTER) != 0) {
            y -= font.height() / 2;
            anchor &= ~Graphics.VCENTER;
        }
        // drawString needs one vertical and one horizontal flag. When either is missing, TOP or
        // LEFT is added, so anchor 0 draws from the top-left corner.
        if ((anchor & (Graphics.TOP | Graphics.BOTTOM | Graphics.BASELINE)) == 0) {
            anchor |= Graphics.TOP;
        }
        if ((anchor & (Graphics.LEFT | Graphics.RIGHT | Graphics.HCENTER)) == 0) {
            anchor |= Graphics.LEFT;
        }
        g.setFont(font.systemFont);
        g.setColor(color);
        g.drawString(s, x, y, anchor);
    }

    public static void drawText(Graphics g, String s, int x, int y, int color, int shadowColor, int anchor) {
        // The shadow is drawn first and one pixel lower, so the main text paints over it.
        drawText(g, s, x, y + 1, shadowColor, anchor);
        drawText(g, s, x, y, color, anchor);
    }

    /**
     * Matches are found left to right without overlap. Text with no separator gives one element,
     * and a trailing separator gives an empty last element.
     */
    public static String[] split(String s, String sep) {
        Vector parts = new Vector();
        int start = 0;
        int end;
        while ((end = s.indexOf(sep, start)) >= 0) {
            parts.addElement(s.substring(start, end));
            start = end + sep.length();
        }
        parts.addElement(s.substring(start));
        String[] result = new String[parts.size()];
        parts.copyInto(result);
        return result;
    }

    // breaks at spaces into lines no wider than maxWidth, and at '\n'; a word wider than that is cut
    public static String[] wrap(String s, int maxWidth) {
        Vector lines = new Vector();
        String line = "";
        int start = 0;
        while (start < s.length()) {
            int end = s.indexOf(' ', start);
            int newline = s.indexOf('\n', start);
            if (end < 0) {
                end = s.length();
            }
            // A newline that comes before the next space ends the word there, which forces a line
            // break.
            if (newline >= 0 && newline < end) {
                end = newline;
            }
            String word = s.substring(start, end);
            // Skips the delimiter. After the last word, start passes the string length and the
            // loop ends.
            start = end + 1;
            String joined = line.length() == 0 ? word : line + " " + word;
            if (font.width(joined) <= maxWidth) {
                line = joined;
            } else {
                if (line.length() > 0) {
                    lines.addElement(line);
                }
                line = word;
                // A word too wide on its own is cut repeatedly. cut shrinks from length minus one
                // until the prefix fits, but never below 1, so each pass moves at least one
                // character onto a finished line.
                while (line.length() > 1 && font.width(line) > maxWidth) {
                    int cut = line.length() - 1;
                    while (cut > 1 && font.width(line.substring(0, cut)) > maxWidth) {
                        cut--;
                    }
                    lines.addElement(line.substring(0, cut));
                    line = line.substring(cut);
                }
            }
            // end equals newline only when this word ended at a '\n'. Since end is never negative,
            // a -1 from indexOf cannot match. The line is flushed even when empty, so blank lines
            // are kept.
            if (end == newline) {
                lines.addElement(line.trim());
                line = "";
            }
        }
        // Empty input still yields one empty line, so the result is never an empty array.
        if (line.length() > 0 || lines.size() == 0) {
            lines.addElement(line);
        }
        String[] result = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }
}

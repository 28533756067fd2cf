/*
 * Singleton vertical scroll indicator. Callers first set the view height, content height and
 * scroll position. draw then paints a thin track and a thumb sized and placed in proportion to the
 * content, or paints nothing when the content fits.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ScrollBar {
    private static ScrollBar instance;
    private int viewHeight;
    private int contentHeight;
    private int position;

    public static ScrollBar getInstance() {
        return instance == null ? (instance = new ScrollBar()) : instance;
    }

    public final void setRange(int viewHeight, int contentHeight, int scroll) {
        this.viewHeight = viewHeight;
        this.contentHeight = contentHeight;
        this.position = scroll;
    }

    public final void setPosition(int current, int target) {
        this.position = current;
    }

    // a thin track with a thumb as long as the visible part of the content
    public final void draw(Graphics g, int x, int y) {
        // This early return also means the divisions below only run when the content is taller
        // than the view.
        if (this.contentHeight <= this.viewHeight) {
            return;
        }
        // For example, view 100 and content 400 give a thumb of 25. Position 300 gives thumbY 75,
        // which is exactly the end of the track.
        int thumbHeight = this.viewHeight * this.viewHeight / this.contentHeight;
        int thumbY = this.position * this.viewHeight / this.contentHeight;
        // Clamping keeps the thumb on the track for negative or overscrolled positions.
        if (thumbY < 0) {
            thumbY = 0;
        } else if (thumbY > this.viewHeight - thumbHeight) {
            thumbY = this.viewHeight - thumbHeight;
        }
        g.setColor(16640197);
        g.fillRect(x + 1, y, 2, this.viewHeight);
        g.setColor(10241037);
        g.fillRect(x, y + thumbY, 4, thumbHeight);
    }
}

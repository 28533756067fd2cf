/*
 * Base for a three-slot soft-key bar. paint draws the bottom band and each present label at the
 * left, centre and right. handleInput runs the matching label's primary action, either from a tap
 * on a soft-key area or from keys 12, 5 and 13. Subclasses set leftButton, centerButton and
 * rightButton, and a null button or a null primary action is ignored.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class CommandBar {
    Label leftButton;
    Label centerButton;
    Label rightButton;

    public void paint(Graphics g) {
        // Undoes any translation and opens the clip to the full screen, so the bar is drawn in
        // screen coordinates whatever offset the caller left.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, main.GameScreen.screenWidth, main.GameScreen.screenHeight);
        main.GameScreen.drawGround(g);
        if (this.leftButton != null) {
            // Each label is drawn twice in two colours, one pixel apart vertically, which gives it
            // a shadowed look.
            TextUtil.drawText(g, this.leftButton.text, 5, main.GameScreen.screenHeight - 15, 16640197, Graphics.LEFT);
            TextUtil.drawText(g, this.leftButton.text, 5, main.GameScreen.screenHeight - 16, 10241037, Graphics.LEFT);
        }

        if (this.centerButton != null) {
            TextUtil.drawText(g, this.centerButton.text, main.GameScreen.centerX, main.GameScreen.screenHeight - 15, 16640197, Graphics.HCENTER);
            TextUtil.drawText(g, this.centerButton.text, main.GameScreen.centerX, main.GameScreen.screenHeight - 16, 10241037, Graphics.HCENTER);
        }

        if (this.rightButton != null) {
            TextUtil.drawText(g, this.rightButton.text, main.GameScreen.screenWidth - 5, main.GameScreen.screenHeight - 15, 16640197, Graphics.RIGHT);
            TextUtil.drawText(g, this.rightButton.text, main.GameScreen.screenWidth - 5, main.GameScreen.screenHeight - 16, 10241037, Graphics.RIGHT);
        }

    }

    public void onKey(int key) {
    }

    public void handleInput() {
        int i;
        if (main.GameScreen.pointerReleased) {
            // Each of the three soft-key areas is tested as a 40 by 22 box at its stored origin;
            // index 0 maps to left, 1 to centre and 2 to right.
            for(i = 0; i < 3; ++i) {
                if (main.GameScreen.isPointerInRect(BaseScreen.softKeyAreas[i].x, BaseScreen.softKeyAreas[i].y, 40, 22)) {
                    switch (i) {
                        case 0:
                            if (this.leftButton != null && this.leftButton.primary != null) {
                                this.leftButton.primary.perform();
                            }
                            break;
                        case 1:
                            if (this.centerButton != null && this.centerButton.primary != null) {
                                this.centerButton.primary.perform();
                            }
                            break;
                        case 2:
                            if (this.rightButton != null && this.rightButton.primary != null) {
                                this.rightButton.primary.perform();
                            }
                            break;
                        default:
                    }
                }
            }

            // The release flag is cleared whether or not an area was hit.
            main.GameScreen.pointerReleased = false;
        }

        // Key 5 fires the centre action and key 12 the left one; each flag is cleared before the
        // action runs.
        if (main.GameScreen.keysPressed[5]) {
            main.GameScreen.keysPressed[5] = false;
            if (this.centerButton != null && this.centerButton.primary != null) {
                this.centerButton.primary.perform();
            }
        }

        if (main.GameScreen.keysPressed[12]) {
            main.GameScreen.keysPressed[12] = false;
            if (this.leftButton != null && this.leftButton.primary != null) {
                this.leftButton.primary.perform();
            }
        }

        // With the right-soft-key layout, the right action waits for key 13's release instead of
        // its press.
        if (main.GameScreen.isRightSoftKeyLayout) {
            if (main.GameScreen.keysReleased[13]) {
                main.GameScreen.keysReleased[13] = false;
                if (this.rightButton != null && this.rightButton.primary != null) {
                    this.rightButton.primary.perform();
                }
            }
        } else if (main.GameScreen.keysPressed[13]) {
            main.GameScreen.keysPressed[13] = false;
            if (this.rightButton != null && this.rightButton.primary != null) {
                this.rightButton.primary.perform();
            }
        }

    }
}

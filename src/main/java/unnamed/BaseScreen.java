/*
 * Base class for full-screen scenes. It holds the three soft-key labels, scroll and touch state,
 * and static menu commands that all screens share. show() makes the instance the current scene,
 * and paint() resets the translation and draws the bottom bar. handleInput() sends taps in three
 * fixed 40x22 areas, plus the fire and soft keys, to the left, center and right commands. While
 * the chat panel is open, its close, send and clear buttons stand in for those commands in both
 * drawing and input. The subclasses shown here call super.paint and super.handleInput last, so the
 * bar is drawn over their content.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameScreen;

public abstract class BaseScreen {
    public boolean visible = false;

    /**
     * Row height used for layout: font height plus 6 pixels of padding. It is computed once when
     * the class loads, so TextUtil.font must exist by then.
     */
    public static final int lineHeight = TextUtil.font.height() + 6;

    // Commands
    public Label leftCommand;
    public Label centerCommand;
    public Label rightCommand;
    /**
     * Top-left corners of the left, center and right soft-key hit areas, filled in the static
     * initializer. handleInput tests each one as a 40x22 rectangle.
     */
    public static Point[] softKeyAreas = new Point[3];

    // Layout
    protected int menuWidth, menuHeight, menuX, menuY;
    public static int touchX;
    public static int touchY;
    public static int dragX;
    public static int dragY;
    public int scrollStart = 0;
    public int scrollTime = 0;
    public int dragDistance = 0;
    public int velocity = 0;
    public int screenWidth;
    public int scrollSpeed;
    /**
     * Count of unread chat messages, shared across screens. MessagesAction resets it to 0 when it
     * opens the chat screen.
     */
    public static int unreadMessages = 0;
    public static int scrollY;
    // Navigation
    public int selectedIndex = 0;

    // Static commands
    public static Vector menuItems = new Vector();
    public static Vector extraItems = new Vector();
    public static Label topUpCommand;
    public static Label exchangeCommand;
    public static Label messageCommand;

    // Constructor
    public BaseScreen() {
        this.screenWidth = GameScreen.screenWidth;
        this.scrollSpeed = 20;
    }

    static {
        // Shared labels built once at class load. MessageMenuItem draws the messages entry as an
        // icon instead of text.
        topUpCommand = new Label("Nạp Tiền", new TopUpAction());
        exchangeCommand = new Label("Đổi Dina sang Gold", new ExchangeDinaAction());
        messageCommand = new MessageMenuItem("Tin nhắn", new MessagesAction());

        // Each area sits 24 pixels above the bottom edge: left at x 0, center 20 left of centerX,
        // right 40 in from the right edge. For example, on a 240x320 screen with centerX 120 they
        // start at (0,296), (100,296) and (200,296).
        softKeyAreas[0] = new Point(0, (GameScreen.screenHeight) - 24);
        softKeyAreas[1] = new Point((GameScreen.centerX) - 20, (GameScreen.screenHeight) - 24);
        softKeyAreas[2] = new Point((GameScreen.screenWidth) - 40, (GameScreen.screenHeight) - 24);
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    /**
     * Clears held key state so a press made in the previous scene is not handled again by this
     * one.
     */
    public void show() {
        this.scrollTime = 0;
        this.scrollStart = 0;
        GameScreen.clearKeyStates();
        GameScreen.currentScene = this;
        GameScreen.instance.setFullScreenMode(true);
    }

    public void paint(Graphics g) {
        // Undoes any translation left by the subclass so the bar is drawn in screen coordinates,
        // then restores a full-screen clip.
        int translateX = g.getTranslateX();
        int translateY = g.getTranslateY();
        g.translate(-translateX, -translateY);
        g.setClip(0, 0, (GameScreen.screenWidth), (GameScreen.screenHeight));
		if (ChatPanel.getInstance ().open) {
			ChoiceBubble.drawBottomBar (g, ChatPanel.getInstance ().closeButton,
				 ChatPanel.getInstance ().sendButton, ChatPanel.getInstance ().clearButton);
		} else {
	        // No bar is drawn while the popup menu is active.
	        if (!GameScreen.popupMenu.active) {
	            ChoiceBubble.drawBottomBar(g, this.leftCommand, this.centerCommand, this.rightCommand);
	        }
		}
    }

    public abstract void update();

    public void handleKeyReleased(int keyCode) {
    }

    public void handleInput() {
        if (GameScreen.pointerReleased) {
            // On a released tap every area is tested. A screen command runs only if both the label
            // and its primary action are non-null. The chat panel buttons are used without that
            // check.
            for (int i = 0; i < 3; i++) {

                if (GameScreen.isPointerInRect(softKeyAreas[i].x, softKeyAreas[i].y, 40, 22)) {
                    switch (i) {
                        case 0:
							if (ChatPanel.getInstance ().open)
								ChatPanel.getInstance ().closeButton.primary.perform();
							else if (leftCommand != null && leftCommand.primary != null) {
                                leftCommand.primary.perform();
                            }
                            break;
                        case 1:
							if (ChatPanel.getInstance ().open)
								ChatPanel.getInstance ().sendButton.primary.perform();
							else if (centerCommand != null && centerCommand.primary != null) {
                                this.centerCommand.primary.perform();
                            }
                            break;
                        case 2:
							if (ChatPanel.getInstance ().open)
								ChatPanel.getInstance ().clearButton.primary.perform();
							else if (rightCommand != null && rightCommand.primary != null) {
                                this.rightCommand.primary.perform();
                            }

                    }
                }
            }
        }
        // key 5 is the fire key, key 12 the left soft key, key 13 the right soft key
        if (GameScreen.keysPressed[5]) {
            // Each key flag is cleared before its command runs, so one press fires the command
            // once.
            GameScreen.keysPressed[5] = false;
			if (ChatPanel.getInstance ().open)
				ChatPanel.getInstance ().sendButton.primary.perform();
			else if (centerCommand != null && centerCommand.primary != null) {
                this.centerCommand.primary.perform();
            }
        }
        if (GameScreen.keysPressed[12]) {
            GameScreen.keysPressed[12] = false;
			if (ChatPanel.getInstance ().open)
				ChatPanel.getInstance ().closeButton.primary.perform();
			else if (leftCommand != null && leftCommand.primary != null) {
                leftCommand.primary.perform();
            }
        }

        // When isRightSoftKeyLayout is set, the right command fires on key release instead of key
        // press.
        if (GameScreen.isRightSoftKeyLayout) {
            if (GameScreen.keysReleased[13]) {
                GameScreen.keysReleased[13] = false;
				if (ChatPanel.getInstance ().open)
					ChatPanel.getInstance ().clearButton.primary.perform();
				else if (this.rightCommand != null && this.rightCommand.primary != null) {
                    this.rightCommand.primary.perform();
                }
            }
        } else {
            if (GameScreen.keysPressed[13]) {
                GameScreen.keysPressed[13] = false;
				if (ChatPanel.getInstance ().open)
					ChatPanel.getInstance ().clearButton.primary.perform();
				else if (rightCommand != null && rightCommand.primary != null) {
                    this.rightCommand.primary.perform();
                }
            }
        }
    }
}

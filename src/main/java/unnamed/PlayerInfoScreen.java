/*
 * Singleton overlay that shows one player's details over whichever scene was current when it
 * opened. show saves that scene and sets the close command. update and paint delegate to the saved
 * scene first, so it keeps running and is drawn underneath. close resets the garden tab index,
 * clears the soft keys, stops list scrolling and shows the saved scene again.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameScreen;

public final class PlayerInfoScreen extends BaseScreen {

    private static PlayerInfoScreen instance;
    private Player player;
    private Label closeButton;
    private BaseScreen parentScreen;

    /**
     * Creates the shared instance on first use, which fixes the panel geometry from the screen
     * width at that moment.
     */
    public static PlayerInfoScreen getInstance() {
        if (instance == null) {
            instance = new PlayerInfoScreen();
        }

        return instance;
    }

    /**
     * show must run before update or paint, since both dereference the saved scene and paint also
     * reads the player.
     */
    public final void show(Player player) {
        this.parentScreen = GameScreen.currentScene;
        rightCommand = this.closeButton;
        this.player = player;
        super.show();
    }

    public final void close() {
        if (GardenScreen.getInstance().tabIndex != -1) {
            GardenScreen.getInstance().tabIndex = -1;
        }

        // All three soft keys are cleared before the saved scene is shown again.
        rightCommand = centerCommand = leftCommand = null;
        GameScreen.listScroller.stop();
        this.parentScreen.show();
    }

    public PlayerInfoScreen() {
        // Wide screens get a centered box. For example, a 240x320 screen with a threeQuarterWidth
        // of 180 gives x 30 and y 80. Narrower screens fill the width from the top-left.
        if (GameScreen.screenWidth > 160) {
            this.menuWidth = GameScreen.threeQuarterWidth;
            this.menuHeight = 160;
            this.menuX = (GameScreen.screenWidth - this.menuWidth) / 2;
            this.menuY = (GameScreen.screenHeight - this.menuHeight) / 2;
        } else {
            this.menuWidth = GameScreen.screenWidth;
            this.menuHeight = 160;
            this.menuX = 0;
            this.menuY = 0;
        }

        this.closeButton = new Label("Đóng", new ClosePlayerInfoAction(this));
    }

    public final void update() {
        this.parentScreen.update();
    }

    public final void paint(Graphics graphics) {
        this.parentScreen.paint(graphics);
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        // The clip reaches 10 pixels right and 20 down past the panel size, so the tiled panel's
        // drawing there stays visible.
        graphics.setClip(this.menuX, this.menuY, this.menuWidth + 10, this.menuHeight + 20);
        ChoiceBubble.drawTiledPanel(graphics, this.menuX, this.menuY, this.menuWidth, this.menuHeight, 7);
        // Each detail line adds 20 to y before drawing. The title sits at y and the six lines at
        // y+20 through y+120, while the avatar is drawn at y+30.
        int y = this.menuY;
        int x = this.menuX + 22;
        if (GameScreen.screenWidth > 160) {
            y = this.menuY + 10;
            x = this.menuX + 40;
        }

        TextUtil.drawText(graphics, "Thông tin", this.menuX + this.menuWidth / 2, y, 10241037, 16640197, Graphics.HCENTER);
        this.player.avatar.drawHighlight(graphics, this.menuX + 5, y + 30);
        TextUtil.drawText(graphics, new StringBuffer("Tên: ").append(this.player.label).toString(), x, y += 20, 10241037, Graphics.LEFT);
        TextUtil.drawText(graphics, new StringBuffer("Cấp độ: ").append(this.player.level).toString(), x, y += 20, 10241037, Graphics.LEFT);
        // A rank of 0 is shown as male, and any other value as female.
        TextUtil.drawText(graphics, new StringBuffer("Giới tính: ").append(this.player.rank == 0 ? "Nam" : "Nữ").toString(), x, y += 20, 10241037, Graphics.LEFT);
        TextUtil.drawText(graphics, new StringBuffer("Gold: ").append(this.player.money[0]).toString(), x, y += 20, 10241037, Graphics.LEFT);
        TextUtil.drawText(graphics, new StringBuffer("Dina: ").append(this.player.money[1]).toString(), x, y += 20, 10241037, Graphics.LEFT);
        // Narrow screens use a shorter experience label.
        if (GameScreen.screenWidth > 160) {
            TextUtil.drawText(graphics, new StringBuffer("Kinh nghiệm: ").append(this.player.experience).toString(), x, y += 20, 10241037, Graphics.LEFT);
        } else {
            TextUtil.drawText(graphics, new StringBuffer("KN : ").append(this.player.experience).toString(), x, y += 20, 10241037, Graphics.LEFT);
        }

        super.paint(graphics);
    }
}

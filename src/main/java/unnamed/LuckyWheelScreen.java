package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameScreen;

/**
 * Full-screen overlay for the lucky wheel / lottery sub-game.
 * <p>
 * Wraps {@link MiniGame} and renders on top of whatever game screen
 * is currently active.
 * </p>
 * <ul>
 *   <li>{@link #show()} — snapshot the current scene, set soft keys</li>
 *   <li>{@link #update()} — delegate tick to both wheel and saved scene</li>
 *   <li>{@link #paint(Graphics)} — draw saved scene, then wheel</li>
 *   <li>{@link #onLeave()} — clear soft keys and resume saved scene</li>
 * </ul>
 *
 * @see MiniGame
 */
public final class LuckyWheelScreen extends BaseScreen {

    /** Singleton instance */
    private static LuckyWheelScreen instance;

    /** The scene that was active before the wheel was shown */
    private BaseScreen savedScreen;

    /** Close the wheel overlay */
    public final Label closeCmd;

    /** Start/spin the wheel */
    public final Label spinCmd;

    /** Menu with details and winners list */
    public Label menuCmd;

    /** Is the wheel currently spinning? */
    private boolean spinning = false;

    /**
     * Get or create the singleton LuckyWheelScreen.
     *
     * @return the LuckyWheelScreen singleton
     */
    public static LuckyWheelScreen getInstance() {
        // Created on first use; later calls return the same instance and its soft-key labels.
        if (instance == null) {
            instance = new LuckyWheelScreen();
        }
        return instance;
    }

    public LuckyWheelScreen() {
        this.closeCmd = new Label("Đóng", new WheelCloseAction(this));
        this.menuCmd = new Label("Menu", new WheelMenuAction(this));
        this.spinCmd = new Label("Quay số", new SpinWheelAction(this));
    }

    /**
     * Show the wheel overlay.
     * Snapshots the current scene and sets the soft keys.
     */
    public final void show() {
        // Save the current scene for rendering underneath
        this.savedScreen = GameScreen.currentScene;

        // Set soft keys
        this.rightCommand = this.closeCmd;
        // savedScreen, set just above, is used unchecked by update(), paint() and onLeave(), so
        // show() must run first.
        this.centerCommand = this.spinCmd;
        this.leftCommand = this.menuCmd;

        // Reset on every show; setSpinning only ever sets it to true.
        spinning = false;

        super.show();
    }

    /**
     * Update both the saved scene and the wheel animation.
     */
    public final void update() {
        // Update saved scene in background
        this.savedScreen.update();

        // Tick the wheel animation
        MiniGame.tick();
    }

    /**
     * Paint the overlay on top of the saved scene.
     * The saved scene is rendered first (background), then the wheel
     * overlay is painted on top.
     *
     * @param g graphics context
     */
    public final void paint(Graphics g) {
        // First, paint the saved scene as background
        this.savedScreen.paint(g);

        // Reset any translate from the saved scene's rendering
        g.translate(-g.getTranslateX(), -g.getTranslateY());

        // Paint the wheel overlay on top
        MiniGame.draw(g);

        super.paint(g);
    }

    /**
     * Show a result dialog after the wheel spin completes.
     *
     * @param message the message to display
     */
    public final void showMessage(String message) {
        // Accepting the result dialog runs SpinConfirmAction.
        GameScreen.showConfirm(message, new SpinConfirmAction(this));
    }

    /**
     * Called when exiting the wheel screen.
     * Clears soft keys and resumes the saved scene.
     */
    public final void onLeave() {
        // Clear soft keys
        this.centerCommand = null;
        // All three soft keys are cleared before the saved scene is shown again.
        this.rightCommand = null;
        this.leftCommand = null;

        // Resume the saved scene
        this.savedScreen.show();
    }

    /**
     * Start spinning the wheel to the given target item.
     *
     * @param targetIndex the item row to land on
     * @param message     the message to show when done
     */
    public final void startSpin(byte targetIndex, String message) {
        MiniGame.message = "";
        MiniGame.stage = 1;

        // Clear soft keys during spin
        this.rightCommand = null;
        // Soft keys are cleared so no command can be picked while the wheel turns.
        this.centerCommand = null;
        this.leftCommand = null;

        // Stops wrap by adding 16, which assumes targetIndex in 0..15. Example: target 2 gives 2,
        // 1, 15, 12.
        MiniGame.targetIndex = targetIndex;
        MiniGame.message = message;

        // Build 4 stopping columns (staggered from target)
        MiniGame.sequence = new int[]{
            MiniGame.targetIndex,
            MiniGame.targetIndex - 1 < 0 ? MiniGame.targetIndex - 1 + 16 : MiniGame.targetIndex - 1,
            MiniGame.targetIndex - 3 < 0 ? MiniGame.targetIndex - 3 + 16 : MiniGame.targetIndex - 3,
            MiniGame.targetIndex - 6 < 0 ? MiniGame.targetIndex - 6 + 16 : MiniGame.targetIndex - 6
        };
    }

    /*══════════════════════════════════════════════════════════════
     * Accessors for the wheel's actions
     *══════════════════════════════════════════════════════════════*/

    /** Whether the wheel is currently spinning */
    static boolean isSpinning(LuckyWheelScreen wheelScreen) {
        return wheelScreen.spinning;
    }

    /** Mark the wheel as spinning (the argument is ignored) */
    static void setSpinning(LuckyWheelScreen wheelScreen, boolean spinning) {
        wheelScreen.spinning = true;
    }
}

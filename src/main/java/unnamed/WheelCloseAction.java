package unnamed;

/**
 * Soft-key action — close the wheel overlay and return to the saved scene.
 */
final class WheelCloseAction implements Action {

    private LuckyWheelScreen wheelScreen;

    WheelCloseAction(LuckyWheelScreen wheelScreen) {
        this.wheelScreen = wheelScreen;
    }

    public final void perform() {
        // Clears the wheel soft keys and shows the scene saved by show().
        wheelScreen.onLeave();
    }
}

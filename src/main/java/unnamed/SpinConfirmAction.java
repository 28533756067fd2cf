/*
 * Confirms a spin: sends a spin request with true, marks the wheel as spinning, then closes the
 * dialog.
 */
package unnamed;

final class SpinConfirmAction implements Action {
    SpinConfirmAction(LuckyWheelScreen wheel) {
        this.wheel = wheel;
    }

    public final void perform() {
        PacketSender.getInstance().sendSpin(true);
        LuckyWheelScreen.setSpinning(this.wheel, true);
        main.GameScreen.closeDialog();
    }

    private LuckyWheelScreen wheel;
}

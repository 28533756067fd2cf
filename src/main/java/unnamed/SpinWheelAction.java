/*
 * Sends a spin request carrying the wheel's current spinning state, then clears the wheel's centre
 * command.
 */
package unnamed;

final class SpinWheelAction implements Action {
    SpinWheelAction(LuckyWheelScreen wheel) {
        this.wheel = wheel;
    }

    public final void perform() {
        if (!LuckyWheelScreen.isSpinning(this.wheel)) {
            PacketSender.getInstance().sendSpin(false);
        } else {
            PacketSender.getInstance().sendSpin(true);
        }

        this.wheel.centerCommand = null;
    }

    private LuckyWheelScreen wheel;
}

package unnamed;

final class ConfirmAction implements Action {
    ConfirmAction(LuckyWheelScreen wheel) {
        this.wheel = wheel;
    }

    public final void perform() {
        PacketSender.getInstance().sendSpin(true);
        LuckyWheelScreen.setSpinning(this.wheel, true);
        main.GameScreen.closeDialog();
    }

    private LuckyWheelScreen wheel;
}

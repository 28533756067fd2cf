package unnamed;

final class WaitAction2 implements Action {
    WaitAction2(WheelMenuAction wheelMenu) {
        this.wheelMenu = wheelMenu;
    }

    public final void perform() {
        WheelMenuAction wheelMenu;
        (wheelMenu = this.wheelMenu).wheelScreen.hide();
        main.GameScreen.showWaiting("Xin chờ");
        PacketSender.getInstance().requestList(200);
    }

    private WheelMenuAction wheelMenu;
}

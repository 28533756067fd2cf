package unnamed;

final class WaitAction2 implements Action {
    WaitAction2(WheelMenuAction wheelMenu) {
        this.wheelMenu = wheelMenu;
    }

    public final void perform() {
        this.wheelMenu.wheelScreen.onLeave();
        main.GameScreen.showLoading("Xin chờ");
        PacketSender.getInstance().requestList(200);
    }

    private WheelMenuAction wheelMenu;
}

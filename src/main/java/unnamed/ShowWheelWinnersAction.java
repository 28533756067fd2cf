/*
 * Calls the wheel screen's onLeave, then shows a wait dialog and requests list 200 from the
 * server.
 */
package unnamed;

final class ShowWheelWinnersAction implements Action {
    ShowWheelWinnersAction(WheelMenuAction wheelMenu) {
        this.wheelMenu = wheelMenu;
    }

    public final void perform() {
        this.wheelMenu.wheelScreen.onLeave();
        main.GameScreen.showLoading("Xin chờ");
        PacketSender.getInstance().requestList(200);
    }

    private WheelMenuAction wheelMenu;
}

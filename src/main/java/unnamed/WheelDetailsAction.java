/*
 * Shows a loading message, then asks the server for the wheel details.
 */
package unnamed;

final class WheelDetailsAction implements Action { WheelDetailsAction(WheelMenuAction wheelMenu) {};
    public final void perform() { main.GameScreen.showLoading("Thế Giới Game Di Động \n www.mobilegames.example "); PacketSender.getInstance().requestWheelDetails(); }
}

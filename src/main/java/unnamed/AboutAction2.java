package unnamed;

final class AboutAction2 implements Action { AboutAction2(WheelMenuAction wheelMenu) {};
    public final void perform() { main.GameScreen.showLoading("Thế Giới Game Di Động \n www.mobilegames.example "); PacketSender.getInstance().requestAbout(); }
}

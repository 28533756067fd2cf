package unnamed;

final class ReloadShopAction implements Action {
    private AvatarShopScreen screen;

    ReloadShopAction(AvatarShopScreen screen) {
        this.screen = screen;
    }

    public final void perform() {
        ScreenManager.getCurrent().showPanel(false, 1);
        ScreenManager.getCurrent().reset();
        this.screen.expandRows();
        main.GameScreen.closeDialog();
    }
}

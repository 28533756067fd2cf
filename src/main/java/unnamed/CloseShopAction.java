package unnamed;

final class CloseShopAction implements Action {
    CloseShopAction(AvatarShopScreen screen) {
    }

    public final void perform() {
        main.GameScreen.closeDialog();
        ItemGridScreen.getInstance().showPanel(false, 1);
    }
}

package unnamed;

final class MenuAction implements Action {

    private LoginScreen loginScreen;

    MenuAction(LoginScreen loginScreen) {
        this.loginScreen = loginScreen;
    }

    public final void perform() {
        loginScreen.showMainMenu();
    }
}

package unnamed;

final class SupportConfirmAction implements Action {

    private SupportAction supportAction;

    SupportConfirmAction(SupportAction supportAction) {
        this.supportAction = supportAction;
    }

    public final void perform() {
        this.supportAction.loginScreen.onEnter();
    }
}

/*
 * The confirmation step for QuitAppAction: it calls onEnter on the login screen held by that
 * action.
 */
package unnamed;

final class QuitAppConfirmAction implements Action {

    private QuitAppAction supportAction;

    QuitAppConfirmAction(QuitAppAction supportAction) {
        this.supportAction = supportAction;
    }

    public final void perform() {
        this.supportAction.loginScreen.onEnter();
    }
}

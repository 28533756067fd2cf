/*
 * Puts the login screen into registration mode, which draws the confirm field and makes the centre
 * key submit a registration; focus goes to the account field.
 */
package unnamed;

final class RegisterModeAction implements Action {

    private LoginScreen loginScreen;

    RegisterModeAction(LoginScreen loginScreen) {
        this.loginScreen = loginScreen;
    }

    public final void perform() {
        this.loginScreen.registrationMode = true;
        this.loginScreen.forgotMode = false;
        this.loginScreen.confirmField.focused = false;
        this.loginScreen.passwordField.focused = false;
        this.loginScreen.accountField.focused = true;
        this.loginScreen.rightCommand = this.loginScreen.accountField.commandLabel;
        // If forgot mode left the account field below the password field, it is moved back to the
        // upper Y.
        if (this.loginScreen.accountField.positionY > this.loginScreen.passwordField.positionY) {
            int temp = this.loginScreen.passwordField.positionY;
            this.loginScreen.passwordField.positionY = this.loginScreen.accountField.positionY;
            this.loginScreen.accountField.positionY = temp;
        }
        LoginScreen.resetState();
    }
}

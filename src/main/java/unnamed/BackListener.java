/*
 * Forwards its action to the owning match's back button, as if that button were pressed.
 */
package unnamed;

final class BackListener implements Action {

    private MatchScene owner;

    BackListener(MatchScene owner) {
        this.owner = owner;
    }

    public final void perform() {
        this.owner.backButton.primary.perform();
    }
}

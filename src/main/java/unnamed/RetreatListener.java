/*
 * Runs the owning match's back-button action once the loss dialog is dismissed.
 */
package unnamed;

final class RetreatListener implements Action {

    private MatchScene owner;

    RetreatListener(MatchScene owner) {
        this.owner = owner;
    }

    public final void perform() {
        this.owner.backButton.primary.perform();
    }
}

/*
 * Marks the owning match finished, so its update moves to the outcome dialog.
 */
package unnamed;

final class EndMatchListener implements Action {

    private MatchScene owner;

    EndMatchListener(MatchScene owner) {
        this.owner = owner;
    }

    public final void perform() {
        this.owner.finished = true;
    }
}

/*
 * Starts the owning match's combat updates and removes the start command from the screen.
 */
package unnamed;

final class MatchStartListener implements Action {

    private MatchScene owner;

    MatchStartListener(MatchScene owner) {
        this.owner = owner;
    }

    public final void perform() {
        this.owner.started = true;
        this.owner.centerCommand = null;
    }
}

/*
 * Closes the reward screen through its release, which shows the screen that was current before.
 */
package unnamed;

final class CloseRewardAction implements Action {
    private RewardScreen owner;

    CloseRewardAction(RewardScreen owner) {
        this.owner = owner;
    }

    public final void perform() {
        owner.release();
    }
}

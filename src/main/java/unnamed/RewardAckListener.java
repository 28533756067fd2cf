/*
 * Adds the match's reward gold to the session's pending values, then shows the update notice,
 * whose confirmation runs the back button.
 */
package unnamed;

import main.SkyGardenMidlet;

final class RewardAckListener implements Action {

    private RewardListener owner;

    RewardAckListener(RewardListener owner) {
        this.owner = owner;
    }

    public final void perform() {
        SkyGardenMidlet.session.addPending(this.owner.match.rewardGold, 0);
        MatchScene.showUpdateNotice(this.owner.match);
    }
}

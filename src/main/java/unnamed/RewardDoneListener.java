/*
 * After the item reward dialog, shows the match's update notice, which leads to the back button.
 */
package unnamed;

final class RewardDoneListener implements Action {

    private RewardListener owner;

    RewardDoneListener(RewardListener owner) {
        this.owner = owner;
    }

    public final void perform() {
        MatchScene.showUpdateNotice(this.owner.match);
    }

}

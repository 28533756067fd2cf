/*
 * Picks the reward dialog after a won match. Garden matches go straight to the update notice. Type
 * -1 reports gold only. Any other type looks up an item by type and level and shows it with the
 * gold, falling back to the notice when the store returns none.
 */
package unnamed;

import main.GameScreen;

final class RewardListener implements Action {

	final MatchScene match;

	RewardListener(MatchScene match) {
		this.match = match;
	}

	public final void perform() {
		if (this.match.hasGarden) {
			MatchScene.showUpdateNotice(this.match);
		} else if (this.match.rewardType == -1) {
			GameScreen.showInfo(new StringBuffer("Bạn nhận được ").
				append(this.match.rewardGold).append("Gold").toString(),
				new RewardAckListener(this));
		} else {
			InfoBox item = ItemStore.getInstance().getItem(this.match.rewardType, this.match.rewardLevel);
			System.out.println(this.match.rewardType + "    danh sach phan thuong tran dau " + this.match.rewardLevel);
			if (item == null) {
				MatchScene.showUpdateNotice(this.match);
			} else {
				GameScreen.showDialogWithCallbacks(new StringBuffer("Bạn nhận được ").
					append(this.match.rewardGold).append(" ").append(item.label).
					toString(), new RewardDoneListener(this), item, null);
			}
		}

	}
}

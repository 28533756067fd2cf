package unnamed;

final class ContinueAction implements Action {
	private BattleScreen owner;

	ContinueAction(BattleScreen owner) {
		this.owner = owner;
	}

	public final void perform() {
		this.owner.resetSlots();
		this.owner.cancelReady();
		this.owner.selected = -1;
	}
}

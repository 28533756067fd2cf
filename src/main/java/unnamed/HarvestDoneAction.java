package unnamed;

final class HarvestDoneAction
	implements Action {
	private GardenScreen view;

	HarvestDoneAction(GardenScreen screen) {
		this.view = screen;
	}

	public final void perform() {
		Enemy2 plant;
		if ((plant = (Enemy2) this.view.items[this.view.selectedIndices[0]]).isActive()) {
			PacketSender.getInstance().sendIntAndShortJ(this.view.screenId, this.view.selectedIndices[0]);
		} else {
			int index = this.view.selectedIndices[0];
			int x = this.view.columnX[index % this.view.columnCount];
			index = this.view.rowY[index / this.view.columnCount];
			(new FloatText()).reset("Hết rồi", x - 20, index - 20, 16711680, 0);
		}
	}
}

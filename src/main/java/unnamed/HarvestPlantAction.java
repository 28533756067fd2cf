package unnamed;

final class HarvestPlantAction
	implements Action {
	private GardenScreen view;

	HarvestPlantAction(GardenScreen screen) {
		this.view = screen;
	}

	public final void perform() {
		PacketSender.getInstance().sendPairShorts(this.view.selectedIndices[0], -1);
	}
}

package unnamed;

final class PlantRemoveAction
	implements Action {
	private GardenScreen view;

	PlantRemoveAction(GardenScreen screen) {
		this.view = screen;
	}

	public final void perform() {
		PacketSender.getInstance().sendCoordinates(this.view.selectedIndices[1], -1);
	}
}

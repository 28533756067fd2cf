package unnamed;

final class PlantRemoveAction
	implements Action {
	private GardenScreen garden;

	PlantRemoveAction(GardenScreen garden) {
		this.garden = garden;
	}

	public final void perform() {
		PacketSender.getInstance().sendCoordinates(this.garden.selectedIndices[1], -1);
	}
}

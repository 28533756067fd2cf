package unnamed;

final class WaterPlantAction
	implements Action {
	private GardenScreen garden;

	WaterPlantAction(GardenScreen garden) {
		this.garden = garden;
	}

	public final void perform() {
		PacketSender.getInstance().sendByteAndShort(0, this.garden.selectedIndices[0]);
	}
}

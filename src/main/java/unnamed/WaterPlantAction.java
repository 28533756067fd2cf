package unnamed;

final class WaterPlantAction
	implements Action {
	private GardenScreen view;

	WaterPlantAction(GardenScreen screen) {
		this.view = screen;
	}

	public final void perform() {
		PacketSender.getInstance().sendByteAndShort(0, this.view.selectedIndices[0]);
	}
}

/*
 * Requests planting this flower at the view's first selected index and stores its id as the
 * garden's last seed id.
 */
package unnamed;

final class PlantFlowerAction
	implements Action {
	private FlowerListAction owner;
	private final Flower flower;

	PlantFlowerAction(FlowerListAction owner, Flower flower) {
		this.owner = owner;
		this.flower = flower;
	}

	public final void perform() {
		PacketSender.getInstance().requestPlantFlower(this.owner.view.selectedIndices[0], this.flower.id);
		GardenScreen.setLastSeedId(this.owner.view, this.flower.id);
	}
}

/*
 * Asks the server to upgrade the garden's first selected pot, passing 0 as the first argument.
 */
package unnamed;

final class UpgradePotAction
	implements Action {
	private GardenScreen garden;

	UpgradePotAction(GardenScreen garden) {
		this.garden = garden;
	}

	public final void perform() {
		PacketSender.getInstance().requestPotUpgrade(0, this.garden.selectedIndices[0]);
	}
}

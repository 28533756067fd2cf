/*
 * Requests placing this pot at the garden's first selected index and records its id as the
 * garden's last pot id.
 */
package unnamed;

final class PlacePotAction implements Action
{
	private PlotMenuAction menu;
	private final PotItem pot;

	PlacePotAction(PlotMenuAction menu, PotItem pot)
	{
		this.menu = menu;
		this.pot = pot;
	}

	public final void perform()
	{
		PacketSender.getInstance().requestPlacePot(menu.garden.selectedIndices[0], this.pot.id);
		GardenScreen.setLastPotId(menu.garden, this.pot.id);
	}
}

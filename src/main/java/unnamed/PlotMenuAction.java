/*
 * Builds the popup menu for the selected garden plot. The entries depend on whether the plot holds
 * a pot, whether that pot holds a flower, the flower's state, and whether the viewer owns the
 * garden. Some branches act at once and show no menu: reusing the last pot or seed while stock
 * remains, repeating watering, sending a harvest request for state -50, or running the till action
 * for state -49. Otherwise the collected entries appear in the shared popup menu, and an empty
 * list shows nothing.
 */
package unnamed;

import java.util.Vector;

import main.GameScreen;
import main.SkyGardenMidlet;

final class PlotMenuAction implements Action
{
	final GardenScreen garden;

	PlotMenuAction(GardenScreen garden)
	{
		this.garden = garden;
	}

	public final void perform()
	{
		// Assumes the item at the selected index is a PotItem; the same index is the plot number
		// sent in the place, plant and harvest requests.
		final PotItem pot = (PotItem) this.garden.items[this.garden.selectedIndices[0]];
		final Vector vector = new Vector();
		// A pot id of -1 takes the pot-placing path, and only the garden's owner gets it.
		if (pot.id == -1 && this.garden.ownerId == SkyGardenMidlet.session.id)
		{
			// Reuse the last chosen item while the pouch still holds it
			if (GardenScreen.getLastPotId(garden) != -1)
			{
				// While the remembered pot is still in stock, it is placed directly; once it runs
				// out, the memory is cleared and the full list is built instead.
				if (ItemStore.getInstance().getPotCount(GardenScreen.getLastPotId(garden)) > 0)
				{
					PacketSender.getInstance().requestPlacePot(this.garden.selectedIndices[0], GardenScreen.getLastPotId(garden));
					return;
				}
				GardenScreen.setLastPotId(this.garden, -1);
			}
			if (ItemStore.getInstance().potItems != null)
			{
				for (int i = 0, n = ItemStore.getInstance().potItems.size(); i < n; ++i)
				{
					final PotItem item;
					// Each entry reads as label then count, so label "X" with count 3 becomes
					// "X(3)".
					vector.addElement(new PotChoiceItem(this, new StringBuffer(String.valueOf((item = (PotItem) ItemStore.getInstance().potItems.elementAt(i)).label)).append("(").append(item.count).append(")").toString(), new PlacePotAction(this, item), item));
				}
			}
			// With no pot items, a shop prompt replaces the menu.
			if (vector.size() == 0)
			{
				GameScreen.showConfirm("Vui lòng mua tại cửa hàng", new PotShopRedirectAction(this));
				return;
			}
		}
		else if (pot.flower.id == -1 && this.garden.ownerId == SkyGardenMidlet.session.id)
		{
			// When the remembered seed has run out, the memory is cleared and the flower menu's
			// primary action runs at once instead of listing choices.
			if (GardenScreen.getLastSeedId(garden) != -1)
			{
				if (ItemStore.getInstance().getSeedCount(GardenScreen.getLastSeedId(garden)) > 0)
				{
					PacketSender.getInstance().requestPlantFlower(this.garden.selectedIndices[0], GardenScreen.getLastSeedId(garden));
					return;
				}
				GardenScreen.setLastSeedId(this.garden, -1);
				GardenScreen.getFlowerMenu(garden).primary.perform();
				return;
			}
			vector.addElement(GardenScreen.getFlowerMenu(garden));
			vector.addElement(GardenScreen.getMovePotMenu(garden));
			vector.addElement(GardenScreen.getUpgradeMenu(garden));
			vector.addElement(GardenScreen.getStorePotMenu(garden));
		}
		else if (pot.flower.id >= 0)
		{
			if (this.garden.ownerId == SkyGardenMidlet.session.id)
			{
				switch (pot.flower.state)
				{
				case -52:
					if (pot.flower.dying)
					{
						if (GardenScreen.isRepeatWatering(garden))
						{
							GardenScreen.getWaterMenu(garden).primary.perform();
							return;
						}
						// The threshold is two thirds of maxLevel, using integer division: with
						// maxLevel 10, (10<<1)/3 = 6, so level 6 or lower leaves out fertilizing.
						if (pot.flower.level <= (pot.flower.maxLevel << 1) / 3)
						{
							vector.addElement(GardenScreen.getWaterMenu(garden));
							vector.addElement(GardenScreen.getTillMenu(garden));
						}
						else
						{
							vector.addElement(GardenScreen.getWaterMenu(garden));
							vector.addElement(GardenScreen.getFertilizeMenu(garden));
							vector.addElement(GardenScreen.getTillMenu(garden));
						}
					}
					else if (pot.flower.level <= (pot.flower.maxLevel << 1) / 3)
					{
						vector.addElement(GardenScreen.getTillMenu(garden));
					}
					else
					{
						vector.addElement(GardenScreen.getFertilizeMenu(garden));
						vector.addElement(GardenScreen.getTillMenu(garden));
					}
					break;
				case -51:
					vector.addElement(GardenScreen.getEnhanceMenu(garden));
					if (pot.flower.dying)
					{
						if (GardenScreen.isRepeatWatering(garden))
						{
							GardenScreen.getWaterMenu(garden).primary.perform();
							return;
						}
						vector.addElement(GardenScreen.getWaterMenu(garden));
					}
					vector.addElement(GardenScreen.getPickCoinsMenu(garden));
					vector.addElement(GardenScreen.getCatchWormMenu(garden));
					vector.addElement(GardenScreen.getTillMenu(garden));
					break;
				case -50:
					// No entries are added for states -50 and -49 or for unknown states, so the
					// size check below shows no menu.
					PacketSender.getInstance().requestHarvest(this.garden.selectedIndices[0]);
					break;
				case -49:
					GardenScreen.getTillMenu(garden).primary.perform();
					break;
				default:
					break;
				}
			}
			else
			{
				// Visitors get coin and worm entries only outside state -52, and the worm entry
				// also needs a locked flower that is not in state -50.
				if (pot.flower.state != -52)
				{
					if (pot.hasCoins())
					{
						vector.addElement(GardenScreen.getPickCoinsMenu(garden));
					}
					if (pot.flower.locked && pot.flower.state != -50)
					{
						vector.addElement(GardenScreen.getCatchWormMenu(garden));
					}
				}
				vector.addElement(GardenScreen.getFriendsMenu(garden));
			}
		}
		else
		{
			vector.addElement(GardenScreen.getFriendsMenu(garden));
		}
		if (vector.size() > 0)
		{
			// Centered horizontally, 65 pixels above the bottom bar.
			GameScreen.popupMenu.show(vector, GameScreen.centerX, GameScreen.screenHeight - GameScreen.bottomBarHeight - 65, 32);
		}
	}
}

package unnamed;

import java.util.Vector;

import main.GameScreen;
import main.SkyGardenMidlet;

final class PlotMenuAction implements Action
{
	final GardenScreen owner;

	PlotMenuAction(GardenScreen garden)
	{
		this.owner = garden;
	}

	public final void perform()
	{
		final Enemy2 pot = (Enemy2) this.owner.items[this.owner.selectedIndices[0]];
		final Vector vector = new Vector();
		if (pot.id == -1 && this.owner.screenId == SkyGardenMidlet.session.id)
		{
			// Reuse the last chosen item while the pouch still holds it
			if (GardenScreen.getSelectedRow(owner) != -1)
			{
				if (ItemStore.getInstance().getPouchItemCount(GardenScreen.getSelectedRow(owner)) > 0)
				{
					PacketSender.getInstance().sendPairShorts(this.owner.selectedIndices[0], GardenScreen.getSelectedRow(owner));
					return;
				}
				GardenScreen.setSelectedItemId(this.owner, -1);
			}
			if (ItemStore.getInstance().pouchItems != null)
			{
				for (int i = 0, n = ItemStore.getInstance().pouchItems.size(); i < n; ++i)
				{
					final Enemy2 item;
					vector.addElement(new SeedPurchaseItem(this, new StringBuffer(String.valueOf((item = (Enemy2) ItemStore.getInstance().pouchItems.elementAt(i)).label)).append("(").append(item.count).append(")").toString(), new PurchaseAction(this, item), item));
				}
			}
			if (vector.size() == 0)
			{
				GameScreen.showConfirm("Vui lòng mua tại cửa hàng", new ShopRedirectAction(this));
				return;
			}
		}
		else if (pot.status.id == -1 && this.owner.screenId == SkyGardenMidlet.session.id)
		{
			if (GardenScreen.getSelectedCol(owner) != -1)
			{
				if (ItemStore.getInstance().getSeedCount(GardenScreen.getSelectedCol(owner)) > 0)
				{
					PacketSender.getInstance().sendShortPairG(this.owner.selectedIndices[0], GardenScreen.getSelectedCol(owner));
					return;
				}
				GardenScreen.setPendingId(this.owner, -1);
				GardenScreen.getFlowerMenu(owner).primary.perform();
				return;
			}
			vector.addElement(GardenScreen.getFlowerMenu(owner));
			vector.addElement(GardenScreen.getMoveMenuAlt(owner));
			vector.addElement(GardenScreen.getUpgradeMenu(owner));
			vector.addElement(GardenScreen.getStoreMenuAlt(owner));
		}
		else if (pot.status.id >= 0)
		{
			if (this.owner.screenId == SkyGardenMidlet.session.id)
			{
				switch (pot.status.type)
				{
				case -52:
					if (pot.status.dying)
					{
						if (GardenScreen.isConfirmed(owner))
						{
							GardenScreen.getWaterMenu(owner).primary.perform();
							return;
						}
						if (pot.status.level <= (pot.status.maxLevel << 1) / 3)
						{
							vector.addElement(GardenScreen.getWaterMenu(owner));
							vector.addElement(GardenScreen.getTillMenu(owner));
						}
						else
						{
							vector.addElement(GardenScreen.getWaterMenu(owner));
							vector.addElement(GardenScreen.getFertilizeMenu(owner));
							vector.addElement(GardenScreen.getTillMenu(owner));
						}
					}
					else if (pot.status.level <= (pot.status.maxLevel << 1) / 3)
					{
						vector.addElement(GardenScreen.getTillMenu(owner));
					}
					else
					{
						vector.addElement(GardenScreen.getFertilizeMenu(owner));
						vector.addElement(GardenScreen.getTillMenu(owner));
					}
					break;
				case -51:
					vector.addElement(GardenScreen.getEnhanceMenu(owner));
					if (pot.status.dying)
					{
						if (GardenScreen.isConfirmed(owner))
						{
							GardenScreen.getWaterMenu(owner).primary.perform();
							return;
						}
						vector.addElement(GardenScreen.getWaterMenu(owner));
					}
					vector.addElement(GardenScreen.getLoanMenu(owner));
					vector.addElement(GardenScreen.getDigMenu(owner));
					vector.addElement(GardenScreen.getTillMenu(owner));
					break;
				case -50:
					PacketSender.getInstance().sendShortOnly(this.owner.selectedIndices[0]);
					break;
				case -49:
					GardenScreen.getTillMenu(owner).primary.perform();
					break;
				default:
					break;
				}
			}
			else
			{
				if (pot.status.type != -52)
				{
					if (pot.isActive())
					{
						vector.addElement(GardenScreen.getLoanMenu(owner));
					}
					if (pot.status.locked && pot.status.type != -50)
					{
						vector.addElement(GardenScreen.getDigMenu(owner));
					}
				}
				vector.addElement(GardenScreen.getFriendsMenu(owner));
			}
		}
		else
		{
			vector.addElement(GardenScreen.getFriendsMenu(owner));
		}
		if (vector.size() > 0)
		{
			GameScreen.introScreen.show(vector, GameScreen.centerX, GameScreen.screenHeight - GameScreen.bottomBarHeight - 65, 32);
		}
	}
}

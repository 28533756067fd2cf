/*
 * Sets list mode 0 and shows the friend list from the store when it is cached; otherwise shows a
 * loading dialog and requests the list from the server.
 */
package unnamed;

import main.GameScreen;

final class ShowFriendsAction implements Action
{
	private GardenScreen owner;
	
	ShowFriendsAction(GardenScreen owner)
	{
		this.owner = owner;
	}

	public final void perform()
	{
		GardenScreen.listMode = 0;
		if (ItemStore.getInstance().friendList == null)
		{
			GameScreen.showLoading("Thế Giới Game Di Động \n www.gameportal.example ");
			PacketSender.getInstance().requestFriendList();
			return;
		}
		this.owner.onFriendsLoaded(ItemStore.getInstance().friendList);
	}
}

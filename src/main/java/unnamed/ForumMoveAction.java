/*
 * Shows a confirmation dialog; accepting it runs an OpenForumAction built from this action.
 */
package unnamed;

import main.GameScreen;

final class ForumMoveAction implements Action
{
	final OpenMainMenuAction owner;

	ForumMoveAction(OpenMainMenuAction owner)
	{
		this.owner = owner;
	}

	public final void perform()
	{
		GameScreen.showConfirm("Bạn có muốn chuyển đến diễn đàn không?", new OpenForumAction(this));
	}
}

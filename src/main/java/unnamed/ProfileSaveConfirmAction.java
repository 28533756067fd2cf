/*
 * Sends the values that were checked before the confirm dialog opened, together with the player's
 * id and tag and a trailing 1, then closes the profile screen. The strings are kept from confirm
 * time and are not reread from the fields.
 */
package unnamed;

final class ProfileSaveConfirmAction implements Action {
	private ProfileSaveAction parent;
	private final String name;
	private final String status;
	private final String mobile;
	private final int gender;

	ProfileSaveConfirmAction(ProfileSaveAction parent, String name, String status, String mobile, int gender) {
		this.parent = parent;
		this.name = name;
		this.status = status;
		this.mobile = mobile;
		this.gender = gender;
	}

	public final void perform() {
		PacketSender.getInstance().sendProfile(ProfileScreen.getPlayerData(this.parent.screen).id, ProfileScreen.getPlayerData(this.parent.screen).tag, name, status, mobile, gender, 1);
		this.parent.screen.closeScreen();
	}
}

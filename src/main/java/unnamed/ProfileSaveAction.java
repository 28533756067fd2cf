/*
 * Checks the edited profile before asking for confirmation. Every field is trimmed, and gender is
 * 1 only when the fourth field reads exactly "Nữ", otherwise 0. An unchanged profile is rejected
 * first, then a name over 128, a mobile over 11 or a status over 256 characters, each with its own
 * message. Only a form that passes every check reaches the confirm dialog, which is handed the
 * checked values.
 */
package unnamed;

import main.GameScreen;

final class ProfileSaveAction implements Action {
	final ProfileScreen screen;

	ProfileSaveAction(ProfileScreen screen) {
		this.screen = screen;
	}

	public final void perform() {
		String name = ProfileScreen.getFieldItems(this.screen)[0].getText().trim();
		String status = ProfileScreen.getFieldItems(this.screen)[1].getText().trim();
		String mobile = ProfileScreen.getFieldItems(this.screen)[2].getText().trim();
		int gender = "Nữ".equals(ProfileScreen.getFieldItems(this.screen)[3].getText().trim()) ? 1 : 0;

		// Compares against the loaded Player, where title holds the status, subtitle the mobile
		// and rank the gender.
		if (ProfileScreen.getPlayerData(this.screen).name.equals(name) && ProfileScreen.getPlayerData(this.screen).title.equals(status) && ProfileScreen.getPlayerData(this.screen).subtitle.equals(mobile) && ProfileScreen.getPlayerData(this.screen).rank == gender) {
			GameScreen.showMessage("Không có thông tin nào thay đổi");
			return;
		} else if (name.length() > 128) {
			GameScreen.showMessage("Tên không dài quá 128 kí tự");
			return;
		} else if (mobile.length() > 11) {
			GameScreen.showMessage("Số mobile không hợp lệ");
			return;
		} else if (status.length() > 256) {
			GameScreen.showMessage("Dòng trạng thái không dài quá 256 kí tự");
			return;
		} else {
			GameScreen.showConfirm("Bạn thực sự muốn thay đổi thông tin cá nhân", new ProfileSaveConfirmAction(this, name, status, mobile, gender));
		}
		
	}
}

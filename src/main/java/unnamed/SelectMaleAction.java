/*
 * Writes "Nam" into the gender field. ProfileSaveAction turns any text other than "Nữ" into gender
 * 0.
 */
package unnamed;

final class SelectMaleAction implements Action {
	private GenderChoiceAction parent;

	SelectMaleAction(GenderChoiceAction parent) {
		this.parent = parent;
	}

	public final void perform() {
		ProfileScreen.getFieldItems(this.parent.screen)[3].setText("Nam");
	}
}

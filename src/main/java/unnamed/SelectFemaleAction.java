/*
 * Writes "Nữ" into the profile's gender field. ProfileSaveAction maps exactly that text to gender
 * 1.
 */
package unnamed;

final class SelectFemaleAction implements Action {
	private GenderChoiceAction parent;

	SelectFemaleAction(GenderChoiceAction parent) {
		this.parent = parent;
	}

	public final void perform() {
		ProfileScreen.getFieldItems(this.parent.screen)[3].setText("Nữ");
	}
}

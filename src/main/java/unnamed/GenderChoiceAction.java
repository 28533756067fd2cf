/*
 * Opens the popup menu with two options whose actions write the chosen gender text into the
 * profile's fourth field. Nothing is sent until the profile is saved.
 */
package unnamed;

import java.util.Vector;

import main.GameScreen;

final class GenderChoiceAction implements Action {
	final ProfileScreen screen;

	GenderChoiceAction(ProfileScreen screen) {
		this.screen = screen;
	}

	public final void perform() {
		Vector items = new Vector();
		items.addElement(new Label("Nam", new SelectMaleAction(this)));
		items.addElement(new Label("Nữ", new SelectFemaleAction(this)));
		GameScreen.popupMenu.setItems(items, 1);
	}
}

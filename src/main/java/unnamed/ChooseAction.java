/*
 * Switches the army list into row editing and makes its back command the centre command.
 */
package unnamed;

final class ChooseAction implements Action {
    private ArmyScreen owner;

    ChooseAction(ArmyScreen owner) {
        this.owner = owner;
    }

    public final void perform() {
        owner.editingRow = true;
        owner.centerCommand = owner.backCommand;
    }
}

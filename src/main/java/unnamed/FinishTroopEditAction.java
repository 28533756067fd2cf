/*
 * Ends row editing on the army screen and gives the center key back its choose command.
 */
package unnamed;

final class FinishTroopEditAction implements Action {
    private ArmyScreen owner;

    FinishTroopEditAction(ArmyScreen owner) {
        this.owner = owner;
    }

    public final void perform() {
        owner.centerCommand = owner.chooseCommand;
        owner.editingRow = false;
    }
}

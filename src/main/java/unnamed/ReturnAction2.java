package unnamed;

final class ReturnAction2 implements Action {
    private ArmyScreen owner;

    ReturnAction2(ArmyScreen owner) {
        this.owner = owner;
    }

    public final void perform() {
        owner.rightCommand = owner.chooseCommand;
        owner.selectingPlant = false;
    }
}

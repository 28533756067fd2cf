package unnamed;

final class ReturnAction2 implements Action {
    private StealScreen owner;

    ReturnAction2(StealScreen owner) {
        this.owner = owner;
    }

    public final void perform() {
        owner.rightCommand = owner.chooseCommand;
        owner.selectingPlant = false;
    }
}

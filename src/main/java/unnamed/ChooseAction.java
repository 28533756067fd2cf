package unnamed;

final class ChooseAction implements Action {
    private StealScreen owner;

    ChooseAction(StealScreen owner) {
        this.owner = owner;
    }

    public final void perform() {
        owner.selectingPlant = true;
        owner.rightCommand = owner.backCommand;
    }
}

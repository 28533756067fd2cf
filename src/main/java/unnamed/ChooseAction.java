package unnamed;

final class ChooseAction implements Action {
    private StealScreen owner;

    ChooseAction(StealScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        owner.selectingPlant = true;
        owner.rightCommand = owner.backCommand;
    }
}

package unnamed;

final class RetreatListener implements Action {

    private MatchScene owner;

    RetreatListener(MatchScene owner) {
        this.owner = owner;
    }

    public final void invoke() {
        this.owner.backButton.action.invoke();
    }
}

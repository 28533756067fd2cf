package unnamed;

final class EndMatchListener implements Action {

    private MatchScene owner;

    EndMatchListener(MatchScene owner) {
        this.owner = owner;
    }

    public final void invoke() {
        this.owner.finished = true;
    }
}

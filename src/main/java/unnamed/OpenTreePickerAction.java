/*
 * Opens the storage picker of the guard garden screen it was created with, through the static
 * openStorage.
 */
package unnamed;

final class OpenTreePickerAction implements Action {
    private GuardGardenScreen screen;

    OpenTreePickerAction(GuardGardenScreen screen) {
        this.screen = screen;
    }

    public final void perform() {
        GuardGardenScreen.openStorage(this.screen);
    }
}

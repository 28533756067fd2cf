/*
 * Menu action that wipes every stored record through ItemStore when performed.
 */
package unnamed;

final class ClearDataAction implements Action {

    ClearDataAction(LoginScreen uiScreen) {
    }

    public final void perform() {
        ItemStore.clearAllRecords();
    }
}

/*
 * A single command, run when a menu item or button is chosen.
 */
package unnamed;

public interface Action {
    void perform();
}

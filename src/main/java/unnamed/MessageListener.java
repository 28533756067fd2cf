/*
 * Callback contract for anything that can display a text message.
 */
package unnamed;

public interface MessageListener {
    void showMessage(String message);
}

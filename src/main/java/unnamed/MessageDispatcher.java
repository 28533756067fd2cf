/*
 * Static accessor that returns the shared network session instance.
 */
package unnamed;

public final class MessageDispatcher {

	public static NetworkSession getInstance() {
		return NetworkSession.getInstance();
	}
}

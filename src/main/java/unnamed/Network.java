/*
 * Static accessor that returns the shared network session typed as a Connection.
 */
package unnamed;

public final class Network {

	public static Connection getConnection() {
		return NetworkSession.getInstance();
	}
}

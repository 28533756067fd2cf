package unnamed;

/**
 * Callers send packets and end the session only through this interface.
 */
public interface Connection {

	void sendMessage(Packet message);

	// Closes the session, after writing what is pending.
	void disconnect();
}

package unnamed;

public interface Connection {

	void sendMessage(DataReader message);

	// Closes the session, after writing what is pending.
	void disconnect();
}

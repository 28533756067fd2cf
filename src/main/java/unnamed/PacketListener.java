/*
 * Receives session events: each received message, a failed connection attempt and a socket that
 * ends, all called from the session's reader thread.
 */
package unnamed;

public interface PacketListener {

	void onPacket(Packet message);

	void onConnectFailed();

	void onDisconnected();
}

package unnamed;

public interface PacketListener {

	void onPacket(DataReader message);

	void onConnectFailed();

	void onDisconnected();
}

package unnamed;

// Decodes the card-table replies (positive opcodes) that GameMessageHandler passes on.
public final class TableScreen implements PacketListener {

	// the table being played
	public static GameTableScreen current;

	public final void onPacket(DataReader message) {
	}

	public final void onConnectFailed() {
	}

	public final void onDisconnected() {
	}
}

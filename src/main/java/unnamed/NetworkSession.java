/*
 * Keeps one shared connection whose open and read loop run on a thread started by connect; each
 * received frame goes to the listener from setHandler while the static lock is held. Frames sent
 * while the socket is still opening are queued and written in order once it opens, and frames sent
 * with no socket and no attempt under way are dropped. The instance monitor guards the socket,
 * streams, connecting flag and queue, so connect, sendMessage, disconnect and the thread's state
 * changes do not interleave. The listener has to be set before connect, since the thread reports
 * failures to it.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;

// The one session with the game server. Frames are [byte opcode][unsigned short length][payload] both ways.
public final class NetworkSession implements Connection, Runnable {

	private static NetworkSession instance = null;
	// held while a message is handled and, by the game loop, while a frame is updated and painted
	public static final Object lock = new Object();
	/**
	 * When true, a socket that ends on its own is reopened to the same host and port instead of
	 * reporting onDisconnected.
	 */
	public boolean autoReconnect;
	private PacketListener handler;
	private String host;
	private int port;
	private StreamConnection socket;
	private DataInputStream in;
	private DataOutputStream out;
	private boolean connecting;
	// frames sent while the socket is still opening
	private Vector pending = new Vector();

	public static NetworkSession getInstance() {
		return instance == null ? instance = new NetworkSession() : instance;
	}

	public final void setHandler(PacketListener handler) {
		this.handler = handler;
	}

	public final synchronized void connect(String host, int port) {
		// Returns at once while connected or connecting, so a second call does not start a second
		// reader thread.
		if (this.socket != null || this.connecting)
			return;
		this.host = host;
		this.port = port;
		this.connecting = true;
		new Thread(this).start();
	}

	// Opens the socket, sends what was queued, then reads messages until the socket ends.
	public final void run() {
		StreamConnection socket;
		DataInputStream in;
		try {
			// The blocking open happens outside the monitor, so sendMessage can keep queueing
			// meanwhile.
			socket = (StreamConnection) Connector.open("socket://" + this.host + ":" + this.port);
			in = socket.openDataInputStream();
			// Streams are published and the queue flushed in one monitored block, so a concurrent
			// sendMessage waits and its frame lands after the queued ones.
			synchronized (this) {
				this.in = in;
				this.out = socket.openDataOutputStream();
				this.socket = socket;
				this.connecting = false;
				for (int i = 0; i < this.pending.size(); i++)
					this.out.write((byte[]) this.pending.elementAt(i));
				this.pending.removeAllElements();
				this.out.flush();
			}
		} catch (Exception e) {
			// Also reached when writing the queue fails after the socket was stored, hence the
			// close; queued frames are discarded and the listener is told outside the monitor.
			synchronized (this) {
				if (this.socket != null)
					this.close();
				this.socket = null;
				this.connecting = false;
				this.pending.removeAllElements();
			}
			this.handler.onConnectFailed();
			return;
		}
		try {
			while (true) {
				byte messageId = in.readByte();
				// The length is unsigned 16-bit, so one payload holds at most 65535 bytes.
				byte[] data = new byte[in.readUnsignedShort()];
				in.readFully(data);
				// A handler error is printed and the loop continues, so one bad message does not
				// end the session.
				try {
					synchronized (lock) {
						this.handler.onPacket(new Packet(messageId, data));
					}
				} catch (Throwable t) {
					t.printStackTrace();
				}
			}
		} catch (Exception e) {}
		synchronized (this) {
			// closed here by disconnect(): no message
			if (this.socket != socket)
				return;
			this.close();
		}
		if (this.autoReconnect)
			this.connect(this.host, this.port);
		else
			this.handler.onDisconnected();
	}

	/**
	 * The whole frame is built first and written in one call: opcode 5 with a 3-byte payload
	 * becomes 6 bytes, namely 5, 0, 3 and the payload.
	 */
	public final synchronized void sendMessage(Packet message) {
		byte[] data = message.getData();
		ByteArrayOutputStream frame = new ByteArrayOutputStream(data.length + 3);
		DataOutputStream writer = new DataOutputStream(frame);
		try {
			writer.writeByte(message.messageId);
			writer.writeShort(data.length);
			writer.write(data);
			if (this.socket != null) {
				this.out.write(frame.toByteArray());
				this.out.flush();
			} else if (this.connecting) {
				this.pending.addElement(frame.toByteArray());
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The reader thread then fails its read, finds the socket field changed and returns without
	 * reporting.
	 */
	public final synchronized void disconnect() {
		if (this.socket != null) {
			try {
				this.out.flush();
			} catch (IOException e) {}
			this.close();
		}
	}

	/**
	 * Called with the monitor held; the fields are cleared even when closing throws.
	 */
	private void close() {
		try {
			this.in.close();
			this.out.close();
			this.socket.close();
		} catch (IOException e) {}
		this.in = null;
		this.out = null;
		this.socket = null;
	}
}

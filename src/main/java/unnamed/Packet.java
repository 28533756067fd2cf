/*
 * An outgoing packet writes through writer() into a memory buffer that getData copies out; an
 * incoming one reads its payload through input(). Only the stream for the constructor used exists,
 * so writer and getData need the first constructor and input the second.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

// One message: an opcode and its payload, written for sending or read from received bytes.
public final class Packet {

	public byte messageId;
	private ByteArrayOutputStream buffer;
	private DataOutputStream out;
	private DataInputStream in;

	public Packet(int messageId) {
		// Only the low 8 bits of the id are kept.
		this.messageId = (byte) messageId;
		this.buffer = new ByteArrayOutputStream();
		this.out = new DataOutputStream(this.buffer);
	}

	public Packet(int messageId, byte[] data) {
		this.messageId = (byte) messageId;
		this.in = new DataInputStream(new ByteArrayInputStream(data));
	}

	public final DataOutputStream writer() {
		return this.out;
	}

	public final DataInputStream input() {
		return this.in;
	}

	public final byte[] getData() {
		return this.buffer.toByteArray();
	}

	/**
	 * Closes whichever stream exists and ignores close errors.
	 */
	public final void cleanup() {
		try {
			if (this.out != null)
				this.out.close();
			if (this.in != null)
				this.in.close();
		} catch (IOException e) {}
	}
}

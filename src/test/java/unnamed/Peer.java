package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * A second player: its own connection to the stand-in game server, speaking the wire protocol as another client does
 * (frames [byte op][unsigned short length][payload]). A daemon thread keeps the frames the stand-in sends it.
 */
final class Peer implements AutoCloseable {
    private final Socket socket;
    private final DataOutputStream out;
    /** The frames received and not yet taken: the opcode, then the payload. */
    private final List<byte[]> received = new ArrayList<byte[]>();

    /** Connects, logs in (-1) and waits for the stand-in's answer (-3). */
    Peer(String login, String password) throws IOException {
        socket = new Socket("127.0.0.1", Sim.servers.gamePort());
        out = new DataOutputStream(socket.getOutputStream());
        DataInputStream in = new DataInputStream(socket.getInputStream());
        Thread reader = new Thread(() -> {
            try {
                while (true) {
                    byte op = in.readByte();
                    // Byte 0 holds the opcode and the payload follows, so a zero length gives a
                    // one-byte frame.
                    byte[] frame = new byte[1 + in.readUnsignedShort()];
                    frame[0] = op;
                    in.readFully(frame, 1, frame.length - 1);
                    synchronized (received) {
                        received.add(frame);
                    }
                }
            } catch (IOException closed) {
                // closed
            }
        }, "peer " + login);
        reader.setDaemon(true);
        reader.start();
        // await only looks in received, so the reader has to be running before -3 is awaited.
        send(-1, login, password);
        await(-3);
    }

    /** Sends one request; its values are written as Strings (UTF), Booleans, Bytes, Shorts and Integers (int). */
    void send(int op, Object... values) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream payload = new DataOutputStream(bytes);
        for (Object v : values) {
            if (v instanceof String) payload.writeUTF((String) v);
            else if (v instanceof Boolean) payload.writeBoolean((Boolean) v);
            else if (v instanceof Byte) payload.writeByte((Byte) v);
            else if (v instanceof Short) payload.writeShort((Short) v);
            else payload.writeInt((Integer) v);
        }
        // The lock keeps frames from two senders from mixing. The length goes out as a short, so a
        // payload must stay under 65536 bytes.
        synchronized (out) {
            out.writeByte(op);
            out.writeShort(bytes.size());
            out.write(bytes.toByteArray());
            out.flush();
        }
    }

    /** Waits (up to 10 s) for a frame with that opcode, takes it from the received ones and returns its payload. */
    DataInputStream await(int op) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            synchronized (received) {
                for (byte[] frame : received) {
                    // Opcodes are compared as bytes, so an int such as -3 matches its byte. The
                    // oldest matching frame is taken, and frames with other opcodes stay.
                    if (frame[0] != (byte) op) continue;
                    // Returning right after the remove means the for-each loop never goes on over
                    // the changed list.
                    received.remove(frame);
                    return new DataInputStream(new ByteArrayInputStream(frame, 1, frame.length - 1));
                }
            }
            // Lets the client run between scans while the peer waits.
            Sim.frames(1);
        }
        throw new AssertionError("peer got no " + op);
    }

    public void close() throws IOException {
        socket.close();
    }
}

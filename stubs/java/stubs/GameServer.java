// Stand-in game server: frames [byte opcode][unsigned short length][payload] both ways (DataInput/DataOutput, big-endian,
// writeUTF strings); each request is answered with the reply GameMessageHandler reads, computed from the request and the
// account's state in the World. Not a rebuilt game server: only what the client asks for.
package stubs;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import stubs.World.Account;
import stubs.World.Creature;
import stubs.World.Pet;
import stubs.World.Pot;
import stubs.World.Tree;

public final class GameServer implements Runnable {

    final World world;
    private final ServerSocket server;
    private final List<Session> sessions = new ArrayList<Session>();
    private final Random random;
    private final byte[] sheet;
    final CardTables cards;

    GameServer(World world, int port) throws IOException {
        this.world = world;
        random = new Random(world.setInt("seed"));
        cards = new CardTables(world);
        String[] img = world.rows("image").get(0);
        sheet = World.png(World.n(img[2]), World.n(img[3]), World.n(img[4]), 0);
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread t = new Thread(this, "stand-in game server");
        t.setDaemon(true);
        t.start();
    }

    int port() {
        return server.getLocalPort();
    }

    public void run() {
        try {
            while (true) {
                Session s = new Session(server.accept());
                synchronized (sessions) {
                    sessions.add(s);
                }
                Thread t = new Thread(s, "stand-in session");
                t.setDaemon(true);
                t.start();
            }
        } catch (IOException closed) {
            // stop() closed the server socket
        }
    }

    /** Closes the listening socket and every client socket (the clients see a lost connection). */
    void stop() {
        try {
            server.close();
        } catch (IOException e) {
            // already closed
        }
        List<Session> open;
        synchronized (sessions) {
            open = new ArrayList<Session>(sessions);
        }
        for (Session s : open) {
            s.close();
        }
    }

    /** One outgoing message: opcode and payload. */
    static final class Msg {
        final int op;
        private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        private final DataOutputStream out = new DataOutputStream(bytes);

        Msg(int op) {
            this.op = op;
        }

        Msg b(int v) {
            try { out.writeByte(v); } catch (IOException e) { throw new IllegalStateException(e); }
            return this;
        }

        Msg s(int v) {
            try { out.writeShort(v); } catch (IOException e) { throw new IllegalStateException(e); }
            return this;
        }

        Msg i(int v) {
            try { out.writeInt(v); } catch (IOException e) { throw new IllegalStateException(e); }
            return this;
        }

        Msg z(boolean v) {
            try { out.writeBoolean(v); } catch (IOException e) { throw new IllegalStateException(e); }
            return this;
        }

        Msg u(String v) {
            try { out.writeUTF(v); } catch (IOException e) { throw new IllegalStateException(e); }
            return this;
        }

        Msg raw(byte[] v) {
            bytes.write(v, 0, v.length);
            return this;
        }

        byte[] frame() {
            byte[] p = bytes.toByteArray();
            byte[] f = new byte[p.length + 3];
            f[0] = (byte) op;
            f[1] = (byte) (p.length >> 8);
            f[2] = (byte) p.length;
            System.arraycopy(p, 0, f, 3, p.length);
            return f;
        }
    }

    /** One client connection. Requests are handled one at a time under the world's lock. */
    final class Session implements Runnable {
        private final Socket socket;
        private final DataOutputStream out;
        private Account acc;
        private boolean started;

        Session(Socket socket) throws IOException {
            this.socket = socket;
            this.out = new DataOutputStream(socket.getOutputStream());
        }

        public void run() {
            try {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                while (true) {
                    int op = in.readByte();
                    byte[] payload = new byte[in.readUnsignedShort()];
                    in.readFully(payload);
                    synchronized (world) {
                        try {
                            handle(op, new DataInputStream(new ByteArrayInputStream(payload)));
                        } catch (IOException e) {
                            msg("Yêu cầu không hợp lệ");
                        } catch (RuntimeException e) {
                            msg("Yêu cầu không hợp lệ");
                        }
                    }
                }
            } catch (IOException end) {
                // client closed or stop()
            } finally {
                close();
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException e) {
                // already closed
            }
            synchronized (sessions) {
                sessions.remove(this);
            }
            synchronized (world) {
                if (acc != null && acc.session == this) {
                    acc.session = null;
                    cards.drop(acc);
                }
            }
        }

        void send(Msg m) {
            send(m.frame());
        }

        void send(byte[] frame) {
            synchronized (out) {
                try {
                    out.write(frame);
                    out.flush();
                } catch (IOException e) {
                    // the reader thread sees the closed socket
                }
            }
        }

        private void msg(String text) {
            send(new Msg(-50).u(text));
        }

        // ---------------------------------------------------------------- dispatch

        void handle(int op, DataInputStream in) throws IOException {
            if (acc == null && op != -43 && op != -1 && op != -2 && op != -44 && op != -45) {
                msg("Bạn chưa đăng nhập");
                return;
            }
            long now = world.now();
            switch (op) {
            case -43: // client info (provider, platform): nothing to answer
                return;
            case -1: login(in.readUTF(), in.readUTF()); return;
            case -2: register(in.readUTF(), in.readUTF()); return;
            case -44: forgot(in); return;
            case -45: update(in); return;
            case -70: send(new Msg(-70).b(1).s(0).s(sheet.length & 0x7fff)); return;
            case -71: send(new Msg(-71).s(in.readShort()).s(sheet.length & 0x7fff).s(sheet.length).raw(sheet)); return;
            case -4: versions(); return;
            case -5: catalogue(in.readByte()); return;
            case -83: send(storage()); return;
            case -7: visit(in.readInt(), now); return;
            // flower garden
            case -16: placePot(in.readShort(), in.readShort()); return;
            case -18: placeDeco(in.readShort(), in.readShort()); return;
            case -17: plant(in.readShort(), in.readShort(), now); return;
            case -12: water(in.readInt(), in.readShort(), now); return;
            case -15: fertilise(in.readShort(), in.readShort(), now); return;
            case -10: harvest(in.readShort(), now, true); return;
            case -11: collect(in.readInt(), in.readShort(), now, true); return;
            case -23: catchWorm(in.readInt(), in.readShort(), now); return;
            case -24: upgradePot(in.readByte(), in.readShort()); return;
            case -19: movePot(in.readShort(), in.readShort()); return;
            case -20: moveDeco(in.readShort(), in.readShort()); return;
            case -64: allAtOnce(-64, now); return;
            case -65: allAtOnce(-65, now); return;
            case -66: allAtOnce(-66, now); return;
            case -13: gardenRow(in.readByte()); return;
            case -78: lowerRow(in.readBoolean()); return;
            case -81: enhance(in.readShort(), in.readInt(), in.readInt(), now); return;
            // shop and warehouse
            case -14: buy(-14, in.readByte(), in.readShort(), in.readShort(), in.readByte()); return;
            case -94: buy(-94, in.readInt(), in.readInt(), in.readInt(), in.readInt()); return;
            case -63: sell(in.readShort(), in.readShort(), in.readShort()); return;
            case -60: give(in.readInt(), in.readShort(), in.readShort(), in.readShort()); return;
            case -90: byte[] picture = World.png(64, 64, 32, in.readShort() * 7); send(new Msg(-90).s(picture.length).raw(picture)); return;
            case -89: exchange(in.readShort()); return;
            case -51: changeAvatar(in.readShort()); return;
            // pets and hatchery
            case -25: feedPet(in.readShort(), now); return;
            case -91: skyShop(); return;
            case -92: skyItems(); return;
            case -93: hatchery(in.readBoolean() ? acc.id : in.readInt(), now); return;
            case -95: feedCreature(in.readShort(), now); return;
            case -96: placeEgg(in.readInt(), in.readShort(), now); return;
            case -97: removeCreature(in.readShort()); return;
            case -100: moveCreature(in.readShort(), in.readShort()); return;
            case -99: skyRow(in.readByte()); return;
            case -106: useItem(in.readInt(), in.readInt()); return;
            // friends, raids, guard garden
            case -6: friends(); return;
            case -31: unfriend(in.readInt()); return;
            case -32: friendRequest(in.readInt()); return;
            case -30: friendAnswer(in.readInt(), in.readBoolean()); return;
            case -35: search(in); return;
            case -101: send(playerList(new Msg(-101), find(in.readUTF()))); return;
            case -102: send(playerList(playerList(new Msg(-102), ids(acc.friends)), ids(acc.enemies))); return;
            case -105: raid(in); return;
            case -82: guard(in.readByte()); return;
            case -84: guardPlace(in.readShort(), in.readShort()); return;
            case -85: guardMove(in.readShort(), in.readShort()); return;
            case -86: guardStore(in.readShort()); return;
            case -88: guardDestroy(in.readShort()); return;
            // chat
            case -34: chat(in.readInt(), in.readUTF()); return;
            // quests, rankings, diary
            case -8: quest(); return;
            case -40: daily(now); return;
            case -41: acceptDaily(now); return;
            case -57: helpDaily(now); return;
            case -52: ranking(in.readShort()); return;
            case -39: diary(); return;
            // profile
            case -49: profile(in.readInt()); return;
            case -53: saveProfile(in); return;
            case -55: changePassword(in); return;
            // lucky wheel
            case -76: wheel(); return;
            case -77: spin(in.readBoolean()); return;
            case -62: msg(wheelDetails()); return;
            // top-up, exchange, server-driven
            case -36: topUp(); return;
            case -58: card(in); return;
            case -73: exchangeDina(in.readInt()); return;
            case -74: send(new Msg(-74).u(world.set("forumUrl"))); return;
            case -46: menu(in.readByte()); return;
            case -47: prompt(in.readByte(), in.readByte(), in); return;
            // card game "Tiến lên" (CardTables.java)
            case -67: case -75: case 1: case 2: case 3: case 4: case 5: case 6: case 7: case 8: case 9: case 10: case 12:
            case 25: case 28: case 29: case 31: case 32:
                cards.handle(this, acc, op, in);
                return;
            default:
                msg("Máy chủ thử chưa hỗ trợ chức năng này");
            }
        }

        // ---------------------------------------------------------------- account and start-up

        private void login(String user, String pass) {
            Account a = world.account(user);
            if (a == null) {
                msg("Tài khoản không tồn tại");
                return;
            }
            if (!a.password.equals(pass)) {
                msg("Mật khẩu không đúng");
                return;
            }
            if (a.session != null && a.session != this) {
                a.session.close();
            }
            if (acc != null && acc.session == this) {
                acc.session = null;
            }
            acc = a;
            a.session = this;
            started = false;
            send(new Msg(-3).i(a.id).u(a.login).i(a.level()).s(0).i(a.gold).i(a.dina).i(a.avatar).i(a.exp));
        }

        private void register(String user, String pass) {
            if (user.length() == 0 || pass.length() == 0 || !user.matches("[A-Za-z0-9_]{1,20}")) {
                msg("Tài khoản không hợp lệ");
            } else if (world.account(user) != null) {
                msg("Tài khoản " + user + " đã tồn tại");
            } else {
                Account a = new Account();
                a.id = Collections.max(world.accounts.keySet()) + 1;
                a.login = user;
                a.password = pass;
                a.name = user;
                a.status = "";
                a.mobile = "";
                a.gold = world.setInt("startGold");
                a.dina = world.setInt("startDina");
                a.resize(1);
                a.resizeSky(2);
                for (String[] f : world.rows("start")) {
                    a.add(World.n(f[1]), World.n(f[2]), World.n(f[3]));
                }
                world.accounts.put(a.id, a);
                msg("Đăng ký thành công tài khoản " + user + ". Bạn có thể đăng nhập.");
            }
        }

        private void forgot(DataInputStream in) throws IOException {
            in.readShort();
            String user = in.readUTF();
            Account a = world.account(user);
            if (a == null || a.npc) {
                msg("Tài khoản " + user + " không tồn tại");
            } else {
                send(new Msg(-26).u(String.format(world.set("forgotSms"), a.login)).u(world.set("forgotNumber")));
            }
        }

        private void update(DataInputStream in) throws IOException {
            in.readByte();
            in.readShort();
            in.readUTF();
            int fileId = in.readInt();
            String text = fileId < world.setInt("fileId") ? "Đã có phiên bản mới, bạn có muốn cập nhật?"
                : "Bạn đang dùng phiên bản mới nhất.";
            send(new Msg(-45).u(text).u(world.set("updateUrl")));
        }

        private void versions() {
            Msg m = new Msg(-4).b(10);
            for (int t = 0; t < World.TYPES.length; t++) {
                if (World.TYPES[t] != null) {
                    m.b(t).i(world.version(t));
                }
            }
            send(m);
        }

        private void catalogue(int type) {
            List<String[]> rows = world.rows(World.TYPES[type]);
            String fmt = World.FORMATS[type];
            Msg m = new Msg(-5).b(type).s(rows.size());
            for (String[] f : rows) {
                for (int c = 0; c < fmt.length(); c++) {
                    String v = f[c + 1];
                    switch (fmt.charAt(c)) {
                    case 'S': m.s(World.n(v)); break;
                    case 'I': m.i(World.n(v)); break;
                    case 'B': m.b(World.n(v)); break;
                    case 'Z': m.z(v.equals("1")); break;
                    default: m.u(v);
                    }
                }
            }
            send(m);
        }

        private Msg storage() {
            Msg m = new Msg(-83).s(acc.storage.size());
            for (Tree t : acc.storage) {
                m.s(t.potId).s(t.flowerId).i(t.stone).i(t.level).i(t.quality).i(t.durability);
            }
            return m;
        }

        private void visit(int id, long now) {
            Account a = world.account(id);
            if (a == null) {
                msg("Không tìm thấy người chơi");
                return;
            }
            Msg m = new Msg(-7).i(a.id).s(a.pots.length);
            for (Pot p : a.pots) {
                m.s(p.potId);
                if (p.potId != -1) {
                    m.s(p.flowerId);
                    if (p.flowerId != -1) {
                        int stage = world.stage(p, now), worm = world.worm(p, now);
                        m.s(stage == 0 ? world.minutesLeft(p, now) : -52 + stage).i(world.coinsLeft(p, now)).i(0)
                            .b(world.dry(p, now) ? 1 : 0).s(worm).b(worm != -1 ? 1 : 0)
                            .i((int) ((now - p.plantedAt + p.bonus) / 1000)).i(World.col(world.item(0, p.flowerId), 5) * 120);
                    }
                }
            }
            m.s(a.pets.size());
            for (Pet p : a.pets) {
                m.s(p.id).b(0).z(world.hungry(p, now));
            }
            m.s(0);
            for (int d : a.deco) {
                m.s(d);
            }
            if (a == acc) {
                List<int[]> avatars = new ArrayList<int[]>(), others = new ArrayList<int[]>();
                for (Map.Entry<String, Integer> e : a.items.entrySet()) {
                    String[] k = e.getKey().split(":");
                    int[] item = {World.n(k[0]), World.n(k[1]), e.getValue()};
                    (item[0] == 7 ? avatars : others).add(item);
                }
                m.s(avatars.size());
                for (int[] v : avatars) {
                    m.s(v[1]).s(World.col(world.item(7, v[1]), 5)).z(false);
                }
                m.s(others.size());
                for (int[] v : others) {
                    m.b(v[0]).s(v[1]).s(v[2]);
                }
            }
            m.b(a.rows);
            send(m);
            if (a == acc && !started) {
                started = true;
                startupDone();
            }
        }

        /** After the start-up sequence: the server menu entries, the welcome banner, what was kept while offline. */
        private void startupDone() {
            Msg menu = menuEntries(0);
            if (menu != null) {
                send(menu);
            }
            int online = 0;
            for (Account a : world.accounts.values()) {
                online += a.session != null ? 1 : 0;
            }
            send(new Msg(-68).u(String.format(world.set("welcome"), acc.login, online)));
            for (int from : acc.requests) {
                send(friendCard(new Msg(-32), world.account(from)));
            }
            for (byte[] f : acc.queued) {
                send(f);
            }
            acc.queued.clear();
        }

        // ---------------------------------------------------------------- flower garden

        private Pot pot(int slot) {
            return slot >= 0 && slot < acc.pots.length ? acc.pots[slot] : null;
        }

        private void placePot(int slot, int potId) {
            Pot p = pot(slot);
            if (p == null) {
                msg("Không có ô này");
            } else if (potId == -1) {
                if (p.potId == -1 || p.flowerId != -1) {
                    msg("Không thể cất chậu đang có cây");
                    return;
                }
                acc.add(1, p.potId, 1);
                p.potId = -1;
                send(new Msg(-16).s(slot).s(-1));
            } else if (p.potId != -1) {
                msg("Ô này đã có chậu");
            } else if (acc.count(1, potId) < 1) {
                msg("Vui lòng mua tại cửa hàng");
            } else {
                acc.add(1, potId, -1);
                p.potId = potId;
                p.flowerId = -1;
                send(new Msg(-16).s(slot).s(potId));
            }
        }

        private void placeDeco(int plot, int toyId) {
            if (plot < 0 || plot >= acc.deco.length) {
                msg("Không có ô này");
            } else if (toyId == -1) {
                if (acc.deco[plot] == -1) {
                    msg("Ô này trống");
                    return;
                }
                acc.add(3, acc.deco[plot], 1);
                acc.deco[plot] = -1;
                send(new Msg(-18).s(plot).s(-1));
            } else if (acc.deco[plot] != -1) {
                msg("Ô này đã có đồ trang trí");
            } else if (acc.count(3, toyId) < 1) {
                msg("Vui lòng mua tại cửa hàng");
            } else {
                acc.add(3, toyId, -1);
                acc.deco[plot] = toyId;
                send(new Msg(-18).s(plot).s(toyId));
            }
        }

        private void plant(int slot, int flowerId, long now) {
            Pot p = pot(slot);
            if (p == null || p.potId == -1) {
                msg("Ô này chưa có chậu");
            } else if (flowerId == -1) {
                if (p.flowerId == -1) {
                    msg("Chậu này chưa có cây");
                    return;
                }
                p.flowerId = -1;
                send(new Msg(-17).s(slot).s(-1).s(0));
            } else if (p.flowerId != -1) {
                msg("Chậu này đã có cây");
            } else if (acc.count(0, flowerId) < 1) {
                msg("Vui lòng mua tại cửa hàng");
            } else {
                acc.add(0, flowerId, -1);
                p.plant(flowerId, now);
                send(new Msg(-17).s(slot).s(flowerId).s(world.minutesLeft(p, now)));
                event("plant:" + flowerId, 1);
            }
        }

        private void water(int owner, int slot, long now) {
            Account a = world.account(owner);
            if (a != null && slot >= 0 && slot < a.pots.length && a.pots[slot].flowerId != -1 && world.dry(a.pots[slot], now)) {
                a.pots[slot].wateredAt = now;
                if (a != acc) {
                    a.note(acc.login + " đã tưới nước cho vườn của bạn");
                }
                event("water", 1);
            }
        }

        private void fertilise(int slot, int fertId, long now) {
            Pot p = pot(slot);
            String[] fert = world.item(5, fertId);
            if (p == null || p.flowerId == -1 || world.stage(p, now) != 0) {
                msg("Chỉ bón phân cho cây đang lớn");
            } else if (fert == null || acc.count(5, fertId) < 1) {
                msg("Vui lòng mua tại cửa hàng");
            } else {
                acc.add(5, fertId, -1);
                p.bonus += World.col(fert, 5) * 60000L;
                int left = world.minutesLeft(p, now), grow = World.col(world.item(0, p.flowerId), 5);
                send(new Msg(-15).s(slot).s(left).s(fertId).s(Math.max(0, 3 - 3 * left / grow)));
            }
        }

        /** Harvests a ripe flower; answers -10 (also sent once per flower by "harvest all"). */
        private boolean harvest(int slot, long now, boolean alone) {
            Pot p = pot(slot);
            if (p == null || p.flowerId == -1 || world.stage(p, now) != 2) {
                if (alone) {
                    msg("Chưa đến thời kỳ thu hoạch");
                }
                return false;
            }
            String[] f = world.item(0, p.flowerId);
            int flower = p.flowerId, gold = World.col(f, 8), exp = World.col(f, 9);
            p.flowerId = -1;
            acc.gold += gold;
            acc.exp += exp;
            send(new Msg(-10).s(slot).i(gold).i(exp).i(acc.level()));
            if (flower == 39 && random.nextBoolean()) {
                acc.add(8, 1, 10);
                send(new Msg(-80).b(8).s(1).s(10).u("Bạn thu hoạch được 10 " + world.label(8, 1)));
            }
            event("harvest:" + flower, 1);
            return true;
        }

        /** Collects the coins of a blooming flower: the owner takes all, a visitor a tenth. */
        private int collect(int owner, int slot, long now, boolean alone) {
            Account a = world.account(owner);
            if (a == null || slot < 0 || slot >= a.pots.length || a.pots[slot].flowerId == -1) {
                if (alone) {
                    msg("Không có cây");
                }
                return 0;
            }
            Pot p = a.pots[slot];
            int left = world.coinsLeft(p, now);
            int gold = a == acc ? left : Math.min(left, Math.max(1, World.col(world.item(0, p.flowerId), 7) / 10));
            p.coinsTaken += gold;
            acc.gold += gold;
            if (gold > 0 || alone) {
                send(new Msg(-11).i(owner).s(slot).i(gold));
            }
            if (gold > 0 && a != acc) {
                a.note(acc.login + " đã lượm " + gold + " Gold trong vườn của bạn");
            }
            event("coins", gold);
            return gold;
        }

        private void catchWorm(int owner, int slot, long now) {
            Account a = world.account(owner);
            Pot p = a == null || slot < 0 || slot >= a.pots.length ? null : a.pots[slot];
            int worm = p == null || p.flowerId == -1 ? -1 : world.worm(p, now);
            boolean bird = false;
            for (Pet pet : acc.pets) {
                bird |= World.col(world.item(2, pet.id), 4) == worm;
            }
            if (worm == -1) {
                msg("Cây không có sâu");
            } else if (!bird) {
                msg("Không có chim thích hợp để bắt sâu, vui lòng mua tại cửa hàng");
            } else {
                p.wormCaught = true;
                acc.add(4, worm, 1);
                send(new Msg(-23).s(slot).s(worm));
                if (a != acc) {
                    a.note(acc.login + " đã bắt sâu trong vườn của bạn");
                }
                event("worm:" + worm, 1);
            }
        }

        private String[] nextPot(int potId) {
            String[] cur = world.item(1, potId);
            for (String[] f : world.rows("pot")) {
                if (cur != null && World.col(f, 4) == World.col(cur, 4) && World.col(f, 9) == World.col(cur, 9) + 1) {
                    return f;
                }
            }
            return null;
        }

        private void upgradePot(int mode, int slot) {
            Pot p = pot(slot);
            String[] next = p == null || p.potId == -1 ? null : nextPot(p.potId);
            if (next == null || p.flowerId != -1) {
                msg(next == null ? "Chậu này không nâng cấp được nữa" : "Chỉ nâng cấp chậu chưa có cây");
                return;
            }
            int cost = World.col(next, 2), worm = world.setInt("upgradeWorm"), worms = World.col(next, 9);
            if (mode == 0) {
                send(new Msg(-24).b(0).s(slot).u("Nâng cấp " + world.label(1, p.potId) + " thành " + next[2] + " cần " + cost
                    + " Gold và " + worms + " " + world.label(4, worm) + ", tỉ lệ thành công " + world.setInt("upgradeChance")
                    + "%. Bạn có muốn nâng cấp?"));
            } else if (acc.gold < cost || acc.count(4, worm) < worms) {
                msg("Không đủ " + (acc.gold < cost ? "Gold" : world.label(4, worm)) + " để nâng cấp");
            } else {
                boolean ok = random.nextInt(100) < world.setInt("upgradeChance");
                acc.gold -= cost;
                acc.add(4, worm, -worms);
                if (ok) {
                    p.potId = World.n(next[1]);
                }
                send(new Msg(-24).b(1).s(slot).z(ok).s(p.potId).i(cost).s(worm).s(worms));
            }
        }

        private void movePot(int from, int to) {
            Pot a = pot(from), b = pot(to);
            if (a == null || b == null || a.potId == -1 || b.potId != -1) {
                msg("Không di chuyển được đến vị trí này");
            } else {
                acc.pots[to] = a;
                acc.pots[from] = b;
                send(new Msg(-19).s(from).s(to));
            }
        }

        private void moveDeco(int from, int to) {
            if (from < 0 || to < 0 || from >= acc.deco.length || to >= acc.deco.length || acc.deco[from] == -1 || acc.deco[to] != -1) {
                msg("Không di chuyển được đến vị trí này");
            } else {
                acc.deco[to] = acc.deco[from];
                acc.deco[from] = -1;
                send(new Msg(-20).s(from).s(to));
            }
        }

        /** Harvest all (-64), water all (-65), collect all (-66): 1 Dina, then one -10/-11 per flower and the -64/-65/-66. */
        private void allAtOnce(int op, long now) {
            if (acc.dina < 1) {
                send(new Msg(op).z(true));
                return;
            }
            int done = 0;
            for (int i = 0; i < acc.pots.length; i++) {
                Pot p = acc.pots[i];
                if (p.flowerId == -1) {
                    continue;
                }
                if (op == -64) {
                    done += harvest(i, now, false) ? 1 : 0;
                } else if (op == -66) {
                    done += collect(acc.id, i, now, false) > 0 ? 1 : 0;
                } else if (world.dry(p, now)) {
                    p.wateredAt = now;
                    event("water", 1);
                    done++;
                }
            }
            if (done == 0) {
                msg("Không có cây nào cần làm");
                return;
            }
            acc.dina--;
            send(new Msg(op).z(false).i(1));
        }

        private void gardenRow(int mode) {
            int price = world.setInt("rowGold") * acc.rows;
            if (acc.rows >= world.setInt("maxRows")) {
                msg("Vườn đã mở hết tầng mây");
            } else if (mode == 0) {
                send(new Msg(-13).b(0).i(price).b(-1));
            } else if (acc.gold < price) {
                msg("Không đủ tiền");
            } else {
                acc.gold -= price;
                acc.resize(acc.rows + 1);
                send(new Msg(-13).b(1).i(price).b(-1));
            }
        }

        /** "Hạ tầng mây": takes the top row back when it is empty. */
        private void lowerRow(boolean flag) {
            if (flag) {
                return;
            }
            boolean empty = acc.rows > 1;
            for (int i = (acc.rows - 1) * 6; empty && i < acc.pots.length; i++) {
                empty = acc.pots[i].potId == -1 && acc.deco[i - 6] == -1;
            }
            if (empty) {
                acc.resize(acc.rows - 1);
            }
            send(new Msg(-78).z(empty).u(empty ? "Bạn đã hạ một tầng mây" : "Chỉ hạ được tầng mây trên cùng khi tầng đó trống"));
        }

        /** "Cường hóa": mode 0 turns a blooming flower and its pot into a guard tree (to storage), mode 1 raises a guard tree. */
        private void enhance(int mode, int slot, int stone, long now) {
            if ((stone != 67 && stone != 68) || acc.count(3, stone) < 1) {
                msg("Bạn không có " + world.label(3, stone));
                return;
            }
            if (mode == 0) {
                Pot p = pot(slot);
                if (p == null || p.flowerId == -1 || world.stage(p, now) != 1) {
                    msg("Chỉ cường hóa được cây đang nở hoa");
                    return;
                }
                String[] f = world.item(0, p.flowerId);
                Tree t = new Tree();
                t.potId = p.potId;
                t.flowerId = p.flowerId;
                t.stone = stone;
                t.level = 1;
                t.quality = World.col(f, 13);
                t.durability = World.col(f, 12);
                acc.storage.add(t);
                p.potId = -1;
                p.flowerId = -1;
                acc.add(3, stone, -1);
                send(new Msg(-61).b(3).s(stone).s(-1).u(""));
                send(new Msg(-81).s(0).i(slot).i(stone).i(t.quality).i(t.durability));
            } else {
                Tree t = slot >= 0 && slot < 12 ? acc.guard[slot] : null;
                if (t == null || t.level >= 5) {
                    msg(t == null ? "Ô này không có cây" : "Cây đã đạt cấp cao nhất");
                    return;
                }
                t.level++;
                t.stone = stone;
                t.quality += 5;
                t.durability += 20;
                acc.add(3, stone, -1);
                send(new Msg(-61).b(3).s(stone).s(-1).u(""));
                send(new Msg(-81).s(1).i(slot).i(stone).i(t.quality).i(t.durability));
            }
        }

        // ---------------------------------------------------------------- shop and warehouse

        private void buy(int op, int kind, int id, int qty, int wallet) {
            String[] item = world.item(kind, id);
            int unit = item == null || World.GOLD_COL[kind] < 0 ? 0 : World.col(item, World.GOLD_COL[kind] + (wallet == 0 ? 0 : 1));
            String error = null;
            if (kind == 7 && acc.count(7, id) > 0) {
                error = "Bạn đã mua avatar này rồi!";
            } else if (item == null || unit <= 0 || (wallet != 0 && wallet != 1)) {
                error = "Vật phẩm này không bán bằng " + (wallet == 0 ? "Gold" : "Dina");
            } else if (qty <= 0) {
                error = "Số lượng mua phải lớn hơn 0";
            } else if ((wallet == 0 ? acc.gold : acc.dina) < unit * qty) {
                error = "Không đủ tiền";
            }
            if (error != null) {
                if (op == -94) {
                    send(new Msg(-94).z(false).u(error));
                } else {
                    msg(error);
                }
                return;
            }
            if (kind == 7) {
                qty = 1;
            }
            if (wallet == 0) {
                acc.gold -= unit * qty;
            } else {
                acc.dina -= unit * qty;
            }
            give(acc, kind, id, qty);
            if (op == -14) {
                send(new Msg(-14).b(kind).s(id).s(qty).b(wallet).i(unit * qty));
            } else {
                send(new Msg(-94).z(true).i(kind).i(id).i(qty).s(wallet).i(unit * qty));
            }
            event("buy:" + kind + ":" + id, qty);
        }

        private void give(Account a, int kind, int id, int n) {
            if (kind == 2) {
                for (int i = 0; i < n; i++) {
                    a.pets.add(new Pet(id, world.now()));
                }
            } else {
                a.add(kind, id, n);
            }
        }

        private void sell(int kind, int id, int qty) {
            String[] item = world.item(kind, id);
            if (item == null || kind == 2 || kind == 4 || kind == 5 || World.GOLD_COL[kind] < 0) {
                msg("Vật phẩm này không thể bán");
            } else if (qty <= 0 || acc.count(kind, id) < qty) {
                msg("Không hợp lệ");
            } else {
                int money = Math.max(1, World.col(item, World.GOLD_COL[kind]) / 2) * qty;
                acc.add(kind, id, -qty);
                acc.gold += money;
                send(new Msg(-63).s(qty).s(kind).s(id).s(0).i(money));
            }
        }

        private void give(int friendId, int kind, int id, int qty) {
            Account f = world.account(friendId);
            int fee = world.setInt("giftFee");
            if (f == null || !acc.friends.contains(friendId)) {
                msg("Chỉ tặng được cho bạn bè");
            } else if (kind == 2 || qty <= 0 || acc.count(kind, id) < qty) {
                msg("Không hợp lệ");
            } else if (acc.dina < fee) {
                msg("Không đủ Dina");
            } else {
                acc.dina -= fee;
                acc.add(kind, id, -qty);
                f.add(kind, id, qty);
                String text = acc.login + " tặng bạn " + qty + " " + world.label(kind, id);
                f.note(text);
                if (f.session != null) {
                    f.session.send(new Msg(-80).b(kind).s(id).s(qty).u(text));
                }
                send(new Msg(-60).i(fee).s(kind).s(id).i(qty));
            }
        }

        private void exchange(int giftId) {
            String[] g = world.item(10, giftId);
            if (g == null) {
                msg("Không có quà này");
                return;
            }
            String[] c = g[4].split(",");
            for (int i = 0; i < 3; i++) {
                if (acc.count(8, i + 1) < World.n(c[i])) {
                    msg("Bạn chưa đủ " + world.label(8, i + 1) + " để đổi " + g[2]);
                    return;
                }
            }
            Msg m = new Msg(-89).s(8);
            for (int i = 0; i < 3; i++) {
                acc.add(8, i + 1, -World.n(c[i]));
                m.s(i + 1).i(World.n(c[i]));
            }
            acc.add(10, giftId, 1);
            send(m.s(giftId).i(1));
        }

        /** -51 (avatar id, login): wears an owned avatar; the client reads no reply. */
        private void changeAvatar(int avatarId) {
            if (acc.count(7, avatarId) > 0) {
                acc.avatar = avatarId;
            } else {
                msg("Bạn chưa có avatar này");
            }
        }

        // ---------------------------------------------------------------- pets and hatchery

        private void feedPet(int petId, long now) {
            for (Pet p : acc.pets) {
                if (p.id == petId && world.hungry(p, now)) {
                    int food = World.col(world.item(2, petId), 7);
                    if (acc.count(4, food) < 1) {
                        msg("Bạn không có " + world.label(4, food) + " cho " + world.label(2, petId) + " ăn");
                        return;
                    }
                    acc.add(4, food, -1);
                    p.fedAt = now;
                    send(new Msg(-25).s(petId));
                    return;
                }
            }
            msg("Vật nuôi đã no!");
        }

        private List<Integer> skyToys() {
            List<Integer> l = new ArrayList<Integer>();
            for (String[] f : world.rows("skyshop")) {
                l.add(World.n(f[1]));
            }
            return l;
        }

        private void skyShop() {
            Msg m = new Msg(-91).i(2).i(9).i(world.rows("egg").size());
            for (String[] f : world.rows("egg")) {
                m.i(World.n(f[1]));
            }
            m.i(3).i(skyToys().size());
            for (int id : skyToys()) {
                m.i(id);
            }
            send(m);
        }

        private void skyItems() {
            List<int[]> l = new ArrayList<int[]>();
            for (Map.Entry<String, Integer> e : acc.items.entrySet()) {
                String[] k = e.getKey().split(":");
                int kind = World.n(k[0]), id = World.n(k[1]);
                if (kind == 9 || kind == 3 && skyToys().contains(id)) {
                    l.add(new int[] {kind, id, e.getValue()});
                }
            }
            Msg m = new Msg(-92).i(l.size());
            for (int[] v : l) {
                m.i(v[0]).i(v[1]).i(v[2]);
            }
            send(m);
        }

        private void hatchery(int id, long now) {
            Account a = world.account(id);
            if (a == null) {
                msg("Không tìm thấy người chơi");
                return;
            }
            Msg m = new Msg(-93).i(a.hatch.length);
            for (Creature c : a.hatch) {
                m.i(c.eggId);
                if (c.eggId != -1) {
                    m.i(c.growth).i(c.growth).z(world.hungry(c, now));
                }
            }
            send(m);
        }

        private Creature creature(int slot) {
            return slot >= 0 && slot < acc.hatch.length ? acc.hatch[slot] : null;
        }

        private void feedCreature(int slot, long now) {
            Creature c = creature(slot);
            if (c == null || c.eggId == -1) {
                send(new Msg(-95).b(-1).u("Ô này trống"));
            } else if (!world.hungry(c, now)) {
                send(new Msg(-95).b(-1).u(c.growth >= 5 ? "Thú đã trưởng thành" : "Thú chưa đói"));
            } else if (acc.count(3, 66) < 1) {
                send(new Msg(-95).b(1));
            } else {
                acc.add(3, 66, -1);
                c.growth++;
                c.fedAt = now;
                send(new Msg(-95).b(0).s(slot));
            }
        }

        private void placeEgg(int eggId, int slot, long now) {
            Creature c = creature(slot);
            if (c == null || c.eggId != -1 || acc.count(9, eggId) < 1) {
                send(new Msg(-96).z(false).u(c == null || c.eggId != -1 ? "Ô này đã có thú" : "Vui lòng mua tại cửa hàng"));
            } else {
                acc.add(9, eggId, -1);
                c.eggId = eggId;
                c.growth = 0;
                c.fedAt = 0;
                send(new Msg(-96).z(true));
            }
        }

        private void removeCreature(int slot) {
            Creature c = creature(slot);
            if (c == null || c.eggId == -1) {
                send(new Msg(-97).z(false).u("Ô này trống"));
            } else {
                c.eggId = -1;
                c.growth = 0;
                send(new Msg(-97).z(true));
            }
        }

        private void moveCreature(int from, int to) {
            Creature a = creature(from), b = creature(to);
            if (a == null || b == null || a.eggId == -1) {
                send(new Msg(-100).z(false).u("Không di chuyển được đến vị trí này"));
            } else {
                acc.hatch[from] = b;
                acc.hatch[to] = a;
                send(new Msg(-100).z(true));
            }
        }

        private void skyRow(int mode) {
            int price = world.setInt("skyRowDina") * acc.skyRows;
            if (acc.skyRows >= world.setInt("maxSkyRows")) {
                send(new Msg(-99).b(2).u("Vườn ấp trứng đã mở hết tầng"));
            } else if (mode == 0) {
                send(new Msg(-99).b(0).b(1).i(price));
            } else if (acc.dina < price) {
                send(new Msg(-99).b(2).u("Không đủ Dina"));
            } else {
                acc.dina -= price;
                acc.resizeSky(acc.skyRows + 1);
                send(new Msg(-99).b(1));
            }
        }

        private void useItem(int kind, int id) {
            int growth = 0;
            for (String[] f : world.rows("use")) {
                growth = World.n(f[1]) == id ? World.n(f[2]) : growth;
            }
            if (kind != 3 || growth == 0 || acc.count(3, id) < 1) {
                send(new Msg(-106).z(false).u("Không dùng được vật phẩm này"));
                return;
            }
            int grown = 0;
            for (Creature c : acc.hatch) {
                if (c.eggId != -1 && c.growth < 5) {
                    c.growth = Math.min(5, c.growth + growth);
                    grown++;
                }
            }
            acc.add(3, id, -1);
            send(new Msg(-106).z(true).i(3).i(id).u("Đã dùng " + world.label(3, id) + ": " + grown + " thú lớn thêm " + growth));
        }

        // ---------------------------------------------------------------- friends, raids, guard garden

        private boolean online(Account a) {
            return a.npc || a.session != null;
        }

        private List<Account> ids(List<Integer> ids) {
            List<Account> l = new ArrayList<Account>();
            for (int id : ids) {
                l.add(world.account(id));
            }
            return l;
        }

        private List<Account> find(String name) {
            List<Account> l = new ArrayList<Account>();
            for (Account a : world.accounts.values()) {
                if (a != acc && a.login.toLowerCase().contains(name.toLowerCase())) {
                    l.add(a);
                }
            }
            return l;
        }

        private Msg playerList(Msg m, List<Account> l) {
            m.s(l.size());
            for (Account a : l) {
                m.i(a.id).u(a.login).i(a.level()).z(online(a)).i(a.avatar).i(a.gold).z(a.gender == 1);
            }
            return m;
        }

        private void friends() {
            Msg m = new Msg(-6).s(acc.friends.size());
            for (Account a : ids(acc.friends)) {
                m.i(a.id).u(a.login).i(a.level()).i(a.gold).i(a.dina).z(online(a)).i(a.avatar).i(a.exp).u(a.status).b(a.gender);
            }
            send(m);
        }

        private void unfriend(int id) {
            Account a = world.account(id);
            acc.friends.remove(Integer.valueOf(id));
            if (a != null) {
                a.friends.remove(Integer.valueOf(acc.id));
            }
        }

        private Msg friendCard(Msg m, Account a) {
            return m.i(a.id).u(a.login).i(a.level()).i(a.gold).i(a.dina);
        }

        private Msg friendAnswerMsg(Account from, boolean yes) {
            return new Msg(-30).i(from.id).u(from.login).i(from.exp).s(from.avatar).i(from.level()).i(from.gold).i(from.dina).z(yes);
        }

        private void befriend(Account a, Account b) {
            if (!a.friends.contains(b.id)) {
                a.friends.add(b.id);
                b.friends.add(a.id);
            }
        }

        private void friendRequest(int id) {
            Account a = world.account(id);
            if (a == null || a == acc) {
                msg("Không thể thêm bạn");
            } else if (acc.friends.contains(id)) {
                msg("Bạn đã có người này trong danh sách .");
            } else if (a.npc && a.session == null) {
                befriend(acc, a);
                send(friendAnswerMsg(a, true));
            } else if (acc.requests.remove(id)) {
                befriend(acc, a);
                send(friendAnswerMsg(a, true));
                deliver(a, friendAnswerMsg(acc, true));
            } else {
                a.requests.add(acc.id);
                deliver(a, friendCard(new Msg(-32), acc));
            }
        }

        private void friendAnswer(int id, boolean yes) {
            Account a = world.account(id);
            if (a == null || !acc.requests.remove(id)) {
                return;
            }
            if (yes) {
                befriend(acc, a);
            }
            deliver(a, friendAnswerMsg(acc, yes));
        }

        /** Sends to a connected account, or keeps it for its next log-in (only for messages that carry no state). */
        private void deliver(Account a, Msg m) {
            if (a.session != null) {
                a.session.send(m);
            } else if (!a.npc && m.op != -32) {
                a.queued.add(m.frame());
            }
        }

        /** The player search (-35 by name, id, level or gender); the searcher is found too (the client answers "Không thể thêm bạn"). */
        private void search(DataInputStream in) throws IOException {
            int mode = in.readByte();
            String name = mode == 0 ? in.readUTF() : null;
            int value = mode == 1 || mode == 2 ? in.readInt() : mode == 3 ? in.readByte() : 0;
            List<Account> l = new ArrayList<Account>();
            for (Account a : world.accounts.values()) {
                if ((mode == 0 ? a.login.toLowerCase().contains(name.toLowerCase())
                    : mode == 1 ? a.id == value : mode == 2 ? a.level() == value : a.gender == value)) {
                    l.add(a);
                }
            }
            Msg m = new Msg(-35).s(l.size());
            for (Account a : l) {
                m.i(a.id).u(a.login).i(a.level()).i(a.gold).i(a.dina).z(online(a)).i(a.avatar);
            }
            send(m);
        }

        /**
         * A raid: each guard tree stops up to its level of the attacking creatures in its lane (slot % 4) that fear its
         * stone; the attacker wins if a creature gets through, takes raidPercent of the defender's gold and destroys the
         * trees of the lanes it got through (the defender may restore them, -82). The second -105 flags, as
         * MatchScene.applyServerFlags reads them, the units that come out alive (0) and those that fall (-1): the trees
         * of the lanes held and the creatures that got through.
         */
        private void raid(DataInputStream in) throws IOException {
            Account d = world.account(in.readInt());
            in.readUTF();
            in.readInt();
            in.readInt();
            in.readInt();
            List<Integer> army = new ArrayList<Integer>();
            for (int i = 0, n = in.readShort(); i < n; i++) {
                int egg = in.readInt(), count = in.readShort(), have = 0;
                for (Creature c : acc.hatch) {
                    have += c.eggId == egg && c.growth >= 5 ? 1 : 0;
                }
                for (int k = 0; k < Math.min(count, have); k++) {
                    army.add(egg);
                }
            }
            if (d == null || d == acc) {
                msg("Không thể xâm chiếm vườn này");
                return;
            }
            if (army.isEmpty()) {
                msg("Không có thú trong vườn để xâm chiếm");
                return;
            }
            while (army.size() % 4 != 0) {
                army.add(-1);
            }
            int[] room = new int[12];
            for (int i = 0; i < 12; i++) {
                room[i] = d.guard[i] == null ? 0 : d.guard[i].level;
            }
            boolean[] hit = new boolean[army.size()], through = new boolean[4];
            for (int j = 0; j < army.size(); j++) {
                for (int i = 0; i < 12 && army.get(j) != -1 && !hit[j]; i++) {
                    if (i % 4 == j % 4 && room[i] > 0 && d.guard[i].stone == world.stoneOf(army.get(j))) {
                        room[i]--;
                        hit[j] = true;
                    }
                }
                through[j % 4] |= army.get(j) != -1 && !hit[j];
            }
            boolean won = through[0] || through[1] || through[2] || through[3];
            int gold = won ? d.gold * world.setInt("raidPercent") / 100 : 0;
            Msg units = new Msg(0).s(12);
            Msg flags = new Msg(0).s(12);
            for (int i = 0; i < 12; i++) {
                Tree t = d.guard[i];
                units.s(t == null ? -1 : t.potId);
                if (t != null) {
                    units.s(t.flowerId).i(t.stone).i(t.durability).i(2 + t.level);
                }
                flags.s(t != null && !through[i % 4] ? 0 : -1);
            }
            units.s(army.size());
            flags.s(army.size());
            for (int j = 0; j < army.size(); j++) {
                units.s(army.get(j));
                flags.s(hit[j] ? -1 : 0);
            }
            byte[] u = units.bytes.toByteArray(), f = flags.bytes.toByteArray();
            send(new Msg(-105).z(false).i(d.id).u(d.login).i(d.level()).i(d.avatar).i(d.gold).raw(u));
            send(new Msg(-105).raw(f).z(won).i(-1).i(gold));
            if (d.session != null) {
                d.session.send(new Msg(-105).z(true).i(acc.id).u(acc.login).i(acc.level()).i(acc.avatar).i(acc.gold).raw(u));
                d.session.send(new Msg(-105).raw(f).z(!won).i(-1).i(0));
            }
            for (int i = 0; i < 12; i++) {
                if (d.guard[i] != null && through[i % 4]) {
                    d.guard[i].slot = i;
                    d.destroyed.add(d.guard[i]);
                    d.guard[i] = null;
                }
            }
            d.gold -= gold;
            acc.gold += gold;
            if (!acc.enemies.contains(d.id)) {
                acc.enemies.add(d.id);
                d.enemies.add(acc.id);
            }
            d.note(acc.login + (won ? " đã xâm chiếm vườn của bạn, lấy " + gold + " Gold" : " xâm chiếm vườn của bạn nhưng thất bại"));
            acc.note("Bạn xâm chiếm vườn của " + d.login + (won ? " và thắng " + gold + " Gold" : " nhưng thất bại"));
        }

        private void guard(int mode) {
            int price = world.setInt("restoreDina") * acc.destroyed.size();
            if (mode == 2) {
                acc.destroyed.clear();
                return;
            }
            if (mode == 1 && !acc.destroyed.isEmpty()) {
                if (acc.dina < price) {
                    msg("Không đủ Dina");
                    return;
                }
                acc.dina -= price;
                for (Tree t : acc.destroyed) {
                    int slot = acc.guard[t.slot] == null ? t.slot : freeGuard();
                    if (slot == -1) {
                        acc.storage.add(t);
                    } else {
                        acc.guard[slot] = t;
                    }
                }
                acc.destroyed.clear();
                // no -37 debit: the client takes the price off its Dina itself when the player says "Có" (RestoreGuardTreesAction)
                price = 0;
            }
            Msg m = new Msg(-82).s(12);
            for (Tree t : acc.guard) {
                m.s(t == null ? -1 : t.potId);
                if (t != null) {
                    m.s(t.flowerId).i(t.stone).i(t.level).i(t.quality).i(t.durability);
                }
            }
            m.i(acc.destroyed.size());
            if (!acc.destroyed.isEmpty()) {
                m.i(price);
            }
            send(m);
        }

        private int freeGuard() {
            for (int i = 0; i < 12; i++) {
                if (acc.guard[i] == null) {
                    return i;
                }
            }
            return -1;
        }

        private boolean guardSlot(int slot) {
            return slot >= 0 && slot < 12;
        }

        private void guardAnswer(int op, String error) {
            send(error == null ? new Msg(op).z(true) : new Msg(op).z(false).u(error));
        }

        private void guardPlace(int index, int slot) {
            if (index < 0 || index >= acc.storage.size()) {
                guardAnswer(-84, "Trong kho không có cây cường hóa nào.");
            } else if (!guardSlot(slot) || acc.guard[slot] != null) {
                guardAnswer(-84, "Ô này đã có cây");
            } else {
                acc.guard[slot] = acc.storage.remove(index);
                guardAnswer(-84, null);
            }
        }

        private void guardMove(int from, int to) {
            if (!guardSlot(from) || !guardSlot(to) || acc.guard[from] == null || acc.guard[to] != null) {
                guardAnswer(-85, "Không di chuyển được đến vị trí này");
            } else {
                acc.guard[to] = acc.guard[from];
                acc.guard[from] = null;
                guardAnswer(-85, null);
            }
        }

        private void guardStore(int slot) {
            if (!guardSlot(slot) || acc.guard[slot] == null) {
                guardAnswer(-86, "Ô này không có cây");
            } else {
                acc.storage.add(acc.guard[slot]);
                acc.guard[slot] = null;
                guardAnswer(-86, null);
            }
        }

        private void guardDestroy(int slot) {
            if (!guardSlot(slot) || acc.guard[slot] == null) {
                guardAnswer(-88, "Ô này không có cây");
            } else {
                acc.guard[slot] = null;
                guardAnswer(-88, null);
            }
        }

        // ---------------------------------------------------------------- chat

        private void chat(int to, String text) {
            Account a = world.account(to);
            if (a == null || a == acc) {
                msg("Không gửi được tin nhắn");
            } else if (a.npc && a.session == null) {
                send(new Msg(-34).i(a.id).u(a.login).u("Chào " + acc.login + ", mình là " + a.name + ". Bạn vừa nhắn: \""
                    + text + "\". Mình đang chăm vườn, lát nói chuyện nhé!").u(""));
            } else {
                deliver(a, new Msg(-34).i(acc.id).u(acc.login).u(text).u(""));
            }
        }

        // ---------------------------------------------------------------- quests, rankings, diary

        private void event(String key, int n) {
            if (n <= 0) {
                return;
            }
            Integer c = acc.questCount.get(key);
            acc.questCount.put(key, c == null ? n : c + n);
            if (acc.dailyAccepted) {
                c = acc.dailyCount.get(key);
                acc.dailyCount.put(key, c == null ? n : c + n);
            }
            if (done("q", acc.quest, acc.questCount)) {
                reward(-9, "quest", acc.quest);
                acc.quest++;
                acc.questCount.clear();
            }
            if (acc.dailyAccepted && done("d", acc.daily, acc.dailyCount)) {
                finishDaily();
            }
        }

        private String[] find(String type, int index) {
            for (String[] f : world.rows(type)) {
                if (World.n(f[1]) == index) {
                    return f;
                }
            }
            return null;
        }

        private List<String[]> of(String type, int index) {
            List<String[]> l = new ArrayList<String[]>();
            for (String[] f : world.rows(type)) {
                if (World.n(f[1]) == index) {
                    l.add(f);
                }
            }
            return l;
        }

        private int progress(String[] task, Map<String, Integer> count) {
            String[] c = task[4].split(",");
            int kind = World.n(task[2]), target = World.n(c[c.length - 1]);
            String key = kind == 1 ? "plant:" + c[0] : kind == 2 ? "buy:" + c[0] + ":" + c[1] : kind == 3 ? "harvest:" + c[0]
                : kind == 4 ? "worm:" + c[0] : kind == 6 ? "coins" : "water";
            Integer n = kind == 5 ? Integer.valueOf(acc.level()) : count.get(key);
            return Math.min(target, n == null ? 0 : n);
        }

        private boolean done(String prefix, int index, Map<String, Integer> count) {
            List<String[]> tasks = of(prefix + "task", index);
            for (String[] t : tasks) {
                String[] c = t[4].split(",");
                if (progress(t, count) < World.n(c[c.length - 1])) {
                    return false;
                }
            }
            return !tasks.isEmpty();
        }

        private Msg rewards(Msg m, String type, int index, boolean apply) {
            List<String[]> l = of(type, index);
            m.s(l.size());
            for (String[] f : l) {
                m.b(World.n(f[2])).s(World.n(f[3])).s(World.n(f[4]));
                if (apply) {
                    give(acc, World.n(f[2]), World.n(f[3]), World.n(f[4]));
                }
            }
            return m;
        }

        private void tasks(Msg m, String type, int index, Map<String, Integer> count, boolean shortCount) {
            List<String[]> l = of(type, index);
            if (shortCount) {
                m.s(l.size());
            } else {
                m.b(l.size());
            }
            for (String[] t : l) {
                m.b(World.n(t[2])).u(t[3]).s(progress(t, count)).u(t[4]);
            }
        }

        /** Pushes -9 (quest) or -42 (daily quest) with the reward, and gives it. */
        private void reward(int op, String type, int index) {
            String[] q = find(type, index);
            int gold = World.n(q[2]), dina = World.n(q[3]), exp = World.n(q[4]);
            acc.gold += gold;
            acc.dina += dina;
            acc.exp += exp;
            String r = type.equals("quest") ? "qreward" : "dreward";
            send(rewards(new Msg(op).s(index).s(gold).s(dina).s(exp).i(acc.level()), r, index, true));
            acc.note((type.equals("quest") ? "Hoàn thành nhiệm vụ " : "Hoàn thành nhiệm vụ mỗi ngày ") + index);
        }

        private void quest() {
            String[] q = find("quest", acc.quest);
            if (q == null) {
                msg("Bạn đã hoàn thành tất cả nhiệm vụ");
                return;
            }
            Msg m = new Msg(-8).s(acc.quest).s(World.n(q[2])).s(World.n(q[3])).s(World.n(q[4]));
            rewards(m, "qreward", acc.quest, false);
            tasks(m, "qtask", acc.quest, acc.questCount, false);
            send(m);
        }

        private void newDay(long now) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(now);
            int day = c.get(Calendar.YEAR) * 1000 + c.get(Calendar.DAY_OF_YEAR);
            if (day != acc.dailyDay) {
                acc.dailyDay = day;
                acc.daily = 1;
                acc.dailyAccepted = false;
                acc.dailyCount.clear();
            }
        }

        private void daily(long now) {
            newDay(now);
            String[] q = find("daily", acc.daily);
            if (q == null) {
                send(new Msg(-40).b(-1));
                return;
            }
            Msg m = new Msg(-40).b(acc.daily).i(World.n(q[2])).i(World.n(q[3])).i(World.n(q[4])).i(World.n(q[5])).i(World.n(q[6]));
            rewards(m, "dreward", acc.daily, false);
            m.z(acc.dailyAccepted);
            tasks(m, "dtask", acc.daily, acc.dailyCount, true);
            send(m.i(World.n(q[7])));
        }

        private void acceptDaily(long now) {
            newDay(now);
            String[] q = find("daily", acc.daily);
            int gold = q == null ? 0 : World.n(q[5]), dina = q == null ? 0 : World.n(q[6]);
            // the request does not say which price the player picked: Gold when it costs Gold and the player has it, else Dina
            if (gold > 0 && acc.gold >= gold) {
                dina = 0;
            } else if (dina > 0) {
                gold = 0;
            }
            if (q == null || acc.dailyAccepted) {
                msg(q == null ? "Bạn đã hoàn thành hết nhiệm vụ trong ngày!" : "Bạn đã nhận nhiệm vụ này rồi");
            } else if (acc.gold < gold || acc.dina < dina) {
                msg("Không đủ tiền");
            } else {
                acc.gold -= gold;
                acc.dina -= dina;
                acc.dailyAccepted = true;
                acc.dailyCount.clear();
                send(new Msg(-41).s(acc.daily).i(gold).i(dina)); // what was paid: QuestAcceptedAction takes it off the balance
            }
        }

        private void helpDaily(long now) {
            newDay(now);
            String[] q = find("daily", acc.daily);
            int price = q == null ? 0 : World.n(q[7]);
            if (q == null || !acc.dailyAccepted) {
                msg("Bạn chưa nhận nhiệm vụ");
            } else if (acc.dina < price) {
                msg("Không đủ tiền");
            } else {
                acc.dina -= price;
                send(new Msg(-37).b(2).i(-price).u("Cứu trợ nhiệm vụ: -" + price + " Dina"));
                finishDaily();
            }
        }

        private void finishDaily() {
            reward(-42, "daily", acc.daily);
            acc.daily++;
            acc.dailyAccepted = false;
            acc.dailyCount.clear();
        }

        private void ranking(final int type) {
            if (type >= 100 && type != 200) {
                send(cards.masters(type));
                return;
            }
            if (type == 200) {
                Msg m = new Msg(-52).s(200).s(world.winners.size());
                for (String w : world.winners) {
                    m.u(w);
                }
                send(m);
                return;
            }
            List<Account> l = new ArrayList<Account>(world.accounts.values());
            Collections.sort(l, new Comparator<Account>() {
                public int compare(Account a, Account b) {
                    return key(b) - key(a);
                }

                private int key(Account a) {
                    if (type == 1) {
                        int pots = 0;
                        for (Pot p : a.pots) {
                            pots += p.potId != -1 ? 1 : 0;
                        }
                        return pots;
                    }
                    return type == 2 ? a.gold : a.exp;
                }
            });
            int from = type == -1 ? Math.max(0, l.indexOf(acc) - 5) : 0;
            l = l.subList(from, Math.min(l.size(), from + 10));
            Msg m = new Msg(-52).s(type == -1 ? 0 : type).s(l.size());
            for (Account a : l) {
                m.i(a.id).u(a.login).i(a.level()).i(a.gold).i(a.dina).i(a.avatar).z(online(a)).u(a.status).i(a.exp).b(a.gender);
            }
            send(m);
        }

        private void diary() {
            Msg m = new Msg(-39).s(acc.diary.size());
            for (String d : acc.diary) {
                m.u(d);
            }
            send(m);
        }

        // ---------------------------------------------------------------- profile

        private void profile(int id) {
            Msg m = new Msg(-49).i(id);
            if (id == acc.id) {
                m.u(acc.name).u(acc.status).u(acc.mobile).b(acc.gender);
            }
            send(m);
        }

        private void saveProfile(DataInputStream in) throws IOException {
            in.readInt();
            in.readUTF();
            String name = in.readUTF(), status = in.readUTF(), mobile = in.readUTF();
            int gender = in.readByte();
            if (name.length() > 128 || status.length() > 256 || mobile.length() > 11 || !mobile.matches("[0-9]*")) {
                send(new Msg(-53).b(0));
                return;
            }
            acc.name = name;
            acc.status = status;
            acc.mobile = mobile;
            acc.gender = gender;
            send(new Msg(-53).b(1).u(name).u(status).u(mobile).b(gender).b(0));
        }

        private void changePassword(DataInputStream in) throws IOException {
            in.readUTF();
            String old = in.readUTF(), pass = in.readUTF();
            if (!acc.password.equals(old)) {
                msg("Mật khẩu cũ không đúng");
            } else if (pass.length() < 5) {
                msg("Mật khẩu phải nhiều hơn 5 kí tự");
            } else {
                acc.password = pass;
                msg("Đổi mật khẩu thành công");
            }
        }

        // ---------------------------------------------------------------- lucky wheel

        private void wheel() {
            Msg m = new Msg(-76);
            for (String[] t : world.rows("wheel")) {
                m.b(World.n(t[1]));
                if (World.n(t[1]) != -1) {
                    m.s(World.n(t[2])).s(World.n(t[3]));
                }
            }
            send(m.u("Mỗi lượt quay mất " + world.setInt("wheelGold") + " Gold. Bạn có " + acc.gold + " Gold."));
        }

        private String prize(String[] t) {
            int kind = World.n(t[1]);
            return kind == -1 ? null : kind == -2 ? t[3] + " Gold" : t[3] + " " + world.label(kind, World.n(t[2]));
        }

        private String wheelDetails() {
            StringBuilder b = new StringBuilder("Mỗi lượt quay mất " + world.setInt("wheelGold") + " Gold. Giải thưởng:");
            for (String[] t : world.rows("wheel")) {
                if (prize(t) != null) {
                    b.append(' ').append(prize(t)).append(',');
                }
            }
            return b.substring(0, b.length() - 1);
        }

        private void spin(boolean confirmed) {
            int price = world.setInt("wheelGold");
            if (acc.gold < price) {
                msg("Bạn không đủ Gold để quay số");
            } else if (!confirmed) {
                send(new Msg(-77).z(false).b(0).u("Quay số mất " + price + " Gold. Bạn có muốn quay?"));
            } else {
                List<String[]> tiles = world.rows("wheel");
                int index = random.nextInt(tiles.size());
                String[] t = tiles.get(index);
                int kind = World.n(t[1]), id = World.n(t[2]), count = World.n(t[3]);
                acc.gold -= price;
                send(new Msg(-37).b(1).i(-price).u("Quay số: -" + price + " Gold"));
                String prize = prize(t);
                if (kind == -2) {
                    acc.gold += count;
                    send(new Msg(-37).b(1).i(count).u("Quay số: +" + count + " Gold"));
                } else if (kind != -1) {
                    give(acc, kind, id, count);
                    send(new Msg(-61).b(kind).s(id).s(count).u("Quay số: " + prize));
                }
                if (prize != null) {
                    world.winners.add(0, acc.login + ": " + prize);
                }
                send(new Msg(-77).z(true).b(index).u(prize == null ? "Chúc bạn may mắn lần sau!" : "Chúc mừng! Bạn nhận được " + prize));
            }
        }

        // ---------------------------------------------------------------- top-up, exchange, server menu and prompts

        private void topUp() {
            Msg m = new Msg(-36);
            for (String[] t : world.rows("topup")) {
                m.u(t[1]).u(t[2].replace("%s", acc.login)).u(t[3]);
            }
            send(m);
        }

        private void card(DataInputStream in) throws IOException {
            in.readUTF();
            String type = in.readUTF(), code = in.readUTF(), serial = in.readUTF();
            msg("Máy chủ thử không nạp thẻ: thẻ " + type + " (seri " + serial + ", mã " + code
                + ") không được chấp nhận, không cộng Gold hay Dina.");
        }

        private void exchangeDina(int amount) {
            if (amount <= 0 || amount > acc.dina) {
                msg("Không thể đối quá số dina bạn có");
                return;
            }
            int gold = amount * world.setInt("dinaToGold");
            acc.dina -= amount;
            acc.gold += gold;
            send(new Msg(-37).b(2).i(-amount).u("Đổi " + amount + " Dina sang Gold"));
            send(new Msg(-37).b(1).i(gold).u("Nhận " + gold + " Gold từ " + amount + " Dina"));
        }

        private Msg menuEntries(int parent) {
            Msg m = new Msg(-46);
            boolean any = false;
            for (String[] e : world.rows("menu")) {
                if (World.n(e[2]) == parent) {
                    m.u(e[3]).b(World.n(e[1]));
                    any = true;
                }
            }
            return any ? m : null;
        }

        private void menu(int id) {
            String[] e = find("menu", id);
            if (e == null) {
                msg("Không có mục này");
            } else if (e[4].equals("sub")) {
                send(menuEntries(id));
            } else if (e[4].equals("code")) {
                send(new Msg(-47).u(e[5]).b(0).b(id).b(0));
            } else if (e[4].equals("gift")) {
                send(new Msg(-47).u(e[5]).b(1).b(id));
            } else if (e[4].equals("news")) {
                send(new Msg(-38).u(e[5]));
            } else if (e[4].equals("link")) {
                send(new Msg(-45).u(e[5]).u(e[6]));
            } else if (e[4].equals("sms")) {
                send(new Msg(-26).u(String.format(e[5], acc.login)).u(e[6]));
            } else if (e[4].equals("exp")) {
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(world.now());
                int day = c.get(Calendar.YEAR) * 1000 + c.get(Calendar.DAY_OF_YEAR);
                if (acc.checkInDay == day) {
                    msg("Hôm nay bạn đã điểm danh rồi");
                } else {
                    acc.checkInDay = day;
                    acc.exp += World.n(e[6]);
                    send(new Msg(-22).i(World.n(e[6])).u(e[5]));
                }
            } else {
                msg(e[5]);
            }
        }

        private void prompt(int type, int id, DataInputStream in) throws IOException {
            String[] e = find("menu", id);
            if (e == null) {
                msg("Không có mục này");
            } else if (type == 0 && e[4].equals("code")) {
                String text = in.readUTF().trim();
                for (String[] c : world.rows("code")) {
                    if (c[1].equalsIgnoreCase(text) && acc.usedCodes.add(c[1])) {
                        int kind = World.n(c[2]), item = World.n(c[3]), n = World.n(c[4]);
                        give(acc, kind, item, n);
                        send(new Msg(-80).b(kind).s(item).s(n).u("Mã quà tặng: " + n + " " + world.label(kind, item)));
                        return;
                    }
                }
                msg("Mã quà tặng không hợp lệ hoặc đã dùng");
            } else if (type == 1 && e[4].equals("gift")) {
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(world.now());
                int day = c.get(Calendar.YEAR) * 1000 + c.get(Calendar.DAY_OF_YEAR), gold = World.n(e[6]);
                if (acc.giftDay == day) {
                    msg("Hôm nay bạn đã nhận quà rồi");
                } else {
                    acc.giftDay = day;
                    acc.gold += gold;
                    send(new Msg(-37).b(1).i(gold).u("Quà hằng ngày: +" + gold + " Gold"));
                }
            } else {
                msg("Không hợp lệ");
            }
        }
    }
}

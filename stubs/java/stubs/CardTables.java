// Stand-in card game "Tiến lên": the rooms and tables of world.txt (cardroom, cardtable), the players seated at them,
// and the games played there. Called from GameServer's switch under the world's lock; the replies are what
// unnamed.TableMessageHandler reads (opcodes 1-12, 25, 28, 31, 32) and -67, -75, -52 (100+) for GameMessageHandler.
// A world player seated at a table is ready whenever it can pay the bet, leads its lowest card and passes otherwise.
package stubs;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import stubs.GameServer.Msg;
import stubs.GameServer.Session;
import stubs.World.Account;

final class CardTables {

    private final World world;
    private final Random random;
    private final List<Table> tables = new ArrayList<Table>();
    private final Map<Integer, int[]> stats = new HashMap<Integer, int[]>(); // id -> wins, losses, points
    private final Map<Integer, Integer> mode = new HashMap<Integer, Integer>();
    private final Set<Session> invited = new HashSet<Session>();

    /** One table: its settings from world.txt, who sits where and the game being played. */
    private final class Table {
        final String[] conf;
        final int room, id;
        int bet, seats, owner;
        String password;
        final Account[] seat = new Account[4];
        final boolean[] ready = new boolean[4];
        // the game: hands (null = not dealt), who is to play, the cards to beat and who played them
        final List<List<Integer>> hands = new ArrayList<List<Integer>>();
        final List<Integer> finished = new ArrayList<Integer>();
        final Set<Integer> passed = new HashSet<Integer>();
        boolean playing, firstGame = true, opened;
        int turn = -1, lastSeat = -1, leader = -1;
        int[] last;

        Table(String[] f) {
            conf = f;
            room = World.n(f[1]);
            id = World.n(f[2]);
            for (int i = 0; i < 4; i++) {
                hands.add(null);
            }
            reset();
        }

        /** Back to its world.txt settings, with its world player seated (when nobody else sits there). */
        void reset() {
            bet = World.n(conf[4]);
            password = conf[5];
            seats = World.n(conf[6]);
            Arrays.fill(seat, null);
            Arrays.fill(ready, false);
            owner = -1;
            playing = false;
            firstGame = true;
            leader = -1;
            Account npc = world.account(World.n(conf[8]));
            if (npc != null) {
                seat[0] = npc;
                ready[0] = npc.gold >= bet;
                owner = conf[9].equals("1") ? npc.id : -1;
            }
        }

        String name() {
            return conf[3];
        }

        int timer() {
            return World.n(conf[7]);
        }

        int count() {
            int n = 0;
            for (Account a : seat) {
                n += a != null ? 1 : 0;
            }
            return n;
        }

        int seatOf(Account a) {
            for (int i = 0; i < 4; i++) {
                if (seat[i] == a) {
                    return i;
                }
            }
            return -1;
        }

        boolean real() {
            for (Account a : seat) {
                if (a != null && !a.npc) {
                    return true;
                }
            }
            return false;
        }

        /** Seated and dealt, with cards left. */
        boolean inGame(int s) {
            return seat[s] != null && hands.get(s) != null && !hands.get(s).isEmpty();
        }

        int inGameCount() {
            int n = 0;
            for (int s = 0; s < 4; s++) {
                n += inGame(s) ? 1 : 0;
            }
            return n;
        }

        /** The next seat after s still in the game and not out of this round, or -1. */
        int next(int s) {
            for (int i = 1; i <= 4; i++) {
                int t = (s + i) % 4;
                if (inGame(t) && !passed.contains(t)) {
                    return t;
                }
            }
            return -1;
        }

        int idAt(int s) {
            return s < 0 || seat[s] == null ? -1 : seat[s].id;
        }
    }

    CardTables(World world) {
        this.world = world;
        random = new Random(world.setInt("seed"));
        for (String[] f : world.rows("cardtable")) {
            tables.add(new Table(f));
        }
        for (String[] f : world.rows("cardstat")) {
            stats.put(World.n(f[1]), new int[] {World.n(f[2]), World.n(f[3]), World.n(f[4])});
        }
    }

    // ---------------------------------------------------------------- requests

    void handle(Session s, Account acc, int op, DataInputStream in) throws IOException {
        switch (op) {
        case -67: gameMode(s, acc, in.readByte()); return;
        case -75: achievements(s, acc); return;
        case 1: rooms(s, acc); return;
        case 2: s.send(tableList(in.readShort())); return;
        case 3: join(s, acc, table(in.readShort(), in.readShort()), in.readUTF(), 3); return;
        case 28: in.readInt(); find(s, acc, in.readShort()); return;
        case 29: invite(s, acc, in.readByte(), table(in.readShort(), in.readShort()), in.readInt()); return;
        default:
        }
        Table t = table(in.readShort(), in.readShort());
        int me = t == null ? -1 : t.seatOf(acc);
        if (me == -1) {
            msg(s, "Bạn không ngồi ở bàn này");
            return;
        }
        switch (op) {
        case 4: leave(t, acc); return;
        case 5: bet(s, t, acc, in.readInt()); return;
        case 6: ready(s, t, me, in.readBoolean()); return;
        case 7: start(s, t, acc); return;
        case 8: kick(s, t, acc, in.readInt()); return;
        case 9: chat(t, acc, in.readUTF()); return;
        case 10: password(s, t, acc, in.readUTF()); return;
        case 12: pass(s, t, me); return;
        case 25: byte[] b = new byte[in.readByte()]; in.readFully(b); play(s, t, me, b); return;
        case 31: special(s, t, me); return;
        case 32: seats(s, t, acc, in.readByte()); return;
        default: msg(s, "Máy chủ thử chưa hỗ trợ chức năng này");
        }
    }

    /** A lost connection leaves the table. */
    void drop(Account acc) {
        Table t = tableOf(acc);
        if (t != null) {
            leave(t, acc);
        }
    }

    private static void msg(Session s, String text) {
        s.send(new Msg(-50).u(text));
    }

    private Table table(int room, int id) {
        for (Table t : tables) {
            if (t.room == room && t.id == id) {
                return t;
            }
        }
        return null;
    }

    private Table tableOf(Account a) {
        for (Table t : tables) {
            if (t.seatOf(a) != -1) {
                return t;
            }
        }
        return null;
    }

    private void broadcast(Table t, Msg m) {
        for (Account a : t.seat) {
            if (a != null && a.session != null) {
                a.session.send(m);
            }
        }
    }

    // ---------------------------------------------------------------- rooms, tables, seats

    /** -67: the mini-game chosen (3 Tiến lên); 0 leaves the card game for the garden. */
    private void gameMode(Session s, Account acc, int m) {
        mode.put(acc.id, m);
        if (m == 0) {
            drop(acc);
        }
        s.send(new Msg(-67).b(m));
    }

    /** 1: the rooms, how full they are; the first time in a session a world player at a table invites the player. */
    private void rooms(Session s, Account acc) {
        Integer m = mode.get(acc.id);
        List<String[]> rows = world.rows("cardroom");
        Msg r = new Msg(1).u(m != null && m != 3 ? "Caro" : "Tiến lên").b(rows.size());
        for (String[] f : rows) {
            int seated = 0, all = 0;
            for (Table t : tables) {
                if (t.room == World.n(f[1])) {
                    seated += t.count();
                    all += t.seats;
                }
            }
            r.s(World.n(f[1])).u(f[2]).b(seated * 2 < all ? 2 : seated < all ? 1 : 0).b(World.n(f[3]));
        }
        s.send(r);
        if (invited.add(s)) {
            for (Table t : tables) {
                if (t.seat[0] != null && t.seat[0].npc && t.password.isEmpty() && !t.playing && t.count() < t.seats
                    && tableOf(acc) == null) {
                    s.send(new Msg(29).i(t.seat[0].id).u(t.seat[0].login).b(3).s(t.room).s(t.id));
                    break;
                }
            }
        }
    }

    /** 2: the tables of a room: seated, seats, locked, bet. */
    private Msg tableList(int room) {
        String name = "";
        for (String[] f : world.rows("cardroom")) {
            if (World.n(f[1]) == room) {
                name = f[2];
            }
        }
        List<Table> l = new ArrayList<Table>();
        for (Table t : tables) {
            if (t.room == room) {
                l.add(t);
            }
        }
        Msg m = new Msg(2).s(room).u(name).b(l.size());
        for (Table t : l) {
            m.s(t.id).u(t.name()).b(t.count()).b(t.seats).z(!t.password.isEmpty()).i(t.bet);
        }
        return m;
    }

    private Msg player(Msg m, Table t, int s) {
        Account a = t.seat[s];
        if (a == null) {
            return m.i(-1).u("").i(0).i(0).i(0).i(0).b(0).i(0).z(false);
        }
        return m.i(a.id).u(a.login).i(a.level()).i(a.exp).i(a.gold).i(a.dina).b(a.gender).i(a.avatar).z(t.ready[s]);
    }

    /** 3 / 28: sits the player down (leaving any other table) and sends the table; the others see 11. */
    private void join(Session s, Account acc, Table t, String password, int op) {
        if (t == null) {
            msg(s, "Bàn không tồn tại");
            return;
        }
        if (t.seatOf(acc) == -1) {
            if (!t.password.isEmpty() && !t.password.equals(password)) {
                msg(s, "Sai mật khẩu");
                return;
            }
            int free = -1;
            for (int i = t.seats - 1; i >= 0; i--) {
                free = t.seat[i] == null ? i : free;
            }
            if (free == -1) {
                msg(s, "Bàn đã đủ người");
                return;
            }
            drop(acc);
            t.seat[free] = acc;
            t.ready[free] = false;
            if (t.owner == -1) {
                t.owner = acc.id;
            }
            Msg sat = player(new Msg(11).b(free), t, free);
            for (Account a : t.seat) {
                if (a != null && a != acc && a.session != null) {
                    a.session.send(sat);
                }
            }
        }
        Msg m = new Msg(op).s(t.room).s(t.id).i(t.owner).i(t.bet).u(roomName(t.room)).u(t.name()).z(t.playing).b(4);
        for (int i = 0; i < 4; i++) {
            player(m, t, i);
        }
        s.send(m);
    }

    private String roomName(int room) {
        for (String[] f : world.rows("cardroom")) {
            if (World.n(f[1]) == room) {
                return f[2];
            }
        }
        return "";
    }

    /** 28: "Tìm bàn chơi": an open table with a free seat and a bet the player can pay, one with players first. */
    private void find(Session s, Account acc, int room) {
        Table best = null;
        for (Table t : tables) {
            if ((room == -1 || t.room == room) && t.password.isEmpty() && !t.playing && t.count() < t.seats
                && t.bet <= acc.gold && t.seatOf(acc) == -1 && (best == null || best.count() == 0 && t.count() > 0)) {
                best = t;
            }
        }
        if (best == null) {
            msg(s, "Không tìm thấy bàn chơi phù hợp");
        } else {
            join(s, acc, best, best.password, 28);
        }
    }

    /** 4: leaves the table; leaving a game loses the bet. The table resets when no account is left there. */
    private void leave(Table t, Account acc) {
        int s = t.seatOf(acc);
        boolean dealt = t.playing && t.inGame(s);
        if (dealt) {
            pay(acc, -t.bet, "Thoát bàn khi đang chơi: -" + t.bet + " Gold");
            record(acc, false);
        }
        t.seat[s] = null;
        t.ready[s] = false;
        t.hands.set(s, null);
        if (!t.real()) {
            t.reset();
            return;
        }
        if (t.owner == acc.id) {
            t.owner = -1;
            for (int i = 0; i < 4 && t.owner == -1; i++) {
                t.owner = t.seat[i] != null && !t.seat[i].npc ? t.seat[i].id : -1;
            }
        }
        Msg m = new Msg(4).i(acc.id).i(t.owner);
        if (dealt && t.inGameCount() <= 1) {
            List<Integer> order = places(t);
            m.z(true).b(order.size());
            for (int i = 0; i < order.size(); i++) {
                int gold = i == 0 ? t.bet : 0;
                m.i(t.idAt(order.get(i))).b(i).i(gold);
                pay(t.seat[order.get(i)], gold, null);
            }
            broadcast(t, m);
            end(t, order.get(0));
            return;
        }
        broadcast(t, m.z(false));
        if (dealt && t.turn == s) {
            turnAfterPass(t, s, acc.id);
        }
    }

    /** 5: the owner sets the bet; everybody's ready mark is cleared. */
    private void bet(Session s, Table t, Account acc, int bet) {
        if (t.owner != acc.id || t.playing) {
            msg(s, t.playing ? "Ván đang chơi" : "Chỉ chủ bàn mới được làm việc này");
        } else if (bet <= 0 || bet > acc.gold) {
            msg(s, "Tiền cược không hợp lệ");
        } else {
            t.bet = bet;
            Arrays.fill(t.ready, false);
            broadcast(t, new Msg(5).i(bet));
            npcReady(t);
        }
    }

    /** World players are ready whenever they can pay the bet. */
    private void npcReady(Table t) {
        for (int i = 0; i < 4; i++) {
            Account a = t.seat[i];
            if (a != null && a.npc && a.id != t.owner && !t.ready[i] && a.gold >= t.bet) {
                t.ready[i] = true;
                broadcast(t, new Msg(6).i(a.id).z(true));
            }
        }
    }

    /** 6: ready / not ready; a world player owning the table starts as soon as everybody is. */
    private void ready(Session s, Table t, int me, boolean ready) {
        if (t.playing) {
            msg(s, "Ván đang chơi, không thể sẵn sàng");
            return;
        }
        if (ready && t.seat[me].gold < t.bet) {
            msg(s, "Không đủ tiền cược");
            ready = false;
        }
        t.ready[me] = ready;
        broadcast(t, new Msg(6).i(t.seat[me].id).z(ready));
        Account owner = world.account(t.owner);
        if (owner != null && owner.npc && why(t) == null) {
            deal(t);
        }
    }

    /** Why the game cannot start, or null. */
    private String why(Table t) {
        if (t.count() < 2) {
            return "Chưa đủ người chơi";
        }
        for (int i = 0; i < 4; i++) {
            Account a = t.seat[i];
            if (a != null && a.id != t.owner && !t.ready[i]) {
                return "Còn người chưa sẵn sàng";
            }
            if (a != null && a.gold < t.bet) {
                return a.login + " không đủ tiền cược";
            }
        }
        return null;
    }

    /** 7: the owner starts: the cards are dealt, or the reason it cannot start. */
    private void start(Session s, Table t, Account acc) {
        String why = t.owner != acc.id ? "Chỉ chủ bàn mới được bắt đầu" : t.playing ? "Ván đang chơi" : why(t);
        if (why != null) {
            s.send(new Msg(7).z(false).u(why));
        } else {
            deal(t);
        }
    }

    private static int[] cards(String list) {
        if (list.trim().isEmpty()) {
            return new int[0];
        }
        String[] f = list.split(",");
        int[] c = new int[f.length];
        for (int i = 0; i < f.length; i++) {
            c[i] = World.n(f[i]);
        }
        return c;
    }

    /** Deals 13 cards to each seated player (the table's fixed hands first); the lowest card leads the first game. */
    private void deal(Table t) {
        String[] fixed = (t.conf[10] + ";").split(";", -1);
        List<Integer> deck = new ArrayList<Integer>();
        for (int c = 0; c < 52; c++) {
            deck.add(c);
        }
        int first = -1, npc = -1;
        for (int i = 0; i < 4; i++) {
            if (t.seat[i] != null && first == -1 && !t.seat[i].npc) {
                first = i;
            }
            if (t.seat[i] != null && t.seat[i].npc) {
                npc = i;
            }
        }
        List<List<Integer>> given = new ArrayList<List<Integer>>();
        for (int i = 0; i < 4; i++) {
            given.add(null);
        }
        for (int k = 0; k < 2; k++) {
            int s = k == 0 ? first : npc;
            if (s != -1 && cards(fixed[k]).length == 13) {
                List<Integer> h = new ArrayList<Integer>();
                for (int c : cards(fixed[k])) {
                    h.add(c);
                    deck.remove(Integer.valueOf(c));
                }
                given.set(s, h);
            }
        }
        Collections.shuffle(deck, random);
        for (int i = 0; i < 4; i++) {
            List<Integer> h = null;
            if (t.seat[i] != null) {
                h = given.get(i);
                if (h == null) {
                    h = new ArrayList<Integer>(deck.subList(0, 13));
                    deck.subList(0, 13).clear();
                }
                Collections.sort(h);
            }
            t.hands.set(i, h);
        }
        t.playing = true;
        t.finished.clear();
        t.passed.clear();
        t.last = null;
        t.lastSeat = -1;
        t.turn = t.leader != -1 && t.inGame(t.leader) ? t.leader : lowest(t);
        for (int i = 0; i < 4; i++) {
            Account a = t.seat[i];
            if (a != null && a.session != null) {
                Msg m = new Msg(7).z(true).i(t.idAt(t.turn)).b(t.timer()).z(t.firstGame).b(13);
                for (int c : t.hands.get(i)) {
                    m.b(c);
                }
                a.session.send(m);
            }
        }
        npcTurn(t);
    }

    private static int lowest(Table t) {
        int best = -1;
        for (int i = 0; i < 4; i++) {
            if (t.inGame(i) && (best == -1 || t.hands.get(i).get(0) < t.hands.get(best).get(0))) {
                best = i;
            }
        }
        return best;
    }

    /** 8: the owner sends a player away (a world player comes back when the table resets). */
    private void kick(Session s, Table t, Account acc, int id) {
        Account a = world.account(id);
        int seat = a == null ? -1 : t.seatOf(a);
        if (t.owner != acc.id || seat == -1 || a == acc) {
            msg(s, "Chỉ chủ bàn mới được làm việc này");
        } else if (t.playing) {
            msg(s, "Ván đang chơi");
        } else {
            broadcast(t, new Msg(8).i(id));
            t.seat[seat] = null;
            t.ready[seat] = false;
            if (a.session != null) {
                a.session.send(tableList(t.room));
            }
        }
    }

    /** 9: table chat; the world players seated there answer. */
    private void chat(Table t, Account acc, String text) {
        broadcast(t, new Msg(9).i(acc.id).u(text));
        for (Account a : t.seat) {
            if (a != null && a.npc && a.session == null) {
                broadcast(t, new Msg(9).i(a.id).u("Chào " + acc.login + ", chơi vui nhé!"));
            }
        }
    }

    /** 10: the owner locks the table (said over the owner's seat). */
    private void password(Session s, Table t, Account acc, String password) {
        if (t.owner != acc.id) {
            msg(s, "Chỉ chủ bàn mới được làm việc này");
        } else {
            t.password = password;
            broadcast(t, new Msg(10).i(acc.id).u("Đã đặt mật khẩu cho " + t.name()));
        }
    }

    /** 32: the owner sets how many may sit (2 to 4, not fewer than are seated; said over the owner's seat). */
    private void seats(Session s, Table t, Account acc, int n) {
        if (t.owner != acc.id) {
            msg(s, "Chỉ chủ bàn mới được làm việc này");
        } else if (n < 2 || n > 4 || n < t.count()) {
            msg(s, "Số người chơi không hợp lệ");
        } else {
            t.seats = n;
            broadcast(t, new Msg(32).i(acc.id).u(t.name() + " chơi tối đa " + n + " người"));
        }
    }

    /** 29: invites a friend: an account gets the invitation, a free world player sits down at once. */
    private void invite(Session s, Account acc, int m, Table t, int id) {
        Account a = world.account(id);
        if (a == null || t == null || t.seatOf(acc) == -1) {
            msg(s, "Không mời được");
        } else if (a.session != null) {
            a.session.send(new Msg(29).i(acc.id).u(acc.login).b(m).s(t.room).s(t.id));
        } else if (a.npc) {
            int free = -1;
            for (int i = t.seats - 1; i >= 0; i--) {
                free = t.seat[i] == null ? i : free;
            }
            if (tableOf(a) != null || free == -1 || t.playing) {
                msg(s, a.login + " đang bận");
                return;
            }
            t.seat[free] = a;
            t.ready[free] = a.gold >= t.bet;
            broadcast(t, player(new Msg(11).b(free), t, free));
        } else {
            msg(s, a.login + " hiện không online");
        }
    }

    // ---------------------------------------------------------------- the game

    private static int rank(int c) {
        return c / 4;
    }

    /** The client's GameUtils.classifyHand on sorted cards: 0 single, 1 straight, 2 pair, 3 three, 4/5 three/four pairs in a row, 6 four, -1. */
    static int kind(int[] c) {
        int n = c.length;
        if (n == 1) {
            return 0;
        }
        if (n == 2 && rank(c[0]) == rank(c[1])) {
            return 2;
        }
        if (n == 3 && rank(c[0]) == rank(c[2])) {
            return 3;
        }
        if (n == 6 || n == 8) {
            boolean pairs = true;
            for (int j = 1; j < n; j++) {
                pairs &= j % 2 == 1 ? rank(c[j - 1]) == rank(c[j]) : rank(c[j - 1]) == rank(c[j]) - 1;
            }
            if (pairs) {
                return n == 6 ? 4 : 5;
            }
        }
        if (n == 4 && rank(c[0]) == rank(c[3])) {
            return 6;
        }
        boolean straight = n >= 3 && rank(c[n - 1]) != 12;
        for (int j = 1; j < n && straight; j++) {
            straight = rank(c[j - 1]) == rank(c[j]) - 1;
        }
        return straight ? 1 : -1;
    }

    /** The client's GameUtils.beats. */
    static boolean beats(int[] my, int mine, int[] op, int theirs) {
        switch (theirs) {
        case 0: return mine == 0 && my[0] > op[0] || rank(op[0]) == 12 && (mine == 4 || mine == 5 || mine == 6);
        case 1: return mine == 1 && my.length == op.length && my[my.length - 1] > op[op.length - 1];
        case 2: return mine == 2 && my[1] > op[1] || rank(op[0]) == 12 && (mine == 6 || mine == 5);
        case 3: return mine == 3 && my[2] > op[2];
        case 4: return mine == 4 && my[5] > op[5] || mine == 6 || mine == 5;
        case 5: return mine == 5 && my[7] > op[7];
        case 6: return mine == 6 && my[3] > op[3] || mine == 5;
        default: return false;
        }
    }

    /** 25: plays cards: in turn, from the hand, a valid set beating the table (the first lead holds the lowest card). */
    private void play(Session s, Table t, int me, byte[] b) {
        int[] c = new int[b.length];
        for (int i = 0; i < b.length; i++) {
            c[i] = b[i];
        }
        Arrays.sort(c);
        List<Integer> hand = t.hands.get(me);
        boolean ok = t.playing && t.turn == me && c.length > 0 && kind(c) != -1;
        for (int i = 0; ok && i < c.length; i++) {
            ok = hand.contains(c[i]) && (i == 0 || c[i] != c[i - 1]);
        }
        if (ok && t.last != null) {
            ok = beats(c, kind(c), t.last, kind(t.last));
        }
        if (ok && t.firstGame && t.lastSeat == -1 && t.finished.isEmpty() && allDealt(t)) {
            ok = c[0] == hand.get(0);
        }
        if (!ok) {
            msg(s, "Không hợp lệ");
            return;
        }
        played(t, me, c);
    }

    /** Nobody has played yet this game. */
    private static boolean allDealt(Table t) {
        for (int i = 0; i < 4; i++) {
            if (t.inGame(i) && t.hands.get(i).size() != 13) {
                return false;
            }
        }
        return true;
    }

    private void played(Table t, int me, int[] c) {
        List<Integer> hand = t.hands.get(me);
        for (int x : c) {
            hand.remove(Integer.valueOf(x));
        }
        t.last = c;
        t.lastSeat = me;
        if (hand.isEmpty()) {
            t.finished.add(me);
        }
        boolean over = t.inGameCount() <= 1;
        int next = -1;
        if (!over) {
            next = t.next(me);
            if (next == -1 || next == me) { // everybody else passed: a new round
                t.passed.clear();
                t.last = null;
                next = t.inGame(me) ? me : t.next(me);
            }
        }
        t.turn = next;
        Msg m = new Msg(25).i(t.idAt(me)).b(c.length);
        for (int x : c) {
            m.b(x);
        }
        m.i(t.idAt(next)).b(hand.size()).z(over);
        if (over) {
            List<Integer> order = places(t);
            int n = order.size(), loser = order.get(n - 1);
            m.b(n);
            for (int i = 0; i < n; i++) {
                int gold = i == 0 ? t.bet * (n - 1) : -t.bet;
                m.i(t.idAt(order.get(i))).b(i).i(gold);
                pay(t.seat[order.get(i)], gold, null);
                record(t.seat[order.get(i)], i == 0);
            }
            List<Integer> rest = t.hands.get(loser);
            m.i(t.idAt(loser)).b(rest.size());
            for (int x : rest) {
                m.b(x);
            }
            m.u(t.seat[order.get(0)].login + " về nhất, thắng " + t.bet * (n - 1) + " Gold");
            broadcast(t, m);
            end(t, order.get(0));
            return;
        }
        broadcast(t, m);
        npcTurn(t);
    }

    /** The places of the game: who finished, in order, then who still holds cards. */
    private static List<Integer> places(Table t) {
        List<Integer> order = new ArrayList<Integer>();
        for (int s : t.finished) {
            if (t.seat[s] != null) {
                order.add(s);
            }
        }
        for (int s = 0; s < 4; s++) {
            if (t.inGame(s)) {
                order.add(s);
            }
        }
        return order;
    }

    private void pay(Account a, int gold, String why) {
        a.gold += gold;
        if (why != null && a.session != null) {
            a.session.send(new Msg(-37).b(1).i(gold).u(why));
        }
    }

    private void record(Account a, boolean won) {
        int[] r = stats.get(a.id);
        if (r == null) {
            stats.put(a.id, r = new int[3]);
        }
        r[won ? 0 : 1]++;
        r[2] += won ? 3 : 0;
    }

    /** The game is over: the winner leads the next one; ready marks are cleared (world players ready again). */
    private void end(Table t, int winner) {
        t.playing = false;
        t.firstGame = false;
        t.leader = winner;
        t.turn = -1;
        for (int i = 0; i < 4; i++) {
            t.hands.set(i, null);
        }
        Arrays.fill(t.ready, false);
        npcReady(t);
    }

    /** 12: passes (out of this round); a passed lead moves on to the next player in the game, who leads instead. */
    private void pass(Session s, Table t, int me) {
        if (!t.playing || t.turn != me) {
            msg(s, "Chưa đến lượt bạn");
        } else if (t.last == null) {
            t.turn = t.next(me);
            broadcast(t, new Msg(12).i(t.idAt(me)).i(t.idAt(t.turn)).z(false));
            npcTurn(t);
        } else {
            t.passed.add(me);
            turnAfterPass(t, me, t.idAt(me));
        }
    }

    private void turnAfterPass(Table t, int me, int id) {
        int next = t.next(me);
        boolean round = next == -1 || next == t.lastSeat;
        if (round) { // back to whoever played last (or the next one if they finished)
            t.passed.clear();
            t.last = null;
            next = t.inGame(t.lastSeat) ? t.lastSeat : t.next(t.lastSeat);
        }
        t.turn = next;
        broadcast(t, new Msg(12).i(id).i(t.idAt(next)).z(round));
        npcTurn(t);
    }

    /** A world player to play: leads its lowest card, otherwise passes. */
    private void npcTurn(Table t) {
        if (t.playing && t.turn != -1 && t.seat[t.turn].npc) {
            int me = t.turn;
            if (t.last == null) {
                played(t, me, new int[] {t.hands.get(me).get(0)});
            } else {
                t.passed.add(me);
                turnAfterPass(t, me, t.idAt(me));
            }
        }
    }

    /** 31: a special hand on the deal wins at once ("tới trắng"). */
    private void special(Session s, Table t, int me) {
        List<Integer> h = t.hands.get(me);
        if (!t.playing || h == null || h.size() != 13 || !special(h, t.firstGame)) {
            msg(s, "Không hợp lệ");
            return;
        }
        int n = 0;
        for (int i = 0; i < 4; i++) {
            n += t.inGame(i) ? 1 : 0;
        }
        Msg m = new Msg(31).i(t.idAt(me)).b(13);
        for (int c : h) {
            m.b(c);
        }
        m.u(t.seat[me].login + " tới trắng, thắng " + t.bet * (n - 1) + " Gold").b(n);
        for (int i = 0; i < 4; i++) {
            if (t.inGame(i)) {
                int gold = i == me ? t.bet * (n - 1) : -t.bet;
                m.i(t.idAt(i)).i(gold).u(i == me ? "Tới trắng" : "Thua");
                pay(t.seat[i], gold, null);
                record(t.seat[i], i == me);
            }
        }
        broadcast(t, m);
        end(t, me);
    }

    /** Four 2s, a dragon (3 to A), six pairs, five pairs in a row, or four 3s on the first game. */
    private static boolean special(List<Integer> h, boolean first) {
        int[] count = new int[13];
        for (int c : h) {
            count[rank(c)]++;
        }
        int pairs = 0, run = 0, best = 0, dragon = 0;
        for (int r = 0; r < 13; r++) {
            pairs += count[r] / 2;
            run = count[r] >= 2 && r < 12 ? run + 1 : 0;
            best = Math.max(best, run);
            dragon += r < 12 && count[r] > 0 ? 1 : 0;
        }
        return count[12] == 4 || first && count[0] == 4 || dragon == 12 || pairs >= 6 || best >= 5;
    }

    // ---------------------------------------------------------------- records

    /** -75 "Thành tích của tôi". */
    private void achievements(Session s, Account acc) {
        int[] r = stats.get(acc.id);
        r = r == null ? new int[3] : r;
        msg(s, "Thành tích Tiến lên của " + acc.login + ": thắng " + r[0] + " ván, thua " + r[1] + " ván, " + r[2] + " điểm");
    }

    /** -52 with 100 + game: the masters by points. */
    Msg masters(int type) {
        List<Integer> ids = new ArrayList<Integer>(stats.keySet());
        Collections.sort(ids, (a, b) -> stats.get(b)[2] - stats.get(a)[2]);
        ids = ids.subList(0, Math.min(10, ids.size()));
        Msg m = new Msg(-52).s(type).s(ids.size());
        for (int i = 0; i < ids.size(); i++) {
            Account a = world.account(ids.get(i));
            m.i(a.id).u(a.login).i(a.level()).i(a.gold).i(a.dina).z(a.npc || a.session != null).i(a.avatar).i(a.exp)
                .u(a.status).b(i + 1).i(stats.get(a.id)[2]);
        }
        return m;
    }
}

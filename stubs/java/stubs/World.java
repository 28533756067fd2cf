// Stand-in world: the catalogues, settings and accounts of stubs/world.txt, held in memory while the stand-ins run.
package stubs;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class World {

    // catalogue types 0..10 (6 unused): line name, wire format per column (S short, U string, I int, B byte, Z boolean), gold column
    static final String[] TYPES = {"flower", "pot", "bird", "toy", "worm", "fert", null, "avatar", "special", "egg", "gift"};
    static final String[] FORMATS = {"SUSIISSISISZSSUU", "SUIIBSSISSSSSZSU", "BUIISSBSBZBU", "BUIISZUU", "BUIISZU",
        "BUBIISZU", null, "SUIIZSU", "BUIIU", "SUIIIIIUZUUS", "SUIU"};
    static final int[] GOLD_COL = {3, 2, 2, 2, 2, 3, -1, 2, 2, 2, -1};

    final Map<String, List<String[]>> rows = new HashMap<String, List<String[]>>();
    final Map<String, String> settings = new HashMap<String, String>();
    final Map<Integer, Account> accounts = new LinkedHashMap<Integer, Account>();
    final List<String> winners = new LinkedList<String>();
    private long shift;

    /** Loads world.txt from the classpath (/world.txt) or from stubs/world.txt under the working directory. */
    public static World load() throws IOException {
        InputStream in = World.class.getResourceAsStream("/world.txt");
        if (in == null) {
            in = new FileInputStream(new File("stubs", "world.txt"));
        }
        try {
            return new World(in);
        } finally {
            in.close();
        }
    }

    World(InputStream in) throws IOException {
        BufferedReader r = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        for (String line; (line = r.readLine()) != null; ) {
            line = line.trim();
            if (line.length() == 0 || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split("\\|", -1);
            if (f[0].equals("set")) {
                settings.put(f[1], f[2]);
            } else if (f[0].equals("winner")) {
                winners.add(f[1]);
            } else {
                rows(f[0]).add(f);
            }
        }
        long now = now();
        for (String[] f : rows("player")) {
            Account a = new Account();
            a.id = n(f[1]);
            a.login = f[2];
            a.password = f[3];
            a.name = f[4];
            a.status = f[5];
            a.mobile = f[6];
            a.gender = n(f[7]);
            a.exp = n(f[8]);
            a.gold = n(f[9]);
            a.dina = n(f[10]);
            a.avatar = n(f[11]);
            a.npc = f[14].equals("1");
            a.resize(n(f[12]));
            a.resizeSky(n(f[13]));
            accounts.put(a.id, a);
        }
        for (String[] f : rows("garden")) {
            Pot p = account(n(f[1])).pots[n(f[2])];
            p.potId = n(f[3]);
            p.flowerId = n(f[4]);
            p.plantedAt = now - n(f[5]) * 60000L;
        }
        for (String[] f : rows("deco")) {
            account(n(f[1])).deco[n(f[2])] = n(f[3]);
        }
        for (String[] f : rows("pet")) {
            account(n(f[1])).pets.add(new Pet(n(f[2]), f[3].equals("1") ? 0 : now));
        }
        for (String[] f : rows("item")) {
            account(n(f[1])).add(n(f[2]), n(f[3]), n(f[4]));
        }
        for (String[] f : rows("hatch")) {
            Creature c = account(n(f[1])).hatch[n(f[2])];
            c.eggId = n(f[3]);
            c.growth = n(f[4]);
        }
        for (String[] f : rows("guard")) {
            account(n(f[1])).guard[n(f[2])] = tree(f, 3);
        }
        for (String[] f : rows("store")) {
            account(n(f[1])).storage.add(tree(f, 2));
        }
        for (String[] f : rows("friend")) {
            account(n(f[1])).friends.add(n(f[2]));
            account(n(f[2])).friends.add(n(f[1]));
        }
        for (String[] f : rows("enemy")) {
            account(n(f[1])).enemies.add(n(f[2]));
            account(n(f[2])).enemies.add(n(f[1]));
        }
        for (String[] f : rows("request")) {
            account(n(f[2])).requests.add(n(f[1]));
        }
        for (String[] f : rows("diary")) {
            account(n(f[1])).diary.add(f[2]);
        }
    }

    private static Tree tree(String[] f, int i) {
        Tree t = new Tree();
        t.potId = n(f[i]);
        t.flowerId = n(f[i + 1]);
        t.stone = n(f[i + 2]);
        t.level = n(f[i + 3]);
        t.quality = n(f[i + 4]);
        t.durability = n(f[i + 5]);
        return t;
    }

    static int n(String s) {
        return Integer.parseInt(s.trim());
    }

    List<String[]> rows(String type) {
        List<String[]> l = rows.get(type);
        if (l == null) {
            rows.put(type, l = new ArrayList<String[]>());
        }
        return l;
    }

    String set(String key) {
        return settings.get(key);
    }

    int setInt(String key) {
        return n(settings.get(key));
    }

    /** Current time of the world in ms; tests may move it forward with {@link #advance(int)}. */
    public long now() {
        return System.currentTimeMillis() + shift;
    }

    /** Moves the world clock forward (plants grow, pets and creatures get hungry). */
    public synchronized void advance(int minutes) {
        shift += minutes * 60000L;
    }

    public synchronized Account account(int id) {
        return accounts.get(id);
    }

    public synchronized Account account(String login) {
        for (Account a : accounts.values()) {
            if (a.login.equalsIgnoreCase(login)) {
                return a;
            }
        }
        return null;
    }

    /** The catalogue entry of a type (0..10) with that id, or null. */
    String[] item(int type, int id) {
        if (type < 0 || type >= TYPES.length || TYPES[type] == null) {
            return null;
        }
        for (String[] f : rows(TYPES[type])) {
            if (n(f[1]) == id) {
                return f;
            }
        }
        return null;
    }

    static int col(String[] item, int c) {
        return n(item[c + 1]);
    }

    String label(int kind, int id) {
        String[] f = item(kind, id);
        return f == null ? "?" : f[2];
    }

    /** Version of a catalogue: changes whenever its lines in world.txt change. */
    int version(int type) {
        int h = 17;
        for (String[] f : rows(TYPES[type])) {
            for (String s : f) {
                h = h * 31 + s.hashCode();
            }
        }
        return h & 0x7fffffff;
    }

    static int level(int exp) {
        int level = 1;
        while (exp >= level * 100) {
            exp -= level * 100;
            level++;
        }
        return level;
    }

    /** Stone (67 Lam thạch, 68 Hồng thạch) that stops the creature hatched from an egg. */
    int stoneOf(int eggId) {
        String[] e = item(9, eggId);
        return e == null || col(e, 11) != 0 ? 67 : 68;
    }

    // plant life: grows for growMinutes, blooms (coins, worm) for as long again, is ripe until 4x, then withers
    int stage(Pot p, long now) {
        long grow = col(item(0, p.flowerId), 5) * 60000L;
        long age = now - p.plantedAt + p.bonus;
        return age < grow ? 0 : age < 2 * grow ? 1 : age < 4 * grow ? 2 : 3;
    }

    /** Minutes until a growing flower blooms (0 once it has). */
    int minutesLeft(Pot p, long now) {
        long left = col(item(0, p.flowerId), 5) * 60000L - (now - p.plantedAt + p.bonus);
        return (int) Math.max(0, (left + 59999) / 60000);
    }

    int coinsLeft(Pot p, long now) {
        return stage(p, now) == 1 ? Math.max(0, col(item(0, p.flowerId), 7) - p.coinsTaken) : 0;
    }

    int worm(Pot p, long now) {
        return stage(p, now) == 1 && !p.wormCaught ? col(item(0, p.flowerId), 6) : -1;
    }

    boolean dry(Pot p, long now) {
        return now - p.wateredAt >= setInt("waterMinutes") * 60000L;
    }

    boolean hungry(Creature c, long now) {
        return c.growth < 5 && now - c.fedAt >= col(item(9, c.eggId), 5) * 60000L / 5;
    }

    boolean hungry(Pet p, long now) {
        return now - p.fedAt >= setInt("petMinutes") * 60000L;
    }

    /** A generated PNG: a grid of coloured cells, used as the item sprite sheet and as gift pictures. */
    static byte[] png(int w, int h, int cell, int seed) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            DeflaterOutputStream z = new DeflaterOutputStream(raw);
            for (int y = 0; y < h; y++) {
                z.write(0);
                for (int x = 0; x < w; x++) {
                    int c = seed + y / cell * (w / cell) + x / cell;
                    boolean edge = x % cell < 2 || y % cell < 2 || x % cell >= cell - 2 || y % cell >= cell - 2;
                    int d = edge ? 2 : 1;
                    z.write((60 + c * 53 % 190) / d);
                    z.write((60 + c * 97 % 190) / d);
                    z.write((60 + c * 151 % 190) / d);
                }
            }
            z.close();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(out);
            d.write(new byte[] {(byte) 137, 80, 78, 71, 13, 10, 26, 10});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream hd = new DataOutputStream(ihdr);
            hd.writeInt(w);
            hd.writeInt(h);
            hd.write(new byte[] {8, 2, 0, 0, 0});
            chunk(d, "IHDR", ihdr.toByteArray());
            chunk(d, "IDAT", raw.toByteArray());
            chunk(d, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes("ISO-8859-1"));
        crc.update(data);
        d.writeInt(data.length);
        d.writeBytes(type);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }

    /** A player: the test accounts, the world players (npc, always online, answered by the stand-in) and registered ones. */
    public static final class Account {
        public int id;
        public String login, password, name, status, mobile;
        public int gender, exp, gold, dina, avatar, rows, skyRows;
        public boolean npc;
        public Pot[] pots = new Pot[0];
        public int[] deco = new int[0];
        public final List<Pet> pets = new ArrayList<Pet>();
        public final Map<String, Integer> items = new LinkedHashMap<String, Integer>();
        public Creature[] hatch = new Creature[0];
        public final Tree[] guard = new Tree[12];
        public final List<Tree> storage = new ArrayList<Tree>();
        public final List<Tree> destroyed = new ArrayList<Tree>();
        public final List<Integer> friends = new ArrayList<Integer>(), enemies = new ArrayList<Integer>();
        public final Set<Integer> requests = new HashSet<Integer>();
        public final LinkedList<String> diary = new LinkedList<String>();
        public final Set<String> usedCodes = new HashSet<String>();
        public int quest = 1, daily = 1, dailyDay = -1, giftDay = -1, checkInDay = -1;
        public boolean dailyAccepted;
        public final Map<String, Integer> questCount = new HashMap<String, Integer>(), dailyCount = new HashMap<String, Integer>();
        final List<byte[]> queued = new ArrayList<byte[]>();
        GameServer.Session session;

        public int level() {
            return World.level(exp);
        }

        public int count(int kind, int id) {
            Integer c = items.get(kind + ":" + id);
            return c == null ? 0 : c;
        }

        public void add(int kind, int id, int n) {
            int c = count(kind, id) + n;
            if (c > 0) {
                items.put(kind + ":" + id, c);
            } else {
                items.remove(kind + ":" + id);
            }
        }

        void resize(int rows) {
            Pot[] p = new Pot[rows * 6];
            int[] d = new int[rows * 6 - 6];
            for (int i = 0; i < p.length; i++) {
                p[i] = i < pots.length ? pots[i] : new Pot();
            }
            for (int i = 0; i < d.length; i++) {
                d[i] = i < deco.length ? deco[i] : -1;
            }
            this.rows = rows;
            pots = p;
            deco = d;
        }

        void resizeSky(int rows) {
            Creature[] c = new Creature[rows * 5];
            for (int i = 0; i < c.length; i++) {
                c[i] = i < hatch.length ? hatch[i] : new Creature();
            }
            skyRows = rows;
            hatch = c;
        }

        void note(String text) {
            diary.addFirst(text);
            while (diary.size() > 20) {
                diary.removeLast();
            }
        }
    }

    /** A pot slot of the flower garden; potId -1 is an empty slot, flowerId -1 an empty pot. */
    public static final class Pot {
        public int potId = -1, flowerId = -1, coinsTaken;
        public long plantedAt, wateredAt, bonus;
        public boolean wormCaught;

        void plant(int flower, long now) {
            flowerId = flower;
            plantedAt = now;
            wateredAt = now;
            bonus = 0;
            coinsTaken = 0;
            wormCaught = false;
        }
    }

    public static final class Pet {
        public final int id;
        public long fedAt;

        Pet(int id, long fedAt) {
            this.id = id;
            this.fedAt = fedAt;
        }
    }

    /** A hatchery slot: eggId -1 is empty; growth 0..5 (5 = grown, can raid). */
    public static final class Creature {
        public int eggId = -1, growth;
        public long fedAt;
    }

    /** An enhanced tree of the guard garden (or its storage): pot, flower, stone 67/68, level 1..5. */
    public static final class Tree {
        public int potId, flowerId, stone, level, quality, durability, slot = -1;
    }
}

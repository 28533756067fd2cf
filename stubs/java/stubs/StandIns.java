// Starts the two stand-in servers on loopback (tests: in-process, free ports; README: main with fixed ports).
package stubs;

import java.io.IOException;

public final class StandIns {

    private final World world;
    private final GameServer game;
    private final ServerListServer list;

    private StandIns(World world, GameServer game, ServerListServer list) {
        this.world = world;
        this.game = game;
        this.list = list;
    }

    /** Starts both servers on 127.0.0.1 with a fresh world from world.txt; a port of 0 means any free port. */
    public static StandIns start(int listPort, int gamePort) throws IOException {
        World world = World.load();
        GameServer game = new GameServer(world, gamePort);
        try {
            return new StandIns(world, game, new ServerListServer(listPort, world.set("server"), game.port()));
        } catch (IOException e) {
            game.stop();
            throw e;
        }
    }

    public int listPort() {
        return list.port();
    }

    public int gamePort() {
        return game.port();
    }

    /** The in-memory state (accounts, gardens, inventories); lock on it while reading it during a session. */
    public World world() {
        return world;
    }

    /** Whether the server list names the game server; false: it answers an empty list. */
    public void listGameServer(boolean listed) {
        list.listed = listed;
    }

    /** Closes both servers and every client connection (a connected client sees the connection lost). */
    public void stop() {
        list.stop();
        game.stop();
    }

    /** java -cp target/test-classes stubs.StandIns [listPort [gamePort]]   (defaults 9001 and 20121) */
    public static void main(String[] args) throws IOException {
        StandIns s = start(args.length > 0 ? Integer.parseInt(args[0]) : 9001, args.length > 1 ? Integer.parseInt(args[1]) : 20121);
        System.out.println("Sky Garden stand-ins: server list on 127.0.0.1:" + s.listPort() + ", game server on 127.0.0.1:"
            + s.gamePort() + " (Ctrl-C stops them)");
        Object forever = new Object();
        synchronized (forever) {
            while (true) {
                try {
                    forever.wait();
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }
}

/*
 * Base screen for a game table. It holds the seats, the owner, the bet and the round flags, and
 * swaps the soft-key commands as those change. enterRoom fills the seats and makes this table the
 * target for table messages. As server events arrive, setOwner, setReady, startGame and
 * cancelReady keep the ready glow, the owner's flashing mark and the center button in step. roomId
 * and tableId are static, so the action classes read the current table from them and only one
 * table is addressed at a time. Painting draws the tiled background, each seat's bubble, then the
 * table, top bar, name and bet.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameScreen;
import main.SkyGardenMidlet;

public abstract class GameTableScreen extends BaseScreen implements MessageListener {

    /**
     * Seat array sized to maxPlayers. A null slot, or a player whose id is -1, is treated as an
     * empty seat.
     */
    public Player[] players;
    /**
     * Seat positions, index-aligned with players. paint and showPlayerMessage read x, y and
     * velocity by seat index, so every occupied seat needs a non-null entry here before painting.
     */
    public Point[] seatLayouts;
    public int maxPlayers = 2;
    public int tickCount;
    public int turnTimeLeft;
    public int turnPlayerId;
    public static int roomId;
    public static int tableId;
    public int ownerId;
    public int betAmount;
    /**
     * Seat index of the local player, set in enterRoom. It keeps its old value if that player
     * isn't in the list.
     */
    public int selfIndex;
    /**
     * Top-left of the table image, which is also the tap area that opens chat. The constructor
     * resets tableY to just below the top margin.
     */
    protected int tableX = 10;
    protected int tableY = 50;
    /**
     * inGame means a round is running and freezes setOwner's button swap. starting is checked by
     * the exit action to warn about a loss. ready is the local state: ReadyToggleAction flips it
     * and setReady confirms it.
     */
    public boolean inGame = false;
    public boolean starting = false;
    public boolean ready = false;
    private Label startButton;
    private Label readyButton;
    private Label ownerMenuButton;
    private Label playerMenuButton;
    protected Label viewInfoButton;
    protected Label leaveButton;
    protected Label friendButton;
    protected Label setCountButton;
    public static Label rankingButton;
    /**
     * These menu entries don't depend on a table, so one static instance serves all tables.
     */
    public static Label achievementButton = new Label("Thành tích của tôi", new AchievementAction());
    public static Label inviteButton = new Label("Mời bạn chơi", new InviteListAction());
    public String tableName = "";
    public boolean chatPending = false;

    static {
        rankingButton = new Label("Danh sách cao thủ", new RankingAction());
    }

    /**
     * Builds the per-table buttons, each bound to this table. It then sizes the seat and layout
     * arrays to the given count, overriding the initial value of 2.
     */
    public GameTableScreen(int maxPlayers) {
        this.tableY = GameScreen.topMargin + 1;
        this.setCountButton = new Label("Đặt số người chơi", new SetPlayerCountAction(this));
        this.viewInfoButton = new Label("Xem thông tin", new ViewPlayerMenuAction(this));
        this.startButton = new Label("Bắt đầu", new StartGameAction(this));
        this.readyButton = new Label("Sẵn sàng", new ReadyToggleAction(this));
        this.friendButton = new Label("Kết bạn", new TableMateFriendMenuAction(this));
        this.leaveButton = new Label("Rời sàn", new ExitGameAction(this));
        this.ownerMenuButton = new Label("Menu", new TableMenuAction(this));
        this.playerMenuButton = new Label("Menu", new RoomSettingsMenuAction(this));
        this.maxPlayers = maxPlayers;
        this.players = new Player[this.maxPlayers];
        this.seatLayouts = new Point[this.maxPlayers];
        this.chatPending = false;
        this.inGame = false;
    }

    /**
     * Linear scan over all seats that returns the first match or null. Emptied seats keep id -1,
     * so passing -1 can return one of them.
     */
    public final Player getPlayerById(int id) {
        int count = this.players.length;

        for (int index = 0; index < count; ++index) {
            if (this.players[index] != null && this.players[index].id == id) {
                return this.players[index];
            }
        }

        return null;
    }

    /**
     * Same scan as getPlayerById, but returns the seat index, or -1 when the player isn't seated.
     */
    public final int indexOfPlayer(int id) {
        int count = this.players.length;

        for (int index = 0; index < count; ++index) {
            if (this.players[index] != null && this.players[index].id == id) {
                return index;
            }
        }

        return -1;
    }

    public void update() {
        // Every non-null seat, emptied ones included, gets flushPending each update.
        for (int index = 0; index < this.players.length; ++index) {
            Player player = this.players[index];
            if (player != null) {
                player.flushPending();
            }
        }

    }

    public final void handleKeyReleased(int keyCode) {
        ChatPanel chatPanel = ChatPanel.getInstance();
        // Every released key goes to the chat input first; the screen's own key handling still
        // runs afterwards.
        chatPanel.input.handleKey(keyCode);
        // typing on the table opens the chat panel
        if (!chatPanel.input.getText().equals("")) {
            // Making this table the panel's listener routes the panel's text back to this screen.
            chatPanel.listener = this;
            chatPanel.open = true;
        }

        super.handleKeyReleased(keyCode);
    }

    public void handleInput() {
        // A pointer release inside the table image's rectangle opens chat, unless the panel is
        // already open.
        if (GameScreen.pointerReleased && GameScreen.isPointerInRect(this.tableX, this.tableY, GameAssets.instance.tableImage.getWidth(), GameAssets.instance.tableImage.getHeight()) && !ChatPanel.getInstance().open) {
            ChatPanel chatPanel = ChatPanel.getInstance();
            chatPanel.listener = this;
            chatPanel.open = true;
        }

        super.handleInput();
    }

    public void paint(Graphics graphics) {
        // Translation and clip are reset to the full screen, since earlier drawing may have
        // changed them.
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        graphics.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
        int tileWidth = GameAssets.instance.dialogImage.getWidth();
        int tileHeight = GameAssets.instance.dialogImage.getHeight();
        // offset starts at half a tile and alternates between that and zero per column. For
        // example, a tile height of 20 gives column offsets 10, 0, 10, and so on.
        int offset = tileHeight / 2;

        // tile the background, shifting every other column by half a tile
        for (int x = 0; x < GameScreen.screenWidth; x += tileWidth) {
            // Rows run one extra tile past the screen height, so the shifted columns still reach
            // the bottom edge.
            for (int y = 0; y < GameScreen.screenHeight + tileHeight; y += tileHeight) {
                graphics.drawImage(GameAssets.instance.dialogImage, x, y - offset, 0);
            }

            offset = tileHeight / 2 - offset;
        }

        int count = this.players.length;

        for (int index = 0; index < count; ++index) {
            Player player = this.players[index];
            // Seats with id -1 were emptied by removePlayer and are skipped.
            if (player != null && player.id != -1) {
                player.drawBubble(graphics, this.seatLayouts[index].x, this.seatLayouts[index].y, this.seatLayouts[index].velocity);
            }
        }

        // Translation and clip are reset again, because bubble drawing may have changed them.
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        graphics.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
        graphics.drawImage(GameAssets.instance.tableImage, this.tableX, this.tableY, 0);
        ChoiceBubble.drawTopBar(graphics);
        TextUtil.drawText(graphics, this.tableName, 10, 5, 10241037, Graphics.TOP | Graphics.LEFT);
        TextUtil.drawText(graphics, new StringBuffer().append(this.betAmount).toString(), GameScreen.screenWidth - 10, 5, 16776960, Graphics.RIGHT);
        super.paint(graphics);
    }

    /**
     * An out-of-range seat is ignored, but the player's flags are still cleared and onRoomUpdated
     * still fires.
     */
    public final void placePlayer(Player player, int seat) {
        if (seat >= 0 && seat < this.maxPlayers) {
            this.players[seat] = player;
        }

        player.glowing = false;
        player.flashing = false;
        this.onRoomUpdated();
    }

    /**
     * Shows the screen, routes table messages here and clears all round state. List entry i goes
     * into seat i, so the list must not be longer than maxPlayers.
     */
    public final void enterRoom(byte newRoomId, byte newTableId, Vector playerList, int newOwnerId, int bet, String roomName, String tableTitle) {
        super.show();
        TableMessageHandler.current = this;
        this.inGame = false;
        this.ready = false;
        this.starting = false;
        this.readyButton.text = "Sẵn sàng";
        int count = playerList.size();

        for (int index = 0; index < count; ++index) {
            this.players[index] = (Player) playerList.elementAt(index);
            // The owner is marked here, and setOwner below redoes the owner marks as well.
            if (this.players[index].id == newOwnerId) {
                this.players[index].flashing = true;
            }

            if (this.players[index].id == SkyGardenMidlet.session.id) {
                this.selfIndex = index;
            }
        }

        // The byte ids are widened into the static ints that every table action reads.
        roomId = newRoomId;
        tableId = newTableId;
        this.betAmount = bet;
        this.tableName = new StringBuffer(String.valueOf(roomName)).append("-").append(tableTitle).toString();
        this.setOwner(newOwnerId);
        System.gc();
        this.onRoomUpdated();
    }

    /**
     * Hook for subclasses, run after a seat change or room entry; empty here.
     */
    public void onRoomUpdated() {
    }

    /**
     * Clears every seat's ready glow, the owner's included, along with the local ready flag and
     * the button label.
     */
    private void resetReady() {
        for (int index = 0; index < this.maxPlayers; ++index) {
            if (this.players[index] != null) {
                this.players[index].glowing = false;
            }
        }

        this.readyButton.text = "Sẵn sàng";
        this.ready = false;
    }

    /**
     * The local player is never cleared. Others keep their slot object but get id -1, which the
     * count, paint and menu loops all treat as an empty seat.
     */
    public final void removePlayer(int id) {
        Player player = this.findPlayer(id);
        if (player != null && player.id != SkyGardenMidlet.session.id) {
            player.id = -1;
            player.label = "";
            player.experience = 0;
            player.glowing = false;
            player.flashing = false;
        }

    }

    /**
     * A bet change voids every ready mark, so players must ready again at the new stake.
     */
    public final void setBetAndReset(int bet) {
        this.betAmount = bet;
        this.resetReady();
    }

    private Player findPlayer(int id) {
        for (int index = 0; index < this.maxPlayers; ++index) {
            if (this.players[index] != null && this.players[index].id == id) {
                return this.players[index];
            }
        }

        return null;
    }

    /**
     * inGame is cleared before setOwner is called again, so the owner marks and buttons are
     * reapplied. The other order would stop setOwner at its inGame check.
     */
    public final void cancelReady() {
        this.starting = false;
        this.ready = false;
        this.inGame = false;
        SkyGardenMidlet.session.glowing = false;
        this.setOwner(this.ownerId);
        this.readyButton.text = "Sẵn sàng";
    }

    /**
     * Marks the round as running and puts the TableMenuAction menu on the left key. Because inGame
     * is now true, later setOwner calls only record the id.
     */
    public final void startGame() {
        this.starting = true;
        this.inGame = true;
        leftCommand = this.ownerMenuButton;
        this.resetReady();
    }

    public final void setOwner(int playerId) {
        this.ownerId = playerId;

        // During a round only the id is stored; marks and buttons wait until cancelReady calls
        // this again.
        if (this.inGame) {
            return;
        }

        for (int index = 0; index < this.players.length; ++index) {
            if (this.players[index] != null) {
                this.players[index].flashing = false;
            }
        }

        // The owner gets glowing, the same flag StartGameAction reads as ready, and also flashing.
        Player player = this.findPlayer(playerId);
        if (player != null) {
            player.glowing = true;
            player.flashing = true;
        }

        // The local owner gets the RoomSettingsMenuAction menu and Start. Everyone else gets the
        // TableMenuAction menu and the Ready button.
        if (this.ownerId == SkyGardenMidlet.session.id) {
            leftCommand = this.playerMenuButton;
            centerCommand = this.startButton;
        } else {
            leftCommand = this.ownerMenuButton;
            centerCommand = this.readyButton;
        }

    }

    /**
     * Applies a ready change for one player by setting that seat's glow. For the local player it
     * also syncs ready, closes the open dialog and flips the button label.
     */
    public final void setReady(int playerId, boolean isReady) {
        Player player = this.findPlayer(playerId);
        if (player != null) {
            player.glowing = isReady;
            if (player.id == SkyGardenMidlet.session.id) {
                this.ready = isReady;
                GameScreen.closeDialog();
                if (this.ready) {
                    this.readyButton.text = "Ko sẵn sàng";
                } else {
                    this.readyButton.text = "Sẵn sàng";
                }
            }
        }

    }

    public final void showPlayerMessage(int playerId, int amount, String text) {
        int index = this.indexOfPlayer(playerId);
        // The text and amount float over the seat, 10 pixels apart. The amount is added to the
        // seat's first money slot, and to the session's copy when it is the local player.
        if (index != -1) {
            (new FloatText()).show(text, this.seatLayouts[index].x, this.seatLayouts[index].y, 16776960, 0);
            (new FloatText()).show(new StringBuffer().append(amount).toString(), this.seatLayouts[index].x, this.seatLayouts[index].y + 10, 16776960, 0);
            if (playerId == SkyGardenMidlet.session.id) {
                SkyGardenMidlet.session.money[0] += amount;
            }

            this.players[index].money[0] += amount;
        }

    }

    public final void showMessage(String text) {
        // Whitespace-only text is dropped. Other text is sent to the table and shown at once over
        // the local player's seat.
        if (text.trim().equals("")) {
            return;
        }

        PacketSender.getInstance().sendTableChat(roomId, tableId, text);
        this.setPlayerText(SkyGardenMidlet.session.id, text);
    }

    public void setPlayerText(int playerId, String text) {
        Player player = this.getPlayerById(playerId);
        if (player != null && player.id != -1) {
            player.setSpeech(text);
        }

    }

    /**
     * Counts seats that are non-null and not emptied (id -1).
     */
    public final int countPlayers() {
        int count = 0;

        for (int index = 0; index < this.players.length; ++index) {
            if (this.players[index] != null && this.players[index].id != -1) {
                ++count;
            }
        }

        return count;
    }

    /**
     * Adds to the local player's seat entry in the given money slot. slot must be a valid index
     * into money.
     */
    public final void addScore(int amount, int slot) {
        InfoBox player = this.getPlayerById(SkyGardenMidlet.session.id);
        if (player != null) {
            player.money[slot] += amount;
        }

    }

    /**
     * Shows a loading message, asks to leave, then requests the room's table list. Both requests
     * use the static ids.
     */
    static void leaveTable(GameTableScreen table) {
        GameScreen.showLoading("Thế Giới Game Di Động \n www.gamehub.example ");
        PacketSender.getInstance().requestLeaveTable(roomId, tableId);
        PacketSender.getInstance().requestTableList(roomId);
    }
}

/*
 * Runs a 16-tile ring laid out as the border of a 5 by 5 board, all in static state. start copies
 * the items into tiles, looks up their icons and places them clockwise; tick walks the cursor
 * around the ring at a speed set by stage, and draw paints the ring, the highlight and the wrapped
 * text. When stage 9 stops the cursor on targetIndex, a dialog shows message and MiniGameExit runs
 * resetSpin.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameScreen;

public final class MiniGame extends OwnedItem
{
	private int tileX;
    private int tileY;
    /**
     * The board is 5 cells of 32 px, so 160 px square with a 3-cell gap inside the ring.
     */
    private static int cellSize;
    private static int boardSize;
    /**
     * Serves as the index into sequence while moving and as a count up to 30 once the cursor has
     * stopped.
     */
    private static int sequenceIndex;
    /**
     * Index of the highlighted tile, 0 to 15, wrapping after 15.
     */
    private static int cursor;
    /**
     * 0 means idle; otherwise the cursor advances once every stage ticks, so higher values move it
     * slower, up to 9.
     */
    public static int stage;
    public static int targetIndex;
    private static int tickCounter;
    public static MiniGame[] tiles;
    private static Vector icons;
    private static String[] lines;
    public static String message;
    private static int originX;
    private static int originY;
    /**
     * Cursor positions at which stage steps up in turn: the first match sets stage to 1, later
     * ones add 1.
     */
    public static int[] sequence;
    private static boolean finished;

	static {
        MiniGame.cellSize = 32;
        MiniGame.boardSize = MiniGame.cellSize * 5;
        MiniGame.message = "";
        MiniGame.sequence = new int[] { 16, 15, 13, 10 };
    }
	
	public MiniGame() {
    }
	
	/**
	 * items must hold at least 16 entries; kinds 0, 1, 3, 4 and 5 get an icon from ItemStore, any
	 * other kind stores null so icons stays aligned with tiles.
	 */
	public static void start(final OwnedItem[] items, final String text) {
        MiniGame.message = "";
        MiniGame.icons = new Vector<Drawable>();
        MiniGame.tiles = new MiniGame[16];
        for (byte b = 0; b < 16; ++b) {
            MiniGame.tiles[b] = new MiniGame();
            MiniGame.tiles[b].kind = items[b].kind;
            MiniGame.tiles[b].id = items[b].id;
            MiniGame.tiles[b].count = items[b].count;
            switch (MiniGame.tiles[b].kind) {
                case 0: {
                    MiniGame.icons.addElement(ItemStore.getInstance().getFlower(MiniGame.tiles[b].id));
                    break;
                }
                case 1: {
                    MiniGame.icons.addElement(ItemStore.getInstance().getPot(MiniGame.tiles[b].id));
                    break;
                }
                case 3: {
                    MiniGame.icons.addElement(ItemStore.getInstance().getToy(MiniGame.tiles[b].id));
                    break;
                }
                case 4: {
                    MiniGame.icons.addElement(ItemStore.getInstance().getWorm(MiniGame.tiles[b].id));
                    break;
                }
                case 5: {
                    MiniGame.icons.addElement(ItemStore.getInstance().getFertilizer(MiniGame.tiles[b].id));
                    break;
                }
                default: {
                    MiniGame.icons.addElement(null);
                    break;
                }
            }
        }
        MiniGame.originX = GameScreen.centerX - MiniGame.boardSize / 2;
        MiniGame.originY = GameScreen.centerY - MiniGame.boardSize / 2;
        // Places tiles clockwise from the top-left: 0 to 4 along the top, 4 to 8 down the right, 8
        // to 12 leftward along the bottom, and 12 to 15 then 0 up the left, with index 16 wrapping
        // to 0 so the corners share positions.
        for (byte b = 0; b < 5; ++b) {
            MiniGame.tiles[b].tileX = MiniGame.tiles[12 - b].tileX = MiniGame.originX + b * MiniGame.cellSize;
            MiniGame.tiles[b + 4].tileX = MiniGame.originX + 4 * MiniGame.cellSize;
            MiniGame.tiles[b + 12 == 16 ? 0 : (b + 12)].tileX = MiniGame.originX;
            MiniGame.tiles[b].tileY = MiniGame.originY;
            MiniGame.tiles[b + 8].tileY = MiniGame.originY + 4 * MiniGame.cellSize;
            MiniGame.tiles[(b + 4 == 16) ? 0 : (b + 4)].tileY = MiniGame.tiles[(16 - b == 16) ? 0 : (16 - b)].tileY = MiniGame.originY + b * MiniGame.cellSize;
        }
        MiniGame.cursor = 0;
        MiniGame.stage = 0;
        MiniGame.targetIndex = -1;
        // Text wraps to the inner gap: 160 - 64 - 20 = 76 px.
        MiniGame.lines = TextUtil.wrap(text, MiniGame.boardSize - (MiniGame.cellSize << 1) - 20);
        MiniGame.sequenceIndex = 0;
        MiniGame.tickCounter = 0;
    }    
 
    /**
     * Leaves cursor where it stopped and restores the screen's close, spin and menu commands.
     */
    public static void resetSpin() {
        MiniGame.stage = 0;
        MiniGame.targetIndex = -1;
        MiniGame.sequenceIndex = 0;
        MiniGame.tickCounter = 0;
        MiniGame.finished = false;
        LuckyWheelScreen.getInstance().rightCommand = LuckyWheelScreen.getInstance().closeCmd;
        LuckyWheelScreen.getInstance().centerCommand = LuckyWheelScreen.getInstance().spinCmd;
        LuckyWheelScreen.getInstance().leftCommand = LuckyWheelScreen.getInstance().menuCmd;
    }
    
    public static void tick() {
        if (MiniGame.tiles == null || MiniGame.stage == 0) {
            return;
        }
        // At stage 9 on the target tile the cursor stays put; sequenceIndex, when above zero, then
        // climbs one per tick to 30 before the result dialog opens.
        if (MiniGame.stage == 9 && MiniGame.cursor == MiniGame.targetIndex) {
            if (MiniGame.sequenceIndex > 0) {
                ++MiniGame.sequenceIndex;
            }
            if (MiniGame.sequenceIndex == 30) {
                MiniGame.sequenceIndex = 0;
                GameScreen.showInfo(MiniGame.message, new MiniGameExit());
            }
            return;
        }
        if (MiniGame.sequenceIndex < MiniGame.sequence.length) {
            if (MiniGame.cursor == MiniGame.sequence[MiniGame.sequenceIndex]) {
                if (MiniGame.sequenceIndex == 0) {
                    MiniGame.stage = 1;
                }
                else {
                    ++MiniGame.stage;
                }
                ++MiniGame.sequenceIndex;
            }
        }
        else if (!MiniGame.finished) {
            MiniGame.finished = true;
        }
        // With stage 3, tickCounter runs 1, 2, 3 and the cursor advances when it reaches 3, then
        // restarts at 1. After the sequence is used up, each advance also raises stage, slowing
        // the ring until it reaches 9.
        if (MiniGame.tickCounter % MiniGame.stage == 0) {
            ++MiniGame.cursor;
            if (MiniGame.finished && MiniGame.stage < 9) {
                ++MiniGame.stage;
            }
            MiniGame.tickCounter = 0;
        }
        ++MiniGame.tickCounter;
        if (MiniGame.cursor == 16) {
            MiniGame.cursor = 0;
        }
    }

    
    public static void draw(final Graphics graphics) {
        if (MiniGame.tiles == null) {
            return;
        }
        graphics.setColor(13340478);
        graphics.fillRect(GameScreen.centerX - MiniGame.boardSize / 2, GameScreen.centerY - MiniGame.boardSize / 2, MiniGame.boardSize, MiniGame.boardSize);
        for (byte b = 0; b < MiniGame.tiles.length; ++b)
        {
            graphics.setColor(15708510);
            graphics.fillRect(MiniGame.tiles[b].tileX, MiniGame.tiles[b].tileY, MiniGame.cellSize, MiniGame.cellSize);
            if (b == MiniGame.cursor) {
            	graphics.setColor(16055035);
                // From sequenceIndex 6 on, the highlight shows only on even frames, so it blinks.
                if (MiniGame.sequenceIndex < 6 || (MiniGame.sequenceIndex >= 6 && GameScreen.frameCounter % 2 == 0)) {
                    graphics.fillRect(MiniGame.tiles[b].tileX, MiniGame.tiles[b].tileY, MiniGame.cellSize, MiniGame.cellSize);
                }
            }
            graphics.setColor(11361554);
            graphics.drawRect(MiniGame.tiles[b].tileX, MiniGame.tiles[b].tileY, MiniGame.cellSize, MiniGame.cellSize);
            graphics.setColor(16640197);
            graphics.drawRect(MiniGame.tiles[b].tileX + 1, MiniGame.tiles[b].tileY + 1, MiniGame.cellSize - 2, MiniGame.cellSize - 2);
            // Kind -1 marks a tile with X and kind -2 shows count as a number instead of an icon.
            if (MiniGame.tiles[b].kind == -1) {
                TextUtil.drawText(graphics, "X", MiniGame.tiles[b].tileX + MiniGame.cellSize / 2, MiniGame.tiles[b].tileY + MiniGame.cellSize / 2, 11361554, Graphics.HCENTER | Graphics.VCENTER);
            }
            if (MiniGame.tiles[b].kind == -2) {
                TextUtil.drawText(graphics, new StringBuffer(String.valueOf(MiniGame.tiles[b].count)).toString(), MiniGame.tiles[b].tileX + MiniGame.cellSize / 2, MiniGame.tiles[b].tileY + MiniGame.cellSize / 2, Graphics.HCENTER | Graphics.VCENTER);
            }
            if (MiniGame.tiles[b].kind >= 0 && MiniGame.tiles[b].kind <= 7 && MiniGame.icons.elementAt(b) != null) {
                ((Drawable) MiniGame.icons.elementAt(b)).drawHighlight(graphics, MiniGame.tiles[b].tileX, MiniGame.tiles[b].tileY);
            }
        }
        // Text lines start one cell below the board's top edge, 15 px apart and centred.
        for (byte b = 0; b < MiniGame.lines.length; ++b) {
            TextUtil.drawText(graphics, MiniGame.lines[b], GameScreen.centerX, MiniGame.originY + MiniGame.cellSize + 10 + b * 15, 16055035, 11361554, Graphics.HCENTER);
        }
    }    
}

/*
 * Shows owned items as a grid of slots laid out in stacked horizontal tiers that scroll
 * vertically, and drives selection, rearranging and shop purchases for them. setItems builds the
 * row and column pixel positions and the content height from the item list. paintContent draws the
 * tiers bottom-up and then the items, while handleInput maps taps and keys 8, 2, 4 and 6 onto the
 * selected slot index. updateScrollTarget then moves scrollStart so the selected row sits near
 * mid-screen within the content bounds. The static activeKind, set in show, decides whether slots
 * are PotItem or CreatureItem and which buy request the purchase actions send.
 */
package unnamed;

import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.SkyGardenMidlet;

public class TieredGardenScreen extends GardenScene {
    /**
     * Runs RefreshTask immediately and then every 1000 ms, so each item is ticked once a second.
     */
    private Timer refreshTimer;
    /**
     * Total scrollable height in pixels; it is set in setItems, grown by two row heights in
     * expandRows and used to bound scrolling.
     */
    private int contentHeight;
    /**
     * Rows currently drawn; during the slide-in animation, items and rowY already hold one more
     * row than this count.
     */
    protected int rowCount = 1;
    /**
     * Rows with an index below this are drawn with the alternate marker and bar images.
     */
    protected int completedRows;
    /**
     * Slots in row-major order with columnCount per row and row 0 at the bottom; id -1 marks a
     * free slot.
     */
    protected OwnedItem[] items;
    /**
     * One selected slot index per page, indexed by currentPage; pointer handling and the overlay
     * in paintItems use entry 0 only.
     */
    protected int[] selectedIndices;
    protected int currentPage;
    /**
     * Baseline y per row in content coordinates; it decreases with the row index because the tiers
     * stack upward.
     */
    protected int[] rowY;
    protected int[] columnX;
    /**
     * Half-height gap of the opening flash, which grows 15 px per frame while visible is set.
     */
    private int flashOffset = 0;
    protected int columnCount = 6;
    /**
     * While true, paintContent animates the pending row's bar growing rightward up to scrollX,
     * which starts at 20 and grows 3 px per frame.
     */
    private boolean scrollingIn = false;
    private int scrollX;
    /**
     * When set, taps and direction keys move the selected item into free slots instead of moving
     * the selection.
     */
    protected boolean moveMode;
    /**
     * Kind of the most recently shown screen, shared by all instances and the buy actions: 0 means
     * pot slots, any other value creature slots, and -1 means no screen has been shown yet.
     */
    public static byte activeKind = -1;
    private byte kind;

    /**
     * Publishes this screen's kind before the base show runs, then scrolls to the current
     * selection.
     */
    public final void show() {
        activeKind = this.kind;
        super.show();
        this.updateScrollTarget();
    }

    /**
     * Replaces the slot list and rebuilds the layout, with completed becoming completedRows;
     * selection and scroll return to the start.
     */
    public final void setItems(OwnedItem[] newItems, int completed) {
        this.scrollX = 20;
        this.scrollingIn = false;
        this.selectedIndices[1] = 0;
        this.selectedIndices[0] = 0;
        this.scrollStart = 0;
        // Rows round up, so 13 items with 6 columns give 3 rows, the last one partly filled.
        this.rowCount = (int)Math.ceil(1.0D * newItems.length / this.columnCount);
        this.completedRows = completed;
        // Old pots drop their particles and flower references before the array is replaced.
        if (this.items != null) {
            int count = this.items.length;

            for(int index = 0; index < count; ++index) {
                if (this.items[index] instanceof PotItem) {
                    PotItem item;
                    (item = (PotItem)this.items[index]).particles.removeAllElements();
                    item.particles = null;
                    item.flower = null;
                }
            }

            this.items = null;
        }

        this.items = newItems;
        this.rowY = null;
        this.rowY = new int[this.rowCount];
        Image base = GameAssets.instance.birdImages[0];
        // Layout starts just above the base image and bottom bar. Each row climbs two row heights,
        // and its item baseline sits 20 px below that top. E.g. screen height 320, base 30, bar 20
        // and row height 30 give rows at y 230 and 170.
        int y = main.GameScreen.screenHeight - base.getHeight() - main.GameScreen.bottomBarHeight;
        this.contentHeight = base.getHeight() + main.GameScreen.bottomBarHeight;
        int rowHeight = GameAssets.instance.birdImages[0].getHeight();

        for(int row = 0; row < this.rowCount; ++row) {
            y -= rowHeight << 1;
            this.contentHeight += rowHeight << 1;
            this.rowY[row] = y + 20;
        }

        // Adds the top cap image's height plus a fixed 100 px margin to the scrollable height.
        this.contentHeight += GameAssets.instance.birdImages[2].getHeight();
        this.contentHeight += 100;
        // Columns share the width to the right of the tier marker image, less a 10 px margin. E.g.
        // width 240 and marker 30 give rowWidth 200, columnWidth 33 and columnX 40, 73, 106 and so
        // on. With an empty list no row runs, so columnX keeps its previous values.
        int rowWidth = main.GameScreen.screenWidth - 10 - GameAssets.instance.birdImages[1].getWidth();
        int columnWidth = rowWidth / this.columnCount;

        for(int row = 0; row < this.rowCount; ++row) {
            for(int column = 0; column < this.columnCount; ++column) {
                this.columnX[column] = main.GameScreen.screenWidth - rowWidth + column * columnWidth;
                int index = row * this.columnCount + column;
                PotItem item;
                // Only pots whose flower count is positive get particles spawned at their slot
                // position.
                if (index < this.items.length && this.items[index] instanceof PotItem && (item = (PotItem)this.items[index]).flower.count > 0) {
                    item.spawnParticles(this.columnX[column], this.rowY[row]);
                }
            }
        }

        // Pet reads this same array object for its platform heights.
        Pet.platformYs = this.rowY;
    }

    /**
     * maxScroll is the amount by which the content exceeds one screen, or 0 when it fits.
     */
    public final void updateScrollLimit() {
        if (this.contentHeight > main.GameScreen.screenHeight) {
            GardenScene.maxScroll = this.contentHeight - main.GameScreen.screenHeight;
            return;
        }

        GardenScene.maxScroll = 0;
    }

    // Adds an empty row of slots and starts the row's slide-in animation
    public void expandRows() {
        // Aims the scroll at the current top row with the same clamp as updateScrollTarget, before
        // the new row is added.
        this.scrollStart = Math.min(Math.max(main.GameScreen.screenHeight - this.rowY[this.rowCount - 1], main.GameScreen.centerY), this.contentHeight - main.GameScreen.centerY) - main.GameScreen.centerY;
        int rowHeight = GameAssets.instance.birdImages[0].getHeight();
        int[] newRowY = new int[this.rowCount + 1];

        for(int row = 0; row < this.rowCount; ++row) {
            newRowY[row] = this.rowY[row];
        }

        // The new row sits two row heights above the previous top row.
        newRowY[this.rowCount] = newRowY[this.rowCount - 1] - (rowHeight << 1);
        this.rowY = null;
        this.rowY = newRowY;
        // Content height grows by the two row heights the new tier occupies, and maxScroll is
        // recomputed as in updateScrollLimit.
        this.contentHeight += rowHeight;
        this.contentHeight += rowHeight;
        if (this.contentHeight > main.GameScreen.screenHeight) {
            GardenScene.maxScroll = this.contentHeight - main.GameScreen.screenHeight;
        } else {
            GardenScene.maxScroll = 0;
        }

        // The slot array is rebuilt with the concrete type for the active kind, so existing
        // entries must already be of that type. Every slot past the old length becomes a free
        // placeholder with id -1. E.g. 3 rows of 6 with 13 items yield 24 slots, 11 of them new.
        if (activeKind == 0) {
            PotItem[] expanded = new PotItem[(this.rowCount + 1) * this.columnCount];
            int filled = this.items.length;
            int index;
            for(index = 0; index < filled; ++index) {
                expanded[index] = (PotItem)this.items[index];
            }

            int total = (this.rowCount + 1) * this.columnCount;
            for(; index < total; ++index) {
                expanded[index] = new PotItem(-1);
            }

            this.items = null;
            this.items = expanded;
        } else {
            CreatureItem[] expanded = new CreatureItem[(this.rowCount + 1) * this.columnCount];
            int filled = this.items.length;
            int index;
            for(index = 0; index < filled; ++index) {
                expanded[index] = (CreatureItem)this.items[index];
            }

            int total = (this.rowCount + 1) * this.columnCount;
            for(; index < total; ++index) {
                expanded[index] = new CreatureItem(-1);
            }

            this.items = null;
            this.items = expanded;
        }

        // rowCount is left unchanged here; paintContent increments it when the animation finishes.
        this.scrollingIn = true;
        this.scrollX = 20;
    }

    /**
     * Runs the init and onCreate hooks before sizing columnX, so a hook that changes columnCount
     * is reflected in the array size.
     */
    public TieredGardenScreen(byte kind) {
        super((byte)-1);
        this.scrollX = 20;
        this.moveMode = false;
        this.kind = kind;
        this.selectedIndices = new int[2];
        this.selectedIndices[1] = 0;
        this.selectedIndices[0] = 0;
        this.currentPage = 0;
        this.init();
        this.onCreate();
        this.columnX = new int[this.columnCount];
        (this.refreshTimer = new Timer()).schedule(new RefreshTask(this), 0L, 1000L);
    }

    protected void onCreate() {}

    protected void init() {
    }

    /**
     * Draws the tiers bottom-up from the base image, then the top cap, the item layers, the HUD
     * and finally the opening flash.
     */
    public final void paintContent(Graphics g) {
        Image base = GameAssets.instance.birdImages[0];
        int y = main.GameScreen.screenHeight - base.getHeight() - main.GameScreen.bottomBarHeight;
        g.drawImage(base, 5, y, 0);

        // Each row stacks two copies of the tier image. The upper copy gets the open marker for
        // rows at or beyond completedRows and the completed marker otherwise.
        for(int row = 0; row < this.rowCount; ++row) {
            int midY = y - GameAssets.instance.birdImages[0].getHeight();
            g.drawImage(GameAssets.instance.birdImages[0], 5, midY, 0);
            y = midY - GameAssets.instance.birdImages[0].getHeight();
            g.drawImage(GameAssets.instance.birdImages[0], 5, y, 0);
            if (row >= this.completedRows) {
                g.drawImage(GameAssets.instance.birdImages[1], 5, y, 0);
            } else {
                g.drawImage(GameAssets.instance.birdImages[3], 5, y, 0);
            }

            // Labels and bars are drawn only when the row baseline, shifted by the scroll, lies on
            // screen.
            int screenY = this.rowY[row] + GardenScene.scrollOffset;
            if (screenY >= 0 && screenY < main.GameScreen.screenHeight) {
                Image bar = GameAssets.instance.logoImage;
                Image barEnd = GameAssets.instance.backgroundImage;
                if (row < this.completedRows) {
                    bar = GameAssets.instance.sunImage;
                    barEnd = GameAssets.instance.heartImage;
                }

                TextUtil.drawText(g, new StringBuffer().append(row + 1).toString(), 25, y + 20, 16776960, 0, Graphics.TOP | Graphics.RIGHT);
                int barX = 5 + GameAssets.instance.birdImages[1].getWidth();
                int barY = y + 30 - (bar.getHeight() >> 1);

                // Tiles the bar from just right of the marker and stops once the end piece plus a
                // 5 px margin would no longer fit; the end piece then caps it.
                for(; barX + barEnd.getWidth() + 5 < main.GameScreen.screenWidth; barX += bar.getWidth()) {
                    g.drawImage(bar, barX, barY, 0);
                }

                g.drawImage(barEnd, barX, barY, 0);
            }
        }

        // The pending row's bar only reaches scrollX. On a 240 px screen it passes the edge after
        // 74 frames (20 + 3 × 74 = 242), which ends the animation and counts the row.
        if (this.scrollingIn) {
            int midY = y - GameAssets.instance.birdImages[0].getHeight();
            g.drawImage(GameAssets.instance.birdImages[0], 5, midY, 0);
            y = midY - GameAssets.instance.birdImages[0].getHeight();
            g.drawImage(GameAssets.instance.birdImages[0], 5, y, 0);
            g.drawImage(GameAssets.instance.birdImages[1], 5, y, 0);
            Image bar = GameAssets.instance.logoImage;
            Image barEnd = GameAssets.instance.backgroundImage;
            int barX = 5 + GameAssets.instance.birdImages[1].getWidth();
            int barY = y + 30 - bar.getHeight() / 2;

            for(; barX + barEnd.getWidth() + 5 < this.scrollX; barX += bar.getWidth()) {
                g.drawImage(bar, barX, barY, 0);
            }

            g.drawImage(barEnd, barX, barY, 0);
            this.scrollX += 3;
            if (this.scrollX > main.GameScreen.screenWidth) {
                this.scrollX = 20;
                this.scrollingIn = false;
                ++this.rowCount;
            }
        }

        int topY = y - GameAssets.instance.birdImages[2].getHeight();
        g.drawImage(GameAssets.instance.birdImages[2], 5, topY, 0);
        this.paintBelowItems(g);
        this.paintItems(g);
        this.paintAboveItems(g);
        this.drawHud(g);

        // The flash covers the screen with two bands that part from the centre by 15 px per frame;
        // with centerY 160 it ends after 11 frames.
        if (this.visible) {
            g.setColor(1);
            g.fillRect(0, 0, main.GameScreen.screenWidth, main.GameScreen.centerY - this.flashOffset);
            g.fillRect(0, main.GameScreen.centerY + this.flashOffset, main.GameScreen.screenWidth, main.GameScreen.centerY - this.flashOffset);
            this.flashOffset += 15;
            if (this.flashOffset >= main.GameScreen.centerY) {
                this.flashOffset = 0;
                this.visible = false;
            }
        }
    }

    /**
     * Iterates from the last slot down, so lower indices are drawn last and overlap later ones,
     * and rows off screen are skipped. The overlay for selectedIndices[0] is then drawn on top
     * without that check.
     */
    private void paintItems(Graphics g) {
        for(int index = this.items.length - 1; index >= 0; --index) {
            int row = index / this.columnCount;
            int screenY = this.rowY[row] + GardenScene.scrollOffset;
            if (screenY >= 0 && screenY < main.GameScreen.screenHeight) {
                this.items[index].drawBack(g, this.columnX[index % this.columnCount], this.rowY[row]);
            }
        }

        int selected = this.selectedIndices[0];
        this.items[selected].drawOverlay(g, this.columnX[selected % this.columnCount], this.rowY[selected / this.columnCount]);
    }

    protected void paintAboveItems(Graphics g) {}

    protected void paintBelowItems(Graphics g) {}

    /**
     * Exchanges only the ids of the two slot objects and moves the selected flag to the target. It
     * returns the target index for the caller to store as the new selection.
     */
    public int swapItems(OwnedItem[] slots, int from, int to) {
        int id = slots[to].id;
        slots[to].setId(slots[from].id);
        slots[from].setId(id);
        slots[to].selected = true;
        slots[from].selected = false;
        return to;
    }

    /**
     * Handles at most one of keys 8, 2, 4 and 6 per call and clears its flag, then passes on to
     * the base handler.
     */
    public void handleInput() {
        // A release counts as a tap only when the scroll has moved less than 40 px from its
        // target, so drags do not select.
        if (main.GameScreen.pointerReleased && Math.abs(GardenScene.scrollOffset - this.scrollStart) < 40) {
            int savedPointerY = main.GameScreen.pointerY;
            // Converts the pointer to content coordinates for hit testing; the original value is
            // restored afterwards.
            main.GameScreen.pointerY -= GardenScene.scrollOffset;
            if (this.currentPage != 1) {
                int count = this.items.length;
                PotItem item = null;
                int cellHeight = GameAssets.instance.birdImages[2].getHeight();
                int cellWidth = (main.GameScreen.screenWidth - 10 - GameAssets.instance.birdImages[1].getWidth()) / this.columnCount;

                for(int index = 0; index < count; ++index) {
                    if (activeKind == 0) {
                        item = (PotItem)this.items[index];
                    }

                    int cellX = this.columnX[index % this.columnCount];
                    int cellY = this.rowY[index / this.columnCount];
                    // Pots are hit-tested against their own spread and height, raised 10 px; other
                    // slots are tested against a cell-sized box centred on the slot.
                    if (item == null && main.GameScreen.isPointerInRect(cellX - cellWidth / 2, cellY - cellHeight / 2, cellWidth, cellHeight)
                            || item != null && main.GameScreen.isPointerInRect(cellX - item.spread / 2, cellY - item.getHeight() / 2 - 10, item.spread, item.getHeight())) {
                        if (this.moveMode) {
                            if (this.selectedIndices[0] == index) {
                                // Tapping the selected slot again raises key 5, as if the centre
                                // key had been pressed.
                                main.GameScreen.keysPressed[5] = true;
                                break;
                            }

                            // In move mode only a free slot accepts the item, and any other slot
                            // shows an error message.
                            if (this.items[index].id == -1) {
                                this.selectedIndices[0] = this.swapItems(this.items, this.selectedIndices[0], index);
                                this.updateScrollTarget();
                                break;
                            }

                            main.GameScreen.showMessage("Không di chuyển được đến vị trí này");
                            break;
                        }

                        if (this.selectedIndices[0] == index) {
                            main.GameScreen.keysPressed[5] = true;
                            break;
                        }

                        this.selectedIndices[0] = index;
                        this.updateScrollTarget();
                        break;
                    }
                }
            }

            main.GameScreen.pointerY = savedPointerY;
        }

        if (main.GameScreen.keysPressed[8]) {
            OwnedItem[] slots = this.getItems();
            if (this.moveMode) {
                // In move mode, key 8 searches rows with a lower index, nearest first, each from
                // left to right. With 6 columns and current 14, it checks 6 to 11, then 0 to 5.
                int current = this.selectedIndices[this.currentPage];
                int target;
                // nearest free slot in the rows above
                search: {
                    int row;
                    if ((row = current / this.columnCount) > 0) {
                        --row;
                        for(; row >= 0; --row) {
                            for(int column = 0; column < this.columnCount; ++column) {
                                int index = row * this.columnCount + column;
                                if (slots[index].id == -1) {
                                    target = index;
                                    break search;
                                }
                            }
                        }
                    }

                    target = -1;
                }

                if (target != -1) {
                    this.selectedIndices[this.currentPage] = this.swapItems(slots, this.selectedIndices[this.currentPage], target);
                    this.updateScrollTarget();
                }
            } else if (this.selectedIndices[this.currentPage] >= this.columnCount) {
                this.selectedIndices[this.currentPage] -= this.columnCount;
                this.updateScrollTarget();
            }

            main.GameScreen.keysPressed[8] = false;
        } else if (main.GameScreen.keysPressed[2]) {
            OwnedItem[] slots = this.getItems();
            if (this.moveMode) {
                // Key 2 mirrors key 8, searching rows with a higher index, nearest first.
                int current = this.selectedIndices[this.currentPage];
                int row = current / this.columnCount;
                int rows = slots.length / this.columnCount;
                int target;
                // nearest free slot in the rows below
                search: {
                    if (row < rows) {
                        ++row;
                        for(; row < rows; ++row) {
                            for(int column = 0; column < this.columnCount; ++column) {
                                int index = row * this.columnCount + column;
                                if (slots[index].id == -1) {
                                    target = index;
                                    break search;
                                }
                            }
                        }
                    }

                    target = -1;
                }

                if (target != -1) {
                    this.selectedIndices[this.currentPage] = this.swapItems(slots, this.selectedIndices[this.currentPage], target);
                    this.updateScrollTarget();
                }
            } else if (this.selectedIndices[this.currentPage] + this.columnCount < slots.length) {
                this.selectedIndices[this.currentPage] += this.columnCount;
                this.updateScrollTarget();
            }

            main.GameScreen.keysPressed[2] = false;
        } else if (main.GameScreen.keysPressed[4]) {
            OwnedItem[] slots = this.getItems();
            if (this.moveMode) {
                // The backward search includes the current slot, then wraps from the end down to
                // just after it.
                int current = this.selectedIndices[this.currentPage];
                int target = -1;
                // search backwards, wrapping around to the end
                for(int index = current; index >= 0; --index) {
                    if (slots[index].id == -1) {
                        target = index;
                        break;
                    }
                }

                if (target == -1) {
                    for(int index = slots.length - 1; index > current; --index) {
                        if (slots[index].id == -1) {
                            target = index;
                            break;
                        }
                    }
                }

                if (target != -1) {
                    this.selectedIndices[this.currentPage] = this.swapItems(slots, this.selectedIndices[this.currentPage], target);
                    this.updateScrollTarget();
                }
            } else {
                // Steps one slot back, clamped at 0; this crosses row boundaries.
                this.selectedIndices[this.currentPage]--;
                if (this.selectedIndices[this.currentPage] < 0) {
                    this.selectedIndices[this.currentPage] = 0;
                }

                this.updateScrollTarget();
            }

            main.GameScreen.keysPressed[4] = false;
        } else if (main.GameScreen.keysPressed[6]) {
            OwnedItem[] slots = this.getItems();
            if (this.moveMode) {
                // The forward search includes the current slot and wraps from 0 up to just before
                // it.
                int current = this.selectedIndices[this.currentPage];
                int count = slots.length;
                int target = -1;
                // search forwards, wrapping around to the start
                for(int index = current; index < count; ++index) {
                    if (slots[index].id == -1) {
                        target = index;
                        break;
                    }
                }

                if (target == -1) {
                    for(int index = 0; index < current; ++index) {
                        if (slots[index].id == -1) {
                            target = index;
                            break;
                        }
                    }
                }

                if (target != -1) {
                    this.selectedIndices[this.currentPage] = this.swapItems(slots, this.selectedIndices[this.currentPage], target);
                    this.updateScrollTarget();
                }
            } else {
                // Steps one slot forward, clamped at the last slot.
                this.selectedIndices[this.currentPage]++;
                if (this.selectedIndices[this.currentPage] >= slots.length) {
                    this.selectedIndices[this.currentPage] = slots.length - 1;
                }

                this.updateScrollTarget();
            }

            main.GameScreen.keysPressed[6] = false;
        }

        super.handleInput();
    }

    /**
     * Sets scrollStart so the selected row, shifted by currentPage, sits at mid-screen, clamped so
     * neither end of the content scrolls past centre. E.g. screen 320, centerY 160, contentHeight
     * 600 and a row baseline of -100 give 420, which lies within 160 to 440, so scrollStart is
     * 260.
     */
    protected final void updateScrollTarget() {
        int offset = this.rowY[this.selectedIndices[this.currentPage] / this.columnCount + this.currentPage];
        offset = main.GameScreen.screenHeight - offset;
        offset = Math.max(offset, main.GameScreen.centerY);
        offset = Math.min(offset, this.contentHeight - main.GameScreen.centerY);
        this.scrollStart = offset - main.GameScreen.centerY;
    }

    /**
     * Slot source for key navigation that subclasses may override; pointer hits and painting read
     * items directly.
     */
    protected OwnedItem[] getItems() { return this.items; }

    public void update() {
        this.updateItems();
        this.updatePlots();
        // While dragging with no popup, menu or list scroller active, the scroll target follows
        // the pointer's offset from where it was pressed.
        if (main.GameScreen.instance.hasPointerEvents() && main.GameScreen.pointerTrails.size() > 0 && !main.GameScreen.popupMenu.active && !main.GameScreen.listScroller.active && main.GameScreen.activePopup == null) {
            int drag = -main.GameScreen.pressY + main.GameScreen.pointerY;
            this.scrollStart = GardenScene.scrollOffset + drag;
        }

        super.update();
    }

    protected void updatePlots() {}

    protected void updateItems() {}

    /**
     * Checks the grid's selected entry, then either opens the panel or shows the wallet choice.
     */
    public final void purchaseSelected() {
        InfoBox selected = (InfoBox)ItemGridScreen.getInstance().getSelectedItem();
        // For category 6, an id already in avatarItems stops the purchase with a message.
        if (selected != null && ItemGridScreen.getInstance().category == 6) {
            boolean owned = false;
            int count = ItemStore.getInstance().avatarItems.size();

            for(int index = 0; index < count; ++index) {
                if (((OwnedItem)ItemStore.getInstance().avatarItems.elementAt(index)).id == selected.id) {
                    main.GameScreen.showMessage("Bạn đã mua avatar này rồi!");
                    owned = true;
                    break;
                }
            }

            if (owned) {
                return;
            }
        }

        int amount = ItemGridScreen.getInstance().amount;
        if (selected == null) {
            return;
        }

        Drawable icon;
        // The toy entry with id -99 goes through a confirmation that runs AskGemPriceAction
        // instead of the wallet dialog.
        if (selected instanceof ToyInfo && (icon = (ToyInfo)selected).id == -99) {
            main.GameScreen.showConfirm(new StringBuffer(" Bạn có muốn mua ").append(icon.label).append("  dùng để mở tầng mây").toString(), new AskGemPriceAction(this));
            ItemGridScreen.getInstance().amount = 1;
            return;
        }

        if (selected instanceof CropInfo) {
            CropInfo crop = (CropInfo)selected;
            // Crops above the player's level are refused, and the amount resets to 1.
            if (SkyGardenMidlet.session.level < crop.level) {
                main.GameScreen.showMessage(new StringBuffer("Bạn chưa đủ cấp độ để mua ").append(crop.label).toString());
                ItemGridScreen.getInstance().amount = 1;
                return;
            }
        }

        // Unless the grid is busy, ordinary items first open the panel, passing 1 for ids of 100
        // and above and 99 below; animals and avatars skip this step.
        if (!ItemGridScreen.getInstance().isBusy() && !(selected instanceof AnimalInfo) && !(selected instanceof AvatarInfo)) {
            if (selected.id >= 100) {
                ItemGridScreen.getInstance().showPanel(true, 1);
                return;
            }

            ItemGridScreen.getInstance().showPanel(true, 99);
            return;
        }

        // Animals and avatars are bought one at a time.
        if (selected instanceof AnimalInfo || selected instanceof AvatarInfo) {
            amount = 1;
        }

        Vector options = new Vector();
        // A wallet option appears only when that wallet's price is positive; the close option is
        // always added.
        if (selected.money[0] > 0) {
            options.addElement(new Label("Gold", new BuyWithGoldAction(this, amount, selected)));
        }

        if (selected.money[1] > 0) {
            options.addElement(new Label("Dina", new BuyWithDinaAction(this, amount, selected)));
        }

        options.addElement(new Label("Đóng", new CloseShopAction(this)));
        main.GameScreen.showMessageWithButtons("Mua vật phẩm", options);
    }

    /**
     * Deducts the price from the given wallet via subtractPending and applies the quantity change
     * to the store.
     */
    public void onRemoteBuy(byte type, short itemId, short quantity, byte walletIndex, int price) {
        SkyGardenMidlet.session.subtractPending(price, walletIndex);
        ItemStore.getInstance().changeItemCount(type, itemId, quantity);
    }

    /**
     * Wallet 0 is charged for index 0 and wallet 1 for any other value; acknowledging the message
     * adds a tier through ReloadShopAction.
     */
    public final void onCloudUnlocked(int price, int walletIndex) {
        if (walletIndex == 0) {
            SkyGardenMidlet.session.subtractPending(price, 0);
        } else {
            SkyGardenMidlet.session.subtractPending(price, 1);
        }

        main.GameScreen.showInfo("Bạn đã mở thành công tầng mây mới", new ReloadShopAction(this));
    }
}

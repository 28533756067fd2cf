/*
 * Shows a picker over the current scene, listing ItemStore's pending PotItem list. loadTrees takes
 * the list, sets up the shared horizontal list scroller and shows the panel; show remembers the
 * previous scene, which paint and update delegate to and clear returns to. The upper box shows the
 * selected item's stats, and the lower strip draws each item's back in a row scrolled by
 * ListScroller.scrollPosX. The use command plants the selection.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameScreen;

public final class TreePickerPanel extends BaseScreen {
	static TreePickerPanel instance;
	private BaseScreen panel;
	Vector trees;
	private int itemWidth=GameAssets.instance.birdImages[0]
			.getWidth()-10;
	int treeCount;

	public TreePickerPanel() {
		treeCount=0;
		int cellHeight = GameAssets.instance.birdImages[0]
				.getHeight()+10;
		// Width fits six items. The total height of three cells is later halved, so each of the
		// two boxes is 1.5 cells tall: 40-pixel images give 50-pixel cells, 150, then 75.
		this.menuWidth = this.itemWidth * 6;
		// Shift binds looser than subtraction, so this is (screenWidth - menuWidth) / 2, which
		// centres the box.
		this.menuX = GameScreen.screenWidth - this.menuWidth >> 1;
		this.menuHeight = cellHeight * 3;
		this.menuY = GameScreen.screenHeight - this.menuHeight >> 1;
		this.menuHeight >>= 1;
		this.centerCommand=new Label("Sử dụng", new UseTreeAction(this));
		this.rightCommand=new Label("Đóng", new TreePickerCloseAction(this));
	}

	public final void clear() {
		this.panel.show();
		this.trees = null;
	}

	public final void update() {
		this.panel.update();
	}

	public final void loadTrees() {
		this.trees = ItemStore.getInstance().pendingList;
		// The previous selection is kept unless it falls outside the new list.
		if (this.selectedIndex >= this.trees.size()) {
			this.selectedIndex = 0;
		}
		this.treeCount = this.trees.size();
		// An empty list shows a message, and the panel is not shown.
		if (this.treeCount <= 0) {
			GameScreen.showMessage("Trong kho không có cây cường hóa nào.");
			return;
		}
		int mid = this.menuX + (this.menuWidth >> 1);
		GameScreen.listScroller.init(this.menuX + 6 + this.itemWidth,
				this.menuY + this.menuHeight + 3 + 6, this.itemWidth,
				this.menuHeight, this.itemWidth * this.treeCount,
				this.menuHeight, mid - this.itemWidth / 2, this.menuHeight,
				this.treeCount);
		GameScreen.listScroller.setSelected(this.selectedIndex);
		// Jumps straight to the target so the strip does not scroll into place on opening.
		ListScroller.scrollPosX = ListScroller.scrollTargetX;
		this.show();
	}

	public final void show() {
		// Must run before paint or update, which both delegate to the remembered scene.
		this.panel = GameScreen.currentScene;
		super.show();
	}

	public final void paint(Graphics graphics) {
		panel.paint(graphics);
		graphics.translate(-graphics.getTranslateX(), -graphics
				.getTranslateY());
		int y = menuY;
		ChoiceBubble.drawTiledBox(graphics, menuX, y, menuWidth, menuHeight,
				false);

		if (treeCount > 0 && selectedIndex < treeCount) {
			PotItem selectedTree = (PotItem) this.trees
					.elementAt(this.selectedIndex);
			ChoiceBubble.drawPetStats(graphics, menuX, y, menuWidth,
					menuHeight, selectedTree);
		}
		int lowerY=y+(3+menuHeight);
		ChoiceBubble.drawTiledBox(graphics, menuX, lowerY, menuWidth,
				menuHeight, true);
		graphics.setColor(12477230);
		graphics.fillRect(menuX + 6, lowerY + 6,
				menuWidth - 12, menuHeight - 12);
		graphics.setColor(8143113);
		graphics.drawRect(menuX + 6, lowerY + 6,
				menuWidth - 12, menuHeight - 12);
		if (treeCount >= 0) {
			graphics.setClip(menuX + 6, lowerY + 6,
					menuWidth - 11, menuHeight - 11);
			Point range = GameScreen.createMarker(
					ListScroller.scrollPosX, this.itemWidth, this.treeCount,
					1, this.menuWidth - this.itemWidth);

			// Moves the origin so item 0 starts one item width right of the inner edge, shifted
			// left by the scroll position.
			graphics.translate(menuX + 6
					- ListScroller.scrollPosX + this.itemWidth,0);
			int xCursor=0;

			for (int idx = 0; idx < range.y; idx++) {
				// Items before range.x - 1 are not drawn but still advance xCursor, so visible
				// items keep their positions.
				if (idx >= range.x - 1) {
					if (idx == this.selectedIndex) {
						this.drawSeparator(graphics, xCursor-2,lowerY);
						this.drawSeparator(graphics, xCursor
								+this.itemWidth-2,lowerY);
					}
					((PotItem)this.trees
							.elementAt(idx)).drawBack(graphics,
							xCursor + this.itemWidth / 2,
							lowerY + 6 + (this.menuHeight << 1) / 3);
				}
				xCursor+=this.itemWidth;
			}
		}
		super.paint(graphics);
	}

	/**
	 * Draws a 4-pixel vertical bar the height of a box, with the outer two columns in one colour
	 * and the inner two in another.
	 */
	private void drawSeparator(Graphics graphics, int x, int y) {
		graphics.setColor(8143113);
		graphics.drawLine(x, y, x, y + this.menuHeight);
		graphics.drawLine(x + 3, y, x + 3, y + this.menuHeight);
		graphics.setColor(16038504);
		graphics.drawLine(x + 1, y, x + 1, y + this.menuHeight);
		graphics.drawLine(x + 2, y, x + 2, y + this.menuHeight);
	}
}

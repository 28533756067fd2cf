/*
 * Centered panel announcing a finished task. setReward stores the amounts and sizes the panel:
 * three quarters of the screen wide, and 120 pixels tall, or 170 when item rewards exist. paint
 * draws the title, the Gold and Dina line, the experience line, a row of reward items with their
 * counts, and the confirm label at the bottom. A tap on that label runs the command set by
 * setConfirmCommand, and input then passes to CommandBar.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameScreen;

public final class TaskRewardScreen extends CommandBar {

	private String title;
	private int width;
	private int height;
	private int x;
	private int y;
	private int gold;
	private int dina;
	private int exp;

	private Vector rewards;

	

	public final void setConfirmCommand(Label command) {
		this.centerButton = command;
	}

	/**
	 * Must run before paint, which uses the box computed here. For example, on a 240x320 screen
	 * with a threeQuarterWidth of 180 and some items, x is 30 and y is 75.
	 */
	public final void setReward(int taskId, int gold, int dina, int exp, Vector rewards) {
		this.title = "Nhiệm vụ " + taskId + " hoàn thành";
		this.gold = gold;
		this.dina = dina;
		this.exp = exp;
		this.height = 120;
		this.rewards = rewards;
		if (this.rewards != null && this.rewards.size() > 0) {
			this.height += 50;
		}
		this.width = GameScreen.threeQuarterWidth;
		// The shift binds after the subtraction, so this is the screen size minus the panel size,
		// halved.
		this.x = GameScreen.screenWidth - this.width >> 1;
		this.y = GameScreen.screenHeight - this.height >> 1;
	}

	public final void paint(Graphics g) {
		int translateX = g.getTranslateX();
		int translateY = g.getTranslateY();
		g.translate(-translateX, -translateY);
		ChoiceBubble.drawTiledPanel(g, this.x, this.y, this.width, this.height, 7);
		int startY = this.y + 20;
		int centerX = this.x + (this.width >> 1);
		TextUtil.drawText(g, this.title, centerX, startY, 10241037, 16640197, Graphics.HCENTER | Graphics.VCENTER);
		startY += 20;
		TextUtil.drawText(g, "Bạn nhận được ", centerX, startY, 10241037, Graphics.HCENTER | Graphics.VCENTER);
		startY += 20;
		TextUtil.drawText(g, "Gold: " + this.gold + " Dina" + ": " + dina, this.x + 10, startY, 10241037, Graphics.LEFT | Graphics.VCENTER);
		startY += 20;
		TextUtil.drawText(g, "Kinh nghiệm: " + this.exp, this.x + 10, startY, 10241037, Graphics.LEFT | Graphics.VCENTER);
		
		int itemX = this.x + 15;
		// Items sit 30 pixels below the experience line and are laid out left to right.
		startY += 30;
		
		if (this.rewards != null) {
			OwnedItem itemView;
			String countStr;
			int rewardsSize = this.rewards.size();
			for (int i = 0; i < rewardsSize; i++) {
				itemView = (OwnedItem) this.rewards.elementAt(i);
				// Each item's icon is drawn 10 pixels up and left of the cursor, with its count 15
				// pixels to the right. The next item starts 20 pixels past the end of the count
				// text.
				itemView.drawHighlight(g, itemX - 10, startY - 10);
				itemX += 15;
				countStr = " " + itemView.count;
				TextUtil.drawText(g, countStr, itemX, startY, 10241037, Graphics.LEFT);
				itemX += TextUtil.font.width(countStr) + 20;
			}
		}
		// Same y as the hit area in handleInput, so both must change together.
		int buttonY = this.y + this.height - 20;
		TextUtil.drawText(g, this.centerButton.text, GameScreen.centerX, buttonY, 10241037, Graphics.HCENTER);
	}

	public final void handleInput() {
		int buttonWidth;
		int buttonY;
		if (GameScreen.pointerReleased) {
			buttonWidth = TextUtil.font.width(this.centerButton.text) + 17;
			buttonY = this.y + this.height - 20;
			// The hit box is the label width plus 17, centered on the screen and 20 pixels tall.
			if (this.centerButton != null && GameScreen.isPointerInRect(GameScreen.centerX - buttonWidth / 2, buttonY, buttonWidth, 20)) {
				this.centerButton.primary.perform();
			}
		}

		super.handleInput();
	}
}

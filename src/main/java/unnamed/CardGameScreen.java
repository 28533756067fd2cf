/*
 * Runs a four-seat card table for the local player. Server events (setHand, playCards, endTurn,
 * showPlace, showGameResult) update the hand, the pile of played cards, each seat's remaining card
 * count and whose turn it is; update and paint then animate and draw them every frame. handleInput
 * turns pointer taps and key flags into cursor moves and into raising or lowering cards, recording
 * raised values in slots, which runs parallel to handCards by index. setTurnPlayer chooses the
 * bottom-bar commands and the timer position, and update counts the timer down and requests a pass
 * when it runs out on the local turn. getInstance creates one shared instance, and reset discards
 * it.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameScreen;
import main.SkyGardenMidlet;

public final class CardGameScreen extends GameTableScreen {
	/**
	 * Passed to GameUtils.checkHand when cards are dealt; cleared when another player opens the
	 * hand or when the local player passes.
	 */
	public boolean mustPlayLowest;
	/**
	 * False only when the turn returns to the local player straight after their own turn; read
	 * through mustBeatLastPlayed.
	 */
	private boolean mustBeat = true;
	private Label continueButton;
	private Label attackButton;
	Label skipButton;
	private Label deselectButton;
	/**
	 * Cards on the table. They pile up across plays until a new deal, or an endTurn with clear
	 * set.
	 */
	private Vector placedCards;
	/**
	 * The local player's cards. Entries with value -1 are skipped in layout, drawing, hit-testing
	 * and cursor moves.
	 */
	private Vector handCards;
	/**
	 * Parallel to handCards by index: holds the value of a raised card, or -1 while that card
	 * rests in the hand.
	 */
	public byte[] slots;
	/**
	 * Cards most recently played by another player; null after a new deal or a cleared table.
	 */
	public byte[] lastPlayed;
	private byte[] cardCounts;
	/**
	 * Card-back positions, indexed by a seat's side code (Point.velocity) rather than by seat;
	 * side 0 sits at -100, off screen.
	 */
	private int[] xPositions;
	private int[] yPositions;
	/**
	 * Hand index under the cursor, or -1 when nothing is selected.
	 */
	public int selected;
	private int cardSpacingMax;
	private int cardSpacingMin;
	private int cardSpacing;
	private int timerX;
	private int timerY;
	private int secondsPerTurn;
	private int maxCards;
	public int minCard;
	/**
	 * Extra upward shift of the selection marker, set in paint.
	 */
	private int blinkOffset;
	private int blinkTicks;
	private static CardGameScreen instance;

	private CardGameScreen(int playerCount) {
		super(playerCount);
		this.secondsPerTurn = 40;
		this.maxCards = 13;
		this.minCard = 99;
		this.blinkOffset = 5;
		this.blinkTicks = 0;
		this.placedCards = new Vector();
		this.handCards = new Vector();
		// Each seat layout's velocity holds a side code matching its coordinates: 0 bottom centre,
		// 1 left, 2 top, 3 right.
		this.seatLayouts[0] = new Point(GameScreen.centerX - 20,
				GameScreen.screenHeight - GameScreen.bottomBarHeight - 60);
		this.seatLayouts[0].velocity = 0;
		this.seatLayouts[1] = new Point(10, GameScreen.centerY - 50);
		this.seatLayouts[1].velocity = 1;
		this.seatLayouts[2] = new Point(this.seatLayouts[0].x, 10);
		this.seatLayouts[2].velocity = 2;
		this.seatLayouts[3] = new Point(GameScreen.screenWidth - 60,
				this.seatLayouts[1].y);
		this.seatLayouts[3].velocity = 3;
		this.selected = -1;

		this.cardCounts = new byte[4];

		this.xPositions = new int[4];
		this.yPositions = new int[4];
		this.yPositions[0] = -100;
		this.yPositions[1] = GameScreen.centerY - 35
				+ 10;
		this.yPositions[3] = this.yPositions[1];
		this.yPositions[2] = 35;
		this.xPositions[0] = -100;
		this.xPositions[1] = 10;
		this.xPositions[2] = GameScreen.centerX
				- GameAssets.instance.cardImage.getWidth() - 25;
		this.xPositions[3] = GameScreen.screenWidth - 25
				- GameAssets.instance.cardImage.getWidth();

		this.deselectButton = new Label("Bỏ chọn", new ResetSelectionAction(
				this));
		this.attackButton = new Label("Đánh", new PlayCardsAction(this));
		this.skipButton = new Label("Bỏ lượt", new CancelTurnAction(this));
		this.continueButton = new Label("Tiếp tục", new ContinueAction(this));
		this.cardSpacingMax = GameAssets.instance.cardImage
				.getWidth() * 3 / 4;
		this.cardSpacingMin = GameAssets.instance.cardImage
				.getWidth() / 4;
		this.cardSpacing = this.cardSpacingMax;
		// Shrinks the spacing so 13 cards fit. With 40-pixel cards, 30 × 13 = 390 is wider than a
		// 240-pixel screen, so spacing becomes 240 / 13 = 18, which is above the 10-pixel floor.
		if (GameScreen.screenWidth < this.cardSpacingMax
				* this.maxCards) {
			this.cardSpacing = GameScreen.screenWidth / this.maxCards;
			if (this.cardSpacing < this.cardSpacingMin) {
				this.cardSpacing = this.cardSpacingMin;
			}
		}

		// One slot per card of a full 13-card hand.
		this.slots = new byte[13];
		this.resetSlots();
	}

	public static CardGameScreen getInstance() {
		if (instance == null) {
			instance = new CardGameScreen(4);
		}
		return instance;
	}

	public final void resetSlots() {
		for (int idx = 0; idx < 13; idx++) {
			this.slots[idx] = -1;
		}
	}

	/**
	 * Rotates placement so the local seat gets position 0. With selfIndex 2 of 4, seats 2, 3, 0
	 * and 1 receive positions 0 to 3. Only seats with a non-null player, a non-empty label and an
	 * id other than -1 are moved, but the local seat is placed at 0 regardless.
	 */
	public final void onRoomUpdated() {
		int length = this.players.length;
		this.seatLayouts[this.selfIndex].placeAt(0);
		for (int idx = 0; idx < length; idx++) {
			int seat = (this.selfIndex + idx) % length;
			Drawable player = this.players[seat];
			if (player != null
					&& player.label.length() > 0 && player.id != -1) {
				this.seatLayouts[seat].placeAt(idx);
			}
		}
	}

	public final void setHand(int firstPlayerId, byte timer, Vector hand) {
		GameScreen.closeDialog();
		// Cleared before setTurnPlayer so that firstPlayerId is not compared against the previous
		// hand's turn owner.
		this.turnPlayerId = -1;
		startGame();
		this.cardCounts[3] = 13;
		this.cardCounts[2] = 13;
		this.cardCounts[1] = 13;
		this.cardCounts[0] = 13;
		this.lastPlayed = null;
		this.placedCards.removeAllElements();
		this.handCards = hand;
		this.layoutCards();
		// A hand flagged by GameUtils.checkHand is reported to the server at once.
		if (GameUtils.checkHand(hand, this.mustPlayLowest)) {
			PacketSender.getInstance().reportSpecialHand(GameTableScreen.roomId,
					GameTableScreen.tableId);
		}
		this.setTurnPlayer(firstPlayerId);
		// The lowest-card flag stays on only when the local player opens.
		if (firstPlayerId != SkyGardenMidlet.session.id
				&& this.mustPlayLowest) {
			this.mustPlayLowest = false;
		}
		this.turnTimeLeft = timer;
		// The server's timer also becomes the per-turn length that setTurnPlayer restores.
		this.secondsPerTurn = timer;
		this.selected = 0;
	}

	/**
	 * Lays cards out left to right from a start point centred on the hand size: centreX 120, 13
	 * cards and spacing 18 give 120 - 117 = 3. The resting y leaves three quarters of a card above
	 * the bottom bar, and handleInput raises a card by the remaining quarter. Also lowers minCard
	 * to the smallest value seen; nothing here raises it again.
	 */
	private void layoutCards() {
		int x = GameScreen.centerX - this.handCards.size()
				* this.cardSpacing / 2;
		int y = GameScreen.screenHeight - GameScreen.bottomBarHeight
				- GameAssets.instance.cardImage.getHeight()
				* 3 / 4;
		int size = this.handCards.size();
		for (int idx = 0; idx < size; idx++) {
			PlayingCard card = (PlayingCard) this.handCards.elementAt(idx);
			if (card.value != -1) {
				card.destY = y;
				card.destX = x;
				x += this.cardSpacing;
				if (this.minCard > card.value) {
					this.minCard = card.value;
				}
			}
		}
	}

	private void setTurnPlayer(int playerId) {
		// Keeping the turn means every other player passed, so the local player may play without
		// beating lastPlayed.
		if (this.turnPlayerId == SkyGardenMidlet.session.id
				&& playerId == this.turnPlayerId) {
			this.mustBeat = false;
		} else {
			this.mustBeat = true;
		}
		this.turnPlayerId = playerId;
		if (this.turnPlayerId == SkyGardenMidlet.session.id) {
			this.centerCommand = this.attackButton;
			this.rightCommand = this.skipButton;
		} else {
			this.centerCommand = null;
			this.rightCommand = null;
		}
		this.turnTimeLeft = this.secondsPerTurn;
		int index = indexOfPlayer(this.turnPlayerId);
		if (index != -1) {
			// A right-side seat (code 3) gets the timer 20 pixels to its left; other seats get it
			// 40 to the right. An unknown player leaves the timer where it was.
			if (this.seatLayouts[index].velocity == 3) {
				this.timerX = this.seatLayouts[index].x - 20;
				this.timerY = this.seatLayouts[index].y;
			} else {
				this.timerX = this.seatLayouts[index].x + 40;
				this.timerY = this.seatLayouts[index].y;
			}
		}
	}

	/**
	 * Reveals a finishing player's cards through playCards with next player -1, so no seat holds
	 * the turn, then parks the timer off screen.
	 */
	public final void showGameResult(int playerId, byte[] cards, String message) {
		if (!this.inGame) {
			this.inGame = true;
		}
		this.playCards(playerId, cards, -1, (byte) cards.length);
		this.centerCommand = this.continueButton;
		this.timerX = -100;
		this.timerY = -100;
		GameScreen.showMessage(message);
	}

	public final void showPlace(int playerId, byte place, int gold) {
		if (!this.inGame) {
			this.inGame = true;
		}
		int index = indexOfPlayer(playerId);
		// place is zero-based, so the floating text shows place + 1.
		this.players[index].money[0] += gold;
		(new FloatText()).show("tới "+(place + 1),
				this.seatLayouts[index].x, this.seatLayouts[index].y, 16776960,0);
	}

	public final void showContinueButton() {
		this.centerCommand = this.continueButton;
		this.timerX = -100;
		this.timerY = -100;
	}

	/**
	 * Records that playerId passed. With clear set, the table empties so the next player can lead
	 * freely.
	 */
	public final void endTurn(int playerId, int nextPlayerId, boolean clear) {
		if (!this.inGame) {
			this.inGame = true;
		}
		if (playerId == SkyGardenMidlet.session.id) {
			this.mustPlayLowest = false;
		}
		if (clear) {
			this.placedCards.removeAllElements();
			this.lastPlayed = null;
		}
		Player companion = getPlayerById(playerId);
		if (companion != null) {
			companion.setSpeech("bỏ lượt");
		}

		this.setTurnPlayer(nextPlayerId);
	}

	/**
	 * Advances the turn first, records the seat's remaining count, and animates each card from the
	 * player's seat to a pile near the centre.
	 */
	public final void playCards(int playerId, byte[] cards,
			int nextPlayerId, byte cardsLeft) {
		if (!this.inGame) {
			this.inGame = true;
		}
		this.setTurnPlayer(nextPlayerId);
		int index = indexOfPlayer(playerId);
		this.cardCounts[index] = cardsLeft;
		// Centres n cards plus one extra spacing, with ±5 jitter: two cards, spacing 30 and
		// centreX 120 start at 120 - 45 = 75, then 105. Nine or more cards switch to the tighter
		// hand spacing.
		int totalWidth = cards.length * this.cardSpacingMax;
		int startX = GameScreen.centerX - (totalWidth + this.cardSpacingMax)
				/ 2 + GameUtils.randomBetween(-5, 5);
		int step = this.cardSpacingMax;
		if (cards.length >= 9) {
			startX = GameScreen.centerX - cards.length * this.cardSpacing / 2;
			step = this.cardSpacing;
		}
		int startY = (GameScreen.screenHeight - GameScreen.bottomBarHeight) / 2
				- 10 + GameUtils.randomBetween(-5, 5);
		for (int idx = 0; idx < cards.length; idx++) {
			PlayingCard card = new PlayingCard(cards[idx]);
			card.currentX = this.seatLayouts[index].x;
			card.currentY = this.seatLayouts[index].y;
			card.destX = startX + idx * step;
			card.destY = startY;
			// For each played value, only the first matching hand card is removed.
			if (playerId == SkyGardenMidlet.session.id) {
				for (int j = 0; j < this.handCards.size(); j++) {
					PlayingCard held = (PlayingCard) this.handCards.elementAt(j);
					if (held.value == cards[idx]) {
						this.handCards.removeElement(held);
						break;
					}
				}
			}
			this.placedCards.addElement(card);
		}
		// Re-laying out closes the gaps; every slot is lowered and the cursor goes to the first
		// card, or to -1 once the hand is empty.
		if (playerId == SkyGardenMidlet.session.id) {
			this.layoutCards();
			this.resetSlots();
			this.selected = 0;
			if (this.handCards.size() == 0) {
				this.selected = -1;
				return;
			}
		} else {
			this.lastPlayed = cards;
		}
	}

	/**
	 * Drops the shared screen and its collections so the next getInstance builds a fresh one.
	 */
	public static void reset() {
		if (instance != null) {
			instance.players=null;
			instance.seatLayouts=null;
			instance.slots=null;
			instance.placedCards=null;
			instance.handCards=null;
		}
		instance = null;

	}

	/**
	 * Draws back to front, so later items cover earlier ones: background, top bar, seats with
	 * other players' card backs and counts, timer, hand, selection marker, played pile, then the
	 * table image and bottom bar.
	 */
	public final void paint(Graphics graphics) {
		graphics.translate(-graphics.getTranslateX(), -graphics
				.getTranslateY());
		graphics.setClip(0, 0, GameScreen.screenWidth,
				GameScreen.screenHeight);
		int tileWidth = GameAssets.instance.dialogImage.getWidth();
		int tileHeight = GameAssets.instance.dialogImage.getHeight();
		int offsetY = tileHeight / 2;
		for (int x = 0; x < GameScreen.screenWidth; x += tileWidth) {
			for (int y = 0; y
					< GameScreen.screenHeight + tileHeight;
					y += tileHeight) {
				graphics.drawImage(GameAssets.instance.dialogImage,
						x, y - offsetY, 0);
			}
			// Each column shifts its tiles by half a tile relative to the previous column; the
			// inner loop runs one tile past the screen to cover that shift.
			offsetY = tileHeight / 2 - offsetY;
		}
		ChoiceBubble.drawTopBar(graphics);
		TextUtil.drawText(graphics, this.tableName, 10, 5,
				10241037, Graphics.TOP | Graphics.LEFT);
		TextUtil.drawText(graphics, this.betAmount+"", 
				GameScreen.screenWidth - 10, 5,
				16776960, Graphics.RIGHT);
		int playerCount = this.players.length;
		for (int idx = 0; idx < playerCount; idx++) {
			Player player = this.players[idx];
			if (player != null
					&& player.id != -1) {
				player.drawBubble(graphics, this.seatLayouts[idx].x,
						this.seatLayouts[idx].y,this.seatLayouts[idx].velocity);
				if (player.id != SkyGardenMidlet.session.id
						&& this.inGame && this.cardCounts[idx] > 0) {
					graphics.drawImage(
							GameAssets.instance.cardBackImage,
							this.xPositions[this.seatLayouts[idx].velocity],
							this.yPositions[this.seatLayouts[idx].velocity], 0);
					TextUtil.drawText(graphics,
							this.cardCounts[idx]+"",
							this.xPositions[this.seatLayouts[idx].velocity] + 2,
							this.yPositions[this.seatLayouts[idx].velocity] + 2,
							10241037, Graphics.LEFT);
				}
			}
		}
		// The countdown reaches -1 before a pass is sent, so negative values are shown as 0.
		if (this.inGame) {
			if (this.turnTimeLeft > 0) {
				ChoiceBubble.drawLabel(graphics, this.timerX, this.timerY,
						this.turnTimeLeft+"");
			} else {
				ChoiceBubble.drawLabel(graphics, this.timerX, this.timerY,
						"0");
			}
			for (int idx = 0; idx < this.handCards.size(); idx++) {
				PlayingCard card = (PlayingCard) this.handCards.elementAt(idx);
				if (card.value != -1) {
					card.draw(graphics);
				}
			}
			if (this.selected != -1) {
				PlayingCard sel = (PlayingCard) this.handCards.elementAt(this.selected);
				GameAssets.instance.infoPanel.drawFrame(0, sel.currentX,
						sel.currentY - 25 - this.blinkOffset, 0, graphics);
				// On the local turn the marker rises by 5 for one frame in three; in the other
				// frames, and on other players' turns, blinkOffset is 0.
				this.blinkTicks++;
				if (this.blinkTicks > 2 && this.turnPlayerId == SkyGardenMidlet.session.id) {
					this.blinkOffset = 5 - this.blinkOffset;
					this.blinkTicks = 0;
				} else {
					this.blinkOffset = 0;
				}
			}
			for (int idx = 0; idx < this.placedCards.size(); idx++) {
				PlayingCard card = (PlayingCard) this.placedCards.elementAt(idx);
				if (card.value != -1) {
					card.draw(graphics);
				}
			}
		}
		graphics.translate(-graphics.getTranslateX(), -graphics
				.getTranslateY());
		graphics.setClip(0, 0, GameScreen.screenWidth,
				GameScreen.screenHeight);
		graphics.drawImage(GameAssets.instance.tableImage,
				this.tableX, this.tableY, 0);
		// When chat is open, its own buttons replace the commands; an active popup menu hides the
		// bar.
		if (ChatPanel.getInstance().open) {
			ChoiceBubble.drawBottomBar(graphics,
					ChatPanel.getInstance().closeButton,
					ChatPanel.getInstance().sendButton,
					ChatPanel.getInstance().clearButton);
		} else if (!GameScreen.popupMenu.active) {
			ChoiceBubble.drawBottomBar(graphics, this.leftCommand,
					this.centerCommand, this.rightCommand);
		}
	}

	public final void setPlayerText(int playerId, String text) {
		Player companion = getPlayerById(playerId);
		if (companion != null
				&& companion.id != -1) {
			companion.setSpeech(text);
		}
	}

	/**
	 * Pointer taps set flags 2 or 8, which the steps below handle within the same call; the right
	 * command is then chosen from the slots.
	 */
	public final void handleInput() {
		if (this.inGame) {
			if (GameScreen.pointerReleased) {
				int idx = this.handCards.size() - 1;
				int cardWidth = GameAssets.instance.cardImage.getWidth();
				int cardHeight = GameAssets.instance.cardImage.getHeight()
						* 3 / 4;
				int hit = -1;
				// Scans from the last card down, since later cards are drawn on top; only the top
				// three quarters of a card count as a hit.
				for (; idx >= 0; idx--) {
					PlayingCard card = (PlayingCard) this.handCards.elementAt(idx);
					if (card.value != -1
							&& GameScreen.isPointerInRect(card.currentX,
									card.currentY, cardWidth, cardHeight)) {
						hit = idx;
						break;
					}
				}
				if (hit != -1) {
					// A first tap selects a card; tapping the selected card again raises it, or
					// lowers it if it is already raised.
					if (hit != this.selected) {
						this.selected = hit;
					} else if (this.slots[this.selected] == -1) {
						GameScreen.keysPressed[2] = true;
					} else {
						GameScreen.keysPressed[8] = true;
					}
				}
			}
			if (GameScreen.keysPressed[8]) {
				GameScreen.keysPressed[8] = false;
				int y = GameScreen.screenHeight
						- GameScreen.bottomBarHeight
						- GameAssets.instance.cardImage.getHeight()
						* 3 / 4;
				PlayingCard card;
				// Lowering returns the card to resting height and empties its slot; a card already
				// at rest is left alone.
				if (this.selected != -1 && (card = (PlayingCard) this.handCards.elementAt(this.selected)).currentY != y) {
					card.destY = y;
					this.slots[this.selected] = -1;
				}
			}
			if (GameScreen.keysPressed[2]) {
				GameScreen.keysPressed[2] = false;
				int y = GameScreen.screenHeight
						- GameScreen.bottomBarHeight
						- GameAssets.instance.cardImage.getHeight();
				PlayingCard card;
				// Raising lifts the card a full card height above the bar and stores its value in
				// the slot.
				if (this.selected != -1 && (card = (PlayingCard) this.handCards.elementAt(this.selected)).currentY != y) {
					card.destY = y;
					this.slots[this.selected] = card.value;
				}
			}
			// Flag 4 moves the cursor to the previous card and flag 6 to the next, wrapping around
			// and skipping value -1. From -1 they start at the last or first card. If the search
			// comes back to the starting card, as with a single card left, the cursor becomes -1.
			if (GameScreen.keysPressed[4]) {
				GameScreen.keysPressed[4] = false;
				int index = this.selected;
				int start = this.selected;
				for (int step = 0; step < this.handCards.size(); step++) {
					if (--index < 0) {
						index = this.handCards.size() - 1;
					}
					if (((PlayingCard) this.handCards.elementAt(index)).value != -1) {
						this.selected = index;
						break;
					}
				}
				if (start == this.selected) {
					this.selected = -1;
				}
			}
			if (GameScreen.keysPressed[6]) {
				GameScreen.keysPressed[6] = false;
				int index = this.selected;
				int start = this.selected;
				for (int step = 0; step < this.handCards.size(); step++) {
					if (++index == this.handCards.size()) {
						index = 0;
					}
					if (((PlayingCard) this.handCards.elementAt(index)).value != -1) {
						this.selected = index;
						break;
					}
				}
				if (start == this.selected) {
					this.selected = -1;
				}
			}
			// Any raised card turns the right command into deselect; otherwise it is skip on the
			// local turn and empty for other players.
			int anySlot = 0;
			for (int idx = 0; idx < this.handCards.size(); idx++) {
				if (this.slots[idx] != -1) {
					this.rightCommand = this.deselectButton;
					anySlot = 1;
					break;
				}
			}
			if (anySlot == 0) {
				if (this.turnPlayerId == SkyGardenMidlet.session.id) {
					this.rightCommand = this.skipButton;
				} else {
					this.rightCommand = null;
				}
			}
		}
		super.handleInput();
	}

	/**
	 * Moves every card toward its target on each call and takes one from the countdown every 20
	 * calls.
	 */
	public final void update() {
		ChatPanel chat = ChatPanel.getInstance();
		if (chat.open) {
			chat.input.update();
		}
		if (this.inGame) {
			int handCount = this.handCards.size();
			for (int idx = 0; idx < handCount; idx++) {
				PlayingCard card = (PlayingCard) this.handCards.elementAt(idx);
				if (card.value != -1) {
					card.moveToTarget();
				}
			}
			int placedCount = this.placedCards.size();
			for (int idx = 0; idx < placedCount; idx++) {
				PlayingCard card = (PlayingCard) this.placedCards.elementAt(idx);
				if (card.value != -1) {
					card.moveToTarget();
				}
			}
			this.tickCount++;
			if (this.tickCount % 20 == 0) {
				this.turnTimeLeft--;
				// Only the exact step to -1 sends the automatic pass, so it goes out once per
				// turn; the commands are hidden first, as CancelTurnAction does.
				if (this.turnTimeLeft == -1 && this.turnPlayerId == SkyGardenMidlet.session.id) {
					this.centerCommand = null;
					this.rightCommand = null;
					PacketSender.getInstance().requestPassTurn(GameTableScreen.roomId,
							GameTableScreen.tableId);
					return;
				}
			}
			return;
		}
	}

	/**
	 * Package access to the hand, used by ResetSelectionAction.
	 */
	static Vector getHand(CardGameScreen battle) {
		return battle.handCards;
	}

	static boolean mustBeatLastPlayed(CardGameScreen battle) {
		return battle.mustBeat;
	}
}

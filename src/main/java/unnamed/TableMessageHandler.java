package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import main.GameScreen;
import main.SkyGardenMidlet;

// Decodes the card-table replies (positive opcodes) that GameMessageHandler passes on.
public final class TableMessageHandler implements PacketListener {

	// the table being played
	public static GameTableScreen current;

	/**
	 * Each case reads fields in the order the server writes them. Skipping or adding a read shifts
	 * every later field of that message.
	 */
	public final void onPacket(Packet message) {
		try {
			DataInputStream in = message.input();
			switch (message.messageId) {
			case 1: { // rooms: U title, B n, n x (S id, U name, B fullness 0..2, B picture)
				String title = in.readUTF();
				Vector rooms = new Vector();
				// The count is a signed byte, so above 127 it reads negative and no rows are read.
				for (int n = in.readByte(); n > 0; n--) {
					RoomRow room = new RoomRow();
					room.id = in.readShort();
					room.label = in.readUTF();
					room.colorCode = in.readByte();
					room.spacing = in.readByte();
					rooms.addElement(room);
				}
				// an accepted invitation seats the player before this list arrives
				if (GameScreen.currentScene instanceof GameTableScreen) {
					break;
				}
				// made here: JoinRoomAction reaches the table list from the game thread while this thread fills it
				GameTableListScreen.getInstance();
				GameScreen.closeDialog();
				GameRoomListScreen.getInstance().setRooms(rooms); // the list first: keys reach it once it is shown
				GameRoomListScreen.getInstance().show(title);
				break;
			}
			case 2: { // tables of a room: S room, U room name, B n, n x (S id, U name, B seated, B seats, Z locked, I bet)
				GameTableListScreen menu = GameTableListScreen.getInstance();
				// The room id arrives as a short but is kept as a byte.
				menu.roomId = (byte) in.readShort();
				menu.roomName = in.readUTF();
				Vector tables = new Vector();
				for (int n = in.readByte(); n > 0; n--) {
					TableRow table = new TableRow();
					table.id = in.readShort();
					table.title = in.readUTF();
					// Seated and seat counts become the filled and total hearts drawn by TableRow.
					table.filledHearts = in.readByte();
					table.maxHearts = in.readByte();
					table.locked = in.readBoolean();
					table.count = in.readInt();
					tables.addElement(table);
				}
				GameScreen.closeDialog();
				menu.setItems(tables);
				menu.show();
				break;
			}
			case 3: // seated at a table (join, or "Tìm bàn chơi"):
			case 28: { // S room, S table, I owner, I bet, U room name, U table name, Z playing, B seats, seats x player
				int room = in.readShort();
				int table = in.readShort();
				int owner = in.readInt();
				int bet = in.readInt();
				String name = in.readUTF();
				String detail = in.readUTF();
				boolean playing = in.readBoolean();
				Vector players = new Vector();
				for (int n = in.readByte(); n > 0; n--) {
					players.addElement(readPlayer(in));
				}
				GameScreen.closeDialog();
				// The list scroller is stopped before the table screen takes over.
				GameScreen.listScroller.stop();
				CardGameScreen battle = CardGameScreen.getInstance();
				battle.enterRoom((byte) room, (byte) table, players, owner, bet, name, detail);
				// A game already under way at the table is started at once.
				if (playing) {
					battle.startGame();
				}
				break;
			}
			case 11: { // someone sat down: B seat, player
				int seat = in.readByte();
				Player player = readPlayer(in);
				// The Z ready field of the player record is stored in glowing.
				boolean ready = player.glowing;
				current.placePlayer(player, seat);
				current.setReady(player.id, ready);
				break;
			}
			case 4: { // someone left: I player, I owner, Z game over; if over: B n, n x (I player, B place, I gold)
				// Wire order: the leaver's id first, then the new owner.
				current.removePlayer(in.readInt());
				current.setOwner(in.readInt());
				if (in.readBoolean()) {
					readPlaces(in);
					// The continue button appears only when the leave ended the game.
					CardGameScreen.getInstance().showContinueButton();
				}
				break;
			}
			case 5: // bet: I bet
				current.setBetAndReset(in.readInt());
				break;
			case 6: { // ready: I player, Z ready
				int player = in.readInt();
				current.setReady(player, in.readBoolean());
				break;
			}
			case 7: { // start: Z dealt; dealt: I first player, B seconds a turn, Z first game, B n, n x B card; else U why
				// A false flag means the deal did not happen: readiness is cancelled and the
				// reason shown.
				if (!in.readBoolean()) {
					current.cancelReady();
					GameScreen.showMessage(in.readUTF());
					break;
				}
				int first = in.readInt();
				byte timer = in.readByte();
				CardGameScreen battle = CardGameScreen.getInstance();
				battle.mustPlayLowest = in.readBoolean();
				battle.minCard = 99; // a new hand: its lowest card is looked for again
				battle.setHand(first, timer, readCards(in));
				break;
			}
			case 8: // kicked: I player
				current.removePlayer(in.readInt());
				break;
			case 9: // table chat: I player, U text
			case 10: // the owner set a password: I owner, U text
			case 32: { // the owner set the player count: I owner, U text
				// (over the seat: the prompts close their dialog after sending, which would take a reply box with it)
				int player = in.readInt();
				current.setPlayerText(player, in.readUTF());
				break;
			}
			case 12: { // pass: I player, I next player, Z new round
				int player = in.readInt();
				int next = in.readInt();
				CardGameScreen.getInstance().endTurn(player, next, in.readBoolean());
				break;
			}
			case 25: { // play: I player, B n, n x B card, I next player, B cards left, Z game over;
				// if over: B n, n x (I player, B place, I gold), I last player, B n, n x B card, U text
				int player = in.readInt();
				byte[] cards = readBytes(in);
				int next = in.readInt();
				CardGameScreen battle = CardGameScreen.getInstance();
				// The cards-left byte comes before the game-over flag.
				battle.playCards(player, cards, next, in.readByte());
				if (in.readBoolean()) {
					readPlaces(in);
					int last = in.readInt();
					cards = readBytes(in);
					// The last player's remaining cards and the closing text.
					battle.showGameResult(last, cards, in.readUTF());
				}
				break;
			}
			case 31: { // special hand: I player, B n, n x B card, U text, B n, n x (I player, I gold, U text)
				int player = in.readInt();
				byte[] cards = readBytes(in);
				String text = in.readUTF();
				CardGameScreen battle = CardGameScreen.getInstance();
				for (int n = in.readByte(); n > 0; n--) {
					int id = in.readInt();
					int gold = in.readInt();
					battle.showPlayerMessage(id, gold, in.readUTF());
				}
				// Per-player gold messages are shown before the result.
				battle.showGameResult(player, cards, text);
				break;
			}
			// Unknown message ids are ignored.
			default:
				break;
			}
		} catch (IOException e) {
			// On a read error the case stops there; its later steps, such as showing a screen, are
			// skipped.
			e.printStackTrace();
		}
	}

	// I id, U name, I level, I experience, I gold, I dina, B gender, I avatar, Z ready
	private static Player readPlayer(DataInputStream in) throws IOException {
		Player player = new Player();
		player.id = in.readInt();
		player.tag = in.readUTF();
		player.setShortName(player.tag);
		player.level = in.readInt();
		player.experience = in.readInt();
		// money[0] is gold and money[1] is dina, following the field list above.
		player.money[0] = in.readInt();
		player.money[1] = in.readInt();
		// The gender byte is stored in rank.
		player.rank = in.readByte();
		player.setAvatar(in.readInt());
		player.glowing = in.readBoolean();
		return player;
	}

	// the places of a finished game, the player's own gold with them
	private static void readPlaces(DataInputStream in) throws IOException {
		for (int n = in.readByte(); n > 0; n--) {
			int id = in.readInt();
			byte place = in.readByte();
			int gold = in.readInt();
			CardGameScreen.getInstance().showPlace(id, place, gold);
			// Every place is shown, but only the player's own entry changes the session gold.
			if (id == SkyGardenMidlet.session.id) {
				SkyGardenMidlet.session.money[0] += gold;
			}
		}
	}

	private static byte[] readBytes(DataInputStream in) throws IOException {
		byte[] cards = new byte[in.readByte()];
		// readFully throws EOFException when fewer bytes follow than the length announced.
		in.readFully(cards);
		return cards;
	}

	private static Vector readCards(DataInputStream in) throws IOException {
		byte[] cards = readBytes(in);
		Vector hand = new Vector();
		for (int i = 0; i < cards.length; i++) {
			hand.addElement(new PlayingCard(cards[i]));
		}
		return hand;
	}

	/**
	 * Connection events do nothing in this listener.
	 */
	public final void onConnectFailed() {
	}

	public final void onDisconnected() {
	}
}

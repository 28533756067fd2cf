/*
 * Builds client-to-server requests and sends them over one network connection, with one method per
 * request kind. Each request method stores a new Packet with its numeric code in the message field
 * and writes its fields through the packet's writer, in an order the receiver must read back the
 * same way. It then calls send, which passes the packet to the connection and cleans it up. One
 * instance is kept through getInstance, and its connection is fetched from Network when that
 * instance is built. Write exceptions are caught inside the methods, so the packet is still sent
 * with whatever was written before the failure.
 */
package unnamed;

import java.io.IOException;

import main.SkyGardenMidlet;

public final class PacketSender {

	private static PacketSender instance = null;
	/**
	 * Fetched once, when the single instance is constructed, and reused by every later request.
	 */
	private Connection connection = Network.getConnection();
	/**
	 * Holds only the packet the current method is building. Every request method replaces it
	 * before calling send.
	 */
	private Packet message;

	// Hands the current message to the connection, then releases it.
	private void send() {
		this.connection.sendMessage(this.message);
		this.message.cleanup();
	}
	
	/**
	 * The sender is built lazily on the first call, and that is when the connection is fetched.
	 */
	public static PacketSender getInstance() {
		return instance == null ? instance = new PacketSender() : instance;
	}
	
	public final void requestImageList() {
		// Requests without payload send just the packet code.
		this.message = new Packet(-70);
		this.send();
	}
	
	public final void requestImage(int imageId) {
		this.message = new Packet(-71);
		// A failed write is swallowed, and the packet still goes out without the id.
		try {
			this.message.writer().writeShort(imageId);
		} catch (IOException e) {}
		this.send();
	}
	
	public final void requestAchievements(int gameType) {
		this.message = new Packet(-75);
		try {
			this.message.writer().writeByte(gameType);
		} catch (IOException e) {
			e.printStackTrace();
		}
		this.send();
	}
	
	public final void requestSell(int quantity, int kind, int itemId) {
		this.message = new Packet(-63);
		try {
			// The fields go out as kind, itemId, quantity, not in parameter order.
			this.message.writer().writeShort(kind);
			this.message.writer().writeShort(itemId);
			this.message.writer().writeShort(quantity);
		} catch (IOException e) {}
		this.send();
	}

	
	public final void sendGift(int friendId, int kind, int itemId, int quantity) {
		this.message = new Packet(-60);
		try {
			// The friend id is written with writeInt, and the three item fields with writeShort.
			this.message.writer().writeInt(friendId);
			this.message.writer().writeShort(kind);
			this.message.writer().writeShort(itemId);
			this.message.writer().writeShort(quantity);
		} catch (IOException e) {}
		this.send();
	}
	
	public final void requestPassword(int providerId, String account, String referralCode) {
		this.message = new Packet(-44);
		try {
			// Provider id, then the two texts, in that fixed order.
			this.message.writer().writeShort(providerId);
			this.message.writer().writeUTF(account);
			this.message.writer().writeUTF(referralCode);
		} catch (IOException e) {}
		this.send();
	}
	
	public final void sendFiveTexts(String account, String cardType, String serial, String code, String referralCode) {
		this.message = new Packet(-58);
		try {
			this.message.writer().writeUTF(account);
			this.message.writer().writeUTF(cardType);
			// the code goes out before the serial
			this.message.writer().writeUTF(code);
			this.message.writer().writeUTF(serial);
			this.message.writer().writeUTF(referralCode);
		} catch (IOException e) {}
		this.send();
	}

	public final void disconnect() {
		this.connection.disconnect();
	}
	
	public final void sendClientInfo(int providerId, String platform) {
		this.message = new Packet(-43);
		try {
			// providerId is written twice: as a byte before the platform text and as an int after
			// it.
			this.message.writer().writeByte(providerId);
			this.message.writer().writeUTF(platform);
			this.message.writer().writeInt(providerId);
		} catch (IOException e) {}
		this.send();
	}
	
	public final void sendLogin(String account, String password, String version, String referralCode, int fileId, String platform) {
		this.message = new Packet(-1);
		try {
			// Login layout: four texts, the int fileId, then the platform text last.
			this.message.writer().writeUTF(account);
			this.message.writer().writeUTF(password);
			this.message.writer().writeUTF(version);
			this.message.writer().writeUTF(referralCode);
			this.message.writer().writeInt(fileId);
			this.message.writer().writeUTF(platform);
		} catch (IOException e) {}
		this.send();
	}
	
	public final void sendRegistration(String account, String password, String referralCode) {
		this.message = new Packet(-2);
		try {
			this.message.writer().writeUTF(account);
			this.message.writer().writeUTF(password);
			this.message.writer().writeUTF(referralCode);
		} catch (IOException e) {}
		this.send();
	}
	
	public final void requestCatalogVersions() {
		this.message = new Packet(-4);
		this.send();
	}
	
	/**
	 * The list kind travels as a short.
	 */
	public final void requestList(int listType) {
		this.message = new Packet(-52);
		try {
			this.message.writer().writeShort(listType);
		} catch (IOException e) {}
		this.send();
	}
	
	public final void requestPlacePot(int slot, int potId) {
		this.message = new Packet(-16);
		try {
			// Slot first, then the pot id. requestPlaceDecoration, requestFertilize and
			// requestPlantFlower use the same two-short layout.
			this.message.writer().writeShort(slot);
			this.message.writer().writeShort(potId);
		} catch (IOException e) {}
		this.send();
	}
	
	public final void requestPlaceDecoration(int slot, int toyId) {
		this.message = new Packet(-18);
		try {
			this.message.writer().writeShort(slot);
			this.message.writer().writeShort(toyId);
		} catch (IOException e) {}
		this.send();
	}
		
	public final void requestDiary() {
		this.message = new Packet(-39);
		this.send();
	}
	
	public final void requestPotUpgrade(int step, int slot) {
		this.message = new Packet(-24);
		try {
			// The step goes as a byte, ahead of the slot as a short.
			this.message.writer().writeByte(step);
			this.message.writer().writeShort(slot);
		} catch (IOException e) {}
		this.send();
	}
	
	public final void requestWatering(int ownerId, int slot) {
		this.message = new Packet(-12);
		try {
			// The owner id goes as an int ahead of the slot short, the same layout as
			// requestCatchWorm and requestCollectCoins.
			this.message.writer().writeInt(ownerId);
			this.message.writer().writeShort(slot);
		} catch (IOException e) {}
		this.send();
	}
	
	public final void requestCatchWorm(int ownerId, int slot) {
		this.message = new Packet(-23);
		try {
			this.message.writer().writeInt(ownerId);
			this.message.writer().writeShort(slot);
		} catch (IOException e) {}
		this.send();
	}
	
	public final void requestFertilize(int slot, int fertilizerId) {
		this.message = new Packet(-15);
		try {
			this.message.writer().writeShort(slot);
			this.message.writer().writeShort(fertilizerId);
		} catch (IOException e) {}
		this.send();
	}
	
	public final void requestPlantFlower(int slot, int flowerId) {
		this.message = new Packet(-17);
		try {
			this.message.writer().writeShort(slot);
			this.message.writer().writeShort(flowerId);
		} catch (IOException e) {}
		this.send();
	}
	
	public final void requestCatalog(byte type) {
		this.message = new Packet(-5);
		try {
			// The catalog type goes as one byte.
			this.message.writer().writeByte(type);
		} catch (IOException e) {}
		this.send();
	}
	
	public final void acceptQuest() {
		this.message = new Packet(-41);
		this.send();
	}
	
	public final void completeQuest() {
		this.message = new Packet(-57);
		this.send();
	}
	
	public final void sendText(String referralCode) {
		this.message = new Packet(-36);
		try {
			this.message.writer().writeUTF(referralCode);
		} catch (IOException e) {
			e.printStackTrace();
		}
		this.send();
	}
	
	public final void requestQuests() {
		this.message = new Packet(-8);
		this.send();
	}
	
	public final void requestDailyQuest() {
		this.message = new Packet(-40);
		this.send();
	}
	
	public final void requestGarden(int playerId) {
		this.message = new Packet(-7);
		try {
			this.message.writer().writeInt(playerId);
		} catch (IOException e) {}
		this.send();
	}
	
	public final void requestFriendList() {
		this.message = new Packet(-6);
		this.send();
	}
	
	public final void requestBuy(int kind, int itemId, int quantity, int wallet) {
		this.message = new Packet(-14);
		try {
			// Kind and wallet are written as bytes, item and quantity as shorts.
			// requestHatcheryBuy sends the same four values, all with writeInt.
			this.message.writer().writeByte(kind);
			this.message.writer().writeShort(itemId);
			this.message.writer().writeShort(quantity);
			this.message.writer().writeByte(wallet);
		} catch (IOException e) {}
		this.send();
	}
	
	public final void requestHatcheryBuy(int kind, int itemId, int quantity, int wallet) {
		this.message = new Packet(-94);
		try {
			this.message.writer().writeInt(kind);
			this.message.writer().writeInt(itemId);
			this.message.writer().writeInt(quantity);
			this.message.writer().writeInt(wallet);
		} catch (IOException e) {}
		this.send();
	}
	
	public final void sendMovePot(int from, int to) {
		this.message = new Packet(-19);
		try {
			// The source slot goes before the destination, and sendMovePlot uses this layout under
			// its own code.
			this.message.writer().writeShort(from);
			this.message.writer().writeShort(to);
		} catch (IOException e) {}
		this.send();
	}
	
	public final void sendMovePlot(int from, int to) {
		this.message = new Packet(-20);
		try {
			this.message.writer().writeShort(from);
			this.message.writer().writeShort(to);
		} catch (IOException e) {}
		this.send();
	}
	
	public final void changeAvatar(String account, int avatarId) {
		this.message = new Packet(-51);
		try {
			// avatarId is written before the account, opposite to the parameter order.
			this.message.writer().writeShort(avatarId);
			this.message.writer().writeUTF(account);
		} catch (IOException e) {
			e.printStackTrace();
		}
		this.send();
	}
	
	public final void requestHarvest(int slot) {
		// Single-slot harvest. requestHarvestAll sends no slot.
		this.message = new Packet(-10);
		try {
			this.message.writer().writeShort(slot);
		} catch (IOException e) {}
		this.send();
	}
	
	public final void requestHarvestAll() {
		this.message = new Packet(-64);
		this.send();
	}
	
	public final void requestWaterAll() {
		this.message = new Packet(-65);
		this.send();
	}
	
	public final void requestCollectAll() {
		this.message = new Packet(-66);
		this.send();
	}
	
	public final void requestCollectCoins(int ownerId, int slot) {
		this.message = new Packet(-11);
		try {
			this.message.writer().writeInt(ownerId);
			this.message.writer().writeShort(slot);
		} catch (IOException e) {}
		this.send();
	}
	
	public final void feedPet(int petId) {
		this.message = new Packet(-25);
		try {
			// The pet id goes as a short.
			this.message.writer().writeShort(petId);
		} catch (IOException e) {}
		this.send();
	}
	
	public final void requestNewCloudLayer(int step) {
		this.message = new Packet(-13);
		try {
			this.message.writer().writeByte(step);
		} catch (IOException e) {
			e.printStackTrace();
		}
		this.send();
	}
	
	public final void requestWheelDetails() {
		this.message = new Packet(-62);
		this.send();
	}
	
	public final void sendFriendAnswer(int playerId, boolean accepted) {
		this.message = new Packet(-30);
		try {
			// The player id, then the accept flag as a boolean.
			this.message.writer().writeInt(playerId);
			this.message.writer().writeBoolean(accepted);
		} catch (IOException e) {}
		this.send();
	}
	
	public final void addFriend(int playerId) {
		this.message = new Packet(-32);
		try {
			this.message.writer().writeInt(playerId);
		} catch (IOException e) {}
		this.send();
	}
	
	public final void removeFriend(int friendId) {
		this.message = new Packet(-31);
		try {
			this.message.writer().writeInt(friendId);
		} catch (IOException e) {}
		this.send();
	}
	
	public final void sendChatMessage(int playerId, String text) {
		this.message = new Packet(-34);
		try {
			// The recipient id precedes the text.
			this.message.writer().writeInt(playerId);
			this.message.writer().writeUTF(text);
		} catch (IOException e) {}
		this.send();
	}
	
	public final void requestPlayerSearch(int mode, String name, int playerId, int level, int gender) {
		this.message = new Packet(-35);
		try {
			// The mode byte decides which single field follows: mode 0 sends name, 1 playerId, 2
			// level as an int, 3 gender as a byte. For example, mode 2 with level 15 sends byte 2
			// then int 15. Any other mode sends only the mode byte.
			this.message.writer().writeByte(mode);
			if (mode == 0) {
				this.message.writer().writeUTF(name);
			} else if (mode == 1) {
				this.message.writer().writeInt(playerId);
			} else if (mode == 2) {
				this.message.writer().writeInt(level);
			} else if (mode == 3) {
				this.message.writer().writeByte(gender);
			}
		} catch (IOException e) {}
		this.send();
	}
	
	public final void changePassword(String account, String oldPassword, String newPassword, String referralCode) {
		this.message = new Packet(-55);
		try {
			// Account, old password, new password, referral code, in that order.
			this.message.writer().writeUTF(account);
			this.message.writer().writeUTF(oldPassword);
			this.message.writer().writeUTF(newPassword);
			this.message.writer().writeUTF(referralCode);
		} catch (IOException e) {}
		this.send();
	}

	
	public final void sendProfile(int playerId, String account, String name, String status, String mobile, int gender, int flag) {
		this.message = new Packet(-53);
		try {
			this.message.writer().writeInt(playerId);
			this.message.writer().writeUTF(account);
			this.message.writer().writeUTF(name);
			this.message.writer().writeUTF(status);
			this.message.writer().writeUTF(mobile);
			// Gender goes as a byte, and the packet ends with a fixed byte 1.
			this.message.writer().writeByte(gender);
			this.message.writer().writeByte(1);
		} catch (IOException e) {}
		this.send();
	}
	
	
	public final void selectGame(int gameType) {
		this.message = new Packet(-67);
		try {
			this.message.writer().writeByte(gameType);
		} catch (Exception e) {}
		this.send();
	}
	
	public final void requestRoomList() {
		// The table-game requests below use positive codes, where the garden and account requests
		// above use negative ones.
		this.message = new Packet(1);
		this.send();
	}

	public final void requestTableList(int roomId) {
		this.message = new Packet(2);
		try {
			this.message.writer().writeShort(roomId);
		} catch (IOException e) {}
		this.send();
	}
	
	public final void requestJoinTable(int roomId, int tableId, String password) {
		this.message = new Packet(3);
		try {
			// Room and table ids, as two shorts, lead every table request that names a table.
			this.message.writer().writeShort(roomId);
			this.message.writer().writeShort(tableId);
			this.message.writer().writeUTF(password);
		} catch (IOException e) {}
		this.send();
	}
	
	public final void sendReady(int roomId, int tableId, boolean ready) {
		this.message = new Packet(6);
		try {
			this.message.writer().writeShort(roomId);
			this.message.writer().writeShort(tableId);
			// The ready flag follows room and table as a boolean.
			this.message.writer().writeBoolean(ready);
		} catch (IOException e) {}
		this.send();
	}
	
	public final void sendBet(int roomId, int tableId, int bet) {
		this.message = new Packet(5);
		try {
			this.message.writer().writeShort(roomId);
			this.message.writer().writeShort(tableId);
			// The bet is written as an int, unlike the short ids before it.
			this.message.writer().writeInt(bet);
		} catch (IOException e) {}
		this.send();
	}
	
	public final void sendTablePassword(int roomId, int tableId, String password) {
		this.message = new Packet(10);
		try {
			this.message.writer().writeShort(roomId);
			this.message.writer().writeShort(tableId);
			this.message.writer().writeUTF(password);
		} catch (IOException e) {}
		this.send();
	}
	
	public final void requestKick(int roomId, int tableId, int playerId) {
		this.message = new Packet(8);
		try {
			this.message.writer().writeShort(roomId);
			this.message.writer().writeShort(tableId);
			// The kicked player's id goes as an int after room and table.
			this.message.writer().writeInt(playerId);
		} catch (IOException e) {}
		this.send();
	}
	
	public final void requestStartGame(int roomId, int tableId) {
		this.message = new Packet(7);
		try {
			this.message.writer().writeShort(roomId);
			this.message.writer().writeShort(tableId);
		} catch (IOException e) {}
		this.send();
	}
	
	public final void requestLeaveTable(int roomId, int tableId) {
		this.message = new Packet(4);
		try {
			this.message.writer().writeShort(roomId);
			this.message.writer().writeShort(tableId);
		} catch (IOException e) {}
		this.send();
	}

	public final void sendTableChat(int roomId, int tableId, String text) {
		this.message = new Packet(9);
		try {
			this.message.writer().writeShort(roomId);
			this.message.writer().writeShort(tableId);
			this.message.writer().writeUTF(text);
		} catch (IOException e) {}
		this.send();
	}
	
	public final void requestFreeTable(int roomId) {
		this.message = new Packet(28);
		try {
			// The session id is read from SkyGardenMidlet.session when this runs, so a session
			// must exist by then.
			this.message.writer().writeInt(SkyGardenMidlet.session.id);
			this.message.writer().writeShort(roomId);
		} catch (IOException e) {}
		this.send();
	}
	
	public final void sendTableInvite(int gameType, int roomId, int tableId, int friendId) {
		this.message = new Packet(29);
		try {
			// Game type as a byte, then room, table and the invited friend's int id.
			this.message.writer().writeByte(gameType);
			this.message.writer().writeShort(roomId);
			this.message.writer().writeShort(tableId);
			this.message.writer().writeInt(friendId);
		} catch (IOException e) {}
		this.send();
	}
	
	public final void requestDinaExchange(int amount) {
		this.message = new Packet(-73);
		try {
			this.message.writer().writeInt(amount);
		} catch (IOException e) {}
		this.send();
	}
	
	public final void requestForumUrl() {
		this.message = new Packet(-74);
		this.send();
	}
	
	public final void requestWheel() {
		this.message = new Packet(-76);
		this.send();
	}
	
	public final void sendSpin(boolean confirmed) {
		this.message = new Packet(-77);
		try {
			// A single boolean payload, the same as requestCloudLayer.
			this.message.writer().writeBoolean(confirmed);
		} catch (IOException e) {}
		this.send();
	}
	
	public final void requestCloudLayer(boolean acknowledge) {
		this.message = new Packet(-78);
		try {
			this.message.writer().writeBoolean(acknowledge);
		} catch (IOException e) {}
		this.send();
	}
	
	public final void sendPlayedCards(int roomId, int tableId, byte[] cards) {
		this.message = new Packet(25);
		try {
			this.message.writer().writeShort(roomId);
			this.message.writer().writeShort(tableId);
			// The card count goes as a byte, then one byte per card. Because any Exception is
			// caught, null cards still sends a packet holding only room and table.
			this.message.writer().writeByte(cards.length);
			for (int i = 0; i < cards.length; i++)
				this.message.writer().write(cards[i]);
		} catch (Exception e) {}
		this.send();
	}
	
	public final void requestPassTurn(int roomId, int tableId) {
		this.message = new Packet(12);
		try {
			this.message.writer().writeShort(roomId);
			this.message.writer().writeShort(tableId);
		} catch (Exception e) {}
		this.send();
	}
	
	public final void reportSpecialHand(int roomId, int tableId) {
		this.message = new Packet(31);
		try {
			this.message.writer().writeShort(roomId);
			this.message.writer().writeShort(tableId);
		} catch (Exception e) {}
		this.send();
	}
	
	public final void requestUpdate(int providerId, String referralCode, int fileId) {
		this.message = new Packet(-45);
		
		try {
			// A fixed leading 0 byte precedes the provider id, referral code and fileId.
			this.message.writer().writeByte(0);
			this.message.writer().writeShort(providerId);
			this.message.writer().writeUTF(referralCode);
			this.message.writer().writeInt(fileId);
		} catch (IOException e) {}
		this.send();
	}
	
	public final void sendPlayerCount(int roomId, int tableId, int playerCount) {
		this.message = new Packet(32);
		try {
			this.message.writer().writeShort(roomId);
			this.message.writer().writeShort(tableId);
			// The player count goes as one byte after room and table.
			this.message.writer().writeByte(playerCount);
		} catch (IOException e) {}
		this.send();
	}
	
	public final void sendMenuChoice(int optionId) {
		this.message = new Packet(-46);
		try {
			this.message.writer().writeByte(optionId);
		} catch (IOException e) {}
		this.send();
	}
	
	public final void sendPromptAnswer(int actionId, String text) {
		this.message = new Packet(-47);
		try {
			// The leading 0 marks an answer carrying text. sendPromptConfirm shares this code but
			// leads with 1 and sends no text.
			this.message.writer().writeByte(0);
			this.message.writer().writeByte(actionId);
			this.message.writer().writeUTF(text);
		} catch (IOException e) {}
		this.send();
	}
	
	public final void requestProfile(int playerId) {
		this.message = new Packet(-49);
		try {
			this.message.writer().writeInt(playerId);
		} catch (IOException e) {
			e.printStackTrace();
		}
		this.send();
	}
	
	public final void sendPromptConfirm(int actionId) {
		this.message = new Packet(-47);
		try {
			// Leads with 1, then the action id, and sends no text.
			this.message.writer().writeByte(1);
			this.message.writer().writeByte(actionId);
		} catch (IOException e) {}
		this.send();
	}
	
	public final void requestEnhance(int slot, int stoneId, short mode) {
		this.message = new Packet(-81);
		try {
			// The mode goes first as a short, then slot and stoneId as ints, not in parameter
			// order.
			this.message.writer().writeShort(mode);
			this.message.writer().writeInt(slot);
			this.message.writer().writeInt(stoneId);
		} catch (IOException e) {
			e.printStackTrace();
		}
		this.send();
	}
	
	
	public final void requestGuardGarden(byte step) {
		this.message = new Packet(-82);
		try {
			// The step goes as one byte.
			this.message.writer().writeByte(step);
		} catch (IOException e) {
			e.printStackTrace();
		}
		this.send();
	}
	public final void requestGuardStorage() {
		this.message = new Packet(-83);
		this.send();
	}
	
	public final void requestGuardMove(short from, short to) {
		this.message = new Packet(-85);
		try {
			this.message.writer().writeShort(from);
			this.message.writer().writeShort(to);
		} catch (IOException e) {
			e.printStackTrace();
		}
		this.send();
	}
	
	
	public final void requestGuardPlace(short storageIndex, short slot) {
		this.message = new Packet(-84);
		try {
			// Storage index first, then the target slot, both as shorts.
			this.message.writer().writeShort(storageIndex);
			this.message.writer().writeShort(slot);
		} catch (IOException e) {
			e.printStackTrace();
		}
		this.send();
	}
	public final void requestGuardStore(short slot) {
		this.message = new Packet(-86);
		try {
			this.message.writer().writeShort(slot);
		} catch (IOException e) {
			e.printStackTrace();
		}
		this.send();
	}
	public final void requestGuardDestroy(short slot) {
		this.message = new Packet(-88);
		try {
			this.message.writer().writeShort(slot);
		} catch (IOException e) {
			e.printStackTrace();
		}
		this.send();
	}
	// -1 is sent as a lone "true" flag; any other value as "false" followed by the value
	public final void requestHatchery(int playerId) {
		this.message = new Packet(-93);
		try {
			if (playerId == -1)
				this.message.writer().writeBoolean(true);
			else {
				this.message.writer().writeBoolean(false);
				this.message.writer().writeInt(playerId);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		this.send();
	}
	
	public final void requestHatcheryShop() {
		this.message = new Packet(-91);
		this.send();
	}
	
	public final void requestHatcheryItems() {
		this.message = new Packet(-92);
		this.send();
	}
	public final void sendFeed(short slot) {
		this.message = new Packet(-95);
		try {
			this.message.writer().writeShort(slot);
		} catch (IOException e) {
			e.printStackTrace();
		}
		this.send();
	}
	public final void sendPlace(int eggId, int slot) {
		this.message = new Packet(-96);
		try {
			// The egg id goes as an int, the slot as a short.
			this.message.writer().writeInt(eggId);
			this.message.writer().writeShort(slot);
		} catch (IOException e) {
			e.printStackTrace();
		}
		this.send();
	}
	public final void requestNewHatcheryLayer(int step) {
		this.message = new Packet(-99);
		try {
			this.message.writer().writeByte(step);
		} catch (IOException e) {
			e.printStackTrace();
		}
		this.send();
	}
	public final void sendRemove(int slot) {
		this.message = new Packet(-97);
		try {
			this.message.writer().writeShort(slot);
		} catch (IOException e) {
			e.printStackTrace();
		}
		this.send();
	}
	public final void sendMove(int to, int from) {
		this.message = new Packet(-100);
		try {
			// from is written before to, even though the parameters are declared (to, from).
			this.message.writer().writeShort(from);
			this.message.writer().writeShort(to);
		} catch (IOException e) {
			e.printStackTrace();
		}
		this.send();
	}
	
	public final void requestRaidTargets() {
		this.message = new Packet(-102);
		this.send();
	}
	
	
	public final void requestRaidTargetSearch(String name) {
		this.message = new Packet(-101);
		try {
			// The search name is the only field.
			this.message.writer().writeUTF(name);
		} catch (IOException e) {
			e.printStackTrace();
		}
		this.send();
	}
	
	
	
	/**
	 * units needs at least 4 rows of at least 2 entries. A shorter array throws out of this
	 * method, since only IOException is caught, and then nothing is sent.
	 */
	public final void sendRaid(Player target, int[][] units) {
		this.message = new Packet(-105);
		try {
			this.message.writer().writeInt(target.id);
			this.message.writer().writeUTF(target.label);
			this.message.writer().writeInt(target.level);
			this.message.writer().writeInt(target.avatarId);
			// Prints the target's first money value to standard output before writing it.
			System.out.println(" --= -= -= -= -= "+ target.money[0]);
			this.message.writer().writeInt(target.money[0]);
			// The unit count is fixed at 4, matching the loop that follows. Each unit is an int
			// then a short.
			this.message.writer().writeShort(4);
			for (int i = 0; i < 4; i++) {
				this.message.writer().writeInt(units[i][0]);
				this.message.writer().writeShort(units[i][1]);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		this.send();
	}
	public final void requestGiftImage(int giftId) {
		this.message = new Packet(-90);
		try {
			// The gift id goes as a short, and requestGiftExchange uses the same layout.
			this.message.writer().writeShort(giftId);
		} catch (IOException e) {
			e.printStackTrace();
		}
		this.send();
	}
	public final void requestGiftExchange(int giftId) {
		this.message = new Packet(-89);
		try {
			this.message.writer().writeShort(giftId);
		} catch (IOException e) {
			e.printStackTrace();
		}
		this.send();
	}
	
	public final void sendUseItem(int kind, int itemId) {
		this.message = new Packet(-106);
		try {
	        System.out.println(itemId+"===========send use items 3");
			// Writes a fixed int 3 ahead of itemId and logs itemId to standard output.
			this.message.writer().writeInt(3);
			this.message.writer().writeInt(itemId);
		} catch (IOException e) {
			e.printStackTrace();
		}
		this.send();
	}
}

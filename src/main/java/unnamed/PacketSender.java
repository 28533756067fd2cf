package unnamed;

import java.io.IOException;

import main.SkyGardenMidlet;

public final class PacketSender {

	private static PacketSender instance = null;
	private Connection connection = Network.getConnection();
	private DataReader message;

	// Hands the current message to the connection, then releases it.
	private void send() {
		this.connection.sendMessage(this.message);
		this.message.cleanup();
	}
	
	public static PacketSender getInstance() {
		return instance == null ? instance = new PacketSender() : instance;
	}
	
	public final void requestStart() {
		this.message = new DataReader(-70);
		this.send();
	}
	
	public final void sendShortValue(int p) {
		this.message = new DataReader(-71);
		try {
			this.message.writer().writeShort(p);
		} catch (IOException e) {}
		this.send();
	}
	
	public final void sendByteValue(int p) {
		this.message = new DataReader(-75);
		try {
			this.message.writer().writeByte(p);
		} catch (IOException e) {
			e.printStackTrace();
		}
		this.send();
	}
	
	public final void sendThreeShorts(int pkt, int oi, int ii) {
		this.message = new DataReader(-63);
		try {
			this.message.writer().writeShort(oi);
			this.message.writer().writeShort(ii);
			this.message.writer().writeShort(pkt);
		} catch (IOException e) {}
		this.send();
	}

	
	public final void sendGift(int np, int buyId, int sellId, int amount) {
		this.message = new DataReader(-60);
		try {
			this.message.writer().writeInt(np);
			this.message.writer().writeShort(buyId);
			this.message.writer().writeShort(sellId);
			this.message.writer().writeShort(amount);
		} catch (IOException e) {}
		this.send();
	}
	
	public final void requestPassword(int pkt, String oi, String ii) {
		this.message = new DataReader(-44);
		try {
			this.message.writer().writeShort(pkt);
			this.message.writer().writeUTF(oi);
			this.message.writer().writeUTF(ii);
		} catch (IOException e) {}
		this.send();
	}
	
	public final void sendFiveTexts(String un, String pw, String sn, String ttn, String di) {
		this.message = new DataReader(-58);
		try {
			this.message.writer().writeUTF(un);
			this.message.writer().writeUTF(pw);
			// the fourth argument goes out before the third
			this.message.writer().writeUTF(ttn);
			this.message.writer().writeUTF(sn);
			this.message.writer().writeUTF(di);
		} catch (IOException e) {}
		this.send();
	}

	public final void flush() {
		this.connection.flush();
	}
	
	public final void sendTwoTexts(int s, String client) {
		this.message = new DataReader(-43);
		try {
			this.message.writer().writeByte(s);
			this.message.writer().writeUTF(client);
			this.message.writer().writeInt(s);
		} catch (IOException e) {}
		this.send();
	}
	
	public final void sendSixFields(String un, String pass, String part, String dname, int s, String proxy) {
		this.message = new DataReader(-1);
		try {
			this.message.writer().writeUTF(un);
			this.message.writer().writeUTF(pass);
			this.message.writer().writeUTF(part);
			this.message.writer().writeUTF(dname);
			this.message.writer().writeInt(s);
			this.message.writer().writeUTF(proxy);
		} catch (IOException e) {}
		this.send();
	}
	
	public final void sendThreeTexts(String text1, String text2, String text3) {
		this.message = new DataReader(-2);
		try {
			this.message.writer().writeUTF(text1);
			this.message.writer().writeUTF(text2);
			this.message.writer().writeUTF(text3);
		} catch (IOException e) {}
		this.send();
	}
	
	public final void requestExit() {
		this.message = new DataReader(-4);
		this.send();
	}
	
	public final void requestList(int pkt) {
		this.message = new DataReader(-52);
		try {
			this.message.writer().writeShort(pkt);
		} catch (IOException e) {}
		this.send();
	}
	
	public final void sendPairShorts(int pkt, int oi) {
		this.message = new DataReader(-16);
		try {
			this.message.writer().writeShort(pkt);
			this.message.writer().writeShort(oi);
		} catch (IOException e) {}
		this.send();
	}
	
	public final void sendCoordinates(int pkt, int oi) {
		this.message = new DataReader(-18);
		try {
			this.message.writer().writeShort(pkt);
			this.message.writer().writeShort(oi);
		} catch (IOException e) {}
		this.send();
	}
		
	public final void requestLogout() {
		this.message = new DataReader(-39);
		this.send();
	}
	
	public final void sendByteAndShort(int pkt, int oi) {
		this.message = new DataReader(-24);
		try {
			this.message.writer().writeByte(pkt);
			this.message.writer().writeShort(oi);
		} catch (IOException e) {}
		this.send();
	}
	
	public final void sendIntAndShortD(int pkt, int oi) {
		this.message = new DataReader(-12);
		try {
			this.message.writer().writeInt(pkt);
			this.message.writer().writeShort(oi);
		} catch (IOException e) {}
		this.send();
	}
	
	public final void sendIntAndShortE(int pkt, int oi) {
		this.message = new DataReader(-23);
		try {
			this.message.writer().writeInt(pkt);
			this.message.writer().writeShort(oi);
		} catch (IOException e) {}
		this.send();
	}
	
	public final void sendShortPairF(int pkt, int oi) {
		this.message = new DataReader(-15);
		try {
			this.message.writer().writeShort(pkt);
			this.message.writer().writeShort(oi);
		} catch (IOException e) {}
		this.send();
	}
	
	public final void sendShortPairG(int pkt, int oi) {
		this.message = new DataReader(-17);
		try {
			this.message.writer().writeShort(pkt);
			this.message.writer().writeShort(oi);
		} catch (IOException e) {}
		this.send();
	}
	
	public final void sendByte(byte pkt) {
		this.message = new DataReader(-5);
		try {
			this.message.writer().writeByte(pkt);
		} catch (IOException e) {}
		this.send();
	}
	
	public final void acceptQuest() {
		this.message = new DataReader(-41);
		this.send();
	}
	
	public final void completeQuest() {
		this.message = new DataReader(-57);
		this.send();
	}
	
	public final void sendText(String client) {
		this.message = new DataReader(-36);
		try {
			this.message.writer().writeUTF(client);
		} catch (IOException e) {
			e.printStackTrace();
		}
		this.send();
	}
	
	public final void requestQuests() {
		this.message = new DataReader(-8);
		this.send();
	}
	
	public final void requestQuit() {
		this.message = new DataReader(-40);
		this.send();
	}
	
	public final void sendIntValue(int pkt) {
		this.message = new DataReader(-7);
		try {
			this.message.writer().writeInt(pkt);
		} catch (IOException e) {}
		this.send();
	}
	
	public final void requestRefresh() {
		this.message = new DataReader(-6);
		this.send();
	}
	
	public final void sendByteShortsByte(int pkt, int oi, int ii, int oii) {
		this.message = new DataReader(-14);
		try {
			this.message.writer().writeByte(pkt);
			this.message.writer().writeShort(oi);
			this.message.writer().writeShort(ii);
			this.message.writer().writeByte(oii);
		} catch (IOException e) {}
		this.send();
	}
	
	public final void sendFourInts(int pkt, int oi, int ii, int oii) {
		this.message = new DataReader(-94);
		try {
			this.message.writer().writeInt(pkt);
			this.message.writer().writeInt(oi);
			this.message.writer().writeInt(ii);
			this.message.writer().writeInt(oii);
		} catch (IOException e) {}
		this.send();
	}
	
	public final void sendMovePot(int pkt, int oi) {
		this.message = new DataReader(-19);
		try {
			this.message.writer().writeShort(pkt);
			this.message.writer().writeShort(oi);
		} catch (IOException e) {}
		this.send();
	}
	
	public final void sendMovePlot(int pkt, int oi) {
		this.message = new DataReader(-20);
		try {
			this.message.writer().writeShort(pkt);
			this.message.writer().writeShort(oi);
		} catch (IOException e) {}
		this.send();
	}
	
	public final void changeAvatar(String text, int oi) {
		this.message = new DataReader(-51);
		try {
			this.message.writer().writeShort(oi);
			this.message.writer().writeUTF(text);
		} catch (IOException e) {
			e.printStackTrace();
		}
		this.send();
	}
	
	public final void sendShortOnly(int pkt) {
		this.message = new DataReader(-10);
		try {
			this.message.writer().writeShort(pkt);
		} catch (IOException e) {}
		this.send();
	}
	
	public final void requestSkip() {
		this.message = new DataReader(-64);
		this.send();
	}
	
	public final void requestCancel() {
		this.message = new DataReader(-65);
		this.send();
	}
	
	public final void requestConfirm() {
		this.message = new DataReader(-66);
		this.send();
	}
	
	public final void sendIntAndShortJ(int pkt, int oi) {
		this.message = new DataReader(-11);
		try {
			this.message.writer().writeInt(pkt);
			this.message.writer().writeShort(oi);
		} catch (IOException e) {}
		this.send();
	}
	
	public final void feedPet(int pkt) {
		this.message = new DataReader(-25);
		try {
			this.message.writer().writeShort(pkt);
		} catch (IOException e) {}
		this.send();
	}
	
	public final void sendByteOnlyG(int pkt) {
		this.message = new DataReader(-13);
		try {
			this.message.writer().writeByte(pkt);
		} catch (IOException e) {
			e.printStackTrace();
		}
		this.send();
	}
	
	public final void requestAbout() {
		this.message = new DataReader(-62);
		this.send();
	}
	
	public final void sendIntAndFlag(int pkt, boolean oi) {
		this.message = new DataReader(-30);
		try {
			this.message.writer().writeInt(pkt);
			this.message.writer().writeBoolean(oi);
		} catch (IOException e) {}
		this.send();
	}
	
	public final void addFriend(int pkt) {
		this.message = new DataReader(-32);
		try {
			this.message.writer().writeInt(pkt);
		} catch (IOException e) {}
		this.send();
	}
	
	public final void removeFriend(int pkt) {
		this.message = new DataReader(-31);
		try {
			this.message.writer().writeInt(pkt);
		} catch (IOException e) {}
		this.send();
	}
	
	public final void sendIntAndText(int pkt, String oi) {
		this.message = new DataReader(-34);
		try {
			this.message.writer().writeInt(pkt);
			this.message.writer().writeUTF(oi);
		} catch (IOException e) {}
		this.send();
	}
	
	public final void saveInfo(int pkt, String oi, int ii, int oii, int th) {
		this.message = new DataReader(-35);
		try {
			this.message.writer().writeByte(pkt);
			if (pkt == 0) {
				this.message.writer().writeUTF(oi);
			} else if (pkt == 1) {
				this.message.writer().writeInt(ii);
			} else if (pkt == 2) {
				this.message.writer().writeInt(oii);
			} else if (pkt == 3) {
				this.message.writer().writeByte(th);
			}
		} catch (IOException e) {}
		this.send();
	}
	
	public final void changePassword(String text1, String text2, String text3, String text4) {
		this.message = new DataReader(-55);
		try {
			this.message.writer().writeUTF(text1);
			this.message.writer().writeUTF(text2);
			this.message.writer().writeUTF(text3);
			this.message.writer().writeUTF(text4);
		} catch (IOException e) {}
		this.send();
	}

	
	public final void sendDetailedRecord(int pkt, String text1, String text2, String text3, String text4, int oii, int th) {
		this.message = new DataReader(-53);
		try {
			this.message.writer().writeInt(pkt);
			this.message.writer().writeUTF(text1);
			this.message.writer().writeUTF(text2);
			this.message.writer().writeUTF(text3);
			this.message.writer().writeUTF(text4);
			this.message.writer().writeByte(oii);
			this.message.writer().writeByte(1);
		} catch (IOException e) {}
		this.send();
	}
	
	
	public final void sendByteOnlyJ(int pkt) {
		this.message = new DataReader(-67);
		try {
			this.message.writer().writeByte(pkt);
		} catch (Exception e) {}
		this.send();
	}
	
	public final void requestReset() {
		this.message = new DataReader(01);
		this.send();
	}

	public final void sendShortOnlyK(int pkt) {
		this.message = new DataReader(2);
		try {
			this.message.writer().writeShort(pkt);
		} catch (IOException e) {}
		this.send();
	}
	
	public final void sendShortsAndText(int pkt, int oi, String ii) {
		this.message = new DataReader(3);
		try {
			this.message.writer().writeShort(pkt);
			this.message.writer().writeShort(oi);
			this.message.writer().writeUTF(ii);
		} catch (IOException e) {}
		this.send();
	}
	
	public final void sendShortsAndFlag(int pkt, int oi, boolean ii) {
		this.message = new DataReader(6);
		try {
			this.message.writer().writeShort(pkt);
			this.message.writer().writeShort(oi);
			this.message.writer().writeBoolean(ii);
		} catch (IOException e) {}
		this.send();
	}
	
	public final void sendShortsAndInt(int pkt, int oi, int ii) {
		this.message = new DataReader(5);
		try {
			this.message.writer().writeShort(pkt);
			this.message.writer().writeShort(oi);
			this.message.writer().writeInt(ii);
		} catch (IOException e) {}
		this.send();
	}
	
	public final void sendShortsAndTextB(int pkt, int oi, String ii) {
		this.message = new DataReader(10);
		try {
			this.message.writer().writeShort(pkt);
			this.message.writer().writeShort(oi);
			this.message.writer().writeUTF(ii);
		} catch (IOException e) {}
		this.send();
	}
	
	public final void sendShortsAndIntC(int pkt, int oi, int ii) {
		this.message = new DataReader(8);
		try {
			this.message.writer().writeShort(pkt);
			this.message.writer().writeShort(oi);
			this.message.writer().writeInt(ii);
		} catch (IOException e) {}
		this.send();
	}
	
	public final void sendShortPairK(int pkt, int oi) {
		this.message = new DataReader(7);
		try {
			this.message.writer().writeShort(pkt);
			this.message.writer().writeShort(oi);
		} catch (IOException e) {}
		this.send();
	}
	
	public final void sendShortPairL(int pkt, int oi) {
		this.message = new DataReader(4);
		try {
			this.message.writer().writeShort(pkt);
			this.message.writer().writeShort(oi);
		} catch (IOException e) {}
		this.send();
	}

	public final void sendShortsAndTextC(int pkt, int oi, String ii) {
		this.message = new DataReader(9);
		try {
			this.message.writer().writeShort(pkt);
			this.message.writer().writeShort(oi);
			this.message.writer().writeUTF(ii);
		} catch (IOException e) {}
		this.send();
	}
	
	public final void sendWorldAndShort(int pkt) {
		this.message = new DataReader(28);
		try {
			this.message.writer().writeInt(SkyGardenMidlet.session.id);
			this.message.writer().writeShort(pkt);
		} catch (IOException e) {}
		this.send();
	}
	
	public final void sendByteShortsInt(int mId, int px, int py, int skillId) {
		this.message = new DataReader(29);
		try {
			this.message.writer().writeByte(mId);
			this.message.writer().writeShort(px);
			this.message.writer().writeShort(py);
			this.message.writer().writeInt(skillId);
		} catch (IOException e) {}
		this.send();
	}
	
	public final void sendIntOnlyM(int my) {
		this.message = new DataReader(-73);
		try {
			this.message.writer().writeInt(my);
		} catch (IOException e) {}
		this.send();
	}
	
	public final void requestTrade() {
		this.message = new DataReader(-74);
		this.send();
	}
	
	public final void requestAccept() {
		this.message = new DataReader(-76);
		this.send();
	}
	
	public final void sendSpin(boolean is) {
		this.message = new DataReader(-77);
		try {
			this.message.writer().writeBoolean(is);
		} catch (IOException e) {}
		this.send();
	}
	
	public final void requestCloudLayer(boolean is) {
		this.message = new DataReader(-78);
		try {
			this.message.writer().writeBoolean(is);
		} catch (IOException e) {}
		this.send();
	}
	
	public final void sendByteArray(int type, int n, byte[] p) {
		this.message = new DataReader(25);
		try {
			this.message.writer().writeShort(type);
			this.message.writer().writeShort(n);
			this.message.writer().writeByte(p.length);
			for (int i = 0; i < p.length; i++)
				this.message.writer().write(p[i]);
		} catch (Exception e) {}
		this.send();
	}
	
	public final void sendShortPairM(int pkt, int oi) {
		this.message = new DataReader(12);
		try {
			this.message.writer().writeShort(pkt);
			this.message.writer().writeShort(oi);
		} catch (Exception e) {}
		this.send();
	}
	
	public final void reportSpecialHand(int pkt, int oi) {
		this.message = new DataReader(31);
		try {
			this.message.writer().writeShort(pkt);
			this.message.writer().writeShort(oi);
		} catch (Exception e) {}
		this.send();
	}
	
	public final void requestUpdate(int pkt, String oi, int ii) {
		this.message = new DataReader(-45);
		
		try {
			this.message.writer().writeByte(0);
			this.message.writer().writeShort(pkt);
			this.message.writer().writeUTF(oi);
			this.message.writer().writeInt(ii);
		} catch (IOException e) {}
		this.send();
	}
	
	public final void sendShortsAndByte(int catId, int pkt, int oi) {
		this.message = new DataReader(32);
		try {
			this.message.writer().writeShort(catId);
			this.message.writer().writeShort(pkt);
			this.message.writer().writeByte(oi);
		} catch (IOException e) {}
		this.send();
	}
	
	public final void sendByteOnlyN(int pkt) {
		this.message = new DataReader(-46);
		try {
			this.message.writer().writeByte(pkt);
		} catch (IOException e) {}
		this.send();
	}
	
	public final void sendByteAndText(int pkt, String oi) {
		this.message = new DataReader(-47);
		try {
			this.message.writer().writeByte(0);
			this.message.writer().writeByte(pkt);
			this.message.writer().writeUTF(oi);
		} catch (IOException e) {}
		this.send();
	}
	
	public final void requestProfile(int pkt) {
		this.message = new DataReader(-49);
		try {
			this.message.writer().writeInt(pkt);
		} catch (IOException e) {
			e.printStackTrace();
		}
		this.send();
	}
	
	public final void sendByteOneValue(int pkt) {
		this.message = new DataReader(-47);
		try {
			this.message.writer().writeByte(1);
			this.message.writer().writeByte(pkt);
		} catch (IOException e) {}
		this.send();
	}
	
	public final void useItem(int oi, int ii, short pkt) {
		this.message = new DataReader(-81);
		try {
			this.message.writer().writeShort(pkt);
			this.message.writer().writeInt(oi);
			this.message.writer().writeInt(ii);
		} catch (IOException e) {
			e.printStackTrace();
		}
		this.send();
	}
	
	
	public final void sendByteB(byte pkt) {
		this.message = new DataReader(-82);
		try {
			this.message.writer().writeByte(pkt);
		} catch (IOException e) {
			e.printStackTrace();
		}
		this.send();
	}
	public final void requestDrop() {
		this.message = new DataReader(-83);
		this.send();
	}
	
	public final void sendTwoShortsA(short pkt, short oi) {
		this.message = new DataReader(-85);
		try {
			this.message.writer().writeShort(pkt);
			this.message.writer().writeShort(oi);
		} catch (IOException e) {
			e.printStackTrace();
		}
		this.send();
	}
	
	
	public final void sendTwoShortsB(short pkt, short oi) {
		this.message = new DataReader(-84);
		try {
			this.message.writer().writeShort(pkt);
			this.message.writer().writeShort(oi);
		} catch (IOException e) {
			e.printStackTrace();
		}
		this.send();
	}
	public final void sendShortA(short pkt) {
		this.message = new DataReader(-86);
		try {
			this.message.writer().writeShort(pkt);
		} catch (IOException e) {
			e.printStackTrace();
		}
		this.send();
	}
	public final void sendShortB(short pkt) {
		this.message = new DataReader(-88);
		try {
			this.message.writer().writeShort(pkt);
		} catch (IOException e) {
			e.printStackTrace();
		}
		this.send();
	}
	// -1 is sent as a lone "true" flag; any other value as "false" followed by the value
	public final void sendOptionalInt(int pkt) {
		this.message = new DataReader(-93);
		try {
			if (pkt == -1)
				this.message.writer().writeBoolean(true);
			else {
				this.message.writer().writeBoolean(false);
				this.message.writer().writeInt(pkt);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		this.send();
	}
	
	public final void requestLeave() {
		this.message = new DataReader(-91);
		this.send();
	}
	
	public final void requestStop() {
		this.message = new DataReader(-92);
		this.send();
	}
	public final void sendFeed(short pkt) {
		this.message = new DataReader(-95);
		try {
			this.message.writer().writeShort(pkt);
		} catch (IOException e) {
			e.printStackTrace();
		}
		this.send();
	}
	public final void sendPlace(int pkt, int oi) {
		this.message = new DataReader(-96);
		try {
			this.message.writer().writeInt(pkt);
			this.message.writer().writeShort(oi);
		} catch (IOException e) {
			e.printStackTrace();
		}
		this.send();
	}
	public final void sendByteOnlyR(int pkt) {
		this.message = new DataReader(-99);
		try {
			this.message.writer().writeByte(pkt);
		} catch (IOException e) {
			e.printStackTrace();
		}
		this.send();
	}
	public final void sendRemove(int pkt) {
		this.message = new DataReader(-97);
		try {
			this.message.writer().writeShort(pkt);
		} catch (IOException e) {
			e.printStackTrace();
		}
		this.send();
	}
	public final void sendMove(int pkt, int oi) {
		this.message = new DataReader(-100);
		try {
			this.message.writer().writeShort(oi);
			this.message.writer().writeShort(pkt);
		} catch (IOException e) {
			e.printStackTrace();
		}
		this.send();
	}
	
	public final void requestBreak() {
		this.message = new DataReader(-102);
		this.send();
	}
	
	
	public final void sendTextB(String text) {
		this.message = new DataReader(-101);
		try {
			this.message.writer().writeUTF(text);
		} catch (IOException e) {
			e.printStackTrace();
		}
		this.send();
	}
	
	
	
	public final void sendPlayerLayout(Companion dt, int[][] data) {
		this.message = new DataReader(-105);
		try {
			this.message.writer().writeInt(dt.id);
			this.message.writer().writeUTF(dt.label);
			this.message.writer().writeInt(dt.level);
			this.message.writer().writeInt(dt.kindId);
			System.out.println(" --= -= -= -= -= "+ dt.offsets[0]);
			this.message.writer().writeInt(dt.offsets[0]);
			this.message.writer().writeShort(4);
			for (int i = 0; i < 4; i++) {
				this.message.writer().writeInt(data[i][0]);
				this.message.writer().writeShort(data[i][1]);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		this.send();
	}
	public final void requestPlayerInfo(int pkt) {
		this.message = new DataReader(-90);
		try {
			this.message.writer().writeShort(pkt);
		} catch (IOException e) {
			e.printStackTrace();
		}
		this.send();
	}
	public final void sendOpcodeMinus89(int pkt) {
		this.message = new DataReader(-89);
		try {
			this.message.writer().writeShort(pkt);
		} catch (IOException e) {
			e.printStackTrace();
		}
		this.send();
	}
	
	public final void sendUseItem(int itemId, int itemId1) {
		this.message = new DataReader(-106);
		try {
	        System.out.println(itemId1+"===========send use items 3");
			this.message.writer().writeInt(3);
			this.message.writer().writeInt(itemId1);
		} catch (IOException e) {
			e.printStackTrace();
		}
		this.send();
	}
}

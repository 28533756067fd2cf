package unnamed;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import main.GameScreen;
import main.SkyGardenMidlet;

/** Playing "Tiến lên": getting ready, the client's own rules on a selection, a special hand, a passed first lead, a game played to its end. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CardGameTest {
    @BeforeClass
    public static void logIn() throws Exception {
        Sim.boot();
        Sim.login("test", "123456");
        CardSteps.openCardGame();
    }

    @Test
    public void a_readyNeedsGoldForTheBet() {
        // The player's 5000 gold is below the 10000 bet, so ready is refused and the seat does not
        // glow.
        CardGameScreen table = CardSteps.sit(1, 0); // Phòng Cao Thủ, Bàn VIP: hung owns it, 10000 a game
        assertEquals("Phòng Cao Thủ-Bàn VIP", table.tableName);
        assertEquals("Sẵn sàng", Sim.command('R'));
        Sim.key(Sim.FIRE);
        Sim.seePopup("Không đủ tiền cược");
        Sim.closePopup();
        assertFalse(CardSteps.seat("test").glowing);
        CardSteps.leaveTable();
    }

    @Test
    public void b_winsAtOnceWithASpecialHand() {
        // Row 1 of the table list, which leaveTable left open.
        CardSteps.pick(1); // Bàn May Mắn: empty, deals its first account six pairs
        CardSteps.seated();
        Sim.chooseFromLeftMenu("Mời bạn chơi");
        Sim.until(() -> GameScreen.currentScene == ListScreen.getInstance() && GameScreen.activePopup == null);
        Sim.key(Sim.FIRE); // "Mời" lan
        Sim.closePopup();
        Sim.key(Sim.SOFT_RIGHT); // "Đóng"
        // Waits until lan is seated and ready (glowing).
        Sim.until(() -> CardSteps.seat("lan") != null && CardSteps.seat("lan").glowing);
        Sim.key(Sim.FIRE); // "Bắt đầu": the hand is reported on the deal
        Sim.seePopup("test tới trắng, thắng 500 Gold");
        Sim.closePopup();
        assertEquals("Tiếp tục", Sim.command('R'));
        // 5000 + 500 = 5500 for test. lan pays the 500.
        assertEquals(5500, (int) Sim.account("test", a -> a.gold));
        assertEquals(5500, SkyGardenMidlet.session.money[0]);
        assertEquals(5500, CardSteps.seat("test").money[0]);
        assertEquals(8000 - 500, CardSteps.seat("lan").money[0]);
        Sim.key(Sim.FIRE); // "Tiếp tục"
        // After "Tiếp tục", the owner's command is "Bắt đầu" again.
        assertEquals("Bắt đầu", Sim.command('R'));
        CardSteps.leaveTable();
        Sim.key(Sim.SOFT_RIGHT); // "Thoát": the room list
        Sim.until(() -> GameScreen.currentScene == GameRoomListScreen.getInstance() && GameScreen.activePopup == null);
    }

    @Test
    public void c_getsReadyAndTheOwnerDeals() {
        CardGameScreen table = CardSteps.sit(0, 1); // Phòng Tập, Bàn 2: mai owns it and starts when all are ready
        Sim.key(Sim.FIRE); // "Sẵn sàng"
        Sim.until(() -> table.inGame && CardSteps.handSize() == 13);
        // The values of the 13 cards, lowest first. 0 is 3 bích.
        assertEquals("0,4,9,13,18,22,27,31,36,40,45,49,51", CardSteps.hand());
        assertEquals("Đánh", Sim.command('R')); // the lowest card, 3 bích, leads the first game
        assertTrue(table.mustPlayLowest);
    }

    @Test
    public void d_playNeedsASelection() {
        Sim.key(Sim.FIRE); // "Đánh"
        Sim.seePopup("Chọn bài đi bạn!");
        Sim.closePopup();
    }

    @Test
    public void e_firstLeadMustHoldTheThreeOfSpades() {
        // Right moves to the second card (4), and Up raises it.
        Sim.key(Sim.RIGHT);
        Sim.key(Sim.UP); // 4
        Sim.key(Sim.FIRE);
        Sim.seePopup("Bạn bắt buộc phải đánh 3 bích trước");
        Sim.closePopup();
    }

    @Test
    public void f_deselects() {
        assertEquals("Bỏ chọn", Sim.command('M'));
        Sim.key(Sim.SOFT_RIGHT); // "Bỏ chọn"
        // Every slot is -1 once nothing is selected.
        for (byte slot : CardGameScreen.getInstance().slots) assertEquals(-1, slot);
        // Two frames let the middle command change from "Bỏ chọn" to "Bỏ lượt".
        Sim.frames(2);
        assertEquals("Bỏ lượt", Sim.command('M'));
    }

    @Test
    public void g_refusesAnInvalidSet() {
        Sim.key(Sim.UP); // 4
        Sim.key(Sim.LEFT);
        Sim.key(Sim.UP); // 0: 3 and 4 make no set
        Sim.key(Sim.FIRE);
        Sim.seePopup("Không hợp lệ");
        Sim.closePopup();
        Sim.key(Sim.SOFT_RIGHT); // "Bỏ chọn"
    }

    @Test
    public void h_passesTheFirstLeadThenBeatsTheNextOne() {
        CardGameScreen table = CardGameScreen.getInstance();
        Sim.key(Sim.SOFT_RIGHT); // "Bỏ lượt": mai leads instead, with her lowest card
        Sim.until(() -> table.lastPlayed != null && "Đánh".equals(Sim.command('R')));
        assertFalse(table.mustPlayLowest);
        Sim.key(Sim.LEFT);
        // Left brings the cursor to the last card.
        Sim.key(Sim.UP); // 51, the highest card
        Sim.key(Sim.FIRE);
        Sim.until(() -> CardSteps.handSize() == 12); // the stand-in took it
        assertEquals("0,4,9,13,18,22,27,31,36,40,45,49", CardSteps.hand());
    }

    @Test
    public void i_playsTheGameToItsEnd() {
        CardGameScreen table = CardGameScreen.getInstance();
        // one card at a time, the lowest first; mai passes each time, so the player leads every round
        while (CardSteps.handSize() > 0) {
            int left = CardSteps.handSize();
            // selected == 0 puts the cursor on the lowest card left.
            Sim.until(() -> "Đánh".equals(Sim.command('R')) && table.selected == 0);
            if (left == 1) { // the last card: left lets go of it, up then raises nothing, left takes it again
                Sim.key(Sim.LEFT);
                assertEquals(-1, table.selected);
                Sim.key(Sim.UP);
                Sim.key(Sim.LEFT);
                assertEquals(0, table.selected);
            }
            Sim.key(Sim.UP);
            Sim.key(Sim.FIRE);
            Sim.until(() -> CardSteps.handSize() == left - 1);
        }
        Sim.seePopup("test về nhất, thắng 200 Gold");
        Sim.closePopup();
        // 5500 + 200 = 5700 for test. mai pays the 200: 1500 - 200.
        assertEquals(5700, (int) Sim.account("test", a -> a.gold));
        assertEquals(5700, SkyGardenMidlet.session.money[0]);
        assertEquals(1500 - 200, CardSteps.seat("mai").money[0]);
        Sim.key(Sim.FIRE); // "Tiếp tục"
        assertEquals("Sẵn sàng", Sim.command('R'));
        assertFalse(table.inGame);
        Sim.chooseFromLeftMenu("Thành tích của tôi");
        // Two wins: the special hand in b and this game.
        Sim.seePopup("thắng 2 ván, thua 0 ván, 6 điểm");
        Sim.closePopup();
        assertEquals("", Sim.loopErrors());
    }
}

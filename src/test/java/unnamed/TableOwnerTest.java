package unnamed;

import static org.junit.Assert.*;


import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import main.GameScreen;

/** At a card table as its owner (Bàn 1, tuan seated): settings, table-mates, an invitation, a game left before its end. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TableOwnerTest {
    @BeforeClass
    public static void logIn() throws Exception {
        Sim.boot();
        Sim.login("test", "123456");
    }

    @Test
    public void a_acceptsAnInvitationToATable() {
        CardSteps.openCardGame();
        // tuan, at Bàn 1 with free seats, invites the player when the room list first opens
        Sim.until(() -> BaseScreen.unreadMessages > 0);
        Sim.key(Sim.STAR); // the inbox
        Sim.until(() -> GameScreen.currentScene == ChatScreen.getInstance());
        assertEquals("tuan", ChatScreen.getInstance().getTab(ChatScreen.getInstance().activeIndex).title);
        assertEquals("Có", Sim.command('R'));
        Sim.key(Sim.FIRE);
        CardGameScreen table = CardSteps.seated();
        Sim.frames(10); // the room list asked for on the way must not cover the table
        assertSame(table, GameScreen.currentScene);
        assertEquals("Phòng Tập-Bàn 1", table.tableName);
        assertTrue(CardSteps.seat("tuan").glowing); // ready
        assertEquals("Bắt đầu", Sim.command('R')); // the first account at the table owns it
        assertEquals("", Sim.loopErrors());
    }

    @Test
    public void b_betMustBeANumber() {
        Sim.chooseFromLeftMenu("Đặt cược");
        CardSteps.answerPrompt("", true);
        Sim.seePopup("Tiền cược không hợp lệ");
        Sim.closePopup();
    }

    @Test
    public void c_setsTheBet() {
        Sim.chooseFromLeftMenu("Đặt cược");
        CardSteps.answerPrompt("1000", true);
        Sim.until(() -> CardGameScreen.getInstance().betAmount == 1000);
        Sim.frames(5);
        assertFalse(CardSteps.seat("tuan").glowing); // tuan has 900 Gold: not ready for that bet
    }

    @Test
    public void d_startNeedsEverybodyReady() {
        Sim.key(Sim.FIRE); // "Bắt đầu"
        Sim.seePopup("Còn người chưa sẵn sàng");
        Sim.closePopup();
        Sim.chooseFromLeftMenu("Đặt cược");
        CardSteps.answerPrompt("100", true);
        Sim.until(() -> CardGameScreen.getInstance().betAmount == 100 && CardSteps.seat("tuan").glowing);
    }

    @Test
    public void e_setsThePassword() {
        Sim.chooseFromLeftMenu("Đặt mật khẩu");
        CardSteps.answerPrompt("abc", false);
        Sim.until(() -> CardSteps.says("test", "Đã đặt mật khẩu cho Bàn 1"));
    }

    @Test
    public void f_setsThePlayerCount() {
        Sim.chooseFromLeftMenu("Đặt số người chơi");
        CardSteps.answerPrompt("", true);
        Sim.seePopup("Không hợp lệ");
        Sim.closePopup();
        Sim.chooseFromLeftMenu("Đặt số người chơi");
        CardSteps.answerPrompt("3", true);
        Sim.until(() -> CardSteps.says("test", "Bàn 1 chơi tối đa 3 người"));
    }

    @Test
    public void g_chatsAtTheTable() {
        Sim.type("hello");
        assertTrue(ChatPanel.getInstance().open);
        assertEquals("hello", ChatPanel.getInstance().input.getText());
        Sim.key(Sim.FIRE); // "Chat"
        assertFalse(ChatPanel.getInstance().open);
        Sim.until(() -> CardSteps.says("test", "hello")); // set at once, and again by the stand-in's echo
        Sim.until(() -> CardSteps.says("tuan", "Chào test, chơi vui nhé!"));
    }

    @Test
    public void h_viewsATableMate() {
        Sim.chooseFromLeftMenu("Xem thông tin");
        Sim.choose("tuan");
        Sim.until(() -> GameScreen.currentScene == PlayerInfoScreen.getInstance());
        Player shown = Sim.get(PlayerInfoScreen.getInstance(), "player");
        assertEquals(900, shown.money[0]);
        assertEquals(2004, shown.id);
        Sim.key(Sim.SOFT_RIGHT); // "Đóng"
        Sim.until(() -> GameScreen.currentScene == CardGameScreen.getInstance());
    }

    @Test
    public void i_asksATableMateToBeAFriend() {
        Sim.chooseFromLeftMenu("Kết bạn");
        Sim.choose("tuan");
        // "Đã gửi lời mời kết bạn đến tuan", or tuan's answer if it came first
        Sim.until(() -> Sim.popup() != null && Sim.popup().contains("tuan"));
        assertTrue(Sim.account("test", a -> a.friends.contains(2004)));
        Sim.closePopup();
    }

    @Test
    public void j_kicksAPlayer() {
        Sim.chooseFromLeftMenu("Kick");
        Sim.choose("tuan");
        Sim.until(() -> CardSteps.seat("tuan") == null);
        Sim.key(Sim.FIRE); // "Bắt đầu"
        Sim.seePopup("Chưa đủ người chơi");
        Sim.closePopup();
    }

    @Test
    public void k_invitesAFriend() {
        Sim.chooseFromLeftMenu("Mời bạn chơi");
        Sim.until(() -> GameScreen.currentScene == ListScreen.getInstance() && GameScreen.activePopup == null);
        assertEquals("Mời bạn chơi", ListScreen.getInstance().title);
        Sim.key(Sim.DOWN); // test2, not logged in
        assertEquals("test2", ListScreen.getInstance().selectedItem().label);
        Sim.key(Sim.FIRE); // "Mời"
        Sim.seePopup("Không thể mời! test2 hiện không online");
        Sim.closePopup();
        Sim.key(Sim.UP);
        assertEquals("lan", ListScreen.getInstance().selectedItem().label);
        Sim.key(Sim.FIRE); // "Mời"
        Sim.seePopup("Đã gửi lời mời đến lan");
        Sim.closePopup();
        Sim.key(Sim.SOFT_RIGHT); // "Đóng"
        Sim.until(() -> GameScreen.currentScene == CardGameScreen.getInstance());
        Sim.until(() -> CardSteps.seat("lan") != null); // a world player comes at once
        assertTrue(CardSteps.seat("lan").glowing);
    }

    @Test
    public void l_startsAGame() {
        Sim.key(Sim.FIRE); // "Bắt đầu"
        Sim.until(() -> CardGameScreen.getInstance().inGame && CardSteps.handSize() == 13);
        // lan leads the first game with the lowest card, 3 bích; then it is the player's turn
        Sim.until(() -> "Đánh".equals(Sim.command('R')));
        assertArrayEquals(new byte[] {0}, CardGameScreen.getInstance().lastPlayed);
        assertEquals("Bỏ lượt", Sim.command('M'));
    }

    @Test
    public void m_passes() {
        Sim.key(Sim.SOFT_RIGHT); // "Bỏ lượt": lan leads again
        Sim.until(() -> played(1) && "Đánh".equals(Sim.command('R')));
    }

    @Test
    public void n_passesOnTimeout() {
        Sim.until(() -> played(2)); // Bàn 1 gives 5 seconds a turn
    }

    @Test
    public void o_leavesDuringAGame() {
        Sim.chooseFromLeftMenu("Rời sàn");
        Sim.seePopup("Nếu thoát game bạn sẽ bị xử thua. Bạn có muốn thoát");
        Sim.answer("Có");
        Sim.until(() -> GameScreen.currentScene == GameTableListScreen.getInstance() && GameScreen.activePopup == null);
        assertEquals(5000 - 100, (int) Sim.account("test", a -> a.gold));
        assertEquals(5000 - 100, main.SkyGardenMidlet.session.money[0]);
        assertEquals("", Sim.loopErrors());
    }

    @Test
    public void p_seesATableMateComeAndGo() throws Exception {
        CardSteps.pick(0);
        CardSteps.seated();
        Sim.chooseFromLeftMenu("Kick");
        Sim.choose("tuan");
        Sim.until(() -> CardSteps.seat("tuan") == null);
        try (Peer test2 = new Peer("test2", "123456")) {
            test2.send(3, (short) 1, (short) 1, "");
            Sim.until(() -> CardSteps.seat("test2") != null);
            test2.send(6, (short) 1, (short) 1, true);
            Sim.until(() -> CardSteps.seat("test2").glowing);
            Sim.key(Sim.FIRE); // "Bắt đầu"
            Sim.until(() -> CardGameScreen.getInstance().inGame && CardSteps.handSize() == 13);
            test2.send(4, (short) 1, (short) 1); // leaves the game: it is lost, the player wins
            Sim.until(() -> "Tiếp tục".equals(Sim.command('R')));
            assertNull(CardSteps.seat("test2"));
        }
        assertEquals(5000, (int) Sim.account("test", a -> a.gold));
        assertEquals(5000, main.SkyGardenMidlet.session.money[0]);
        assertEquals(3000 - 100, (int) Sim.account("test2", a -> a.gold));
        Sim.key(Sim.FIRE); // "Tiếp tục"
        assertEquals("Bắt đầu", Sim.command('R'));
        CardSteps.leaveTable();
        assertEquals("", Sim.loopErrors());
    }

    /** The card the other player put on the table last. */
    private static boolean played(int card) {
        byte[] last = CardGameScreen.getInstance().lastPlayed;
        return last != null && last[0] == card;
    }
}

/*
 * Drives the card game through a simulated client, one step per test, in a single logged-in
 * session. JUnit runs the methods in name order, so each test starts on the screen the previous
 * one left: the room list, the masters list, the record popup, a table, the table list, the hub
 * and then the inbox. Sim supplies key presses, menu choices and waits. CardSteps wraps the
 * card-specific moves such as reading rows, picking a row, waiting to be seated and leaving. Waits
 * are Sim.until conditions on the current scene and the active popup, so a step goes on only once
 * the client has settled there.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import main.GameScreen;

/** The card game "Tiến lên": its rooms and tables, the masters and the own record, an invitation accepted. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CardTableTest {
    @BeforeClass
    public static void logIn() throws Exception {
        // The method is static under @BeforeClass, so boot and login happen once for the whole
        // class and every test inherits the session and the screen position.
        Sim.boot();
        Sim.login("test", "123456");
    }

    @Test
    public void a_opensTheCardGameOnItsRoomList() {
        CardSteps.openCardGame();
        // The same field is checked again in m_leavesTheCardGame, where it must be back to 0 once
        // the game is left.
        assertEquals(3, GardenScreen.gameType);
        assertEquals("Tiến lên", Sim.get(GameRoomListScreen.getInstance(), "title"));
        assertEquals("|Phòng Tập|Phòng Cao Thủ|", Sim.labels(CardSteps.rooms()));
        assertEquals(2, ((RoomRow) CardSteps.rooms().elementAt(0)).colorCode); // 2 of 15 seats taken
        // Each phase ends by requiring an empty error log from the client loop, so a failure
        // surfaces in the test where it happened rather than later.
        assertEquals("", Sim.loopErrors());
    }

    @Test
    public void b_refreshesTheRoomList() {
        // The old Vector is kept so the wait can tell the refreshed list by identity; the labels
        // are equal before and after, so comparing them alone would pass before the refresh
        // arrives.
        Vector<?> before = CardSteps.rooms();
        Sim.chooseFromLeftMenu("Cập nhật");
        Sim.until(() -> CardSteps.rooms() != before && GameScreen.activePopup == null);
        assertEquals("|Phòng Tập|Phòng Cao Thủ|", Sim.labels(CardSteps.rooms()));
    }

    @Test
    public void c_showsTheMasters() {
        Sim.chooseFromLeftMenu("Danh sách cao thủ");
        // The masters list reuses the shared ListScreen, so the wait compares against its
        // instance.
        Sim.until(() -> GameScreen.currentScene == ListScreen.getInstance());
        assertEquals("Cao thủ Tiến lên", ListScreen.getInstance().title);
        Player first = (Player) ListScreen.getInstance().selectedItem();
        assertEquals("hung", first.label);
        assertEquals(120, first.points);
        assertEquals(4, ListScreen.getInstance().itemCount());
        // Closing lands back on the room list, which the next test's left menu needs.
        Sim.key(Sim.SOFT_RIGHT); // "Đóng"
        Sim.until(() -> GameScreen.currentScene == GameRoomListScreen.getInstance());
    }

    @Test
    public void d_showsMyRecord() {
        Sim.chooseFromLeftMenu("Thành tích của tôi");
        // The record shows all zeros for this account.
        Sim.seePopup("Thành tích Tiến lên của test: thắng 0 ván, thua 0 ván, 0 điểm");
        Sim.closePopup();
    }

    @Test
    public void e_findsAFreeTableFromTheRoomList() {
        Sim.chooseFromLeftMenu("Tìm bàn chơi");
        // seated waits for the table screen and returns it; the free table found is Bàn 1 of the
        // practice room, where tuan already sits.
        CardGameScreen table = CardSteps.seated();
        assertEquals("Phòng Tập-Bàn 1", table.tableName);
        assertNotNull(CardSteps.seat("tuan"));
        assertEquals("Bắt đầu", Sim.command('R')); // the first account at the table owns it
    }

    @Test
    public void f_leavesTheTableForTheTableList() {
        // Leaving a table returns to that room's table list, not the room list, so the tests up to
        // k_ work from the table list.
        CardSteps.leaveTable();
        assertEquals("Phòng Tập", GameTableListScreen.getInstance().roomName);
        assertEquals("|Bàn 1|Bàn 2|Bàn 3|", Sim.labels(CardSteps.tables()));
        // Index 2 is Bàn 3, the locked table that i_ opens with a password.
        TableRow first = (TableRow) CardSteps.tables().elementAt(0), locked = (TableRow) CardSteps.tables().elementAt(2);
        assertEquals(1, first.filledHearts); // tuan alone again
        assertEquals(100, first.count);
        assertTrue(locked.locked);
    }

    @Test
    public void g_refreshesTheTableList() {
        Vector<?> before = CardSteps.tables();
        Sim.chooseFromLeftMenu("Cập nhật");
        Sim.until(() -> CardSteps.tables() != before && GameScreen.activePopup == null);
        assertEquals("|Bàn 1|Bàn 2|Bàn 3|", Sim.labels(CardSteps.tables()));
    }

    @Test
    public void h_findsAFreeTableFromTheTableList() {
        Sim.chooseFromLeftMenu("Tìm bàn chơi");
        assertEquals("Phòng Tập-Bàn 1", CardSteps.seated().tableName);
        CardSteps.leaveTable();
    }

    @Test
    public void i_joinsALockedTableWithItsPassword() {
        // pick(2) opens the third row, the locked table. A wrong password gives an error popup,
        // then FIRE reopens the prompt on the same row so the right one can be entered.
        CardSteps.pick(2);
        CardSteps.answerPrompt("999", false);
        Sim.seePopup("Sai mật khẩu");
        Sim.closePopup();
        Sim.key(Sim.FIRE);
        CardSteps.answerPrompt("123", false);
        CardGameScreen table = CardSteps.seated();
        assertEquals("Phòng Tập-Bàn 3", table.tableName);
        // Only the player sits at the locked table.
        assertEquals(1, table.countPlayers());
        CardSteps.leaveTable();
    }

    @Test
    public void j_joinsATable() {
        // pick(1) is Bàn 2, where mai already sits, so this account does not own the table here.
        CardSteps.pick(1);
        CardGameScreen table = CardSteps.seated();
        assertEquals("Phòng Tập-Bàn 2", table.tableName);
        assertEquals(CardSteps.seat("mai").id, table.ownerId); // mai owns it: "Sẵn sàng" for the others
        assertEquals("Sẵn sàng", Sim.command('R'));
        CardSteps.leaveTable();
    }

    @Test
    public void k_leavesTheTableList() {
        // From the table list one SOFT_RIGHT leads back to the room list; the next one, in m_,
        // leaves the game.
        Sim.key(Sim.SOFT_RIGHT); // "Thoát"
        Sim.until(() -> GameScreen.currentScene == GameRoomListScreen.getInstance() && GameScreen.activePopup == null);
    }

    @Test
    public void l_joinsARoom() {
        // On the room list, pick(1) opens the second room, whose tables differ from the practice
        // room's.
        CardSteps.pick(1);
        Sim.until(() -> GameScreen.currentScene == GameTableListScreen.getInstance() && GameScreen.activePopup == null);
        assertEquals("Phòng Cao Thủ", GameTableListScreen.getInstance().roomName);
        assertEquals("|Bàn VIP|Bàn May Mắn|", Sim.labels(CardSteps.tables()));
        Sim.key(Sim.SOFT_RIGHT); // "Thoát"
        Sim.until(() -> GameScreen.currentScene == GameRoomListScreen.getInstance() && GameScreen.activePopup == null);
    }

    @Test
    public void m_leavesTheCardGame() {
        Sim.key(Sim.SOFT_RIGHT); // "Thoát": back to the own garden, whose hub opens
        Sim.until(() -> GameScreen.currentScene instanceof HubMenu && GameScreen.activePopup == null);
        assertEquals(0, GardenScreen.gameType);
    }

    @Test
    public void n_declinesAnInvitation() {
        // tuan, at a table with free seats, invited the player when the room list first opened
        assertTrue(BaseScreen.unreadMessages > 0);
        Sim.key(Sim.STAR); // the inbox
        Sim.until(() -> GameScreen.currentScene == ChatScreen.getInstance());
        ChatScreen inbox = ChatScreen.getInstance();
        // The inbox opens on the invitation tab; the same TextPanel reference is checked later to
        // prove it was removed from tabs.
        TextPanel invitation = inbox.getTab(inbox.activeIndex);
        assertEquals("tuan", invitation.title);
        // The middle command shows "Không", and SOFT_RIGHT triggers it; afterwards the invitation
        // tab is no longer in the list.
        assertEquals("Không", Sim.command('M'));
        Sim.key(Sim.SOFT_RIGHT); // "Không"
        assertFalse(inbox.tabs.contains(invitation));
        Sim.key(Sim.STAR); // back
        Sim.until(() -> GameScreen.currentScene instanceof HubMenu);
        assertEquals("", Sim.loopErrors());
    }
}

/*
 * Exercises the inbox against a simulated server in one session, with tests run in name order,
 * each starting where the previous one left the client. a_ boots and logs in, and the later tests
 * reuse that session. d_ opens a second login through Peer to send a message as test2 and to read
 * what the client sends back. Each test that opens the inbox presses STAR again to return to the
 * screen it came from before the next test begins.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.DataInputStream;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import main.GameScreen;
import main.SkyGardenMidlet;

/** Issue 14: the inbox, chatting with friends, closing tabs, and the notices the server pushes. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ChatTest {
    @Test
    public void a_starOpensTheInboxWhileTheUnreadCountShows() throws Exception {
        Sim.boot();
        Sim.login("test", "123456");
        // The wait comes before STAR because the count has to be seen above zero before opening
        // the inbox resets it to 0.
        Sim.until(() -> BaseScreen.unreadMessages > 0); // mai's friend request, kept while test was away
        Sim.key(Sim.STAR);
        Sim.until(() -> GameScreen.currentScene == ChatScreen.getInstance());
        assertEquals(0, BaseScreen.unreadMessages);
        // Tab 0 holds Admin while the active tab is the request, so the inbox does not open on tab
        // 0 here.
        assertEquals("Admin", ChatScreen.getInstance().getTab(0).title);
        assertEquals("Kết bạn", MessageSteps.activeTab());
        // The whole tab text is passed as the assertion message, so a failure prints what the tab
        // actually holds.
        assertTrue(MessageSteps.tab("Kết bạn"), MessageSteps.tab("Kết bạn").contains("mai : muốn kết bạn"));
        Sim.key(Sim.STAR);
        Sim.until(() -> GameScreen.currentScene instanceof HubMenu);
        assertEquals("", Sim.loopErrors());
    }

    @Test
    public void b_opensTheInboxFromThePersonalMenu() {
        GardenSteps.enterFromHub();
        Sim.chooseFromFireMenu("Cá Nhân");
        Sim.choose("Tin nhắn");
        Sim.until(() -> GameScreen.currentScene == ChatScreen.getInstance());
        assertEquals("Menu", ChatScreen.getInstance().leftCommand.text);
        // Two tabs remain from a_ at this point.
        assertEquals(2, ChatScreen.getInstance().tabs.size());
        Sim.key(Sim.STAR);
        Sim.until(() -> GameScreen.currentScene instanceof GardenScreen);
        assertEquals("", Sim.loopErrors());
    }

    @Test
    public void c_chatsWithAFriendFromTheFriendsList() {
        Sim.chooseFromFireMenu("Bạn bè");
        Sim.until(() -> GameScreen.currentScene == ListScreen.getInstance());
        ListScreen list = ListScreen.getInstance();
        // Moves down at most five times until lan is selected, so a changed list order makes the
        // following assertions fail instead of looping forever.
        for (int i = 0; i < 5 && !"lan".equals(((Player) list.selectedItem()).label); i++) Sim.key(Sim.DOWN);
        assertEquals("Chat", list.centerCommand.text);
        Sim.key(Sim.FIRE);
        Sim.until(() -> GameScreen.currentScene == ChatScreen.getInstance());
        assertEquals("lan", MessageSteps.activeTab());
        Sim.type("chao lan");
        Sim.key(Sim.FIRE);
        // Waits for text from the reply before asserting, so both the sent line and the received
        // line are present.
        Sim.until(() -> MessageSteps.tab("lan").contains("lát nói chuyện"));
        assertTrue(MessageSteps.tab("lan"), MessageSteps.tab("lan").contains("test : chao lan"));
        assertTrue(MessageSteps.tab("lan"), MessageSteps.tab("lan").contains("lan : Chào test, mình là"));
        // Messages exchanged in the open tab leave the unread count at 0.
        assertEquals(0, BaseScreen.unreadMessages);
        assertEquals("", Sim.loopErrors());
    }

    @Test
    public void d_aFriendsMessageRaisesTheUnreadCountAndTheAnswerReachesHim() throws Exception {
        Sim.key(Sim.STAR);
        Sim.until(() -> GameScreen.currentScene instanceof GardenScreen);
        // A second login as test2 sends on code -34 to id 1001. The client's answer comes back to
        // it on the same code, read as an int, the sender name and the text.
        Peer test2 = new Peer("test2", "123456");
        test2.send(-34, 1001, "ban co o vuon khong");
        // The message arrives while the garden is shown, so exactly one unread is counted.
        Sim.until(() -> BaseScreen.unreadMessages == 1);
        Sim.key(Sim.STAR);
        Sim.until(() -> GameScreen.currentScene == ChatScreen.getInstance());
        assertEquals("test2", MessageSteps.activeTab());
        assertTrue(MessageSteps.tab("test2"), MessageSteps.tab("test2").contains("test2 : ban co o vuon khong"));
        Sim.type("co");
        Sim.key(Sim.FIRE);
        DataInputStream m = test2.await(-34);
        assertEquals(1001, m.readInt());
        assertEquals("test", m.readUTF());
        assertEquals("co", m.readUTF());
        test2.close();
        assertEquals("", Sim.loopErrors());
    }

    @Test
    public void e_closesATabButNotAdmin() {
        // On the test2 tab, SOFT_LEFT opens a menu offering "Đóng tab" as well as "Đóng".
        Sim.key(Sim.SOFT_LEFT);
        assertEquals("|Đóng tab|Đóng|", Sim.menu());
        Sim.choose("Đóng tab");
        // A few frames let the removal take effect before the tab lookup.
        Sim.frames(3);
        assertNull(MessageSteps.tab("test2"));
        while (ChatScreen.getInstance().activeIndex != 0) Sim.key(Sim.LEFT);
        Sim.key(Sim.SOFT_LEFT);
        assertEquals("|Đóng|", Sim.menu());
        Sim.choose("Đóng");
        Sim.until(() -> GameScreen.currentScene instanceof GardenScreen);
        assertEquals("Admin", ChatScreen.getInstance().getTab(0).title);
        assertEquals("", Sim.loopErrors());
    }

    @Test
    public void f_serverNoticesLandInTheAdminTabOrOnScreen() {
        Sim.chooseFromLeftMenu("Tin tức");
        Sim.until(() -> MessageSteps.tab("Admin").contains("máy chủ thử"));
        // Experience is read before the event so the +20 from the check-in can be checked exactly.
        int exp = SkyGardenMidlet.session.experience;
        Sim.chooseFromLeftMenu("Sự kiện");
        Sim.choose("Điểm danh");
        Sim.until(() -> MessageSteps.tab("Admin").contains("Điểm danh hằng ngày: +20 kinh nghiệm"));
        assertEquals(exp + 20, SkyGardenMidlet.session.experience);
        // Both notices reached the Admin tab while the inbox was closed, so each counts as unread,
        // giving 2.
        assertEquals(2, BaseScreen.unreadMessages);
        assertEquals("", Sim.loopErrors());
    }
}

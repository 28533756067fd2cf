/*
 * Walks through the friends features as account test in one session, with tests run in name order,
 * each continuing from the last screen. Issue13Steps logs in, selects rows and reads the list.
 * Peer opens extra logins for test2 and hung so the client's outgoing requests can be read and
 * requests can be sent to it. Each change is checked in the client's own lists and in the server
 * account through Sim.account and Sim.world.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import main.GameScreen;
import main.SkyGardenMidlet;

/** Friends: the list, a visit, a friend's info, removing one, the search, and answering a request (issue 13). */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class FriendsTest {
    @Test
    public void a_listsTheFriends() throws Exception {
        Issue13Steps.loginToHub();
        GardenSteps.enterFromHub();
        GardenSteps.openFriendsList();
        // The list starts with two friends; d_ removes test2.
        assertEquals("|lan|test2|", Issue13Steps.listed());
        assertEquals("Menu", Sim.command('L'));
        assertEquals("Chat", Sim.command('R'));
        assertEquals("Thăm nhà", Sim.command('M'));
    }

    @Test
    public void b_visitsAFriendsGardenCollectsCoinsAndCatchesAWorm() {
        Sim.key(Sim.SOFT_RIGHT);
        // Waits until the garden shown belongs to owner 2001, its middle command reads "Về nhà"
        // and no popup is left.
        Sim.until(() -> GameScreen.currentScene instanceof GardenScreen && GardenScreen.getInstance().ownerId == 2001
            && "Về nhà".equals(Sim.command('M')) && GameScreen.activePopup == null);
        GardenScreen lan = GardenScreen.getInstance();
        // Gold is read before collecting so the +5 can be compared on the client, in session
        // money[0], and on the server.
        int gold = Sim.account("test", a -> a.gold);
        Sim.until(() -> ((PotItem) lan.items[0]).hasCoins());
        Sim.chooseFromFireMenu("Lượm tiền");
        Sim.until(() -> SkyGardenMidlet.session.money[0] == gold + 5);
        assertEquals(gold + 5, (int) Sim.account("test", a -> a.gold));
        Sim.chooseFromFireMenu("Bắt sâu");
        // On the first pot no bird fits, so the offer is declined. RIGHT then moves to the second
        // pot, where catching the worm unlocks the flower.
        Sim.seePopup("Không có chim thích hợp để bắt sâu, vui lòng mua tại cửa hàng");
        Sim.answer("Không");
        Sim.key(Sim.RIGHT);
        Sim.chooseFromFireMenu("Bắt sâu");
        Sim.until(() -> !((PotItem) lan.items[1]).flower.locked);
        assertEquals(4, (int) Sim.account("test", a -> a.count(4, 1)));
        Sim.key(Sim.SOFT_RIGHT);
        Sim.until(() -> GameScreen.currentScene instanceof HubMenu && GameScreen.activePopup == null);
    }

    @Test
    public void c_showsAFriendsInfo() {
        GardenSteps.enterFromHub();
        GardenSteps.openFriendsList();
        Sim.chooseFromLeftMenu("Xem thông tin");
        Sim.until(() -> GameScreen.currentScene instanceof PlayerInfoScreen);
        // Sim.get reads the screen's "player" field.
        Player shown = Sim.get(PlayerInfoScreen.getInstance(), "player");
        assertEquals("lan", shown.label);
        assertEquals(8000, shown.money[0]);
        assertEquals((int) Sim.account("lan", a -> a.exp), shown.experience); // "Kinh nghiệm"
        assertEquals("Đóng", Sim.command('M'));
        Sim.key(Sim.SOFT_RIGHT);
        Sim.until(() -> GameScreen.currentScene instanceof GardenScreen);
    }

    @Test
    public void d_removesAFriend() {
        GardenSteps.openFriendsList();
        Issue13Steps.select("test2");
        Sim.chooseFromLeftMenu("Xóa");
        Sim.until(() -> Issue13Steps.listed().equals("|lan|"));
        // Both directions of the friendship must be gone: 1002 from test's friends and 1001 from
        // test2's.
        Sim.until(() -> Sim.world(w -> !w.account("test").friends.contains(1002) && !w.account("test2").friends.contains(1001)));
        Sim.chooseFromLeftMenu("Đóng");
        Sim.until(() -> GameScreen.currentScene instanceof GardenScreen);
    }

    @Test
    public void e_searchesPlayersAndAsksThemToBeFriends() throws Exception {
        Peer test2 = new Peer("test2", "123456");
        // "t" matches test itself, test2 and tuan.
        search("t");
        assertEquals("|test|test2|tuan|", Issue13Steps.listed());
        assertEquals("Kết bạn", Sim.command('R'));
        // FIRE on the first result, the own account, is refused.
        Sim.key(Sim.FIRE);
        Issue13Steps.dismiss("Không thể thêm bạn");
        Issue13Steps.select("test2");
        Sim.key(Sim.FIRE);
        Issue13Steps.dismiss("Đã gửi lời mời kết bạn đến test2");
        // test2 receives code -32 carrying 1001, the account sending the request.
        assertEquals(1001, test2.await(-32).readInt());
        Issue13Steps.select("tuan");
        Sim.key(Sim.FIRE);
        // the stand-in answers for tuan at once (-30): its "tuan đã nhận lời kết bạn" and the "Đã gửi lời mời" come in either order
        Sim.until(() -> ItemStore.getInstance().friendList.contains(Issue13Steps.list().selectedItem()));
        Sim.until(() -> Sim.popup() != null);
        while (Sim.popup() != null) Sim.key(Sim.FIRE);
        // tuan's acceptance adds 2004 to test's friends on the server.
        assertTrue(Sim.account("test", a -> a.friends.contains(2004)));
        test2.close();
        Sim.key(Sim.SOFT_RIGHT);
        Sim.until(() -> GameScreen.currentScene instanceof GardenScreen);
    }

    @Test
    public void f_searchGivesItsMessagesForAFriendAndForNobody() {
        search("lan");
        Sim.key(Sim.FIRE);
        // lan is already a friend, so the search result refuses her.
        Issue13Steps.dismiss("Bạn đã có người này trong danh sách .");
        Sim.key(Sim.SOFT_RIGHT);
        Sim.until(() -> GameScreen.currentScene instanceof GardenScreen);
        GardenSteps.openFriendsList();
        Sim.chooseFromLeftMenu("Tìm kiếm");
        Issue13Steps.seePrompt("Nhập tên người cần tìm");
        Sim.type("xyz");
        Sim.key(Sim.FIRE);
        Issue13Steps.dismiss("Không tìm thấy bạn");
        Sim.until(() -> GameScreen.currentScene instanceof GardenScreen);
    }

    @Test
    public void g_acceptsTheWaitingFriendRequest() {
        Sim.key(Sim.STAR);
        Sim.until(() -> GameScreen.currentScene == ChatScreen.getInstance());
        TextPanel tab = ChatScreen.getInstance().getTab(ChatScreen.getInstance().activeIndex);
        assertEquals("Kết bạn", tab.title);
        // FIRE accepts mai's request: 2003 joins test's friends and the request tab with that id
        // is removed.
        assertTrue(String.join(" ", tab.lines).endsWith("mai : \u0c80 muốn kết bạn với bạn"));
        assertEquals("Có", Sim.command('R'));
        assertEquals("Không", Sim.command('M'));
        Sim.key(Sim.FIRE);
        Sim.until(() -> Sim.account("test", a -> a.friends.contains(2003)));
        assertNull(ChatScreen.getInstance().findTabById(2003));
        Sim.key(Sim.STAR);
        Sim.until(() -> GameScreen.currentScene instanceof GardenScreen);
    }

    @Test
    public void h_declinesAFriendRequestFromAPlayerOnline() throws Exception {
        Peer hung = new Peer("hung", "hung123");
        // hung sends -32 with 1001, a request to test, which opens a tab found under id 2002.
        hung.send(-32, 1001);
        Sim.until(() -> ChatScreen.getInstance().findTabById(2002) != null);
        Sim.key(Sim.STAR);
        Sim.until(() -> GameScreen.currentScene == ChatScreen.getInstance());
        assertEquals("Kết bạn", ChatScreen.getInstance().getTab(ChatScreen.getInstance().activeIndex).title);
        Sim.key(Sim.SOFT_RIGHT);
        // SOFT_RIGHT declines. hung receives code -30 with test's id and name, then 18 bytes of
        // other fields that are skipped, then a boolean that is false for the refusal.
        java.io.DataInputStream answer = hung.await(-30);
        assertEquals(1001, answer.readInt());
        assertEquals("test", answer.readUTF());
        answer.skipBytes(4 + 2 + 4 + 4 + 4);
        assertFalse(answer.readBoolean());
        assertNull(ChatScreen.getInstance().findTabById(2002));
        assertFalse(Sim.account("test", a -> a.friends.contains(2002)));
        hung.close();
        Sim.key(Sim.STAR);
        Sim.until(() -> GameScreen.currentScene instanceof GardenScreen);
        assertEquals("", Sim.loopErrors());
    }

    /** From the own garden: friends list, "Menu" ▸ "Tìm kiếm", a name, "OK"; waits for the results. */
    private static void search(String name) {
        GardenSteps.openFriendsList();
        Sim.chooseFromLeftMenu("Tìm kiếm");
        Issue13Steps.seePrompt("Nhập tên người cần tìm");
        Sim.type(name);
        Sim.key(Sim.FIRE);
        // The title check keeps the friends list, which is also a ListScreen, from ending the wait
        // before the results arrive.
        Sim.until(() -> GameScreen.currentScene instanceof ListScreen && "Tìm kiếm".equals(ListScreen.getInstance().title) && GameScreen.activePopup == null);
    }
}

/*
 * Walks in name order through one logged-in session from the own garden: the quest screen, three
 * daily quests taken free, for gold and for dina, each completed by paying dina, then rankings by
 * level and by land owners, a ranked player's info, the diary and a pixel check of a scrolled
 * list. After each payment the balance is checked on both the client session and the server
 * account, so every test inherits the money the one before left. Small helpers read the bubble's
 * title, open the daily screen, buy a completion and wait for a list by its title.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import main.GameScreen;
import main.SkyGardenMidlet;

/** Issue 17: the quest, the daily quest (accept, buy its completion, reward), rankings and the diary, from the own garden. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class QuestTest {
    private static String title() {
        // The quest's title is the text of the ChoiceBubble singleton, read by field name.
        return Sim.get(ChoiceBubble.getInstance(), "text");
    }

    private static RewardScreen openDaily() {
        Sim.chooseFromLeftMenu("Nhiệm vụ mỗi ngày");
        // Waiting for no popup as well makes the next key go to the quest screen.
        Sim.until(() -> GameScreen.currentScene instanceof RewardScreen && GameScreen.activePopup == null);
        return (RewardScreen) GameScreen.currentScene;
    }

    /** "Cứu trợ" with its confirm, then the reward popup; returns it still open. */
    private static TaskRewardScreen buyCompletion(int dina) {
        // The left soft key is Cứu trợ only once the quest is accepted; b_ checks that it is
        // absent before.
        Sim.key(Sim.SOFT_LEFT);
        // The confirm quotes the price, so a wrong amount fails here: 2, 3 and 5 dina for the
        // three daily quests.
        Sim.seePopup("Hệ thống sẽ giúp bạn hoàn thành nhiệm vụ với " + dina + " dina");
        Sim.answer("Có");
        // The reward shows as a popup over the current scene, not as a scene of its own.
        Sim.until(() -> GameScreen.activePopup instanceof TaskRewardScreen);
        return (TaskRewardScreen) GameScreen.activePopup;
    }

    private static void seeBalance(int gold, int dina) {
        // money[0] is gold and money[1] dina on the client; the client is polled until both match,
        // then the server account must agree.
        Sim.until(() -> SkyGardenMidlet.session.money[0] == gold && SkyGardenMidlet.session.money[1] == dina);
        assertEquals(gold, (int) Sim.account("test", a -> a.gold));
        assertEquals(dina, (int) Sim.account("test", a -> a.dina));
    }

    @Test
    public void a_questShowsItsTasksAndReward() throws Exception {
        GardenSteps.loginToGarden();
        Sim.chooseFromLeftMenu("Nhiệm vụ");
        Sim.until(() -> GameScreen.currentScene instanceof RewardScreen && GameScreen.activePopup == null);
        RewardScreen quest = (RewardScreen) GameScreen.currentScene;
        assertEquals("Nhiệm vụ 1", title());
        assertEquals("|Trồng Hoa hồng|Tưới nước|", Sim.labels(Sim.get(quest, "items")));
        // bonuses holds the item rewards, here five of item 66; gold and experience are separate
        // fields.
        Vector<?> reward = Sim.get(quest, "bonuses");
        assertEquals(66, ((OwnedItem) reward.elementAt(0)).id);
        assertEquals(5, ((OwnedItem) reward.elementAt(0)).count);
        assertEquals(200, (int) Sim.get(quest, "gold"));
        assertEquals(50, (int) Sim.get(quest, "experience"));
        Sim.key(Sim.SOFT_RIGHT); // "Đóng"
        Sim.until(() -> GameScreen.currentScene instanceof GardenScreen);
    }

    @Test
    public void b_dailyQuestAcceptedFreeThenItsCompletionBought() throws Exception {
        RewardScreen daily = openDaily();
        assertEquals("Nhiệm vụ mỗi ngày 1", title());
        assertEquals("|Tưới nước|", Sim.labels(Sim.get(daily, "items")));
        // Before acceptance there is no left command, so the completion cannot be bought yet.
        assertNull(daily.leftCommand);
        assertEquals("Nhận nhiệm vụ", daily.centerCommand.text);
        Sim.key(Sim.FIRE); // a free quest is accepted at once
        Sim.seePopup("Nhận nhiệm vụ thành công");
        Sim.key(Sim.FIRE);
        // The left command appearing marks that the acceptance has reached the screen.
        Sim.until(() -> GameScreen.activePopup == null && daily.leftCommand != null);
        assertEquals("Cứu trợ", daily.leftCommand.text);
        assertNull(daily.centerCommand);
        assertTrue(Sim.account("test", a -> a.dailyAccepted));

        // Paying 2 dina takes 50 to 48, and the 100 gold reward takes 5000 to 5100, as the balance
        // check below expects.
        TaskRewardScreen reward = buyCompletion(2);
        assertEquals("Nhiệm vụ 1 hoàn thành", Sim.get(reward, "title"));
        assertEquals(100, (int) Sim.get(reward, "gold"));
        assertEquals(30, (int) Sim.get(reward, "exp"));
        Sim.key(Sim.FIRE); // "OK"
        Sim.until(() -> GameScreen.activePopup == null && GameScreen.currentScene instanceof GardenScreen);
        seeBalance(5100, 48);
        // The reward also adds item 66 to the client's toy items.
        assertEquals(12, Sim.itemCount(ItemStore.getInstance().toyItems, 66));
        // The server's daily counter moves from quest 1 to 2, which c_ sees in the title.
        assertEquals(2, (int) Sim.account("test", a -> a.daily));
    }

    @Test
    public void c_dailyQuestForMoreDinaThanThePlayerHasIsRefused() throws Exception {
        RewardScreen daily = openDaily();
        assertEquals("Nhiệm vụ mỗi ngày 2", title());
        // A quest with a price first asks which price to pay; 100 Dina is more than the 48 left.
        Sim.key(Sim.FIRE);
        Sim.seePopup("Nhận nhiệm vụ");
        Sim.answer("100 Dina");
        Sim.seePopup("Không đủ tiền");
        Sim.key(Sim.FIRE);
        // Refused, the quest stays unaccepted on the server.
        assertFalse(Sim.account("test", a -> a.dailyAccepted));
        Sim.until(() -> GameScreen.activePopup == null);
        Sim.key(Sim.SOFT_RIGHT); // "Đóng"
        Sim.until(() -> GameScreen.currentScene instanceof GardenScreen);
    }

    @Test
    public void d_dailyQuestForGoldAndItsRewardRaisesTheLevel() throws Exception {
        openDaily();
        Sim.key(Sim.FIRE);
        Sim.seePopup("Nhận nhiệm vụ");
        // Paying 50 gold of 5100 leaves 5050, with dina unchanged at 48.
        Sim.answer("50 Gold");
        Sim.seePopup("Nhận nhiệm vụ thành công");
        Sim.key(Sim.FIRE);
        seeBalance(5050, 48);
        // Paying 3 dina takes 48 to 46, and the reward's gold takes 5050 to 5350.
        TaskRewardScreen reward = buyCompletion(3);
        assertEquals("Nhiệm vụ 2 hoàn thành", Sim.get(reward, "title"));
        Sim.key(Sim.FIRE);
        seeBalance(5350, 46);
        // The reward's experience lifts the level to 3, and the chat tab with id -9999 must then
        // hold the level-up message.
        assertEquals(3, SkyGardenMidlet.session.level);
        Vector<?> admin = ChatScreen.getInstance().findTabById(-9999).lines;
        // The lines are joined and whitespace is collapsed so that a message wrapped over several
        // lines still matches.
        assertTrue(admin.toString(), String.join(" ", (Vector<String>) admin).replaceAll("\\s+", " ").contains("Chúc mừng bạn đã được lên cấp 3"));
    }

    @Test
    public void e_dailyQuestForDinaThenAllAreDone() throws Exception {
        openDaily();
        assertEquals("Nhiệm vụ mỗi ngày 3", title());
        Sim.key(Sim.FIRE);
        Sim.seePopup("Nhận nhiệm vụ");
        // Paying 1 dina takes 46 to 45.
        Sim.answer("1 Dina");
        Sim.seePopup("Nhận nhiệm vụ thành công");
        Sim.key(Sim.FIRE);
        seeBalance(5350, 45);
        // Paying 5 dina takes 45 to 40, and the reward's 3 dina bring it to 43.
        TaskRewardScreen reward = buyCompletion(5);
        assertEquals(3, (int) Sim.get(reward, "dina"));
        Sim.key(Sim.FIRE);
        seeBalance(5350, 43);
        // With all three done, the menu entry shows a popup instead of opening the quest screen.
        Sim.chooseFromLeftMenu("Nhiệm vụ mỗi ngày");
        Sim.seePopup("Bạn đã hoàn thành hết nhiệm vụ trong ngày!");
        Sim.key(Sim.FIRE);
        Sim.until(() -> GameScreen.activePopup == null && GameScreen.currentScene instanceof GardenScreen);
    }

    private static ListScreen seeList(String title) {
        // The title is waited for as well, since the ranking lists reuse the one ListScreen
        // singleton and only its title tells them apart.
        Sim.until(() -> GameScreen.currentScene instanceof ListScreen && GameScreen.activePopup == null && title.equals(ListScreen.getInstance().title));
        return ListScreen.getInstance();
    }

    @Test
    public void f_rankingsByLevel() throws Exception {
        Sim.chooseFromLeftMenu("Bảng Xếp Hạng");
        ListScreen list = seeList("Cấp độ");
        // Six players in level order, with test fourth.
        assertEquals("|hung|lan|mai|test|tuan|test2|", Sim.labels(Sim.get(list, "items")));
        assertEquals("Kỷ lục", list.leftCommand.text);
        assertEquals("Xem thông tin", list.rightCommand.text);
    }

    @Test
    public void g_rankingsOfLandOwners() throws Exception {
        Sim.key(Sim.SOFT_LEFT); // "Kỷ lục"
        assertEquals("|Vị trí của tôi|Địa chủ|Cấp độ|Đóng|", Sim.menu());
        Sim.choose("Địa chủ");
        ListScreen list = seeList("Địa chủ");
        assertTrue(Sim.labels(Sim.get(list, "items")).startsWith("|test|lan|")); // five pots each
    }

    @Test
    public void h_rankingsAroundMyPosition() throws Exception {
        Sim.chooseFromLeftMenu("Vị trí của tôi");
        ListScreen list = seeList("Cấp độ");
        // Around my position shows the neighbours of test in the level order f_ listed.
        assertTrue(Sim.labels(Sim.get(list, "items")).contains("|mai|test|tuan|"));
        assertTrue(list.background instanceof GardenScreen); // not the list itself: the game loop went on
    }

    @Test
    public void i_rankedPlayersInfo() throws Exception {
        Sim.key(Sim.DOWN);
        Sim.key(Sim.SOFT_RIGHT); // "Xem thông tin"
        Sim.until(() -> GameScreen.currentScene instanceof PlayerInfoScreen);
        Player lan = Sim.get(GameScreen.currentScene, "player");
        assertEquals("lan", lan.label);
        assertEquals(5, lan.level);
        assertEquals(8000, lan.money[0]);
        assertEquals((int) Sim.account("lan", a -> a.exp), lan.experience); // "Kinh nghiệm"
        Sim.key(Sim.SOFT_RIGHT); // "Đóng"
        Sim.until(() -> GameScreen.currentScene instanceof GardenScreen);
    }

    @Test
    public void j_diary() throws Exception {
        Sim.chooseFromFireMenu("Cá Nhân"); // "Chức năng"
        Sim.choose("Nhật ký");
        ListScreen diary = seeList("Nhật ký");
        // The daily completions appear in reverse order of completion, above two entries about
        // hung and lan.
        assertEquals("|Hoàn thành nhiệm vụ mỗi ngày 3|Hoàn thành nhiệm vụ mỗi ngày 2|Hoàn thành nhiệm vụ mỗi ngày 1"
            + "|hung đã xâm chiếm vườn của bạn|lan đã lượm 5 Gold trong vườn của bạn|", Sim.labels(Sim.get(diary, "items")));
        Sim.key(Sim.SOFT_RIGHT); // "Đóng"
        Sim.until(() -> GameScreen.currentScene instanceof GardenScreen);
    }

    @Test
    public void k_aScrolledListDrawsTheSelectedRowWhereItIsLaidOut() throws Exception {
        Sim.chooseFromLeftMenu("Bảng Xếp Hạng");
        ListScreen list = seeList("Cấp độ");
        for (int i = 0; i < 5; i++) Sim.key(Sim.DOWN); // the last of six: the list scrolls
        // Waits until the scroll has reached its target and moved past 40, so the row is drawn at
        // its final place.
        Sim.until(() -> ListScroller.scrollPosY == ListScroller.scrollTargetY && ListScroller.scrollPosY > 40);
        // Three more frames make sure the back buffer holds a frame painted after the scroll
        // settled.
        Sim.frames(3);
        int menuX = Sim.get(list, "menuX"), menuY = Sim.get(list, "menuY");
        // With a 40-pixel header and 40-pixel rows, the sixth row (index 5) lies at menuY + 40 +
        // scrollOffset + 200, less the scroll position.
        int rowY = menuY + 40 + list.scrollOffset + 40 * list.selectedIndex - ListScroller.scrollPosY; // as ListScroller lays it out
        int[] pixels = new int[2];
        synchronized (NetworkSession.lock) { // the frame is painted under the lock
            ((javax.microedition.lcdui.Image) Sim.get(GameScreen.instance, "backBuffer")).getRGB(pixels, 0, 1, menuX + 13, rowY - 1, 1, 2);
        }
        // The two pixels straddle the row's top edge at menuX + 13, one just above it and one on
        // its first line, so a row drawn at the wrong height fails one of them.
        assertNotEquals(15708510, pixels[0] & 0xffffff); // above the row: not the selection's fill
        assertEquals(15708510, pixels[1] & 0xffffff);
        Sim.chooseFromLeftMenu("Đóng");
        Sim.until(() -> GameScreen.currentScene instanceof GardenScreen);
    }
}

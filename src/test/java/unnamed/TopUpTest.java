/*
 * Walks one logged-in session through top-up and the left-menu entries that the game answers with
 * popups, lists, input dialogs, an SMS and a link. JUnit runs the tests in name order, and each
 * test starts from the scene and balances that the previous test left, so they cannot run alone.
 * a_ boots and logs in, and later tests only open menu entries and answer what appears. balance()
 * reads Gold and Dina from the test account through Sim.account, and tests compare it with the
 * client's SkyGardenMidlet.session.money so both sides are shown to agree. Every test ends by
 * requiring an empty Sim.loopErrors().
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import main.GameScreen;
import main.SkyGardenMidlet;

/** Issue 19: top-up, the Dina exchange, and what the server starts (menu entries, prompts, links, SMS, the banner). */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TopUpTest {
    /**
     * Returns {gold, dina} for account "test"; c_ takes a snapshot before the card attempt and
     * compares it afterwards to show nothing was added.
     */
    static int[] balance() {
        return Sim.account("test", a -> new int[] {a.gold, a.dina});
    }

    @Test
    public void a_startUpLeavesTheHubFreeAndShowsTheBanner() throws Exception {
        MessageSteps.watchEmulatorLog();
        Sim.boot();
        Sim.login("test", "123456");
        // Waits for BaseScreen.menuItems to reach four entries, so the checks below run only after
        // start-up has filled the menu.
        Sim.until(() -> BaseScreen.menuItems.size() == 4);
        Sim.frames(5);
        // A few frames give any late popup menu time to appear; the assertion message prints
        // Sim.menu() so a failure shows what was open.
        assertFalse(Sim.menu(), GameScreen.popupMenu.active);
        assertTrue(GameScreen.currentScene instanceof HubMenu);
        // Sim.get reads pendingMessage from the canvas by name; the banner names the login and an
        // online count of 1.
        String banner = Sim.get(GameScreen.instance, "pendingMessage");
        assertEquals("Chào mừng test đến Khu vườn địa đàng! Đang có 1 người chơi trực tuyến.", banner);
        GardenSteps.enterFromHub();
        Sim.key(Sim.SOFT_LEFT);
        // Only the prefix is checked, so the menu may hold further entries after Nhiệm vụ.
        assertTrue(Sim.menu(), Sim.menu().startsWith("|Sự kiện|Hướng dẫn|Tin tức|Trang chủ|Nhiệm vụ|"));
        Sim.key(Sim.SOFT_RIGHT);
        assertEquals("", Sim.loopErrors());
    }

    @Test
    public void b_topUpOptions() {
        Sim.chooseFromLeftMenu("Nạp Tiền");
        Sim.until(() -> GameScreen.currentScene == ListScreen.getInstance() && GameScreen.activePopup == null);
        ListScreen list = ListScreen.getInstance();
        assertEquals("Nạp Tiền", list.title);
        // Three top-up options, with the Viettel card selected first.
        assertEquals(3, list.itemCount());
        assertEquals("Thẻ Viettel", ((TextInfo) list.selectedItem()).text);
        assertEquals("Chọn", list.centerCommand.text);
        assertEquals("", Sim.loopErrors());
    }

    @Test
    public void c_scratchCardIsRefusedAndAddsNothing() {
        int[] before = balance();
        Sim.key(Sim.FIRE); // "Chọn" on "Thẻ Viettel"
        Sim.until(() -> GameScreen.currentScene == ChoiceDialog.getInstance());
        ChoiceDialog form = ChoiceDialog.getInstance();
        assertEquals("Gửi", form.centerCommand.text);
        assertEquals("Đóng", form.leftCommand.text);
        // Submitting the empty form reports the missing serial first, although the card code field
        // sits above it (UP from the serial reaches the code).
        Sim.key(Sim.FIRE);
        Sim.seePopup("Bạn phải nhập số seri.");
        Sim.key(Sim.FIRE);
        Sim.key(Sim.DOWN); // "Số seri:"
        Sim.type("12345");
        Sim.key(Sim.FIRE);
        Sim.seePopup("Bạn phải nhập mã số thẻ.");
        Sim.key(Sim.FIRE);
        Sim.key(Sim.UP); // "Mã số thẻ:"
        Sim.typeNumber("987654321");
        Sim.key(Sim.FIRE);
        Sim.seePopup("Máy chủ thử không nạp thẻ");
        // The full refusal text repeats the serial and code that were entered.
        assertEquals("Máy chủ thử không nạp thẻ: thẻ Viettel (seri 12345, mã 987654321) không được chấp nhận, không cộng Gold hay Dina.", Sim.popup());
        Sim.key(Sim.FIRE);
        // Both sides must be unchanged: the account's pair and the session's money, index 0 for
        // Gold and index 1 for Dina.
        assertArrayEquals(before, balance());
        assertEquals(before[0], SkyGardenMidlet.session.money[0]);
        assertEquals(before[1], SkyGardenMidlet.session.money[1]);
        Sim.key(Sim.SOFT_LEFT); // "Đóng"
        Sim.until(() -> GameScreen.currentScene == ListScreen.getInstance());
        assertEquals("", Sim.loopErrors());
    }

    @Test
    public void d_smsTopUpFails() {
        // Two DOWNs from the first option reach the third, the SMS entry whose title carries the
        // login.
        Sim.key(Sim.DOWN);
        Sim.key(Sim.DOWN);
        assertEquals("SG NAP test", ((TextInfo) ListScreen.getInstance().selectedItem()).title);
        Sim.key(Sim.FIRE);
        Sim.seePopup("Gửi tin nhắn thất bại");
        Sim.key(Sim.FIRE);
        // Closing the failure popup returns to the garden, not to the top-up list.
        Sim.until(() -> GameScreen.activePopup == null && GameScreen.currentScene instanceof GardenScreen);
        assertEquals("", Sim.loopErrors());
    }

    @Test
    public void e_exchangesDinaForGold() {
        // Three attempts: an empty entry is refused as invalid, 51 is more Dina than the player
        // holds, and 2 goes through.
        Sim.chooseFromLeftMenu("Đổi Dina sang Gold");
        Sim.until(() -> GameScreen.activePopup == GameScreen.inputDialog);
        Sim.key(Sim.FIRE);
        Sim.seePopup("Không hợp lệ");
        Sim.key(Sim.FIRE);
        Sim.chooseFromLeftMenu("Đổi Dina sang Gold");
        Sim.until(() -> GameScreen.activePopup == GameScreen.inputDialog);
        Sim.typeNumber("51");
        Sim.key(Sim.FIRE);
        Sim.seePopup("Không thể đối quá số dina bạn có");
        Sim.key(Sim.FIRE);
        Sim.chooseFromLeftMenu("Đổi Dina sang Gold");
        Sim.until(() -> GameScreen.activePopup == GameScreen.inputDialog);
        Sim.typeNumber("2");
        Sim.key(Sim.FIRE);
        // Worked numbers: from 5000 Gold and 50 Dina, exchanging 2 Dina at 100 Gold each gives
        // 5200 Gold and 48 Dina.
        Sim.until(() -> SkyGardenMidlet.session.money[1] == 48 && SkyGardenMidlet.session.money[0] == 5200);
        Sim.frames(20); // the shown Dina settles at 48 (a small loss once ran away upwards)
        assertEquals(48, SkyGardenMidlet.session.money[1]);
        assertArrayEquals(new int[] {5200, 48}, balance());
        // The Admin inbox tab logs the request and the credited result one after the other.
        assertTrue(MessageSteps.tab("Admin"), MessageSteps.tab("Admin").contains("Admin : Đổi 2 Dina sang Gold Admin : Nhận 200 Gold từ 2 Dina"));
        assertNull(GameScreen.activePopup);
        assertEquals("", Sim.loopErrors());
    }

    @Test
    public void f_serverMenuEntryShowsAMessage() {
        Sim.chooseFromLeftMenu("Hướng dẫn");
        // This entry answers with a message popup directly, without a submenu.
        Sim.seePopup("Trồng hoa, tưới nước");
        Sim.key(Sim.FIRE);
        Sim.until(() -> GameScreen.activePopup == null);
        assertEquals("", Sim.loopErrors());
    }

    @Test
    public void g_serverSubMenuAndItsPrompts() {
        Sim.chooseFromLeftMenu("Sự kiện");
        // The submenu arrives asynchronously, so the test waits on its prefix before choosing from
        // it.
        Sim.until(() -> Sim.menu().startsWith("|Nhập mã quà tặng|Quà hằng ngày|Điểm danh|Nhận tin sự kiện|Nhiệm vụ|"));
        Sim.choose("Nhập mã quà tặng");
        Sim.until(() -> GameScreen.activePopup == GameScreen.inputDialog);
        Sim.type("SKYGARDEN");
        Sim.key(Sim.FIRE);
        // The gift code is confirmed only in the Admin tab, and no popup stays open afterwards.
        Sim.until(() -> MessageSteps.tab("Admin").contains("Mã quà tặng: 10 Hạt nắng"));
        assertNull(GameScreen.activePopup);
        // Gold is read just before the daily gift, so the +200 check does not depend on what
        // earlier tests spent.
        int gold = balance()[0];
        Sim.chooseFromLeftMenu("Quà hằng ngày");
        Sim.seePopup("Nhận quà hằng ngày 200 Gold?");
        Sim.answer("Có");
        Sim.until(() -> MessageSteps.tab("Admin").contains("Quà hằng ngày: +200 Gold"));
        assertEquals(gold + 200, balance()[0]);
        assertEquals("", Sim.loopErrors());
    }

    @Test
    public void h_theServerAsksForAnSms() {
        Sim.chooseFromLeftMenu("Nhận tin sự kiện");
        // This entry makes the game send an SMS, which fails here in the same way as in d_.
        Sim.seePopup("Gửi tin nhắn thất bại");
        Sim.key(Sim.FIRE);
        Sim.until(() -> GameScreen.activePopup == null);
        assertEquals("", Sim.loopErrors());
    }

    /** Last: the forum link closes the game (MicroEmulator headless logs the URL and destroys the MIDlet; the JVM lives on). */
    @Test
    public void i_forumOpensItsLinkAndClosesTheGame() {
        Sim.chooseFromLeftMenu("Diễn đàn");
        Sim.seePopup("Bạn có muốn chuyển đến diễn đàn không?");
        Sim.answer("Có");
        // Sim.get reads SkyGardenMidlet's destroyed flag, and the cast unboxes it for the wait.
        Sim.until(() -> (boolean) Sim.get(SkyGardenMidlet.instance, "destroyed"));
        Sim.until(() -> MessageSteps.logged("MIDlet requests that the device handle the following URL: http://skygarden.example/dien-dan"));
        // The URL that the emulator logged must be the one ItemStore holds as forumUrl.
        assertEquals("http://skygarden.example/dien-dan", ItemStore.getInstance().forumUrl);
        assertEquals("", Sim.loopErrors());
    }
}

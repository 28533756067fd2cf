/*
 * Drives the login board through its account jobs against the simulated servers. These are the
 * server list fetch, refused input, login and logout, registration, password recovery, about,
 * clearing data, changing the password, and a lost connection. All methods share one booted
 * MIDlet, so NAME_ASCENDING order matters. a1 boots, and each later test starts on the screen the
 * previous one left. z stops the servers, so it must stay last.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.List;

import javax.microedition.rms.RecordStore;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import main.GameScreen;
import main.SkyGardenMidlet;

/** Issue 9, account and session: the login board's jobs, log out, change password, and (last) the lost connection. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AccountTest {

    @Test
    public void a1_fetchesTheServerListAtTheFirstStartAndRefreshesIt() throws Exception {
        Sim.boot();
        assertEquals("Khu Vườn Thử", ((ServerEntry) ItemStore.getInstance().serverList.elementAt(0)).label);
        assertNotNull(GameUtils.loadRecord("sg_serverList125"));
        Sim.key(Sim.FIRE);
        Sim.until(() -> GameScreen.currentScene instanceof ListScreen);
        Object fetched = ItemStore.getInstance().serverList.elementAt(0);
        assertEquals("Cập nhật", ListScreen.getInstance().leftCommand.text);
        Sim.key(Sim.SOFT_LEFT);
        // This is an identity check, not equals: the refetch must build a fresh entry while the
        // list keeps exactly one.
        Sim.until(() -> GameScreen.activePopup == null && ItemStore.getInstance().serverList.size() == 1
            && ItemStore.getInstance().serverList.elementAt(0) != fetched);
        Sim.key(Sim.SOFT_RIGHT);
        assertTrue(GameScreen.currentScene instanceof LoginScreen);
        assertEquals("", Sim.loopErrors());
    }

    @Test
    public void a2_emptyFieldsAndAWrongPasswordAreRefused() {
        // Empty fields are refused. Fire dismisses each dialog so the board is ready for the next
        // try.
        AccountSteps.submit("", "");
        AccountSteps.see("Vui lòng nhập đầy đủ thông tin");
        Sim.key(Sim.FIRE);
        AccountSteps.submit("test", "wrong");
        AccountSteps.see("Mật khẩu không đúng");
        Sim.key(Sim.FIRE);
        assertTrue(GameScreen.currentScene instanceof LoginScreen);
    }

    @Test
    public void a3_logsInAndOutFromTheHubAndInAgain() {
        Sim.login("test", "123456");
        assertEquals(1001, SkyGardenMidlet.session.id);
        AccountSteps.logOut();
        Sim.frames(10);
        assertNull(Sim.popup());
        // After logout the simulated account holds no session, so the second login with the same
        // account succeeds with id 1001 again.
        assertNull(Sim.account("test", a -> Sim.get(a, "session")));
        Sim.login("test", "123456");
        assertEquals(1001, SkyGardenMidlet.session.id);
        AccountSteps.logOut();
        assertEquals("", Sim.loopErrors());
    }

    @Test
    public void a4_registersANewAccountThatLogsIn() {
        Sim.chooseFromLeftMenu("Đăng ký");
        // Each register call retypes all three fields. The refusals cover empty input, a special
        // character and a mismatched repeat, and then a valid entry creates an account with id
        // 2005.
        AccountSteps.register("", "", "");
        AccountSteps.see("Vui lòng nhập đầy đủ thông tin");
        Sim.key(Sim.FIRE);
        AccountSteps.register("hoa@9", "mimosa", "mimosa");
        AccountSteps.see("Tài khoản không được có ký tự đặt biệt");
        Sim.key(Sim.FIRE);
        AccountSteps.register("hoa9", "mimosa", "mimoza");
        AccountSteps.see("Mật khẩu không chính xác");
        Sim.key(Sim.FIRE);
        AccountSteps.register("hoa9", "mimosa", "mimosa");
        AccountSteps.see("Đăng ký thành công tài khoản hoa9");
        Sim.key(Sim.FIRE);
        Sim.chooseFromLeftMenu("Đăng nhập");
        Sim.login("hoa9", "mimosa");
        assertEquals(2005, SkyGardenMidlet.session.id);
        AccountSteps.logOut();
    }

    @Test
    public void a5_recoversAPasswordBySms() {
        Sim.chooseFromLeftMenu("Quên mật khẩu");
        assertEquals("Quên mật khẩu", GameScreen.loginBoard.centerCommand.text);
        // A null password makes submit fill only the account field before pressing fire.
        AccountSteps.submit("", null);
        AccountSteps.see("Vui lòng nhập đầy đủ thông tin");
        Sim.key(Sim.FIRE);
        AccountSteps.submit("test", null);
        AccountSteps.see("Gửi tin nhắn thất bại");
        Sim.key(Sim.FIRE);
        // Switching to register and back brings the board's center command back to the login
        // label.
        Sim.chooseFromLeftMenu("Đăng ký");
        Sim.chooseFromLeftMenu("Đăng nhập");
        assertEquals("Đăng nhập", GameScreen.loginBoard.centerCommand.text);
    }

    @Test
    public void a6_aboutShowsTheVersionAndSupportNumberOfTheJad() {
        Sim.chooseFromLeftMenu("Giới thiệu");
        // The expected texts come from the JAD properties, so the test follows whatever version
        // and support number are configured.
        AccountSteps.see("Khu vườn địa đàng Version " + SkyGardenMidlet.instance.getAppProperty("MIDlet-Version"));
        AccountSteps.see("CSKH : " + SkyGardenMidlet.instance.getAppProperty("CSKH"));
        Sim.key(Sim.FIRE);
        assertNull(Sim.popup());
    }

    @Test
    public void a7_clearDataDeletesTheCataloguesThatTheNextLoginFetchesAgain() throws Exception {
        // Earlier logins created these catalogue stores. Clearing data must drop every sg_ItemType
        // and sg_List store but keep the four other listed stores. The next login writes the
        // catalogues again.
        List<String> catalogues = Arrays.asList("sg_ItemType1250", "sg_ItemType1259", "sg_ItemType12510", "sg_ListFlowerInfo125",
            "sg_ListPotInfo125", "sg_ListEggInfo125", "sg_ListGiftInfo125");
        assertTrue(AccountSteps.stores().containsAll(catalogues));
        Sim.chooseFromLeftMenu("Xóa dữ liệu");
        for (String store : AccountSteps.stores()) assertFalse(store, store.startsWith("sg_ItemType") || store.startsWith("sg_List"));
        assertTrue(AccountSteps.stores().containsAll(Arrays.asList("sg_serverList125", "sg_oncheck", "sg_onac", "sg_onpass")));
        Sim.login("test", "123456");
        assertTrue(AccountSteps.stores().containsAll(catalogues));
        AccountSteps.logOut();
    }

    @Test
    public void a8_changesThePasswordFromTheGardenMenu() {
        Sim.login("test2", "123456");
        Sim.key(Sim.FIRE);
        Sim.until(() -> GameScreen.currentScene == GardenScreen.getInstance() && GameScreen.activePopup == null);
        Sim.chooseFromLeftMenu("Đổi mật khẩu");
        // The first try is refused for a too-short new password. The second is refused for a
        // mismatched repeat. The third asks for confirmation.
        AccountSteps.password("123456", "abc", "abc");
        AccountSteps.see("Mật khẩu phải nhiều hơn 5 kí tự");
        Sim.key(Sim.FIRE);
        AccountSteps.password("123456", "hoahong", "hoahue");
        AccountSteps.see("Mật khẩu nhập lại không khớp");
        Sim.key(Sim.FIRE);
        AccountSteps.password("123456", "hoahong", "hoahong");
        AccountSteps.see("Bạn chắc chắn muốn thay đổi mật khẩu");
        Sim.answer("Có");
        AccountSteps.see("Đổi mật khẩu thành công");
        Sim.key(Sim.FIRE);
        // Reads the password stored on the simulated account, so the change is checked at the
        // server side.
        assertEquals("hoahong", Sim.account("test2", a -> a.password));
        Sim.key(Sim.SOFT_LEFT);
        assertSame(GardenScreen.getInstance(), GameScreen.currentScene);
        Sim.chooseFromLeftMenu("Thoát");
        Sim.until(() -> GameScreen.currentScene instanceof HubMenu);
        AccountSteps.logOut();
        // Logging back in with the new password after a full logout shows the change took effect.
        Sim.login("test2", "hoahong");
        assertEquals(1002, SkyGardenMidlet.session.id);
        assertEquals("", Sim.loopErrors());
    }

    @Test
    public void a9_aTappedFieldOfThePasswordFormTakesTheClearKeyAndTheArrows() {
        // Starts from the hub, where a8 left test2 logged in.
        Sim.key(Sim.FIRE);
        Sim.until(() -> GameScreen.currentScene == GardenScreen.getInstance() && GameScreen.activePopup == null);
        Sim.chooseFromLeftMenu("Đổi mật khẩu");
        InputField[] fields = Sim.get(ChoiceDialog.getInstance(), "fields");
        Sim.type("abc");
        // Typing first goes to the first field, then this tap moves focus to the second field. The
        // clear key then removes only the last letter of "xyz" there and leaves "abc" untouched.
        Sim.tap(fields[1].positionX + fields[1].width / 2, fields[1].positionY + fields[1].height / 2); // "MK mới:"
        Sim.type("xyz");
        Sim.key(Sim.SOFT_RIGHT); // "Xóa"
        assertEquals("abc", fields[0].getText());
        assertEquals("xy", fields[1].getText());
        // Arrows work from a tapped field too: down moves focus to the third field and takes it
        // off the second.
        Sim.key(Sim.DOWN);
        assertTrue(fields[2].focused);
        assertFalse(fields[1].focused);
        Sim.key(Sim.SOFT_LEFT); // "Đóng"
        assertSame(GardenScreen.getInstance(), GameScreen.currentScene);
        Sim.chooseFromLeftMenu("Thoát");
        Sim.until(() -> GameScreen.currentScene instanceof HubMenu);
    }

    @Test
    public void z_aLostConnectionShowsMessageAndItsOkBringsTheLoginBoardBack() {
        // Relies on a9 having returned to the hub.
        assertTrue(GameScreen.currentScene instanceof HubMenu);
        // Stopping the simulated servers drops the connection. The message's OK must lead back to
        // the login board with no loop errors.
        Sim.servers.stop();
        AccountSteps.see("Mất kết nối");
        Sim.key(Sim.FIRE);
        Sim.until(() -> GameScreen.currentScene instanceof LoginScreen && GameScreen.activePopup == null);
        assertEquals("", Sim.loopErrors());
    }
}

/*
 * Checks the ways the MIDlet ends, running in name order, with each test starting from the state
 * the one before left. a1 exits and restarts. a2 and a3 log in with remembering on and then off,
 * exit, restart, and check what the login board shows. a4 and a5 pick "Cập nhật" with a server
 * list and then without one. AccountSteps.platformRequests keeps the URLs the MIDlet asks the
 * platform to open across tests: none after a1, one after a4, two after a5.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import main.GameScreen;
import main.SkyGardenMidlet;

/** Issue 9, the jobs that end the MIDlet: exit, update with and without a server list; and the account remembered across a restart. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RestartTest {

    @Test
    public void a1_exitEndsTheMidlet() throws Exception {
        Sim.boot();
        AccountSteps.listenToThePlatform();
        // Taken before the ending so that the wait below checks that this same MIDlet ended.
        Object midlet = SkyGardenMidlet.instance;
        Sim.chooseFromLeftMenu("Thoát");
        AccountSteps.see("Cập nhật các bản hỗ trợ tại www.mobilegames.example");
        Sim.answer("Có");
        Sim.until(() -> AccountSteps.ended(midlet));
        // Exiting must not ask the platform to open any link, unlike both update paths.
        assertTrue(AccountSteps.platformRequests.isEmpty());
        // a2 begins on the MIDlet this restart brings up.
        AccountSteps.restart();
    }

    @Test
    public void a2_nhoKeepsTheAccountAndPasswordForTheNextStart() throws Exception {
        AccountSteps.toggleRemember("Nhớ");
        assertTrue(GameScreen.loginBoard.rememberFlag);
        Sim.login("test", "123456");
        AccountSteps.logOut();
        AccountSteps.exit();
        AccountSteps.restart();
        LoginScreen board = GameScreen.loginBoard;
        assertEquals("test", board.accountField.getText());
        assertEquals("123456", board.passwordField.getText());
        assertTrue(board.rememberFlag);
        // Fire logs in with the remembered fields, then fire accepts the server list, as Sim.login
        // does after typing.
        Sim.key(Sim.FIRE);
        Sim.until(() -> GameScreen.currentScene instanceof ListScreen);
        Sim.key(Sim.FIRE);
        Sim.until(() -> GameScreen.currentScene instanceof HubMenu && GameScreen.activePopup == null);
        assertEquals(1001, SkyGardenMidlet.session.id);
        AccountSteps.logOut();
    }

    @Test
    public void a3_khongForgetsThem() throws Exception {
        AccountSteps.toggleRemember("Không");
        assertFalse(GameScreen.loginBoard.rememberFlag);
        Sim.login("test2", "123456");
        AccountSteps.logOut();
        AccountSteps.exit();
        AccountSteps.restart();
        LoginScreen board = GameScreen.loginBoard;
        // After "Không" the fields come back empty, even though test2 logged in before the exit.
        assertEquals("", board.accountField.getText());
        assertEquals("", board.passwordField.getText());
        assertFalse(board.rememberFlag);
        assertEquals("", Sim.loopErrors());
    }

    @Test
    public void a4_updateWithAServerListOpensTheServersLinkAndEnds() throws Exception {
        Object midlet = SkyGardenMidlet.instance;
        Sim.chooseFromLeftMenu("Cập nhật");
        AccountSteps.see("Đã có phiên bản mới, bạn có muốn cập nhật?");
        Sim.key(Sim.FIRE);
        // The end and the recorded request are awaited together, so the assertion reads the
        // request only once it is there.
        Sim.until(() -> AccountSteps.ended(midlet) && AccountSteps.platformRequests.size() == 1);
        assertEquals("http://skygarden.example/tai-ve", AccountSteps.platformRequests.elementAt(0));
        AccountSteps.restart();
    }

    @Test
    public void a5_updateWithoutAServerListOpensLinkUpdateAndEnds() throws Exception {
        Object midlet = SkyGardenMidlet.instance;
        Sim.servers.listGameServer(false);
        Sim.key(Sim.FIRE);
        Sim.until(() -> GameScreen.currentScene instanceof ListScreen);
        Sim.key(Sim.SOFT_LEFT);
        Sim.until(() -> GameScreen.activePopup == null && ItemStore.getInstance().serverList.size() == 0);
        Sim.key(Sim.SOFT_RIGHT);
        Sim.chooseFromLeftMenu("Cập nhật");
        AccountSteps.see("Bạn có muốn chuyển đến trang cập nhật phiên bản mới không ?");
        Sim.answer("Có");
        Sim.until(() -> AccountSteps.ended(midlet) && AccountSteps.platformRequests.size() == 2);
        // Index 1 because a4's request is still first in the list.
        assertEquals(SkyGardenMidlet.instance.getAppProperty("LINK_UPDATE"), AccountSteps.platformRequests.elementAt(1));
        assertEquals("", Sim.loopErrors());
    }
}

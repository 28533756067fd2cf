/*
 * Boots the client, logs in as test and checks the first server entry, the session id and that ten
 * further frames log no loop errors.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

import main.GameScreen;

public class LoginTest {
    @Test
    public void showsTheServerListAndLogsInToTheHub() throws Exception {
        Sim.boot();
        Sim.login("test", "123456");
        assertEquals("Khu Vườn Thử", ((ServerEntry) ItemStore.getInstance().serverList.elementAt(0)).label);
        assertEquals(1001, main.SkyGardenMidlet.session.id);
        Sim.frames(10);
        assertEquals("", Sim.loopErrors());
    }
}

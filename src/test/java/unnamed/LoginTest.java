package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

import main.GameScreen;

public class LoginTest {
    @Test
    public void showsTheServerListAndLogsInToTheHub() throws Exception {
        Sim.boot();
        Sim.key(Sim.DOWN);
        Sim.key(Sim.UP);
        Sim.type("test");
        Sim.key(Sim.DOWN);
        Sim.type("123456");
        Sim.key(Sim.FIRE);
        Sim.until(() -> GameScreen.currentScene instanceof ListScreen);
        assertEquals("Khu Vườn Thử", ((TextRow) ItemStore.getInstance().serverList.elementAt(0)).label);
        Sim.key(Sim.FIRE);
        Sim.until(() -> GameScreen.currentScene instanceof PetMenu);
        assertEquals(1001, main.SkyGardenMidlet.session.id);
        Sim.frames(10);
        assertEquals("", Sim.loopErrors());
    }
}

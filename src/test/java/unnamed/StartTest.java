/*
 * Boots the MIDlet through Sim and checks two start-up paths: the first scene reached is the
 * LoginScreen and ten frames then run with an empty Sim.loopErrors(), and after logging in,
 * pauseApp followed by startApp keeps the same canvas, the same displayed screen and the same
 * scene.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

import javax.microedition.lcdui.Display;

import main.GameScreen;
import main.SkyGardenMidlet;

public class StartTest {
    @Test
    public void startsPastTheSplashToTheLoginBoard() throws Exception {
        Sim.boot();
        assertTrue(GameScreen.currentScene instanceof LoginScreen);
        Sim.frames(10);
        assertEquals("", Sim.loopErrors());
    }

    @Test
    public void aPauseAndResumeCarryOnWhereThePlayerWas() throws Exception {
        Sim.boot();
        Sim.login("test", "123456");
        Object canvas = GameScreen.instance, hub = GameScreen.currentScene;
        org.microemu.MIDletAccess phone = org.microemu.MIDletBridge.getMIDletAccess(SkyGardenMidlet.instance);
        phone.pauseApp();
        phone.startApp(); // the phone calls startApp again on resume
        Sim.frames(20);
        // assertSame rather than assertEquals, because resuming must reuse these objects instead
        // of building new ones.
        assertSame(canvas, GameScreen.instance);
        assertSame(canvas, Display.getDisplay(SkyGardenMidlet.instance).getCurrent());
        assertSame(hub, GameScreen.currentScene);
        AccountSteps.logOut();
        assertEquals("", Sim.loopErrors());
    }
}

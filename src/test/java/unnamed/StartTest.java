package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

import main.GameScreen;

public class StartTest {
    @Test
    public void startsPastTheSplashToTheLoginBoard() throws Exception {
        Sim.boot();
        assertTrue(GameScreen.currentScene instanceof LoginScreen);
        Sim.frames(10);
        assertEquals("", Sim.loopErrors());
    }
}

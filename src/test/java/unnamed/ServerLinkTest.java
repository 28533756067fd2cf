package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

import main.SkyGardenMidlet;

/** Issue 19: a link the server sends (-45), here the reply to the server menu entry "Trang chủ"; its OK closes the game, so it has its own session. */
public class ServerLinkTest {
    @Test
    public void serverLinkOpensAndClosesTheGame() throws Exception {
        MessageSteps.watchEmulatorLog();
        Sim.boot();
        Sim.login("test", "123456");
        GardenSteps.enterFromHub();
        Sim.chooseFromLeftMenu("Trang chủ");
        Sim.seePopup("Ghé trang chủ Khu vườn địa đàng?");
        Sim.answer("OK");
        Sim.until(() -> (boolean) Sim.get(SkyGardenMidlet.instance, "destroyed"));
        Sim.until(() -> MessageSteps.logged("MIDlet requests that the device handle the following URL: http://skygarden.example"));
        assertEquals("", Sim.loopErrors());
    }
}

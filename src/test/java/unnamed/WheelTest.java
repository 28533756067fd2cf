/*
 * Drives the lucky wheel, opened from the garden's fire menu, through tests that JUnit runs in
 * name order, each continuing from the state the previous one left. spin() presses the centre
 * command, confirms the 100 Gold cost when asked, records MiniGame.targetIndex once the wheel
 * starts, then waits for the result popup and checks that the cursor stopped on that tile. Results
 * are checked on both the account, through Sim.account, and the client's session money.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import main.GameScreen;
import main.SkyGardenMidlet;

/** Issue 16: the lucky wheel "Quay số" ("Game Mini" ▸ "Quay số"). */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class WheelTest {
    static int gold() {
        return Sim.account("test", a -> a.gold);
    }

    /**
     * Counts the account's items of one kind and id; c_ uses kind 3, id 66 for the sun seeds that
     * the wheel pays out.
     */
    static int items(int kind, int id) {
        return Sim.account("test", a -> a.count(kind, id));
    }

    static void openWheel() {
        Sim.chooseFromFireMenu("Game Mini");
        Sim.choose("Quay số");
        // Waits for the scene, the loaded tiles and no popup, so that the next key press reaches
        // the wheel.
        Sim.until(() -> GameScreen.currentScene == LuckyWheelScreen.getInstance() && MiniGame.tiles != null && GameScreen.activePopup == null);
    }

    /** Spins once ("Quay số", and "Có" when the cost is asked), waits for the wheel to stop; returns the drawn tile. */
    static int spin() {
        Sim.key(Sim.FIRE);
        // The press either starts the wheel or raises a popup; if stage is still 0 after the wait,
        // that popup is the cost question.
        Sim.until(() -> MiniGame.stage > 0 || Sim.popup() != null);
        if (MiniGame.stage == 0) {
            assertEquals("Quay số mất 100 Gold. Bạn có muốn quay?", Sim.popup());
            Sim.answer("Có");
            Sim.until(() -> MiniGame.stage > 0);
        }
        // targetIndex is read as soon as the wheel turns, before it stops, so that the stop
        // position can be compared with it.
        int drawn = MiniGame.targetIndex;
        // Matching MiniGame.message tells the result popup apart from the cost popup.
        Sim.until(() -> Sim.popup() != null && Sim.popup().equals(MiniGame.message));
        assertEquals(drawn, (int) Sim.get(MiniGame.class, "cursor"));
        return drawn;
    }

    @Test
    public void a_opensTheWheel() throws Exception {
        Sim.boot();
        Sim.login("test", "123456");
        GardenSteps.enterFromHub();
        openWheel();
        LuckyWheelScreen wheel = LuckyWheelScreen.getInstance();
        assertEquals("Menu", wheel.leftCommand.text);
        assertEquals("Quay số", wheel.centerCommand.text);
        assertEquals("Đóng", wheel.rightCommand.text);
        assertEquals(16, MiniGame.tiles.length);
        assertEquals(-2, MiniGame.tiles[0].kind); // 50 Gold, as stubs/world.txt lists the ring
        assertEquals(50, MiniGame.tiles[0].count);
        assertEquals(-1, MiniGame.tiles[2].kind);
        assertEquals(3, MiniGame.tiles[3].kind);
        String[] lines = Sim.get(MiniGame.class, "lines");
        // The info text is split over several lines; joined with spaces, it reads as one sentence.
        assertEquals("Mỗi lượt quay mất 100 Gold. Bạn có 5000 Gold.", String.join(" ", lines));
        assertEquals("", Sim.loopErrors());
    }

    @Test
    public void b_detailsBeforeAnySpin() {
        Sim.key(Sim.SOFT_LEFT);
        // Before any spin, the left menu holds just these two entries.
        assertEquals("|Chi tiết|Danh sách trúng thưởng|", Sim.menu());
        Sim.choose("Chi tiết");
        Sim.seePopup("Mỗi lượt quay mất 100 Gold. Giải thưởng: 50 Gold, 3 Hoa hồng, 5 Hạt nắng");
        Sim.answer("OK");
        Sim.until(() -> GameScreen.activePopup == null);
        Sim.frames(10);
        assertEquals(5000, SkyGardenMidlet.session.money[0]); // the OK credits no tile (tile 0 is a Gold tile)
        assertEquals(GameScreen.currentScene, LuckyWheelScreen.getInstance());
        assertEquals("", Sim.loopErrors());
    }

    @Test
    public void c_spinsStopOnTheDrawnTileAndPay() {
        // the stand-in's fixed seed draws 9 (1 Chậu sứ), 11, 3 (5 Hạt nắng), 12 (500 Gold)
        int[] expected = {9, 11, 3, 12};
        // Baseline count, because earlier runs or tests may already have given the account sun
        // seeds.
        int sunSeeds = items(3, 66);
        for (int i = 0; i < expected.length; i++) {
            int drawn = spin();
            assertEquals(expected[i], drawn);
            // the wheel slows down on the tiles 6, 3 and 1 before the drawn one on the 16-tile ring (3 wraps to 13, 0, 2)
            int[] slow = MiniGame.sequence;
            // Offsets 15, 13 and 10 on 16 tiles are 1, 3 and 6 tiles back; for drawn 12 the
            // sequence is {12, 11, 9, 6}.
            assertArrayEquals(new int[] {drawn, (drawn + 15) % 16, (drawn + 13) % 16, (drawn + 10) % 16}, slow);
            if (drawn == 3) assertEquals("Chúc mừng! Bạn nhận được 5 Hạt nắng", Sim.popup());
            Sim.answer("OK");
            // The centre command must come back before the next spin presses FIRE.
            Sim.until(() -> GameScreen.activePopup == null && LuckyWheelScreen.getInstance().centerCommand != null);
        }
        assertEquals("Chúc mừng! Bạn nhận được 500 Gold", MiniGame.message);
        // Four spins at 100 Gold each and one 500 Gold win: 5000 - 400 + 500 = 5100, so of the
        // four draws only tile 12 paid Gold.
        Sim.until(() -> SkyGardenMidlet.session.money[0] == 5000 - 400 + 500);
        assertEquals(5100, gold());
        assertEquals(sunSeeds + 5, items(3, 66));
        // The Admin tab shows the last spin's cost line followed directly by its win.
        assertTrue(MessageSteps.tab("Admin"), MessageSteps.tab("Admin").contains("Quay số: -100 Gold Admin : Quay số: +500 Gold"));
        assertEquals("", Sim.loopErrors());
    }

    @Test
    public void d_winnersList() {
        Sim.chooseFromLeftMenu("Danh sách trúng thưởng");
        Sim.until(() -> GameScreen.currentScene == ListScreen.getInstance());
        ListScreen list = ListScreen.getInstance();
        assertEquals("Danh sách trúng thưởng", list.title);
        // The selected entry is this run's 500 Gold win, in a list of six.
        assertEquals("test: 500 Gold", ((OwnedItem) list.selectedItem()).label);
        assertEquals(6, list.itemCount());
        Sim.key(Sim.SOFT_RIGHT); // "Đóng"
        Sim.until(() -> GameScreen.currentScene instanceof GardenScreen);
        assertEquals("", Sim.loopErrors());
    }

    @Test
    public void e_refusedWithoutMoneyThenClosed() {
        openWheel();
        // Gold is cut to 30 on the account only, below the 100 Gold cost, while the client session
        // still shows 5100, as checked below.
        Sim.changeAccount("test", a -> a.gold = 30);
        Sim.key(Sim.FIRE);
        Sim.seePopup("Bạn không đủ Gold để quay số");
        Sim.key(Sim.FIRE);
        Sim.until(() -> GameScreen.activePopup == null);
        assertEquals(30, gold());
        assertEquals(5100, SkyGardenMidlet.session.money[0]); // the OK credits no tile
        assertNull(LuckyWheelScreen.getInstance().centerCommand); // no second try until the wheel is opened again
        Sim.key(Sim.SOFT_RIGHT); // "Đóng"
        Sim.until(() -> GameScreen.currentScene instanceof GardenScreen);
        assertEquals("", Sim.loopErrors());
    }
}

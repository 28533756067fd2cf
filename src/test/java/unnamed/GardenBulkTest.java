/*
 * Checks the three bulk garden actions on account test. Each is first refused at 0 Dina, then
 * performed with 50 Dina at one Dina each (50 to 49 to 48 to 47), then repeated with nothing left
 * to do. Tests share one session and run in name order, so the Dina count and the pots carry over.
 * The last test checks the popup menu's drag handling.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.GardenSteps.*;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import main.GameScreen;
import main.SkyGardenMidlet;

/** "Hàng Loạt": harvest, water and collect the whole garden for 1 Dina each. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GardenBulkTest {

    @Test
    public void a_refusesEachBulkActionWithoutDina() throws Exception {
        loginToGarden();
        // Sets the server-side Dina to 0 before any attempt.
        Sim.changeAccount("test", a -> a.dina = 0);
        // Waiting for coins means collecting would have something to take, so its refusal comes
        // from the Dina alone.
        Sim.until(() -> pot(1).particles.size() > 0); // the blooming flower has dropped coins
        gardenMenu("Hàng Loạt", "Thu hoạch");
        Sim.seePopup("Thu hoạch toàn bộ mất 1 dina,bạn có đồng ý không?");
        Sim.answer("Có");
        Sim.seePopup("Bạn không đủ Dina để thu hoạch toàn bộ");
        Sim.closePopup();
        gardenMenu("Hàng Loạt", "Tưới nước");
        Sim.seePopup("Chức năng tưới nước toàn bộ sẽ tốn 1 dina,bạn có đồng ý không?");
        Sim.answer("Có");
        Sim.seePopup("Bạn không đủ Dina để tưới nước toàn bộ");
        Sim.closePopup();
        gardenMenu("Hàng Loạt", "Lượm tiền");
        Sim.seePopup("Lượm tiền toàn bộ sẽ mất 1 Dina,bạn có đồng ý không?");
        Sim.answer("Có");
        Sim.seePopup("Bạn không đủ Dina để lượm tiền toàn bộ");
        Sim.closePopup();
        // The refusals changed nothing: pot 2 still holds flower 1, and no coins were taken from
        // pot 1.
        assertEquals(1, (int) Sim.account("test", a -> a.pots[2].flowerId));
        assertEquals(0, (int) Sim.account("test", a -> a.pots[1].coinsTaken));
        // Restores 50 Dina for the following tests.
        Sim.changeAccount("test", a -> a.dina = 50);
    }

    @Test
    public void b_harvestsAllRipeFlowersForOneDina() {
        gardenMenu("Hàng Loạt", "Thu hoạch");
        Sim.answer("Có");
        seeFloat("+40");
        // One Dina is spent: 50 becomes 49 in the client's money[1] and on the server.
        Sim.until(() -> pot(2).flower.id == -1 && SkyGardenMidlet.session.money[1] == 49);
        assertEquals(49, (int) Sim.account("test", a -> a.dina));
        assertEquals(-1, (int) Sim.account("test", a -> a.pots[2].flowerId));
    }

    @Test
    public void c_saysWhenNoFlowerIsRipe() {
        gardenMenu("Hàng Loạt", "Thu hoạch");
        // After b_ no flower is ripe, so no confirmation is asked and no Dina is taken.
        Sim.seePopup("Chưa có hoa đến thời kỳ thu hoạch");
        Sim.closePopup();
    }

    @Test
    public void d_watersAllDryFlowersForOneDina() {
        assertTrue(pot(0).flower.dying && pot(1).flower.dying);
        gardenMenu("Hàng Loạt", "Tưới nước");
        Sim.answer("Có");
        Sim.until(() -> !pot(0).flower.dying && !pot(1).flower.dying);
        // 49 becomes 48.
        assertEquals(48, (int) Sim.account("test", a -> a.dina));
        assertTrue(Sim.account("test", a -> a.pots[0].wateredAt > 0 && a.pots[1].wateredAt > 0));
    }

    @Test
    public void e_saysWhenNoFlowerNeedsWater() {
        gardenMenu("Hàng Loạt", "Tưới nước");
        Sim.seePopup("Chưa có hoa cần tưới nước");
        Sim.closePopup();
    }

    @Test
    public void f_collectsAllCoinsForOneDina() {
        gardenMenu("Hàng Loạt", "Lượm tiền");
        Sim.answer("Có");
        seeFloat("+50");
        // 48 becomes 47, and pot 1's 50 coins are counted as taken.
        assertEquals(47, (int) Sim.account("test", a -> a.dina));
        assertEquals(50, (int) Sim.account("test", a -> a.pots[1].coinsTaken));
    }

    @Test
    public void g_saysWhenThereAreNoCoins() {
        Sim.until(() -> pot(1).particles.size() == 0); // the collected coins have flown off
        gardenMenu("Hàng Loạt", "Lượm tiền");
        Sim.seePopup("Chưa có tiền để lượm");
        Sim.closePopup();
        assertEquals("", Sim.loopErrors());
    }

    @Test
    public void h_aDragReleasedOverTheChosenEntryOnlyScrollsTheMenu() {
        gardenMenu("Hàng Loạt");
        ScrollList menu = GameScreen.popupMenu;
        Sim.until(() -> menu.active && menu.expanded);
        int cursor = Sim.get(menu, "cursor"), count = Sim.get(menu, "itemCount"), width = Sim.get(menu, "itemWidth"), top = Sim.get(menu, "top");
        // Entries sit side by side, centred on centerX. With count 5, width 40, cursor 1 and
        // centerX 120, x = 120 - 100 + 40 + 20 = 80.
        int x = GameScreen.centerX - width * count / 2 + cursor * width + width / 2; // the middle of the chosen entry
        // A 10-pixel horizontal drag released over the chosen entry must scroll only: the menu
        // stays active and no popup opens.
        Sim.drag(x, top + 10, x - 10, top + 10);
        assertTrue(menu.active);
        assertNull(Sim.popup());
        Sim.key(Sim.SOFT_RIGHT); // "Không"
        Sim.until(() -> !menu.active);
        assertEquals("", Sim.loopErrors());
    }
}

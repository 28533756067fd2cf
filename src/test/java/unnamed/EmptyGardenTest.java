/*
 * Logs in as test2, whose hatchery and garden are empty, and checks that the army, raid and pet
 * actions answer with a message instead of going ahead. Tests run in name order; b_ starts on the
 * hub that a_ returns to.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.HatcherySteps.*;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import main.GameScreen;

/** test2 has no creatures in the hatchery and no pets in the garden. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class EmptyGardenTest {
    @Test
    public void a_withoutGrownCreaturesTheArmyIsEmptyAndNoRaidStarts() throws Exception {
        toHub("test2", "123456");
        HatcheryScreen hatchery = openHatchery();
        // An id of -1 marks the first hatchery cell as empty.
        assertEquals(-1, cell(0).id);
        Sim.chooseFromLeftMenu("Quân số");
        Sim.seePopup("Không có thú trong vườn");
        // FIRE dismisses the popup, and the hatchery must still be the current scene.
        Sim.key(Sim.FIRE);
        assertSame(hatchery, GameScreen.currentScene);
        // Reuses RaidTest's helper to open the raid target list from the hatchery.
        RaidTest.openTargets();
        Sim.key(Sim.FIRE); // "Xâm chiếm" on the first friend
        Sim.seePopup("Không có thú trong vườn để xâm chiếm");
        Sim.key(Sim.FIRE);
        Sim.key(Sim.SOFT_RIGHT); // the targets' "Đóng"
        Sim.until(() -> GameScreen.currentScene == hatchery && GameScreen.activePopup == null);
        Sim.key(Sim.SOFT_RIGHT);
        assertSame(HubMenu.getInstance(), GameScreen.currentScene);
    }

    @Test
    public void b_withoutPetsLeadsToTheShop() {
        while (HubMenu.getInstance().selectedIndex != 0) Sim.key(Sim.UP);
        Sim.key(Sim.FIRE);
        Sim.until(() -> GameScreen.currentScene instanceof GardenScreen && GameScreen.activePopup == null);
        Sim.key(Sim.SOFT_RIGHT);
        Sim.choose("Vật nuôi");
        Sim.seePopup("Vui lòng mua tại cửa hàng");
        Sim.answer("Có");
        ItemGridScreen shop = ItemGridScreen.getInstance();
        assertSame(shop, GameScreen.currentScene);
        // Answering "Có" leads to shop category 3 with "Chim sẻ" selected.
        assertEquals(3, shop.category);
        assertEquals("Chim sẻ", ((InfoBox) shop.getSelectedItem()).label);
        Sim.key(Sim.SOFT_RIGHT);
        assertTrue(GameScreen.currentScene instanceof GardenScreen);
        Sim.frames(10);
        assertEquals("", Sim.loopErrors());
    }
}

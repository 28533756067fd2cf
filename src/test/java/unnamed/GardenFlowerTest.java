/*
 * Goes through each action on a flower pot in the own garden, one test per action, in name order
 * on shared account state. GardenSteps helpers select pots, open their menus and check floating
 * texts. Each change is checked on the client's pot and in the server account. i_ moves the
 * simulated world forward, and a visit to a friend followed by the way home makes the client show
 * the new state.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.GardenSteps.*;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import main.GameScreen;
import main.SkyGardenMidlet;

/** The flowers of the garden: plant, water, fertilise, harvest, coins, worms, till, enhance. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GardenFlowerTest {

    @Test
    public void a_plantsAFlowerInAnEmptyPot() throws Exception {
        loginToGarden();
        operate(3, "Hoa");
        Sim.choose("Hoa hồng(5)");
        Sim.until(() -> pot(3).flower.id == 1);
        // A fresh planting has state -52, against -50 for the ripe flowers in d_ and k_, -49 for
        // the withered one in h_ and -51 for the blooming one in i_.
        assertEquals(-52, pot(3).flower.state);
        assertEquals(5, pot(3).flower.level);
        assertEquals(1, (int) Sim.account("test", a -> a.pots[3].flowerId));
        // The seed count for flower 1 drops to 4.
        assertEquals(4, ItemStore.getInstance().getSeedCount(1));
    }

    @Test
    public void b_fertilisesAGrowingFlower() {
        back();
        operate(3, "Phân bón");
        Sim.choose("Phân xanh(3)");
        // The fertiliser brings the level to 3 and the count under (5, 1) to 2.
        Sim.until(() -> pot(3).flower.level == 3);
        assertEquals(2, (int) Sim.account("test", a -> a.count(5, 1)));
    }

    @Test
    public void c_watersADryFlower() {
        back();
        select(0);
        assertTrue(pot(0).flower.dying);
        operate();
        Sim.choose("Tưới nước");
        // The client clears dying at once, before the server has stored wateredAt, which the next
        // line waits for.
        assertFalse(pot(0).flower.dying);
        Sim.until(() -> Sim.account("test", a -> a.pots[0].wateredAt) > 0);
    }

    @Test
    public void d_harvestsARipeFlower() {
        back();
        select(2);
        assertEquals(-50, pot(2).flower.state);
        operate();
        seeFloat("+40");
        // The harvest floats both +40 and +10; the server then holds 5040 gold and 260 exp.
        assertTrue(floats().contains("|+10|"));
        Sim.until(() -> pot(2).flower.id == -1);
        assertEquals(5040, (int) Sim.account("test", a -> a.gold));
        assertEquals(260, (int) Sim.account("test", a -> a.exp));
        assertEquals(-1, (int) Sim.account("test", a -> a.pots[2].flowerId));
    }

    @Test
    public void e_collectsTheCoinsOfABloomingFlowerUntilNoneAreLeft() {
        back();
        select(1);
        // Coins build up over time, so the test waits for a non-zero count.
        Sim.until(() -> pot(1).flower.count > 0);
        operate();
        Sim.choose("Lượm tiền");
        seeFloat("+50");
        assertEquals(50, (int) Sim.account("test", a -> a.pots[1].coinsTaken));
        operate();
        Sim.choose("Lượm tiền");
        // A second collect floats "Hết rồi" and leaves coinsTaken at 50.
        seeFloat("Hết rồi");
        assertEquals(50, (int) Sim.account("test", a -> a.pots[1].coinsTaken));
    }

    @Test
    public void f_sendsToTheBirdTabOfTheShopWhenNoBirdCatchesTheWorm() {
        back();
        operate(1, "Bắt sâu");
        Sim.seePopup("Không có chim thích hợp để bắt sâu, vui lòng mua tại cửa hàng");
        Sim.answer("Có");
        Sim.until(() -> GameScreen.currentScene instanceof ItemGridScreen);
        assertEquals(3, ItemGridScreen.getInstance().category);
        // The shop's bird tab is the store's animalList itself, the same reference.
        assertSame(ItemStore.getInstance().animalList, ItemGridScreen.getInstance().itemLists[3]);
        Sim.key(Sim.SOFT_RIGHT); // "Đóng"
        Sim.until(() -> GameScreen.currentScene instanceof GardenScreen);
        // Declining the worm leaves the flower locked.
        assertTrue(pot(1).flower.locked);
    }

    @Test
    public void g_tillsAGrowingFlowerAfterAConfirm() {
        back();
        operate(0, "Làm đất");
        Sim.seePopup("Bạn có muốn phá cây trồng");
        Sim.answer("Có");
        Sim.until(() -> pot(0).flower.id == -1);
        assertEquals(-1, (int) Sim.account("test", a -> a.pots[0].flowerId));
        // Tilling removes the flower but keeps the pot with potId 1.
        assertEquals(1, (int) Sim.account("test", a -> a.pots[0].potId));
    }

    @Test
    public void h_clearsAWitheredFlowerWithoutAsking() {
        back();
        select(4);
        assertEquals(-49, pot(4).flower.state);
        operate();
        // A withered flower is cleared with no confirmation, unlike the growing one in g_.
        assertNull(Sim.popup());
        Sim.until(() -> Sim.account("test", a -> a.pots[4].flowerId) == -1);
        assertEquals(-1, pot(4).flower.id);
    }

    @Test
    public void i_catchesTheWormOfABloomingFlowerOnce() {
        // The world is advanced before the visit and the way home, which show the new flower
        // state.
        Sim.servers.world().advance(6); // the rose of slot 3 blooms, with a worm the sparrow catches
        visitFirstFriend();
        goHome();
        assertEquals(-51, pot(3).flower.state);
        assertTrue(pot(3).flower.locked);
        operate(3, "Bắt sâu");
        Sim.until(() -> !pot(3).flower.locked);
        assertEquals(4, (int) Sim.account("test", a -> a.count(4, 1)));
        operate();
        Sim.choose("Bắt sâu");
        Sim.seePopup("Cây không có sâu");
        Sim.closePopup();
    }

    @Test
    public void j_enhancesABloomingFlowerWithAStone() {
        back();
        operate(3, "Cường hóa");
        Sim.choose("Lam thạch");
        Sim.seePopup("Bạn đã cường hóa được: Hoa hồng. Hãy qua vườn cảnh vệ nhận vật phẩm");
        Sim.closePopup();
        assertEquals(-1, pot(3).id);
        assertEquals(-1, (int) Sim.account("test", a -> a.pots[3].potId));
        assertEquals(2, (int) Sim.account("test", a -> a.storage.size()));
        // Enhancing takes the pot as well: potId becomes -1 and storage holds 2 entries.
        assertEquals(1, (int) Sim.account("test", a -> a.count(3, 67)));
    }

    @Test
    public void k_harvestThatRaisesTheLevelLeavesANote() {
        Sim.changeAccount("test", a -> a.exp = 295); // 15 short of level 3
        back();
        select(1);
        assertEquals(-50, pot(1).flower.state);
        operate();
        seeFloat("+60");
        Sim.until(() -> SkyGardenMidlet.session.level == 3);
        // The level-up note is looked up in the tab with id -9999, and its lines are joined before
        // searching.
        TextPanel admin = ChatScreen.getInstance().findTabById(-9999);
        StringBuffer text = new StringBuffer();
        for (Object line : admin.lines) text.append(line);
        // Spaces are removed before matching, so wherever the note is split across lines the
        // joined text still matches.
        assertTrue(text.toString(), text.toString().replace(" ", "").contains("Chúcmừngbạnđãđượclêncấp3"));
        assertTrue(BaseScreen.unreadMessages > 0);
        assertEquals("", Sim.loopErrors());
    }
}

/*
 * Enters decoration mode, then places, stores and moves a swing on the decoration plots. It then
 * buys a gem to add a cloud tier, lowers that tier again and checks that a tier that is not empty
 * cannot be lowered. Each test continues from the previous one's screen and account state, relying
 * on name order.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.GardenSteps.*;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import main.GameScreen;

/** Decoration mode ("Trang trí", the plots from the garden's second row on) and the cloud tiers. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GardenDecorTest {

    @Test
    public void a_placesADecorationInDecorationMode() throws Exception {
        loginToGarden();
        gardenMenu("Trang trí");
        // Decoration mode is page 1; closing it with SOFT_LEFT in c_ returns the garden to page 0.
        assertEquals(1, (int) Sim.get(garden(), "currentPage"));
        assertEquals("Đóng", garden().leftCommand.text);
        select(1);
        Sim.chooseFromFireMenu("Trang trí");
        Sim.choose("Xích đu(1)");
        Sim.until(() -> plot(1).id == 1);
        assertEquals(1, (int) Sim.account("test", a -> a.deco[1]));
        // Placing takes the item counted under (3, 1) out of storage; b_ sees it come back as 1.
        assertEquals(0, (int) Sim.account("test", a -> a.count(3, 1)));
    }

    @Test
    public void b_storesADecoration() {
        Sim.chooseFromFireMenu("Cất vào kho");
        Sim.until(() -> plot(1).id == -1);
        assertEquals(-1, (int) Sim.account("test", a -> a.deco[1]));
        assertEquals(1, (int) Sim.account("test", a -> a.count(3, 1)));
    }

    @Test
    public void c_movesADecorationToTheNextFreePlot() {
        select(0);
        // In move mode, RIGHT steps to the next plot and FIRE drops the decoration there, after
        // which moveMode clears.
        Sim.chooseFromFireMenu("Di chuyển");
        Sim.key(Sim.RIGHT);
        Sim.key(Sim.FIRE);
        Sim.until(() -> !(Boolean) Sim.get(garden(), "moveMode"));
        assertEquals(1, plot(1).id);
        assertEquals(-1, plot(0).id);
        assertEquals(-1, (int) Sim.account("test", a -> a.deco[0]));
        assertEquals(1, (int) Sim.account("test", a -> a.deco[1]));
        Sim.key(Sim.SOFT_LEFT); // "Đóng"
        assertEquals(0, (int) Sim.get(garden(), "currentPage"));
    }

    @Test
    public void d_unlocksACloudTierWithAMagicGem() {
        Sim.chooseFromFireMenu("Cửa hàng");
        ItemGridScreen shop = ItemGridScreen.getInstance();
        Sim.until(() -> GameScreen.currentScene == shop);
        // Up to ten RIGHT presses to reach category 2.
        for (int i = 0; i < 10 && shop.category != 2; i++) Sim.key(Sim.RIGHT);
        // The last item is reached by rows then columns: with 7 items and 3 columns, last is 6, so
        // two DOWN presses and no RIGHT.
        int last = shop.itemLists[2].size() - 1, columns = Sim.get(shop, "columns");
        for (int i = 0; i < last / columns; i++) Sim.key(Sim.DOWN);
        for (int i = 0; i < last % columns; i++) Sim.key(Sim.RIGHT);
        assertEquals("Ngọc thần", ((Drawable) shop.getSelectedItem()).label);
        Sim.key(Sim.FIRE);
        Sim.seePopup("Bạn có muốn mua Ngọc thần  dùng để mở tầng mây");
        Sim.answer("Có");
        Sim.seePopup("Giá của viên ngọc là 4000 Bạn có muốn mua");
        Sim.answer("Có");
        Sim.seePopup("Bạn đã mở thành công tầng mây mới");
        Sim.closePopup();
        Sim.key(Sim.SOFT_RIGHT); // "Đóng"
        // After the purchase there are 3 rows; 18 slots against 12 for two rows means six slots
        // per row.
        Sim.until(() -> GameScreen.currentScene instanceof GardenScreen && (Integer) Sim.get(garden(), "rowCount") == 3);
        assertEquals(18, slots());
        assertEquals(3, (int) Sim.account("test", a -> a.rows));
        // The 4000 price leaves 1000 gold.
        assertEquals(1000, (int) Sim.account("test", a -> a.gold));
    }

    @Test
    public void e_lowersTheEmptyTopCloudTier() {
        gardenMenu("Hạ tầng mây");
        Sim.seePopup("Bạn đã hạ một tầng mây");
        Sim.closePopup();
        assertEquals(2, (int) Sim.account("test", a -> a.rows));
        visitFirstFriend();
        // The slot count is checked only after visiting a friend and coming home.
        goHome();
        assertEquals(12, slots());
    }

    @Test
    public void f_refusesToLowerATierThatIsNotEmpty() {
        gardenMenu("Hạ tầng mây");
        Sim.seePopup("Chỉ hạ được tầng mây trên cùng khi tầng đó trống");
        Sim.closePopup();
        assertEquals(2, (int) Sim.account("test", a -> a.rows));
        assertEquals("", Sim.loopErrors());
    }
}

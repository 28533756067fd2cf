/*
 * Runs one ordered session in the hatchery "Ấp Trứng": JUnit orders the methods by name, so each
 * test starts where the previous one stopped. Each test drives keys through HatcherySteps and
 * checks the client cells, the client warehouse counts and the server account. The account is
 * sometimes changed directly on the server between steps to force refusals or empty stock. The
 * shop, the warehouse and the army screens are opened from the hatchery and must return to it. The
 * last test checks touch taps on the hub menu, using the hatchery field set in a_.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.HatcherySteps.*;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import main.GameScreen;
import main.SkyGardenMidlet;

/** The hatchery "Ấp Trứng" of test (cells 0-2: a grown Rồng Lửa and Phượng Băng, a hungry Rồng Lửa of growth 2; 2 Rồng Lửa eggs, 10 sun seeds). */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class HatcheryTest {
    /**
     * Set by a_; later tests assert that they returned to this same instance.
     */
    static HatcheryScreen hatchery;

    @Test
    public void a_opensTheHatcheryFromTheHub() throws Exception {
        toHub("test", "123456");
        hatchery = openHatchery();
        assertEquals("Menu", hatchery.leftCommand.text);
        assertEquals("Chức năng", hatchery.centerCommand.text);
        assertEquals("Đóng", hatchery.rightCommand.text);
        // Ten cells before h buys a new row, which brings the count to 15.
        assertEquals(10, cells());
        assertEquals("Trứng Rồng Lửa", cell(0).label);
        assertEquals(5, cell(0).growth);
        assertEquals("Trứng Phượng Băng", cell(1).label);
        assertEquals(2, cell(2).growth);
        assertTrue(cell(2).hungry);
        assertEquals(-1, cell(3).id);
        assertEquals(3, hatchery.lists[0].size());
        assertEquals("Ngọc thần", ((InfoBox) hatchery.lists[1].lastElement()).label);
        // Two eggs and ten sun seeds, as the class comment says; b and d use them up.
        assertEquals(2, warehouse(1, true));
        assertEquals(10, warehouse(66, false));
        assertEquals("", Sim.loopErrors());
    }

    @Test
    public void b_feedsAHungryCreatureWithSunSeeds() {
        select(2);
        operate();
        assertEquals("|Cho ăn|Di chuyển|Phá hủy|", Sim.menu());
        Sim.choose("Cho ăn");
        // Feeding raises growth from 2 to 3; the server shows "1/3", egg 1 with growth 3.
        Sim.until(() -> cell(2).growth == 3);
        assertFalse(cell(2).hungry);
        // One seed is spent: 10 becomes 9 on the client and the server.
        assertEquals(9, warehouse(66, false));
        assertEquals("1/3", server("test", 2));
        assertEquals(9, (int) Sim.account("test", a -> a.count(3, 66)));
        // Soft right leaves the operate commands and brings back "Đóng".
        Sim.key(Sim.SOFT_RIGHT);
        assertEquals("Đóng", hatchery.rightCommand.text);
    }

    @Test
    public void c_movesACreature() {
        select(2);
        operate();
        Sim.choose("Di chuyển");
        assertNull(hatchery.leftCommand);
        assertEquals("Đặt", hatchery.centerCommand.text);
        // Before FIRE the creature is already drawn in cell 3 and cell 2 shows empty.
        Sim.key(Sim.RIGHT);
        assertEquals(-1, cell(2).id);
        assertEquals(3, cell(3).growth);
        Sim.key(Sim.FIRE);
        Sim.until(() -> server("test", 3).equals("1/3"));
        // The old cell reads "-1/0" on the server, an empty cell with no growth.
        assertEquals("-1/0", server("test", 2));
        assertEquals("Chức năng", hatchery.centerCommand.text);
    }

    @Test
    public void d_placesAnEggOnAnEmptyCellAndAgainWithChucNang() {
        select(4);
        operate();
        Sim.choose("Trứng Rồng Lửa(2)");
        // The egg shows on the client at once, before the server confirms.
        assertEquals(1, cell(4).id);
        assertEquals(0, cell(4).growth);
        // RIGHT and FIRE place the second egg in cell 5 without opening the menu again.
        Sim.key(Sim.RIGHT);
        Sim.key(Sim.FIRE);
        assertEquals(1, cell(5).id);
        Sim.until(() -> server("test", 5).equals("1/0"));
        assertEquals("1/0", server("test", 4));
        // Both eggs are used up: the server count and the client warehouse are 0.
        assertEquals(0, (int) Sim.account("test", a -> a.count(9, 1)));
        assertEquals(0, warehouse(1, true));
        Sim.key(Sim.SOFT_RIGHT);
        assertEquals("Đóng", hatchery.rightCommand.text);
    }

    @Test
    public void e_destroysACreatureAfterItsConfirm() {
        select(5);
        operate();
        Sim.choose("Phá hủy");
        Sim.seePopup("Bạn có muốn hủy?");
        Sim.answer("Có");
        assertEquals(-1, cell(5).id);
        Sim.until(() -> server("test", 5).equals("-1/0"));
        assertEquals("1/0", server("test", 4));
    }

    @Test
    public void f_withoutEggsAsksToBuyThemInTheShop() {
        // Cell 6 is empty and there are no eggs left, so the shop offer appears.
        select(6);
        operate();
        Sim.seePopup("Vui lòng mua tại cửa hàng");
        Sim.answer("Có");
        ItemGridScreen shop = ItemGridScreen.getInstance();
        assertSame(shop, GameScreen.currentScene);
        assertEquals("Kho", shop.leftCommand.text);
        assertEquals("Mua", shop.centerCommand.text);
        assertEquals("Trứng Rồng Lửa", ((InfoBox) shop.getSelectedItem()).label);
    }

    @Test
    public void g_buysEggsWithGoldAndDina() {
        Sim.key(Sim.FIRE);
        Sim.key(Sim.RIGHT);
        Sim.key(Sim.FIRE);
        Sim.seePopup("Mua vật phẩm");
        Sim.answer("Gold");
        // Both bought eggs reach the warehouse, and gold reads 4400 on the client and the server.
        Sim.until(() -> warehouse(1, true) == 2);
        Sim.until(() -> SkyGardenMidlet.session.money[0] == 4400);
        assertEquals(4400, (int) Sim.account("test", a -> a.gold));
        pick(0, 2);
        Sim.key(Sim.FIRE);
        Sim.key(Sim.FIRE);
        Sim.seePopup("Mua vật phẩm");
        // For egg 2 the dialog offers only Dina.
        assertEquals("|Dina|Đóng|", options());
        Sim.answer("Dina");
        Sim.until(() -> warehouse(2, true) == 1);
        // Dina goes to 47 here; h then spends 20 of it, which leaves 27.
        Sim.until(() -> SkyGardenMidlet.session.money[1] == 47);
        assertEquals(2, (int) Sim.account("test", a -> a.count(9, 1)));
    }

    @Test
    public void h_buysNgocThanForANewRow() {
        // Each of the two confirm popups has to be answered with "Có".
        pick(1, -99);
        Sim.key(Sim.FIRE);
        Sim.seePopup("Bạn có muốn mua Ngọc thần");
        Sim.answer("Có");
        Sim.seePopup("Giá của viên ngọc là 20 Dina Bạn có muốn mua");
        Sim.answer("Có");
        Sim.seePopup("Bạn đã mở thành công tầng mây mới");
        Sim.answer("OK");
        // The new row adds five cells, 10 becoming 15 on both sides.
        assertEquals(15, cells());
        Sim.until(() -> SkyGardenMidlet.session.money[1] == 27);
        assertEquals(27, (int) Sim.account("test", a -> a.dina));
        assertEquals(15, (int) Sim.account("test", a -> a.hatch.length));
    }

    @Test
    public void i_usesAGrowthPotionFromTheWarehouse() {
        // Soft left opens the warehouse, whose own left command leads back to the shop.
        Sim.key(Sim.SOFT_LEFT);
        ItemGridScreen warehouse = ItemGridScreen.getInstance();
        assertEquals("Cửa hàng", warehouse.leftCommand.text);
        pick(1, 71);
        Sim.key(Sim.FIRE);
        Sim.seePopup("Đã dùng Bình tăng trưởng nhỏ: 2 thú lớn thêm 1");
        assertEquals(0, warehouse(71, false));
        assertEquals(0, (int) Sim.account("test", a -> a.count(3, 71)));
        // Cell 4 goes from growth 0 to 1 on the server.
        assertEquals("1/1", server("test", 4));
        // FIRE closes the popup, and soft right closes the warehouse back to the hatchery.
        Sim.key(Sim.FIRE);
        Sim.key(Sim.SOFT_RIGHT);
        assertSame(hatchery, GameScreen.currentScene);
    }

    @Test
    public void j_aRefusedMoveShowsTheServersMessage() {
        select(3);
        operate();
        Sim.choose("Di chuyển");
        // Cell 4 holds an egg, so RIGHT moves the preview from cell 3 to cell 5.
        Sim.key(Sim.RIGHT);
        assertEquals(1, cell(5).id);
        // The server cell is emptied only after the preview, so the FIRE below is refused.
        Sim.changeAccount("test", a -> a.hatch[3].eggId = -1); // meanwhile the creature is gone on the server
        Sim.key(Sim.FIRE);
        Sim.seePopup("Không di chuyển được đến vị trí này");
        // After the refusal cell 5 is no longer marked and the plain commands return.
        assertFalse(cell(5).selected);
        assertEquals("Chức năng", hatchery.centerCommand.text);
        assertEquals("-1/0", server("test", 5));
        Sim.key(Sim.FIRE);
    }

    @Test
    public void k_outOfSunSeedsAsksToGoToTheShop() {
        Sim.key(Sim.SOFT_RIGHT);
        assertSame(HubMenu.getInstance(), GameScreen.currentScene);
        // Adding minus the current count sets the server's sun seeds to zero.
        Sim.changeAccount("test", a -> a.add(3, 66, -a.count(3, 66))); // the sun seeds are used up meanwhile
        // Reopening reloads the cells, so cell 3 now shows empty as it is on the server.
        openHatchery();
        assertEquals(-1, cell(3).id);
        assertTrue(cell(4).hungry);
        select(4);
        operate();
        Sim.choose("Cho ăn");
        Sim.seePopup("Hết hạt nắng, bạn có muốn vào cửa hàng?");
        Sim.answer("Có");
        assertSame(ItemGridScreen.getInstance(), GameScreen.currentScene);
        assertEquals("Mua", ItemGridScreen.getInstance().centerCommand.text);
        // Two soft-right presses lead back to the hatchery with its "Đóng".
        Sim.key(Sim.SOFT_RIGHT);
        Sim.key(Sim.SOFT_RIGHT);
        assertSame(hatchery, GameScreen.currentScene);
        assertEquals("Đóng", hatchery.rightCommand.text);
    }

    @Test
    public void l_armySizeCountsTheGrownCreaturesByKind() {
        Sim.chooseFromLeftMenu("Quân số");
        ArmyScreen army = ArmyScreen.getInstance();
        Sim.until(() -> GameScreen.currentScene == army);
        assertEquals("Số lượng", army.title);
        assertEquals(2, army.items.size());
        assertEquals("Trứng Rồng Lửa", ((CreatureItem) army.items.elementAt(0)).label);
        // Only grown creatures are counted, so a single Rồng Lửa shows.
        assertEquals(1, ((CreatureItem) army.items.elementAt(0)).count);
        assertEquals("Trứng Phượng Băng", ((CreatureItem) army.items.elementAt(1)).label);
        Sim.key(Sim.SOFT_RIGHT);
        assertSame(hatchery, GameScreen.currentScene);
    }

    @Test
    public void m_closesTheHatcheryToTheHub() {
        Sim.key(Sim.SOFT_RIGHT);
        assertSame(HubMenu.getInstance(), GameScreen.currentScene);
        // A few frames run at the hub before the error check.
        Sim.frames(10);
        assertEquals("", Sim.loopErrors());
    }

    @Test
    public void n_aTapOnTheHubPicksTheEntryDrawnThere() {
        HubMenu hub = HubMenu.getInstance();
        while (hub.selectedIndex != 2) Sim.key(Sim.DOWN);
        tapHubEntry(1);
        assertEquals(1, hub.selectedIndex);
        tapHubEntry(0); // "Địa Đàng", drawn above "Ấp Trứng"
        assertEquals(0, hub.selectedIndex);
        Sim.key(Sim.DOWN);
        // A tap on the entry that is already selected acts as "Chọn" and opens the hatchery.
        tapHubEntry(1); // the selected entry again: "Chọn"
        Sim.until(() -> GameScreen.currentScene == hatchery && GameScreen.activePopup == null);
        Sim.key(Sim.SOFT_RIGHT);
        assertSame(hub, GameScreen.currentScene);
        assertEquals("", Sim.loopErrors());
    }

    /** Taps the middle of a hub entry where it is drawn (entries 60 px apart upwards from baseY, scrolled as shown). */
    static void tapHubEntry(int entry) {
        HubMenu hub = HubMenu.getInstance();
        // Tapping before the scroll settles would hit where the entry is about to be drawn.
        Sim.until(() -> GardenScene.scrollOffset == hub.scrollStart);
        int baseY = Sim.get(hub, "baseY");
        // Entry 2 sits at baseY; entry 0 sits two steps of (frameHeight - 10) above it, shifted by
        // the scroll.
        Sim.tap(GameScreen.centerX, baseY - (2 - entry) * (GameAssets.instance.mainPanel.frameHeight - 10) + GardenScene.scrollOffset);
    }

    /** The button labels of the open dialog box. */
    static String options() {
        java.util.Vector<?> items = Sim.get(GameScreen.activePopup, "items");
        StringBuffer text = new StringBuffer("|");
        // The result has the "|a|b|" form that Sim.menu() uses, so it can be compared as one
        // string.
        for (int i = 0; i < items.size(); i++) text.append(((Label) items.elementAt(i)).text).append('|');
        return text.toString();
    }
}

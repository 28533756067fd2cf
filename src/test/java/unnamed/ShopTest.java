package unnamed;

import static org.junit.Assert.*;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import main.GameScreen;
import main.SkyGardenMidlet;

/** Issue 11: the shop ("Cửa hàng") and the warehouse ("Kho") of the garden, played through the real screens. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ShopTest {
    private static ItemGridScreen grid() {
        return ItemGridScreen.getInstance();
    }

    /** The garden's R "Chức năng" toolbar, then one of its entries ("Cửa hàng" opens the shop, "Kho" the warehouse). */
    private static void toolbar(String entry) {
        Sim.chooseFromFireMenu(entry);
        Sim.until(() -> GameScreen.currentScene == grid());
    }

    /** The soft keys the grid shows: left, fire, right. */
    private static String commands() {
        return grid().leftCommand.text + "|" + grid().centerCommand.text + "|" + grid().rightCommand.text;
    }

    private static Drawable selected() {
        return grid().getSelectedItem();
    }

    /** Moves to the grid's tab the way a player does: left from the first column goes to the previous tab. */
    private static void tab(int tab) {
        for (int i = 0; i < 20 && grid().category != tab; i++) Sim.key(Sim.LEFT);
        assertEquals(tab, grid().category);
    }

    /** Moves the cursor to the item with this label: down to its row, then right to it. */
    private static void pick(String label) {
        int columns = Sim.get(grid(), "columns"), target = 0;
        while (!label.equals(((Drawable) grid().itemLists[grid().category].elementAt(target)).label)) target++;
        for (int i = 0; i < 5 && grid().selectedIndex / columns < target / columns; i++) Sim.key(Sim.DOWN);
        for (int i = 0; i < columns && grid().selectedIndex < target; i++) Sim.key(Sim.RIGHT);
        assertEquals(label, selected().label);
    }

    private static void closeToGarden() {
        if (GameScreen.currentScene == grid() && grid().warehouseMode) Sim.key(Sim.SOFT_LEFT);
        Sim.key(Sim.SOFT_RIGHT);
        Sim.until(() -> GameScreen.currentScene instanceof GardenScreen && GameScreen.activePopup == null);
    }

    private static int owned(int kind, int id) {
        return Sim.account("test", a -> a.count(kind, id));
    }

    @Test
    public void a_opensTheShopAndTheWarehouseAndSwitchesTabs() throws Exception {
        Sim.boot();
        Sim.login("test", "123456");
        Sim.frames(5);
        Sim.key(Sim.FIRE); // "Địa Đàng"
        Sim.until(() -> GameScreen.currentScene instanceof GardenScreen && GameScreen.activePopup == null);

        toolbar("Cửa hàng");
        assertFalse(grid().warehouseMode);
        assertEquals("Kho|Chọn|Đóng", commands());
        assertEquals("Chậu đất", selected().label);
        Sim.key(Sim.LEFT); // from the first column: the previous tab, the special items
        assertEquals(7, grid().category);
        assertEquals("Mảnh ngọc", selected().label);
        Sim.key(Sim.LEFT);
        assertEquals("Nông dân", selected().label); // avatars
        pick("Công chúa");
        Sim.key(Sim.RIGHT); // past the last item: the next tab
        assertEquals(7, grid().category);
        int menuX = Sim.get(grid(), "menuX"), menuY = Sim.get(grid(), "menuY"), w1 = 10 + TextUtil.font.width("1");
        Sim.tap(menuX + 10 + w1 + 5, menuY + 10); // a tap on the tab "2"
        assertEquals(1, grid().category);
        assertEquals("Hoa hồng", selected().label);

        Sim.key(Sim.SOFT_LEFT); // "Kho"
        assertTrue(grid().warehouseMode);
        assertEquals(0, grid().category);
        assertEquals("Cửa hàng|Chọn|Bán", commands());
        assertEquals("Chậu đất", selected().label); // the player's own pots
        tab(6);
        assertEquals("Cô gái", selected().label); // the avatar test owns
        Sim.key(Sim.SOFT_LEFT); // "Cửa hàng"
        assertFalse(grid().warehouseMode);
        assertEquals("Chậu đất", selected().label);

        closeToGarden();
        toolbar("Kho");
        assertTrue(grid().warehouseMode);
        closeToGarden();
        assertEquals("", Sim.loopErrors());
    }

    @Test
    public void b_buysWithGoldAndWithDina() {
        toolbar("Cửa hàng");
        Sim.key(Sim.FIRE); // "Chọn" on "Chậu đất": the quantity picker
        assertTrue(grid().isBusy());
        Sim.key(Sim.RIGHT);
        assertEquals(2, grid().amount);
        Sim.key(Sim.FIRE);
        Sim.seePopup("Mua vật phẩm");
        Sim.answer("Gold");
        Sim.until(() -> SkyGardenMidlet.session.money[0] == 5000 - 2 * 50);
        assertEquals(3 + 2, Sim.itemCount(ItemStore.getInstance().potItems, 1));
        assertEquals(3 + 2, owned(1, 1));

        pick("Chậu ngọc"); // 5 Dina
        Sim.key(Sim.FIRE);
        Sim.key(Sim.FIRE);
        Sim.seePopup("Mua vật phẩm");
        Sim.answer("Dina");
        Sim.until(() -> SkyGardenMidlet.session.money[1] == 50 - 5);
        assertEquals(1, Sim.itemCount(ItemStore.getInstance().potItems, 3));

        Sim.key(Sim.SOFT_LEFT); // "Kho": the new pot is in the warehouse
        pick("Chậu ngọc");
        closeToGarden();
    }

    @Test
    public void c_refusesWhatThePlayerCannotBuy() {
        toolbar("Cửa hàng");
        tab(1);
        pick("Hoa sen"); // level 3, test is level 2
        Sim.key(Sim.FIRE);
        Sim.seePopup("Bạn chưa đủ cấp độ để mua Hoa sen");
        Sim.closePopup();
        assertFalse(grid().isBusy());

        tab(0);
        Sim.key(Sim.FIRE);
        Sim.key(Sim.LEFT); // the picker down to 0
        assertEquals(0, grid().amount);
        Sim.key(Sim.FIRE);
        Sim.answer("Gold");
        Sim.seePopup("Số lượng mua phải lớn hơn 0");
        Sim.closePopup();

        Sim.key(Sim.SOFT_RIGHT); // the picker's "Đóng"
        assertFalse(grid().isBusy());
        pick("Chậu sứ"); // 200 Gold each
        Sim.key(Sim.FIRE);
        for (int i = 0; i < 3; i++) Sim.key(Sim.UP); // +10 each: 31 pots, 6200 Gold
        assertEquals(31, grid().amount);
        Sim.key(Sim.FIRE);
        Sim.answer("Gold");
        Sim.seePopup("Không đủ tiền");
        Sim.closePopup();
        Sim.key(Sim.SOFT_RIGHT);

        tab(6);
        pick("Cô gái"); // owned
        Sim.key(Sim.FIRE);
        Sim.seePopup("Bạn đã mua avatar này rồi!");
        Sim.closePopup();
        assertEquals(4900, SkyGardenMidlet.session.money[0]);
        assertEquals(0, owned(1, 2));
        closeToGarden();
        assertEquals("", Sim.loopErrors());
    }

    @Test
    public void d_sellsFromTheWarehouse() {
        toolbar("Kho");
        pick("Chậu đất");
        Sim.key(Sim.SOFT_RIGHT); // "Bán"
        Sim.until(() -> "Số lượng Chậu đất muốn bán".equals(Sim.prompt()));
        Sim.typeNumber("2");
        Sim.key(Sim.FIRE); // "OK"
        Sim.until(() -> SkyGardenMidlet.session.money[0] == 4900 + 2 * 25);
        Sim.until(() -> GameScreen.activePopup == null);
        assertEquals(5 - 2, Sim.itemCount(ItemStore.getInstance().potItems, 1));
        assertEquals(5 - 2, owned(1, 1));

        tab(5); // worms
        Sim.key(Sim.SOFT_RIGHT);
        Sim.seePopup("Vật phẩm này không thể bán");
        Sim.closePopup();
        closeToGarden();
        assertEquals("", Sim.loopErrors());
    }

    @Test
    public void e_givesAnItemToAFriend() {
        toolbar("Kho");
        tab(7);
        pick(""); // "Danh sách đã đổi thành quà": not an item to give
        assertTrue(selected() instanceof SpecialItem);
        Sim.key(Sim.FIRE); // "Chọn"
        Sim.frames(5);
        assertSame(grid(), GameScreen.currentScene);
        tab(1); // flower seeds
        pick("Hoa hồng");
        Sim.key(Sim.FIRE); // "Chọn" on an item that is not an avatar: give it
        Sim.until(() -> GameScreen.currentScene == ListScreen.getInstance());
        assertEquals("Tặng Hoa hồng cho", ListScreen.getInstance().title);
        assertEquals("Tặng", ListScreen.getInstance().centerCommand.text);
        assertEquals("lan", ListScreen.getInstance().selectedItem().label);
        Sim.key(Sim.FIRE); // "Tặng"
        Sim.until(() -> "Nhập vào số lượng".equals(Sim.prompt()));
        Sim.typeNumber("2");
        Sim.key(Sim.FIRE);
        Sim.until(() -> SkyGardenMidlet.session.money[1] == 45 - 1); // the gift fee
        assertEquals(5 - 2, Sim.itemCount(ItemStore.getInstance().seedItems, 1));
        assertEquals(2, (int) Sim.account("lan", a -> a.count(0, 1)));
        Sim.key(Sim.SOFT_RIGHT); // the list's "Đóng"
        Sim.until(() -> GameScreen.currentScene instanceof GardenScreen && GameScreen.activePopup == null);
        assertEquals("", Sim.loopErrors());
    }

    @Test
    public void f_exchangesSpecialItemsForAGift() {
        toolbar("Cửa hàng");
        tab(7); // the special items, and last the entry that exchanges them
        pick("");
        assertEquals(10, ((InfoBox) selected()).type);
        Sim.key(Sim.FIRE); // "Chọn"
        Sim.until(() -> GameScreen.currentScene == ListScreen.getInstance());
        assertEquals("Vật phẩm", ListScreen.getInstance().title);
        assertEquals("Áo thun Sky Garden", ListScreen.getInstance().selectedItem().label); // costs 10, 5, 0
        Sim.key(Sim.FIRE); // "Chi tiết": the gift's picture (-90)
        Sim.until(() -> GameScreen.currentScene == ImageScreen.getInstance() && GameScreen.activePopup == null);
        assertEquals("Áo thun Sky Garden", Sim.get(ImageScreen.getInstance(), "title"));
        assertNotNull(Sim.get(ImageScreen.getInstance(), "image"));
        assertEquals("Mua", ImageScreen.getInstance().centerCommand.text);
        Sim.key(Sim.FIRE); // "Mua"
        Sim.seePopup("Đổi quà tặng thành công. Vui lòng gọi 01.23.456.789 để lấy quà");
        assertEquals(12 - 10, owned(8, 1));
        assertEquals(6 - 5, owned(8, 2));
        assertEquals(1, owned(10, 1));
        assertEquals(12 - 10, Sim.itemCount(ItemStore.getInstance().specialItems, 1));
        Sim.closePopup();
        Sim.key(Sim.SOFT_RIGHT); // "Quay lại"
        Sim.until(() -> GameScreen.currentScene == ListScreen.getInstance());
        Sim.key(Sim.SOFT_RIGHT); // "Đóng"
        Sim.until(() -> GameScreen.currentScene instanceof GardenScreen && GameScreen.activePopup == null);
        assertEquals("", Sim.loopErrors());
    }

    @Test
    public void g_changesTheAvatarFromTheProfile() {
        toolbar("Cửa hàng");
        tab(6);
        pick("Hiệp sĩ"); // 500 Gold: an avatar to change to
        Sim.key(Sim.FIRE);
        Sim.seePopup("Mua vật phẩm");
        Sim.answer("Gold");
        Sim.until(() -> SkyGardenMidlet.session.money[0] == 4950 - 500);
        closeToGarden();

        Sim.chooseFromFireMenu("Cá Nhân");
        Sim.choose("Thông tin");
        Sim.until(() -> GameScreen.currentScene == ProfileScreen.getInstance() && GameScreen.activePopup == null);
        Sim.key(Sim.UP); // up from the name: the avatar row
        assertEquals("Đổi Avatar", ProfileScreen.getInstance().rightCommand.text);
        Sim.key(Sim.SOFT_RIGHT);
        Sim.seePopup("Bạn sẽ vào kho avatar và chọn avatar để thay?");
        Sim.answer("Có");
        Sim.until(() -> GameScreen.currentScene == grid() && GameScreen.activePopup == null);
        assertTrue(grid().warehouseMode);
        assertEquals(6, grid().category);
        pick("Hiệp sĩ");
        Sim.key(Sim.FIRE); // "Chọn"
        Sim.seePopup("Bạn có muốn đổi Avatar này không?");
        Sim.answer("Có");
        Sim.until(() -> GameScreen.activePopup == null);
        assertEquals(2, SkyGardenMidlet.session.avatarId);
        Sim.until(() -> Sim.account("test", a -> a.avatar == 2));
        closeToGarden();
        assertEquals("", Sim.loopErrors());
    }

    @Test
    public void h_aTapOnTheEmptyCellAfterTheLastItemSelectsTheLastItem() {
        toolbar("Cửa hàng");
        tab(3); // two birds: the last row is half empty
        int columns = Sim.get(grid(), "columns"), gridX = Sim.get(grid(), "gridX"), gridY = Sim.get(grid(), "gridY");
        int count = grid().itemLists[3].size();
        assertTrue(count % columns != 0);
        Sim.tap(gridX + count % columns * ItemGridScreen.cellSize + 5, gridY + count / columns * ItemGridScreen.cellSize + 5);
        assertEquals(count - 1, grid().selectedIndex);
        assertEquals("Chim sáo", selected().label);
        closeToGarden();
    }
}

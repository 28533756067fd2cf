/*
 * Drives one logged-in session through the garden as a single ordered script. JUnit runs the
 * methods by name, so a_ logs in and each later test starts from the screen, account and warehouse
 * the previous test left. Assertions check three places: the client screen (read through Sim.get
 * by field name), the server account (Sim.account), and the client ItemStore counts. The last test
 * visits a friend's garden and comes home, so the pots placed earlier must survive a fresh reload.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.GardenSteps.*;

import java.util.Map;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import main.GameScreen;
import main.SkyGardenMidlet;

/** The garden "Địa Đàng": entering it, the pots, going home from a friend's garden. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GardenPotTest {

    @Test
    public void a_entersTheOwnGardenFromTheHub() throws Exception {
        loginToGarden();
        // 1001 is the logged-in player's own id; test i compares ownerId against the session id in
        // the same way.
        assertEquals(1001, (int) Sim.get(garden(), "ownerId"));
        // tapPot indexes columns with slot % 6 and rows with slot / 6, so these 12 slots are two
        // rows of six.
        assertEquals(12, slots());
        assertEquals("Chậu đất", pot(0).label);
        assertEquals("Hoa hồng", pot(0).flower.label);
        assertEquals(-50, pot(2).flower.state);
        // An id of -1 on the flower means slot 3 holds a pot with no flower; test d moves that
        // pot.
        assertEquals(-1, pot(3).flower.id);
        // Slot 5 starts with no pot at all; tests b through g use it.
        assertEquals(-1, pot(5).id);
        // operate() reads this text to decide between the fire menu and a plain FIRE press.
        assertEquals("Chức năng", garden().centerCommand.text);
        assertEquals("Chọn", garden().rightCommand.text);
    }

    @Test
    public void b_placesAPotInAnEmptySlot() {
        // The "(3)" is the warehouse count shown in the entry; placing one leaves 2, checked below
        // on both server and client.
        operate(5, "Chậu đất(3)");
        // The pot appears only once the game loop has handled the reply, hence the wait rather
        // than a direct assert.
        Sim.until(() -> pot(5).id == 1);
        assertEquals(1, (int) Sim.account("test", a -> a.pots[5].potId));
        assertEquals(2, (int) Sim.account("test", a -> a.count(1, 1)));
        assertEquals(2, ItemStore.getInstance().getPotCount(1));
    }

    @Test
    public void c_storesAnEmptyPotInTheWarehouse() {
        back();
        operate(5, "Cất vào kho");
        Sim.until(() -> pot(5).id == -1);
        assertEquals(-1, (int) Sim.account("test", a -> a.pots[5].potId));
        // Storing the pot raises the client's count from 2 back to 3.
        assertEquals(3, ItemStore.getInstance().getPotCount(1));
    }

    @Test
    public void d_movesAPotToTheNextFreeSlot() {
        back();
        operate(3, "Di chuyển");
        // Slot 4 holds a pot, so one RIGHT in move mode skips it and lands on the free slot 5.
        Sim.key(Sim.RIGHT);
        assertEquals(5, ((int[]) Sim.get(garden(), "selectedIndices"))[0]);
        Sim.key(Sim.FIRE);
        // moveMode stays true until the move is finished, so waiting on it orders the checks after
        // the server update.
        Sim.until(() -> !(Boolean) Sim.get(garden(), "moveMode"));
        assertEquals(1, pot(5).id);
        assertEquals(-1, pot(3).id);
        assertEquals(-1, (int) Sim.account("test", a -> a.pots[3].potId));
        assertEquals(1, (int) Sim.account("test", a -> a.pots[5].potId));
    }

    @Test
    public void e_refusesToMoveAPotOntoAnOccupiedSlot() {
        back();
        operate(5, "Di chuyển");
        // The tap goes through the touch path rather than the arrow keys; slot 4 is occupied,
        // which triggers the refusal popup.
        tapPot(4);
        Sim.seePopup("Không di chuyển được đến vị trí này");
        Sim.closePopup();
        Sim.key(Sim.FIRE); // fire on the pot itself ends the move where it started
        assertFalse(Sim.<Boolean>get(garden(), "moveMode"));
        assertEquals(1, (int) Sim.account("test", a -> a.pots[4].potId));
        assertEquals(1, (int) Sim.account("test", a -> a.pots[5].potId));
    }

    @Test
    public void f_upgradesAPotAfterItsConfirmStep() {
        back();
        operate(5, "Nâng cấp");
        Sim.seePopup("Nâng cấp Chậu đất thành Chậu sứ cần 200 Gold và 2 Sâu xanh, tỉ lệ thành công 70%. Bạn có muốn nâng cấp?");
        Sim.closePopup();
        Sim.until(() -> pot(5).id == 2);
        assertEquals("Chậu sứ", ((PotInfo) pot(5).template).label);
        assertEquals(2, (int) Sim.account("test", a -> a.pots[5].potId));
        // The 200 Gold of the popup leave 4800 on the server, and 1 of the needed items is left
        // after 2 were taken.
        assertEquals(4800, (int) Sim.account("test", a -> a.gold));
        assertEquals(1, (int) Sim.account("test", a -> a.count(4, 1)));
    }

    @Test
    public void g_leavesThePotAsItWasWhenTheUpgradeFails() {
        // With the world's upgradeChance at "0" the popup below shows 0% and the upgrade must
        // fail.
        Sim.world(w -> Sim.<Map<String, String>>get(w, "settings").put("upgradeChance", "0"));
        Sim.changeAccount("test", a -> a.add(4, 1, 2)); // the 3 Sâu xanh that Chậu ngọc asks for
        back();
        operate(5, "Nâng cấp");
        Sim.seePopup("Nâng cấp Chậu sứ thành Chậu ngọc cần 0 Gold và 3 Sâu xanh, tỉ lệ thành công 0%. Bạn có muốn nâng cấp?");
        Sim.key(Sim.FIRE);
        Sim.seePopup("Nâng cấp thất bại, chúc bạn may mắn lần sau!");
        Sim.closePopup();
        assertEquals("Chậu sứ", ((PotInfo) pot(5).template).label);
        assertEquals(2, (int) Sim.account("test", a -> a.pots[5].potId));
        // The failed upgrade still takes all three items: 1 left over from f plus the 2 added
        // above, down to 0.
        assertEquals(0, (int) Sim.account("test", a -> a.count(4, 1)));
    }

    @Test
    public void h_sendsToThePotTabOfTheShopOnceTheWarehouseHasNoPot() {
        back();
        // After c the warehouse holds 3 Chậu đất, so slots 6, 7 and 8 use them all and slot 9
        // finds none.
        operate(6, "Chậu đất(3)");
        Sim.until(() -> pot(6).id == 1);
        for (int slot = 7; slot <= 8; slot++) { // the same pot again while the warehouse has one
            select(slot);
            // After slot 6 the centre command is no longer "Chức năng", so operate() presses FIRE
            // and repeats the last pot without a menu.
            operate();
            // The lambda needs an effectively final copy, because slot changes on each pass.
            int placed = slot;
            Sim.until(() -> pot(placed).id == 1);
        }
        select(9);
        operate();
        Sim.seePopup("Vui lòng mua tại cửa hàng");
        Sim.answer("Có");
        Sim.until(() -> GameScreen.currentScene instanceof ItemGridScreen);
        // Category 0 is the pot tab, and it shows the very list the ItemStore keeps.
        assertEquals(0, ItemGridScreen.getInstance().category);
        assertSame(ItemStore.getInstance().potList, ItemGridScreen.getInstance().itemLists[0]);
        Sim.key(Sim.SOFT_RIGHT); // "Đóng"
        Sim.until(() -> GameScreen.currentScene instanceof GardenScreen);
    }

    @Test
    public void i_returnsHomeFromAFriendsGarden() {
        visitFirstFriend();
        assertEquals(2001, (int) Sim.get(garden(), "ownerId"));
        assertEquals("Về nhà", garden().rightCommand.text);
        Sim.key(Sim.SOFT_RIGHT);
        Sim.until(() -> GameScreen.currentScene instanceof HubMenu);
        // Entering again reloads the own garden from the server instead of keeping the friend's
        // pots.
        enterFromHub();
        assertEquals(SkyGardenMidlet.session.id, (int) Sim.get(garden(), "ownerId"));
        // Slot 5 keeps the Chậu sứ from f, and slot 8 the last pot placed in h.
        assertEquals(2, pot(5).id);
        assertEquals(1, pot(8).id);
        // The game loop collected no error text over the whole session.
        assertEquals("", Sim.loopErrors());
    }

    /** Taps a pot of the garden's bottom rows, as a finger does on a touch screen. */
    private static void tapPot(int slot) {
        // columnX and rowY are the garden's own layout arrays, so the tap matches what is drawn.
        int[] columnX = Sim.get(garden(), "columnX");
        int[] rowY = Sim.get(garden(), "rowY");
        Sim.frames(10); // the garden has scrolled to the cursor
        // For slot 4 this taps columnX[4] and rowY[0]; 10 px above the row's y, shifted by the
        // current scroll.
        Sim.tap(columnX[slot % 6], rowY[slot / 6] - 10 + GardenScene.scrollOffset);
    }
}

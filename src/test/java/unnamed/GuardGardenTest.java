/*
 * Runs one ordered session in the guard garden "Cảnh Vệ": JUnit orders the methods by name and
 * each test continues on the screen and account the previous one left. The shared guard field is
 * set in a_ and read by all later tests. Some tests change the server account behind the client's
 * back, to check that refused moves and placements leave the screen unchanged; they undo that
 * change at their end. The last two tests start from the hub, have the garden raided by another
 * peer, and then answer the restore offer.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import main.GameScreen;
import main.SkyGardenMidlet;
import stubs.World;

/**
 * The guard garden "Cảnh Vệ" (issue 13). test's trees: slot 0 Hoa lan (Lam thạch, level 2), slot 1 Hoa hồng (Hồng
 * thạch, level 1); in its warehouse a Hoa cúc; one Hồng thạch stone.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GuardGardenTest {
    /**
     * Set once by a_ and reused by every later test, which all expect this same screen instance.
     */
    private static GuardGardenScreen guard;

    @Test
    public void a_opensTheGuardGarden() throws Exception {
        Issue13Steps.loginToHub();
        guard = Issue13Steps.openGuardGarden();
        Sim.until(() -> GameScreen.activePopup == null);
        assertEquals("Kho", Sim.command('L'));
        assertEquals("Thao tác", Sim.command('R'));
        assertEquals("Thoát", Sim.command('M'));
        assertEquals(12, guard.slotCount);
        assertEquals("Hoa lan", guard.slots[0].flower.label);
        assertEquals(67, guard.slots[0].flower.kindId);
        assertEquals("Hoa hồng", guard.slots[1].flower.label);
        assertEquals(-1, guard.slots[2].id);
    }

    @Test
    public void b_showsATreesStats() {
        Sim.chooseFromFireMenu("Thông tin");
        assertTrue(guard.showInfo);
        // Soft right only hides the stats; the guard garden stays the current scene.
        Sim.key(Sim.SOFT_RIGHT);
        assertFalse(guard.showInfo);
        assertSame(guard, GameScreen.currentScene);
    }

    @Test
    public void c_enhancesATreeWithAStone() {
        // UP moves the cursor one slot forward, here from slot 0 to slot 1, the Hoa hồng.
        Sim.key(Sim.UP);
        Sim.chooseFromFireMenu("Cường hóa");
        // The enhance menu lists only the stones held, here the single Hồng thạch.
        assertEquals("|Hồng thạch|", Sim.menu());
        Sim.choose("Hồng thạch");
        Issue13Steps.dismiss("Chúc mừng bạn đã cường hóa thành công Hoa hồng");
        assertEquals(2, guard.slots[1].flower.level);
        assertEquals(2, (int) Sim.account("test", a -> a.guard[1].level));
        // The server's count for that item drops to zero, so the stone was used up.
        assertEquals(0, (int) Sim.account("test", a -> a.count(3, 68)));
    }

    @Test
    public void d_placesATreeFromItsWarehouse() {
        Sim.key(Sim.UP);
        // Slot 2 is empty, so there is no "Thao tác" on the right.
        assertNull(Sim.command('R'));
        Sim.key(Sim.SOFT_LEFT);
        Sim.until(() -> GameScreen.currentScene instanceof TreePickerPanel);
        assertEquals("Sử dụng", Sim.command('R'));
        assertEquals("Đóng", Sim.command('M'));
        // "Sử dụng" returns to the garden in placing mode on the selected slot, with "Đặt" and
        // "Quay lại".
        Sim.key(Sim.FIRE);
        Sim.until(() -> GameScreen.currentScene == guard);
        assertEquals("Đặt", Sim.command('R'));
        assertEquals("Quay lại", Sim.command('M'));
        Sim.key(Sim.FIRE);
        Sim.until(() -> "Thao tác".equals(Sim.command('R')));
        assertEquals("Hoa cúc", guard.slots[2].flower.label);
        // The Hoa cúc was the only tree in the warehouse, so server storage is now empty.
        assertTrue(Sim.account("test", a -> a.guard[2] != null && a.storage.isEmpty()));
        // With an empty warehouse, "Kho" shows a message instead of opening the picker.
        Sim.key(Sim.SOFT_LEFT);
        Issue13Steps.dismiss("Trong kho không có cây cường hóa nào.");
    }

    @Test
    public void e_movesATree() {
        Sim.chooseFromFireMenu("Di chuyển");
        assertEquals("Đặt", Sim.command('R'));
        assertEquals("Quay lại", Sim.command('M'));
        // One UP moves the cursor from slot 2 to slot 3, the move's target.
        Sim.key(Sim.UP);
        assertEquals(3, guard.selectedIndex);
        Sim.key(Sim.FIRE);
        Sim.until(() -> "Thao tác".equals(Sim.command('R')));
        assertEquals("Hoa cúc", guard.slots[3].flower.label);
        assertEquals(-1, guard.slots[2].id);
        assertTrue(Sim.account("test", a -> a.guard[2] == null && a.guard[3] != null));
    }

    @Test
    public void f_aRefusedMoveGoesBack() {
        // meanwhile the garden on the server got a tree in slot 7 (the screen still shows it empty)
        World.Tree other = new World.Tree();
        // Only the server gets this tree; the client still draws slot 7 as empty.
        Sim.changeAccount("test", a -> a.guard[7] = other);
        Sim.chooseFromFireMenu("Di chuyển");
        Sim.key(Sim.RIGHT);
        assertEquals(7, guard.selectedIndex);
        Sim.key(Sim.FIRE);
        Issue13Steps.dismiss("Không di chuyển được đến vị trí này");
        // After the refusal the cursor returns to slot 3 and the Hoa cúc stays where it was.
        assertEquals(3, guard.selectedIndex);
        assertEquals("Hoa cúc", guard.slots[3].flower.label);
        assertEquals(-1, guard.slots[7].id);
        assertEquals("Thao tác", Sim.command('R'));
        // Slot 7 is cleared again so the later tests find the server as the screen shows it.
        Sim.changeAccount("test", a -> a.guard[7] = null);
    }

    @Test
    public void g_storesATree() {
        Sim.chooseFromFireMenu("Cất vào kho");
        Sim.until(() -> guard.slots[3].id == -1);
        // The stored tree waits in the client's pending list.
        assertEquals(1, ItemStore.getInstance().pendingList.size());
        assertTrue(Sim.account("test", a -> a.guard[3] == null && a.storage.size() == 1));
    }

    @Test
    public void h_aRefusedPlaceReopensTheWarehouse() {
        // meanwhile the garden on the server got a tree in slot 3 (the screen still shows it empty)
        World.Tree other = new World.Tree();
        // Slot 3 is where the cursor still rests, so the placement below aims at a slot the server
        // holds as taken.
        Sim.changeAccount("test", a -> a.guard[3] = other);
        Sim.key(Sim.SOFT_LEFT);
        Sim.until(() -> GameScreen.currentScene instanceof TreePickerPanel);
        Sim.key(Sim.FIRE);
        Sim.until(() -> "Đặt".equals(Sim.command('R')));
        assertEquals(3, guard.selectedIndex);
        Sim.key(Sim.FIRE);
        Issue13Steps.dismiss("Ô này đã có cây");
        // A refused placement reopens the picker rather than returning to the garden.
        Sim.until(() -> GameScreen.currentScene instanceof TreePickerPanel);
        assertEquals(-1, guard.slots[3].id);
        // The tree was not used, so it stays in the pending list.
        assertEquals(1, ItemStore.getInstance().pendingList.size());
        Sim.key(Sim.SOFT_RIGHT);
        Sim.until(() -> GameScreen.currentScene == guard);
        // Slot 3 is cleared again on the server for the tests that follow.
        Sim.changeAccount("test", a -> a.guard[3] = null);
    }

    @Test
    public void i_destroysAPotAfterItsConfirm() {
        // Two DOWN presses take the cursor back from slot 3 to slot 1.
        Sim.key(Sim.DOWN);
        Sim.key(Sim.DOWN);
        assertEquals(1, guard.selectedIndex);
        Sim.chooseFromFireMenu("Hủy chậu");
        Sim.seePopup("Bạn có thực sự muốn hủy chậu này không ?");
        // "Không" cancels, so the Hoa hồng must still be there before the second try.
        Sim.answer("Không");
        assertEquals("Hoa hồng", guard.slots[1].flower.label);
        Sim.chooseFromFireMenu("Hủy chậu");
        Sim.seePopup("Bạn có thực sự muốn hủy chậu này không ?");
        Sim.answer("Có");
        Sim.until(() -> guard.slots[1].id == -1);
        assertNull(Sim.account("test", a -> a.guard[1]));
    }

    @Test
    public void j_leavesForTheHub() {
        Sim.key(Sim.SOFT_RIGHT);
        Sim.until(() -> GameScreen.currentScene instanceof HubMenu);
    }

    @Test
    public void k_restoresTreesDestroyedInARaidForDina() throws Exception {
        // The dina before the raid is the base for the cost check below.
        int dina = Sim.account("test", a -> a.dina);
        raidedAndBack();
        Sim.seePopup("Vườn của bạn bị tấn công. Bạn có muốn khôi phục lại 1 cây bị phá hủy với 5dina không?");
        // The raid destroyed the tree in slot 0 before the offer is answered.
        assertEquals(-1, guard.slots[0].id);
        Sim.answer("Có");
        Sim.until(() -> guard.slots[0].id != -1);
        assertEquals("Hoa lan", guard.slots[0].flower.label);
        assertEquals(dina - 5, (int) Sim.account("test", a -> a.dina));
        // session.money[1] follows the server's dina only after some frames, hence the wait before
        // this check.
        Sim.frames(20);
        assertEquals(dina - 5, SkyGardenMidlet.session.money[1]);
    }

    @Test
    public void l_declinesToRestore() throws Exception {
        int dina = Sim.account("test", a -> a.dina);
        // raidedAndBack starts at the hub, so the guard garden left open by k is closed first.
        Sim.key(Sim.SOFT_RIGHT);
        Sim.until(() -> GameScreen.currentScene instanceof HubMenu);
        raidedAndBack();
        Sim.seePopup("Vườn của bạn bị tấn công. Bạn có muốn khôi phục lại 1 cây bị phá hủy với 5dina không?");
        Sim.answer("Không");
        Sim.until(() -> GameScreen.activePopup == null);
        assertEquals(-1, guard.slots[0].id);
        // Declining empties the list of destroyed trees; slot 0 stays empty and no dina is taken.
        assertTrue(Sim.account("test", a -> a.destroyed.isEmpty() && a.guard[0] == null));
        assertEquals(dina, (int) Sim.account("test", a -> a.dina));
        assertEquals("", Sim.loopErrors());
    }

    /** From the hub: hung raids through lane 0 (its Rồng Lửa does not fear Lam thạch); the player skips the battle and opens "Cảnh Vệ". */
    private static void raidedAndBack() throws Exception {
        // The raid starts from the hub, and its popup has to be answered before the peer is
        // closed.
        Peer hung = RaidTest.raidedByHung();
        Sim.seePopup("Vườn bạn bị tấn công! Bạn có muốn xem trận đấu?");
        Sim.answer("Không");
        Sim.until(() -> GameScreen.activePopup == null);
        hung.close();
        // The returned screen is not used; the shared guard field already holds it.
        Issue13Steps.openGuardGarden();
    }
}

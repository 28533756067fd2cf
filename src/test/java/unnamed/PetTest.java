/*
 * The two tests run in name order on one session: a_ enters the garden from the hub, opens the
 * pets list, feeds the hungry bird and checks that one worm of id 2 is spent on both client and
 * server. b_ then finds the fed bird refused and closes the list back to the garden.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.HatcherySteps.*;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import main.GameScreen;

/** The garden pets of test: one hungry Chim sẻ, which eats Sâu đỏ (2 of them). */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PetTest {
    @Test
    public void a_listsThePetsAndFeedsAHungryOne() throws Exception {
        toHub("test", "123456");
        Sim.key(Sim.FIRE);
        Sim.until(() -> GameScreen.currentScene instanceof GardenScreen && GameScreen.activePopup == null);
        Sim.key(Sim.SOFT_RIGHT);
        Sim.choose("Vật nuôi");
        ListScreen list = ListScreen.getInstance();
        assertSame(list, GameScreen.currentScene);
        assertEquals("Vật nuôi", list.title);
        assertEquals("Cho ăn", list.leftCommand.text);
        Pet bird = (Pet) list.selectedItem();
        assertEquals("Chim sẻ", bird.label);
        assertTrue(bird.hungry);
        Sim.key(Sim.SOFT_LEFT);
        Sim.seePopup("Đã cho chim ăn");
        assertFalse(bird.hungry);
        // Two worms of id 2 less the one eaten leaves 1 in the client's ItemStore; the next check
        // asks the server account, through count(4, 2), for the same number.
        assertEquals(1, worms(2));
        assertEquals(1, (int) Sim.account("test", a -> a.count(4, 2)));
        Sim.key(Sim.FIRE);
        assertEquals("", Sim.loopErrors());
    }

    @Test
    public void b_aFullPetIsNotFed() {
        Sim.key(Sim.SOFT_LEFT);
        Sim.seePopup("Vật nuôi đã no!");
        // Still 1: a refused feeding spends no worm.
        assertEquals(1, (int) Sim.account("test", a -> a.count(4, 2)));
        Sim.key(Sim.FIRE);
        Sim.key(Sim.SOFT_RIGHT);
        assertTrue(GameScreen.currentScene instanceof GardenScreen);
    }

    /** The client's count of a worm. */
    static int worms(int id) {
        return Sim.itemCount(ItemStore.getInstance().wormItems, id);
    }
}

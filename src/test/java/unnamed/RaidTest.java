/*
 * Runs in name order on one session: from the hub it opens the hatchery's raid targets, browses
 * their tabs, views a target, searches by name, then raids lan and wins 800 gold, and raids hung
 * and leaves the battle losing. The last two tests log in hung on a second connection through
 * Peer, which sends a raid on test so that the client must warn of it, once in the hub and once in
 * the garden. The helpers chain the steps of a raid: the targets list, an army of one Rồng Lửa,
 * then the battle start. Gold is read from the server account before and after each raid and
 * compared.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import main.GameScreen;
import main.SkyGardenMidlet;

/**
 * Raids from the hatchery ("Xâm chiếm") and being raided (issue 13). test's grown creatures: a Rồng Lửa (fears
 * Hồng thạch) and a Phượng Băng; lan's first lane is guarded by Lam thạch, hung's by Hồng thạch.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RaidTest {

    @Test
    public void a_listsFriendsAndEnemiesToRaid() throws Exception {
        Issue13Steps.loginToHub();
        HatcherySteps.openHatchery();
        openTargets();
        assertEquals("|lan|test2|", Issue13Steps.listed());
        assertEquals("Xem", Sim.command('L'));
        assertEquals("Xâm chiếm", Sim.command('R'));
        // Right moves to the tab that lists hung, and left comes back to the friends.
        Sim.key(Sim.RIGHT);
        assertEquals("|hung|", Issue13Steps.listed());
        assertEquals("Xâm chiếm", Sim.command('R'));
        Sim.key(Sim.LEFT);
        assertEquals("|lan|test2|", Issue13Steps.listed());
    }

    @Test
    public void b_looksAtATargetsHatchery() {
        // Xem on the selected target, lan, shows lan's hatchery in the same screen, with
        // visitedGarden set.
        Sim.key(Sim.SOFT_LEFT);
        Sim.until(() -> GameScreen.currentScene instanceof HatcheryScreen && HatcheryScreen.getInstance().visitedGarden != null && GameScreen.activePopup == null);
        assertEquals("lan", HatcheryScreen.getInstance().visitedGarden.label);
        assertEquals("Trứng Phượng Băng", HatcherySteps.cell(0).label);
        assertEquals("Trứng Kỳ Lân", HatcherySteps.cell(1).label);
        // A visited hatchery offers no right command, only Đóng in the middle.
        assertNull(Sim.command('R'));
        assertEquals("Đóng", Sim.command('M'));
        Sim.key(Sim.SOFT_RIGHT);
        // The return home shows as visitedGarden cleared and cell 0 holding the own Rồng Lửa egg
        // again.
        Sim.until(() -> HatcheryScreen.getInstance().visitedGarden == null && "Trứng Rồng Lửa".equals(HatcherySteps.cell(0).label) && GameScreen.activePopup == null);
        assertEquals("Chức năng", Sim.command('R'));
    }

    @Test
    public void c_findsATargetByName() {
        openTargets();
        // Two rights reach the third tab, the search.
        Sim.key(Sim.RIGHT);
        Sim.key(Sim.RIGHT);
        assertEquals("Tìm kiếm", Sim.command('R'));
        Sim.key(Sim.FIRE);
        // The prompt's dialog is closed with its first option before the name is typed.
        Issue13Steps.dismiss("Nhập tên người cần tìm");
        Sim.type("zzz");
        Sim.key(Sim.FIRE);
        Issue13Steps.dismiss("Nick không tồn tại");
        // Three deletions remove zzz from the field before the next name.
        for (int i = 0; i < 3; i++) Sim.key(-8);
        Sim.type("tuan");
        Sim.key(Sim.FIRE);
        // A found name replaces the search tab's list with that one entry.
        Sim.until(() -> Issue13Steps.listed().equals("|tuan|"));
        assertEquals("Xâm chiếm", Sim.command('R'));
        // Two lefts return to the friends tab, whose list is the same as before.
        Sim.key(Sim.LEFT);
        Sim.key(Sim.LEFT);
        assertEquals("|lan|test2|", Issue13Steps.listed());
    }

    @Test
    public void d_raidsAFriendAndTakesTheReward() {
        // Both players' gold is read from the server first, so the 800 transfer is checked as a
        // difference.
        int gold = Sim.account("test", a -> a.gold), lanGold = Sim.account("lan", a -> a.gold);
        chooseArmy("lan");
        startBattle(true);
        Issue13Steps.dismiss("Chúc mừng! Bạn đã chiến thắng");
        // The winner receives 800 gold, which is taken from lan.
        Issue13Steps.dismiss("Bạn nhận được 800Gold");
        Sim.until(() -> SkyGardenMidlet.session.money[0] == gold + 800);
        // The popup after the reward is answered Có, which leads back to the hub.
        Sim.seePopup("Cập nhật các bản hỗ trợ tại");
        Sim.answer("Có");
        Sim.until(() -> GameScreen.currentScene instanceof HubMenu && GameScreen.activePopup == null);
        assertEquals(gold + 800, (int) Sim.account("test", a -> a.gold));
        assertEquals(lanGold - 800, (int) Sim.account("lan", a -> a.gold));
    }

    @Test
    public void e_raidsAnEnemyAndLoses() {
        int gold = Sim.account("test", a -> a.gold);
        HatcherySteps.openHatchery();
        openTargets();
        // Right switches to the enemies, where hung is listed.
        Sim.key(Sim.RIGHT);
        chooseArmy("hung");
        startBattle(false);
        Issue13Steps.dismiss("Rất tiếc! Bạn đã thua mất rùi");
        // Losing leaves hung's guard in lane 0 in place.
        assertNotNull(Sim.account("hung", a -> a.guard[0]));
        Sim.until(() -> GameScreen.currentScene instanceof HubMenu && GameScreen.activePopup == null);
        assertEquals(gold, (int) Sim.account("test", a -> a.gold));
        assertEquals("", Sim.loopErrors());
    }

    @Test
    public void f_isWarnedOfARaidAndWatchesIt() throws Exception {
        // hung's raid arrives while test is in the hub, where e_ left it.
        Peer hung = raidedByHung();
        Sim.seePopup("Vườn bạn bị tấn công! Bạn có muốn xem trận đấu?");
        Sim.answer("Có");
        Sim.until(() -> GameScreen.currentScene instanceof MatchScene && "Bắt đầu".equals(Sim.command('R')));
        assertTrue(MatchScene.getInstance().hasGarden);
        Sim.key(Sim.FIRE);
        // Thoát shows only after part of the battle, hence the longer wait.
        Sim.until(30, () -> "Thoát".equals(Sim.command('M')));
        Sim.key(Sim.SOFT_RIGHT);
        Issue13Steps.dismiss("Rất tiếc! Bạn đã thua mất rùi Vào vườn cảnh vệ để biết thêm thông tin bị tàn phá");
        Sim.until(() -> GameScreen.currentScene instanceof HubMenu && GameScreen.activePopup == null);
        // After the lost defence, test's first guard is gone on the server.
        assertNull(Sim.account("test", a -> a.guard[0]));
        hung.close();
    }

    @Test
    public void g_isWarnedOfARaidInItsGardenAndSkipsIt() throws Exception {
        GardenSteps.enterFromHub();
        Peer hung = raidedByHung();
        Sim.seePopup("Vườn bạn bị tấn công! Bạn có muốn xem trận đấu?");
        Sim.answer("Không");
        Issue13Steps.dismiss("Vườn bạn bị tấn công! Chuyển qua khu khác");
        Sim.until(() -> GameScreen.currentScene instanceof HubMenu && GameScreen.activePopup == null);
        hung.close();
        assertEquals("", Sim.loopErrors());
    }

    /** hung, logged in on a second connection, raids test with one Rồng Lửa (test's only guard tree, Lam thạch, does not stop it). */
    static Peer raidedByHung() throws Exception {
        // The constructor returns only after hung's login has been answered, so the raid request
        // that follows names the target by id 1001 and login test, with a creature only in lane 0.
        Peer hung = new Peer("hung", "hung123");
        // four lanes (creature, amount): one Rồng Lửa in lane 0
        hung.send(-105, 1001, "test", 1, 1, 5000, (short) 4, 1, (short) 1, 0, (short) 0, 0, (short) 0, 0, (short) 0);
        return hung;
    }

    /** From the hatchery: "Menu" ▸ "Xâm chiếm", and waits for the targets (tab "Bạn bè"). */
    static void openTargets() {
        Sim.chooseFromLeftMenu("Xâm chiếm");
        Sim.until(() -> GameScreen.currentScene instanceof FriendScreen && GameScreen.activePopup == null);
    }

    /** On the targets: "Xâm chiếm" on the target, then one Rồng Lửa ("Chọn", amount up, position up, "Quay lại"). */
    static void chooseArmy(String target) {
        // select fails the test if the target is not in the list.
        Issue13Steps.select(target);
        Sim.key(Sim.FIRE);
        Sim.until(() -> GameScreen.currentScene instanceof ArmyScreen);
        assertEquals("Xâm chiếm " + target, ArmyScreen.getInstance().title);
        assertEquals("|Trứng Rồng Lửa|Trứng Phượng Băng|", Issue13Steps.listed());
        assertEquals("Chọn", Sim.command('R'));
        // Fire on Chọn starts placing the first creature, and the right command turns into Quay
        // lại.
        Sim.key(Sim.FIRE);
        assertEquals("Quay lại", Sim.command('R'));
        // Up raises the amount to 1, right moves to the position, up sets it to slot 1, and fire
        // confirms.
        Sim.key(Sim.UP);
        Sim.key(Sim.RIGHT);
        Sim.key(Sim.UP);
        Sim.key(Sim.FIRE);
        CreatureItem dragon = (CreatureItem) Issue13Steps.list().selectedItem();
        assertEquals(1, dragon.amount);
        assertEquals(1, dragon.slot);
        // With a creature placed, the left soft key offers Xâm chiếm.
        assertEquals("Xâm chiếm", Sim.command('L'));
    }

    /** "Xâm chiếm" on the army and "Bắt đầu" in the battle; then watches it to its end or leaves it with "Thoát" (shown after a while). */
    static void startBattle(boolean watchToTheEnd) {
        Sim.key(Sim.SOFT_LEFT);
        Sim.until(() -> GameScreen.currentScene instanceof MatchScene && "Bắt đầu".equals(Sim.command('R')));
        Sim.key(Sim.FIRE);
        if (watchToTheEnd) {
            // The win path watches until the scene reports finished, with a longer wait than the
            // leave path.
            Sim.until(60, () -> MatchScene.getInstance().finished);
        } else {
            // Thoát shows as the middle command yet is taken with the right soft key, as in f_.
            Sim.until(30, () -> "Thoát".equals(Sim.command('M')));
            Sim.key(Sim.SOFT_RIGHT);
        }
    }
}

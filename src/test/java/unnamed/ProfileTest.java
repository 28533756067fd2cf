/*
 * Tests run in name order and share one client session, each starting on the screen the last one
 * left, with the field cursor where it was. The own profile opens by a tap on the panel at the
 * top-left, its four input fields are read back joined by bars, and the server account is read or
 * changed through Sim so that client and server can be compared. Later tests reach another
 * player's info from the friends list or a visited garden, and end on the warehouse's avatar tab.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import main.GameScreen;
import main.SkyGardenMidlet;

/** Issue 18: the own profile (open, edit, save, its checks), the avatar change's way to the warehouse, another player's info. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ProfileTest {
    /** Name|status|mobile|gender as the profile's fields show them. */
    private static String fields() {
        // The array order is name, status, mobile, gender; the gender field shows its label (Nam
        // or Nữ) while the account stores a number, as e_ shows with Nữ saved as 1.
        InputField[] f = ProfileScreen.getFieldItems(ProfileScreen.getInstance());
        return f[0].getText() + "|" + f[1].getText() + "|" + f[2].getText() + "|" + f[3].getText();
    }

    private static ProfileScreen tapOwnPanel() {
        // The same tap inside a visited garden opens that garden owner's info instead, as g_
        // shows.
        Sim.tap(10, 10);
        // Waiting for no popup as well means the next key reaches the profile, not a dialog on top
        // of it.
        Sim.until(() -> GameScreen.currentScene instanceof ProfileScreen && GameScreen.activePopup == null);
        return ProfileScreen.getInstance();
    }

    /** Empties the focused field and types the text. */
    private static void retype(String text, boolean digits) {
        // Thirty presses of -8 clear a field of up to thirty characters; longer text would keep
        // its beginning.
        for (int i = 0; i < 30; i++) Sim.key(-8);
        // The mobile field takes its text through typeNumber, the other fields through type.
        if (digits) Sim.typeNumber(text);
        else Sim.type(text);
    }

    private static Player seePlayerInfo() {
        Sim.until(() -> GameScreen.currentScene instanceof PlayerInfoScreen);
        // Reads the screen's field named player through Sim.get.
        return Sim.get(GameScreen.currentScene, "player");
    }

    @Test
    public void a_ownProfileOpensByTappingThePanel() throws Exception {
        GardenSteps.loginToGarden();
        ProfileScreen profile = tapOwnPanel();
        assertEquals("Người Thử|Thích trồng hoa|0912345678|Nam", fields());
        // b_ depends on this flag: with it set, reopening the profile must show the stored fields,
        // not a second answer from the server.
        assertTrue(SkyGardenMidlet.session.profileLoaded);
        assertEquals("Đóng", profile.leftCommand.text);
        assertEquals("Thay đổi", profile.centerCommand.text);
        Sim.key(Sim.SOFT_LEFT); // "Đóng"
        Sim.until(() -> GameScreen.currentScene instanceof GardenScreen);
    }

    @Test
    public void b_ownProfileFromThePersonalMenuIsNotAskedForAgain() throws Exception {
        Sim.changeAccount("test", a -> a.status = "Đổi ở máy chủ"); // a second -49 would show this
        Sim.chooseFromFireMenu("Cá Nhân"); // "Chức năng"
        Sim.choose("Thông tin");
        Sim.until(() -> GameScreen.currentScene instanceof ProfileScreen && GameScreen.activePopup == null);
        // Ten frames give any second request time to be answered; the fields must still show the
        // first status, not the one changed on the server.
        Sim.frames(10);
        assertEquals("Người Thử|Thích trồng hoa|0912345678|Nam", fields());
        // Puts the server status back so later tests compare against the original.
        Sim.changeAccount("test", a -> a.status = "Thích trồng hoa");
    }

    @Test
    public void c_savingWithNothingChangedSaysSo() throws Exception {
        Sim.key(Sim.FIRE); // "Thay đổi"
        Sim.seePopup("Không có thông tin nào thay đổi");
        Sim.key(Sim.FIRE);
        Sim.until(() -> GameScreen.activePopup == null && GameScreen.currentScene instanceof ProfileScreen);
    }

    @Test
    public void d_mobileLongerThanElevenDigitsIsRefused() throws Exception {
        // Two downs move from the first field to the mobile field, which still holds 0912345678.
        Sim.key(Sim.DOWN);
        Sim.key(Sim.DOWN);
        Sim.typeNumber("12");
        // Ten digits plus 12 make twelve, one over the eleven-digit limit.
        assertEquals("091234567812", ProfileScreen.getFieldItems(ProfileScreen.getInstance())[2].getText());
        Sim.key(Sim.FIRE);
        Sim.seePopup("Số mobile không hợp lệ");
        Sim.key(Sim.FIRE);
        Sim.until(() -> GameScreen.activePopup == null);
        // Two deletions take the 12 off so the field is valid again; the server mobile is
        // unchanged since the save was refused.
        Sim.key(-8);
        Sim.key(-8);
        assertEquals("0912345678", Sim.account("test", a -> a.mobile));
    }

    @Test
    public void da_statusLongerThan256CharactersIsRefused() throws Exception {
        // One up from the mobile field reaches the status field.
        Sim.key(Sim.UP);
        InputField status = ProfileScreen.getFieldItems(ProfileScreen.getInstance())[1];
        while (status.getText().length() <= 256) Sim.press('a');
        // The loop stops at 257 characters, one past the 256 limit.
        Sim.key(Sim.FIRE);
        Sim.seePopup("Dòng trạng thái không dài quá 256 kí tự");
        Sim.key(Sim.FIRE);
        while (status.getText().length() > "Thích trồng hoa".length()) Sim.press(-8);
        // Deleting down to the original length removes only the appended a's, so the status reads
        // as before for e_.
        Sim.key(Sim.DOWN);
        Sim.until(() -> GameScreen.activePopup == null);
    }

    @Test
    public void e_editedProfileIsSaved() throws Exception {
        // The cursor is on the mobile field after da_, so two ups reach the name.
        Sim.key(Sim.UP);
        Sim.key(Sim.UP);
        retype("Hoa Moi", false);
        Sim.key(Sim.DOWN);
        retype("Vui ve", false);
        Sim.key(Sim.DOWN);
        retype("0911222333", true);
        Sim.key(Sim.DOWN);
        // The gender field takes no typing; its right soft key opens a menu of the two values.
        Sim.key(Sim.SOFT_RIGHT); // "Chọn"
        assertEquals("|Nam|Nữ|", Sim.menu());
        Sim.choose("Nữ");
        assertEquals("Hoa Moi|Vui ve|0911222333|Nữ", fields());
        Sim.key(Sim.FIRE); // "Thay đổi"
        Sim.seePopup("Bạn thực sự muốn thay đổi thông tin cá nhân");
        Sim.answer("Có");
        Sim.seePopup("Thông tin cá nhân của bạn đã được cập nhật");
        Sim.key(Sim.FIRE);
        Sim.until(() -> GameScreen.activePopup == null && GameScreen.currentScene instanceof GardenScreen);
        // The server keeps gender as a number: Nữ is stored as 1.
        assertEquals("Hoa Moi|Vui ve|0911222333|1", Sim.account("test", a -> a.name + "|" + a.status + "|" + a.mobile + "|" + a.gender));
        tapOwnPanel();
        assertEquals("Hoa Moi|Vui ve|0911222333|Nữ", fields());
        Sim.key(Sim.SOFT_LEFT);
        Sim.until(() -> GameScreen.currentScene instanceof GardenScreen);
    }

    @Test
    public void f_anotherPlayersInfoFromTheFriendList() throws Exception {
        GardenSteps.openFriendsList();
        Sim.chooseFromLeftMenu("Xem thông tin"); // "Menu"
        Player lan = seePlayerInfo();
        assertEquals("lan", lan.label);
        assertEquals(5, lan.level);
        Sim.key(Sim.SOFT_RIGHT); // "Đóng"
        Sim.until(() -> GameScreen.currentScene instanceof GardenScreen);
    }

    @Test
    public void g_anotherPlayersInfoFromAVisitedGardensPanel() throws Exception {
        GardenSteps.openFriendsList();
        Sim.key(Sim.DOWN); // test2, the second friend
        assertEquals("test2", ((Player) ListScreen.getInstance().selectedItem()).label);
        Sim.key(Sim.SOFT_RIGHT); // "Thăm nhà"
        // visitedUser being set marks that the garden on screen is test2's, not the own one.
        Sim.until(() -> GardenScreen.getInstance().visitedUser != null && GameScreen.currentScene instanceof GardenScreen && GameScreen.activePopup == null);
        Sim.frames(5);
        Sim.tap(10, 10);
        Player owner = seePlayerInfo();
        // 1002 is test2, the visited garden's owner; the own id is 1001, as LoginTest checks.
        assertEquals(1002, owner.id);
        assertEquals(1, owner.rank); // "Nữ"
        Sim.key(Sim.SOFT_RIGHT); // "Đóng"
        Sim.until(() -> GameScreen.currentScene instanceof GardenScreen);
        Sim.key(Sim.SOFT_RIGHT); // "Về nhà": back to the hub
        Sim.until(() -> GameScreen.currentScene instanceof HubMenu && GameScreen.activePopup == null);
    }

    @Test
    public void h_changeAvatarOpensTheWarehousesAvatarTab() throws Exception {
        // g_ left the client in the hub, so the garden is entered again first.
        GardenSteps.enterFromHub();
        tapOwnPanel();
        // Four downs pass the four fields, after which the right soft key reads Đổi Avatar.
        for (int i = 0; i < 4; i++) Sim.key(Sim.DOWN);
        Sim.key(Sim.SOFT_RIGHT); // "Đổi Avatar"
        Sim.seePopup("Bạn sẽ vào kho avatar và chọn avatar để thay?");
        Sim.answer("Có");
        Sim.until(() -> GameScreen.currentScene instanceof ItemGridScreen && GameScreen.activePopup == null);
        ItemGridScreen warehouse = ItemGridScreen.getInstance();
        // Category 6 is the avatar tab, and itemLists is indexed by the same category; test owns
        // one avatar.
        assertEquals(6, warehouse.category);
        Vector<?> avatars = warehouse.itemLists[6];
        assertEquals(1, avatars.size());
        assertEquals("Cô gái", ((Drawable) avatars.elementAt(0)).label);
    }
}

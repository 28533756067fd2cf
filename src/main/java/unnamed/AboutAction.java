/*
 * Menu action that shows one message dialog built from the game title, the midlet's version string
 * and its support contact number.
 */
package unnamed;

import main.GameScreen;
import main.SkyGardenMidlet;

final class AboutAction implements Action {

    AboutAction(LoginScreen uiScreen) {
    }

    public final void perform() {
        GameScreen.showMessage(
                "Khu vườn địa đàng\n" +
                "Version " + SkyGardenMidlet.version + "\n" +
                "Bản quyền thuộc công ty Example Media\n" +
                "CSKH : " + SkyGardenMidlet.supportPhone
        );
    }
}

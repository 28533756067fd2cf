package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.SocketConnection;
import javax.microedition.lcdui.Graphics;

import main.GameScreen;
import main.SkyGardenMidlet;

/**
 * Login screen.
 * <p>
 * Renders a board image with account/password fields, a "remember me" checkbox,
 * and login/register/forgot-password modes. The focused element is tracked by
 * {@link #focusIndex}:
 * <ol>
 *   <li>0 = Account field focused</li>
 *   <li>1 = Password field focused</li>
 *   <li>2 = "Remember" checkbox (or confirm field in registration mode) focused</li>
 * </ol>
 * <p>
 * A background thread fetches the server list on construction, allowing the user
 * to select a server before logging in. The {@link NetworkSession} handles the
 * actual connection.
 * </p>
 *
 * @see GardenScene
 * @see NetworkSession
 */
public final class LoginScreen extends GardenScene {

    /** Whether the "remember me" checkbox is checked */
    boolean rememberFlag = false;

    /** Registration mode — shows third confirm-password field */
    boolean registrationMode = false;

    /** Forgot-password mode — hides password field, changes labels */
    boolean forgotMode = false;

    /*──────────────────────────────────────────────────────────────
     * UI Components (commands, fields)
     *──────────────────────────────────────────────────────────────*/
    public InputField accountField;
    public InputField passwordField;
    public InputField confirmField;

    /** Currently focused field index (0=account, 1=password, 2=remember checkbox) */
    private int focusIndex;

    private Label loginCmd;
    private Label rememberCmd;
    private Label registerCmd;
    private Label forgotCmd;

    /*──────────────────────────────────────────────────────────────
     * Board animation
     *──────────────────────────────────────────────────────────────*/
    /** Current velocity of the board bounce animation */
    private int bounceSpeed = 0;
    /** Current Y offset of the board image */
    private int offsetY = -40;
    /** Direction of bounce (+1 or -1) */
    private int bounceDirection = 1;

    /** Horizontal margin for board and input fields */
    private int margin;

    /** Target Y position for the board background */
    private int baseY;

    /*══════════════════════════════════════════════════════════════
     * Static helpers for server selection dialogs
     *══════════════════════════════════════════════════════════════*/

    /** Does nothing; called after a mode switch */
    public static void resetState() {
    }

    /**
     * Show a screen with the server list.
     * Randomizes server order, then shows a ListScreen for the user to pick.
     *
     * @param target action to execute after server selection
     */
    public final void showServerList(Label target) {
        // Randomize the server list order
        Vector servers = ItemStore.getInstance().serverList;
        // Shuffles the vector ItemStore holds in place, so later readers see the new order too.
        // Each pass swaps slot i with a random slot; lists of zero or one entry are left alone.
        if (servers.size() > 1) {
            for (int i = 0; i < servers.size(); i++) {
                Object item = servers.elementAt(i);
                int randomIndex = GameUtils.randomBetween(0, servers.size() - 1);
                Object temp = servers.elementAt(randomIndex);
                servers.setElementAt(item, randomIndex);
                servers.setElementAt(temp, i);
            }
        }

        ListScreen.getInstance().setItems(ItemStore.getInstance().serverList);
        // Cập nhật refetches the list; target is the OK command, whose action reads the selected
        // ServerEntry.
        ListScreen.getInstance().open(
                "Khu Vườn",
                new Label("Cập nhật", new ServerRefreshAction(this)),
                target,
                null
        );
    }

    /*══════════════════════════════════════════════════════════════
     * Server list fetcher (static — runs on background thread)
     *══════════════════════════════════════════════════════════════*/

    /**
     * Fetch the server list from the management server via raw socket.
     * Sends request type 1, reads back a list of server entries (name, host, port).
     * Caches the list locally via {@link ItemStore}.
     *
     * @throws IOException on network error
     */
    static void fetchServerList() throws IOException {
        DataOutputStream dos = null;
        DataInputStream dis = null;
        // closeDialog only runs after the whole list is read and saved, so on an IOException the
        // loading dialog stays up for the caller.
        GameScreen.showLoading("Thế Giới Game Di Động \n www.mobilegames.example ");
        try {
            SocketConnection connection = (SocketConnection) Connector.open("socket://" + SkyGardenMidlet.serverListAddress);
            try {
                dos = connection.openDataOutputStream();
                dos.writeInt(1); // Request type: server list fetch
                dos.flush();

                dis = connection.openDataInputStream();
                // The count is read before the old list is cleared, so a failure here keeps the
                // previous entries.
                int serverCount = dis.readInt();

                // Reset or create the server list
                if (ItemStore.getInstance().serverList == null) {
                    ItemStore.getInstance().serverList = new Vector<ServerEntry>();
                }
                // Entries are replaced, not merged. A zero or negative count leaves an empty list,
                // which is still saved.
                ItemStore.getInstance().serverList.removeAllElements();

                // A read failing part way leaves the list partly filled in memory, and
                // saveServerList is not reached.
                for (int i = 0; i < serverCount; i++) {
                    ServerEntry server = new ServerEntry();
                    server.label = dis.readUTF();       // Server name
                    server.address = dis.readUTF();      // Server address/host
                    server.id = dis.readInt();          // Port number
                    ItemStore.getInstance().serverList.addElement(server);
                }

                ItemStore.getInstance().saveServerList();
                GameScreen.closeDialog();
            } finally {
                // Closed in finally on both paths; dis and dos stay null if opening them failed.
                if (dis != null) {
                    dis.close();
                }
                connection.close();
                if (dos != null) {
                    dos.close();
                }
            }
        } catch (IOException e) {
            throw e;
        }
    }

    /**
     * Send the account name to the selected server; used by the forgot-password flow.
     * Validates that the account field is non-empty.
     *
     * @param screen the LoginScreen containing the account name
     */
    static void submitPasswordRequest(LoginScreen screen) {
        // Only emptiness is checked; unlike registration, account characters are not validated.
        if (screen.accountField.getText().equals("")) {
            GameScreen.showMessage("Vui lòng nhập đầy đủ thông tin");
            return;
        }
        NetworkSession.getInstance().connect(SkyGardenMidlet.serverAddress, SkyGardenMidlet.serverPort);
        PacketSender.getInstance().requestPassword(
                SkyGardenMidlet.providerId,
                screen.accountField.getText(),
                SkyGardenMidlet.referralCode
        );
    }

    /*══════════════════════════════════════════════════════════════
     * Constructor
     *══════════════════════════════════════════════════════════════*/

    public LoginScreen() {
        super((byte) 0);

        // Start background thread to load server list
        Thread serverConnectThread = new Thread(new ServerListLoadTask(this));
        // The loader gets this screen before the fields below are assigned, so it must not depend
        // on them.
        serverConnectThread.start();

        // Position board background
        this.baseY = GameScreen.centerY - 60;
        // The board starts above its target and update() eases scrollY toward baseY. Example:
        // centerY 160 gives baseY 100.
        BaseScreen.scrollY = -50;

        // Compute layout dimensions
        int labelWidth = 80;
        this.margin = 40;
        // Screens narrower than 200px get a smaller margin and label column.
        if (GameScreen.screenWidth < 200) {
            this.margin = 20;
            labelWidth = 30;
        }

        // Two margins, the label column and 20px padding come off the width. Example: width 240
        // gives 240-80-80-20 = 60; width 176 gives 176-40-30-20 = 86.
        int fieldWidth = GameScreen.screenWidth - (margin << 1) - labelWidth - 20;

        // Account field
        this.accountField = new InputField();
        this.accountField.positionX = margin + labelWidth;
        // Rows from top: account, password, confirm. Mode actions swap the account and password Y
        // values; the confirm row never moves.
        this.accountField.positionY = GameScreen.centerY - BaseScreen.lineHeight - 10;
        this.accountField.width = fieldWidth;
        this.accountField.height = BaseScreen.lineHeight + 2;
        this.accountField.focused = true;
        this.accountField.setMode(3);

        // Static, so every InputField shares these.
        InputField.midlet = SkyGardenMidlet.instance;
        InputField.canvas = GameScreen.instance;

        // Password field
        this.passwordField = new InputField();
        this.passwordField.positionX = margin + labelWidth;
        this.passwordField.positionY = GameScreen.centerY - 5;
        this.passwordField.width = fieldWidth;
        this.passwordField.height = BaseScreen.lineHeight + 2;
        this.passwordField.focused = false;
        this.passwordField.setMode(2);

        // Confirm password field (for registration mode)
        this.confirmField = new InputField();
        this.confirmField.positionX = margin + labelWidth;
        this.confirmField.positionY = GameScreen.centerY + 19;
        this.confirmField.width = fieldWidth;
        this.confirmField.height = BaseScreen.lineHeight + 2;
        this.confirmField.focused = false;
        this.confirmField.setMode(2);

        // Load saved credentials
        int saveCheck = GameUtils.loadByte("sg_oncheck");
        // A stored 0 means checked; submitLogin writes 0 or 1 the same way.
        if (saveCheck == 0) {
            this.rememberFlag = true;
        } else {
            this.rememberFlag = false;
        }
        // Loaded whatever the flag says; submitLogin stores empty strings when remembering is off.
        this.accountField.setText(GameUtils.loadString("sg_onac"));
        this.passwordField.setText(GameUtils.loadString("sg_onpass"));

        // Start in account-field focus mode
        this.focusIndex = 0;

        // Initialize commands
        this.loginCmd = new Label(GameScreen.screenWidth > 160 ? "Đăng nhập" : "ĐN", new LoginSubmitAction(this));
        this.rememberCmd = new Label("Nhớ", new RememberToggleAction(this));
        this.leftCommand = new Label("Menu", new LoginMenuAction(this));
        this.registerCmd = new Label("Đăng ký", new RegisterSubmitAction(this));
        this.forgotCmd = new Label("Quên mật khẩu", new ForgotPasswordAction(this));

        // Set soft key commands
        this.centerCommand = this.loginCmd;
        // The right soft key is set to the focused field's command label here and on each focus
        // change.
        this.rightCommand = this.accountField.commandLabel;
    }

    /** Reset the board scroll position when the screen is shown */
    public final void show() {
        // Restarting from -50 replays the slide toward baseY each time the screen is shown.
        BaseScreen.scrollY = -50;
        super.show();
    }

    /** Back to the login screen after leaving the game */
    public final void reset() {
        this.show();
    }

    /** Quits the application */
    public final void onEnter() {
        SkyGardenMidlet.instance.notifyDestroyed();
    }

    /*══════════════════════════════════════════════════════════════
     * Form submissions
     *══════════════════════════════════════════════════════════════*/

    /**
     * Validate and submit the registration form.
     * Checks that fields are non-empty, contain only valid characters,
     * and that password matches confirmation.
     */
    protected final void submitRegistration() {
        // Any empty field stops the submit before the character check or any connection.
        if (accountField.getText().equals("") ||
                passwordField.getText().equals("") ||
                confirmField.getText().equals("")) {
            GameScreen.showMessage("Vui lòng nhập đầy đủ thông tin");
            return;
        }

        // Validate account name characters
        char[] accountChars = accountField.getText().toCharArray();
        int len = accountChars.length;
        for (int i = 0; i < len; i++) {
            // Every account character must pass isValidChar; password characters are not checked.
            if (!InputField.isValidChar(accountChars[i])) {
                GameScreen.showMessage("Tài khoản không được có ký tự đặt biệt");
                return;
            }
        }

        // Validate password match
        if (!passwordField.getText().equals(confirmField.getText())) {
            GameScreen.showMessage("Mật khẩu không chính xác");
            return;
        }

        // Submit registration to server
        NetworkSession.getInstance().connect(SkyGardenMidlet.serverAddress, SkyGardenMidlet.serverPort);
        // Connects to the server chosen in RegisterConfirmAction. Client info goes out before the
        // registration, the same order as in submitLogin.
        PacketSender.getInstance().sendClientInfo(SkyGardenMidlet.providerId, SkyGardenMidlet.platform);
        PacketSender.getInstance().sendRegistration(
                accountField.getText(),
                passwordField.getText(),
                SkyGardenMidlet.referralCode
        );
    }

    /**
     * Show the main menu — options depend on whether registration mode is active.
     */
    protected final void showMainMenu() {
        Vector<Label> items = new Vector<Label>();
        // Registration mode offers only a way back to login, plus quit.
        if (registrationMode) {
            // In registration mode — offer switching back to login
            items.addElement(new Label("Đăng nhập", new LoginModeAction(this)));
        } else {
            // Show full menu options
            items.addElement(new Label("Đăng ký", new RegisterModeAction(this)));
            items.addElement(new Label("Quên mật khẩu", new ForgotModeAction(this)));
            items.addElement(new Label("Cập nhật", new UpdateClientAction(this)));
            items.addElement(new Label("Xóa dữ liệu", new ClearDataAction(this)));
            items.addElement(new Label("Giới thiệu", new AboutAction(this)));
        }
        items.addElement(new Label("Thoát", new QuitAppAction(this)));
        GameScreen.popupMenu.setItems(items, 0);
    }

    /**
     * Validate credentials and submit the login request to the server.
     * Also saves/clears remembered credentials based on the checkbox.
     */
    protected final void submitLogin() {
        if (accountField.getText().length() == 0 || passwordField.getText().length() == 0) {
            GameScreen.showMessage("Vui lòng nhập đầy đủ thông tin");
            return;
        }

        // Shown before connecting; nothing in this method closes it.
        GameScreen.showLoading("Thế Giới Game Di Động \n www.mobilegames.example ");
        NetworkSession.getInstance().connect(SkyGardenMidlet.serverAddress, SkyGardenMidlet.serverPort);
        PacketSender.getInstance().sendClientInfo(SkyGardenMidlet.providerId, SkyGardenMidlet.platform);
        PacketSender.getInstance().sendLogin(
                accountField.getText(),
                passwordField.getText(),
                SkyGardenMidlet.version,
                SkyGardenMidlet.referralCode,
                SkyGardenMidlet.fileId,
                SkyGardenMidlet.platform
        );

        // Remember credentials if checkbox is checked
        if (rememberFlag) {
            // Stored right after the login packet is sent, before any server reply, and read from
            // GameScreen.loginBoard, not from this screen's fields.
            GameUtils.saveByte("sg_oncheck", 0);
            GameUtils.saveString("sg_onac", GameScreen.loginBoard.accountField.getText());
            GameUtils.saveString("sg_onpass", GameScreen.loginBoard.passwordField.getText());
        } else {
            // Clear remembered credentials
            GameUtils.saveByte("sg_oncheck", 1);
            // Flag 1 means unchecked; the stored account and password are blanked.
            GameUtils.saveString("sg_onac", "");
            GameUtils.saveString("sg_onpass", "");
        }
    }

    /*══════════════════════════════════════════════════════════════
     * Game loop
     *══════════════════════════════════════════════════════════════*/

    /** Update board scroll, field cursors, and board bounce animation */
    public final void update() {
        this.accountField.update();
        this.passwordField.update();
        if (registrationMode) {
            this.confirmField.update();
        }

        // Scroll board background to target position
        if (this.baseY != BaseScreen.scrollY) {
            // Moves half the remaining gap each frame; '-' binds tighter than '>>', so this is
            // (baseY - scrollY) >> 1. Example: baseY 100 from -50 gives 25, 62, 81, 90.
            BaseScreen.scrollY += this.baseY - BaseScreen.scrollY >> 1;
        }

        // Update right soft key based on mode
        if (forgotMode) {
            // Center key priority: forgot mode, then registration, then checkbox focus, else
            // login. In registration mode position 2 is the confirm field, so rememberCmd is
            // skipped.
            this.centerCommand = this.forgotCmd;
        } else if (registrationMode) {
            this.centerCommand = this.registerCmd;
        } else if (focusIndex == 2) {
            // Cursor is on the "remember" checkbox
            this.centerCommand = this.rememberCmd;
            if (rememberFlag) {
                // The label names what a press would do: Không when checked, Nhớ when not. This
                // edits the shared rememberCmd label.
                this.centerCommand.text = "Không";
            } else {
                this.centerCommand.text = "Nhớ";
            }
        } else {
            this.centerCommand = this.loginCmd;
        }

        // Board bounce animation
        if (bounceSpeed >= 0) {
            // Runs while bounceSpeed >= 0; speed grows by 2 per frame in the current direction and
            // each landing takes 4 off, so it ends after a few bounces. Example from -40 at speed
            // 0: -38, -34, -28, -20, -10, 2, then it lands with speed 14 cut to 10 and rises.
            offsetY += bounceDirection * bounceSpeed;
            bounceSpeed += bounceDirection << 1;
            if (bounceSpeed <= 0) {
                bounceDirection = -bounceDirection; // Reverse direction at apex
            }
            if (offsetY > 0) {
                // Bounce landed — reverse and reduce speed
                bounceDirection = -bounceDirection;
                bounceSpeed -= 4;
            }
        }

        super.update();
    }

    /** No HUD for login screen */
    protected final void updateHud() {}

    /** No HUD for login screen */
    protected final void drawHud(Graphics g) {}

    /**
     * Draw the board background and all input fields.
     *
     * @param g graphics context
     */
    public final void paintContent(Graphics g) {
        // Board background image with bounce offset
        g.drawImage(GameAssets.instance.boardImage, GameScreen.centerX, BaseScreen.scrollY + offsetY, Graphics.HCENTER | Graphics.VCENTER);
        // Panel behind the fields
        ChoiceBubble.drawTiledPanel(g, margin, baseY + 20, GameScreen.screenWidth - (margin << 1), 100, 7);

        // Draw input fields
        this.accountField.draw(g);
        // The password row is hidden in forgot mode, the confirm row outside registration mode.
        if (!forgotMode) {
            this.passwordField.draw(g);
        }
        if (registrationMode) {
            this.confirmField.draw(g);
        }

        // Reset clip to full screen
        g.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);

        // Draw field labels
        int labelOffset;
        // Wide screens get full labels; narrow ones get short labels and no extra checkbox offset.
        if (GameScreen.screenWidth > 200) {
            TextUtil.drawText(g, "Tài khoản", margin + 10, this.accountField.positionY + 5, 10241037, 16640197, 0);
            if (!forgotMode) {
                TextUtil.drawText(g, "Mật khẩu", margin + 10, this.passwordField.positionY + 5, 10241037, 16640197, 0);
            }
            if (registrationMode) {
                TextUtil.drawText(g, "Nhập lại", margin + 10, this.confirmField.positionY - 2, 10241037, 16640197, 0);
                TextUtil.drawText(g, "Mật khẩu", margin + 10, this.confirmField.positionY + 11, 10241037, 16640197, 0);
            }
            labelOffset = 10;
        } else {
            TextUtil.drawText(g, "TK:", margin + 5, this.accountField.positionY + 4, 10241037, 16640197, 0);
            if (!forgotMode) {
                TextUtil.drawText(g, "MK:", margin + 5, this.passwordField.positionY + 4, 10241037, 16640197, 0);
            }
            if (registrationMode) {
                TextUtil.drawText(g, "NL", margin + 5, this.confirmField.positionY - 3, 10241037, 16640197, 0);
                TextUtil.drawText(g, "MK", margin + 5, this.confirmField.positionY + 11, 10241037, 16640197, 0);
            }
            labelOffset = 0;
        }

        // Remember checkbox (only in normal login mode)
        if (!registrationMode && !forgotMode) {
            // Checkbox frame, highlighted when focused
            g.drawRegion(GameAssets.instance.hudImage, 0,
                    ((focusIndex == 2) ? 1 : 0) * 12,
                    12, 12, 0,
                    margin + 10 + labelOffset, this.confirmField.positionY + 11, Graphics.TOP | Graphics.LEFT);
            // Checkmark if remember is checked
            if (rememberFlag) {
                // hudImage holds 12x12 cells at x 0: frame at y 0, focused frame at y 12,
                // checkmark at y 24. The checkbox sits on the confirm row, which is free outside
                // registration mode.
                g.drawRegion(GameAssets.instance.hudImage, 0, 24, 12, 12, 0,
                        margin + 10 + labelOffset, this.confirmField.positionY + 11, Graphics.TOP | Graphics.LEFT);
            }
            TextUtil.drawText(g, "Nhớ thông tin",
                    margin + 30 + labelOffset, this.confirmField.positionY + 10,
                    10241037, 16640197, Graphics.LEFT);
        }

        // Version text at top-right
        String ver = SkyGardenMidlet.version;
        int verWidth = TextUtil.font.width(ver);
        TextUtil.drawText(g, ver, GameScreen.screenWidth - verWidth + 20, 2, 16776960, 0, Graphics.TOP | Graphics.RIGHT);
    }

    /**
     * Handle pointer/keyboard navigation between fields.
     *
     * <h3>Navigation flow:</h3>
     * <pre>
     * UP/DOWN keys move between 3 positions:
     *   0 = account field, 1 = password field, 2 = remember checkbox
     *
     * In registration mode, position 2 focuses the confirm password field.
     * </pre>
     */
    public final void handleInput() {
        // Pointer input: click on remember checkbox or a field
        boolean tapped = false;
        if (GameScreen.pointerReleased) {
            // Tap area for the checkbox drawn at confirmField.positionY + 11, which is centerY +
            // 30.
            if (GameScreen.isPointerInRect(margin + 10, GameScreen.centerY + 31, 93, 12)) {
                // A tap on an already focused checkbox toggles it; otherwise it moves focus to
                // position 2, which in registration mode is the confirm field.
                if (!registrationMode && focusIndex == 2) {
                    this.rememberCmd.primary.perform();
                } else {
                    focusIndex = 2;
                    tapped = true;
                }
            } else if (GameScreen.isPointerInRect(accountField.positionX, accountField.positionY,
                    accountField.width, accountField.height)) {
                this.rightCommand = this.accountField.commandLabel;
                focusIndex = 0;
                tapped = true;
            } else if (GameScreen.isPointerInRect(passwordField.positionX, passwordField.positionY,
                    passwordField.width, passwordField.height)) {
                this.rightCommand = this.passwordField.commandLabel;
                focusIndex = 1;
                tapped = true;
            } else if (GameScreen.isPointerInRect(confirmField.positionX, confirmField.positionY,
                    confirmField.width, confirmField.height)) {
                this.rightCommand = this.confirmField.commandLabel;
                focusIndex = 2;
                tapped = true;
            }
        }

        // UP arrow — move focus up
        if (GameScreen.keysPressed[2]) {
            // Focus wraps within 0..2 whatever the mode.
            focusIndex--;
            if (focusIndex < 0) {
                focusIndex = 2; // Wrap to bottom
            }
        }
        // DOWN arrow — move focus down
        else if (GameScreen.keysPressed[8]) {
            focusIndex++;
            if (focusIndex > 2) {
                focusIndex = 0; // Wrap to top
            }
        }

        // Apply new focus state (arrows or a tap)
        if (tapped || GameScreen.keysPressed[2] || GameScreen.keysPressed[8]) {
            // Taps and arrows share this block, so both update the focused flags and the right
            // soft key.
            GameScreen.clearKeyStates();

            if (focusIndex == 1) {
                // Password field focused
                this.accountField.focused = false;
                this.passwordField.focused = true;
                this.confirmField.focused = false;
                this.rightCommand = this.passwordField.commandLabel;
            } else if (focusIndex == 0) {
                // Account field focused
                this.accountField.focused = true;
                this.passwordField.focused = false;
                this.confirmField.focused = false;
                this.rightCommand = this.accountField.commandLabel;
            } else {
                // Remember checkbox or confirm field focused
                this.accountField.focused = false;
                this.passwordField.focused = false;
                // Outside registration mode no field is focused here, so key releases reach none
                // and the right soft key keeps its last label.
                if (registrationMode) {
                    this.confirmField.focused = true;
                    this.rightCommand = this.confirmField.commandLabel;
                }
            }
        }
        super.handleInput();
    }

    /**
     * Route key events to the currently focused field.
     *
     * @param keyCode the key code
     */
    public final void handleKeyReleased(int keyCode) {
        // At most one field gets the key; the confirm field only in registration mode.
        if (this.accountField.focused) {
            this.accountField.handleKey(keyCode);
        } else if (this.passwordField.focused) {
            this.passwordField.handleKey(keyCode);
        } else if (registrationMode && this.confirmField.focused) {
            this.confirmField.handleKey(keyCode);
        }
        super.handleKeyReleased(keyCode);
    }
}

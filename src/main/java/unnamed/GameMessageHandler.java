/*
 * Dispatches every incoming server packet by message id, reading its fields in wire order from
 * reader.input() and pushing the results into shared screens, the ItemStore catalogue and the
 * session player held by SkyGardenMidlet. One handler instance is created lazily by getInstance,
 * which also attaches a TableMessageHandler that receives every id not matched here. Each case
 * reads from one sequential stream, so it must consume exactly the fields the server sent, in
 * order, or every later read in that packet shifts. Catalogue packets (-5) store item templates in
 * ItemStore that later packets, such as the garden load (-7) and the hatchery shop pages (-91),
 * look up by id. An IOException in any case is caught and printed, and whatever that case had
 * already applied stays in place.
 */
package unnamed;

import java.io.IOException;
import java.util.Vector;

import main.GameScreen;
import main.SkyGardenMidlet;

/**
 * Receives decoded packets through onPacket and connection events through onConnectFailed and
 * onDisconnected; all handling runs on whichever thread calls these methods.
 */
public final class GameMessageHandler implements PacketListener
{

    /**
     * Shared handler, null until the first getInstance call creates it together with its fallback
     * handler.
     */
    private static GameMessageHandler instance = null;
    /**
     * Assigned in getInstance when the singleton is built; the default branch of onPacket checks
     * it for null before forwarding.
     */
    public TableMessageHandler fallbackHandler;   // nhận các gói tin không được xử lý ở đây
    /**
     * Help price from the last daily-quest packet (-40); set to 5 when the trailing int cannot be
     * read, then passed on to showDailyQuest.
     */
    private int helpPrice;

    /**
     * Lazily creates the singleton on first use and returns the same object on every later call,
     * so all callers share helpPrice and fallbackHandler.
     */
    public static GameMessageHandler getInstance()
    {

        if (instance == null)
        {
            instance = new GameMessageHandler();
            // The fallback is attached only on this first creation, so any packet id that no case
            // matches goes to this TableMessageHandler.
            instance.fallbackHandler = new TableMessageHandler();
        }
        return instance;

    }

    /**
     * Chooses a case by reader.messageId, and each case reads its own payload layout from
     * reader.input(); 29 is the only non-negative id matched here, and every other id goes to the
     * default branch.
     */
    public final void onPacket(Packet reader)
    {
        // An IOException in any read leaves the current case part way through; the steps it
        // already applied are not undone, and the catch at the end only prints the trace.
        try
        {
            switch (reader.messageId)
            {
                // Item-use result: a true flag is followed by a kind and an item id whose count is
                // reduced by one, with kind 3 going to the hatchery count and any other kind to
                // ItemStore; the closing message string is read and shown in both branches.
                case -106:
                {
                    if (reader.input().readBoolean())
                    {
                        int kind = reader.input().readInt();
                        int itemId = reader.input().readInt();
                        if (kind == 3)
                        {
                            // The instance returned here is discarded; adjustItemCount is called
                            // statically on the class.
                            HatcheryScreen.getInstance();
                            HatcheryScreen.adjustItemCount(itemId, -1);
                        }
                        else
                        {
                            ItemStore.getInstance().changeItemCount(kind, itemId, -1);
                        }
                    }
                    // This read lies outside the if, so the message is consumed even when the flag
                    // is false and no item fields were sent.
                    GameScreen.showMessage(reader.input().readUTF());
                    break;
                }
                case -105:
                    // What this packet carries depends on MatchScene's current state: in state 0
                    // the packet starts a match, in state 1 it carries the result, and in any
                    // other state nothing is read.
                    switch (MatchScene.getInstance().state)
                    {
                        case 0:
                            // Clears the hub flag before the garden check, so a later garden load
                            // (-7) for another player will not reopen the hub on its account.
                            HubMenu.active = false;
                            MatchScene.getInstance().hasGarden = reader.input().readBoolean();
                            // loadState reads the rest of the match data from the same reader, so
                            // it must come after the hasGarden boolean.
                            MatchScene.getInstance().loadState(reader);
                            // With hasGarden set, the player is asked before the match is shown;
                            // the Yes and No buttons carry WatchBattleAction and
                            // DeclineWatchBattleAction, which decide what happens next.
                            if (MatchScene.getInstance().hasGarden)
                            {
                                // đang chơi ở bàn thì không hỏi
                                if (GameScreen.currentScene instanceof GameTableScreen && ((GameTableScreen)GameScreen.currentScene).inGame)
                                {
                                    // Returning here leaves the match state loaded but neither
                                    // shown nor asked about while a table game is in progress.
                                    return;
                                }
                                Vector buttons = new Vector();
                                buttons.addElement(new Label("Có", new WatchBattleAction(this)));
                                buttons.addElement(new Label("Không", new DeclineWatchBattleAction(this)));
                                GameScreen.showMessageWithButtons("Vườn bạn bị tấn công!\n Bạn có muốn xem trận đấu?", buttons);
                                return;
                            }
                            // Without the garden flag the match is shown at once, with no
                            // question.
                            MatchScene.getInstance().show();
                            return;
                        case 1:
                            // applyServerFlags and readResult both read from the reader, so this
                            // order matches the order of the fields on the wire.
                            MatchScene.getInstance().applyServerFlags(reader);
                            MatchScene.getInstance().readResult(reader);
                            break;
                        default:
                            break;
                    }
                    break;
                case -102:
                {
                    // Friends are read first and enemies second, since both lists use the same
                    // layout from readPlayerList.
                    Vector friends = readPlayerList(reader);
                    Vector enemies = readPlayerList(reader);

                    // Builds three tab pages whose order matches the three tab names set below;
                    // the third page is always an empty Vector.
                    Vector[] pages = new Vector[3];
                    pages[0] = friends;
                    pages[1] = enemies;
                    pages[2] = new Vector();
                    FriendScreen.getInstance().setPages(pages);
                    FriendScreen.getInstance().setTabNames(new String[] {"Bạn bè", "Kẻ thù", "Khác"});
                    break;
                }
                case -101:
                {
                    // The list is always read from the packet, but it reaches FriendScreen only if
                    // that screen is current; otherwise the results are dropped.
                    Vector players = readPlayerList(reader);

                    if (GameScreen.currentScene instanceof FriendScreen)
                    {
                        FriendScreen.getInstance().onSearchResult(players);
                    }
                    break;
                }
                case -100:
                case -97:
                case -96:
                    // These three ids share one layout: a success flag, then a message only on
                    // failure. On failure the hatchery action is finished before the message is
                    // shown; on success nothing more is read.
                    if (!reader.input().readBoolean())
                    {
                        HatcheryScreen.getInstance().finishAction();
                        GameScreen.showMessage(reader.input().readUTF());
                    }
                    break;
                case -99:
                {
                    // Gem purchase flow: result 0 is a price quote, result 1 confirms the unlock,
                    // and any other value carries an error message.
                    byte result = reader.input().readByte();

                    if (result == 0)
                    {
                        // Wallet and price are saved on HatcheryScreen because the later result-1
                        // packet reuses these stored values instead of reading new ones; for
                        // example, wallet 0 and price 50 produce a question naming 50 Gold, and
                        // any non-zero wallet names Dina.
                        HatcheryScreen.getInstance().gemWallet = reader.input().readByte();
                        HatcheryScreen.getInstance().gemPrice = reader.input().readInt();
                        String question = "Giá của viên ngọc là " + HatcheryScreen.getInstance().gemPrice
                            + (HatcheryScreen.getInstance().gemWallet == 0 ? " Gold" : " Dina") + " Bạn có muốn mua ";
                        GameScreen.showConfirm(question, new BuyGemConfirmAction(this));
                    }
                    else if (result == 1)
                    {
                        // Uses the gemPrice and gemWallet kept from the preceding quote packet, so
                        // a result 1 without an earlier quote passes whatever values are already
                        // in those fields.
                        HatcheryScreen.getInstance().onCloudUnlocked(HatcheryScreen.getInstance().gemPrice, HatcheryScreen.getInstance().gemWallet);
                    }
                    else
                    {
                        GameScreen.showMessage(reader.input().readUTF());
                    }
                    break;
                }
                case -95:
                {
                    // Feeding result: 0 carries the fed slot, a negative value carries an error
                    // string, and a positive value reads nothing more and offers a way into the
                    // shop.
                    byte result = reader.input().readByte();

                    if (result == 0)
                    {
                        short slot = reader.input().readShort();
                        HatcheryScreen.getInstance().feedCreature(slot);
                    }
                    else if (result < 0)
                    {
                        GameScreen.showMessage(reader.input().readUTF());
                    }
                    else
                    {
                        GameScreen.showConfirm("Hết hạt nắng, bạn có muốn vào cửa hàng?", new FeedShopAction(this));
                    }
                    break;
                }
                case -94:
                    // Hatchery purchase with the fields sent as int, int, int, short, int; the
                    // casts keep only the low bits, so for example an item id of 70000 would
                    // arrive as short 4464.
                    if (reader.input().readBoolean())
                    {
                        int kind = reader.input().readInt();
                        int itemId = reader.input().readInt();
                        int quantity = reader.input().readInt();
                        short wallet = reader.input().readShort();
                        int price = reader.input().readInt();
                        HatcheryScreen.getInstance().onRemoteBuy((byte) kind, (short) itemId, (short) quantity, (byte) wallet, price);
                    }
                    else
                    {
                        GameScreen.showMessage(reader.input().readUTF());
                    }
                    break;
                case -93:
                {
                    // Hatchery slots: each entry begins with an id, and an id of -1 marks an empty
                    // slot that sends no growth, level or hunger fields.
                    int count = reader.input().readInt();
                    CreatureItem[] eggs = new CreatureItem[count];

                    for (int i = 0; i < count; i++)
                    {
                        eggs[i] = new CreatureItem(reader.input().readInt());

                        if (eggs[i].id != -1)
                        {
                            eggs[i].growth = reader.input().readInt();
                            eggs[i].level = reader.input().readInt();
                            eggs[i].hungry = reader.input().readBoolean();
                        }
                    }

                    // The slots are handed over first, then the screen is shown, then onEnter
                    // runs, in this order.
                    HatcheryScreen.getInstance().open(eggs);
                    HatcheryScreen.getInstance().show();
                    HatcheryScreen.getInstance().onEnter();
                    break;
                }
                case -92:
                {
                    // Both lists are emptied before the rebuild, so the packet replaces the whole
                    // inventory rather than adding to it.
                    ItemStore.getInstance().creatureItems.removeAllElements();
                    ItemStore.getInstance().hatcheryItems.removeAllElements();
                    int count = reader.input().readInt();

                    for (int i = 0; i < count; i++)
                    {
                        int kind = reader.input().readInt();

                        // Kind 9 entries become creature items; every other kind is stored as a
                        // ToyItem in the hatchery list. Each entry is kind, id, count, read in
                        // that order.
                        if (kind == 9)
                        {
                            OwnedItem egg = new CreatureItem(reader.input().readInt());
                            egg.kind = (byte) kind;
                            egg.count = reader.input().readInt();
                            ItemStore.getInstance().creatureItems.addElement(egg);
                        }
                        else
                        {
                            OwnedItem aura = new ToyItem(reader.input().readInt());
                            aura.kind = (byte) kind;
                            aura.count = reader.input().readInt();
                            ItemStore.getInstance().hatcheryItems.addElement(aura);
                        }
                    }
                    break;
                }
                case -91:
                {
                    // Hatchery shop pages: each page has a type and a list of item ids, and each
                    // id is looked up among the ItemStore templates for that type.
                    int pageCount = reader.input().readInt();
                    Vector[] pages = new Vector[pageCount];

                    for (int j = 0; j < pageCount; j++)
                    {
                        int pageType = reader.input().readInt();
                        int itemCount = reader.input().readInt();
                        pages[j] = new Vector();

                        for (int i = 0; i < itemCount; i++)
                        {
                            int itemId = reader.input().readInt();

                            // Page types 6, 9 and any unlisted type match no case, so their ids
                            // are read and dropped; this keeps the stream aligned.
                            switch (pageType)
                            {
                            case 0:
                                pages[j].addElement(ItemStore.getInstance().getFlower(itemId));
                                break;
                            case 1:
                                pages[j].addElement(ItemStore.getInstance().getPot(itemId));
                                break;
                            case 2:
                                pages[j].addElement(ItemStore.getInstance().getAnimal(itemId));
                                break;
                            case 3:
                                pages[j].addElement(ItemStore.getInstance().getToy(itemId));
                                break;
                            case 4:
                                pages[j].addElement(ItemStore.getInstance().getWorm(itemId));
                                break;
                            case 5:
                                pages[j].addElement(ItemStore.getInstance().getFertilizer(itemId));
                                break;
                            case 7:
                                pages[j].addElement(ItemStore.getInstance().getAvatar(itemId));
                                break;
                            case 8:
                                pages[j].addElement(ItemStore.getInstance().getSpecialItem(itemId));
                                break;
                            default:
                                break;
                            }
                        }

                        // A type-9 page is replaced by ItemStore's eggList itself, the same Vector
                        // object rather than a copy, so later changes to one appear in the other;
                        // any ids read for that page are discarded.
                        if (pageType == 9)
                        {
                            pages[j] = ItemStore.getInstance().eggList;
                        }
                        else if (pageType == 3)
                        {
                            ToyInfo toy = new ToyInfo();
                            toy.type = 3;
                            toy.id = -99;
                            toy.label = "Ngọc thần";
                            toy.text = "1,2,5,4,8";
                            toy.description = "";
                            toy.buildInfo();
                            pages[j].addElement(toy);
                        }
                    }

                    // Replaces the whole page array in one step; the screen sees either the old
                    // pages or the new ones.
                    HatcheryScreen.getInstance().lists = pages;
                    break;
                }
                case -90:
                {
                    // The byte count is a signed short, so one image packet holds at most 32767
                    // bytes, read one byte at a time.
                    short length = reader.input().readShort();
                    byte[] bytes = new byte[length];
                    for (int i = 0; i < length; i++)
                    {
                        bytes[i] = reader.input().readByte();
                    }

                    ImageScreen.getInstance().setImage(bytes);
                    // The image view takes its title from the item currently selected in
                    // ListScreen, so it relies on that selection still being in place from when
                    // the image was requested.
                    ImageScreen.getInstance().open(ListScreen.getInstance().selectedItem().label, null, new Label("Mua", new ExchangeGiftAction(this)), new Label("Quay lại", new GiftPictureBackAction(this)));

                    GameScreen.closeDialog();
                    break;
                }
                case -89:
                {
                    // Gift exchange: one kind applies to all three ingredient entries, and each
                    // entry's count is subtracted; for example, an entry of id 12 and count 5
                    // calls changeItemCount(kind, 12, -5).
                    short kind = reader.input().readShort();
                    // Exactly three ingredient entries are always read, whatever the exchange.
                    for (int i = 0; i < 3; i++)
                    {
                        short itemId = reader.input().readShort();
                        int count = reader.input().readInt();
                        ItemStore.getInstance().changeItemCount(kind, itemId, -count);
                    }
                    short giftId = reader.input().readShort();
                    int giftCount = reader.input().readInt();
                    // The received gift is credited under kind 10, matching the type readGifts
                    // gives to gift templates.
                    ItemStore.getInstance().changeItemCount(10, giftId, giftCount);
                    GameScreen.showMessage("Đổi quà tặng thành công. Vui lòng gọi " + SkyGardenMidlet.supportPhone + " để lấy quà");
                    break;
                }
                case -88:
                    if (reader.input().readBoolean())
                    {
                        // Clears the slot at GuardGardenScreen's selectedIndex, so the selection
                        // must still match the slot the request was sent for.
                        GuardGardenScreen.getInstance().slots[GuardGardenScreen.getInstance().selectedIndex].clearSlot();
                    }
                    else
                    {
                        GameScreen.showMessage(reader.input().readUTF());
                    }
                    break;
                case -86:
                case -85:
                case -84:
                    // These three ids share one layout: on success the pending guard change is
                    // confirmed; on failure the message is shown with an action that reverts it.
                    if (reader.input().readBoolean())
                    {
                        GuardGardenScreen.getInstance().confirmAction();
                    }
                    else
                    {
                        GameScreen.showInfo(reader.input().readUTF(), new RevertGuardChangeAction(this));
                    }
                    break;
                case -83:
                {
                    // Rebuilds the pending plot list; empty plots (id -1) are read without flower
                    // data and left out, so the list holds only occupied plots and its indexes are
                    // not slot numbers.
                    short count = reader.input().readShort();
                    ItemStore.getInstance().pendingList.removeAllElements();
                    ItemStore.getInstance().pendingList = null;
                    Vector plots = new Vector();
                    for (int i = 0; i < count; i++)
                    {
                        PotItem plot = new PotItem(reader.input().readShort());

                        if (plot.id != -1)
                        {
                            plot.flower = new Flower(reader.input().readShort());
                            // Java evaluates arguments left to right, so the four stat ints go to
                            // setStats in wire order.
                            plot.flower.setStats(reader.input().readInt(), reader.input().readInt(), reader.input().readInt(), reader.input().readInt());
                            plots.addElement(plot);
                        }
                    }
                    ItemStore.getInstance().pendingList = plots;
                    break;
                }
                case -82:
                {
                    // Unlike -83, empty plots stay in the array as id -1 entries, so each array
                    // index still matches its slot position.
                    short count = reader.input().readShort();
                    PotItem[] plots = new PotItem[count];
                    for (int i = 0; i < count; i++)
                    {
                        plots[i] = new PotItem(reader.input().readShort());
                        if (plots[i].id != -1)
                        {
                            plots[i].flower = new Flower(reader.input().readShort());
                            plots[i].flower.setStats(reader.input().readInt(), reader.input().readInt(), reader.input().readInt(), reader.input().readInt());
                        }
                    }
                    // The slots are installed and shown before the rest is read; the
                    // destroyed-tree count that follows still comes from this same packet.
                    GuardGardenScreen.getInstance().setSlots(plots);
                    GuardGardenScreen.getInstance().show();
                    GameScreen.closeDialog();

                    int destroyedCount = reader.input().readInt();
                    // The price field is present only when at least one tree was destroyed; the
                    // prompt then offers restoring them with RestoreGuardTreesAction carrying that
                    // price.
                    if (destroyedCount > 0)
                    {
                        int price = reader.input().readInt();
                        Vector buttons = new Vector();
                        buttons.addElement(new Label("Có", new RestoreGuardTreesAction(this, price)));
                        buttons.addElement(new Label("Không", new DeclineRestoreTreesAction(this)));
                        GameScreen.showMessageWithButtons("Vườn của bạn bị tấn công. Bạn có muốn khôi phục lại " +
                            destroyedCount + " cây bị phá hủy với " + price + "dina không?", buttons);
                    }
                    break;
                }
                case -81:
                    // A short selector routes the same four-int result: 0 goes to the garden
                    // enhance display, and any other value to the guard garden upgrade.
                    if (reader.input().readShort() == 0)
                    {
                        GardenScreen.getInstance().showEnhanceResult(reader.input().readInt(), reader.input().readInt(), reader.input().readInt(), reader.input().readInt());
                    }
                    else
                    {
                        GuardGardenScreen.getInstance().upgradeItem(reader.input().readInt(), reader.input().readInt(), reader.input().readInt(), reader.input().readInt());
                    }
                    break;
                case -80:
                    // -80 and -61 share handleItemReward; only -80 shows the floating reward icon.
                    handleItemReward(reader, true);
                    break;
                case -78:
                {
                    // The leading boolean is read only to move past it; just the message is used.
                    reader.input().readBoolean();
                    String generalMessage = reader.input().readUTF();
                    GameScreen.showInfo(generalMessage, new CloudLayerAckAction(this));
                    break;
                }
                case -77:
                    handleWheelSpin(reader);
                    break;
                case -76:
                    handleWheelItems(reader);
                    break;
                case -74:
                {
                    String text = reader.input().readUTF();
                    GardenScreen.getInstance().openUrl(text);
                    break;
                }
                case -71:
                {
                    // Stores one full image with id, version and its bytes, read byte by byte
                    // after a short length.
                    ImageData imageData = new ImageData();
                    imageData.imageId = reader.input().readShort();
                    imageData.version = reader.input().readShort();

                    short length = reader.input().readShort();
                    imageData.bytes = new byte[length];

                    for (int i = 0; i < length; i++)
                    {
                        imageData.bytes[i] = reader.input().readByte();
                    }
                    ItemStore.getInstance().storeImage(imageData);
                    break;
                }
                case -70:
                {
                    // A signed byte count, so at most 127 entries; each carries only id and
                    // version, with no image bytes.
                    byte count = reader.input().readByte();
                    Vector images = new Vector();

                    for (int i = 0; i < count; i++)
                    {
                        ImageData image = new ImageData();
                        image.imageId = reader.input().readShort();
                        image.version = reader.input().readShort();
                        images.addElement(image);
                    }
                    ItemStore.getInstance().loadImages(images);
                    break;
                }
                case -68:
                {
                    String text = reader.input().readUTF();
                    GameScreen.instance.showScrollingMessage(text);
                    break;
                }
                case -67:
                {
                    // Game mode switch: mode 3 first resets the card game, mode 0 requests the
                    // player's own garden, and every other mode, 3 included, requests the room
                    // list.
                    byte state = reader.input().readByte();
                    switch (state)
                    {
                        case 3:
                            CardGameScreen.reset();
                            break;
                        default:
                            break;
                    }

                    if (state == 0)
                    {
                        PacketSender.getInstance().requestGarden(SkyGardenMidlet.session.id);
                    }
                    else
                    {
                        PacketSender.getInstance().requestRoomList();
                    }
                    // The mode is recorded after the request is sent.
                    GardenScreen.gameType = state;
                    break;
                }
                case -66:
                {
                    // A true flag means there was not enough Dina and nothing else follows;
                    // otherwise the cost is read.
                    if (reader.input().readBoolean())
                    {
                        GameScreen.showMessage("Bạn không đủ Dina để lượm tiền toàn bộ");
                        break;
                    }
                    int dina = reader.input().readInt();
                    // A negative cost is clamped to 0, so the pending subtraction never adds
                    // money; for example, -5 becomes 0.
                    if (dina < 0)
                    {
                        dina = 0;
                    }
                    SkyGardenMidlet.session.subtractPending(dina, 1);
                    break;
                }
                case -65:
                {
                    if (reader.input().readBoolean())
                    {
                        GameScreen.showMessage("Bạn không đủ Dina để tưới nước toàn bộ");
                        break;
                    }
                    int dina = reader.input().readInt();
                    if (dina < 0)
                    {
                        dina = 0;
                    }
                    // Unlike collect-all and harvest-all, water-all also updates the pots on
                    // screen before the cost is subtracted.
                    GardenScreen.getInstance().waterAllPots();
                    SkyGardenMidlet.session.subtractPending(dina, 1);
                    break;
                }
                case -64:
                {
                    if (reader.input().readBoolean())
                    {
                        GameScreen.showMessage("Bạn không đủ Dina để thu hoạch toàn bộ");
                        break;
                    }
                    int dina = reader.input().readInt();
                    if (dina < 0)
                    {
                        dina = 0;
                    }
                    SkyGardenMidlet.session.subtractPending(dina, 1);
                    break;
                }
                case -63:
                {
                    // The wire order is quantity, kind, item id, wallet, money, while applySale
                    // takes kind, item id, wallet, money, quantity.
                    short quantity = reader.input().readShort();
                    short kind = reader.input().readShort();
                    short itemId = reader.input().readShort();
                    short wallet = reader.input().readShort();
                    int money = reader.input().readInt();
                    GardenScreen.getInstance();
                    GardenScreen.applySale(kind, itemId, wallet, money, quantity);
                    GameScreen.closeDialog();
                    break;
                }
                case -61:
                    handleItemReward(reader, false);
                    break;
                case -60:
                {
                    int fee = reader.input().readInt();
                    short kind = reader.input().readShort();
                    short itemId = reader.input().readShort();
                    int quantity = reader.input().readInt();

                    GardenScreen.getInstance();
                    GardenScreen.applyGiftSent(fee, kind, itemId, quantity);
                    break;
                }
                case -53:
                {
                    byte result = reader.input().readByte();

                    // Result 0 sends nothing more; any other value is followed by four profile
                    // fields and one byte that is read and ignored.
                    if (result == 0)
                    {
                        GameScreen.showMessage("Có lỗi xảy ra trong quá trình cập nhật thông tin");
                    }
                    else
                    {
                        SkyGardenMidlet.session.name = reader.input().readUTF();
                        SkyGardenMidlet.session.title = reader.input().readUTF();
                        SkyGardenMidlet.session.subtitle = reader.input().readUTF();
                        SkyGardenMidlet.session.rank = reader.input().readByte();
                        reader.input().readByte();

                        GameScreen.showMessage("Thông tin cá nhân của bạn đã được cập nhật");
                    }
                    break;
                }
                case -52:
                {
                    // The list type picks the view: below 100 is a ranking tab, exactly 200 is the
                    // reward winners list, and any other value from 100 up is a master list whose
                    // game is chosen from listType minus 100.
                    short listType = reader.input().readShort();
                    short count = reader.input().readShort();

                    GameScreen.closeDialog();

                    if (listType < 100)
                    {
                        showPlayerList(reader, listType, count);
                    }
                    else
                    {
                        if (listType == 200)
                        {
                            showRewardList(reader, count);
                        }
                        else
                        {
                            showMasterList(reader, listType, count);
                        }
                    }
                    break;
                }
                case -50:
                    GameScreen.showMessage(reader.input().readUTF());
                    break;
                case -49:
                    updatePlayerInfo(reader);
                    break;
                case -47:
                    handlePrompt(reader);
                    break;
                case -46:
                    readMenuOptions(reader);
                    break;
                case -45:
                {
                    String text = reader.input().readUTF();
                    String url = reader.input().readUTF();

                    // The URL travels with the OK action, so the link opens only when the player
                    // acknowledges the text.
                    GameScreen.showInfo(text, new OpenUrlAction(this, url));
                    break;
                }
                case -42:
                case -9:
                {
                    // -42 and -9 share this quest-reward layout: fixed shorts, an int level, then
                    // a counted list of kind, id, count item entries.
                    short taskId = reader.input().readShort();
                    short gold = reader.input().readShort();
                    short dina = reader.input().readShort();
                    short exp = reader.input().readShort();
                    int level = reader.input().readInt();
                    short itemCount = reader.input().readShort();
                    Vector items = new Vector();
                    for (int j = 0; j < itemCount; j++)
                    {
                        byte kind = reader.input().readByte();
                        short itemId = reader.input().readShort();
                        OwnedItem item;

                        // The default label sits before case 8 in the source, but Java matches
                        // labels by value, so kind 8 still builds a SpecialItemStack; kinds 6, 9
                        // and unlisted kinds become a plain OwnedItem.
                        switch (kind)
                        {
                        case 0:
                            item = new Flower(itemId);
                            break;
                        case 1:
                            item = new PotItem(itemId);
                            break;
                        case 2:
                            item = new Pet(itemId);
                            break;
                        case 3:
                            item = new ToyItem(itemId);
                            break;
                        case 4:
                            item = new WormItem(itemId);
                            break;
                        case 5:
                            item = new FertilizerItem(itemId);
                            break;
                        case 7:
                            item = new AvatarItem(itemId); break;
                        default:
                            item = new OwnedItem();
                            break;
                        case 8:
                            item = new SpecialItemStack(itemId);
                            break;
                        }

                        // Kind and id are set after construction because the plain OwnedItem
                        // fallback is built without an id.
                        item.kind = kind;
                        item.id = itemId;
                        item.count = reader.input().readShort();
                        items.addElement(item);
                    }

                    GardenScreen.getInstance().showQuestReward(taskId, gold, dina, exp, items, level);
                    break;
                }
                case -41:
                {
                    // The leading short is read only to move past it.
                    reader.input().readShort();

                    int gold = reader.input().readInt();
                    int dina = reader.input().readInt();

                    GardenScreen.getInstance().showQuestSuccess(gold, dina);
                    break;
                }
                case -40:
                {
                    byte questIndex = reader.input().readByte();

                    // Index -1 means there is no daily quest: the screen gets zeros and nulls, and
                    // no further fields are read.
                    if (questIndex == -1)
                    {
                        GardenScreen.getInstance().showDailyQuest(questIndex, 0, 0, 0, 0, 0, null, false, null, 0);
                        break;
                    }

                    int gold = reader.input().readInt();
                    int dina = reader.input().readInt();
                    int exp = reader.input().readInt();
                    int acceptGold = reader.input().readInt();
                    int acceptDina = reader.input().readInt();
                    short itemCount = reader.input().readShort();
                    Vector items = new Vector();

                    for (int i = 0; i < itemCount; i++)
                    {
                        byte kind = reader.input().readByte();
                        short itemId = reader.input().readShort();
                        OwnedItem item;

                        // Same item-kind mapping as in the -42/-9 reward, including kind 8 matched
                        // after the default label.
                        switch (kind)
                        {
                        case 0:
                            item = new Flower(itemId);
                            break;
                        case 1:
                            item = new PotItem(itemId);
                            break;
                        case 2:
                            item = new Pet(itemId);
                            break;
                        case 3:
                            item = new ToyItem(itemId);
                            break;
                        case 4:
                            item = new WormItem(itemId);
                            break;
                        case 5:
                            item = new FertilizerItem(itemId);
                            break;
                        case 7:
                            item = new AvatarItem(itemId); break;
                        default:
                            item = new OwnedItem();
                            break;
                        case 8:
                            item = new SpecialItemStack(itemId);
                            break;
                        }

                        item.kind = kind;
                        item.id = itemId;
                        item.count = reader.input().readShort();
                        items.addElement(item);
                    }

                    boolean accepted = reader.input().readBoolean();

                    // This counter list has a short count, while the quest packet -8 uses a byte
                    // count for the same kind of entries.
                    short counterCount = reader.input().readShort();
                    Vector counters = new Vector();

                    for (int i = 0; i < counterCount; i++)
                    {
                        QuestTask counter = new QuestTask();
                        counter.kind = reader.input().readByte();
                        counter.label = reader.input().readUTF();
                        counter.progress = reader.input().readShort();
                        counter.parseConfig(reader.input().readUTF());
                        counters.addElement(counter);
                    }

                    // The help price is an optional trailing int; if the read throws, for example
                    // because the stream has ended, 5 is used instead.
                    try
                    {
                        this.helpPrice = reader.input().readInt();
                    }
                    catch (Throwable e)
                    {
                        this.helpPrice = 5;
                    }

                    GardenScreen.getInstance().showDailyQuest(questIndex, gold, dina, exp, acceptGold, acceptDina, items, accepted, counters, this.helpPrice);
                    break;
                }
                case -39:
                {
                    // Diary lines arrive as plain strings and are wrapped as OwnedItem labels so
                    // the diary can take them as a list of items.
                    short count = reader.input().readShort();
                    Vector names = new Vector();
                    for (int i = 0; i < count; i++)
                    {
                        OwnedItem item = new OwnedItem();
                        item.label = reader.input().readUTF();
                        names.addElement(item);
                    }
                    GardenScreen.getInstance();
                    GardenScreen.showDiary(names);
                    break;
                }
                case -38:
                {
                    String text = reader.input().readUTF();
                    // Posts the text as a chat message from sender id -9999 named "Admin"; the
                    // unread count goes up even when the chat screen is open.
                    ChatScreen.getInstance().receiveMessage(-9999, "Admin", text, "");
                    BaseScreen.unreadMessages++;
                    break;
                }
                case -37:
                {
                    // Money change: type 1 or 2 selects money index 0 or 1 through type - 1.
                    byte type = reader.input().readByte();
                    int amount = reader.input().readInt();
                    String msg = reader.input().readUTF();

                    // At a table, the amount goes both to the table score and straight into
                    // session money; elsewhere it is added as pending for the session to apply.
                    if (GameScreen.currentScene instanceof GameTableScreen)
                    {
                        TableMessageHandler.current.addScore(amount, type - 1);
                        SkyGardenMidlet.session.money[type - 1] += amount;
                    }
                    else
                    {
                        SkyGardenMidlet.session.addPending(amount, type - 1);
                    }

                    // hiệu ứng điểm nổi
                    int color = 0xFFFF00;
                    int offset = 0;
                    // Type 1, or any value other than 2, floats yellow at the centre; type 2
                    // floats green 20 pixels higher.
                    if (type == 2)
                    {
                        color = 0x00FF00;
                        offset = -20;
                    }

                    FloatText pointEffect = new FloatText();
                    // Only positive amounts get an explicit plus sign; for example, 150 shows
                    // "+150", while -30 shows "-30" and 0 shows "0" through plain concatenation.
                    if (amount > 0)
                    {
                        pointEffect.show("+" + amount, GameScreen.centerX, GameScreen.centerY + offset, color, 0);
                    }
                    else
                    {
                        pointEffect.show(amount + "", GameScreen.centerX, GameScreen.centerY + offset, color, 0);
                    }

                    ChatScreen.getInstance().receiveMessage(-9999, "Admin", msg, "");
                    BaseScreen.unreadMessages++;
                    break;
                }
                case -36:
                {
                    Vector cardItems = new Vector();
                    // Entries are read until the stream is empty, so the card list has no count
                    // and must fill the packet to its end; each entry is three strings.
                    while (reader.input().available() > 0)
                    {
                        TextInfo cardInfo = new TextInfo();
                        cardInfo.text = reader.input().readUTF();
                        cardInfo.title = reader.input().readUTF();
                        cardInfo.subtitle = reader.input().readUTF();
                        cardItems.addElement(cardInfo);
                    }
                    ListScreen.getInstance().setItems(cardItems);
                    // The picker opens with only a select button, built on CardVerifyAction.
                    Label cardSelect = new Label("Chọn", new CardVerifyAction(this));
                    GameScreen.closeDialog();
                    ListScreen.getInstance().open("Nạp Tiền", null, cardSelect, null);
                    break;
                }
                case -35:
                {
                    short count = reader.input().readShort();
                    Vector players = new Vector();
                    // Every entry is read in full, but only players whose owned flag is true reach
                    // the results.
                    for (int i = 0; i < count; i++)
                    {
                        Player player = new Player();
                        player.id = reader.input().readInt();
                        player.label = reader.input().readUTF();
                        player.level = reader.input().readInt();
                        player.money[0] = reader.input().readInt();
                        player.money[1] = reader.input().readInt();
                        player.owned = reader.input().readBoolean();
                        player.setAvatar(reader.input().readInt());

                        if (player.owned)
                        {
                            players.addElement(player);
                        }
                    }
                    GardenScreen.getInstance().showSearchResults(players);
                    break;
                }
                case -34:
                {
                    int playerId = reader.input().readInt();
                    String senderName = reader.input().readUTF();
                    String text = reader.input().readUTF();
                    String extra = reader.input().readUTF();

                    GardenScreen.getInstance();
                    GardenScreen.notifyMessage(playerId, senderName, text, extra);
                    break;
                }
                case -32:
                {
                    Player player = new Player();
                    player.id = reader.input().readInt();
                    // The tag string serves as the name source for setShortName, and the player is
                    // marked owned outright.
                    player.tag = reader.input().readUTF();
                    player.setShortName(player.tag);
                    player.level = reader.input().readInt();
                    player.money[0] = reader.input().readInt();
                    player.money[1] = reader.input().readInt();
                    player.owned = true;

                    // If a chat tab with this player's id already exists, the request is dropped,
                    // which keeps a repeated request from opening a second tab.
                    if (ChatScreen.getInstance().findTabById(player.id) != null)
                    {
                        break;
                    }

                    int friendId = player.id;
                    // The friend id is captured into both actions, so Accept and Decline act on
                    // this sender whatever tab is current later.
                    TextPanel tabFriend = new TextPanel("Kết bạn", "", player.id, new Label("Có", new AcceptFriendRequestAction(this, friendId)), new Label("Không", new DeclineFriendRequestCommand(this, friendId)), false);
                    ChatScreen.getInstance().addTab(tabFriend);
                    tabFriend.addMessage(" muốn kết bạn với bạn", player.tag, 1);

                    // The unread count goes up only when the chat screen is not already showing.
                    if (GameScreen.currentScene != ChatScreen.getInstance())
                    {
                        BaseScreen.unreadMessages++;
                    }
                    break;
                }
                case -30:
                {
                    Player player = new Player();
                    player.id = reader.input().readInt();
                    // The field order here differs from the other player lists: experience comes
                    // before a short avatar id, and level and money follow.
                    player.label = reader.input().readUTF();
                    player.setExperience(reader.input().readInt());
                    player.setAvatar(reader.input().readShort());
                    player.level = reader.input().readInt();
                    player.money[0] = reader.input().readInt();
                    player.money[1] = reader.input().readInt();

                    boolean accepted = reader.input().readBoolean();
                    GardenScreen.getInstance();
                    GardenScreen.handleFriendRequest(player, accepted);
                    break;
                }
                case -26:
                    // Java evaluates arguments left to right, so the first string read is the
                    // first argument.
                    SkyGardenMidlet.sendSmsDefault(reader.input().readUTF(), reader.input().readUTF());
                    break;
                case -25:
                {
                    short petId = reader.input().readShort();
                    GardenScreen.getInstance().feedBirds(petId);
                    break;
                }
                case -24:
                {
                    // Pot upgrade: type 0 carries a message shown with a confirm action holding
                    // the slot; any other type carries the full upgrade result.
                    byte type = reader.input().readByte();
                    short slot = reader.input().readShort();

                    if (type == 0)
                    {
                        String errorMsg = reader.input().readUTF();
                        GameScreen.showInfo(errorMsg, new ConfirmPotUpgradeAction(this, slot));
                    }
                    else
                    {
                        boolean success = reader.input().readBoolean();
                        short potId = reader.input().readShort();
                        int cost = reader.input().readInt();
                        short itemId = reader.input().readShort();
                        short itemCount = reader.input().readShort();
                        GardenScreen.getInstance().completePotUpgrade(slot, success, potId, cost, itemId, itemCount);
                    }
                    break;
                }
                case -23:
                {
                    short slot = reader.input().readShort();
                    short wormId = reader.input().readShort();
                    GardenScreen.getInstance().applyWormCaught(slot, wormId);
                    break;
                }
                case -22:
                    handleExperienceGain(reader);
                    break;
                case -20:
                {
                    // The leading short is read only to move past it; -20 and -19 differ only in
                    // the move code, 3 or 1, passed to finishMove.
                    reader.input().readShort();
                    short slot = reader.input().readShort();
                    GardenScreen.getInstance().finishMove(3, slot);
                    break;
                }
                case -19:
                {
                    reader.input().readShort();
                    short slot = reader.input().readShort();
                    GardenScreen.getInstance().finishMove(1, slot);
                    break;
                }
                case -18:
                {
                    short slot = reader.input().readShort();
                    short toyId = reader.input().readShort();
                    GardenScreen.getInstance().setDecoration(slot, toyId);
                    break;
                }
                case -17:
                {
                    short slot = reader.input().readShort();
                    short flowerId = reader.input().readShort();
                    short growth = reader.input().readShort();

                    GardenScreen.getInstance().setFlower(slot, flowerId, growth);
                    break;
                }
                case -16:
                {
                    short slot = reader.input().readShort();
                    short potId = reader.input().readShort();
                    GardenScreen.getInstance().setPot(slot, potId);
                    break;
                }
                case -15:
                {
                    // The wire order is slot, growth time, fertilizer, stage, while
                    // showFertilizeResult takes slot, stage, growth time, fertilizer.
                    short slot = reader.input().readShort();
                    short growthTime = reader.input().readShort();
                    short fertilizerId = reader.input().readShort();
                    short stage = reader.input().readShort();

                    GardenScreen.getInstance().showFertilizeResult(slot, stage, growthTime, fertilizerId);
                    break;
                }
                case -14:
                {
                    // The same purchase as -94, but the fields arrive at their final widths, so no
                    // narrowing is needed.
                    byte kind = reader.input().readByte();
                    short itemId = reader.input().readShort();
                    short quantity = reader.input().readShort();
                    byte wallet = reader.input().readByte();
                    int price = reader.input().readInt();
                    GardenScreen.getInstance().onRemoteBuy(kind, itemId, quantity, wallet, price);
                    break;
                }
                case -13:
                {
                    byte mode = reader.input().readByte();
                    int price = reader.input().readInt();
                    byte rows = reader.input().readByte();
                    GardenScreen.getInstance().onGemPrice(mode, price, rows);
                    break;
                }
                case -11:
                {
                    // The leading int is read only to move past it.
                    reader.input().readInt();
                    short slot = reader.input().readShort();
                    int gold = reader.input().readInt();
                    GardenScreen.getInstance().showCoinsPicked(slot, gold);
                    break;
                }
                case -10:
                {
                    // The wire order is gold, exp, level, while applyHarvest takes level before
                    // exp.
                    short slot = reader.input().readShort();
                    int gold = reader.input().readInt();
                    int exp = reader.input().readInt();
                    int level = reader.input().readInt();
                    GardenScreen.getInstance().applyHarvest(slot, gold, level, exp);
                    break;
                }
                case -8:
                {
                    short questIndex = reader.input().readShort();
                    short gold = reader.input().readShort();
                    short dina = reader.input().readShort();
                    short exp = reader.input().readShort();
                    short itemCount = reader.input().readShort();
                    Vector items = new Vector();
                    for (int i = 0; i < itemCount; i++)
                    {
                        byte itemKind = reader.input().readByte();
                        short itemId = reader.input().readShort();
                        OwnedItem item;

                        // This mapping has no case 7, so avatar entries here become a plain
                        // OwnedItem, unlike in the -42/-9 and -40 packets.
                        switch (itemKind)
                        {
                        case 0:
                            item = new Flower(itemId);
                            break;
                        case 1:
                            item = new PotItem(itemId);
                            break;
                        case 2:
                            item = new Pet(itemId);
                            break;
                        case 3:
                            item = new ToyItem(itemId);
                            break;
                        case 4:
                            item = new WormItem(itemId);
                            break;
                        case 5:
                            item = new FertilizerItem(itemId);
                            break;
                        case 8:
                            item = new SpecialItemStack(itemId);
                            break;
                        default:
                            item = new OwnedItem();
                            break;
                        }

                        item.kind = itemKind;
                        item.id = itemId;
                        item.count = reader.input().readShort();
                        items.addElement(item);
                    }

                    // The counter count is a byte here, so at most 127 counters.
                    byte counterCount = reader.input().readByte();
                    Vector counters = new Vector();

                    for (int i = 0; i < counterCount; i++)
                    {
                        QuestTask counter = new QuestTask();
                        counter.kind = reader.input().readByte();
                        counter.label = reader.input().readUTF();
                        counter.progress = reader.input().readShort();
                        counter.parseConfig(reader.input().readUTF());
                        counters.addElement(counter);
                    }

                    GardenScreen.getInstance();
                    GardenScreen.showQuest(questIndex, counters, gold, dina, exp, items);
                    break;
                }
                case -7:
                {
                    // Garden load. Layout: player id, plots, pets, a skipped short, aura ids, then
                    // for the player's own garden only the bag and typed inventory, then a flag
                    // byte.
                    int playerId = reader.input().readInt();
                    short plotCount = reader.input().readShort();
                    PotItem[] plots = new PotItem[plotCount];

                    for (int i = 0; i < plotCount; i++)
                    {
                        plots[i] = new PotItem(reader.input().readShort());

                        // A pot id of -1 marks an empty plot with no flower fields; a flower id of
                        // -1 ends the plot after the flower id.
                        if (plots[i].id != -1)
                        {
                            plots[i].flower = new Flower(reader.input().readShort());

                            if (plots[i].flower.id != -1)
                            {
                                // Level and max level start from the template's grow minutes, and
                                // setLevel then applies the level sent on the wire.
                                plots[i].flower.level = plots[i].flower.template.growMinutes;
                                plots[i].flower.maxLevel = plots[i].flower.template.growMinutes;
                                plots[i].flower.label = plots[i].flower.template.label;
                                short level = reader.input().readShort();
                                plots[i].flower.setLevel(level);
                                plots[i].flower.harvestGold = reader.input().readInt();

                                // Uses the flower state as it stands after setLevel; in state -49
                                // the harvest gold is shown as 0 whatever value was sent.
                                if (plots[i].flower.state == -49)
                                {
                                    plots[i].flower.harvestGold = 0;
                                }

                                // The int here is read only to move past it.
                                reader.input().readInt();

                                plots[i].flower.dying = (reader.input().readByte() == 1);
                                // The worm is looked up among the ItemStore worm templates, so the
                                // worm catalogue must already be loaded.
                                plots[i].flower.worm = ItemStore.getInstance().getWorm(reader.input().readShort());
                                plots[i].flower.locked = reader.input().readByte() == 1;
                                plots[i].flower.startTime = reader.input().readInt();
                                plots[i].flower.endTime = reader.input().readInt();
                            }
                        }
                    }
                    short petCount = reader.input().readShort();
                    Vector pets = new Vector();
                    for (int i = 0; i < petCount; i++)
                    {
                        short petId = reader.input().readShort();
                        Pet pet = new Pet(petId);
                        // Name and worm ids come from the animal template for this id; one byte
                        // per pet is read and ignored, and each pet counts as one.
                        AnimalInfo template = ItemStore.getInstance().getAnimal(petId);
                        pet.label = template.label;
                        pet.feedWormId = template.feedWormId;
                        pet.catchWormId = template.catchWormId;
                        reader.input().readByte();
                        pet.hungry = reader.input().readBoolean();
                        pet.count = 1;
                        pets.addElement(pet);
                    }
                    // This short is read only to move past it.
                    reader.input().readShort();
                    // số aura suy ra từ số ô đất
                    short auraCount = (short) (plots.length - 6);
                    // The aura count is not sent; it is the plot count minus 6, so a garden of 9
                    // plots reads 3 aura ids and a garden of 6 reads none.
                    ToyItem[] auras = new ToyItem[auraCount];
                    for (int i = 0; i < auraCount; i++)
                    {
                        auras[i] = new ToyItem(reader.input().readShort());
                    }
                    // chỉ vườn của chính người chơi mới có túi đồ
                    if (playerId == SkyGardenMidlet.session.id)
                    {
                        Vector bagItems = new Vector();
                        // Hidden bag entries are still read in full but left out of the visible
                        // list; the short after each id is read and ignored.
                        short bagCount = reader.input().readShort();

                        for (int i = 0; i < bagCount; i++)
                        {
                            short itemId = reader.input().readShort();
                            AvatarItem bagItem = new AvatarItem(itemId);
                            reader.input().readShort();
                            boolean hidden = reader.input().readBoolean();
                            bagItem.count = 1;
                            bagItem.label = bagItem.template.label;

                            if (!hidden)
                            {
                                bagItems.addElement(bagItem);
                            }
                        }

                        // The old avatar list is cleared before the new Vector replaces it, and
                        // the typed inventory that follows is read and handed to sortItems.
                        GameUtils.clearVector(ItemStore.getInstance().avatarItems);
                        ItemStore.getInstance().avatarItems = bagItems;
                        Vector typedItems = readItemsWithTypes(reader);
                        ItemStore.getInstance().sortItems(typedItems);
                    }
                    byte gardenFlag = reader.input().readByte();
                    GameScreen.flowerGarden.load(playerId, plots, pets, auras, gardenFlag);
                    int index;
                    // Searches specialItems for a SpecialItem instance; if none is found, one with
                    // id 0 is appended, so the list ends up with at least one.
                    for (index = 0; index < ItemStore.getInstance().specialItems.size()
                        && !(ItemStore.getInstance().specialItems.elementAt(index) instanceof SpecialItem); index++)
                    {
                    }
                    if (index >= ItemStore.getInstance().specialItems.size())
                    {
                        SpecialItem decor = new SpecialItem(0);
                        ItemStore.getInstance().specialItems.addElement(decor);
                    }
                    // The player's own garden, or a pending hub request, opens the hub menu and
                    // clears the flag; another player's garden is shown directly.
                    if (playerId == SkyGardenMidlet.session.id || HubMenu.active)
                    {
                        HubMenu.getInstance().show();
                        HubMenu.active = false;
                    }
                    else
                    {
                        GameScreen.flowerGarden.show();
                    }
                    // The garden is marked visible in both branches.
                    GameScreen.flowerGarden.visible = true;
                    break;
                }
                case -6:
                {
                    short count = reader.input().readShort();
                    Vector players = new Vector();

                    for (int i = 0; i < count; i++)
                    {
                        // Same field layout as showMasterList but without points; the result goes
                        // to the friends view.
                        Player player = new Player();
                        player.id = reader.input().readInt();
                        player.label = reader.input().readUTF();
                        player.level = reader.input().readInt();
                        player.money[0] = reader.input().readInt();
                        player.money[1] = reader.input().readInt();
                        player.owned = reader.input().readBoolean();
                        player.setAvatar(reader.input().readInt());
                        player.experience = reader.input().readInt();
                        player.title = reader.input().readUTF();
                        player.rank = reader.input().readByte();

                        players.addElement(player);
                    }

                    GardenScreen.getInstance().onFriendsLoaded(players);
                    break;
                }
                case -5:
                    handleTypedBatch(reader);
                    break;
                case -4:
                {
                    byte count = reader.input().readByte();
                    Vector infoBoxes = new Vector();

                    for (int i = 0; i < count; i++)
                    {
                        // Each entry is a type byte and an int version, which ItemStore keeps.
                        InfoBox info = new InfoBox();
                        info.type = reader.input().readByte();
                        info.version = reader.input().readInt();
                        infoBoxes.addElement(info);
                    }

                    ItemStore.getInstance().saveItemTypes(infoBoxes);
                    break;
                }
                case -3:
                    readPlayerProfile(reader);
                    break;
                case 29:
                {
                    int senderId = reader.input().readInt();
                    String senderName = reader.input().readUTF();
                    byte gameType = reader.input().readByte();
                    short roomId = reader.input().readShort();
                    short tableId = reader.input().readShort();

                    // Game type 3 names tiến lên; any other type names caro.
                    String gameName = "caro";
                    if (gameType == 3)
                    {
                        gameName = "tiến lên";
                    }
                    String invitationText = senderName + " mời bạn chơi " + gameName;

                    // Room and table ids are stored before the duplicate check, so an invite
                    // dropped because a tab already exists still overwrites them.
                    GameTableScreen.roomId = roomId;
                    GameTableScreen.tableId = tableId;

                    if (ChatScreen.getInstance().findTabById(senderId) != null)
                    {
                        break;
                    }

                    // The accept action carries the game type and the decline action carries the
                    // sender id, so each button acts on this invite later.
                    TextPanel tabTable = new TextPanel(senderName, "", senderId,
                        new Label("Có", new AcceptGameInviteAction(this, gameType)),
                        new Label("Không", new DeclineInviteAction(this, senderId)), false);
                    ChatScreen.getInstance().addTab(tabTable);
                    tabTable.addMessage(invitationText, senderName, 1);

                    if (GameScreen.currentScene != ChatScreen.getInstance())
                    {
                        BaseScreen.unreadMessages++;
                    }
                    break;
                }
                default:
                    // No field has been read in this branch, so the fallback receives the packet
                    // with its payload untouched.
                    if (fallbackHandler != null)
                    {
                        fallbackHandler.onPacket(reader);
                    }
                    break;
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Reads a short count and then one player per entry; money index 1 is not sent and stays as
     * Player sets it.
     */
    private static Vector readPlayerList(Packet reader) throws IOException
    {

        short count = reader.input().readShort();
        Vector players = new Vector();

        for (int i = 0; i < count; i++)
        {
            Player player = new Player();
            player.id = reader.input().readInt();
            player.label = reader.input().readUTF();
            player.level = reader.input().readInt();
            player.owned = reader.input().readBoolean();
            player.setAvatar(reader.input().readInt());
            player.money[0] = reader.input().readInt();
            // The boolean is turned into rank 1 or 0.
            player.rank = reader.input().readBoolean() ? 1 : 0;
            players.addElement(player);
        }

        return players;
    }

    /**
     * Reads a short count of kind, id, count entries into typed items; kinds 0 to 10 other than 6
     * get their own class, and any other kind becomes a plain OwnedItem.
     */
    private static Vector readItemsWithTypes(Packet reader) throws IOException
    {
        short count = reader.input().readShort();
        Vector items = new Vector();
        for (int i = 0; i < count; i++)
        {
            byte type = reader.input().readByte();
            short id = reader.input().readShort();
            OwnedItem item;

            switch (type)
            {
            case 0:
                item = new Flower(id);
                break;
            case 1:
                item = new PotItem(id);
                break;
            case 2:
                item = new Pet(id);
                break;
            case 3:
                item = new ToyItem(id);
                break;
            case 4:
                item = new WormItem(id);
                break;
            case 5:
                item = new FertilizerItem(id);
                break;
            case 7:
                item = new AvatarItem(id);
                break;
            case 8:
                item = new SpecialItemStack(id);
                break;
            case 9:
                item = new CreatureItem(id); break;
            case 10:
                item = new SpecialItem(id);
                break;
            default:
                item = new OwnedItem();
                break;
            }
            // The id is not assigned here, so it is whatever the constructor set; entries whose id
            // is not positive are read but left out.
            item.kind = type;
            item.count = reader.input().readShort();
            if (item.id > 0)
            {
                items.addElement(item);
            }
        }
        return items;
    }

    private void handleTypedBatch(Packet reader) throws IOException
    {
        // The type byte selects which catalogue follows; each reader replaces that catalogue in
        // ItemStore, and type 6 or any unknown type reads nothing more.
        byte type = reader.input().readByte();

        switch (type)
        {
        case 0:
        {
            short count = reader.input().readShort();
            Vector flowers = new Vector();

            for (int i = 0; i < count; i++)
            {
                // Flower template fields in wire order; setText and loadConfig each take one
                // string, and buildInfo runs once all fields are set.
                CropInfo info = new CropInfo();
                info.type = 0;
                info.id = reader.input().readShort();
                info.label = reader.input().readUTF();
                info.level = reader.input().readShort();
                info.money[0] = reader.input().readInt();
                info.money[1] = reader.input().readInt();
                info.growMinutes = reader.input().readShort();
                info.wormId = reader.input().readShort();
                info.harvestGold = reader.input().readInt();
                info.sellGold = reader.input().readShort();
                info.experience = reader.input().readInt();
                info.rank = reader.input().readShort();
                info.enabled = reader.input().readBoolean();
                info.maxHealth = reader.input().readShort();
                info.maxAttack = reader.input().readShort();
                info.setText(reader.input().readUTF());
                info.loadConfig(reader.input().readUTF());
                info.buildInfo();

                flowers.addElement(info);
            }

            ItemStore.getInstance().saveFlowers(flowers);
            return;
        }
        case 1:
            readPots(reader);
            return;
        case 2:
            readAnimals(reader);
            return;
        case 3:
            readToys(reader);
            return;
        case 4:
            readWorms(reader);
            return;
        case 5:
            readFertilizers(reader);
            return;
        case 7:
            readAvatars(reader);
            return;
        case 8:
            readSpecialItems(reader);
            return;
        case 9:
            readEggs(reader);
            return;
        case 10:
            readGifts(reader);
            break;
        default:
            break;
        }
    }

    private static void readPlayerProfile(Packet reader) throws IOException
    {
        // Replaces the session with a new Player and clears the visited user, so no state from the
        // previous session carries over.
        SkyGardenMidlet.session = null;
        GameScreen.flowerGarden.visitedUser = null;
        SkyGardenMidlet.session = new Player();
        SkyGardenMidlet.session.id = reader.input().readInt();
        SkyGardenMidlet.session.label = reader.input().readUTF();
        SkyGardenMidlet.session.tag = SkyGardenMidlet.session.label;
        SkyGardenMidlet.session.level = reader.input().readInt();
        // The short after the level is read only to move past it.
        reader.input().readShort();
        SkyGardenMidlet.session.money[0] = reader.input().readInt();
        SkyGardenMidlet.session.money[1] = reader.input().readInt();
        SkyGardenMidlet.session.setAvatar(reader.input().readInt());
        SkyGardenMidlet.session.experience = reader.input().readInt();
        // Progress is updated after experience is set, because it depends on that value.
        SkyGardenMidlet.session.updateProgress();
        // Asks the server for the image list, whose reply arrives as packet -70.
        PacketSender.getInstance().requestImageList();
    }

    /**
     * Applies the item count change, posts any non-empty text as an Admin chat message, and can
     * float a +count icon.
     */
    private static void handleItemReward(Packet reader, boolean showEffect) throws IOException
    {

        byte kind = reader.input().readByte();
        short itemId = reader.input().readShort();
        short count = reader.input().readShort();
        String text = reader.input().readUTF();
        ItemStore.getInstance().changeItemCount(kind, itemId, count);

        if (text.length() > 0)
        {
            ChatScreen.getInstance().receiveMessage(-9999, "Admin", text, "");
            BaseScreen.unreadMessages++;
        }

        if (showEffect)
        {
            // hiệu ứng điểm rơi ở vị trí ngẫu nhiên quanh tâm màn hình
            FloatText pointEffect = new FloatText();
            // Adds randomInt(40) to a point 20 pixels left of and above centre; for example, a
            // draw of 10 places the icon at centreX - 10.
            int spawnX = GameScreen.centerX - 20 + GameUtils.randomInt(40);
            int spawnY = GameScreen.centerY - 20 + GameUtils.randomInt(40);
            // The current scene's scrollTime and scrollStart offsets are subtracted from the spawn
            // point.
            pointEffect.showWithIcon("+" + count, spawnX - GameScreen.currentScene.scrollTime, spawnY - GameScreen.currentScene.scrollStart, kind,
                itemId);
        }
    }

    /**
     * Adds the gained experience to the session's current experience through setExperience, and
     * posts any non-empty text as an Admin chat message.
     */
    private static void handleExperienceGain(Packet reader) throws IOException
    {
        int exp = reader.input().readInt();
        String text;
        if ((text = reader.input().readUTF()).length() > 0)
        {
            ChatScreen.getInstance().receiveMessage(-9999, "Admin", text, "");
            BaseScreen.unreadMessages++;
        }

        SkyGardenMidlet.session.setExperience(SkyGardenMidlet.session.experience + exp);
    }

    private void readMenuOptions(Packet reader) throws IOException
    {
        // The server menu replaces the old one; options are read as label and id pairs until the
        // stream is empty.
        BaseScreen.menuItems.removeAllElements();

        while (reader.input().available() > 0)
        {
            String option = reader.input().readUTF();
            byte optionId = reader.input().readByte();
            // Each button carries its own option id, which ServerMenuOptionAction receives when
            // pressed.
            Label optionButton = new Label(option, new ServerMenuOptionAction(this, optionId));
            BaseScreen.menuItems.addElement(optionButton);
        }

        GardenScreen.getInstance().showMenu();
    }

    /**
     * Prompt type 0 asks for text and reads one more byte as the input mode; type 1 asks for yes
     * or no; any other type shows nothing.
     */
    private void handlePrompt(Packet reader) throws IOException
    {
        String prompt = reader.input().readUTF();
        byte promptType = reader.input().readByte();
        byte actionType = reader.input().readByte();
        if (promptType == 0)
        {
            byte inputMode = reader.input().readByte();
            GameScreen.inputDialog.open(prompt, new PromptTextSubmitAction(this, actionType), inputMode);
            GameScreen.inputDialog.onShow();
            return;
        }
        if (promptType == 1)
        {
            GameScreen.showConfirm(prompt, new AcceptServerPromptAction(this, actionType));
        }
    }

    /**
     * Each winner is a single string, wrapped as an OwnedItem label for the list screen.
     */
    private static void showRewardList(Packet reader, short count) throws IOException
    {
        Vector winners = new Vector();
        for (int i = 0; i < count; i++)
        {
            OwnedItem item = new OwnedItem();
            item.label = reader.input().readUTF();
            winners.addElement(item);
        }
        GameScreen.closeDialog();
        ListScreen.getInstance().setItems(winners);
        ListScreen.getInstance().open("Danh sách trúng thưởng", null, null, null);
    }

    /**
     * Only the session's own id updates the profile; for any other id the remaining fields are
     * left unread.
     */
    private static void updatePlayerInfo(Packet reader) throws IOException
    {
        int playerId = reader.input().readInt();
        if (SkyGardenMidlet.session.id == playerId)
        {
            SkyGardenMidlet.session.name = reader.input().readUTF();
            SkyGardenMidlet.session.title = reader.input().readUTF();
            SkyGardenMidlet.session.subtitle = reader.input().readUTF();
            SkyGardenMidlet.session.rank = reader.input().readByte();
            SkyGardenMidlet.session.profileLoaded = true;
            ProfileScreen.getInstance().loadPlayerData(SkyGardenMidlet.session);
        }
    }

    /**
     * Same layout as the -6 friend list plus a points int per player, with showPoints set so the
     * list displays points.
     */
    private static void showMasterList(Packet reader, int listType, short count) throws IOException
    {
        Vector players = new Vector();
        for (int i = 0; i < count; i++)
        {
            Player player = new Player();
            player.id = reader.input().readInt();
            player.label = reader.input().readUTF();
            player.level = reader.input().readInt();
            player.money[0] = reader.input().readInt();
            player.money[1] = reader.input().readInt();
            player.owned = reader.input().readBoolean();
            player.setAvatar(reader.input().readInt());
            player.experience = reader.input().readInt();
            player.title = reader.input().readUTF();
            player.rank = reader.input().readByte();
            player.points = reader.input().readInt();
            player.showPoints = true;
            players.addElement(player);
        }
        String gameName = "Tiến lên";
        // A list type of 101 titles the list Caro; any other master list type uses Tiến lên.
        if (listType - 100 == 1)
        {
            gameName = "Caro";
        }
        ListScreen.getInstance().setItems(players);
        ListScreen.getInstance().open("Cao thủ " + gameName, null, null, null);
    }

    /**
     * The field order here differs from showMasterList: avatar comes before owned, title before
     * experience, and there are no points.
     */
    private static void showPlayerList(Packet reader, int mode, int count) throws IOException
    {
        Vector players = new Vector();
        for (int i = 0; i < count; i++)
        {
            Player player = new Player();
            player.id = reader.input().readInt();
            player.label = reader.input().readUTF();
            player.level = reader.input().readInt();
            player.money[0] = reader.input().readInt();
            player.money[1] = reader.input().readInt();
            player.setAvatar(reader.input().readInt());
            player.owned = reader.input().readBoolean();
            player.title = reader.input().readUTF();
            player.experience = reader.input().readInt();
            player.rank = reader.input().readByte();
            players.addElement(player);
        }

        // The tab index is set before the list is shown, so the screen opens on the tab for this
        // list.
        GardenScreen.getInstance().tabIndex = mode;
        GardenScreen.getInstance().showRankList(players);
    }

    /**
     * All three fields are always read; the flag decides between spinning to the target index and
     * only showing the text.
     */
    private static void handleWheelSpin(Packet reader) throws IOException
    {
        boolean hasTarget = reader.input().readBoolean();
        byte targetIndex = reader.input().readByte();
        String text = reader.input().readUTF();
        if (hasTarget)
        {
            LuckyWheelScreen.getInstance().startSpin(targetIndex, text);
            return;
        }
        LuckyWheelScreen.getInstance().showMessage(text);
    }

    private static void handleWheelItems(Packet reader) throws IOException
    {
        // Always exactly 16 slots; kind -1 marks an empty slot with no id or count, and a trailing
        // string is read after the slots.
        OwnedItem[] items = new OwnedItem[16];
        for (int i = 0; i < 16; i++)
        {
            items[i] = new OwnedItem();
            items[i].kind = reader.input().readByte();

            if (items[i].kind != -1)
            {
                items[i].id = reader.input().readShort();
                items[i].count = reader.input().readShort();
            }
        }
        MiniGame.start(items, reader.input().readUTF());
    }

    /**
     * Reads a short count of special item templates, with the id sent as a byte, so ids range from
     * -128 to 127; each is tagged type 8.
     */
    private static void readSpecialItems(Packet reader) throws IOException
    {

        short count = reader.input().readShort();
        Vector specialItems = new Vector();

        for (int i = 0; i < count; i++)
        {
            SpecialItemInfo specialItem = new SpecialItemInfo();
            specialItem.type = 8;
            specialItem.id = reader.input().readByte();
            specialItem.label = reader.input().readUTF();
            specialItem.money[0] = reader.input().readInt();
            specialItem.money[1] = reader.input().readInt();
            specialItem.setText(reader.input().readUTF());
            specialItem.buildInfo();
            specialItems.addElement(specialItem);
        }

        ItemStore.getInstance().saveSpecialItems(specialItems);
    }

    /**
     * Reads fertilizer templates, with the id sent as a byte, tagged type 5; duration is a short
     * and enabled a boolean.
     */
    private static void readFertilizers(Packet reader) throws IOException
    {

        short count = reader.input().readShort();
        Vector fertilizers = new Vector();

        for (int i = 0; i < count; i++)
        {
            Fertilizer fertilizer = new Fertilizer();
            fertilizer.type = 5;
            fertilizer.id = reader.input().readByte();
            fertilizer.label = reader.input().readUTF();
            fertilizer.category = reader.input().readByte();
            fertilizer.money[0] = reader.input().readInt();
            fertilizer.money[1] = reader.input().readInt();
            fertilizer.duration = reader.input().readShort();
            fertilizer.enabled = reader.input().readBoolean();
            fertilizer.setText(reader.input().readUTF());
            fertilizer.buildInfo();
            fertilizers.addElement(fertilizer);
        }

        ItemStore.getInstance().saveFertilizers(fertilizers);
    }

    /**
     * Reads worm templates with the same layout as fertilizers, minus the category byte, tagged
     * type 4.
     */
    private static void readWorms(Packet reader) throws IOException
    {

        short count = reader.input().readShort();
        Vector worms = new Vector();

        for (int i = 0; i < count; i++)
        {
            Worm worm = new Worm();
            worm.type = 4;
            worm.id = reader.input().readByte();
            worm.label = reader.input().readUTF();
            worm.money[0] = reader.input().readInt();
            worm.money[1] = reader.input().readInt();
            worm.duration = reader.input().readShort();
            worm.enabled = reader.input().readBoolean();
            worm.setText(reader.input().readUTF());
            worm.buildInfo();
            worms.addElement(worm);
        }

        ItemStore.getInstance().saveWorms(worms);
    }

    /**
     * Reads avatar templates with a short id, tagged type 7, including a usage-days short.
     */
    private static void readAvatars(Packet reader) throws IOException
    {

        short count = reader.input().readShort();
        Vector avatars = new Vector();

        for (int i = 0; i < count; i++)
        {
            AvatarInfo avatar = new AvatarInfo();
            avatar.type = 7;
            avatar.id = reader.input().readShort();
            avatar.label = reader.input().readUTF();
            avatar.money[0] = reader.input().readInt();
            avatar.money[1] = reader.input().readInt();
            avatar.enabled = reader.input().readBoolean();
            avatar.usageDays = reader.input().readShort();
            avatar.setText(reader.input().readUTF());
            avatar.buildInfo();
            avatars.addElement(avatar);
        }

        ItemStore.getInstance().saveAvatars(avatars);
    }

    /**
     * Reads toy templates with a byte id, tagged type 3; a description string comes before the
     * text string.
     */
    private static void readToys(Packet reader) throws IOException
    {

        short count = reader.input().readShort();
        Vector toys = new Vector();

        for (int i = 0; i < count; i++)
        {
            ToyInfo item = new ToyInfo();
            item.type = 3;
            item.id = reader.input().readByte();
            item.label = reader.input().readUTF();
            item.money[0] = reader.input().readInt();
            item.money[1] = reader.input().readInt();
            item.duration = reader.input().readShort();
            item.enabled = reader.input().readBoolean();
            item.description = reader.input().readUTF();
            item.setText(reader.input().readUTF());
            item.buildInfo();
            toys.addElement(item);
        }

        // luôn thêm "Ngọc thần" vào cuối danh sách
        ToyInfo toy = new ToyInfo();
        // The extra entry with id -99 is built exactly as in the -91 shop pages and always
        // appended last, after the server's toys.
        toy.type = 3;
        toy.id = -99;
        toy.label = "Ngọc thần";
        toy.text = "1,2,5,4,8";
        toy.description = "";

        toy.buildInfo();
        toys.addElement(toy);
        ItemStore.getInstance().saveToys(toys);
    }

    /**
     * Reads egg templates with a short id, tagged type 9; the default facing is set to 1 locally,
     * not read from the wire.
     */
    private static void readEggs(Packet reader) throws IOException
    {

        short count = reader.input().readShort();
        Vector eggs = new Vector();

        for (int i = 0; i < count; i++)
        {
            Egg egg = new Egg();
            egg.type = 9;
            egg.id = reader.input().readShort();
            egg.label = reader.input().readUTF();
            egg.money[0] = reader.input().readInt();
            egg.money[1] = reader.input().readInt();
            egg.price = reader.input().readInt();
            egg.hatchMinutes = reader.input().readInt();
            egg.defaultFacing = 1;
            egg.health = reader.input().readInt();
            egg.setDescription(reader.input().readUTF());
            egg.enabled = reader.input().readBoolean();
            egg.setText(reader.input().readUTF());
            // chuỗi này bị bỏ qua khi mode == 2
            if (egg.mode != 2)
            {
                egg.extraText = reader.input().readUTF();
            }
            else
            {
                reader.input().readUTF();
            }
            // A short of 0 gives code 68 and any other value gives 67.
            egg.code = reader.input().readShort() == 0 ? (short) 68 : (short) 67;
            egg.buildInfo();
            eggs.addElement(egg);
        }

        ItemStore.getInstance().saveEggs(eggs);
    }

    /**
     * Reads gift templates with a short id, tagged type 10; unlike the other catalogues, buildInfo
     * is not called.
     */
    private static void readGifts(Packet reader) throws IOException
    {

        short count = reader.input().readShort();
        Vector gifts = new Vector();

        for (int i = 0; i < count; i++)
        {
            GiftInfo gift = new GiftInfo();
            gift.type = 10;
            gift.id = reader.input().readShort();
            gift.label = reader.input().readUTF();
            gift.price = reader.input().readInt();
            gift.setText(reader.input().readUTF());
            gifts.addElement(gift);
        }

        ItemStore.getInstance().saveGifts(gifts);
    }

    /**
     * Reads AnimalInfo templates, tagged type 2, with a byte id; the catch and feed worm ids are
     * the values the garden load copies onto each pet.
     */
    private static void readAnimals(Packet reader) throws IOException
    {
        short count = reader.input().readShort();
        Vector plants = new Vector();
        for (int i = 0; i < count; i++)
        {
            AnimalInfo plant = new AnimalInfo();
            plant.type = 2;
            plant.id = reader.input().readByte();
            plant.label = reader.input().readUTF();
            plant.money[0] = reader.input().readInt();
            plant.money[1] = reader.input().readInt();
            plant.catchWormId = reader.input().readShort();
            plant.growDays = reader.input().readShort();
            plant.hungerDays = reader.input().readByte();
            plant.feedWormId = reader.input().readShort();
            plant.maxDays = reader.input().readByte();
            plant.enabled = reader.input().readBoolean();
            plant.lifeDays = reader.input().readByte();
            plant.setText(reader.input().readUTF());
            plant.buildInfo();
            plants.addElement(plant);
        }

        ItemStore.getInstance().saveAnimals(plants);
    }

    /**
     * Reads pot templates with a short id, tagged type 1, with combat and bonus stats in wire
     * order.
     */
    private static void readPots(Packet reader) throws IOException
    {
        short count = reader.input().readShort();
        Vector items = new Vector();
        for (int i = 0; i < count; i++)
        {
            PotInfo item = new PotInfo();
            item.type = 1;
            item.id = reader.input().readShort();
            item.label = reader.input().readUTF();
            item.money[0] = reader.input().readInt();
            item.money[1] = reader.input().readInt();
            item.category = reader.input().readByte();
            item.minDamage = reader.input().readShort();
            item.maxDamage = reader.input().readShort();
            item.durability = reader.input().readInt();
            item.speed = reader.input().readShort();
            item.range = reader.input().readShort();
            item.developmentReduction = reader.input().readShort();
            item.expBonus = reader.input().readShort();
            item.goldBonus = reader.input().readShort();
            item.enabled = reader.input().readBoolean();
            item.hp = reader.input().readShort();
            item.setText(reader.input().readUTF());
            item.buildInfo();
            items.addElement(item);
        }

        ItemStore.getInstance().savePots(items);
    }

    public final void onConnectFailed()
    {
        // Shows a plain message when the connection cannot be opened.
        GameScreen.showMessage("Không thể kết nối, kiểm tra đường truyền");
    }

    public final void onDisconnected()
    {
        // Losing the connection shows a notice whose OK action returns to the login screen.
        GameScreen.showInfo("Mất kết nối", new BackToLoginAction(this));
    }
}

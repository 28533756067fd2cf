/*
 * Keeps the client's item state: the player's owned stock in one vector per kind, the item
 * catalogs selected by catalog type, the server list and an image table. Catalogs, images and the
 * server list are cached in named records through GameUtils. Startup runs two counted phases that
 * share pendingSaves. loadImages requests each image whose cached copy is missing or outdated, and
 * each storeImage call counts one off; at zero, flushImages asks for catalog versions.
 * saveItemTypes then restarts the count for outdated catalogs, each saveX call counts one off, and
 * at zero flushPending writes the version records and requests guard storage and the garden.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.lcdui.Image;

import main.SkyGardenMidlet;

/**
 * One shared instance reached through getInstance, so every caller sees the same vectors, while
 * the phase counters are static and shared by all methods.
 */
public final class ItemStore {
    // number of catalog records or images still awaited before the next step can start
    private static int pendingSaves;
    // catalog versions whose lists are still awaited: stored once every list has come
    private static Vector pendingTypes = new Vector();
    /**
     * Sized by loadImages to the length of the list it receives and null before that, so getImage
     * and storeImage both need loadImages to have run first.
     */
    private ImageData[] images;
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static ItemStore instance = new ItemStore();
    /**
     * Owned stock, one vector per kind. sortItems refills most of them from one mixed vector and
     * changeItemCount adjusts single stacks; the kind code for each vector is the one used in the
     * sortItems switch.
     */
    public Vector potItems       = new Vector();
    public Vector seedItems        = new Vector();
    public Vector animalItems        = new Vector();
    public Vector toyItems       = new Vector();
    public Vector fertilizerItems        = new Vector();
    public Vector wormItems        = new Vector();
    /**
     * Filled only through changeItemCount with category 7, because sortItems neither clears it nor
     * routes any kind into it.
     */
    public Vector avatarItems         = new Vector();
    public Vector specialItems       = new Vector();
    public Vector creatureItems   = new Vector();
    public Vector hatcheryItems       = new Vector();
    public Vector giftItems      = new Vector();
    public Vector friendList       = null;
    public Vector searchResults    = null;
    public Vector diaryList        = null;
    public Vector levelRanking     = null;
    public Vector landRanking      = null;
    public Vector wealthRanking;
    /**
     * Catalog lists handed out by getListByType. Each stays null until its loadX reads the stored
     * record or its saveX adopts a received list, and while it is null every lookup on that type
     * returns null.
     */
    public Vector animalList       = null;
    public Vector toyList          = null;
    public Vector potList          = null;
    public Vector flowerList       = null;
    public Vector fertilizerList   = null;
    public Vector wormList         = null;
    public Vector specialItemList  = null;
    public Vector avatarList       = null;
    public Vector eggList          = null;
    public Vector giftList         = null;
    public Vector pendingList      = new Vector();
    /**
     * loadServerList appends to it and saveServerList writes it back; the list is never cleared in
     * this class.
     */
    public Vector serverList       = new Vector();
    public String forumUrl     = null;

    /**
     * Returns the instance created at class load, with no lazy creation and no locking.
     */
    public static ItemStore getInstance() {
        return instance;
    }

    /**
     * Appends the entries stored in record sg_serverList125 to serverList without clearing the
     * list first, so a second call adds the same entries again. Returns false when the record is
     * absent or any read throws; entries read before a failing read stay in the list.
     */
    public final boolean loadServerList() {
        byte[] recordData;
        if ((recordData = GameUtils.loadRecord("sg_serverList125")) == null) {
            return false;
        }
        ByteArrayInputStream inputStream = new ByteArrayInputStream(recordData);
        DataInputStream dataInputStream = new DataInputStream(inputStream);
        try {
            // Record layout: a short count, then for each entry the label and address as modified
            // UTF-8 and an int id, in the order saveServerList writes them. A negative count skips
            // the loop and yields true with nothing added.
            short itemCount = dataInputStream.readShort();
            for (int index = 0; index < itemCount; index++) {
                ServerEntry newRow = new ServerEntry();
                newRow.label  = dataInputStream.readUTF();
                newRow.address = dataInputStream.readUTF();
                newRow.id      = dataInputStream.readInt();
                serverList.addElement(newRow);
            }
        }
        catch (Exception e) {
            return false;
        }
        return true;
    }
    /**
     * Overwrites the server record with the current serverList in the layout loadServerList reads.
     * Any exception is only printed, and an exception thrown before saveRecord means nothing is
     * written.
     */
    public final void saveServerList() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream dataOutputStream = new DataOutputStream(out);
        try {
            int itemCount = serverList.size();
            // writeShort keeps only the low 16 bits, so more than 32767 entries would read back as
            // a negative count and load nothing.
            dataOutputStream.writeShort(itemCount);
            for (int i = 0; i < itemCount; i++) {
                ServerEntry item = (ServerEntry) serverList.elementAt(i);
                dataOutputStream.writeUTF(item.label);
                dataOutputStream.writeUTF(item.address);
                dataOutputStream.writeInt(item.id);
            }
            // DataOutputStream adds no buffer of its own, so the byte array already holds
            // everything written, even though close comes later.
            byte[] data = out.toByteArray();
            GameUtils.saveRecord("sg_serverList125", data);
            dataOutputStream.close();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tolerates null, so callers can clear a list that was never created.
     */
    public static void clearVector(Vector vector) {
        if (vector != null) {
            vector.removeAllElements();
        }
    }

    /**
     * Linear scan of seedItems by id that returns the first match's count, or 0 when the id is
     * absent. Every element is cast to Flower, so a seed vector holding anything else throws
     * ClassCastException.
     */
    public final int getSeedCount(int id) {
        if (seedItems != null) {
            for (int i = 0; i < seedItems.size(); i++) {
                Flower item = (Flower) seedItems.elementAt(i);
                if (item.id == id) {
                    return item.count;
                }
            }
            return 0;
        }
        else {
            return 0;
        }
    }

    /**
     * Empties nine owned vectors and refills them from source by item.kind: 0 seeds, 1 pots, 2
     * animals, 3 toys, 4 worms, 5 fertilizers, 8 special, 9 creatures, 10 gifts. Any other kind,
     * including 6 and 7, is dropped, and avatarItems and hatcheryItems are left as they were.
     * Example: a source holding kinds 0, 7 and 1 leaves one seed and one pot, and the kind-7 item
     * is lost.
     */
    public final void sortItems(Vector source) {
        this.animalItems.removeAllElements();
        this.potItems.removeAllElements();
        seedItems.removeAllElements();
        this.toyItems.removeAllElements();
        this.wormItems.removeAllElements();
        this.fertilizerItems.removeAllElements();
        this.specialItems.removeAllElements();
        this.creatureItems.removeAllElements();
        this.giftItems.removeAllElements();

        int size = source.size();
        for (int j = 0; j < size; j++) {
            // Every element must be an OwnedItem; the cast throws for anything else, leaving the
            // vectors half filled and source intact.
            OwnedItem item   = (OwnedItem) source.elementAt(j);
            switch (item.kind) {
            case 0:
                seedItems.addElement(item);
                break;
            case 1:
                this.potItems.addElement(item);
                break;
            case 2:
                this.animalItems.addElement(item);
                break;
            case 3:
                this.toyItems.addElement(item);
                break;
            case 4:
                this.wormItems.addElement(item);
                break;
            case 5:
                this.fertilizerItems.addElement(item);
                break;
            case 8:
                this.specialItems.addElement(item);
                break;
            case 9:
                this.creatureItems.addElement(item);
                break;
            case 10:
                this.giftItems.addElement(item);
                break;
            default:
                break;
            }
        }
        // Emptying the caller's vector last means the items live on only in the per-kind vectors.
        source.removeAllElements();
    }

    /**
     * Adds amount, which is negative when spending, to the stack with itemId in the owned vector
     * chosen by category. The codes match sortItems, plus 7 for avatarItems; 6 and unknown codes
     * do nothing. A stack that reaches zero or below is removed, and an id not yet held gets a new
     * stack appended. Example: seed 12 at count 3 with amount -3 reaches 0 and is removed; amount
     * 2 for a seed not held appends a Flower with count 2.
     */
    public final void changeItemCount(int category, int itemId, int amount) {
        // Set to 1 on a match so the append after the loop is skipped; removal returns early
        // instead.
        int foundItem = 0;
        int i;
        switch (category) {
        case 0:
            int j = 0;
            // Size is re-read on each pass, and the loop only steps j forward on a miss, so a hit
            // always leaves through break or return.
            while (j < seedItems.size()) {
                Flower item = (Flower) seedItems.elementAt(j);
                if (item.id != itemId) {
                    ++j;
                }
                else {
                    item.count += amount;
                    if (item.count <= 0) {
                        // removeElement drops the first element equal to item; returning here also
                        // skips the append below.
                        seedItems.removeElement(item);
                        return;
                    }
                    foundItem = 1;
                    // break leaves only the while loop; the switch continues to the foundItem
                    // check.
                    break;
                }
            }
            // Reached on a miss, even when amount is zero or negative, so a spend on an absent
            // seed creates a stack with a count of zero or less.
            if (foundItem == 0) {
                Flower newItem = new Flower(itemId);
                newItem.id    = itemId;
                newItem.count = amount;
                seedItems.addElement(newItem);
            }
            break;
        case 1:
            i = 0;
            while (i < this.potItems.size()) {
                PotItem item = (PotItem) this.potItems.elementAt(i);
                if (item.id != itemId) {
                    ++i;
                }
                else {
                    item.count += amount;
                    if (item.count <= 0) {
                        this.potItems.removeElement(item);
                        return;
                    }
                    foundItem = 1;
                    break;
                }
            }
            if (foundItem == 0) {
                PotItem newItem = new PotItem(itemId);
                newItem.count = amount;
                this.potItems.addElement(newItem);
                break;
            }
            break;
        // Animals follow a different rule: on a hit the method returns whether or not the stack
        // was removed. On a miss a new Pet always starts at count 1, whatever amount is.
        case 2: {
            for (int k = 0; k < this.animalItems.size(); k++) {
                Pet item = (Pet) this.animalItems.elementAt(k);
                if (item.id == itemId) {
                    item.count += amount;
                    if (item.count <= 0) {
                        this.animalItems.removeElement(item);
                    }
                    return;
                }
            }
            Pet newItem = new Pet(itemId);
            newItem.count = 1;
            // Reads template straight after construction, so a Pet built for an id without a
            // template throws NullPointerException here before anything is appended.
            newItem.catchWormId = newItem.template.catchWormId;
            this.animalItems.addElement(newItem);
            break;
        }
        case 3:
            int toyIndex = 0;
            while (toyIndex < this.toyItems.size()) {
                ToyItem item = (ToyItem) this.toyItems.elementAt(toyIndex);
                if (item.id != itemId) {
                    ++toyIndex;
                }
                else {
                    item.count += amount;
                    if (item.count <= 0) {
                        this.toyItems.removeElement(item);
                        return;
                    }
                    foundItem = 1;
                    break;
                }
            }
            if (foundItem == 0) {
                ToyItem newItem = new ToyItem(itemId);
                newItem.count = amount;
                this.toyItems.addElement(newItem);
                break;
            }
            break;
        case 4:
            int wormIndex = 0;
            while (wormIndex < this.wormItems.size()) {
                WormItem item = (WormItem) this.wormItems.elementAt(wormIndex);
                if (item.id != itemId) {
                    ++wormIndex;
                }
                else {
                    item.count += amount;
                    if (item.count <= 0) {
                        this.wormItems.removeElement(item);
                        return;
                    }
                    foundItem = 1;
                    break;
                }
            }
            if (foundItem == 0) {
                WormItem newItem = new WormItem(itemId);
                newItem.count = amount;
                this.wormItems.addElement(newItem);
                break;
            }
            break;
        case 5:
            int fertilizerIndex = 0;
            while (fertilizerIndex < this.fertilizerItems.size()) {
                FertilizerItem item = (FertilizerItem) this.fertilizerItems.elementAt(fertilizerIndex);
                if (item.id != itemId) {
                    ++fertilizerIndex;
                }
                else {
                    item.count += amount;
                    if (item.count <= 0) {
                        this.fertilizerItems.removeElement(item);
                        return;
                    }
                    foundItem = 1;
                    break;
                }
            }
            if (foundItem == 0) {
                FertilizerItem newItem = new FertilizerItem(itemId);
                newItem.count = amount;
                this.fertilizerItems.addElement(newItem);
                break;
            }
            break;
        // Avatars add amount to an existing stack, but a new stack always starts at count 1
        // regardless of amount.
        case 7:
            int avatarIndex = 0;
            while (avatarIndex < this.avatarItems.size()) {
                AvatarItem item = (AvatarItem) this.avatarItems.elementAt(avatarIndex);
                if (item.id != itemId) {
                    ++avatarIndex;
                }
                else {
                    item.count += amount;
                    if (item.count <= 0) {
                        this.avatarItems.removeElement(item);
                        return;
                    }
                    foundItem = 1;
                    break;
                }
            }
            if (foundItem == 0) {
                AvatarItem newItem = new AvatarItem(itemId);
                newItem.count = 1;
                this.avatarItems.addElement(newItem);
                break;
            }
            break;
        // Only SpecialItemStack entries are compared by id; other objects in specialItems are
        // stepped over and never changed or removed.
        case 8:
            int specialIndex = 0;
            while (specialIndex < this.specialItems.size()) {
                // the decor list may also hold objects of other kinds
                if (!(this.specialItems.elementAt(specialIndex) instanceof SpecialItemStack)) {
                    ++specialIndex;
                }
                else {
                    SpecialItemStack item = (SpecialItemStack) this.specialItems.elementAt(specialIndex);
                    if (item.id != itemId) {
                        ++specialIndex;
                    }
                    else {
                        item.count += amount;
                        if (item.count <= 0) {
                            this.specialItems.removeElement(item);
                            return;
                        }
                        foundItem = 1;
                        break;
                    }
                }
            }
            if (foundItem == 0) {
                // A new stack is always a SpecialItemStack, even though sortItems may have put
                // other kind-8 objects into the same vector.
                SpecialItemStack newItem = new SpecialItemStack(itemId);
                newItem.count = amount;
                this.specialItems.addElement(newItem);
                break;
            }
            break;
        case 9:
            int creatureIndex = 0;
            while (creatureIndex < this.creatureItems.size()) {
                CreatureItem item = (CreatureItem) this.creatureItems.elementAt(creatureIndex);
                if (item.id != itemId) {
                    ++creatureIndex;
                }
                else {
                    item.count += amount;
                    if (item.count <= 0) {
                        this.creatureItems.removeElement(item);
                        return;
                    }
                    foundItem = 1;
                    break;
                }
            }
            if (foundItem == 0) {
                CreatureItem newItem = new CreatureItem(itemId);
                newItem.count = amount;
                this.creatureItems.addElement(newItem);
                break;
            }
            break;
        // Gift stacks are SpecialItem objects, a different class from the SpecialItemStack used
        // for category 8; a non-SpecialItem in giftItems throws on the cast.
        case 10:
            int giftIndex = 0;
            while (giftIndex < this.giftItems.size()) {
                SpecialItem item = (SpecialItem) this.giftItems.elementAt(giftIndex);
                if (item.id != itemId) {
                    ++giftIndex;
                }
                else {
                    item.count += amount;
                    if (item.count <= 0) {
                        this.giftItems.removeElement(item);
                        return;
                    }
                    foundItem = 1;
                    break;
                }
            }
            if (foundItem == 0) {
                SpecialItem newItem = new SpecialItem(itemId);
                newItem.count = amount;
                this.giftItems.addElement(newItem);
                break;
            }
            break;
        }
    }

    /**
     * Maps a catalog type to its catalog field, using the same codes as the owned kinds; 6 and
     * unknown types give null. It returns the field's current value, so a catalog not yet loaded
     * also yields null.
     */
    private Vector getListByType(int catalogType) {
        switch (catalogType) {
        case 0:
            return flowerList;
        case 1:
            return potList;
        case 2:
            return animalList;
        case 3:
            return toyList;
        case 4:
            return wormList;
        case 5:
            return fertilizerList;
        case 7:
            return avatarList;
        case 8:
            return specialItemList;
        case 9:
            return eggList;
        case 10:
            return giftList;
        default:
            return null;
        }
    }

    /**
     * Returns the first entry whose id equals targetId, so with duplicate ids later entries are
     * never found. Returns null for a null catalog or no match. Every element is cast to InfoBox.
     */
    private static InfoBox findById(Vector catalog, int targetId) {
        if (catalog != null) {
            int size = catalog.size();
            for (int i = 0; i < size; i++) {
                InfoBox item = (InfoBox) catalog.elementAt(i);
                if (item.id == targetId) {
                    return item;
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Each typed getter casts what findById returns to its catalog's class. A miss or an unloaded
     * catalog gives null, and an entry of another class throws ClassCastException.
     */
    public final ToyInfo getToy(int id) {
        return (ToyInfo) findById(getListByType(3), id);
    }
    public final Egg getEgg(int id) {
        return (Egg) findById(getListByType(9), id);
    }
    public final GiftInfo getGift(int id) {
        return (GiftInfo) findById(getListByType(10), id);
    }
    public final AnimalInfo getAnimal(int id) {
        return (AnimalInfo) findById(getListByType(2), id);
    }
    public final Worm getWorm(int id) {
        return (Worm) findById(getListByType(4), id);
    }
    public final AvatarInfo getAvatar(int id) {
        return (AvatarInfo) findById(getListByType(7), id);
    }
    public final Fertilizer getFertilizer(int id) {
        return (Fertilizer) findById(getListByType(5), id);
    }
    public final CropInfo getFlower(int id) {
        return (CropInfo) findById(getListByType(0), id);
    }
    public final PotInfo getPot(int id) {
        return (PotInfo) findById(getListByType(1), id);
    }

    /**
     * Returns null only for an index outside the table. An in-range slot is read directly, so it
     * must already have been filled by loadImages or storeImage.
     */
    public final Image getImage(int index) {
        if (index >= 0 && index < images.length) {
            return images[index].image;
        }
        return null;
    }

    /**
     * Takes a freshly received image: places it in images at its imageId, decodes it, and caches
     * it in the record whose name is sg_BigImg125 followed by the id, so id 7 gives sg_BigImg1257.
     * It then counts one pending image off and lets flushImages test for zero.
     */
    public final void storeImage(ImageData imgData) {
        images[imgData.imageId] = imgData;
        imgData.decode();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream dataOutputStream = new DataOutputStream(out);
        try {
            // Record layout: short id, short version, int byte length, then the raw bytes, in the
            // order loadImage reads them.
            dataOutputStream.writeShort(imgData.imageId);
            dataOutputStream.writeShort(imgData.version);
            dataOutputStream.writeInt(imgData.bytes.length);
            dataOutputStream.write(imgData.bytes);
            byte[] data  = out.toByteArray();
            GameUtils.saveRecord(new StringBuffer("sg_BigImg125").append(imgData.imageId).toString(), data);
            dataOutputStream.close();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when caching threw, so a failed write does not hold up the phase; the catalog
        // request goes out only when the count lands exactly on zero.
        pendingSaves--;
        flushImages();
    }

    /**
     * Opens the image phase. It sizes images to the list, then for each entry either decodes the
     * cached copy whose version matches or requests a fresh copy and counts it pending. Example:
     * three entries of which one is outdated leave pendingSaves at 1; the later storeImage for
     * that image brings it to 0 and requests catalog versions.
     */
    public final void loadImages(Vector imageList) {
        images = new ImageData[imageList.size()];
        // Resetting here discards any count left from an earlier run, so this phase counts only
        // its own requests.
        pendingSaves = 0;
        int size = images.length;
        for (int m = 0; m < size; m++) {
            ImageData imgData = (ImageData) imageList.elementAt(m);
            ImageData loaded = loadImage(imgData.imageId);
            // Any version difference, higher or lower, counts as outdated; only an equal short is
            // reused.
            if (loaded != null && loaded.version == imgData.version) {
                images[m] = loaded;
                loaded.decode();
            }
            else {
                // cached copy missing or outdated
                PacketSender.getInstance().requestImage(imgData.imageId);
                pendingSaves++;
            }
        }
        // Empties the caller's list, so the list cannot be read again after this call.
        GameUtils.clearVector(imageList);
        // Checked once after the loop, so when every image was cached the catalog versions are
        // requested right away, exactly once.
        flushImages();
    }

    /**
     * Reads the cached copy of one image by id; returns null when the record is absent or a read
     * throws, and loadImages treats that as outdated.
     */
    private static ImageData loadImage(short imageId) {
        byte[] recordData;
        if ((recordData = GameUtils.loadRecord(new StringBuffer("sg_BigImg125").append(imageId).toString())) == null) {
            return null;
        }
        ByteArrayInputStream inputStream = new ByteArrayInputStream(recordData);
        DataInputStream dataInputStream = new DataInputStream(inputStream);
        try {
            ImageData imgData = new ImageData();
            imgData.imageId = dataInputStream.readShort();
            imgData.version = dataInputStream.readShort();
            imgData.bytes = new byte[dataInputStream.readInt()];
            dataInputStream.read(imgData.bytes);
            return imgData;
        }
        catch (Exception e) {
            return null;
        }
    }

    /**
     * Gate between the image phase and the catalog phase; shared by loadImages and storeImage
     * through the static pendingSaves.
     */
    private static void flushImages() {
        if (pendingSaves == 0) {
            PacketSender.getInstance().requestCatalogVersions();
        }
    }

    /**
     * Same scan as getSeedCount but over potItems cast to PotItem: the first matching id gives its
     * count, and a miss gives 0.
     */
    public final int getPotCount(int id) {
        if (potItems != null) {
            for (int i = 0; i < this.potItems.size(); i++) {
                PotItem item = (PotItem) this.potItems.elementAt(i);
                if (item.id == id) {
                    return item.count;
                }
            }
            return 0;
        }
        else {
            return 0;
        }
    }

    /**
     * Dispatches by catalog type to the typed getter. Types 6 and 10 and unknown codes give null,
     * so gifts are reachable only through getGift.
     */
    public final InfoBox getItem(int catalogType, int targetId) {
        switch (catalogType) {
        case 0:
            return getFlower(targetId);
        case 1:
            return getPot(targetId);
        case 2:
            return getAnimal(targetId);
        case 3:
            return getToy(targetId);
        case 4:
            return getWorm(targetId);
        case 5:
            return getFertilizer(targetId);
        case 7:
            return getAvatar(targetId);
        case 8:
            return getSpecialItem(targetId);
        case 9:
            return getEgg(targetId);
        case 6:
        case 10:
        default:
            return null;
        }
    }

    /**
     * Lookup in the catalog that getListByType returns for type 8, cast to SpecialItemInfo.
     */
    public final SpecialItemInfo getSpecialItem(int id) {
        return (SpecialItemInfo) findById(getListByType(8), id);
    }

    /**
     * Opens the catalog phase from the received version list. Each entry whose stored version
     * record is missing or differs has its list requested and is kept in pendingTypes; each
     * up-to-date entry has its list read from the record store. Example: types 0 and 3 with only 0
     * outdated give pendingSaves 1, request flowers and load toys; saveFlowers later brings the
     * count to 0.
     */
    public final void saveItemTypes(Vector itemTypes) {
        // Restarting at zero drops whatever the image phase left, so the count covers only
        // catalogs requested below.
        pendingSaves = 0;
        pendingTypes.removeAllElements();
        int count = itemTypes.size();
        for (int index = 0; index < count; index++) {
            InfoBox src = (InfoBox) itemTypes.elementAt(index);
            // Keyed by the incoming type, so each type has its own version record.
            InfoBox current = loadItemType(src.type);
            if (current == null || current.version != src.version) {
                // stored version is missing or differs: ask for the list and keep the new version once it has come
                PacketSender.getInstance().requestCatalog(src.type);
                pendingSaves++;
                pendingTypes.addElement(src);
            }
            else {
                // An up-to-date type with no case here, such as 6, is neither loaded nor
                // requested.
                switch (src.type) {
                case 0:
                    loadFlowers();
                    break;
                case 1:
                    loadPots();
                    break;
                case 2:
                    loadAnimals();
                    break;
                case 3:
                    loadToys();
                    break;
                case 4:
                    loadWorms();
                    break;
                case 5:
                    loadFertilizers();
                    break;
                case 7:
                    loadAvatars();
                    break;
                case 8:
                    loadSpecialItems();
                    break;
                case 9:
                    loadEggs();
                    break;
                case 10:
                    loadGifts();
                    break;
                }
            }
        }
        // Empties the caller's vector; the outdated entries survive only in pendingTypes.
        itemTypes.removeAllElements();
        // If nothing was outdated the count is already zero, so the phase ends at once and the
        // garden is requested.
        flushPending();
    }

    /**
     * Reads one stored version record: a byte type, a UTF label and an int version, in the order
     * flushPending writes them. Returns null when the record is absent or a read throws, and
     * saveItemTypes treats that as outdated.
     */
    private static InfoBox loadItemType(byte catalogType) {
        byte[] recordData;
        if ((recordData = GameUtils.loadRecord(new StringBuffer("sg_ItemType125").append(catalogType).toString())) == null) {
            return null;
        }
        ByteArrayInputStream inputStream = new ByteArrayInputStream(recordData);
        DataInputStream dataInputStream = new DataInputStream(inputStream);
        try {
            InfoBox item = new InfoBox();
            item.type = dataInputStream.readByte();
            item.label = dataInputStream.readUTF();
            item.version   = dataInputStream.readInt();
            return item;
        }
        catch (Exception e) {
            return null;
        }
    }

    /**
     * At zero, writes a version record for each pending type, empties pendingTypes, then requests
     * guard storage and the garden of SkyGardenMidlet.session.id. Because the version records are
     * written only after every requested list has been saved, no version record names a list that
     * has not arrived.
     */
    private static void flushPending() {
        if (pendingSaves == 0) {
            for (int index = 0; index < pendingTypes.size(); index++) {
                InfoBox item = (InfoBox) pendingTypes.elementAt(index);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                DataOutputStream dataOutputStream = new DataOutputStream(out);
                try {
                    // write(int) emits only the low byte of type, which matches the readByte in
                    // loadItemType.
                    dataOutputStream.write(item.type);
                    dataOutputStream.writeUTF(item.label);
                    dataOutputStream.writeInt(item.version);
                    byte[] data  = out.toByteArray();
                    GameUtils.saveRecord(new StringBuffer("sg_ItemType125").append(item.type).toString(), data);
                    dataOutputStream.close();
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Cleared so that a later zero count does not write the same versions a second time.
            pendingTypes.removeAllElements();
            PacketSender.getInstance().requestGuardStorage();
            PacketSender.getInstance().requestGarden(SkyGardenMidlet.session.id);
        }
    }

    /**
     * Reads only while the catalog is null, so a list already adopted by saveFertilizers or an
     * earlier load is kept. A missing record leaves the field null. The vector is assigned before
     * the loop, so a failing read leaves the entries read so far.
     */
    private void loadFertilizers() {
        if (fertilizerList == null) {
            byte[] recordData;
            if ((recordData = GameUtils.loadRecord("sg_ListFertilizerInfo125")) == null) {
                return;
            }
            ByteArrayInputStream inputStream = new ByteArrayInputStream(recordData);
            DataInputStream dataInputStream = new DataInputStream(inputStream);
            try {
                fertilizerList = new Vector();
                short itemCount = dataInputStream.readShort();
                for (int i = 0; i < itemCount; i++) {
                    Fertilizer item = new Fertilizer();
                    // Field order must match saveFertilizers exactly, including the single-byte id
                    // and category; any change must be made on both sides.
                    item.type = dataInputStream.readByte();
                    item.id = dataInputStream.readByte();
                    item.label = dataInputStream.readUTF();
                    item.category = dataInputStream.readByte();
                    item.money[0] = dataInputStream.readInt();
                    item.money[1] = dataInputStream.readInt();
                    item.duration    = dataInputStream.readShort();
                    item.enabled   = dataInputStream.readBoolean();
                    // buildInfo is called only after every field, text included, has been set.
                    item.setText(dataInputStream.readUTF());
                    item.buildInfo();
                    fertilizerList.addElement(item);
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Adopts the received vector as the catalog itself, writes it to sg_ListFertilizerInfo125,
     * then counts one pending catalog off and lets flushPending test for zero. An earlier list is
     * emptied first, so anyone still holding the old vector sees it empty.
     */
    public final void saveFertilizers(Vector items) {
        if (fertilizerList != null) {
            fertilizerList.removeAllElements();
            fertilizerList = null;
        }
        fertilizerList = items;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream dataOutputStream = new DataOutputStream(out);
        try {
            dataOutputStream.writeShort(items.size());
            for (int i = 0; i < items.size(); i++) {
                Fertilizer item = (Fertilizer) items.elementAt(i);
                dataOutputStream.writeByte(item.type);
                // writeByte keeps the low 8 bits, so ids above 127 read back negative through
                // readByte.
                dataOutputStream.writeByte(item.id);
                dataOutputStream.writeUTF(item.label);
                dataOutputStream.writeByte(item.category);
                dataOutputStream.writeInt(item.money[0]);
                dataOutputStream.writeInt(item.money[1]);
                dataOutputStream.writeShort(item.duration);
                dataOutputStream.writeBoolean(item.enabled);
                dataOutputStream.writeUTF(item.text);
            }
            byte[] data  = out.toByteArray();
            GameUtils.saveRecord("sg_ListFertilizerInfo125", data);
            dataOutputStream.close();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when writing threw, so a failed save does not stall the phase.
        pendingSaves--;
        flushPending();
    }

    /**
     * Same pattern as loadFertilizers. Each entry holds a byte type, a byte id, a label, two ints
     * of money and the text.
     */
    private void loadSpecialItems() {
        if (specialItemList == null) {
            byte[] recordData;
            if ((recordData = GameUtils.loadRecord("sg_ListSpecialItem125")) == null) {
                return;
            }
            ByteArrayInputStream inputStream = new ByteArrayInputStream(recordData);
            DataInputStream dataInputStream = new DataInputStream(inputStream);
            try {
                specialItemList = new Vector();
                short itemCount = dataInputStream.readShort();
                for (int i = 0; i < itemCount; i++) {
                    SpecialItemInfo item = new SpecialItemInfo();
                    item.type = dataInputStream.readByte();
                    item.id = dataInputStream.readByte();
                    item.label = dataInputStream.readUTF();
                    item.money[0] = dataInputStream.readInt();
                    item.money[1] = dataInputStream.readInt();
                    item.setText(dataInputStream.readUTF());
                    item.buildInfo();
                    specialItemList.addElement(item);
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Elements are written as InfoBox, so any InfoBox subclass is accepted here, while
     * loadSpecialItems always rebuilds SpecialItemInfo objects.
     */
    public final void saveSpecialItems(Vector itemList) {
        if (specialItemList != null) {
            specialItemList.removeAllElements();
            specialItemList = null;
        }
        specialItemList = itemList;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream dataOutputStream = new DataOutputStream(out);
        try {
            int size = itemList.size();
            dataOutputStream.writeShort(size);
            for (int i = 0; i < size; i++) {
                InfoBox item = (InfoBox) itemList.elementAt(i);
                dataOutputStream.writeByte(item.type);
                dataOutputStream.writeByte(item.id);
                dataOutputStream.writeUTF(item.label);
                dataOutputStream.writeInt(item.money[0]);
                dataOutputStream.writeInt(item.money[1]);
                dataOutputStream.writeUTF(item.text);
            }
            byte[] data  = out.toByteArray();
            GameUtils.saveRecord("sg_ListSpecialItem125", data);
            dataOutputStream.close();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        pendingSaves--;
        flushPending();
    }

    /**
     * Same pattern as the other loaders. Toys carry a duration short, an enabled flag and a
     * description string before the text.
     */
    private void loadToys() {
        if (toyList == null) {
            byte[] recordData;
            if ((recordData = GameUtils.loadRecord("sg_ListToyInfo125")) == null) {
                return;
            }
            ByteArrayInputStream inputStream = new ByteArrayInputStream(recordData);
            DataInputStream dataInputStream = new DataInputStream(inputStream);
            try {
                toyList = new Vector();
                short count = dataInputStream.readShort();
                for (int i = 0; i < count; i++) {
                    ToyInfo item = new ToyInfo();
                    item.type = dataInputStream.readByte();
                    item.id          = dataInputStream.readByte();
                    item.label         = dataInputStream.readUTF();
                    item.money[0] = dataInputStream.readInt();
                    item.money[1] = dataInputStream.readInt();
                    item.duration    = dataInputStream.readShort();
                    item.enabled   = dataInputStream.readBoolean();
                    // The description is set directly, while the text goes through setText;
                    // saveToys writes them in this order.
                    item.description  = dataInputStream.readUTF();
                    item.setText(dataInputStream.readUTF());
                    item.buildInfo();
                    toyList.addElement(item);
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Adopts the vector, writes the layout loadToys reads, and counts one pending catalog off.
     */
    public final void saveToys(Vector items) {
        if (toyList != null) {
            toyList.removeAllElements();
            toyList = null;
        }
        toyList = items;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream dataOutputStream = new DataOutputStream(out);
        try {
            int size = items.size();
            dataOutputStream.writeShort(size);
            for (int i = 0; i < size; i++) {
                ToyInfo item = (ToyInfo) items.elementAt(i);
                dataOutputStream.writeByte(item.type);
                dataOutputStream.writeByte(item.id);
                dataOutputStream.writeUTF(item.label);
                dataOutputStream.writeInt(item.money[0]);
                dataOutputStream.writeInt(item.money[1]);
                dataOutputStream.writeShort(item.duration);
                dataOutputStream.writeBoolean(item.enabled);
                dataOutputStream.writeUTF(item.description);
                dataOutputStream.writeUTF(item.text);
            }
            byte[] data  = out.toByteArray();
            GameUtils.saveRecord("sg_ListToyInfo125", data);
            dataOutputStream.close();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        pendingSaves--;
        flushPending();
    }

    /**
     * Same pattern as the other loaders. The mix of byte and short fields must match saveAnimals
     * one for one.
     */
    private void loadAnimals() {
        if (animalList == null) {
            byte[] recordData;
            if ((recordData = GameUtils.loadRecord("sg_ListAnimalInfo125")) == null) {
                return;
            }
            ByteArrayInputStream inputStream = new ByteArrayInputStream(recordData);
            DataInputStream dataInputStream = new DataInputStream(inputStream);
            try {
                animalList = new Vector();
                short itemCount = dataInputStream.readShort();
                for (int i = 0; i < itemCount; i++) {
                    AnimalInfo item = new AnimalInfo();
                    item.type = dataInputStream.readByte();
                    item.id = dataInputStream.readByte();
                    item.label = dataInputStream.readUTF();
                    item.money[0] = dataInputStream.readInt();
                    item.money[1] = dataInputStream.readInt();
                    item.catchWormId = dataInputStream.readShort();
                    item.growDays = dataInputStream.readShort();
                    item.hungerDays = dataInputStream.readByte();
                    item.feedWormId = dataInputStream.readShort();
                    item.maxDays = dataInputStream.readByte();
                    item.enabled   = dataInputStream.readBoolean();
                    item.lifeDays = dataInputStream.readByte();
                    item.setText(dataInputStream.readUTF());
                    item.buildInfo();
                    animalList.addElement(item);
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Adopts the vector and writes the layout loadAnimals reads. hungerDays, maxDays and lifeDays
     * go out as single bytes, so values outside -128 to 127 come back changed.
     */
    public final void saveAnimals(Vector items) {
        if (animalList != null) {
            animalList.removeAllElements();
            animalList = null;
        }
        animalList = items;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream dataOutputStream = new DataOutputStream(out);
        try {
            int size = items.size();
            dataOutputStream.writeShort(size);
            for (int i = 0; i < size; i++) {
                AnimalInfo item = (AnimalInfo) items.elementAt(i);
                dataOutputStream.writeByte(item.type);
                dataOutputStream.writeByte(item.id);
                dataOutputStream.writeUTF(item.label);
                dataOutputStream.writeInt(item.money[0]);
                dataOutputStream.writeInt(item.money[1]);
                dataOutputStream.writeShort(item.catchWormId);
                dataOutputStream.writeShort(item.growDays);
                dataOutputStream.writeByte(item.hungerDays);
                dataOutputStream.writeShort(item.feedWormId);
                dataOutputStream.writeByte(item.maxDays);
                dataOutputStream.writeBoolean(item.enabled);
                dataOutputStream.writeByte(item.lifeDays);
                dataOutputStream.writeUTF(item.text);
            }
            byte[] data  = out.toByteArray();
            GameUtils.saveRecord("sg_ListAnimalInfo125", data);
            dataOutputStream.close();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        pendingSaves--;
        flushPending();
    }

    /**
     * Same pattern as the other loaders, but the id is a short and two fields are handled outside
     * the stored order.
     */
    private void loadEggs() {
        if (eggList == null) {
            byte[] recordData;
            if ((recordData = GameUtils.loadRecord("sg_ListEggInfo125")) == null) {
                return;
            }
            ByteArrayInputStream inputStream = new ByteArrayInputStream(recordData);
            DataInputStream dataInputStream = new DataInputStream(inputStream);
            try {
                eggList = new Vector();
                short count = dataInputStream.readShort();
                for (int i = 0; i < count; i++) {
                    Egg item = new Egg();
                    item.type = dataInputStream.readByte();
                    item.id = dataInputStream.readShort();
                    item.label = dataInputStream.readUTF();
                    item.money[0] = dataInputStream.readInt();
                    item.money[1] = dataInputStream.readInt();
                    item.price      = dataInputStream.readInt();
                    item.hatchMinutes = dataInputStream.readInt();
                    // Not part of the record; every egg loaded from the store gets facing 1.
                    item.defaultFacing  = 1;
                    item.health     = dataInputStream.readInt();
                    item.setDescription(dataInputStream.readUTF());
                    item.enabled   = dataInputStream.readBoolean();
                    item.setText(dataInputStream.readUTF());
                    // Tested after setDescription and setText have run. For mode 2 the stored
                    // string is read and discarded, which keeps the stream aligned for code.
                    if (item.mode == 2) {
                        dataInputStream.readUTF();
                    }
                    else {
                        item.extraText = dataInputStream.readUTF();
                    }
                    item.code = dataInputStream.readShort();
                    item.buildInfo();
                    eggList.addElement(item);
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Gifts hold a byte type, a short id, a label, an int price and a text. Unlike the other
     * loaders, no buildInfo call follows.
     */
    private void loadGifts() {
        if (giftList == null) {
            byte[] recordData;
            if ((recordData = GameUtils.loadRecord("sg_ListGiftInfo125")) == null) {
                return;
            }
            ByteArrayInputStream inputStream = new ByteArrayInputStream(recordData);
            DataInputStream dataInputStream = new DataInputStream(inputStream);
            try {
                giftList = new Vector();
                short itemCount = dataInputStream.readShort();
                for (int i = 0; i < itemCount; i++) {
                    GiftInfo item = new GiftInfo();
                    item.type = dataInputStream.readByte();
                    item.id = dataInputStream.readShort();
                    item.label = dataInputStream.readUTF();
                    item.price      = dataInputStream.readInt();
                    item.setText(dataInputStream.readUTF());
                    giftList.addElement(item);
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Adopts the vector and writes a short count, then for each gift its type, short id, label,
     * price and costConfig; loadGifts passes that last string to setText.
     */
    public final void saveGifts(Vector items) {
        if (giftList != null) {
            giftList.removeAllElements();
            giftList = null;
        }
        giftList = items;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream dataOutputStream = new DataOutputStream(out);
        try {
            int size = items.size();
            dataOutputStream.writeShort(size);
            for (int i = 0; i < size; i++) {
                GiftInfo item = (GiftInfo) items.elementAt(i);
                dataOutputStream.writeByte(item.type);
                dataOutputStream.writeShort(item.id);
                dataOutputStream.writeUTF(item.label);
                dataOutputStream.writeInt(item.price);
                dataOutputStream.writeUTF(item.costConfig);
            }
            byte[] data  = out.toByteArray();
            GameUtils.saveRecord("sg_ListGiftInfo125", data);
            dataOutputStream.close();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        pendingSaves--;
        flushPending();
    }

    /**
     * Adopts the vector and writes the layout loadEggs reads. For mode 2 the literal string "1"
     * fills the extraText slot, and loadEggs reads and drops it.
     */
    public final void saveEggs(Vector items) {
        if (eggList != null) {
            eggList.removeAllElements();
            eggList = null;
        }
        eggList = items;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream dataOutputStream = new DataOutputStream(out);
        try {
            int size = items.size();
            dataOutputStream.writeShort(size);
            for (int i = 0; i < size; i++) {
                Egg item = (Egg) items.elementAt(i);
                dataOutputStream.writeByte(item.type);
                dataOutputStream.writeShort(item.id);
                dataOutputStream.writeUTF(item.label);
                dataOutputStream.writeInt(item.money[0]);
                dataOutputStream.writeInt(item.money[1]);
                dataOutputStream.writeInt(item.price);
                dataOutputStream.writeInt(item.hatchMinutes);
                dataOutputStream.writeInt(item.health);
                dataOutputStream.writeUTF(item.description);
                dataOutputStream.writeBoolean(item.enabled);
                dataOutputStream.writeUTF(item.text);
                if (item.mode == 2) {
                    dataOutputStream.writeUTF("1");
                }
                else {
                    dataOutputStream.writeUTF(item.extraText);
                }
                dataOutputStream.writeShort(item.code);
            }
            byte[] data  = out.toByteArray();
            GameUtils.saveRecord("sg_ListEggInfo125", data);
            dataOutputStream.close();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        pendingSaves--;
        flushPending();
    }

    /**
     * Same pattern as the other loaders. Pots have the longest record: a short id, a byte
     * category, several short fields, an int durability, an enabled flag and a short hp before the
     * text.
     */
    private void loadPots() {
        if (potList == null) {
            byte[] recordData;
            if ((recordData = GameUtils.loadRecord("sg_ListPotInfo125")) == null) {
                return;
            }
            ByteArrayInputStream inputStream = new ByteArrayInputStream(recordData);
            DataInputStream dataInputStream = new DataInputStream(inputStream);
            try {
                potList = new Vector();
                short count = dataInputStream.readShort();
                for (int i = 0; i < count; i++) {
                    PotInfo item = new PotInfo();
                    item.type = dataInputStream.readByte();
                    item.id = dataInputStream.readShort();
                    item.label = dataInputStream.readUTF();
                    item.money[0] = dataInputStream.readInt();
                    item.money[1] = dataInputStream.readInt();
                    item.category = dataInputStream.readByte();
                    item.minDamage = dataInputStream.readShort();
                    item.maxDamage = dataInputStream.readShort();
                    item.durability  = dataInputStream.readInt();
                    item.speed = dataInputStream.readShort();
                    item.range = dataInputStream.readShort();
                    item.developmentReduction = dataInputStream.readShort();
                    item.expBonus = dataInputStream.readShort();
                    item.goldBonus = dataInputStream.readShort();
                    item.enabled   = dataInputStream.readBoolean();
                    item.hp         = dataInputStream.readShort();
                    item.setText(dataInputStream.readUTF());
                    item.buildInfo();
                    potList.addElement(item);
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Adopts the vector and writes every PotInfo field in the order loadPots reads; durability is
     * the only int among the stats.
     */
    public final void savePots(Vector items) {
        if (potList != null) {
            potList.removeAllElements();
            potList = null;
        }
        potList = items;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream dataOutputStream = new DataOutputStream(out);
        try {
            int size = items.size();
            dataOutputStream.writeShort(items.size());
            for (int i = 0; i < size; i++) {
                PotInfo item = (PotInfo) items.elementAt(i);
                dataOutputStream.writeByte(item.type);
                dataOutputStream.writeShort(item.id);
                dataOutputStream.writeUTF(item.label);
                dataOutputStream.writeInt(item.money[0]);
                dataOutputStream.writeInt(item.money[1]);
                dataOutputStream.writeByte(item.category);
                dataOutputStream.writeShort(item.minDamage);
                dataOutputStream.writeShort(item.maxDamage);
                dataOutputStream.writeInt(item.durability);
                dataOutputStream.writeShort(item.speed);
                dataOutputStream.writeShort(item.range);
                dataOutputStream.writeShort(item.developmentReduction);
                dataOutputStream.writeShort(item.expBonus);
                dataOutputStream.writeShort(item.goldBonus);
                dataOutputStream.writeBoolean(item.enabled);
                dataOutputStream.writeShort(item.hp);
                dataOutputStream.writeUTF(item.text);
            }
            byte[] data  = out.toByteArray();
            GameUtils.saveRecord("sg_ListPotInfo125", data);
            dataOutputStream.close();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        pendingSaves--;
        flushPending();
    }

    /**
     * Same pattern as the other loaders. Each record ends with two strings: the first goes to
     * setText and the second to loadConfig, both before buildInfo.
     */
    private void loadFlowers() {
        if (flowerList == null) {
            byte[] recordData;
            if ((recordData = GameUtils.loadRecord("sg_ListFlowerInfo125")) == null) {
                return;
            }
            ByteArrayInputStream inputStream = new ByteArrayInputStream(recordData);
            DataInputStream dataInputStream = new DataInputStream(inputStream);
            try {
                flowerList = new Vector();
                short itemCount = dataInputStream.readShort();
                for (int i = 0; i < itemCount; i++) {
                    CropInfo item = new CropInfo();
                    item.type = dataInputStream.readByte();
                    item.id = dataInputStream.readShort();
                    item.label = dataInputStream.readUTF();
                    item.level = dataInputStream.readShort();
                    item.money[0] = dataInputStream.readInt();
                    item.money[1] = dataInputStream.readInt();
                    item.growMinutes = dataInputStream.readShort();
                    item.wormId = dataInputStream.readShort();
                    item.harvestGold = dataInputStream.readInt();
                    item.sellGold = dataInputStream.readShort();
                    item.experience = dataInputStream.readShort();
                    item.rank = dataInputStream.readShort();
                    item.enabled = dataInputStream.readBoolean();
                    item.maxHealth = dataInputStream.readShort();
                    item.maxAttack = dataInputStream.readShort();
                    item.setText(dataInputStream.readUTF());
                    item.loadConfig(dataInputStream.readUTF());
                    item.buildInfo();
                    flowerList.addElement(item);
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Adopts the vector and writes the layout loadFlowers reads. text and config are the last two
     * strings; harvestGold is an int and sellGold a short.
     */
    public final void saveFlowers(Vector items) {
        if (flowerList != null) {
            flowerList.removeAllElements();
            flowerList = null;
        }
        flowerList = items;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream dataOutputStream = new DataOutputStream(out);
        try {
            dataOutputStream.writeShort(items.size());
            for (int i = 0; i < items.size(); i++) {
                CropInfo item = (CropInfo) items.elementAt(i);
                dataOutputStream.writeByte(item.type);
                dataOutputStream.writeShort(item.id);
                dataOutputStream.writeUTF(item.label);
                dataOutputStream.writeShort(item.level);
                dataOutputStream.writeInt(item.money[0]);
                dataOutputStream.writeInt(item.money[1]);
                dataOutputStream.writeShort(item.growMinutes);
                dataOutputStream.writeShort(item.wormId);
                dataOutputStream.writeInt(item.harvestGold);
                dataOutputStream.writeShort(item.sellGold);
                dataOutputStream.writeShort(item.experience);
                dataOutputStream.writeShort(item.rank);
                dataOutputStream.writeBoolean(item.enabled);
                dataOutputStream.writeShort(item.maxHealth);
                dataOutputStream.writeShort(item.maxAttack);
                dataOutputStream.writeUTF(item.text);
                dataOutputStream.writeUTF(item.config);
            }
            byte[] data  = out.toByteArray();
            GameUtils.saveRecord("sg_ListFlowerInfo125", data);
            dataOutputStream.close();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        pendingSaves--;
        flushPending();
    }

    /**
     * Same pattern as the other loaders: a byte type, a byte id, a label, two ints of money, a
     * short duration, an enabled flag and the text.
     */
    private void loadWorms() {
        if (wormList == null) {
            byte[] recordData;
            if ((recordData = GameUtils.loadRecord("sg_ListWormInfo125")) == null) {
                return;
            }
            ByteArrayInputStream inputStream = new ByteArrayInputStream(recordData);
            DataInputStream dataInputStream = new DataInputStream(inputStream);
            try {
                wormList = new Vector();
                short count = dataInputStream.readShort();
                for (int i = 0; i < count; i++) {
                    Worm item = new Worm();
                    item.type = dataInputStream.readByte();
                    item.id = dataInputStream.readByte();
                    item.label = dataInputStream.readUTF();
                    item.money[0] = dataInputStream.readInt();
                    item.money[1] = dataInputStream.readInt();
                    item.duration = dataInputStream.readShort();
                    item.enabled = dataInputStream.readBoolean();
                    item.setText(dataInputStream.readUTF());
                    item.buildInfo();
                    wormList.addElement(item);
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Adopts the vector, writes the layout loadWorms reads, and counts one pending catalog off.
     */
    public final void saveWorms(Vector items) {
        if (wormList != null) {
            wormList.removeAllElements();
            wormList = null;
        }
        wormList = items;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream dataOutputStream = new DataOutputStream(out);
        try {
            int size = items.size();
            dataOutputStream.writeShort(size);
            for (int i = 0; i < size; i++) {
                Worm item = (Worm) items.elementAt(i);
                dataOutputStream.writeByte(item.type);
                dataOutputStream.writeByte(item.id);
                dataOutputStream.writeUTF(item.label);
                dataOutputStream.writeInt(item.money[0]);
                dataOutputStream.writeInt(item.money[1]);
                dataOutputStream.writeShort(item.duration);
                dataOutputStream.writeBoolean(item.enabled);
                dataOutputStream.writeUTF(item.text);
            }
            byte[] data  = out.toByteArray();
            GameUtils.saveRecord("sg_ListWormInfo125", data);
            dataOutputStream.close();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        pendingSaves--;
        flushPending();
    }

    /**
     * Same pattern as the other loaders. The enabled flag comes before a short usageDays, which
     * saveAvatars writes in the same order.
     */
    private void loadAvatars() {
        if (avatarList == null) {
            byte[] recordData;
            if ((recordData = GameUtils.loadRecord("sg_ListAvatarInfo125")) == null) {
                return;
            }
            ByteArrayInputStream inputStream = new ByteArrayInputStream(recordData);
            DataInputStream dataInputStream = new DataInputStream(inputStream);
            try {
                avatarList = new Vector();
                short count = dataInputStream.readShort();
                for (int i = 0; i < count; i++) {
                    AvatarInfo item = new AvatarInfo();
                    item.type = dataInputStream.readByte();
                    item.id = dataInputStream.readByte();
                    item.label = dataInputStream.readUTF();
                    item.money[0] = dataInputStream.readInt();
                    item.money[1] = dataInputStream.readInt();
                    item.enabled   = dataInputStream.readBoolean();
                    item.usageDays = dataInputStream.readShort();
                    item.setText(dataInputStream.readUTF());
                    item.buildInfo();
                    avatarList.addElement(item);
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Adopts the vector, writes the layout loadAvatars reads, and counts one pending catalog off.
     */
    public final void saveAvatars(Vector items) {
        if (avatarList != null) {
            avatarList.removeAllElements();
            avatarList = null;
        }
        avatarList = items;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream dataOutputStream = new DataOutputStream(out);
        try {
            int size = items.size();
            dataOutputStream.writeShort(size);
            for (int i = 0; i < size; i++) {
                AvatarInfo item = (AvatarInfo) items.elementAt(i);
                dataOutputStream.writeByte(item.type);
                dataOutputStream.writeByte(item.id);
                dataOutputStream.writeUTF(item.label);
                dataOutputStream.writeInt(item.money[0]);
                dataOutputStream.writeInt(item.money[1]);
                dataOutputStream.writeBoolean(item.enabled);
                dataOutputStream.writeShort(item.usageDays);
                dataOutputStream.writeUTF(item.text);
            }
            byte[] data  = out.toByteArray();
            GameUtils.saveRecord("sg_ListAvatarInfo125", data);
            dataOutputStream.close();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        pendingSaves--;
        flushPending();
    }

    /**
     * Deletes the version records for types 0 through 10 and all ten catalog list records, so the
     * next saveItemTypes finds no version and requests every list it names. Cached images and the
     * server list are kept.
     */
    public static void clearAllRecords() {
        try {
            for (int i = 0; i < 11; i++) {
                // Each version delete has its own try, so one failure does not stop the rest of
                // the loop.
                try {
                    GameUtils.deleteRecord(new StringBuffer("sg_ItemType125").append(i).toString());
                }
                catch (Exception ex) {

                }
            }
            // The list deletes share the outer try, so a failure here silently skips the remaining
            // list deletes.
            GameUtils.deleteRecord("sg_ListFertilizerInfo125");
            GameUtils.deleteRecord("sg_ListSpecialItem125");
            GameUtils.deleteRecord("sg_ListToyInfo125");
            GameUtils.deleteRecord("sg_ListAnimalInfo125");
            GameUtils.deleteRecord("sg_ListWormInfo125");
            GameUtils.deleteRecord("sg_ListPotInfo125");
            GameUtils.deleteRecord("sg_ListFlowerInfo125");
            GameUtils.deleteRecord("sg_ListAvatarInfo125");
            GameUtils.deleteRecord("sg_ListEggInfo125");
            GameUtils.deleteRecord("sg_ListGiftInfo125");
        }
        catch (Exception ex2) {

        }
    }
}

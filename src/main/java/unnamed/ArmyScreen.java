/*
 * Builds and edits a raid lineup from the creatures held in the hatchery screen's items. loadArmy
 * groups every creature of level 5 or more by id into one CreatureItem row per kind. openTitled
 * then shows those rows with raid and choose commands. Once ChooseAction sets editingRow, key
 * presses and taps edit the selected row in two columns: an amount capped at both the row's count
 * and 15, and a slot from 1 to 4 that no other row holds, where 0 means unplaced. RaidAction later
 * reads each row's slot and amount to build the request it sends.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import main.GameScreen;

public final class ArmyScreen extends ListScreen {
   /**
    * Created on first use by getInstance and reused afterwards.
    */
   private static ArmyScreen instance;
   /**
    * Copied from loadArmy's forRaid flag; when true, paintPanel also draws the amount and slot
    * column headers.
    */
   private boolean showColumns;
   /**
    * Column being edited in the selected row: 0 is the amount and 1 is the slot. handleInput wraps
    * it between these two values.
    */
   private int focusIndex = 0;
   /**
    * Selection from the previous setSelectedIndex call, so a tap edits a column only when it lands
    * on a row that was already selected.
    */
   private int previousSelection = 0;
   /**
    * Player given to loadArmy; RaidAction sends it along with the lineup.
    */
   Player raidTarget;
   /**
    * Holds a typed amount; handleInput parses the text, applies it to the selected row and then
    * clears it.
    */
   private InputField amountInput;
   Label chooseCommand;
   Label backCommand;
   private Label raidCommand;
   /**
    * Set by ChooseAction; while true, key presses edit the selected row's columns.
    */
   boolean editingRow = false;

   public static ArmyScreen getInstance() {
      return instance == null?(instance = new ArmyScreen()):instance;
   }

   /**
    * Resets editing state and rebuilds the rows, adding one to a row's count for each further
    * creature with the same id. Returns false when no creature has an id of 0 or more and a level
    * of 5 or more; in that case setItems is skipped, so the previous list stays in place.
    */
   public final boolean loadArmy(boolean forRaid, Player target) {
      this.showColumns = forRaid;
      this.raidTarget = target;
      this.editingRow = false;
      this.focusIndex = 0;
      Vector army = new Vector();
      CreatureItem[] inventory = (CreatureItem[])HatcheryScreen.getInstance().items;

      for(CreatureItem creature : inventory) {
         if(creature.id >= 0 && creature.level >= 5) {
            CreatureItem found = new CreatureItem(creature.id);
            found.setFacing((byte)2);

            int i;
            // Linear search for a row with the same id; i reaching army.size() means no row
            // matched and a new one is added below.
            for(i = 0; i < army.size(); ++i) {
               CreatureItem existing = (CreatureItem)army.elementAt(i);
               if(existing.id == found.id) {
                  existing.count++;
                  break;
               }
            }

            if(i >= army.size()) {
               found.count++;
               found.visible = forRaid;
               army.addElement(found);
            }
         }
      }

      // Set before setItems so that refreshLayout, which setItems calls, places the list 10 pixels
      // lower and leaves room for the column headers.
      this.scrollOffset = 10;
      if(army.size() <= 0) {
         return false;
      } else {
         super.setItems(army);
         return true;
      }
   }

   /**
    * Resets translation and clip to the full screen before drawing the frame and headers, because
    * paintItems later translates and clips the same Graphics.
    */
   public final void paintPanel(Graphics g) {
      g.translate(-g.getTranslateX(), -g.getTranslateY());
      g.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
      ChoiceBubble.drawSelectorBox(g, this.title, null, 0, this.menuX, this.menuY, this.menuWidth, this.menuHeight, 14830356);
      TextUtil.drawText(g, "Lo\u1ea1i", this.menuX + 20, this.menuY + 35, 10241037, Graphics.LEFT | Graphics.VCENTER);
      if(this.showColumns) {
         TextUtil.drawText(g, "S\u1ed1 l\u01b0\u1ee3ng", GameScreen.centerX, this.menuY + 35, 10241037, Graphics.HCENTER | Graphics.VCENTER);
         TextUtil.drawText(g, "V\u1ecb tr\u00ed", this.menuX + this.menuWidth - 20, this.menuY + 35, 10241037, Graphics.RIGHT | Graphics.VCENTER);
      }

      this.paintItems(g);
   }

   /**
    * open puts raid on the left and choose in the centre; the null right command falls back to
    * ListScreen's close command.
    */
   public final void openTitled(String title) {
      super.open(title, this.raidCommand, this.chooseCommand, null);
   }

   public ArmyScreen() {
      // Built once here; backCommand becomes the centre command only when ChooseAction starts row
      // editing.
      this.chooseCommand = new Label("Ch\u1ecdn", new ChooseAction(this));
      this.backCommand = new Label("Quay l\u1ea1i", new FinishTroopEditAction(this));
      this.raidCommand = new Label("X\u00e2m chi\u1ebfm", new RaidAction(this));
      this.amountInput = new InputField("", 10, 0);
   }

   /**
    * Outside editing, the selected row gets the same filled bar as in ListScreen. While editing,
    * it instead gets arrow markers on the focused column: centred on the amount column, or at the
    * right edge, inset by the width of skin region 13, for the slot column.
    */
   protected final void paintItem(int index, int y, Graphics g) {
      if(index == this.selectedIndex) {
         if(!this.editingRow) {
            g.setColor(15708510);
            g.fillRect(this.menuX + 11, y, this.menuWidth - 16, 36);
         } else if(this.focusIndex == 0) {
            drawSelector(g, this.menuX + 18 + (this.menuWidth - 16) / 2, y + 18);
         } else {
            drawSelector(g, this.menuX + 21 + this.menuWidth - 16 - GameAssets.skinRegions[13][2], y + 18);
         }
      }

      Drawable item = (Drawable)this.items.elementAt(index);
      item.drawSlot(g, this.menuX + 15, y, this.menuWidth - 10, 36);
   }

   /**
    * Draws skin region 14 above centerY and region 15 below it, each half the height of region 13
    * away from the centre, so together they frame the focused column.
    */
   private static void drawSelector(Graphics g, int centerX, int centerY) {
      g.drawRegion(GameAssets.instance.skinImage, GameAssets.skinRegions[14][0], GameAssets.skinRegions[14][1], GameAssets.skinRegions[14][2], GameAssets.skinRegions[14][3], 7, centerX, centerY - GameAssets.skinRegions[13][3] / 2 - 1, Graphics.BOTTOM | Graphics.HCENTER);
      g.drawRegion(GameAssets.instance.skinImage, GameAssets.skinRegions[15][0], GameAssets.skinRegions[15][1], GameAssets.skinRegions[15][2], GameAssets.skinRegions[15][3], 7, centerX, centerY + GameAssets.skinRegions[13][3] / 2, Graphics.TOP | Graphics.HCENTER);
   }

   public final void setSelectedIndex(int idx) {
      super.setSelectedIndex(idx);
      // A second tap on the same row acts on a column. Inside the amount column's rectangle it
      // activates the text input; inside the slot column's rectangle it moves the row to the next
      // free slot. Both rectangles span the list's full height, so the row edited is the current
      // selection.
      if(GameScreen.pointerReleased && this.previousSelection == this.selectedIndex) {
         if(GameScreen.isPointerInRect(this.menuX + 15 + (this.menuWidth - 16) / 2, this.scrollOffset + this.menuY, GameAssets.skinRegions[13][2], this.menuHeight)) {
            this.amountInput.activate();
         } else if(GameScreen.isPointerInRect(this.menuX + 15 + this.menuWidth - 16 - GameAssets.skinRegions[13][2], this.scrollOffset + this.menuY, GameAssets.skinRegions[13][2], this.menuHeight)) {
            CreatureItem target = (CreatureItem)this.selectedItem();
            target.slot = this.nextFreeSlot(target.slot);
         }
      }

      this.previousSelection = this.selectedIndex;
   }

   /**
    * Applies any typed amount first, then column edits while editingRow is set; every path ends in
    * the base handleInput, so list navigation still runs.
    */
   public final void handleInput() {
      if(this.amountInput != null && this.amountInput.getText().length() > 0) {
         int amount = 0;

         // On a non-numeric entry a message is shown and amount stays 0, so the row's amount is
         // set to 0.
         try {
            amount = Integer.parseInt(this.amountInput.getText());
         } catch (Exception e) {
            GameScreen.showMessage("Ph\u1ea3i l\u00e0 s\u1ed1 nguy\u00ean!");
         }

         CreatureItem creature = (CreatureItem)this.selectedItem();
         creature.amount = amount;
         // Clamps to the smaller of count and 15: typing 20 stores 12 for a row with count 12, and
         // 15 for a row with count 30.
         if(creature.amount > creature.count || creature.amount > 15) {
            creature.amount = creature.count > 15?15:creature.count;
         }

         // Cleared so the same text is applied only once.
         this.amountInput.setText("");
      }

      if(this.editingRow) {
         // Key indices 4 and 6 move the focus between the two columns, wrapping at either end;
         // each key is consumed so it acts once.
         if(GameScreen.keysPressed[4]) {
            GameScreen.keysPressed[4] = false;
            --this.focusIndex;
            if(this.focusIndex < 0) {
               this.focusIndex = 1;
            }
         } else if(GameScreen.keysPressed[6]) {
            GameScreen.keysPressed[6] = false;
            ++this.focusIndex;
            if(this.focusIndex >= 2) {
               this.focusIndex = 0;
            }
         } else {
            CreatureItem creature;
            int slot;
            // On the amount column, key index 2 raises the amount and wraps to 0 past the cap, so
            // with count 3 the sequence is 1, 2, 3, 0. On the slot column it moves the row to the
            // next free slot upward.
            if(GameScreen.keysPressed[2]) {
               GameScreen.keysPressed[2] = false;
               creature = (CreatureItem)this.selectedItem();
               if(this.focusIndex == 0) {
                  ++creature.amount;
                  if(creature.amount > creature.count || creature.amount > 15) {
                     creature.amount = 0;
                  }

                  super.handleInput();
                  return;
               }

               slot = this.nextFreeSlot(creature.slot);
               creature.slot = slot;
            } else if(GameScreen.keysPressed[8]) {
               GameScreen.keysPressed[8] = false;
               creature = (CreatureItem)this.selectedItem();
               if(this.focusIndex == 0) {
                  // Below 0, the amount wraps to the cap, the smaller of count and 15: with count
                  // 20, 0 goes to 15.
                  --creature.amount;
                  if(creature.amount < 0) {
                     creature.amount = creature.count;
                     if(creature.amount > 15) {
                        creature.amount = 15;
                     }
                  }
               } else {
                  // Searches downward from the current slot, or from 4 when the row is unplaced.
                  // The row's own slot counts as taken, so it steps down to the next lower free
                  // slot, becomes 0 after slot 1, and from 0 wraps to the highest free slot.
                  slot = creature.slot;
                  int candidate = slot;
                  int itemCount = this.items.size();
                  if(slot == 0) {
                     candidate = 4;
                  }

                  // search downwards for a slot no other item occupies
                  int emptySlot;
                  for(emptySlot = candidate; emptySlot > 0; --emptySlot) {
                     int k;
                     CreatureItem item;
                     for(k = 0; k < itemCount; ++k) {
                        item = (CreatureItem)this.items.elementAt(k);
                        if(item.slot > 0 && item.slot == emptySlot) {
                           break;
                        }
                     }

                     if(k >= itemCount) {
                        slot = emptySlot;
                        creature.slot = slot;
                        super.handleInput();
                        return;
                     }
                  }

                  // Reached when every slot from the start down to 1 is taken, this row's own slot
                  // included, so the row becomes unplaced.
                  if(emptySlot <= 0) {
                     slot = 0;
                  }

                  creature.slot = slot;
               }
            }
         }
      }

      super.handleInput();
   }

   // next slot from current upwards in 1..4 that no item occupies; 0 when none is free
   private int nextFreeSlot(int current) {
      // The row's own slot also counts as taken, so repeated calls walk a row upward through the
      // free slots and then back to 0. With another row in slot 2, a row in slot 1 moves to 3,
      // then 4, then 0, then 1 again; a loop that runs past 4 returns 0.
      int slot = current;
      int itemCount = this.items.size();
      if(current == 0) {
         slot = 1;
      }

      int emptySlot;
      for(emptySlot = slot; emptySlot <= 4; ++emptySlot) {
         int i;
         CreatureItem item;
         for(i = 0; i < itemCount; ++i) {
            item = (CreatureItem)this.items.elementAt(i);
            if(item.slot > 0 && item.slot == emptySlot) {
               break;
            }
         }

         if(i >= itemCount) {
            return emptySlot;
         }
      }

      return emptySlot > 4?0:current;
   }

   /**
    * After the background is shown again, a FriendScreen background has its layout rebuilt,
    * because this screen reconfigured the shared GameScreen.listScroller for its own rows.
    */
   public final void release() {
      super.release();
      if(this.background instanceof FriendScreen) {
         FriendScreen.getInstance().refreshLayout();
      }

   }
}

/*
 * Shows the guard garden as slots stacked four high per screen column and lets the player select a
 * pot, open an action menu for it and move pots between slots by pointer or keys. mode 0 is plain
 * selection with the main menu; placeItem enters mode 2 with a pending item shown in a slot and
 * the Place/Back menu; confirmAction and cancelAction also handle modes 1 and 3 and return to mode
 * 0. setSlots must run before the grid is painted or tapped because it computes slotPositions, and
 * setSelectedIndex makes only the selected slot visible and swaps the soft-key commands.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameScreen;

public final class GuardGardenScreen extends GardenScene {

   /**
    * A negative id marks an empty slot. Slot i sits in screen column i / columns, at height i %
    * columns counted upward.
    */
   public PotItem[] slots;
   /**
    * Slots per screen column; every index step and group boundary here divides or takes the
    * remainder by it.
    */
   private int columns = 4;
   /**
    * Pixel positions of the slots, rebuilt by setSlots to match slots.
    */
   private Point[] slotPositions;
   /**
    * In mode 2 the index in ItemStore's pending list of the item being placed; in mode 1 the slot
    * cancelAction moves back to; -1 when nothing is pending.
    */
   public int sourceIndex = 0;
   public byte mode = 0;
   int slotCount = 0;
   /**
    * When set and the selected slot holds a pot, paintContent draws a stats box and the Exit
    * command only hides it.
    */
   boolean showInfo = false;
   private static GuardGardenScreen instance = null;
   private Label menuStorage;
   private Label menuBack;
   private Label menuActions;
   Label menuEnhance;
   private Label menuExit;
   Label menuMove;
   Label menuWarehouse;
   Label menuDestroy;
   private Label menuPlace;
   Label menuInfo;


   public static GuardGardenScreen getInstance() {
      if(instance == null) {
         instance = new GuardGardenScreen();
      }
      return instance;
   }

   public final void show() {
      // Resetting mode before reapplying the index makes setSelectedIndex install the main menu.
      this.mode = 0;
      this.sourceIndex = -1;
      this.setSelectedIndex(this.selectedIndex);
      this.showInfo = false;
      super.show();
   }

   public final void setSelectedIndex(int index) {
      // In mode 0 the main menu is installed and the centre command dropped for an empty slot, so
      // confirming or tapping an empty slot opens no action menu; in other modes the commands are
      // left alone.
      super.setSelectedIndex(index);
      if(this.slots == null) {
         return;
      }
      int i;
      for(i = 0; i < this.slotCount; ++i) {
         this.slots[i].setVisible(false);
      }
      if(this.slots[this.selectedIndex] != null) {
         this.slots[this.selectedIndex].setVisible(true);
      }
      if(this.mode == 0) {
         this.setMainMenu();
         if(this.slots[this.selectedIndex].id < 0) {
            this.centerCommand = null;
         }
      }
   }

   public GuardGardenScreen() {
      super((byte)1);
      this.slotPositions = new Point[1];
      this.menuActions = new Label("Thao tác", new InventoryMenuAction(this));
      this.menuExit = new Label("Thoát", new InventoryBackAction(this));
      this.menuStorage = new GuardWarehouseButton(this, "Kho", new OpenTreePickerAction(this));
      this.menuBack = new Label("Quay lại", new CancelGuardMoveAction(this));
      this.menuEnhance = GardenScreen.getInstance().createEnhanceCommand();
      this.menuPlace = new Label("Đặt", new PlaceGuardTreeAction(this));
      this.menuMove = new MoveTreeButton(this, "Di chuyển", new StartGuardTreeMoveAction(this));
      this.menuWarehouse = new StoreTreeButton(this, "Cất vào kho", new StoreGuardTreeAction(this));
      this.menuDestroy = new DestroyPotButton(this, "Hủy chậu", new DestroyAction(this));
      this.menuInfo = new InfoButton(this, "Thông tin", new ToggleInfoAction(this));
   }

   public final void paintContent(Graphics gr) {
      this.drawTileRow(gr, GameScreen.screenHeight - backdrop.getHeight() + tileHeight, 6, GameScreen.screenWidth, 0);
      if(this.slots == null) {
         return;
      }
      int i;
      // Drawn last to first, so lower indices are painted on top where they overlap.
      for(i = this.slotCount - 1; i >= 0; --i) {
         this.slots[i].drawBack(gr, this.slotPositions[i].x, this.slotPositions[i].y);
      }
      // The label is drawn only for a slot holding a pot whose flower exists, has a non-negative
      // id and a non-empty label.
      if(this.slots[this.selectedIndex] != null && this.slots[this.selectedIndex].id >= 0 && this.slots[this.selectedIndex].flower != null && this.slots[this.selectedIndex].flower.id >= 0 && this.slots[this.selectedIndex].flower.label.length() > 0) {
         int labelX = this.slotPositions[this.selectedIndex].x;
         int width;
         // keep the label inside the screen horizontally
         if(labelX - (width = TextUtil.font.width(this.slots[this.selectedIndex].flower.label)) / 2 < 0) {
            labelX = width / 2;
         }
         // E.g. screen 240, label width 60 at x 220: 220 + 30 > 240, so x becomes 210.
         if(labelX + width / 2 > GameScreen.screenWidth) {
            labelX = GameScreen.screenWidth - width / 2;
         }
         TextUtil.drawText(gr, this.slots[this.selectedIndex].flower.label, labelX, this.slotPositions[this.selectedIndex].y - this.slots[this.selectedIndex].flower.offsetY, 0xffff00, 0, Graphics.HCENTER | Graphics.VCENTER);
      }
      if(this.showInfo && this.slotCount > 0 && this.selectedIndex < this.slotCount && this.slots[this.selectedIndex].id >= 0) {
         // The 180 by 90 box sits 2 pixels from the right edge and 30 down; the clip is reset to
         // the full screen afterwards.
         ChoiceBubble.drawTiledBox(gr, GameScreen.screenWidth - 180 - 2, 30, 180, 90, false);
         ChoiceBubble.drawPetStats(gr, GameScreen.screenWidth - 180 - 2, 30, 180, 90, this.slots[this.selectedIndex]);
         gr.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
      }
   }

   /**
    * Slots are grouped by columns: group g = index / columns sits at x = 20 + g * spacingX, and
    * its slots stack upward from just above the bottom bar by slotHeight. E.g. 10 slots give rows
    * = 3 groups, and on a 240-pixel screen spacingX = 200 / 2, placing groups at x 20, 120 and
    * 220; a single group uses divisor 1 and sits at x 20.
    */
   public final void setSlots(PotItem[] slots) {
      this.slots = slots;
      this.slotCount = slots.length;
      this.slotPositions = new Point[this.slotCount];
      int slotHeight = GameAssets.instance.birdImages[0].getHeight() + 10;
      int rows = (this.slotCount + this.columns - 1) / this.columns;
      int spacingX = (GameScreen.screenWidth - 40) / Math.max(rows - 1, 1);
      int index = 0;

      int col;
      for(int row = 0; row < rows; ++row) {
         for(col = 0; col < this.columns; ++col) {
            // Returns once every slot has a position, so a partly filled last group is allowed.
            if(index >= this.slotCount) {
               return;
            }

            this.slotPositions[index] = new Point();
            this.slotPositions[index].x = 20 + row * spacingX;
            this.slotPositions[index].y = GameScreen.screenHeight - GameScreen.bottomBarHeight - 10 - col * slotHeight;
            ++index;
         }
      }

   }

   public final void update() {
      for(int i = 0; i < this.slotCount; ++i) {
         // Only slots holding a pot advance their particles, at their own positions.
         if(this.slots[i].id >= 0) {
            this.slots[i].updateParticles(this.slotPositions[i].x, this.slotPositions[i].y);
         }
      }
      super.update();
   }

   public final void handleInput() {
      int i;
      int index;
      // On release, the tap is hit-tested against each slot's spacingX by slotHeight rectangle
      // centred on its position, using the same geometry as setSlots.
      if(GameScreen.pointerReleased) {
         int slotHeight = GameAssets.instance.birdImages[0].getHeight() + 10;
         int rows = (this.slotCount + this.columns - 1) / this.columns;
         int spacingX = (GameScreen.screenWidth - 40) / Math.max(rows - 1, 1);
         i = 0;

         slotSearch:
         for(int row = 0; row < rows; ++row) {
            for(int col = 0; col < this.columns && i < this.slotCount; ++col) {
               if(GameScreen.isPointerInRect(this.slotPositions[i].x - spacingX / 2, this.slotPositions[i].y - slotHeight / 2, spacingX, slotHeight)) {
                  // Outside mode 0 a tap on an empty slot moves the held pot there, and a tap on
                  // the selected slot performs the centre command.
                  if(this.mode != 0) {
                     if(this.slots[i].id < 0) {
                        this.moveToSlot(i);
                     } else if(this.selectedIndex == i && this.centerCommand != null) {
                        this.centerCommand.primary.perform();
                     }
                     break slotSearch;
                  }

                  // In mode 0 a second tap on the selected slot performs its centre command before
                  // the selection is reapplied.
                  if(this.selectedIndex == i && this.centerCommand != null) {
                     this.centerCommand.primary.perform();
                  }

                  this.setSelectedIndex(i);
                  break slotSearch;
               }
               ++i;
            }
         }
      }

      // Key 8 in mode 0 steps back within the same group. Outside mode 0 it scans backward over
      // occupied slots; leaving the array or reaching the previous group's last slot falls back to
      // findEmptySlot. E.g. selected 6, slot 5 occupied, slot 4 empty: the scan stops at 4 and the
      // pot moves there.
      if(GameScreen.keysPressed[8]) {
         GameScreen.keysPressed[8] = false;
         if(this.mode != 0 && this.selectedIndex > 0) {
            for(index = this.selectedIndex - 1; index >= 0 && index % this.columns < this.columns - 1 && this.slots[index].id != -1; --index) {
               ;
            }

            if(index < 0 || index % this.columns == this.columns - 1) {
               this.moveToSlot(this.findEmptySlot());
            } else if(index % this.columns < this.columns - 1) {
               this.moveToSlot(index);
            }
         } else if(this.selectedIndex % this.columns > 0) {
            this.setSelectedIndex(this.selectedIndex - 1);
         }
      } else if(GameScreen.keysPressed[2]) {
         GameScreen.keysPressed[2] = false;
         if(this.mode != 0) {
            for(index = this.selectedIndex + 1; index % this.columns > 0 && index < this.slotCount && this.slots[index].id != -1; ++index) {
               ;
            }

            if(index % this.columns == 0) {
               this.moveToSlot(this.findEmptySlot());
            } else if(index % this.columns > 0) {
               this.moveToSlot(index);
            }
         } else if(this.selectedIndex % this.columns < this.columns - 1 && this.selectedIndex + 1 < this.slotCount) {
            this.setSelectedIndex(this.selectedIndex + 1);
         }
      } else if(GameScreen.keysPressed[4]) {
         GameScreen.keysPressed[4] = false;
         if(this.mode != 0) {
            for(index = this.selectedIndex - this.columns; index >= 0 && this.slots[index].id != -1; index -= this.columns) {
               ;
            }

            if(index < 0) {
               index = this.findEmptySlot();
            }

            this.moveToSlot(index);
         } else if(this.selectedIndex >= this.columns) {
            this.setSelectedIndex(this.selectedIndex - this.columns);
         }
      } else if(GameScreen.keysPressed[6]) {
         GameScreen.keysPressed[6] = false;
         if(this.mode != 0) {
            for(index = this.selectedIndex + this.columns; index < this.slotCount && this.slots[index].id != -1; index += this.columns) {
               ;
            }

            if(index >= this.slotCount) {
               index = this.findEmptySlot();
            }

            this.moveToSlot(index);
         } else if(this.selectedIndex < this.slotCount - this.columns) {
            this.setSelectedIndex(this.selectedIndex + this.columns);
         }
      }

      // The base handler runs after the grid handling in every case.
      super.handleInput();
   }

   /**
    * Copies the selected pot's ids and stats into a new PotItem at slot, clears the old slot,
    * moves the selected flag and selects the target. Out-of-range slots such as -1, the current
    * slot and occupied targets are ignored.
    */
   private void moveToSlot(int slot) {
      if(slot >= 0 && slot < this.slotCount) {
         if(this.selectedIndex != slot && this.slots[slot].id < 0) {
            int from = this.selectedIndex;
            this.slots[slot] = new PotItem(this.slots[from].id, this.slots[from].flower.id);
            this.slots[slot].flower.setStats(this.slots[from].flower.kindId, this.slots[from].flower.level, this.slots[from].flower.quality, this.slots[from].flower.durability);
            this.slots[from].clearSlot();
            this.slots[slot].selected = true;
            this.slots[from].selected = false;
            this.setSelectedIndex(slot);
         }
      }
   }

   /**
    * Returns the first slot that is empty or flagged selected, or -1. The moving pot's own slot is
    * flagged, so reaching it first yields the current index, which moveToSlot treats as no move.
    */
   public final int findEmptySlot() {
      for(int i = 0; i < this.slotCount; ++i) {
         if(this.slots[i].id < 0 || this.slots[i].selected) {
            return i;
         }
      }
      return -1;
   }

   /**
    * Shows a copy of the pending item in slot dest flagged selected and records pendingSlot, its
    * index in the pending list. With mode already 2, setSelectedIndex leaves the commands alone
    * and setMoveMenu installs Place and Back.
    */
   public final void placeItem(PotItem source, int pendingSlot, int dest) {
      this.sourceIndex = -1;
      this.slots[dest] = new PotItem(source.id, source.flower.id);
      this.slots[dest].flower.setStats(source.flower.kindId, source.flower.level, source.flower.quality, source.flower.durability);
      this.slots[dest].selected = true;
      this.sourceIndex = pendingSlot;
      this.mode = 2;
      this.setSelectedIndex(dest);
      this.setMoveMenu();
   }

   private void setMoveMenu() {
      this.centerCommand = this.menuPlace;
      this.rightCommand = this.menuBack;
      this.leftCommand = null;
   }

   private void setMainMenu() {
      this.centerCommand = this.menuActions;
      this.leftCommand = this.menuStorage;
      this.rightCommand = this.menuExit;
   }

   /**
    * Mode 2 removes the placed item from the pending list at sourceIndex; mode 3 adds a copy of
    * the selected pot to the pending list and empties its slot. Every mode then clears the
    * selected flag, resets sourceIndex and mode and reapplies the selection so the main menu
    * returns.
    */
   public final void confirmAction() {
      if(this.mode == 2) {
         ItemStore.getInstance().pendingList.removeElementAt(this.sourceIndex);
      } else if(this.mode == 3) {
         PotItem duplicate = new PotItem(this.slots[this.selectedIndex].id, this.slots[this.selectedIndex].flower.id);
         duplicate.flower.setStats(this.slots[this.selectedIndex].flower.kindId, this.slots[this.selectedIndex].flower.level, this.slots[this.selectedIndex].flower.quality, this.slots[this.selectedIndex].flower.durability);
         ItemStore.getInstance().pendingList.addElement(duplicate);
         this.slots[this.selectedIndex].clearSlot();
      }
      this.slots[this.selectedIndex].selected = false;
      this.sourceIndex = -1;
      this.mode = 0;
      this.setSelectedIndex(this.selectedIndex);
   }

   /**
    * Mode 1 first moves the pot back to sourceIndex; mode 3 is set to 0 so confirmAction skips its
    * store step; mode 2 goes straight to confirmAction.
    */
   public final void cancelAction() {
      if(this.mode == 1) {
         this.moveToSlot(this.sourceIndex);
      } else if(this.mode == 3) {
         this.mode = 0;
      }
      this.confirmAction();
   }

   public final void upgradeItem(int slot, int newId, int quality, int durability) {
      // The flower gets the new kind id, level plus one and the given quality and durability; the
      // message reads the label after setStats.
      this.slots[slot].flower.setStats(newId, this.slots[slot].flower.level + 1, quality, durability);
      GameScreen.showMessage(new StringBuffer("Chúc mừng bạn đã cường hóa thành công ").append(this.slots[slot].flower.label).toString());
   }

   static void openStorage(GuardGardenScreen screen) {
      // The picker panel is created on first use and its tree list reloaded on every call.
      if(TreePickerPanel.instance == null) {
         TreePickerPanel.instance = new TreePickerPanel();
      }
      TreePickerPanel.instance.loadTrees();
   }

   /**
    * These static bridges let other classes switch the screen's private soft-key menus.
    */
   static void applyMainMenu(GuardGardenScreen screen) {
      screen.setMainMenu();
   }

   static void applyMoveMenu(GuardGardenScreen screen) {
      screen.setMoveMenu();
   }
}

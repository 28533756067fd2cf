/*
 * Full-screen canvas that runs the game loop and sends input to whichever layer is on top. Key and
 * pointer callbacks only record state in static arrays and fields. The loop thread in run reads
 * that state every 50 ms frame, updates the top layer under NetworkSession.lock, and repaints
 * synchronously. Input goes to activePopup first, then to popupMenu when it is active, and
 * otherwise to the current scene; paint draws the scene first and that popup last, into a back
 * buffer. Each static show helper first closes the shared dialog, so only the newest popup is up.
 * initialize must run before a scene is set, because it creates popupMenu and pointerTrails.
 */
package main;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.Label;
import unnamed.Entity;
import unnamed.Action;
import unnamed.InfoBox;
import unnamed.Point;
import unnamed.PotItem;
import unnamed.ListScroller;
import unnamed.ChatPanel;
import unnamed.CommandBar;
import unnamed.MessageDialog;
import unnamed.LoginScreen;
import unnamed.GardenScreen;
import unnamed.ScrollList;
import unnamed.PopupDialog;
import unnamed.ChoiceBubble;
import unnamed.TaskRewardScreen;
import unnamed.BaseScreen;
import unnamed.GameAssets;
import unnamed.TextUtil;
import unnamed.NetworkSession;

public final class GameScreen extends Canvas implements Runnable {
   /**
    * Edge flags set on key down, by slot: 2 up, 4 left, 6 right, 8 down, 5 fire, 10 star, 11
    * pound, and 12 and 13 for codes -6 and -7. Only clearKeyStates resets them.
    */
   public static boolean[] keysPressed = new boolean[14];
   /**
    * Edge flags set on key up, only for slots 5, 10, 11, 12 and 13; nothing in this class clears
    * them.
    */
   public static boolean[] keysReleased = new boolean[14];
   /**
    * Level flags: true from a key's press until its release.
    */
   public static boolean[] keysHeld = new boolean[14];
   /**
    * Slots 0 to 9 for the keys '0' to '9'; cleared by clearDigitKeys.
    */
   public static boolean[] digitKeys = new boolean[10];
   /**
    * Set when the FIRE key code is -20; keys are then mapped through getGameAction, and -21 and
    * -22 are folded into -6 and -7.
    */
   private static boolean isLeftSoftKeyLayout;
   private int vibrateCountdown;
   public static ListScroller listScroller;
   /**
    * Set when the FIRE key code is -8; the raw codes 1, 2, 5, 6 and -8 are then mapped straight to
    * the direction and fire slots.
    */
   public static boolean isRightSoftKeyLayout;
   public static GameScreen instance;
   private static boolean running;
   /**
    * Crosshair drawn at the pointer after a press; touchRingRadius grows until it passes 3.
    */
   private boolean showTouchRing = false;
   private int touchRingRadius = 1;
   public static boolean pointerHeld;
   /**
    * True from a release until the end of the next loop frame, or until a clear method runs.
    */
   public static boolean pointerReleased;
   public static int pointerX;
   public static int pointerY;
   /**
    * Where the current press began; drags change only pointerX and pointerY.
    */
   public static int pressX;
   public static int pressY;
   /**
    * Wraps to 0 once it passes 1000; paint uses its parity to pace the ring animation.
    */
   public static int frameCounter;
   public static int screenWidth;
   public static int screenHeight;
   public static int centerX;
   public static int centerY;
   public static int oneThirdWidth;
   public static int twoThirdsWidth;
   public static int threeQuarterWidth;
   public static int bottomBarHeight;
   public static int topMargin;
   public static int hudRight;
   public static MessageDialog inputDialog = new MessageDialog();
   public static BaseScreen currentScene;
   private static PopupDialog dialogBox;
   private static TaskRewardScreen taskRewardScreen;
   public static GardenScreen flowerGarden;
   public static ScrollList popupMenu;
   public static LoginScreen loginBoard;
   /**
    * When non-null, this popup takes every key and the per-frame input handling, ahead of the menu
    * and the scene.
    */
   public static CommandBar activePopup;
   public static Vector pointerTrails;
   /**
    * Every layer is drawn here, then copied to the screen in one drawImage.
    */
   private Image backBuffer;
   /**
    * Elements are cast to Entity; they are updated after the scene and rendered on top of it.
    */
   public Vector updatables = new Vector();
   /**
    * Banner text that scrolls from right to left; null or empty means no banner.
    */
   private String pendingMessage;
   private int messageTicks = 0;
   private int messageWidth;
   private int messageX;
   /**
    * A single shared "Không" button whose action closes the dialog; every confirm dialog reuses
    * it.
    */
   private static Label cancelButton;

   public GameScreen() {
      super();
      // Full-screen mode is set before the size is read, because it changes the area getWidth and
      // getHeight report.
      this.setFullScreenMode(true);
      instance = this;
      screenWidth = this.getWidth();
      screenHeight = instance.getHeight();
      // The buffer keeps this size: sizeChanged does nothing, and initialize recomputes only the
      // layout numbers.
      this.backBuffer = Image.createImage(screenWidth, screenHeight);
   }

   /**
    * Records a key press, lets the top layer handle the raw code, then sets the held and pressed
    * flags for that key.
    */
   protected final void keyPressed(int keyCode) {
      int digit;
      // Example: '7' gives 55 - 48 = 7, so digitKeys[7] is set; soft keys have negative codes and
      // fail the test.
      if((digit = keyCode - '0') >= 0 && digit <= 9) {
         digitKeys[digit] = true;
      }

      // In this layout the direction and fire keys return here, so no layer receives them as raw
      // codes.
      if(isLeftSoftKeyLayout) {
         switch(this.getGameAction(keyCode)) {
         case Canvas.UP:
            keysHeld[2] = true;
            keysPressed[2] = true;
            return;
         case Canvas.LEFT:
            keysHeld[4] = true;
            keysPressed[4] = true;
            return;
         case Canvas.RIGHT:
            keysHeld[6] = true;
            keysPressed[6] = true;
            return;
         case Canvas.DOWN:
            keysHeld[8] = true;
            keysPressed[8] = true;
            return;
         case Canvas.FIRE:
            keysHeld[5] = true;
            keysPressed[5] = true;
            return;
         default:
            // Other keys continue, with -21 and -22 rewritten so that the later switch and the
            // layers see -6 and -7.
            if(keyCode == -21) {
               keyCode = -6;
            } else if(keyCode == -22) {
               keyCode = -7;
            }
         }
      } else if(isRightSoftKeyLayout) {
         switch(keyCode) {
         case -8:
            keysHeld[5] = true;
            keysPressed[5] = true;
            return;
         case 1:
            keysHeld[2] = true;
            keysPressed[2] = true;
            return;
         case 2:
            keysHeld[4] = true;
            keysPressed[4] = true;
            return;
         case 5:
            keysHeld[6] = true;
            keysPressed[6] = true;
            return;
         case 6:
            keysHeld[8] = true;
            keysPressed[8] = true;
            return;
         default:
         }
      }

      // The key reaches only one layer; while popupMenu is active and no popup is up, no layer
      // gets it here.
      if(activePopup != null) {
         activePopup.onKey(keyCode);
      } else if(!popupMenu.active) {
         if(ChatPanel.getInstance().open) {
            ChatPanel chatPanel = ChatPanel.getInstance();
            if(chatPanel.open) {
               chatPanel.input.handleKey(keyCode);
            }

            // The chat closes as soon as a key leaves its input empty, for example after deleting
            // the last character.
            if(chatPanel.input.getText().equals("")) {
               chatPanel.open = false;
            }
         } else {
            currentScene.handleKeyReleased(keyCode);
         }
      }

      // The flags are set after the layer has seen the key, so during this press the layer still
      // reads the old flags.
      switch(keyCode) {
      case -39:
      case -2:
         keysHeld[8] = true;
         keysPressed[8] = true;
         return;
      case -38:
      case -1:
         keysHeld[2] = true;
         keysPressed[2] = true;
         return;
      case -22:
      case -7:
         keysHeld[13] = true;
         keysPressed[13] = true;
         return;
      case -21:
      case -6:
         keysHeld[12] = true;
         keysPressed[12] = true;
         return;
      case -5:
      case 10:
         keysHeld[5] = true;
         keysPressed[5] = true;
         return;
      case -4:
         keysHeld[6] = true;
         keysPressed[6] = true;
         break;
      case -3:
         keysHeld[4] = true;
         keysPressed[4] = true;
         return;
      case Canvas.KEY_POUND:
         keysHeld[11] = true;
         keysPressed[11] = true;
         return;
      case Canvas.KEY_STAR:
         keysHeld[10] = true;
         keysPressed[10] = true;
         return;
      default:
      }

   }

   /**
    * Uses the same layout mapping as keyPressed but passes nothing to a layer. Direction keys only
    * clear their held flag; soft keys, fire, pound and star also raise a release edge.
    */
   protected final void keyReleased(int keyCode) {
      if(isLeftSoftKeyLayout) {
         switch(this.getGameAction(keyCode)) {
         case Canvas.UP:
            keysHeld[2] = false;
            return;
         case Canvas.LEFT:
            keysHeld[4] = false;
            return;
         case Canvas.RIGHT:
            keysHeld[6] = false;
            return;
         case Canvas.DOWN:
            keysHeld[8] = false;
            return;
         case Canvas.FIRE:
            keysHeld[5] = false;
            return;
         default:
            if(keyCode == -21) {
               keyCode = -6;
            } else if(keyCode == -22) {
               keyCode = -7;
            }
         }
      } else if(isRightSoftKeyLayout) {
         switch(keyCode) {
         case -8:
            keysHeld[5] = false;
            return;
         case 1:
            keysHeld[2] = false;
            return;
         case 2:
            keysHeld[4] = false;
            return;
         case 5:
            keysHeld[6] = false;
            return;
         case 6:
            keysHeld[8] = false;
            return;
         default:
            // In the right layout a release of code 27 counts as -7 and ends slot 13.
            if(keyCode == 27) {
               keyCode = -7;
            }
         }
      }

      switch(keyCode) {
      case -39:
      case -2:
         keysHeld[8] = false;
         return;
      case -38:
      case -1:
         keysHeld[2] = false;
         return;
      case -22:
      case -7:
         keysHeld[13] = false;
         keysReleased[13] = true;
         return;
      case -21:
      case -6:
         keysHeld[12] = false;
         keysReleased[12] = true;
         return;
      case -5:
      case 10:
         keysHeld[5] = false;
         keysReleased[5] = true;
         return;
      case -4:
         keysHeld[6] = false;
         break;
      case -3:
         keysHeld[4] = false;
         return;
      case Canvas.KEY_POUND:
         keysHeld[11] = false;
         keysReleased[11] = true;
         return;
      case Canvas.KEY_STAR:
         keysHeld[10] = false;
         keysReleased[10] = true;
      default:
      }
   }

   /**
    * The bounds are inclusive: with x = 10 and width = 20, pointer x values 10 to 30 match. The
    * test only passes while the pointer is down or in the frame of its release.
    */
   public static boolean isPointerInRect(int x, int y, int width, int height) {
      if(!pointerHeld && !pointerReleased) {
         return false;
      } else if(pointerX >= x && pointerX <= x + width && pointerY >= y && pointerY <= y + height) {
         return true;
      } else {
         return false;
      }
   }

   /**
    * Resets only the press edges and the pointer release; held flags, release edges and digit keys
    * stay as they are.
    */
   public static void clearKeyStates() {
      pointerReleased = false;

      for(int i = 0; i < 14; ++i) {
         keysPressed[i] = false;
      }

   }

   /**
    * Also clears the pointer release, so calling either clear method ends a pending tap.
    */
   public static void clearDigitKeys() {
      pointerReleased = false;

      for(int i = 0; i < 10; ++i) {
         digitKeys[i] = false;
      }

   }

   /**
    * Draws into the back buffer in layers: scene, entities, unread badge, chat input, banner, the
    * top popup, touch ring and pointer trails. It then copies the buffer to the screen.
    */
   protected final void paint(Graphics g) {
      Graphics buffer = this.backBuffer.getGraphics();
      if(currentScene != null) {
         currentScene.paint(buffer);

         for(int i = 0; i < this.updatables.size(); ++i) {
            ((Entity)this.updatables.elementAt(i)).render(buffer);
         }

         // The translation is reset so that the overlays use screen coordinates, whatever offset
         // the scene left on the buffer.
         buffer.translate(-buffer.getTranslateX(), -buffer.getTranslateY());
         if(BaseScreen.unreadMessages > 0) {
            buffer.setClip(0, 0, screenWidth, screenHeight);
            TextUtil.drawText(buffer, BaseScreen.unreadMessages + " ", screenWidth - 22, 10, 16776960, 0, Graphics.RIGHT);
            buffer.drawImage(GameAssets.instance.messageImage, screenWidth - 20, 10, 0);
         }

         ChatPanel chatPanel;
         if((chatPanel = ChatPanel.getInstance()).open) {
            // The chat input is placed 22 px above the bottom bar on every frame, so it follows
            // any layout change.
            chatPanel.input.positionY = screenHeight - bottomBarHeight - 22;
            chatPanel.input.draw(buffer);
         }

         if(this.pendingMessage != null && this.pendingMessage.length() > 0) {
            // The banner strip is as wide as the scene's screenWidth and uses its scrollSpeed
            // value as the height.
            buffer.setClip(0, 0, currentScene.screenWidth, currentScene.scrollSpeed);
            ChoiceBubble.fillBorderedRect(buffer, 0, 0, currentScene.screenWidth, currentScene.scrollSpeed, 1, 0, 0);
            TextUtil.drawText(buffer, this.pendingMessage, this.messageX, 5, 16777215, Graphics.TOP | Graphics.LEFT);
            // The banner moves 2 px per frame. With a 240 px screen and a 100 px message, it takes
            // (240 + 100) / 2 = 170 frames to leave the screen.
            this.messageX -= 2;
            if(this.messageX <= -this.messageWidth) {
               this.messageX = screenWidth;
               ++this.messageTicks;
            }

            // messageTicks counts finished passes and is cleared after the first one, so each
            // message scrolls across once.
            if(this.messageTicks > 0) {
               this.messageTicks = 0;
               this.pendingMessage = null;
            }
         }
      }

      // The buffer is reset here as well because, when there is no scene, the earlier reset was
      // skipped.
      buffer.translate(-buffer.getTranslateX(), -buffer.getTranslateY());
      buffer.setClip(0, 0, screenWidth, screenHeight);
      // Only one popup layer is drawn, chosen in the same order as input.
      if(activePopup != null) {
         activePopup.paint(buffer);
      } else if(popupMenu.active) {
         popupMenu.paint(buffer);
      }

      buffer.setColor(15269122);
      if(this.showTouchRing) {
         // (r << 1) / 2 equals r, so both bars are centred on the pointer: a vertical and a
         // horizontal line, each 2r + 1 px long.
         buffer.fillRect(pointerX - this.touchRingRadius + (this.touchRingRadius << 1) / 2, pointerY - this.touchRingRadius, 1, (this.touchRingRadius << 1) + 1);
         buffer.fillRect(pointerX - this.touchRingRadius, pointerY - this.touchRingRadius + (this.touchRingRadius << 1) / 2, (this.touchRingRadius << 1) + 1, 1);
         if(frameCounter % 2 == 0) {
            ++this.touchRingRadius;
         }

         // The radius grows on even frames only, so the ring lasts about eight frames before it
         // hides and resets to 0.
         if(this.touchRingRadius > 3) {
            this.showTouchRing = false;
            this.touchRingRadius = 0;
         }
      }

      if(this.hasPointerEvents() && pointerTrails.size() > 0) {
         int count = pointerTrails.size();

         // Each trail point's velocity goes up by one per frame and sets the size of its cross.
         // The point is removed once velocity passes 2.
         for(int i = 0; i < count; ++i) {
            Point trail;
            ++(trail = (Point)pointerTrails.elementAt(i)).velocity;
            buffer.fillRect(trail.x + trail.velocity / 2, trail.y, 1, trail.velocity);
            buffer.fillRect(trail.x, trail.y + trail.velocity / 2, trail.velocity, 1);
            if(trail.velocity > 2) {
               pointerTrails.removeElement(trail);
               // Removal shifts later elements down, so i and count step back and the element
               // moved into slot i still gets drawn.
               --i;
               --count;
            }
         }
      }

      g.drawImage(this.backBuffer, 0, 0, 0);
   }

   /**
    * Each drag event adds one trail point; pressX and pressY keep the spot where the press began.
    */
   protected final void pointerDragged(int x, int y) {
      pointerTrails.addElement(new Point(x, y));
      pointerX = x;
      pointerY = y;
   }

   protected final void pointerPressed(int x, int y) {
      this.showTouchRing = true;
      pointerHeld = true;
      pressX = x;
      pressY = y;
      pointerX = x;
      pointerY = y;
   }

   protected final void pointerReleased(int x, int y) {
      pointerHeld = false;
      pointerReleased = true;
      pointerX = x;
      pointerY = y;
   }

   protected final void sizeChanged(int w, int h) {
   }

   /**
    * Loops until running is false. Each frame it counts down the vibration, updates the scene,
    * entities, scroller and top input layer under the network lock, then repaints and sleeps to
    * keep a 50 ms frame.
    */
   public final void run() {
      running = true;

      while(running) {
         try {
            if(this.vibrateCountdown > 0) {
               --this.vibrateCountdown;
               // vibrate(0) stops the vibration when the countdown reaches zero.
               if(this.vibrateCountdown == 0) {
                  Display.getDisplay(SkyGardenMidlet.instance).vibrate(0);
               }
            }

            long frameStart = System.currentTimeMillis();
            if(++frameCounter > 1000) {
               frameCounter = 0;
            }

            // The lock is held through serviceRepaints, which waits for paint to finish. Code that
            // locks NetworkSession.lock therefore cannot run between an update and its frame.
            synchronized(NetworkSession.lock) {
            if(currentScene != null) {
               GardenScreen.getInstance();
               GardenScreen.checkNewMessages();
               currentScene.update();
               for(int i = 0; i < this.updatables.size(); ++i) {
                  ((Entity)this.updatables.elementAt(i)).update();
               }

               if(listScroller.active) {
                  ListScroller scroller = listScroller;
                  // The list stops easing while a menu or popup is up.
                  if(!popupMenu.active && activePopup == null) {
                     // ease the scroll position toward its target in 1/16 steps
                     if(ListScroller.scrollPosY != ListScroller.scrollTargetY) {
                        // Example: target 100, position 0, speed 0. The force is 400, the position
                        // moves by 400 >> 4 = 25, and 400 & 15 = 0 carries over. Next frame the
                        // force is 300, the position moves by 18, and 12 carries over.
                        scroller.forceY = ListScroller.scrollTargetY - ListScroller.scrollPosY << 2;
                        scroller.speedY += scroller.forceY;
                        ListScroller.scrollPosY += scroller.speedY >> 4;
                        scroller.speedY &= 15;
                     }

                     if(ListScroller.scrollPosX != ListScroller.scrollTargetX) {
                        scroller.forceX = ListScroller.scrollTargetX - ListScroller.scrollPosX << 2;
                        scroller.speedX += scroller.forceX;
                        ListScroller.scrollPosX += scroller.speedX >> 4;
                        scroller.speedX &= 15;
                     }

                     // Overscroll springs back: once the list is within 15 px of a target above 0,
                     // the target becomes 0. Past the maximum, the same happens within 10 px.
                     if(Math.abs(ListScroller.scrollTargetY - ListScroller.scrollPosY) < 15 && ListScroller.scrollPosY < 0) {
                        ListScroller.scrollTargetY = 0;
                     }

                     if(Math.abs(ListScroller.scrollTargetY - ListScroller.scrollPosY) < 10 && ListScroller.scrollPosY > scroller.maxScrollY) {
                        ListScroller.scrollTargetY = scroller.maxScrollY;
                     }

                     if(Math.abs(ListScroller.scrollTargetX - ListScroller.scrollPosX) < 15 && ListScroller.scrollPosX < 0) {
                        ListScroller.scrollTargetX = 0;
                     }

                     if(Math.abs(ListScroller.scrollTargetX - ListScroller.scrollPosX) < 10 && ListScroller.scrollPosX > scroller.maxScrollX) {
                        ListScroller.scrollTargetX = scroller.maxScrollX;
                     }
                  }
               }

               // Only the top layer handles input each frame: the popup, else the menu, else the
               // scene together with its list scroller.
               if(activePopup != null) {
                  activePopup.handleInput();
               } else if(popupMenu.active) {
                  popupMenu.animate();
                  popupMenu.update();
               } else {
                  currentScene.handleInput();
                  if(listScroller.active) {
                     listScroller.update();
                  }
               }
            }

            // A release is therefore seen by exactly one frame's input handling.
            pointerReleased = false;
            this.repaint();
            this.serviceRepaints();
            }
            long elapsed;
            // Example: a frame that took 12 ms sleeps 38 ms. An overrun sleeps 1 ms, so other
            // threads still get a chance to run.
            if((elapsed = System.currentTimeMillis() - frameStart) < 50L) {
               try {
                  Thread.sleep(50L - elapsed);
               } catch (InterruptedException e) {
               }
            } else {
               try {
                  Thread.sleep(1L);
               } catch (InterruptedException e) {
               }
            }
         } catch (Exception e) {
            // The exception is caught inside the loop, so a failing frame is logged and the loop
            // goes on.
            e.printStackTrace();
         }
      }

   }

   /**
    * Each call starts another thread running run, so calling it twice runs two loops over the same
    * static state.
    */
   public final void startGameLoop() {
      (new Thread(this)).start();
   }

   /**
    * Picks the key layout from the FIRE key code and recomputes the layout numbers; on a 240 px
    * wide screen this gives centre 120, thirds 80 and 160, and three quarters 180. It also creates
    * the login board, the garden, the trail list and the popup menu.
    */
   public final void initialize() {
      isLeftSoftKeyLayout = this.getKeyCode(Canvas.FIRE) == -20;
      isRightSoftKeyLayout = this.getKeyCode(Canvas.FIRE) == -8;
      screenWidth = instance.getWidth();
      screenHeight = instance.getHeight();
      centerX = screenWidth / 2;
      centerY = screenHeight / 2;
      oneThirdWidth = screenWidth / 3;
      twoThirdsWidth = 2 * screenWidth / 3;
      threeQuarterWidth = 3 * screenWidth / 4;
      bottomBarHeight = 20;
      topMargin = 20;
      hudRight = 25;
      loginBoard = new LoginScreen();
      flowerGarden = GardenScreen.getInstance();
      pointerTrails = new Vector();
      popupMenu = new ScrollList();
   }

   /**
    * Hides the shared dialog box and removes any popup, including the task reward screen.
    */
   public static void closeDialog() {
      dialogBox.visible = false;
      activePopup = null;
   }

   /**
    * The OK button runs RewardDialogCallback, which also credits a lucky wheel prize.
    */
   public static void showMessage(String msg) {
      closeDialog();
      dialogBox.show(msg, new Label("OK", new RewardDialogCallback()), null);
      activePopup = dialogBox;
   }

   public static void showMessageWithButtons(String msg, Vector buttons) {
      closeDialog();
      // The first label is empty and its action drops the popup; the caller's buttons are passed
      // in as the button list.
      dialogBox.show(msg, new Label("", new DismissDialogCallback()), buttons);
      activePopup = dialogBox;
   }

   /**
    * The first button runs onYes; the second is the shared cancel button.
    */
   public static void showConfirm(String msg, Action onYes) {
      Vector buttons;
      (buttons = new Vector()).addElement(new Label("Có", onYes));
      buttons.addElement(cancelButton);
      showMessageWithButtons(msg, buttons);
   }

   public static void showInfo(String msg, Action onOk) {
      Vector buttons;
      (buttons = new Vector()).addElement(new Label("OK", onOk));
      showMessageWithButtons(msg, buttons);
   }

   /**
    * Shows the dialog with no buttons, so only a later call replaces it.
    */
   public static void showLoading(String msg) {
      closeDialog();
      dialogBox.visible = true;
      dialogBox.show(msg, null, null);
      activePopup = dialogBox;
   }

   public static void showDialogWithCallbacks(String message, Action okCallback, InfoBox topWidget, PotItem bottomWidget) {
      closeDialog();
      Vector buttons;
      (buttons = new Vector()).addElement(new Label("OK", okCallback));
      dialogBox.showWithWidgets(message, new Label("", new ConfirmDialogCallback()), buttons, topWidget, bottomWidget);
      activePopup = dialogBox;
   }

   /**
    * Replaces any dialog with the reward screen, setting its confirm command before its contents.
    */
   public static void showTaskReward(int taskId, int gold, int dina, int exp, Vector rewards, Label confirmCommand) {
      closeDialog();
      taskRewardScreen.setConfirmCommand(confirmCommand);
      taskRewardScreen.setReward(taskId, gold, dina, exp, rewards);
      activePopup = taskRewardScreen;
   }

   /**
    * Replaces any banner now on screen and starts the new one from the right edge; its width is
    * measured once, here.
    */
   public final void showScrollingMessage(String msg) {
      this.pendingMessage = msg;
      this.messageTicks = 0;
      this.messageWidth = TextUtil.font.width(msg);
      this.messageX = screenWidth;
   }

   /**
    * Tiles skin region 1 along the top of the bottom bar. With a 240 px screen and 32 px tiles it
    * draws 240 / 32 + 1 = 8 tiles, and the extra tile covers any remainder at the right.
    */
   public static void drawGround(Graphics g) {
      int y = screenHeight - bottomBarHeight - 1;

      for(int i = 0; i < screenWidth / GameAssets.skinRegions[1][2] + 1; ++i) {
         g.drawRegion(GameAssets.instance.skinImage, GameAssets.skinRegions[1][0], GameAssets.skinRegions[1][1], GameAssets.skinRegions[1][2], GameAssets.skinRegions[1][3], 0, i * GameAssets.skinRegions[1][2], y + 1, 0);
      }

   }

   /**
    * x is the step index at position (0 when position ≤ 0). y starts as total and is cut to x +
    * viewSize / step + 1, capped at total, when the steps exceed the view. Example: position 45,
    * step 20, total 10, view 100 gives (2, 8).
    */
   public static Point createMarker(int position, int step, int total, int extent, int viewSize) {
      Point marker = new Point(0, total);
      if(position > 0) {
         marker.x = position / step;
      }

      if(marker.y * step > viewSize - step) {
         marker.y = marker.x + viewSize / step + 1;
         if(marker.y > total) {
            marker.y = total;
         }
      }

      return marker;
   }

   static {
      // These objects are built when the class loads, so the show helpers work before initialize
      // runs.
      listScroller = new ListScroller();
      running = false;
      pointerTrails = null;
      dialogBox = new PopupDialog();
      taskRewardScreen = new TaskRewardScreen();
      cancelButton = new Label("Không", new CloseDialogCallback());
   }
}

/*
 * Loads every image and framed sprite the game draws from the packed image resource, once, when
 * the class is first used, and exposes them mostly as public fields of one shared instance. The
 * constructor pulls each entry by index through ImagePack.loadImage and wraps some entries in
 * FrameSprite objects. It also fills slot 0 of Animation's shared sheets array and the static
 * splashImage, so those are set only after this class has loaded. Three helper methods draw the
 * private top and middle panel sprites and the public bottom one. Two static tables hold
 * description texts and integer rows.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameAssets {
   public Image boardImage, bannerImage, hudImage, panelImage;
   public Image messageImage, overlayImage, sideArrowImage, ballImage, flagImage;
   public Image rockImage, gemImage, treeImage, cloudImage, waveImage;
   public Image heartImage, arrowImage, shieldImage, keyImage;
   public Image   titleImage, buttonImage,   tabImage, iconImage, tabCornerImage;
   public Image[]   birdImages;
   public Image tableImage;
   public Image sunImage, starImage, iconFrameImage, logoImage, backgroundImage;
   public Image cornerImages[];
   private FrameSprite midPanel;
   private FrameSprite topPanel;
   public FrameSprite bottomPanel;
   public FrameSprite sidePanel, infoPanel;
   public Image[] stoneImages;
   /**
    * Built by a static initializer that runs before descriptions and skinRegions are assigned,
    * since static fields are initialized in text order, so the constructor cannot yet read those
    * two tables.
    */
   public static GameAssets instance = new GameAssets();

   /**
    * Always draws frame 0 with transform 0; the frame and transform arguments are not read, so
    * callers cannot pick another frame here.
    */
   public final void drawTopPanel(Graphics gfx, int frame, int x, int y, int transform) {
      this.topPanel.drawFrame(0, x, y, 0, gfx);
   }

   /**
    * Forwards the caller's frame but always uses transform 0; only drawBottomPanel forwards the
    * transform as well.
    */
   public final void drawMidPanel(Graphics gfx, int frame, int x, int y, int transform) {
      this.midPanel.drawFrame(frame, x, y, 0, gfx);
   }

   public final void drawBottomPanel(Graphics gfx, int frame, int x, int y, int transform) {
      this.bottomPanel.drawFrame(frame, x, y, transform, gfx);
   }

   /**
    * Instance field initializers run before the constructor body, so this image is read first, and
    * slotPanels already holds a three-slot array when the constructor fills it.
    */
   public FrameSprite mainPanel = new FrameSprite(ImagePack.loadImage(65), 77, 70);
   public FrameSprite[] slotPanels = new FrameSprite[3];
   public Image glowImage;
   public Image headerImage;
   public Image[] frameImages;
   public Image footerImage;
   public FrameSprite smallPanel, chipPanel, dotPanel, ringPanel, tokenPanel, framePanel;
   public FrameSprite badgePanel, lockPanel;
   public Image dialogImage;
   public Image bannerFrame;
   public Image skinImage, cardBackImage, cardImage, cardGlyphsImage;

   /**
    * Static, but set by the constructor; having no initializer, it keeps that value, whereas an
    * initializer here would run after the singleton is built and overwrite it.
    */
   public static Image splashImage;

   /**
    * ImagePack.loadImage returns null when an entry cannot be decoded, so a missing pack entry
    * leaves its field null instead of throwing here.
    */
   public GameAssets() {
      // Background and UI images
      backgroundImage = ImagePack.loadImage(17);
      headerImage     = ImagePack.loadImage(56);
      footerImage     = ImagePack.loadImage(10);


      // Panel and component images
      smallPanel      = new FrameSprite(ImagePack.loadImage(11), 19, 19);
      bottomPanel     = new FrameSprite(ImagePack.loadImage(16), 21, 21);
      chipPanel       = new FrameSprite(ImagePack.loadImage(32), 13, 15);
      dotPanel        = new FrameSprite(ImagePack.loadImage(8),  14, 14);
      ringPanel       = new FrameSprite(ImagePack.loadImage(9),  14, 14);
      tokenPanel      = new FrameSprite(ImagePack.loadImage(64), 7, 7);
      buttonImage     = ImagePack.loadImage(44);
      infoPanel       = new FrameSprite(ImagePack.loadImage(49), 21, 21);
      badgePanel      = new FrameSprite(ImagePack.loadImage(30), 16, 16);
      framePanel      = new FrameSprite(ImagePack.loadImage(28), 32, 32);
      lockPanel       = new FrameSprite(ImagePack.loadImage(38), 31, 31);
      sidePanel       = new FrameSprite(ImagePack.loadImage(42), 20, 15);

      // Board and tile images
      boardImage      = ImagePack.loadImage(46);
      sideArrowImage      = ImagePack.loadImage(0);

      // Stone type images
      stoneImages     = new Image[4];
      stoneImages[0]  = ImagePack.loadImage(34);
      stoneImages[1]  = ImagePack.loadImage(35);
      stoneImages[2]  = ImagePack.loadImage(36);
      stoneImages[3]  = ImagePack.loadImage(37);

      // Effect images
      overlayImage    = ImagePack.loadImage(7);
      ballImage       = ImagePack.loadImage(23);
      flagImage       = ImagePack.loadImage(24);
      rockImage       = ImagePack.loadImage(21);
      gemImage        = ImagePack.loadImage(22);
      treeImage       = ImagePack.loadImage(58);
      cloudImage      = ImagePack.loadImage(52);
      arrowImage      = ImagePack.loadImage(59);
      shieldImage     = ImagePack.loadImage(60);
      waveImage       = ImagePack.loadImage(4);

      // Decorative images
      tabCornerImage       = ImagePack.loadImage(55);
      keyImage        = ImagePack.loadImage(51);
      heartImage      = ImagePack.loadImage(18);
      sunImage        = ImagePack.loadImage(20);
      iconFrameImage       = ImagePack.loadImage(3);
      glowImage       = ImagePack.loadImage(45);
      cardImage      = ImagePack.loadImage(12);
      cardGlyphsImage       = ImagePack.loadImage(41);
      cardBackImage      = ImagePack.loadImage(13);
      skinImage       = ImagePack.loadImage(48);
      bannerFrame     = ImagePack.loadImage(1);
      splashImage     = ImagePack.loadImage(43);

      // Bird/NPC images
      birdImages      = new Image[4];
      birdImages[0]   = ImagePack.loadImage(66);
      birdImages[1]   = ImagePack.loadImage(67);
      birdImages[2]   = ImagePack.loadImage(69);
      birdImages[3]   = ImagePack.loadImage(68);

      // Card table image
      tableImage      = ImagePack.loadImage(31);

      // Special star images
      starImage       = ImagePack.loadImage(6);
      tabImage        = ImagePack.loadImage(50);

      // Logo and text images
      logoImage       = ImagePack.loadImage(19);

      // Animation sheet
      Animation.sheets[0] = ImagePack.loadImage(36);
      iconImage       = ImagePack.loadImage(33);
      dialogImage     = ImagePack.loadImage(2);
      messageImage     = ImagePack.loadImage(53);

      // Title and UI frames
      titleImage      = ImagePack.loadImage(47);
      panelImage      = ImagePack.loadImage(54);

      frameImages     = new Image[3];
      frameImages[0]  = ImagePack.loadImage(25);
      frameImages[1]  = ImagePack.loadImage(26);
      frameImages[2]  = ImagePack.loadImage(27);

      // Panel frames
      bannerImage     = ImagePack.loadImage(5);
      hudImage        = ImagePack.loadImage(15);

      // Slot panels
      slotPanels[0]   = new FrameSprite(ImagePack.loadImage(70), 40, 53);
      slotPanels[1]   = new FrameSprite(ImagePack.loadImage(71), 10, 19);
      slotPanels[2]   = new FrameSprite(ImagePack.loadImage(72), 46, 30);

      this.midPanel   = new FrameSprite(ImagePack.loadImage(57), 17, 17);
      this.topPanel   = new FrameSprite(ImagePack.loadImage(14), 33, 30);

      // Corner decoration images
      cornerImages    = new Image[4];
      cornerImages[0] = ImagePack.loadImage(39);
      cornerImages[1] = ImagePack.loadImage(61);
      cornerImages[2] = ImagePack.loadImage(40);
      cornerImages[3] = ImagePack.loadImage(62);
   }

   /**
    * Two texts, each containing a "\n" line break that splits it into two lines when drawn.
    */
   public static final String[] descriptions = new String[] {
         "Lam th\u1ea1ch l\u00e0 1 lo\u1ea1i \u0111\u00e1 k\u1ebft tinh t\u1eeb kho\u00e1ng ch\u1ea5t c\u1ee7a tr\u1eddi.\nC\u01b0\u1eddng h\u00f3a gi\u00fap ti\u00eau di\u1ec7t chim s\u01a1n ca, \u0111\u1ea1i b\u00e0ng, ph\u01b0\u1ee3ng ho\u00e0ng, b\u01b0\u1edbm ma.",
         "H\u1ed3ng th\u1ea1ch l\u00e0 1 lo\u1ea1i \u0111\u00e1 k\u1ebft tinh t\u1eeb kho\u00e1ng ch\u1ea5t c\u1ee7a tr\u1eddi.\nC\u01b0\u1eddng h\u00f3a gi\u00fap ti\u00eau di\u1ec7t s\u00e2u, chim ru\u1ed3i, ch\u00e0o m\u00e0o, r\u1ed3ng, h\u1ed3ng h\u1ea1c."
   };

   /**
    * Integer rows read by position; most hold four values, but row 5 holds five, so readers of
    * this table cannot assume a fixed row length.
    */
   public static int[][] skinRegions = new int[][]{
         {0, 0, 27, 21},
         {27, 0, 43, 21},
         {70, 0, 19, 19},
         {0, 21, 8, 9},
         {0, 30, 8, 9},
         {8, 21, 38, 21, 4},
         {46, 21, 32, 33},
         {78, 19, 19, 19},
         {0, 42, 10, 18},
         {10, 42, 10, 18},
         {20, 42, 10, 18},
         {0, 0, 6, 21},
         {6, 0, 6, 21},
         {0, 42, 30, 18},
         {78, 38, 7, 13},
         {85, 38, 7, 13}
   };


}

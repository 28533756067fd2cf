/*
 * Launch canvas that draws a filled background, a caption and an image from ImagePack, all
 * centred. Its first paint starts a SplashTimer thread, which calls showGameScreen to load the
 * settings and switch the display to the game screen.
 */
package main;

import javax.microedition.lcdui.Canvas;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.ImagePack;
import unnamed.TextUtil;

public final class SplashScreen extends Canvas {
   private Image splashImage;
   private boolean started;

   public SplashScreen() {
      this.splashImage = ImagePack.loadImage(63);
   }

   public final void paint(Graphics g) {
      int width = this.getWidth();
      int height = this.getHeight();
      g.setColor(9233903);
      g.fillRect(0, 0, width, height);
      TextUtil.drawText(g, "1 sản phẩm của", width / 2, height / 2 - 30, 9708490, Graphics.HCENTER | Graphics.VCENTER);
      g.drawImage(this.splashImage, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);
      // The started flag makes only the first paint start the timer thread; later repaints just
      // redraw.
      if(this.started) {
         return;
      }

      this.started = true;
      (new SplashTimer(this)).start();
   }

   /**
    * The order matters: loadAppProperties creates SkyGardenMidlet.gameScreen, which is null until
    * then, before it is made current.
    */
   public static void showGameScreen() {
      SkyGardenMidlet.instance.loadAppProperties();
      Display.getDisplay(SkyGardenMidlet.instance).setCurrent(SkyGardenMidlet.gameScreen);
   }
}

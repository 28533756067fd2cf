/*
 * Thread started once by the splash screen; it switches to the game screen immediately.
 */
package main;

final class SplashTimer extends Thread {
   private SplashScreen splash;

   SplashTimer(SplashScreen splash) {
      this.splash = splash;
   }

   public final void run() {
      SplashScreen.showGameScreen();
   }
}

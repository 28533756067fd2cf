/*
 * MIDlet entry point that holds global settings and the player session. startApp puts up
 * SplashScreen; its first paint starts a thread that calls loadAppProperties and then makes the
 * game screen current. loadAppProperties reads the descriptor properties, builds GameScreen,
 * starts its loop, initializes it and shows the login board. sendSms runs each SMS send on its own
 * thread and reports the result through callbacks.
 */
package main;

import java.util.Calendar;
import java.util.Date;

import javax.microedition.midlet.MIDlet;

import javax.microedition.lcdui.Display;

import unnamed.Action;
import unnamed.Player;
import unnamed.MessageDispatcher;
import unnamed.GameMessageHandler;

public class SkyGardenMidlet extends MIDlet {
   public static String serverAddress = "192.168.1.13";
   public static int serverPort = 20121;
   public static String platform;
   public static String version = "1.2.6";
   /**
    * Created in loadAppProperties; it is null until then, so showGameScreen must call
    * loadAppProperties first.
    */
   public static GameScreen gameScreen;
   public static SkyGardenMidlet instance;
   /**
    * money[0] is credited directly by RewardDialogCallback.
    */
   public static Player session;
   public static String supportPhone = "01.23.456.789";
   /**
    * Stays 0 when the fileId property is missing or not a number.
    */
   public static int fileId = 0;
   public static int providerId = 48;
   public static String updateLink = "http://updates.example";
   public static String serverListAddress = "203.0.113.6:9001";
   public static String referralCode = "";
   /**
    * Set once at load, when the local hour is 18 or later; it is never reset to false afterwards.
    */
   public static boolean isEvening = false;

   public SkyGardenMidlet() {
      instance = this;
   }

   public final void loadAppProperties() {
      // PROVIDER_ID is parsed without a try, so a missing or non-numeric value throws
      // NumberFormatException out of this method.
      providerId = Integer.parseInt(this.getAppProperty("PROVIDER_ID"));
      updateLink = this.getAppProperty("LINK_UPDATE");
      version = this.getAppProperty("MIDlet-Version");
      platform = System.getProperty("microedition.platform");
      String refCode;
      if((refCode = this.getAppProperty("refcode")) == null) {
         refCode = "";
      }

      referralCode = refCode.trim();
      // The support number falls back when the property is missing or empty; SERVER_LIST below
      // falls back only when missing, so an empty value is kept.
      if((supportPhone = this.getAppProperty("CSKH")) == null || supportPhone.length() == 0) {
         supportPhone = "01.23.456.789";
      }

      if((serverListAddress = this.getAppProperty("SERVER_LIST")) == null) {
         serverListAddress = "203.0.113.6:9001";
      }

      try {
         fileId = Integer.parseInt(this.getAppProperty("fileId"));
      } catch (Exception e) {
      }

      // The message handler is registered before the game screen exists.
      MessageDispatcher.getInstance().setHandler(GameMessageHandler.getInstance());
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(new Date());
      if(calendar.get(Calendar.HOUR_OF_DAY) >= 18) {
         isEvening = true;
      }

      (gameScreen = new GameScreen()).startGameLoop();
      GameScreen.instance.initialize();
      GameScreen.loginBoard.show();
   }

   protected void destroyApp(boolean unconditional) {
   }

   protected void pauseApp() {
   }

   protected void startApp() {
      // called again on resume: the screen shown at the pause carries on
      if(Display.getDisplay(this).getCurrent() == null) {
         Display.getDisplay(this).setCurrent(new SplashScreen());
      }
   }

   /**
    * The callbacks run on the SMS thread, not on the game loop thread.
    */
   public static void sendSms(String text, String phone, Action onSuccess, Action onFailure) {
      (new Thread(new SmsSender(phone, text, onSuccess, onFailure))).start();
   }

   public static void sendSmsDefault(String text, String phone) {
      sendSms(text, phone, new SmsSuccessCallback(), new SmsFailureCallback());
   }
}

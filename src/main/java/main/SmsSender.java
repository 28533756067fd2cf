package main;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import unnamed.Action;

final class SmsSender implements Runnable {
   private final String phone;
   private final String message;
   private final Action onSuccess;
   private final Action onFailure;

   SmsSender(String phone, String message, Action onSuccess, Action onFailure) {
      this.phone = phone;
      this.message = message;
      this.onSuccess = onSuccess;
      this.onFailure = onFailure;
   }

   /**
    * onSuccess runs inside the try, so an exception it throws also leads to onFailure being
    * called.
    */
   public final void run() {
      MessageConnection connection = null;
      try {
         TextMessage textMessage;
         (textMessage = (TextMessage)(connection = (MessageConnection)Connector.open(new StringBuffer("sms://").append(this.phone).toString())).newMessage("text")).setAddress(new StringBuffer("sms://").append(this.phone).toString());
         textMessage.setPayloadText(this.message);
         connection.send(textMessage);
         this.onSuccess.perform();
      } catch (Exception e) {
         this.onFailure.perform();
      } finally {
         if(connection != null) {
            try {
               connection.close();
            } catch (Exception e) {
            }
         }
      }
   }
}

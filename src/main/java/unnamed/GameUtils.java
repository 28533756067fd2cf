/*
 * Static helpers for random numbers, one-value persistence and card-hand rules. Each named
 * RecordStore holds one value in record 1, and the typed save and load pairs wrap saveRecord and
 * loadRecord. Card values are bytes whose rank is value / 4, with rank 12 treated specially.
 * checkHand tests a whole hand for winning patterns, classifyHand gives a played set a type code,
 * and beats compares two sets by those codes.
 */
package unnamed;

import java.util.Random;
import java.util.Vector;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class GameUtils {
   private static Random random = new Random();

   /**
    * Gives min to max - 1, for example 3 to 6 for (3, 7); if min is not below max it returns min.
    */
   public static int randomBetween(int min, int max) {
      if (min >= max) {
         return min;
      } else {
         return min + random.nextInt(max - min);
      }
   }

   /**
    * A zero bound throws ArithmeticException.
    */
   public static int randomInt(int bound) {
      return random.nextInt() % bound;
   }

   /**
    * Creates the store if needed; the first save adds record 1 and later saves overwrite it.
    */
   public static void saveRecord(String storeName, byte[] data) throws RecordStoreException {
      RecordStore store = RecordStore.openRecordStore(storeName, true);
      if (store.getNumRecords() > 0) {
         store.setRecord(1, data, 0, data.length);
      } else {
         store.addRecord(data, 0, data.length);
      }
      store.closeRecordStore();
   }

   public static void deleteRecord(String storeName) throws RecordStoreException {
      RecordStore.deleteRecordStore(storeName);
   }

   /**
    * Any failure, such as a store that was never saved, yields null.
    */
   public static byte[] loadRecord(String storeName) {
      try {
         RecordStore store = RecordStore.openRecordStore(storeName, false);
         byte[] data = store.getRecord(1);
         store.closeRecordStore();
         return data;
      } catch (Exception e) {
         return null;
      }
   }

   public static void saveString(String storeName, String value) {
      try {
         saveRecord(storeName, value.getBytes("UTF-8"));
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public static String loadString(String storeName) {
      byte[] data = loadRecord(storeName);
      if (data == null) {
         return null;
      } else {
         try {
            return new String(data, "UTF-8");
         } catch (Exception e) {
            return new String(data);
         }
      }
   }

   /**
    * Keeps only the low 8 bits and ignores failures.
    */
   public static void saveByte(String storeName, int value) {
      try {
         byte[] data = new byte[]{(byte)value};
         saveRecord(storeName, data);
      } catch (Exception e) {
      }
   }

   public static int loadByte(String storeName) {
      byte[] data = loadRecord(storeName);
      // -1 means nothing was saved; bytes come back signed, so a saved 200 loads as -56.
      return data == null ? -1 : data[0];
   }

   public static void clearVector(Vector vector) {
      if (vector != null) {
         vector.removeAllElements();
      }
   }

   /**
    * Expects at least 13 cards in ascending order. Returns true for four rank-12 cards at
    * positions 9 to 12, four rank-0 cards first when useExtendedRules is set, an unbroken run of
    * ranks 0 to 11, six separate pairs, or five pairs of consecutive ranks.
    */
   public static boolean checkHand(Vector cards, boolean useExtendedRules) {
      byte[] hand = new byte[cards.size()];

      for(int i = 0; i < hand.length; ++i) {
         hand[i] = ((PlayingCard)cards.elementAt(i)).value;
      }

      // A card's rank is its value divided by 4
      int i;
      for(i = 9; i < 13 && hand[i] / 4 == 12; ++i) {
      }

      if (i == 13) {
         return true;
      } else {
         for(i = 0; i < 4 && hand[i] / 4 == 0; ++i) {
         }

         if (i == 4 && useExtendedRules) {
            return true;
         } else {
            // Count rank steps along the run, stopping at the first gap
            int steps = 0;
            // Equal neighbouring ranks are passed over, and a gap or a step into rank 12 ends the
            // run, so 11 steps means ranks 0 to 11.
            for(i = 0; i < 12; ++i) {
               if (hand[i] / 4 == hand[i + 1] / 4 - 1 && hand[i + 1] / 4 != 12) {
                  ++steps;
               } else if (hand[i] / 4 != hand[i + 1] / 4) {
                  break;
               }
            }

            if (steps >= 11) {
               return true;
            } else {
               int pairs = 0;
               for(i = 0; i < 12; ++i) {
                  if (hand[i] / 4 == hand[i + 1] / 4) {
                     ++pairs;
                     // Skips the pair's second card, so four cards of one rank count as two pairs.
                     ++i;
                  }
               }

               if (pairs >= 6) {
                  return true;
               } else {
                  int count = 0;
                  int lastLen = 0;

                  // Longest chain of consecutive pairs
                  for(i = 0; i < hand.length - 1 && hand.length < 48; ++i) {
                     if (lastLen == 0 && hand[i] / 4 == hand[i + 1] / 4) {
                        lastLen = 1;
                     } else if (lastLen % 2 == 1) {
                        if (hand[i] / 4 == hand[i + 1] / 4 - 1) {
                           ++lastLen;
                        } else if (hand[i] / 4 != hand[i + 1] / 4) {
                           if (lastLen > count) {
                              count = lastLen;
                           }

                           lastLen = 0;
                        }
                     } else if (hand[i] / 4 == hand[i + 1] / 4) {
                        ++lastLen;
                     } else {
                        if (lastLen > count) {
                           count = lastLen;
                        }

                        lastLen = 0;
                     }
                  }

                  if (lastLen > count) {
                     count = lastLen;
                  }

                  return (count + 1) / 2 >= 5;
               }
            }
         }
      }
   }

   /**
    * Codes are 0 single, 2 pair, 3 triple, 4 three consecutive pairs, 5 four consecutive pairs, 6
    * four of a kind, 1 a run of three or more consecutive ranks, and -1 otherwise; cards must be
    * in ascending order.
    */
   public static byte classifyHand(byte[] hand) {
      if (hand.length == 1) {
         return 0;
      } else if (hand.length == 2 && hand[0] / 4 == hand[1] / 4) {
         return 2;
      } else if (hand.length == 3 && hand[0] / 4 == hand[1] / 4 && hand[1] / 4 == hand[2] / 4) {
         return 3;
      } else {
         boolean isStraight;
         int j;
         if (hand.length == 6) {
            isStraight = true;
            j = 1;

            while(true) {
               if (j < hand.length) {
                  // Odd positions must repeat the previous rank and even ones must rise by one, so
                  // 4,4,5,5,6,6 gives type 4; a failure falls through to the later checks.
                  if (j % 2 == 1 && hand[j - 1] / 4 != hand[j] / 4) {
                     isStraight = false;
                     break;
                  }

                  if (j % 2 != 0 || hand[j - 1] / 4 == hand[j] / 4 - 1) {
                     ++j;
                     continue;
                  }

                  isStraight = false;
               }

               if (isStraight) {
                  return 4;
               }
               break;
            }
         }

         if (hand.length == 8) {
            isStraight = true;
            j = 1;

            while(true) {
               if (j < hand.length) {
                  if (j % 2 == 1 && hand[j - 1] / 4 != hand[j] / 4) {
                     isStraight = false;
                     break;
                  }

                  if (j % 2 != 0 || hand[j - 1] / 4 == hand[j] / 4 - 1) {
                     ++j;
                     continue;
                  }

                  isStraight = false;
               }

               if (isStraight) {
                  return 5;
               }
               break;
            }
         }

         if (hand.length == 4 && hand[0] / 4 == hand[1] / 4 && hand[1] / 4 == hand[2] / 4 && hand[2] / 4 == hand[3] / 4) {
            return 6;
         } else {
            if (hand.length >= 3) {
               // A run ending on rank 12 is rejected, so 10,11,12 gives -1 while 9,10,11 gives 1.
               isStraight = hand[hand.length - 1] / 4 != 12;

               for(j = 1; j < hand.length; ++j) {
                  if (hand[j - 1] / 4 != hand[j] / 4 - 1) {
                     isStraight = false;
                     break;
                  }
               }
            } else {
               isStraight = false;
            }

            if (isStraight) {
               return 1;
            } else {
               return -1;
            }
         }
      }
   }

   /**
    * Tells whether myHand may be played over opHand, using types from classifyHand. Sets of the
    * same type compare top-card values, so suit breaks ties within a rank.
    */
   public static boolean beats(byte[] myHand, byte myType, byte[] opHand, byte opType) {
      switch(opType) {
      case -1:
         // Any valid set beats an invalid one; an invalid myType falls through to case 0 and ends
         // false.
         if (myType != -1) {
            return true;
         }
         // falls through
      case 0:
         // Value 23 beats 20 even though both are rank 5; a lone rank-12 card also loses to types
         // 4, 5 or 6.
         if (myType == 0 && myHand[0] > opHand[0]) {
            return true;
         } else if (opHand[0] / 4 == 12 && (myType == 4 || myType == 5 || myType == 6)) {
            return true;
         }
         break;
      case 1:
         // Runs must match in length.
         if (myType == 1 && myHand.length == opHand.length && myHand[myHand.length - 1] > opHand[opHand.length - 1]) {
            return true;
         }
         break;
      case 2:
         // Index 1 is the pair's higher card; a rank-12 pair also loses to types 5 or 6.
         if (myType == 2 && myHand[1] > opHand[1]) {
            return true;
         } else if (opHand[0] / 4 == 12 && (myType == 6 || myType == 5)) {
            return true;
         }
         break;
      case 3:
         if (myType == 3 && myHand[2] > opHand[2]) {
            return true;
         }
         break;
      case 4:
         // Types 5 and 6 beat three consecutive pairs whatever their values.
         if (myType == 4 && myHand[5] > opHand[5] || myType == 6 || myType == 5) {
            return true;
         }
         break;
      case 5:
         if (myType == 5 && myHand[7] > opHand[7]) {
            return true;
         }
         break;
      case 6:
         // Type 5 beats four of a kind outright, and loses only to a higher type 5.
         if (myType == 6 && myHand[3] > opHand[3] || myType == 5) {
            return true;
         }
         break;
      default:
         break;
      }
      return false;
   }
}

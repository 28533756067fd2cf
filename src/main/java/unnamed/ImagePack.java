/*
 * Reads images out of one packed resource file. The file starts with an entry count, followed by
 * that many int offsets measured from the end of this header, then the image bytes. loadOffsets
 * caches the absolute offsets, readEntry reopens the stream and skips to an entry, and loadImage
 * decodes it, returning null when that fails.
 */
package unnamed;

import java.io.DataInputStream;

import javax.microedition.lcdui.Image;

public final class ImagePack {
   private static int[] offsets = null;
   private static String packPath = "/ImagePack.bfs";
   private static byte[] packCache = null;

   private static void loadOffsets() {
      if (offsets == null) {
         try {
            DataInputStream dis = new DataInputStream(ImagePack.class.getResourceAsStream(packPath));
            int count = dis.readInt();
            offsets = new int[count];
            // With a count of 3 the header is 4 + 12 = 16 bytes, so a relative offset of 0 becomes
            // absolute offset 16.
            int headerSize = 4 + count * 4;
            for (int i = 0; i < count; i++) {
               int rel = dis.readInt();
               offsets[i] = headerSize + rel;
            }
            dis.close();
         } catch (Exception ignored) {
         }
      }
   }

   private static byte[] readEntry(int index) {
      loadOffsets();
      byte[] fileBytes = new byte[1];
      try {
         DataInputStream dis = new DataInputStream(ImagePack.class.getResourceAsStream(packPath));
         int start = offsets[index];
         // An entry ends where the next one begins.
         int end = offsets[index + 1];
         int size = end - start;
         fileBytes = new byte[size];
         dis.skipBytes(start);
         dis.readFully(fileBytes);
         dis.close();
      } catch (Exception ignored) {
      }
      return fileBytes;
   }

   public static Image loadImage(int index) {
      loadOffsets();
      Image img = null;
      try {
         byte[] bytes = readEntry(index);
         img = Image.createImage(bytes, 0, bytes.length);
      } catch (Exception ignored) {
      }
      return img;
   }
}

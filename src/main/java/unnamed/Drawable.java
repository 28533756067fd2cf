/*
 * Base for anything shown in an item slot, with tooltip, highlight and slot drawing left to
 * subclasses; equality is by exact class and id.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class Drawable {

	public String label = "";
	 public int id;
	 
	 public abstract void drawTooltip(final Graphics g, final int x, final int y);

	 public abstract void drawHighlight(final Graphics g, final int x, final int y);

	 public abstract void drawSlot(final Graphics g, final int x, final int y, final int width, final int height);


	 public boolean equals(final Object o) {
	        if (o == null) {
	            return false;
	        }
	        if (this.getClass() != o.getClass()) {
	            return false;
	        }
	        if (((Drawable)o).id != this.id) {
	            return false;
	        }
	        return true;
	 }
	    
	 /**
	  * Every instance hashes to 7, which keeps hashing consistent with equals.
	  */
	 public int hashCode() {
	        return 7;
	 }
	 
	 
}

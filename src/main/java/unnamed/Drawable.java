package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class Drawable {

	public String label = "";
	 public int id;
	 
	 public abstract void drawTooltip(final Graphics p0, final int p1, final int p2);

	 public abstract void drawHighlight(final Graphics p0, final int p1, final int p2);

	 public abstract void drawSlot(final Graphics p0, final int p1, final int p2, final int p3, final int p4);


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
	    
	 public int hashCode() {
	        return 7;
	 }
	 
	 
}

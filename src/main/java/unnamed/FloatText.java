/*
 * A short-lived text entity that rises from where it is spawned and then drops itself from
 * GameScreen's updatables; showWithIcon also draws an item icon after the text.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameScreen;

public final class FloatText extends Entity
{
	 private String text;
	 private int color;
	 private int outlineColor;
	 private boolean showIcon = false;
	 private InfoBox infoBox = null;
	 
	 public final void show(final String text, final int x, final int y, final int color, final int unused) {
	        this.spawnAt(x, y);
	        this.text = text;
	        this.outlineColor = 0;
	        this.color = color;
	        this.showIcon = false;
	        this.infoBox = null;
	    }
	    
	    public final void showWithIcon(final String text, final int x, final int y, final int catalogType, final int itemId) {
	        this.spawnAt(x, y);
	        this.text = text;
	        // The icon is drawn only if ItemStore finds an item for this catalogue type and id.
	        this.infoBox = ItemStore.getInstance().getItem(catalogType, itemId);
	        if (this.infoBox != null) {
	        	this.showIcon = true;
	        }
	        else {
	        	this.showIcon = false;
	        }
	        this.outlineColor = 0;
	        this.color = 16776960;
	    }

	@Override
	public final void render(final Graphics graphics) {
		TextUtil.drawText(graphics, this.text, this.position.x, this.position.y, this.color, this.outlineColor, Graphics.VCENTER);
		if (this.showIcon && this.infoBox != null) {
			// The icon sits just past the end of the text and 16 px above the text's centre line.
			infoBox.drawHighlight(graphics, this.position.x + TextUtil.font.width(text), this.position.y - 16);
		}
	}

	@Override
	public final void update() {
		// Rises 2 px per update; once timer passes 20 the entity removes itself from the update
		// list.
		this.position.y -= 2;
		this.timer++;
		if (this.timer > 20) {
			GameScreen.instance.updatables.removeElement(this);
		}	
	}
}

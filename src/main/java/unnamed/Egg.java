/*
 * Shop data for an egg (price, hatch time, health, texts). Its info box text is the description
 * wrapped to width 120, one box line per wrapped piece, added between the box's start and end
 * steps.
 */
package unnamed;

public final class Egg extends InfoBox
{
	public int price;
	public int hatchMinutes;
	public byte defaultFacing;
	public int health;
	public String description;
	public byte mode;
	public String extraText;
	public short code;

	public final void setDescription(final String description) {
		this.description = description;
	}

	public final void buildInfo() {
		this.startInfo();
		final String[] wrap = TextUtil.wrap(this.description, 120);
		for (int i = 0; i < wrap.length; ++i) {
			this.lines.addElement(wrap[i]);
		}
		this.endInfo();
	}
}

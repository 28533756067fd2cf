/*
 * Fertiliser info box holding a category and duration; buildInfo calls startInfo, then endInfo.
 */
package unnamed;

public final class Fertilizer extends InfoBox
{
	public byte category;
	public short duration;

	public final void buildInfo() {
		this.startInfo();
		this.endInfo();
	}
}

/*
 * Info box holding a duration; buildInfo calls startInfo, then endInfo.
 */
package unnamed;

public final class Worm extends InfoBox
{
	public short duration;

	public final void buildInfo() {
		this.startInfo();
		this.endInfo();
	}
}

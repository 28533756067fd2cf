/*
 * Info box with no fields of its own; buildInfo calls startInfo, then endInfo.
 */
package unnamed;

public final class SpecialItemInfo extends InfoBox
{
	public final void buildInfo() {
		this.startInfo();
		this.endInfo();
	}
}

/*
 * Timer job that calls onSecond on each item in the screen's current array, and does nothing while
 * that array is null.
 */
package unnamed;

import java.util.TimerTask;

final class RefreshTask extends TimerTask {
    private TieredGardenScreen screen;

    RefreshTask(TieredGardenScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        if (this.screen.items != null) {
            for(int index = 0; index < this.screen.items.length; ++index) {
                this.screen.items[index].onSecond();
            }

        }
    }
}

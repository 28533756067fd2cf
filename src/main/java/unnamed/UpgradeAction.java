/*
 * Switches the garden to page 1 with a close command, a menu command and no right command. This
 * happens only when rowCount is greater than 1.
 */
package unnamed;

final class UpgradeAction implements Action { UpgradeAction(FarmMenuAction menu) { this.menu = menu; };

  public final void perform() {
    if(this.menu.garden.rowCount > 1) {
      this.menu.garden.currentPage = 1;
      this.menu.garden.rightCommand = null;
      this.menu.garden.leftCommand = GardenScreen.getCloseCommand(this.menu.garden);
      this.menu.garden.centerCommand = GardenScreen.getCommandMenu(this.menu.garden);
    }

  }

  private FarmMenuAction menu;
}

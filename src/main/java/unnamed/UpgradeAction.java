package unnamed;

final class UpgradeAction implements Action { UpgradeAction(FarmMenuAction menu) { this.menu = menu; };

  public final void perform() {
    if(this.menu.garden.gardenLevel > 1) {
      this.menu.garden.mode = 1;
      this.menu.garden.centerCommand = null;
      this.menu.garden.leftCommand = GardenScreen.getCloseCommand(this.menu.garden);
      this.menu.garden.rightCommand = GardenScreen.getCommandMenu(this.menu.garden);
    }

  }

  private FarmMenuAction menu;
}

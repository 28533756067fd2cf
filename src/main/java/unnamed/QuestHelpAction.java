/*
 * Asks the user to confirm paying the stored dina amount to have a quest completed. Confirming
 * runs QuestPayAction with the same amount.
 */
package unnamed;

final class QuestHelpAction implements Action { QuestHelpAction(GardenScreen garden, int dina) { this.dina = dina; }

  public final void perform() {
    main.GameScreen.showConfirm(new StringBuffer("Hệ thống sẽ giúp bạn hoàn thành nhiệm vụ với ").append(this.dina).append(" dina").toString(), new QuestPayAction(this, this.dina));
  }

  private final int dina;
}

/*
 * Builds four slots from the army rows, each holding the id and amount of the row placed there;
 * slot 1 maps to index 0. Slots that no row occupies stay 0, 0. The layout is then sent with the
 * raid target.
 */
package unnamed;

final class RaidAction implements Action {
    private ArmyScreen owner;

    RaidAction(ArmyScreen owner) {
        this.owner = owner;
    }

    public final void perform() {
        int[][] layout = new int[4][2];

        for(int slot = 0; slot < 4; ++slot) {
            for(int i = 0; i < owner.items.size(); ++i) {
                CreatureItem plant = (CreatureItem)owner.items.elementAt(i);
                if(slot + 1 == plant.slot) {
                    layout[slot][0] = plant.id;
                    layout[slot][1] = plant.amount;
                }
            }
        }

        PacketSender.getInstance().sendRaid(owner.raidTarget, layout);
    }
}

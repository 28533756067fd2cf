/*
 * Center command of the hatchery. After a placement or a feed (mode 1, 2 or 3), it may repeat that
 * step on the newly selected slot instead of opening a menu. Otherwise it opens a popup with the
 * operate, shop and warehouse commands. Back is set as the right command first and is swapped for
 * close only in mode 0.
 */
package unnamed;

import java.util.Vector;

import main.GameScreen;

// Action for the function menu
final class FunctionMenuAction implements Action
{
    private HatcheryScreen garden;

    FunctionMenuAction(HatcheryScreen parent)
    {
        garden = parent;
    }

    @Override
    public final void perform()
    {
        garden.rightCommand = HatcheryScreen.getBackCommand(garden);
        switch(HatcheryScreen.getMode(garden))
        {
            // Mode 1: if the selected slot is empty (negative id) and the last chosen egg is still
            // in the creature list, another of that egg is placed there.
            case 1: // a plant was placed
                {
                    if(garden.items[garden.selectedIndices[0]].id < 0)
                    {
                        int idx;
                        // Linear search by egg id; idx ends equal to the list size when the egg is
                        // not found.
                        for(idx = 0; idx < ItemStore.getInstance().creatureItems.size() && 
                            ((CreatureItem)ItemStore.getInstance().creatureItems.elementAt(idx)).id != HatcheryScreen.getSelectedEgg(garden); idx++);
                        if(idx < ItemStore.getInstance().creatureItems.size())
                        {
                            HatcheryScreen.placeEgg(garden);
                            return;
                        }
                        break;
                    }
                    break;
                }
            // Mode 2: feed again when the selected creature is hungry and below growth 5.
            case 2: // a plant was fed
                {
                    CreatureItem plant;
                    if((plant = (CreatureItem)garden.items[garden.selectedIndices[0]]).hungry && plant.growth < 5)
                    {
                        HatcheryScreen.getFeedCommand(garden).primary.perform();
                        return;
                    }
                    break;
                }
            // Mode 3 covers both cases: an occupied slot is fed if hungry and below growth 5, and
            // an empty slot gets the chosen egg.
            case 3:
                {
                    if(garden.items[garden.selectedIndices[0]].id >= 0)
                    {
                        CreatureItem plant;
                        if((plant = (CreatureItem)garden.items[garden.selectedIndices[0]]).hungry && plant.growth < 5)
                        {
                            HatcheryScreen.getFeedCommand(garden).primary.perform();
                            return;
                        }
                        break;
                    }
                    else {
                        HatcheryScreen.placeEgg(garden);
                        return;
                    }
                }
            default:
                break;
        }
        // In modes 1 to 3 the right command stays back, so the pending mode can still be cleared.
        if(HatcheryScreen.getMode(garden) == 0)
            garden.rightCommand = HatcheryScreen.getCloseCommand(garden);
        Vector options = new Vector();
        options.addElement(HatcheryScreen.getOperateCommand(garden));
        options.addElement(HatcheryScreen.getShopCommand(garden));
        options.addElement(HatcheryScreen.getWarehouseCommand(garden));
        GameScreen.popupMenu.show(options, GameScreen.centerX, GameScreen.screenHeight - GameScreen.bottomBarHeight - 65, 32);
    }
}

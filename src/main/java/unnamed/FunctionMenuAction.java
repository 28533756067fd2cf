package unnamed;

import java.util.Vector;

import main.GameScreen;

// Action for the function menu
final class FunctionMenuAction implements Action
{
    private GardenScene2 garden;

    FunctionMenuAction(GardenScene2 parent)
    {
        garden = parent;
    }

    @Override
    public final void perform()
    {
        garden.middleCommand = GardenScene2.getBackCommand(garden);
        switch(GardenScene2.getMode(garden))
        {
            case 1: // a plant was placed
                {
                    if(garden.items[garden.selectedIndices[0]].id < 0)
                    {
                        int idx;
                        for(idx = 0; idx < ItemStore.getInstance().furnitureItems.size() && 
                            ((Enemy)ItemStore.getInstance().furnitureItems.elementAt(idx)).id != GardenScene2.getSelectedPlant(garden); idx++);
                        if(idx < ItemStore.getInstance().furnitureItems.size())
                        {
                            GardenScene2.placeNewPlant(garden);
                            return;
                        }
                        break;
                    }
                    break;
                }
            case 2: // a plant was fed
                {
                    Enemy plant;
                    if((plant = (Enemy)garden.items[garden.selectedIndices[0]]).fed && plant.growth < 5)
                    {
                        GardenScene2.getFeedCommand(garden).primary.perform();
                        return;
                    }
                    break;
                }
            case 3:
                {
                    if(garden.items[garden.selectedIndices[0]].id >= 0)
                    {
                        Enemy plant;
                        if((plant = (Enemy)garden.items[garden.selectedIndices[0]]).fed && plant.growth < 5)
                        {
                            GardenScene2.getFeedCommand(garden).primary.perform();
                            return;
                        }
                        break;
                    }
                    else {
                        GardenScene2.placeNewPlant(garden);
                        return;
                    }
                }
            default:
                break;
        }
        if(GardenScene2.getMode(garden) == 0)
            garden.middleCommand = GardenScene2.getCloseCommand(garden);
        Vector options = new Vector();
        options.addElement(GardenScene2.getOperateCommand(garden));
        options.addElement(GardenScene2.getShopCommand(garden));
        options.addElement(GardenScene2.getWarehouseCommand(garden));
        GameScreen.introScreen.show(options, GameScreen.centerX, GameScreen.screenHeight - GameScreen.bottomBarHeight - 65, 32);
    }
}

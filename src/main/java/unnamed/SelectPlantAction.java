package unnamed;

final class SelectPlantAction implements Action
{
    private OperationMenuAction menu;
    private final Enemy plant;

    SelectPlantAction(OperationMenuAction parent, Enemy plant)
    {
        menu = parent;
        this.plant = plant;
    }

    @Override
    public final void perform()
    {
        GardenScene2.setSelectedPlant(menu.garden, plant.id);
        GardenScene2.placeNewPlant(menu.garden);
        GardenScene2.resetCommands(menu.garden);
    }
}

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
        HatcheryScreen.setSelectedPlant(menu.garden, plant.id);
        HatcheryScreen.placeNewPlant(menu.garden);
        HatcheryScreen.resetCommands(menu.garden);
    }
}

/*
 * Egg choice from the operate popup: records the egg's id as the chosen egg and places it in the
 * selected slot.
 */
package unnamed;

final class SelectPlantAction implements Action
{
    private OperationMenuAction menu;
    private final CreatureItem plant;

    SelectPlantAction(OperationMenuAction parent, CreatureItem plant)
    {
        menu = parent;
        this.plant = plant;
    }

    @Override
    public final void perform()
    {
        HatcheryScreen.setSelectedEgg(menu.garden, plant.id);
        HatcheryScreen.placeEgg(menu.garden);
        // Runs after placeEgg, so the back command set there is replaced by the defaults.
        HatcheryScreen.resetCommands(menu.garden);
    }
}

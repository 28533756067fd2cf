package unnamed;

// Action for the invade option
final class InvadeAction implements Action
{
    /**
     * Only requests raid targets; the constructor argument is not kept.
     */
    InvadeAction(HatcheryMenuAction parent)
    {
    }

    @Override
    public final void perform()
    {
        PacketSender.getInstance().requestRaidTargets();
    }
}

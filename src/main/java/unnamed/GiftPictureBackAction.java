/*
 * Closes the gift picture by releasing the image screen.
 */
package unnamed;

final class GiftPictureBackAction implements Action {
	GiftPictureBackAction(GameMessageHandler outer) {
	}

	public final void perform() {
		ImageScreen.getInstance().release();
	}
}

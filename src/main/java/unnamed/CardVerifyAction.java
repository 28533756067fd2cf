/*
 * Acts on the item selected in the shared list screen. Card entries open a two-field dialog for
 * card code and serial, whose send button runs a recharge with those fields and the item. Every
 * other entry releases the list and sends an SMS built from the item's title and subtitle, with
 * callback actions for success and failure.
 */
package unnamed;

import main.GameScreen;
import main.SkyGardenMidlet;

final class CardVerifyAction implements Action {
    CardVerifyAction(GameMessageHandler parent) {
    }

    public final void perform() {
        TextInfo item;
        // Nothing happens when the list has no selection.
        if ((item = (TextInfo) ListScreen.getInstance().selectedItem()) != null) {
            String type;
            // card items ask for the card code and serial, the others are sent at once
            if ((type = item.subtitle.toLowerCase()).indexOf("card") >= 0) {
                InputField[] fields = new InputField[2];
                String[] labels;
                (labels = new String[2])[0] = "Mã số thẻ:";
                labels[1] = "Số seri:";

                for(int index = 0; index < 2; ++index) {
                    fields[index] = new InputField();
                }

                // The two fields get different input modes before the dialog is built from them.
                fields[0].setMode(1);
                fields[1].setMode(0);
                Label sendButton = new Label("Gửi", new CardRechargeAction(this, fields, item));
                Label closeButton = new Label("Đóng", new DismissAction(this));
                ChoiceDialog.getInstance().setup(fields, labels, sendButton, closeButton, item.text);
                ChoiceDialog.getInstance().setContent(GameScreen.currentScene);
            } else {
                ListScreen.getInstance().release();
                SkyGardenMidlet.sendSms(item.title, item.subtitle, new SendSuccessAction(this), new SendFailureAction(this));
            }
        }

    }
}

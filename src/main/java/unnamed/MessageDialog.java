/*
 * Popup dialog with wrapped message text, a text input field and OK and close buttons. open lays
 * it out: the text is split on newlines, each paragraph is wrapped to the inner width, and the box
 * is sized from the line count and anchored above the bottom bar. paint, onKey and handleInput
 * pass work to the input field before the command bar's own handling.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameScreen;

public final class MessageDialog extends CommandBar
{
    private String[] lines;
    public InputField input = new InputField(); 
    private Action okAction, closeAction;
    private int dlgW;
    private int dlgH;
    private int dlgX;
    private int dlgY;

    /**
     * Static, so all dialogs share the value and it persists between openings; handleInput keeps
     * it between 0 and 100.
     */
    private static int scrollSpeed = 1;
    
    public MessageDialog()
    {
        input.visible = true;
        // The input field's command label serves as the right button.
        rightButton = input.commandLabel;
    }

    public final void open(String text, Action okAction, int inputMode)
    {
        input.setText("");
        input.setMode(inputMode);

        // The dialog is 80 pixels narrower than the screen, and the text wraps 20 pixels narrower
        // still, leaving a 10-pixel margin on each side.
        dlgW = GameScreen.screenWidth - 80;
        String[] paragraphs = TextUtil.split(text, "\n");
        Vector wrapped = new Vector();
            
        for(int i = 0; i < paragraphs.length; i++)
        {
            String[] parts = TextUtil.wrap(paragraphs[i], dlgW - 20);
            for(int z = 0; z < parts.length; z++)
                wrapped.addElement(parts[z]);
        }
        lines = new String[wrapped.size()];
        for(int i = 0; i < wrapped.size(); i++)
            lines[i] = (String)wrapped.elementAt(i);
        GameUtils.clearVector(wrapped);

        // 15 pixels per line plus 40 of padding, with a minimum of 55: one line gives 55, three
        // lines give 85.
        dlgH = lines.length * 15 + 40;
        if(dlgH < 55)
            dlgH = 55;
        dlgX = GameScreen.centerX - dlgW / 2;
        // The bottom edge sits 10 pixels above the bottom bar.
        dlgY = GameScreen.screenHeight - GameScreen.bottomBarHeight - dlgH - 10;
        input.positionX = dlgX + 10;
        // The input field sits just below the text lines.
        input.positionY = dlgY + lines.length * 15 + 10;
        input.width = dlgW - 20;
        input.height = TextUtil.font.height() + 2;

        this.okAction = okAction;
        // Fresh close and OK labels are created on every open call.
        closeAction = new DialogCloseAction(this);
        leftButton = new Label("\u0110\u00f3ng", closeAction);
        centerButton = new Label("OK", this.okAction);
    }

    public final void paint(Graphics g)
    {
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        ChoiceBubble.drawTiledPanel(g, dlgX, dlgY, dlgW, dlgH, 7);
        
        int lineY = dlgY;
        for (int i = 0; i < lines.length; ++i)
        {
            // Each line is centered horizontally at lineY + 15, and lines step down by the font
            // height.
            TextUtil.drawText(g, lines[i], GameScreen.centerX, lineY + 15, 10241037, Graphics.HCENTER | Graphics.VCENTER);
            lineY += TextUtil.font.height();
        }
        input.draw(g);
        super.paint(g);
    }

    public final void onKey(int keyCode)
    {
        input.handleKey(keyCode);
        super.onKey(keyCode);
    }

    public final void handleInput()
    {
        // Key 4 lowers scrollSpeed by 10 and clamps it to 0 once it is 1 or less, so 15 becomes 5
        // and 5 becomes 0. Key 6 raises it by 10 up to 100. Each flag is cleared so that one press
        // counts once.
        if(GameScreen.keysPressed[4])
        {
            if((scrollSpeed -= 10) <= 1)
                scrollSpeed = 0;
            GameScreen.keysPressed[4] = false;
        }
        if(GameScreen.keysPressed[6])
        {
            if((scrollSpeed += 10) >= 100)
                scrollSpeed = 100;
            GameScreen.keysPressed[6] = false;
        }
        input.update();
        super.handleInput();
    }

    public final void onShow()
    {
        // Registers itself as GameScreen's active popup and makes the input field visible.
        GameScreen.activePopup = this;
        input.visible = true;
    }
}

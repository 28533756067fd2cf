/*
 * Draws and drives a three-entry hub menu held as one shared instance. paintContent lays the slots
 * out from the bottom slot upward. A single tick counter animates the slot icons, a bob on the
 * selected slot and two bouncing wisps. handleInput moves the selection by key or by tap.
 * selectedIndex, scrollStart, maxScroll and the soft-key labels are inherited from GardenScene.
 * layoutSelection is rerun after every selection change so scrollStart follows the selection.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import main.GameScreen;

public final class HubMenu extends GardenScene {
	private static HubMenu instance = null;
	private static String[] labels = { "Địa Đàng", "Ấp Trứng",
			"Cảnh Vệ" };
	private int baseY;
	private int tick = 0;
	private int frame = 0;
	private int[] iconFrames;
	/**
	 * Added to slot 0's icon y, one entry every third tick, so across 22 frames the icon drifts
	 * between 2 px above and 5 px below its rest point.
	 */
	private int[] hoverOffsets = { 1, 2, 3, 4, 5, 4, 3, 2, 1, 0, -1, -2, -1, 0, 1, 2,
			3, 2, 1, 0, -1, 0 };
	/**
	 * Bouncing points around slot 0, created on the first paint whose tick is a multiple of three;
	 * age and grounded hold their x and y steps, lifetime their frame.
	 */
	private Point wispLeft;
	private Point wispRight;
	/**
	 * Extra y for the selected slot; bobOffsets applied every tenth tick walk it 0, -1, -2, -1, 0
	 * and repeat.
	 */
	private int bobShift;
	private int bobIndex;
	public static boolean active=false;
	private static int[] bobOffsets = { -1, -1, 1, 1 };
	/**
	 * Four panel heights, or 0 when that fits the screen; copied into maxScroll so a menu that
	 * fits does not scroll.
	 */
	private int topLimit;

	public static HubMenu getInstance() {
		if (instance == null) {
			instance = new HubMenu();
		}
		return instance;
	}
	public final void show()
	{
		super.show();
		// A topLimit of 0 means the menu fits, so maxScroll is set back to 0 and layoutSelection
		// then leaves scrollStart alone.
		if (topLimit<=0)
			maxScroll=topLimit;
		layoutSelection();
	}
	// leaving the game: the next login builds a new hub
	public final void close() {
		active = false;
		instance = null;
	}
	public HubMenu() {
		super((byte) -1);
		topLimit = 0;
		// Centre of the bottom row; each higher slot sits frameHeight - 10 above the one below.
		baseY = GameScreen.screenHeight - GameAssets.instance.cloudImage.getHeight() - (GameScreen.bottomBarHeight<<1);
		topLimit = GameAssets.instance.mainPanel.frameHeight<<2;
		if (topLimit<=GameScreen.screenHeight) topLimit=0;
		maxScroll = topLimit;
		frame = 0;
		selectedIndex = 0;
		tick = 0;
		iconFrames = new int[3];
		centerCommand=new Label("Chọn", new GardenActionCommand(this));
		rightCommand=new Label("Thoát Game", new LogoutCommand(this));
	}

	private static void drawSprite(Graphics g, int x, int y) {
		g.drawImage(GameAssets.instance.frameImages[0], x, y, Graphics.VCENTER | Graphics.HCENTER);
	}

	protected final void drawHud(Graphics g) {
	}

	public final void paintContent(Graphics g) {
		int slotY;
		int footerWidth,x,y=baseY;
		int labelOffset;
		int slotX=0;
		int rowWidth;
		int labelX;
	 footerWidth=GameAssets.instance.footerImage.getWidth();
		// Labels sit this far from their slot centre, right of slot 0 and left of the others: a 60
		// px footer and 40 px panel give 50, so slot 0 at m+50 labels at m+100 and slot 1 at m+95
		// labels at m+45.
		labelOffset=footerWidth/2+(GameAssets.instance.mainPanel.frameWidth>>1);
		int marginX=0;
		rowWidth=footerWidth+GameAssets.instance.mainPanel.frameWidth
				+(50);
		if (GameScreen.screenWidth>rowWidth)
			marginX=(GameScreen.screenWidth-rowWidth)>>1;
		// Slot 2 is drawn at baseY and y rises per slot, matching the hit test in handleInput.
		for (int slot = 2; slot >=0; slot--) {
			x=marginX;
			switch(slot)
			{
			case 0:
			x+=(footerWidth/2+GameAssets.instance.mainPanel.frameWidth/2);
			drawSprite(g, x-7, y+30);
			drawSprite(g, x-30, y+25);
			drawSprite(g, x+30, y+17);
				break;
			case 1:
				x+=(10+GameAssets.instance.mainPanel.frameWidth/2+footerWidth+5);
				break;
			default:
				x+=(10+GameAssets.instance.mainPanel.frameWidth/2+footerWidth*3/2+5);
				break;
			}
			GameAssets.instance.mainPanel.drawFrameMirrored(slot,x,y+
					(slot == selectedIndex ? bobShift : 0),0,g);
			switch(slot)
			{
			case 0:
				int iconY=y-(GameAssets.instance.mainPanel.frameHeight>>1)-13+hoverOffsets[iconFrames[slot]];
				// Each slot steps its own frame counter: slot 0 through hoverOffsets every third
				// tick, slot 1 over two frames every fifth, slot 2 over three every third.
				if (tick % 3 == 0) {
					iconFrames[slot] = (iconFrames[slot] + 1) % hoverOffsets.length;
				}
				g.drawImage(GameAssets.instance.headerImage, x + 2, iconY + (slot == selectedIndex ? bobShift : 0),
						Graphics.VCENTER | Graphics.HCENTER);
				slotX = x - 5;
				slotY=y-6;
				break;
			case 1:
				drawSprite(g, x+13, y+17);
				GameAssets.instance.smallPanel.drawFrameMirrored(iconFrames[slot],x+5,y-(GameAssets.instance.mainPanel.frameHeight>>1)+10+(slot == selectedIndex ? bobShift : 0), 0, g);
				if (tick % 5 == 0) {
					iconFrames[slot] = (iconFrames[slot] + 1) % 2;
				}
				slotX = x + 12;
				slotY=y+3;
				break;
			default: 
				drawSprite(g, x-14, y+28);
				drawSprite(g, x+20, y+33);
				GameAssets.instance.chipPanel.drawFrameMirrored(iconFrames[slot], x+24, y-12+(slot == selectedIndex ? bobShift : 0), 0, g);
				if (tick % 3 == 0) {
					iconFrames[slot] = (iconFrames[slot] + 1) % 3;
				}
				slotX=x+1;
				slotY=y+10;
				break;
			}
			GameAssets.instance.slotPanels[slot].drawFrameMirrored(frame,slotX,slotY+(slot == selectedIndex ? bobShift : 0),0,g);
			
			if (slot == 0) {
				labelX=(x+labelOffset);
			} else {
				labelX=(x-labelOffset);
			}
			if (slot == selectedIndex) {
				g.drawImage(GameAssets.instance.footerImage, labelX, y,
						Graphics.VCENTER | Graphics.HCENTER);
				TextUtil.drawText(g, labels[slot], labelX+5,y + 8,
						10241037, 16640197,
						Graphics.VCENTER | Graphics.HCENTER);
			}
			// labelX - labelOffset gives back slot 0's x, so the wisps circle slot 0 and move only
			// on ticks divisible by three.
			if (slot == 0) {
				if (tick % 3 == 0) {
					int wispX=labelX-labelOffset;
					int wispWidth=GameAssets.instance.mainPanel.frameWidth;
					int wispHeight=GameAssets.instance.mainPanel.frameHeight;
					// Start points fall anywhere in a full frame, but the bounce box is half that
					// size, so the first bounce clamps an outlying point onto its edge.
					if (wispLeft == null) {
						wispLeft = newWisp(wispX,y,wispWidth,wispHeight);
						wispRight = newWisp(wispX,y,wispWidth,wispHeight);
					}
					wispWidth>>=1;
					wispHeight>>=1;
					bounce(wispLeft,wispWidth,wispHeight,wispX,y);
					bounce(wispRight,wispWidth,wispHeight,wispX,y);
				}
				if (wispLeft != null) {
					GameAssets.instance.dotPanel.drawFrameMirrored(wispLeft.lifetime, wispLeft.x, wispLeft.y,
					wispLeft.age > 0 ? 0 : 2, g);
			GameAssets.instance.ringPanel.drawFrameMirrored(wispRight.lifetime, wispRight.x, wispRight.y,
			wispRight.age > 0 ? 0 : 2, g);
				}
			} 
			y -= GameAssets.instance.mainPanel.frameHeight - 10;
		}
		// The wisps always exist here, since tick starts at 0 and the first paint creates them in
		// the slot 0 branch before this block.
		if (tick % 4 == 0) {
			frame = (frame + 1) % 2 ;
			wispLeft.lifetime = (wispLeft.lifetime + 1) % 2;
			wispRight.lifetime = (wispRight.lifetime + 1) % 2;

		}
		if(tick%10==0)
		{
			bobShift+=bobOffsets[bobIndex];
			bobIndex++;
			if (bobIndex>=bobOffsets.length) bobIndex=0;
		}
		tick++;
	}
	/**
	 * Steps the point by age and grounded; past centre plus or minus a half-size it is clamped to
	 * that edge and that axis's step is negated.
	 */
	private static void bounce(Point wisp,int wX,int wY,
			int centerX,int centerY)
	{
		wisp.x+=wisp.age;
		if (wisp.x>centerX+wX) {
			wisp.age=-wisp.age;
			wisp.x=centerX+wX;
		}
		if (wisp.x<centerX-wX) {
			wisp.age=-wisp.age;
			wisp.x=centerX-wX;
		}
		wisp.y += wisp.grounded;
		if (wisp.y>centerY+wY) {
			wisp.grounded=-wisp.grounded;
			wisp.y=centerY+wY;
		}
		if (wisp.y<centerY-wY) {
			wisp.grounded=-wisp.grounded;
			wisp.y=centerY-wY;
		}
	}
	private static Point newWisp(int x,int y,int w,int h)
	{
		Point result=new Point(x+GameUtils.randomInt(w),
				y+GameUtils.randomInt(h));
		result.age=(GameUtils.randomInt(10) >= 0 ? 1
				: -1);
		result.grounded=(GameUtils.randomInt(10) >= 0 ? 1
				: -1);
		return result;
	}

	public final void handleInput() {
		int rowHeight;
		if (GameScreen.pointerReleased) {
			// Rows are full-width bands rowHeight tall, walked bottom slot first and shifted by
			// scrollOffset; the first band holding the release point wins.
			int y=baseY+scrollOffset;
			rowHeight=GameAssets.instance.mainPanel.frameHeight-10;
			for (int j=2;j>=0;j--)
				if (GameScreen.isPointerInRect(0,y-(rowHeight>>1),GameScreen.screenWidth,rowHeight)) {
			// Tapping the row already selected fires the centre command; any hit row then becomes
			// the selection.
			if (j==selectedIndex&&centerCommand!=null)
				centerCommand.primary.perform();
			selectedIndex=j;
			layoutSelection();
			break;
			} else y-=rowHeight;
		}
		if (GameScreen.keysPressed[2]||
				GameScreen.keysPressed[4])
		{
			// Flags are cleared so one press moves one step with wraparound, and the bob restarts
			// from rest.
			selectedIndex--;
			if (selectedIndex<0) selectedIndex=labels.length-1;
			layoutSelection();
			bobIndex=bobShift=0;
			GameScreen.keysPressed[2]=false;
			GameScreen.keysPressed[4]=false;
		}
		else if (GameScreen.keysPressed[8]||
				GameScreen.keysPressed[6])
		{
			selectedIndex++;
			if (selectedIndex>=labels.length) selectedIndex=0;
			layoutSelection();
			bobIndex=bobShift=0;
			GameScreen.keysPressed[8]=false;
			GameScreen.keysPressed[6]=false;
		}
		super.handleInput();
	}
	private void layoutSelection() {
		if (maxScroll > 0) {
			// Each slot moves the start by frameHeight + 10: with 50 px frames, index 2 gives
			// baseY - 120.
			scrollStart = baseY - selectedIndex * (GameAssets.instance.mainPanel.frameHeight + 10);
		}
	}
}

/*
 * Runs a pop-up choice list of Label items in one of two modes. show opens a horizontal strip of
 * 32 px cells. setItems opens a vertical list sized to its text, which rises from the screen
 * bottom. update handles keys and taps, animate eases the slide-in and both scroll axes toward
 * their targets, and paint draws the current mode. Choosing runs the item's primary command and
 * the detail key its secondary one; either, or cancelling, clears active. Both entry points empty
 * the Vector held before, so an earlier Vector must not be reused.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;
import main.GameScreen;

public final class ScrollList {
	private int cursor;
	private int centerX;
	private int top;
	private int itemWidth;
	private int listHeight;
	private int originY;
	/**
	 * True for the strip, false for the vertical list; setCursor only sets hasDetail when true.
	 */
	public boolean expanded = false;
	/**
	 * Horizontal scroll state: scrollPos eases toward scrollTarget, scrollSpeed carries the
	 * sub-pixel remainder, scrollMax bounds the target; the Y fields below mirror these.
	 */
	private int scrollTarget;
	private int scrollPos;
	private int scrollSpeed;
	private int scrollForce;
	private int scrollMax;
	private int scrollTargetY;
	private int scrollPosY;
	private int scrollSpeedY;
	private int scrollForceY;
	private int scrollMaxY;
	/**
	 * Horizontal shift of all painting, set to the screen height on open and halved toward 0 by
	 * animate.
	 */
	private int slideOffset;
	private int itemCount=0;
	private int dragOffset=0; //Touch drag offset
	public boolean active;
	private Vector items;
	private int highlightOffset=10;
	/**
	 * Enables the detail key and its bottom label.
	 */
	private boolean hasDetail=false;

	public final void show(Vector items,int x,int y,int cachedCenter) {
		slideOffset=GameScreen.screenHeight;
		hasDetail=false;
		this.expanded=true;
		this.active=true;
		this.centerX=x;
		this.top=y;
		this.itemWidth=32;
		if (this.items!=null)
		{
			this.items.removeAllElements();
			this.items=null;
		}
		this.items=items;
		itemCount=items.size();
		// The previous cursor is kept when it still indexes the new list; expanded is already
		// true, so setCursor computes hasDetail.
		if (cursor>=itemCount||cursor==0)
			setCursor(0);
		else setCursor(cursor);
		// Strip width plus 20, less centerX and 3, 4 or 6 cells by screen width: 10 cells, a 240
		// px screen and a centerX of 120 give 320 + 20 - 120 - 128 = 92.
		if (GameScreen.screenWidth<200) 
			scrollMax=itemCount*itemWidth+20-GameScreen.centerX-3*itemWidth;
		else if (GameScreen.screenWidth<300)  
			scrollMax=itemCount*itemWidth+20-GameScreen.centerX-4*itemWidth;
		else scrollMax=itemCount*itemWidth+20-GameScreen.centerX-6*itemWidth;
		if (scrollMax<0) scrollMax=0;
	}
	public final void setItems(Vector items,int position)
	{
		slideOffset=GameScreen.screenHeight;
		if (this.items!=null)
		{
			this.items.removeAllElements();
			this.items=null;
		}
		this.items=items;
		itemCount=this.items.size();
		int width;
		listHeight=0;
		itemWidth=0;
		Label item;
		//Determine Width
		for (int i=0;i<itemCount;i++)
		{
			item=(Label)this.items.elementAt(i);	
			if ((width=TextUtil.font.width(item.text))>itemWidth)
				itemWidth=width;
			listHeight+=BaseScreen.lineHeight;
		}
		itemWidth+=10;
		if (itemWidth<100) itemWidth=100;
		listHeight+=4;
		//Determine align
		if (position==0)
			centerX=2;
		else if (position==1)
			centerX=GameScreen.screenWidth-itemWidth-2;

		else centerX=GameScreen.centerX-(itemWidth>>1);
		//limit height
		if (itemCount>5)
			listHeight=5*BaseScreen.lineHeight+4;
		// The panel rests just above the bottom bar; originY starts near the screen bottom and
		// animate raises it to top.
		top=GameScreen.screenHeight-GameScreen.bottomBarHeight-listHeight;
		if (GameScreen.screenHeight<200)
			top+=10;
		originY=GameScreen.screenHeight-BaseScreen.lineHeight;
		this.active=true;
		expanded=false;
		
		setCursor(0);
		
		// Scroll covers rows beyond the five visible: 8 items give 3 lines.
		scrollMaxY=itemCount*BaseScreen.lineHeight-5*BaseScreen.lineHeight;
		if (scrollMaxY<0) scrollMaxY=0;
		scrollTargetY=0;
		scrollPosY=0;
		hasDetail=false;
	}
	public final void update() {
		int newPosition,i;
		boolean changed=false;
		if (expanded) { //Full Selection List
			if (GameScreen.keysPressed[4]) {
				GameScreen.keysPressed[4] = false;
				changed=true;
				// setCursor stores -1 or itemCount as given, so the check right after wraps it.
				setCursor(cursor - 1);
				if (cursor < 0) {
					setCursor(itemCount - 1);
				}
			} else if (GameScreen.keysPressed[6]) {
				GameScreen.keysPressed[6] = false;
				changed=true;
				setCursor(cursor + 1);
				if (cursor >= itemCount) {
					setCursor(0);
				}
			}
			//Pointer Inputs
			//Drag
			if (GameScreen.pointerHeld && 
					GameScreen.isPointerInRect(centerX - (itemWidth * itemCount)/2,
							top,
							itemWidth*itemCount,itemWidth+9)) {
					// The drag is scaled by twice the strip-to-screen width ratio, divided first:
					// 20 cells of 32 over 240 px give 2, shifted to 4.
					dragOffset=GameScreen.pressX-GameScreen.pointerX;
					i=(items.size()*itemWidth)/GameScreen.screenWidth<<1;
					if (i!=0) dragOffset*=i;
			}
			if (GameScreen.pointerReleased &&GameScreen.isPointerInRect(centerX - (itemWidth * itemCount)/2,
						top,
						itemWidth*itemCount,itemWidth+9)) {
					// Up to 30 px of overshoot is kept, which animate pulls back; a release
					// without drag counts as a tap.
					scrollTarget=scrollPos+dragOffset;
					if (scrollTarget<-30) scrollTarget=-30;
					if (scrollTarget>scrollMax+30) scrollTarget=scrollMax+30;
					if (dragOffset==0) changed=true;
					
					// The tapped cell comes from the pointer's x relative to the strip start plus
					// the target scroll, with offsets set by screen width, item parity and whether
					// the strip scrolls.
					if (scrollMax>0)
					{ 
						if (GameScreen.screenWidth<300)
						{
							if (itemCount%2==0)
								newPosition=(scrollTarget+GameScreen.pointerX-(centerX-(itemWidth*itemCount)/2)+itemWidth/2)/itemWidth;
							else newPosition=(scrollTarget+GameScreen.pointerX-(centerX-(itemWidth*itemCount)/2)+itemWidth)/itemWidth;
						}
						else if (itemCount%2==0)
							newPosition=(scrollTarget+GameScreen.pointerX-(centerX-(itemWidth*itemCount)/2)+itemWidth/2+10)/itemWidth;
						else newPosition=(scrollTarget+GameScreen.pointerX-(centerX-(itemWidth*itemCount)/2)+10)/itemWidth;
					}
					else
						newPosition=(scrollTarget+GameScreen.pointerX-(centerX-(itemWidth*itemCount)/2))/itemWidth;

					// On scrolling strips the index then drops by one more for every two extra
					// items, from different starting counts on wide and narrower screens.
					if (GameScreen.screenWidth>300)
					{
						if (scrollMax>20)
						{
							if (itemCount<=11)
								newPosition-=1;
							else if (itemCount<=13)
								newPosition-=2;
							else if (itemCount<=15)
								newPosition-=3;
							else if (itemCount<=17)
								newPosition-=4;
							else if (itemCount<=19)
								newPosition-=5;
							else if (itemCount<=21)
								newPosition-=6;			
							else if (itemCount<=23)
								newPosition-=7;			
							else if (itemCount<=25)
								newPosition-=8;			
							else if (itemCount<=27)
								newPosition-=9;			
							else if (itemCount<=29)
								newPosition-=10;			
							else if (itemCount<=31)
								newPosition-=11;					
							else if (itemCount<=33)
								newPosition-=12;			
							else if (itemCount<=35)
								newPosition-=13;			
							else if (itemCount<=37)
								newPosition-=14;			
							else if (itemCount<=39)
								newPosition-=15;			
							else newPosition-=16;
						}
					}

					else if (scrollMax>0) {
						if (itemCount<10)
							newPosition-=1;
						else if (itemCount==10)
							newPosition-=2;
						else if (itemCount<=12)
							newPosition-=3;
						else if (itemCount<=14)
							newPosition-=4;
						else if (itemCount<=16)
							newPosition-=5;
						else if (itemCount<=18)
							newPosition-=6;
						else if (itemCount<=20)
							newPosition-=7;			
						else if (itemCount<=22)
							newPosition-=8;			
						else if (itemCount<=24)
							newPosition-=9;			
						else if (itemCount<=26)
							newPosition-=10;			
						else if (itemCount<=28)
							newPosition-=11;			
						else if (itemCount<=30)
							newPosition-=12;			
						else if (itemCount<=32)
							newPosition-=13;	
						else if (itemCount<=34)
							newPosition-=14;			
						else if (itemCount<=36)
							newPosition-=15;			
						else if (itemCount<=38)
							newPosition-=16;			
						else if (itemCount<=40)
							newPosition-=17;		
						else newPosition-=18;
					}
					// A drag-free tap on the selected cell closes the list and runs its primary
					// command; any other tap only moves the cursor, clamped into range.
					if (cursor==newPosition&&dragOffset==0)
					{
						this.active = false;
						expanded=false;
						((Label) items.elementAt(this.cursor)).primary.perform();
					}
					setCursor(newPosition);
					if (cursor < 0) {
						setCursor(0);
					}
					if  (cursor>=items.size()) {
						setCursor(items.size()-1);
						 }
					dragOffset=0;
			}//End Touch Action
			if (changed && itemCount*itemWidth>GameScreen.screenWidth) {
				// After a key step or tap on a strip wider than the screen, the target follows the
				// cursor, clamped to 0..scrollMax.
				scrollTarget=cursor*itemWidth-GameScreen.centerX+itemWidth;
				if (scrollTarget>scrollMax) scrollTarget=scrollMax;
				if (scrollTarget<0) scrollTarget=0;
			}
		} else { //Small Top Selector
			
				if (GameScreen.keysPressed[2] ||
					GameScreen.keysPressed[4]) {
					changed=true;
					GameScreen.keysPressed[2] = false;
					GameScreen.keysPressed[4]= false;
					setCursor(cursor - 1);
					if (cursor < 0) {
						setCursor(itemCount - 1);
					}
				} else if (GameScreen.keysPressed[8]||
						GameScreen.keysPressed[6]) {
					changed=true;
					GameScreen.keysPressed[8]  = false;
					GameScreen.keysPressed[6]= false;
					setCursor(cursor + 1);
					if (cursor > itemCount-1){
						setCursor(0);
					}}
				//Pointer Drag
				if (GameScreen.isPointerInRect(centerX-2, originY-7,
						itemWidth+4, listHeight+15)) {
					if (GameScreen.pointerHeld) {
						dragOffset=(GameScreen.pressY-GameScreen.pointerY);
						// + binds tighter than <<, so total row height is divided by twice the
						// panel height; a result of 0 leaves the drag unscaled.
						i=items.size()*BaseScreen.lineHeight/(listHeight+15<<1);
						if (i!=0) dragOffset*=i;
					}
					if (GameScreen.pointerReleased) {
						scrollTargetY=scrollPosY+dragOffset;
						if (scrollTargetY<0) scrollTargetY=0;
						if (scrollTargetY>scrollMaxY) scrollTargetY=scrollMaxY;
						if (dragOffset==0) changed=true;
						// The row under the pointer is its distance below originY plus the scroll,
						// in whole lines.
						newPosition=(scrollTargetY+GameScreen.pointerY-originY)/BaseScreen.lineHeight;
						if (cursor==newPosition&&
								dragOffset==0) {
							this.active = false;
							((Label) items.elementAt(this.cursor)).primary.perform();
						}
						this.setCursor(newPosition);
						if (cursor < 0) {
							this.setCursor(0);
						}
						if  (cursor>=items.size()) {
							this.setCursor(items.size()-1);
						}
					}}
				//Set Scroll Target
				if (changed)
				{	
				// The target keeps the cursor two rows from the window top, e.g. cursor 6 gives 4
				// lines; at the first or last item the position jumps there so a wraparound does
				// not ease across the list.
				scrollTargetY= cursor*BaseScreen.lineHeight-2*BaseScreen.lineHeight;
				if (scrollTargetY>scrollMaxY) scrollTargetY=scrollMaxY;
				if (scrollTargetY<0) scrollTargetY=0;
				if (cursor==itemCount-1||cursor==0)
					scrollPosY=scrollTargetY;
				}
		} //End Scroll State
		//Choice System
			if (GameScreen.keysPressed[5]) {  
				active = false;
				GameScreen.keysPressed[5] = false;
				((Label) items.elementAt(cursor)).primary.perform();
			} else if (GameScreen.keysPressed[13]) {  
				active = false;
				expanded=false;				
				GameScreen.keysPressed[13] = false;
			}
			else if (GameScreen.keysPressed[12])  { //Check detail
				if (hasDetail) {
					GameScreen.keysPressed[12] = false;
					this.active = false;
					expanded=false;
					Label item=(Label)items.elementAt(cursor);
					if (item.secondary!=null)
						item.secondary.perform();
		}}
		//Soft key taps
			if (GameScreen.pointerReleased)
				for (i=0;i<3;i++)
		if (GameScreen.isPointerInRect(BaseScreen.softKeyAreas[i].x,
				BaseScreen.softKeyAreas[i].y,40,22)) {
			// Releasing on any of the three 40 by 22 soft-key areas closes the list; the first two
			// also run the primary command.
			active = false;
			if (i<2)
				((Label)items.elementAt(cursor)).primary.perform();
		}
	}
	/**
	 * Keeps out-of-range indexes for callers to wrap or clamp; hasDetail is set only for an
	 * in-range cursor in expanded mode whose item has a secondary command.
	 */
	private void setCursor(int index) {
		this.cursor=index;
		hasDetail=false;
		if (items==null||items.size()<=cursor||
				!expanded||cursor<0) return;
		Label item=(Label)items.elementAt(cursor);
		if (item.secondary!=null)
			hasDetail=true;
	}
	public final void paint(Graphics g) {
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		// Any inherited translation is cleared first, so slideOffset is the only shift before
		// layout.
		g.translate(slideOffset, 0);
		int i;
		Point range;
		String description;		
		//Expanded Menus
		if (expanded) {
			// The origin moves to the strip's left edge, then left by scrollPos.
			g.translate(centerX - (itemWidth * itemCount)/2, 0);
			//Extra space so it draws correctly
			if (itemCount*itemWidth>GameScreen.screenWidth)
				g.translate((itemWidth * itemCount)/2-GameScreen.centerX+8, 0);
			g.translate(-scrollPos, 0);
						
			description=((Label)items.elementAt(this.cursor)).text;
			TextUtil.drawText(g, description, 
					this.cursor*itemWidth+11,
					this.top-10, 0x00FFFF00,0,(this.cursor==0)?Graphics.LEFT:Graphics.HCENTER);
			// Only cells from range.x up to range.y - 1 are drawn; the selected one is raised by
			// highlightOffset.
			range=GameScreen.createMarker(scrollPos-10, itemWidth, itemCount, 1, GameScreen.screenWidth+20);
			for (i=range.x;i<range.y;i++) {
				int h=0;
				if (i==this.cursor) h=this.highlightOffset;
				Label current=(Label)items.elementAt(i);
				current.draw(g, i*itemWidth, this.top+4+itemWidth/2-h);
			}
			g.translate(-g.getTranslateX(), -g.getTranslateY());
			
			ChoiceBubble.drawBottomBar(g, null,null,null);
			TextUtil.drawText(g, "Không", GameScreen.screenWidth-5,
					GameScreen.screenHeight-16, 10241037, 
					16640197, Graphics.RIGHT);
			TextUtil.drawText(g, "Chọn", GameScreen.centerX,
					GameScreen.screenHeight-16, 10241037, 
					16640197, Graphics.HCENTER);
			if (hasDetail)
			{
				TextUtil.drawText(g, "Chi tiết", 5,
						GameScreen.screenHeight-16, 10241037, 
						16640197, Graphics.LEFT);
				}
		} else { //Small Lists
			// An empty small list draws nothing, not even its soft-key labels.
			if (itemCount==0) return;
			g.translate(-g.getTranslateX(), -g.getTranslateY());
			//Base
			ChoiceBubble.drawTiledPanel(g, centerX-2, originY-7, 
					itemWidth+4, listHeight+15, 7);
			g.translate(centerX+3, originY+1);
			// Rows are clipped to the inner area and shifted up by scrollPosY.
			g.setClip(0,0,itemWidth-4,listHeight-2);
			g.translate(0, -scrollPosY);
			for (i=0;i<itemCount;i++) {
				description=((Label)items.elementAt(i)).text;
				if (i==cursor) {
					// Tiles over (itemWidth - 5), rounding up on a remainder of 3 or more, at
					// least 3: 100 px over 8 px tiles gives 11 remainder 7, so 12, with caps at 0
					// and 11.
					int tiles=((itemWidth-5)/GameAssets.skinRegions[11][2])+(((itemWidth-5)%GameAssets.skinRegions[11][2]<3)?0:1);
					if (tiles<3) tiles=3;
					g.drawRegion(GameAssets.instance.skinImage,GameAssets.skinRegions[11][0], GameAssets.skinRegions[11][1],
							GameAssets.skinRegions[11][2], GameAssets.skinRegions[11][3], 0, -1,
							i*BaseScreen.lineHeight, 0);
					for (int h=1;h<tiles-1;h++)
					{
						g.drawRegion(GameAssets.instance.skinImage,GameAssets.skinRegions[12][0], GameAssets.skinRegions[12][1],
								GameAssets.skinRegions[12][2], GameAssets.skinRegions[12][3], 0, -1+h*GameAssets.skinRegions[12][2],
								i*BaseScreen.lineHeight, 0);
					}
					g.drawRegion(GameAssets.instance.skinImage,GameAssets.skinRegions[11][0], GameAssets.skinRegions[11][1],
							GameAssets.skinRegions[11][2], GameAssets.skinRegions[11][3], Sprite.TRANS_ROT180,  
							-1+(tiles-1)*GameAssets.skinRegions[11][2],
							i*BaseScreen.lineHeight, 0);
						TextUtil.drawText(g,  
							description, 3,
							4+i*BaseScreen.lineHeight,
							10241037,0);
				
			} else
				TextUtil.drawText(g, description,
						3, 
						4+i*BaseScreen.lineHeight,
						13135156, 0);
			}
			// Clip and translation are reset so the bottom bar is not clipped to the list.
			g.translate(-g.getTranslateX(), -g.getTranslateY());
			g.setClip(0,0,GameScreen.screenWidth,GameScreen.screenHeight);
			GameScreen.drawGround(g);
			TextUtil.drawText(g, "Không", GameScreen.screenWidth-5,
					GameScreen.screenHeight-16, 10241037, 
					16640197, Graphics.RIGHT);
			TextUtil.drawText(g, "Chọn", 5,
					GameScreen.screenHeight-16, 10241037, 
					16640197, Graphics.LEFT);
		}}
	public final void animate() {
		int diff;
		// Halves toward 0: 320 runs 160, 80, 40, 20, 10, 5, 2, 1, 0; -1 would stay -1 since 1 >> 1
		// is 0, hence the snap.
		if (this.slideOffset!=0) this.slideOffset+=(-slideOffset)>>1;
		if (slideOffset==-1) slideOffset=0;
		//X scroll
		if (scrollPos!=scrollTarget) {
			// Speed gains four times the gap, the position moves speed / 16, and the mask carries
			// the low four bits, about a quarter of the gap per call: 0 toward 100 moves 25, then
			// 18 carrying 12. Negative gaps split the same way.
			scrollForce=(scrollTarget-scrollPos)<<2;
			scrollSpeed+=scrollForce;
			scrollPos+=scrollSpeed>>4;
			scrollSpeed&=0x0f;			
		}
		//Y scroll
		if (scrollPosY!=scrollTargetY) {
			scrollForceY=(scrollTargetY-scrollPosY)<<2;
			scrollSpeedY+=scrollForceY;
			scrollPosY+=scrollSpeedY>>4;
			scrollSpeedY&=0x0f;			
		}
		if (expanded) {
			diff = Math.abs(this.scrollTarget - this.scrollPos);
			// Release overshoot past 0 or scrollMax is retargeted to that end once within 15 or 10
			// px.
			if (diff < 15 && scrollPos<0) this.scrollTarget = 0;
			if (diff<10 && scrollPos>scrollMax)
				scrollTarget=scrollMax;
		}
		if (this.originY>top)
		{
			// Rises a quarter of the gap to top per call, at least 1 px.
			if ((diff=(this.originY-this.top)>>2)<=0) diff=1;
			originY-=diff;
		}
		else originY=top;
	}
}

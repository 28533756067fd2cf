/*
 * Draws the game's skinned UI with MIDP Graphics: panels and boxes tiled from regions of one skin
 * image, top and bottom bars, tab selectors, labels and small indicators, plus a stateful tabbed
 * chat panel. The instance state is set by setup, adjusted by updateText as the selection changes,
 * and read by paintTitle or paintChoices each frame. setup must run before painting, since it
 * fixes the centred position and the tab geometry. paintChoices also keeps a marquee offset
 * between calls and reads the selected tab's text from ChatScreen.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import main.GameScreen;

public final class ChoiceBubble
{
     
    private String text;
    private int width;
    private int height;//chieu cao cua ca bang
    private int x;
    private int y;
    /**
     * Width of one tab: the caption width plus 10 px, never under 40. Tabs overlap because each
     * slot advances only 10 px.
     */
    private int textWidth;
    private int itemCount;
    public int selectedIndex;
    /**
     * Number of 10 px tab slots that fit beside one full tab, (width - textWidth) / 10; width 200
     * with textWidth 40 gives 16.
     */
    public int visibleCount;
    /**
     * Index of the first tab shown; updateText keeps selectedIndex within the visible slots
     * starting here.
     */
    public int scrollOffset;
     
    /**
     * paintChoices draws frame 4 of this 8x8 strip on a tab's left edge and frame 5 on its right
     * edge.
     */
    private static FrameSprite tabCornerSprite = new FrameSprite(GameAssets.instance.tabCornerImage, 8, 8);
    /**
     * Marquee step per paint: -1 or +1 while the chat text is too wide, 0 once it fits.
     */
    private  int scrollDir = -1;
    private int scrollPos = 0;   //lan cuon dong chat

     
    private static ChoiceBubble instance ;
     
    /**
     * Creates the shared instance on first call; the constructor is public, so instances built
     * directly are separate from this one.
     */
    public static  ChoiceBubble getInstance(){
    	if (instance==null)
    		instance = new ChoiceBubble();
    	return instance;
    }
     
    public ChoiceBubble() {
        this.scrollOffset = 0;
        this.text = "";
    }
    
    

    /**
     * The left arrow is drawn at x - offset - 5, and a copy rotated 180 degrees at x + width +
     * offset, both top-left anchored at y.
     */
    public static void drawSideArrows(final Graphics g, final int x, final int y, final int width, final int offset) {
        final Image arrow = GameAssets.instance.sideArrowImage;
        g.drawRegion(arrow, 0, 0, arrow.getWidth(), arrow.getHeight(), 0, x - offset - 5, y, Graphics.TOP | Graphics.LEFT);
        g.drawRegion(arrow, 0, 0, arrow.getWidth(), arrow.getHeight(), Sprite.TRANS_ROT180, x + width + offset, y, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Stores the size, centres the box on GameScreen's centre, resets selection and scrolling, and
     * derives textWidth and visibleCount from the caption.
     */
    public final void setup(final String text, final int width, final int height, final int itemCount) {
        this.text = text;
        this.width = width;
        this.height = height;
        this.itemCount = itemCount;
        // Example: a caption 22 px wide gives 32, which is raised to the 40 minimum.
        if ((this.textWidth = TextUtil.font.width(text) + 10) < 40) {
            this.textWidth = 40;
        }
        this.x = GameScreen.centerX - this.width / 2;
        this.y = GameScreen.centerY - this.height / 2;
        this.selectedIndex = 0;
        this.visibleCount = (this.width - this.textWidth) / 10;
        this.scrollOffset = 0;
    }

    public final void updateText(final String text, final int selectedIndex) {
        this.text = text;
        final int newWidth;
        // textWidth only grows here, so tabs keep the widest caption seen since setup, and
        // visibleCount is recomputed only then.
        if ((newWidth = TextUtil.font.width(this.text) + 10) > this.textWidth) {
            this.textWidth = newWidth;
            this.visibleCount = (this.width - this.textWidth) / 10;
        }
        this.selectedIndex = selectedIndex;
        // A selection past the last visible slot scrolls into that slot: visibleCount 16 and
        // selectedIndex 20 give scrollOffset 5, showing 5 to 20.
        if (this.selectedIndex >= this.visibleCount && this.visibleCount > 0) {
            this.scrollOffset = this.selectedIndex - (this.visibleCount - 1);
        }
        // A selection before the first visible tab scrolls back so that it becomes the first.
        if (this.selectedIndex < this.scrollOffset) {
            this.scrollOffset = this.selectedIndex;
        }
    }

    public final void setItemCount(final int itemCount) {
        this.itemCount = itemCount;
    }

    public final void paintTitle(final Graphics g) {
        int width = 0;
        // Undoing any translation and clipping to the whole screen makes the coordinates below
        // absolute screen positions.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);

        // The title tab is the caption plus 20 px, at least 100, centred on the panel.
        if ((width = TextUtil.font.width(this.text) + 20) < 100) {
            width = 100;
        }
        
        drawRoundRect(g,this.x + this.width / 2 - width / 2, this.y,width, 17, 15840610, 13399842);

        TextUtil.drawText(g,this.text,this.x + this.width/2 , y+2 , 10241037, 16640197, Graphics.HCENTER);

        if (this.itemCount > 1) {
			final int height = 20 * this.itemCount;
			// Each row starts 21 px below the previous one (20 px plus a 1 px gap), and the block
			// of 20 * itemCount px is centred on the panel's vertical middle; rows are labelled
			// from 0.
			for (int i = 0, y = this.y + this.height / 2 - height / 2; i < this.itemCount; i++) {
				final int rowY = y + i * 20 + i + 1;
				if (i == this.selectedIndex) {
					
					drawRoundRect(g,x - 30, rowY, 50, 20, 15203124, 5976064);
				} else {
					drawRoundRect(g,x - 30, rowY, 50, 20, 16485684, 5976064);
				}
				TextUtil.drawText(g, i + "", x - 15, rowY + 2, 16776960, 0, Graphics.HCENTER);
			}
		}
		
        // The panel is drawn after the title tab, so it covers the tab's lower part from y + 15
        // down.
        drawTiledPanel(g, this.x, this.y + 15,this.width, this.height - 12, 7);
        g.setColor(15840610);
        // This 5 px strip in the tab's fill colour paints over the panel's top edge under the tab,
        // joining the two.
        g.fillRect(this.x + this.width / 2 - width / 2 + 1, this.y + 15,width - 1, 5);
        
    }

    /**
     * Builds a row from a left cap (region 8), repeated middle pieces (region 9) and a right cap
     * (region 10).
     */
    public static void drawPanelRow(final Graphics g, final int x, final int y, final int width, final boolean highlighted) {
        int tiles;
        // Tile count is width / 10 rounded half up, with a minimum of 3: width 47 gives 4 + 1 = 5,
        // and width 12 gives 1, raised to 3.
        if ((tiles = width / 10 + ((width % 10 < 5) ? 0 : 1)) < 3) {
            tiles = 3;
        }
        g.drawRegion(GameAssets.instance.skinImage,
        		GameAssets.skinRegions[8][0], GameAssets.skinRegions[8][1], GameAssets.skinRegions[8][2], GameAssets.skinRegions[8][3], 0, x, y, 0);

        for (int i = 1; i < tiles - 1; ++i) {
            g.drawRegion(GameAssets.instance.skinImage,
            		GameAssets.skinRegions[9][0], GameAssets.skinRegions[9][1], GameAssets.skinRegions[9][2], GameAssets.skinRegions[9][3], 0, x + i * GameAssets.skinRegions[9][2], y, 0);
        }
        
        g.drawRegion(GameAssets.instance.skinImage,
        		GameAssets.skinRegions[10][0], GameAssets.skinRegions[10][1], GameAssets.skinRegions[10][2], GameAssets.skinRegions[10][3], 0, x + (tiles - 1) * GameAssets.skinRegions[10][2], y, 0);
       
        // The highlight is two nested 1 px outlines in different colours, the inner one inset by 1
        // px.
        if (highlighted) {
            g.setColor(11361554);
            g.drawRect(x, y, tiles * GameAssets.skinRegions[8][2] - 1, GameAssets.skinRegions[8][3] - 2);
            g.setColor(16055035);
            g.drawRect(x + 1, y + 1, tiles * GameAssets.skinRegions[8][2] - 3, GameAssets.skinRegions[8][3] - 4);
        }
    }

    public static void drawPetStats(final Graphics g, final int x, final int y, final int width, final int height, final PotItem pet) {
        drawTiledBox(g, x, y, width, height, false);

         final int petX = x + 20;
         int textY = y + 15;
         // The pot sits 20 px in and two thirds of the way down the box plus 6 px; the stat lines
         // start 35 px to its right, 15 px apart.
         pet.drawPot(g, petX, y + 6 + (height << 1) / 3);
         int textX = petX + 35;

         TextUtil.drawText(g,pet.flower.label,textX,textY,10241037,0);
         TextUtil.drawText(g,"S\u1ee9c s\u1ed1ng: "+pet.flower.durability,textX,textY+=15,10241037,0);
         TextUtil.drawText(g,"S\u1ee9c chi\u1ebfn \u0111\u1ea5u: "+pet.flower.quality,textX,textY+=15,10241037,0);
         TextUtil.drawText(g,"C\u01b0\u1eddng h\u00f3a: ",textX,textY+=15,10241037,0);
         // The token frame comes from the flower's kind id: frame 0 for 67, frame 1 for any other.
         GameAssets.instance.tokenPanel.drawFrame((pet.flower.kindId == 67 ? 0 : 1),textX + 70, textY + 7, 0,g);
    }

    /**
     * The clip is set to the box, so edge tiles of region 7 are cut off; this clip is still set
     * after the method returns.
     */
    public static void drawTiledBox(final Graphics g, final int x, final int y, final int width, final int height, final boolean hollow) {
        final int tileWidth = GameAssets.skinRegions[7][2];
        final int tileHeight = GameAssets.skinRegions[7][3];
        g.setClip(x, y, width, height);
        for (int i = y; i < y + height; i += tileHeight) {
            for (int j = x; j < x + width; j += tileWidth) {
                // In hollow mode, only tiles in the first row or column, or starting within two
                // tile sizes of the bottom or right edge, are drawn, leaving a ring of tiles.
                if (!hollow || i <= y || i > y + height - (tileHeight << 1) || j <= x || j > x + width - (tileWidth << 1)) {
                    g.drawRegion(GameAssets.instance.skinImage, GameAssets.skinRegions[7][0], GameAssets.skinRegions[7][1], tileWidth, tileHeight, 0, j, i, 0);
                }
            }
        }
        g.setColor(11361553);
        g.drawRect(x, y, width - 1, height - 1);
    }

    /**
     * Nothing is clipped here, so the last column or row can reach past width or height.
     */
    public static void drawTiledPanel(final Graphics g, final int x, final int y, final int width, final int height, final int tile) {
        // A leftover of at least half a tile minus 1 adds one column: tile width 10 with width 47
        // gives 4 + 1 = 5 columns, while width 43 gives 4. Rows are counted the same way.
        final int columns = width / GameAssets.skinRegions[tile][2] + ((width % GameAssets.skinRegions[tile][2] < GameAssets.skinRegions[tile][2] / 2 - 1) ? 0 : 1);
        final int rows = height / GameAssets.skinRegions[tile][3] + ((height % GameAssets.skinRegions[tile][3] < GameAssets.skinRegions[tile][3] / 2 - 1) ? 0 : 1);
        for (int i = 0; i < columns; ++i) {
            for (int j = 0; j < rows; ++j) {
                g.drawRegion(GameAssets.instance.skinImage,
                		GameAssets.skinRegions[tile][0], GameAssets.skinRegions[tile][1], GameAssets.skinRegions[tile][2], GameAssets.skinRegions[tile][3], 0, x + i * GameAssets.skinRegions[tile][2],
                		y + j * GameAssets.skinRegions[tile][3], 0);
            }
        }

        // Only tiles 7 and 2 set a border colour; any other tile outlines in the current colour.
        // Five 10 px columns give an outline 48 px wide.
        if (tile == 7) {
        	g.setColor(13203757);
        }
        if (tile == 2) {
        	g.setColor(14457150);
		}
        // border width is rounded down to an even number
        g.drawRect(x, y, ((columns * GameAssets.skinRegions[tile][2] - 1) / 2) << 1, rows * GameAssets.skinRegions[tile][3] - 1);
    }

    //ve khung chat
    public final void paintChoices(final Graphics g) {
        // Paints the tabs, an inner panel, the selected tab's chat text and a hint line.
        // Translation is reset and the clip opened to the full screen first, so coordinates are
        // absolute.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, GameScreen.screenWidth, GameScreen.         screenHeight);

        drawTiledPanel(g, this.x, this.y, this.width, this.height, 7);


        
        int i = 0;
        // Tabs before the selection are drawn left to right, so each one overlaps the one before
        // it.
        for (int index = this.scrollOffset; index < this.selectedIndex; ++index) {
            i = index - this.scrollOffset;
            ChoiceBubble.tabCornerSprite.drawFrame(4, this.x + 9 + i * 10, this.y +3, 0, g);
            g.setColor(16240268);
            g.fillRect(this.x + 17 + i * 10, this.y + 3, this.textWidth - 16, 8);
            g.fillRect(this.x + 9 + i * 10, this.y + 11, this.textWidth - 1, 10);
            g.setColor(14522675);
            g.fillRect(this.x + 17 + i * 10, this.y +3, this.textWidth - 16, 1);
            g.fillRect(this.x + 9 + i * 10, this.y + 11, 1, this.y + 11);
            g.fillRect(this.x + 8 + this.textWidth + i * 10, this.y + 11, 1, this.y + 11);
        }

        int end;
        // The end index is itemCount, or scrollOffset + visibleCount once the items fill the
        // visible slots.
        if ((end = this.itemCount) >= this.visibleCount) {
            end = this.visibleCount + this.scrollOffset;
        }
		// The remaining tabs are drawn right to left, ending at the selection, so the selected tab
		// is painted last and lies over its neighbours on both sides. After this loop, i holds its
		// slot, which the strip below uses.
		for (int j = end - 1; j >= this.selectedIndex; --j) {
			i = j - this.scrollOffset;
			
	        drawRoundRect(g,this.x + 9 + i*10, this.y+3, this.textWidth-1, 10, 16240268, 14522675);
	        
			// Only the selected tab gets a left corner here; each other tab's left edge lies under
			// the tab drawn after it, one slot to the left.
			if (j == this.selectedIndex) {
				ChoiceBubble.tabCornerSprite.drawFrame(4, this.x + 9 + i * 10, this.y + 3, 0, g);
			}
			ChoiceBubble.tabCornerSprite.drawFrame(5, this.x + 9 + this.textWidth - 8 + i * 10, this.y + 3, 0, g);

			g.setColor(16240268);
			g.fillRect(this.x + 17 + i * 10, this.y + 3, this.textWidth - 16, 8);
			g.fillRect(this.x + 9 + i * 10, this.y + 11, this.textWidth - 1, 7);
			g.setColor(14522675);
			g.fillRect(this.x + 17 + i * 10, this.y + 3, this.textWidth - 16, 1);

			g.fillRect(this.x + 9 + i * 10, this.y + 11, 1, this.y + 11);
			g.fillRect(this.x + 8 + this.textWidth + i * 10, this.y + 11, 1, this.y + 11);
		}

		drawTiledPanel(g, this.x + 9, this.y + 18, this.width - 16, this.height - 31, 2);
		g.setColor(16240268);
		// This strip in the tab colour, at the selected slot, covers the inner panel's top edge so
		// that the selected tab joins it.
		g.fillRect(this.x + 10 + i * 10, this.y + 15, this.textWidth - 2, 5);
		TextUtil.drawText(g,this.text,this.x + 9 + this.textWidth / 2 + (this.selectedIndex - this.scrollOffset) * 10 ,y  + 3 + 10  - 7 , 10241037, 16640197, Graphics.HCENTER);

        
         
        // The clip width is mirrored from x on both sides, which matches the horizontal centring
        // done by setup.
        g.setClip(this.x+3, this.y + 17, GameScreen.screenWidth-2*(this.x+3), GameScreen.screenHeight-2*this.y);
        
        // ve chat
        if(ChatScreen.getInstance().getTab(selectedIndex) != null && ChatScreen.getInstance().getTab(selectedIndex).text!=null){
			final int tabTextWidth = TextUtil.font.width(ChatScreen.getInstance().getTab(selectedIndex).text);
        	int extra = 0;
        	// Text wider than the panel scrolls as a marquee, one pixel per paint, turning at
        	// -extra and at 0. Example: a panel width of 200 and text of 300 px give extra 120, so
        	// scrollPos runs from 0 to -120 and back.
        	if(this.width-6 < tabTextWidth) {
        		extra = tabTextWidth  - this.width+20;
        		// A direction of 0 left over from fitting text would stall the marquee, so it
        		// restarts moving left.
        		if (scrollDir == 0) {scrollDir = -1;}
                scrollPos += scrollDir;
                if (scrollPos <= -extra || scrollPos == 0){
                    scrollDir = -scrollDir;
                }
        	}else {
        		scrollPos = 0;
        		scrollDir = 0;
        	}
        	TextUtil.drawText(g, ChatScreen.getInstance().getTab(selectedIndex).text, this.x+15 + scrollPos, this.y+15+6, 10638336, Graphics.LEFT);
        }
        
        
        g.setColor(14522675);
        g.setStrokeStyle(Graphics.DOTTED);

		// A dotted rectangle of height 0 draws as a dotted horizontal line; the stroke goes back
		// to solid afterwards.
		g.drawRect(x + 9, y + 36, x + this.width - 15, 0);
		g.drawRect(x + 9, GameScreen.screenHeight - GameScreen.bottomBarHeight - 46, x + this.width - 17, 0);
		g.setStrokeStyle(Graphics.SOLID);
		
		String hint = "Click ph\u00ed"+"m * \u0111\u1ec3 k\u1ebft th\u00fac chat nhanh.";
		int w = TextUtil.font.width(hint);
		// The hint is centred across the panel width, 42 px above the bottom bar.
		TextUtil.drawText(g, hint, this.x+12+(this.width-6-w)/2, GameScreen.screenHeight-GameScreen.bottomBarHeight - 42, 10638336, Graphics.LEFT);
		
    }
    /**
     * Fills and outlines a rounded rectangle 10 px taller than h. Each caller in this class later
     * draws a panel over that lower part, so only the rounded top shows as a tab.
     */
    private static void drawRoundRect(Graphics g,int x,int y,int w,int h,int color,int color2 ){
        g.setColor(color);
        g.fillRoundRect(x, y, w, h+10,15,15);
        g.setColor(color2);
        g.drawRoundRect(x, y, w, h+10,15,15);
    }
    
    public static void drawCorner(final Graphics g, final int x, final int y) {
        g.drawRegion(GameAssets.instance.skinImage, GameAssets.skinRegions[6][0], GameAssets.skinRegions[6][1], GameAssets.skinRegions[6][2], GameAssets.skinRegions[6][3], 0, x, y, 0);
    }

    
    public static void drawBottomBar(final Graphics g, final Label left, final Label center, final Label right) {
        final int y = GameScreen.screenHeight - GameScreen.bottomBarHeight - 1;
        // One tile beyond the whole-tile count covers the partial gap at the right edge; tiles
        // start at screenHeight - bottomBarHeight.
        for (int tiles = GameScreen.screenWidth / GameAssets.skinRegions[1][2] + 1, i = 0; i < tiles; ++i) {
            g.drawRegion(GameAssets.instance.skinImage, GameAssets.skinRegions[1][0], GameAssets.skinRegions[1][1], GameAssets.skinRegions[1][2], GameAssets.skinRegions[1][3], 0, i * GameAssets.skinRegions[1][2], y + 1, 0);
        }

        
        //do text
        final int textY = y + (TextUtil.font.height() >> 1) - 2;
        // Each label is optional: left-aligned 5 px from the left edge, centred, or right-aligned
        // 5 px from the right edge; a null label is skipped.
        if (left != null) {
			TextUtil.drawText(g, left.text, 5, textY, 10241037, 16640197, Graphics.LEFT);
		}
		if (center != null) {
			TextUtil.drawText(g, center.text, GameScreen.centerX, textY, 10241037, 16640197, Graphics.HCENTER);
		}
		if (right != null) {
			TextUtil.drawText(g, right.text, GameScreen.screenWidth - 5, textY, 10241037, 16640197, Graphics.RIGHT);
		}
        
        
    }

    public static void drawTitledPanel(final Graphics g, final int x, final int y, final int width, final int height, final String title) {
        drawTiledPanel(g, x, y, width, height, 7);
        
        // The title is drawn twice, first 1 px lower in one colour and then on top in another, so
        // the lower copy shows as an edge.
        TextUtil.drawText(g, title, x + 10, y + 3, 16640197, Graphics.LEFT);
        TextUtil.drawText(g, title, x + 10, y + 2, 10241037, Graphics.LEFT);
    }

    /**
     * Width is 20 px, or the text width plus 5 once the text is wider than 15 px; the outline is
     * 18 px tall, with the fill 1 px inside it.
     */
    public static void drawLabel(final Graphics g, final int x, final int y, final String text) {
        int width = 20;
        if (TextUtil.font.width(text) > 15) {
            width = TextUtil.font.width(text) + 5;
        }
        g.setColor(3968448);
        g.drawRect(x, y, width, 17);
        g.setColor(10216959);
        g.fillRect(x + 1, y + 1, width - 1, 16);
        TextUtil.drawText(g, text, x+3, y+3, 0, Graphics.TOP | Graphics.LEFT);
    }

    
    
    /**
     * Filling everything in borderColor and then the area 1 px inside in fillColor leaves a 1 px
     * border.
     */
    public static void fillBorderedRect(final Graphics g, final int x, final int y, final int width, final int height, final int border, final int fillColor, final int borderColor) {
        g.setColor(borderColor);
        g.fillRect(x, y, width, height);
        g.setColor(fillColor);
        g.fillRect(x + 1, y + 1, width - 2, height - 2);
    }

    /**
     * A set title takes precedence and draws one title tab; otherwise, if tabs is set, a row of
     * tabs is drawn; otherwise, a plain framed panel.
     */
    public static void drawSelectorBox(final Graphics g, final String title, final String[] tabs, final int selected, final int x, final int y, final int width, final int height, final int color) {
        if (title != null) {
            drawTiledPanel(g, x, y, width, height, 7);
            
            final int titleWidth = 4 + TextUtil.font.width(title);
            drawRoundRect(g,x+10, y +3, 10 + TextUtil.font.width(title), 40,16240268,14522675);
            drawTiledPanel(g, x +10, y+25, width - 10, height-38, 2);
            
            g.setColor(16504729);
            // This strip in the tab colour covers the inner panel's top edge under the title tab.
            g.fillRect(x + 11, y + 20 + 3, 9 + TextUtil.font.width(title), 3);
            
            TextUtil.drawText(g, title, x + 12 + (titleWidth >> 1), y+15, 10241037, 16640197, Graphics.HCENTER | Graphics.VCENTER);
            
            return;
        }
        if (tabs != null) {
        	
            drawTiledPanel(g, x, y, width, height, 7);
            final int length = tabs.length;
            int tabX = x + 10;
            int i = 0;
            final int startX = tabX;
            int underlineY = 0;
            int underlineWidth = 0;
            int underlineX = 0;
            // Tabs sit side by side, each its caption width plus 10 px. The selected tab's
            // position is kept so its joining strip can be drawn after the inner panel covers the
            // tabs.
            while (i < length) {
                final int tabWidth = 10 + TextUtil.font.width(tabs[i]);
                final int textWidth = 4 + TextUtil.font.width(tabs[i]);
                
                drawRoundRect(g,tabX, y + 3, tabWidth, 40,16240268,14522675);
                
                //vach luc lua chon
                if (i == selected) {
                	underlineY = y + 20 + 3;
                	underlineWidth = tabWidth;
                    underlineX = tabX;
					TextUtil.drawText(g, tabs[i], tabX+2 + (textWidth >> 1), y + 15, 10241037, 16640197, Graphics.HCENTER | Graphics.VCENTER);
				}
				else {
					TextUtil.drawText(g, tabs[i], tabX+2 + (textWidth >> 1), y + 15, 12477230, Graphics.HCENTER | Graphics.VCENTER);
				}
				tabX += tabWidth;
				++i;
			}
            
            drawTiledPanel(g, startX, y + 25, width-10, height-38, 2);
            
            g.setColor(16504729);
            g.fillRect(underlineX+1, underlineY,underlineWidth-1  , 3);
            return;
        }
        g.setColor(14830356);
        g.fillRoundRect(x, y, width, height,15,15);
        
        drawTiledPanel(g, x, y, width, height, 7);
        drawTiledPanel(g, x + 10, y + 3, width - 6, height - 6, 2);
        
        
        
    }

    public static void drawTopBar(final Graphics g) {
        for (int tiles = GameScreen.screenWidth / GameAssets.skinRegions[1][2] + 1, i = 0; i < tiles; ++i) {
        	
            // Uses the same tiling as drawBottomBar, but at y 0 with the region transformed by
            // TRANS_MIRROR_ROT180.
            g.drawRegion(GameAssets.instance.skinImage, GameAssets.skinRegions[1][0], GameAssets.skinRegions[1][1], GameAssets.skinRegions[1][2], GameAssets.skinRegions[1][3], Sprite.TRANS_MIRROR_ROT180, i * GameAssets.skinRegions[1][2], 0, 0);
        }
    }

    /**
     * Five 3x3 squares are drawn 4 px apart from x - 7. The first level squares use the lit colour
     * and the rest black, because the colour is never set back. Example: level 2 lights x - 7 and
     * x - 3.
     */
    public static void drawCursor(final Graphics g, final int x, final int y, final int level) {
        g.setColor(16733011);
        final int startX = x - 7;
        for (int i = 0; i < 5; ++i) {
            if (i >= level) {
                g.setColor(0);
            }
            g.fillRect(startX + (i << 2), y, 3, 3);
        }
    }
}

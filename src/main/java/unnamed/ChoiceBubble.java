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
    private int textWidth;
    private int itemCount;
    public int selectedIndex;
    public int visibleCount;
    public int scrollOffset;
     
    private static FrameSprite coinSprite = new FrameSprite(GameAssets.instance.coinImage, 8, 8);
    private  int scrollDir = -1;
    private int scrollPos = 0;   //lan cuon dong chat

     
    private static ChoiceBubble instance ;
     
    public static  ChoiceBubble getInstance(){
    	if (instance==null)
    		instance = new ChoiceBubble();
    	return instance;
    }
     
    public ChoiceBubble() {
        this.scrollOffset = 0;
        this.text = "";
    }
    
    

    public static void drawSideArrows(final Graphics g, final int x, final int y, final int n, final int n2) {
        final Image emptyImage = GameAssets.instance.emptyImage;
        g.drawRegion(emptyImage, 0, 0, emptyImage.getWidth(), emptyImage.getHeight(), 0, x - n2 - 5, y, Graphics.TOP | Graphics.LEFT);
        g.drawRegion(emptyImage, 0, 0, emptyImage.getWidth(), emptyImage.getHeight(), Sprite.TRANS_ROT180, x + n + n2, y, Graphics.TOP | Graphics.LEFT);
    }

    public final void setup(final String text, final int width, final int height, final int itemCount) {
        this.text = text;
        this.width = width;
        this.height = height;
        this.itemCount = itemCount;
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
        final int n;
        if ((n = TextUtil.font.width(this.text) + 10) > this.textWidth) {
            this.textWidth = n;
            this.visibleCount = (this.width - this.textWidth) / 10;
        }
        this.selectedIndex = selectedIndex;
        if (this.selectedIndex >= this.visibleCount && this.visibleCount > 0) {
            this.scrollOffset = this.selectedIndex - (this.visibleCount - 1);
        }
        if (this.selectedIndex < this.scrollOffset) {
            this.scrollOffset = this.selectedIndex;
        }
    }

    public final void setItemCount(final int itemCount) {
        this.itemCount = itemCount;
    }

    public final void paintTitle(final Graphics g) {
        int width = 0;
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);

        if ((width = TextUtil.font.width(this.text) + 20) < 100) {
            width = 100;
        }
        
        drawRoundRect(g,this.x + this.width / 2 - width / 2, this.y,width, 17, 15840610, 13399842);

        TextUtil.drawText(g,this.text,this.x + this.width/2 , y+2 , 10241037, 16640197, Graphics.HCENTER);

        if (this.itemCount > 1) {
			final int height = 20 * this.itemCount;
			for (int i = 0, y = this.y + this.height / 2 - height / 2; i < this.itemCount; i++) {
				final int n2 = y + i * 20 + i + 1;
				if (i == this.selectedIndex) {
					
					drawRoundRect(g,x - 30, n2, 50, 20, 15203124, 5976064);
				} else {
					drawRoundRect(g,x - 30, n2, 50, 20, 16485684, 5976064);
				}
				TextUtil.drawText(g, i + "", x - 15, n2 + 2, 16776960, 0, Graphics.HCENTER);
			}
		}
		
        drawProgressBar(g, this.x, this.y + 15,this.width, this.height - 12, 7);
        g.setColor(15840610);
        g.fillRect(this.x + this.width / 2 - width / 2 + 1, this.y + 15,width - 1, 5);
        
    }

    public static void drawPanelRow(final Graphics g, final int x, final int y, final int a, final boolean b) {
        int n;
        if ((n = a / 10 + ((a % 10 < 5) ? 0 : 1)) < 3) {
            n = 3;
        }
        g.drawRegion(GameAssets.instance.seedImage,
        		GameAssets.cardLayouts[8][0], GameAssets.cardLayouts[8][1], GameAssets.cardLayouts[8][2], GameAssets.cardLayouts[8][3], 0, x, y, 0);

        for (int i = 1; i < n - 1; ++i) {
            g.drawRegion(GameAssets.instance.seedImage,
            		GameAssets.cardLayouts[9][0], GameAssets.cardLayouts[9][1], GameAssets.cardLayouts[9][2], GameAssets.cardLayouts[9][3], 0, x + i * GameAssets.cardLayouts[9][2], y, 0);
        }
        
        g.drawRegion(GameAssets.instance.seedImage,
        		GameAssets.cardLayouts[10][0], GameAssets.cardLayouts[10][1], GameAssets.cardLayouts[10][2], GameAssets.cardLayouts[10][3], 0, x + (n - 1) * GameAssets.cardLayouts[10][2], y, 0);
       
        if (b) {
            g.setColor(11361554);
            g.drawRect(x, y, n * GameAssets.cardLayouts[8][2] - 1, GameAssets.cardLayouts[8][3] - 2);
            g.setColor(16055035);
            g.drawRect(x + 1, y + 1, n * GameAssets.cardLayouts[8][2] - 3, GameAssets.cardLayouts[8][3] - 4);
        }
    }

    public static void drawPetStats(final Graphics g, final int n, final int n2, final int n3, final int n4, final Enemy2 enemy2) {
        drawTiledBox(g, n, n2, n3, n4, false);

         final int n5 = n + 20;
         int y = n2 + 15;
         enemy2.drawHealth(g, n5, n2 + 6 + (n4 << 1) / 3);
         int n6 = n5 + 35;

         TextUtil.drawText(g,enemy2.status.label,n6,y,10241037,0);
         TextUtil.drawText(g,"S\u1ee9c s\u1ed1ng: "+enemy2.status.durability,n6,y+=15,10241037,0);
         TextUtil.drawText(g,"S\u1ee9c chi\u1ebfn \u0111\u1ea5u: "+enemy2.status.quality,n6,y+=15,10241037,0);
         TextUtil.drawText(g,"C\u01b0\u1eddng h\u00f3a: ",n6,y+=15,10241037,0);
         GameAssets.instance.tokenPanel.drawFrame((enemy2.status.kindId == 67 ? 0 : 1),n6 + 70, y + 7, 0,g);
    }

    public static void drawTiledBox(final Graphics g, final int x, final int y, final int n, final int n2, final boolean b) {
        final int n3 = GameAssets.cardLayouts[7][2];
        final int n4 = GameAssets.cardLayouts[7][3];
        g.setClip(x, y, n, n2);
        for (int i = y; i < y + n2; i += n4) {
            for (int j = x; j < x + n; j += n3) {
                if (!b || i <= y || i > y + n2 - (n4 << 1) || j <= x || j > x + n - (n3 << 1)) {
                    g.drawRegion(GameAssets.instance.seedImage, GameAssets.cardLayouts[7][0], GameAssets.cardLayouts[7][1], n3, n4, 0, j, i, 0);
                }
            }
        }
        g.setColor(11361553);
        g.drawRect(x, y, n - 1, n2 - 1);
    }

    public static void drawProgressBar(final Graphics g, final int x, final int y, final int n, final int n2, final int n3) {
        final int n4 = n / GameAssets.cardLayouts[n3][2] + ((n % GameAssets.cardLayouts[n3][2] < GameAssets.cardLayouts[n3][2] / 2 - 1) ? 0 : 1);
        final int n5 = n2 / GameAssets.cardLayouts[n3][3] + ((n2 % GameAssets.cardLayouts[n3][3] < GameAssets.cardLayouts[n3][3] / 2 - 1) ? 0 : 1);
        for (int i = 0; i < n4; ++i) {
            for (int j = 0; j < n5; ++j) {
                g.drawRegion(GameAssets.instance.seedImage,
                		GameAssets.cardLayouts[n3][0], GameAssets.cardLayouts[n3][1], GameAssets.cardLayouts[n3][2], GameAssets.cardLayouts[n3][3], 0, x + i * GameAssets.cardLayouts[n3][2],
                		y + j * GameAssets.cardLayouts[n3][3], 0);
            }
        }

        if (n3 == 7) {
        	g.setColor(13203757);
        }
        if (n3 == 2) {
        	g.setColor(14457150);
		}
        // border width is rounded down to an even number
        g.drawRect(x, y, ((n4 * GameAssets.cardLayouts[n3][2] - 1) / 2) << 1, n5 * GameAssets.cardLayouts[n3][3] - 1);
    }

    //ve khung chat
    public final void paintChoices(final Graphics g) {
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, GameScreen.screenWidth, GameScreen.         screenHeight);

        drawProgressBar(g, this.x, this.y, this.width, this.height, 7);


        
        int i = 0;
        for (int index = this.scrollOffset; index < this.selectedIndex; ++index) {
            i = index - this.scrollOffset;
            ChoiceBubble.coinSprite.drawFrame(4, this.x + 9 + i * 10, this.y +3, 0, g);
            g.setColor(16240268);
            g.fillRect(this.x + 17 + i * 10, this.y + 3, this.textWidth - 16, 8);
            g.fillRect(this.x + 9 + i * 10, this.y + 11, this.textWidth - 1, 10);
            g.setColor(14522675);
            g.fillRect(this.x + 17 + i * 10, this.y +3, this.textWidth - 16, 1);
            g.fillRect(this.x + 9 + i * 10, this.y + 11, 1, this.y + 11);
            g.fillRect(this.x + 8 + this.textWidth + i * 10, this.y + 11, 1, this.y + 11);
        }

        int n;
        if ((n = this.itemCount) >= this.visibleCount) {
            n = this.visibleCount + this.scrollOffset;
        }
		for (int j = n - 1; j >= this.selectedIndex; --j) {
			i = j - this.scrollOffset;
			
	        drawRoundRect(g,this.x + 9 + i*10, this.y+3, this.textWidth-1, 10, 16240268, 14522675);
	        
			if (j == this.selectedIndex) {
				ChoiceBubble.coinSprite.drawFrame(4, this.x + 9 + i * 10, this.y + 3, 0, g);
			}
			ChoiceBubble.coinSprite.drawFrame(5, this.x + 9 + this.textWidth - 8 + i * 10, this.y + 3, 0, g);

			g.setColor(16240268);
			g.fillRect(this.x + 17 + i * 10, this.y + 3, this.textWidth - 16, 8);
			g.fillRect(this.x + 9 + i * 10, this.y + 11, this.textWidth - 1, 7);
			g.setColor(14522675);
			g.fillRect(this.x + 17 + i * 10, this.y + 3, this.textWidth - 16, 1);

			g.fillRect(this.x + 9 + i * 10, this.y + 11, 1, this.y + 11);
			g.fillRect(this.x + 8 + this.textWidth + i * 10, this.y + 11, 1, this.y + 11);
		}

		drawProgressBar(g, this.x + 9, this.y + 18, this.width - 16, this.height - 31, 2);
		g.setColor(16240268);
		g.fillRect(this.x + 10 + i * 10, this.y + 15, this.textWidth - 2, 5);
		TextUtil.drawText(g,this.text,this.x + 9 + this.textWidth / 2 + (this.selectedIndex - this.scrollOffset) * 10 ,y  + 3 + 10  - 7 , 10241037, 16640197, Graphics.HCENTER);

        
         
        g.setClip(this.x+3, this.y + 17, GameScreen.screenWidth-2*(this.x+3), GameScreen.screenHeight-2*this.y);
        
        // ve chat
        if(ChatPanel2.getInstance().getTab(selectedIndex) != null && ChatPanel2.getInstance().getTab(selectedIndex).text!=null){
			final int subh = TextUtil.font.width(ChatPanel2.getInstance().getTab(selectedIndex).text);
        	int extra = 0;
        	if(this.width-6 < subh) {
        		extra = subh  - this.width+20;
        		if (scrollDir == 0) {scrollDir = -1;}
                scrollPos += scrollDir;
                if (scrollPos <= -extra || scrollPos == 0){
                    scrollDir = -scrollDir;
                }
        	}else {
        		scrollPos = 0;
        		scrollDir = 0;
        	}
        	TextUtil.drawText(g, ChatPanel2.getInstance().getTab(selectedIndex).text, this.x+15 + scrollPos, this.y+15+6, 10638336, Graphics.LEFT);
        }
        
        
        g.setColor(14522675);
        g.setStrokeStyle(Graphics.DOTTED);

		g.drawRect(x + 9, y + 36, x + this.width - 15, 0);
		g.drawRect(x + 9, GameScreen.screenHeight - GameScreen.bottomBarHeight - 46, x + this.width - 17, 0);
		g.setStrokeStyle(Graphics.SOLID);
		
		String dau_huyen = "Click ph\u00ed"+"m * \u0111\u1ec3 k\u1ebft th\u00fac chat nhanh.";
		int w = TextUtil.font.width(dau_huyen);
		TextUtil.drawText(g, dau_huyen, this.x+12+(this.width-6-w)/2, GameScreen.screenHeight-GameScreen.bottomBarHeight - 42, 10638336, Graphics.LEFT);
		
    }
    private static void drawRoundRect(Graphics g,int x,int y,int w,int h,int color,int color2 ){
        g.setColor(color);
        g.fillRoundRect(x, y, w, h+10,15,15);
        g.setColor(color2);
        g.drawRoundRect(x, y, w, h+10,15,15);
    }
    
    public static void drawCorner(final Graphics g, final int x, final int y) {
        g.drawRegion(GameAssets.instance.seedImage, GameAssets.cardLayouts[6][0], GameAssets.cardLayouts[6][1], GameAssets.cardLayouts[6][2], GameAssets.cardLayouts[6][3], 0, x, y, 0);
    }

    
    public static void drawBottomBar(final Graphics g, final Label label, final Label label2, final Label label3) {
        final int y = GameScreen.screenHeight - GameScreen.bottomBarHeight - 1;
        for (int n = GameScreen.screenWidth / GameAssets.cardLayouts[1][2] + 1, i = 0; i < n; ++i) {
            g.drawRegion(GameAssets.instance.seedImage, GameAssets.cardLayouts[1][0], GameAssets.cardLayouts[1][1], GameAssets.cardLayouts[1][2], GameAssets.cardLayouts[1][3], 0, i * GameAssets.cardLayouts[1][2], y + 1, 0);
        }

        
        //do text
        final int n2 = y + (TextUtil.font.height() >> 1) - 2;
        if (label != null) {
			TextUtil.drawText(g, label.text, 5, n2, 10241037, 16640197, Graphics.LEFT);
		}
		if (label2 != null) {
			TextUtil.drawText(g, label2.text, GameScreen.centerX, n2, 10241037, 16640197, Graphics.HCENTER);
		}
		if (label3 != null) {
			TextUtil.drawText(g, label3.text, GameScreen.screenWidth - 5, n2, 10241037, 16640197, Graphics.RIGHT);
		}
        
        
    }

    public static void drawTitledPanel(final Graphics g, final int n, final int n2, final int n3, final int n4, final String s) {
        drawProgressBar(g, n, n2, n3, n4, 7);
        
        TextUtil.drawText(g, s, n + 10, n2 + 3, 16640197, Graphics.LEFT);
        TextUtil.drawText(g, s, n + 10, n2 + 2, 10241037, Graphics.LEFT);
    }

    public static void drawLabel(final Graphics g, final int n, final int n2, final String s) {
        int n3 = 20;
        if (TextUtil.font.width(s) > 15) {
            n3 = TextUtil.font.width(s) + 5;
        }
        g.setColor(3968448);
        g.drawRect(n, n2, n3, 17);
        g.setColor(10216959);
        g.fillRect(n + 1, n2 + 1, n3 - 1, 16);
        TextUtil.drawText(g, s, n+3, n2+3, 0, Graphics.TOP | Graphics.LEFT);
    }

    
    
    public static void fillBorderedRect(final Graphics g, final int x, final int y, final int width, final int height, final int n2, final int color, final int color2) {
        g.setColor(color2);
        g.fillRect(x, y, width, height);
        g.setColor(color);
        g.fillRect(x + 1, y + 1, width - 2, height - 2);
    }

    public static void drawSelectorBox(final Graphics g, final String s, final String[] array, final int n, final int n2, final int n3, final int n4, final int n5, final int n6) {
        if (s != null) {
            drawProgressBar(g, n2, n3, n4, n5, 7);
            
            final int n7 = 4 + TextUtil.font.width(s);
            drawRoundRect(g,n2+10, n3 +3, 10 + TextUtil.font.width(s), 40,16240268,14522675);
            drawProgressBar(g, n2 +10, n3+25, n4 - 10, n5-38, 2);
            
            g.setColor(16504729);
            g.fillRect(n2 + 11, n3 + 20 + 3, 9 + TextUtil.font.width(s), 3);
            
            TextUtil.drawText(g, s, n2 + 12 + (n7 >> 1), n3+15, 10241037, 16640197, Graphics.HCENTER | Graphics.VCENTER);
            
            return;
        }
        if (array != null) {
        	
            drawProgressBar(g, n2, n3, n4, n5, 7);
            final int length = array.length;
            int n8 = n2 + 10;
            int i = 0;
            final int n9 = n8;
            int n10 = 0;
            int n11 = 0;
            int n12 = 0;
            while (i < length) {
                final int n13 = 10 + TextUtil.font.width(array[i]);
                final int n14 = 4 + TextUtil.font.width(array[i]);
                
                drawRoundRect(g,n8, n3 + 3, n13, 40,16240268,14522675);
                
                //vach luc lua chon
                if (i == n) {
                	n10 = n3 + 20 + 3;
                	n11 = n13;
                    n12 = n8;
					TextUtil.drawText(g, array[i], n8+2 + (n14 >> 1), n3 + 15, 10241037, 16640197, Graphics.HCENTER | Graphics.VCENTER);
				}
				else {
					TextUtil.drawText(g, array[i], n8+2 + (n14 >> 1), n3 + 15, 12477230, Graphics.HCENTER | Graphics.VCENTER);
				}
				n8 += n13;
				++i;
			}
            
            drawProgressBar(g, n9, n3 + 25, n4-10, n5-38, 2);
            
            g.setColor(16504729);
            g.fillRect(n12+1, n10,n11-1  , 3);
            return;
        }
        final int n15 = 14830356;
        g.setColor(n15);
        g.fillRoundRect(n2, n3, n4, n5,15,15);
        
        drawProgressBar(g, n2, n3, n4, n5, 7);
        drawProgressBar(g, n2 + 10, n3 + 3, n4 - 6, n5 - 6, 2);
        
        
        
    }

    public static void drawTopBar(final Graphics g) {
        for (int n = GameScreen.screenWidth / GameAssets.cardLayouts[1][2] + 1, i = 0; i < n; ++i) {
        	
            g.drawRegion(GameAssets.instance.seedImage, GameAssets.cardLayouts[1][0], GameAssets.cardLayouts[1][1], GameAssets.cardLayouts[1][2], GameAssets.cardLayouts[1][3], Sprite.TRANS_MIRROR_ROT180, i * GameAssets.cardLayouts[1][2], 0, 0);
        }
    }

    public static void drawCursor(final Graphics g, final int n, final int n2, final int n3) {
        g.setColor(16733011);
        final int n4 = n - 7;
        for (int i = 0; i < 5; ++i) {
            if (i >= n3) {
                g.setColor(0);
            }
            g.fillRect(n4 + (i << 2), n2, 3, 3);
        }
    }
}

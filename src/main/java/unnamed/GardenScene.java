/*
 * Draws a scrolling garden backdrop: show builds or reuses one backdrop image held in a static
 * field, plus cloud and boat sprites, and paint eases the vertical scroll, then draws the sky
 * fill, the backdrop, the day or evening decoration and the boats. After that, paint calls the
 * subclass's paintContent, then the drift particles and the HUD, in that order. update advances
 * the drift particles and the animations in Animation.registry, then flushes pending session
 * values. backdrop, scrollOffset, maxScroll, lastMode and Animation.registry are static, so every
 * garden scene shares them. show must run before paint, because the cloud and boat arrays are only
 * created there.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameScreen;
import main.SkyGardenMidlet;

public abstract class GardenScene extends BaseScreen {

    /**
     * Vertical shift of the whole scene, eased towards scrollStart in paint and clamped to
     * 0..maxScroll.
     */
    public static int scrollOffset = 0;
    public static int maxScroll;
    /**
     * Daytime sprites that drift left; velocity sets both their speed and which bird image is
     * drawn.
     */
    private Point[] clouds;
    /**
     * Bobbing sprites: grounded is the bob phase 0..3, lifetime counts ticks, frame is ticks per
     * step, and the sign of age picks the image.
     */
    private Point[] boats;
    /**
     * Image drawn with its bottom on the screen's bottom edge; its height decides where boats,
     * particles and the ground strip go.
     */
    public static Image backdrop;
    private byte mode;
    /**
     * Mode of the scene that last ran show; when it differs from this scene's mode, show runs its
     * rebuild checks.
     */
    public static byte lastMode;
    private int tileWidth = GameAssets.instance.rockImage.getWidth();
    int tileHeight = GameAssets.instance.rockImage.getHeight();
    int stripWidth = GameAssets.instance.treeImage.getWidth();
    int stripHeight = GameAssets.instance.treeImage.getHeight();
    private int bushWidth = GameAssets.instance.waveImage.getWidth();
    /**
     * The four steps sum to zero, so a boat is back at its starting y after every fourth step; the
     * reversed table is used when velocity is negative.
     */
    int[] bobSteps = new int[]{1, -1, -1, 1};
    private int[] bobStepsReversed = new int[]{-1, 1, 1, -1};

    public GardenScene(byte mode) {
        this.mode = mode;
    }

    public void show() {
        // Rebuild only on a mode change or when some piece is missing; otherwise the shared
        // backdrop and this scene's sprites are reused.
        if (lastMode != this.mode || backdrop == null || this.clouds == null || this.boats == null) {
            // A backdrop left by a mode 1 scene is discarded, and mode 1 itself always redraws its
            // own below.
            if (lastMode == 1) {
                backdrop = null;
            }

            if (backdrop == null || this.mode == 1) {
                Image cloud = GameAssets.instance.cloudImage;
                Image top = GameAssets.instance.arrowImage;
                Image ground = GameAssets.instance.ballImage;
                if (SkyGardenMidlet.isEvening) {
                    top = GameAssets.instance.shieldImage;
                }

                // Example with ground 20, cloud 30 and top 40 pixels high: 40 + 30 + 20 = 90; mode
                // 1 uses three ground heights, giving 60 + 30 + half the arrow image.
                int height = (ground.getHeight() << 1) + cloud.getHeight() + top.getHeight() / 2;
                if (this.mode == 1) {
                    height = ground.getHeight() * 3 + cloud.getHeight() + GameAssets.instance.arrowImage.getHeight() / 2;
                }

                backdrop = null;
                backdrop = Image.createImage(GameScreen.screenWidth, height);
                Graphics g = backdrop.getGraphics();

                int topWidth = top.getWidth();
                // Tiles the top image across the width at y 0; the last tile may run past the
                // right edge.
                for (int x = 0; x < GameScreen.screenWidth; x += topWidth) {
                    g.drawImage(top, x, 0, 0);
                }

                int rowHeight = ground.getHeight();
                // The tile rows start halfway down the top strip, so they cover its lower half.
                int groundTop = top.getHeight() / 2;
                if (this.mode != 1) {
                    this.drawTileRow(g, groundTop, 3, GameScreen.screenWidth, 0);
                }

                // With the example sizes, cloudTop is 20 + 40 = 60, and 60 + 30 = 90 is the
                // backdrop height, so the cloud strip ends exactly at the backdrop's bottom
                // outside mode 1.
                int cloudTop = groundTop + (rowHeight << 1);
                if (!SkyGardenMidlet.isEvening && this.mode != 1) {
                    int maxDiameter = GameScreen.screenHeight;
                    // The arcs are centred on the backdrop's bottom-right corner; a 90-degree
                    // sweep from 90 degrees is the upper-left quarter, and each ring is one pixel
                    // narrower, starting at the screen height.
                    int arcCenterY = cloudTop + cloud.getHeight();

                    // Rainbow: 49 concentric quarter arcs, the color changes every 7 arcs
                    for (int ring = 0; ring < 49; ++ring) {
                        // The colour is changed only on every seventh ring, so each colour covers
                        // seven neighbouring arcs.
                        if (ring % 7 == 0) {
                            int color;
                            switch (ring / 7) {
                                case 0:
                                    color = 16750497;
                                    break;
                                case 1:
                                    color = 16761493;
                                    break;
                                case 2:
                                    color = 16710551;
                                    break;
                                case 3:
                                    color = 9561254;
                                    break;
                                case 4:
                                    color = 10545919;
                                    break;
                                case 5:
                                    color = 10203887;
                                    break;
                                case 6:
                                    color = 14129639;
                                    break;
                                default:
                                    color = 14129639;
                                    break;
                            }

                            g.setColor(color);
                        }

                        int centerX = GameScreen.screenWidth;
                        int diameter = maxDiameter - ring;
                        g.drawArc(centerX - (diameter >> 1), arcCenterY - (diameter >> 1), diameter, diameter, 90, 90);
                    }
                }

                if (this.mode != 1) {
                    int cloudWidth = cloud.getWidth();

                    for (int x = 0; x < GameScreen.screenWidth; x += cloudWidth) {
                        g.drawImage(cloud, x, cloudTop, 0);
                    }

                    if (SkyGardenMidlet.isEvening) {
                        // Covers everything from groundTop downward, using bushWidth as the step
                        // on both axes; the extra column and row cover any remainder, e.g. width
                        // 240 with 32-pixel tiles gives 8 columns.
                        for (int col = 0; col < GameScreen.screenWidth / this.bushWidth + 1; ++col) {
                            for (int row = 0; row < (GameScreen.screenHeight - groundTop) / this.bushWidth + 1; ++row) {
                                g.drawImage(GameAssets.instance.waveImage, col * this.bushWidth, groundTop + row * this.bushWidth, 0);
                            }
                        }

                        // Must follow the backdrop assignment, because spawnParticles reads its
                        // height.
                        spawnParticles();
                    }
                } else {
                    // Mode 1 spawns the particles whatever the time of day.
                    spawnParticles();
                }
            }

            // Sprites are created once per instance and then kept across later calls to show.
            if (this.clouds == null || this.boats == null) {
                this.clouds = null;
                this.clouds = new Point[7];

                for (int i = 0; i < this.clouds.length; ++i) {
                    this.clouds[i] = new Point(GameUtils.randomInt(GameScreen.screenWidth), GameUtils.randomInt(GameScreen.centerY) + 20, Math.abs(GameUtils.randomInt(2)) % 3);
                }

                this.boats = null;
                int boatCount = GameUtils.randomBetween(3, 5);
                this.boats = new Point[boatCount];
                // Height of the area above the backdrop at zero scroll, which bounds the boats'
                // starting y.
                int maxY = GameScreen.screenHeight - backdrop.getHeight();

                for (int i = 0; i < boatCount; ++i) {
                    int boatY;
                    if (this.mode == 0) {
                        boatY = GameUtils.randomBetween(0, maxY);
                    } else {
                        boatY = GameUtils.randomInt(maxY);
                    }

                    int boatX = GameUtils.randomBetween(0, GameScreen.screenWidth);
                    this.boats[i] = new Point(boatX, boatY, Math.abs(GameUtils.randomInt(2)));
                    this.boats[i].grounded = 0;
                    // The first half of the boats gets -1 and the rest +1; with 5 boats, 5 >> 1 =
                    // 2, so boats 0 and 1 get -1 and boats 2 to 4 get +1.
                    this.boats[i].age = i >= boatCount >> 1 ? 1 : -1;
                    this.boats[i].lifetime = 0;
                    // Number of paint frames between two bob steps, so each boat bobs at its own
                    // pace.
                    this.boats[i].frame = GameUtils.randomBetween(15, 25);
                }
            }
        }

        // Recorded after the rebuild, so the next scene to show compares against this mode.
        lastMode = this.mode;
        super.show();
        // The drift particles are replaced with 50 fresh ones on every show, even when nothing was
        // rebuilt.
        extraItems.removeAllElements();

        for (int i = 0; i < 50; ++i) {
            extraItems.addElement(new DriftParticle());
        }

    }

    /**
     * Draws rows of alternating tiles from x 0, with row 0 using the ball and flag images and the
     * other rows the rock and gem images. Each row runs until it reaches width and has drawn at
     * least one screen width of tiles after startX.
     */
    protected final void drawTileRow(Graphics g, int top, int rows, int width, int startX) {
        // Example: screen 240 and tile 24 give 240 / 24 + 2 = 12 tiles minimum, enough to cover a
        // screen plus a partial tile at each end.
        int minTiles = GameScreen.screenWidth / this.tileWidth + 2;

        for (int row = 0; row < rows; ++row) {
            int drawn = 0;
            int index = 0;

            for (int x = 0; x < width || drawn < minTiles; x += this.tileWidth) {
                // Tiles that end before startX are skipped, but index still advances, so the
                // alternation stays tied to x 0 rather than to startX.
                if (x + this.tileWidth >= startX) {
                    if (index % 2 == 0) {
                        if (row == 0) {
                            g.drawImage(GameAssets.instance.ballImage, x, top + row * this.tileHeight, 0);
                        } else {
                            g.drawImage(GameAssets.instance.rockImage, x, top + row * this.tileHeight, 0);
                        }
                    } else if (row == 0) {
                        g.drawImage(GameAssets.instance.flagImage, x, top + row * this.tileHeight, 0);
                    } else {
                        g.drawImage(GameAssets.instance.gemImage, x, top + row * this.tileHeight, 0);
                    }

                    ++drawn;
                }

                ++index;
            }
        }
    }

    /**
     * Replaces the shared animation list with 30 to 50 kind-0 animations spread over the width,
     * with y reaching 40 pixels below the backdrop's top edge at zero scroll.
     */
    private static void spawnParticles() {
        Animation.registry.removeAllElements();

        for (int i = 0, count = GameUtils.randomBetween(30, 50); i < count; ++i) {
            Animation.registry.addElement(new Animation(0, GameUtils.randomBetween(0, GameScreen.screenWidth), GameUtils.randomBetween(0, GameScreen.screenHeight - backdrop.getHeight() + 40)));
        }

    }

    /**
     * Empty hook.
     */
    public void onEnter() {
    }

    /**
     * Called from paint after the boats, while the vertical scroll translation is applied, and
     * before the drift particles and HUD.
     */
    public abstract void paintContent(Graphics g);

    /**
     * Nothing is drawn until show has created the backdrop.
     */
    public final void paint(Graphics g) {
        if (backdrop != null) {
            // Eases the vertical scroll offset towards its target
            if (scrollOffset != scrollStart) {
                // The doubled distance is added to an accumulator in sixteenths; for target 100
                // and offset 0, the accumulator is 200, the offset moves 12, and 200 & 15 = 8
                // carries over, so each frame covers about an eighth of the remaining gap.
                touchY = scrollStart - scrollOffset << 1;
                touchX += touchY;
                scrollOffset += touchX >> 4;
                touchX &= 15;
                // The clamp also moves the target, so easing stops at the limit instead of pushing
                // against it every frame.
                if (scrollOffset > maxScroll) {
                    scrollOffset = scrollStart = maxScroll;
                }

                if (scrollOffset < 0) {
                    scrollStart = 0;
                    scrollOffset = 0;
                }
            }

            g.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
            g.setColor(SkyGardenMidlet.isEvening ? 5657007 : 7458290);
            g.fillRect(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
            // A positive offset moves everything drawn after this point down the screen.
            g.translate(0, scrollOffset);
            g.drawImage(backdrop, 0, GameScreen.screenHeight - backdrop.getHeight(), 0);
            if (SkyGardenMidlet.isEvening) {
                // Subtracting scrollOffset cancels the translation, so the icon and the animations
                // stay fixed on the screen while the backdrop scrolls.
                g.drawImage(GameAssets.instance.iconFrameImage, GameScreen.screenWidth - 20, GameScreen.screenHeight / 7 - scrollOffset, Graphics.TOP | Graphics.RIGHT);

                for (int i = 0; i < Animation.registry.size(); ++i) {
                    Animation animation = (Animation) Animation.registry.elementAt(i);
                    animation.draw(g, animation.x, animation.y - scrollOffset);
                }
            } else {
                this.drawGround(g);

                for (int i = 0; i < this.clouds.length; ++i) {
                    Point cloud = this.clouds[i];
                    // Clouds move left by velocity + 1 pixels per frame.
                    cloud.x -= cloud.velocity + 1;
                    if (cloud.x < -50) {
                        cloud.x = GameScreen.screenWidth + 20;
                        // The respawn y subtracts scrollOffset so the cloud reappears at a screen
                        // position and not at a scrolled one.
                        cloud.y = GameUtils.randomInt(GameScreen.centerY) + 20 - scrollOffset;
                        // Keeps velocity at 0 or 1, which is also the bird image index below.
                        cloud.velocity = Math.abs(GameUtils.randomInt(2)) % 2;
                    }

                    g.drawImage(GameAssets.instance.birdImages[cloud.velocity], cloud.x, cloud.y, Graphics.HCENTER | Graphics.VCENTER);
                }
            }

            for (int i = 0; i < this.boats.length; ++i) {
                Point boat = this.boats[i];
                // Each boat moves one bob step after frame ticks, then advances its phase through
                // 0..3.
                ++boat.lifetime;
                if (boat.lifetime >= boat.frame) {
                    boat.lifetime = 0;
                    if (boat.velocity >= 0) {
                        boat.y += this.bobSteps[boat.grounded];
                    } else {
                        boat.y += this.bobStepsReversed[boat.grounded];
                    }

                    boat.grounded = (boat.grounded + 1) % 4;
                }

                // Evening uses corner images 2 and 3; in daytime boats with non-negative age also
                // draw a bird 18 pixels below and use image 0, the others image 1.
                int imageIndex;
                if (SkyGardenMidlet.isEvening) {
                    if (this.boats[i].age >= 0) {
                        imageIndex = 2;
                    } else {
                        imageIndex = 3;
                    }
                } else if (this.boats[i].age >= 0) {
                    g.drawImage(GameAssets.instance.birdImages[0], boat.x, boat.y + 18, Graphics.HCENTER | Graphics.VCENTER);
                    imageIndex = 0;
                } else {
                    imageIndex = 1;
                }

                g.drawImage(GameAssets.instance.cornerImages[imageIndex], boat.x, boat.y, Graphics.HCENTER | Graphics.VCENTER);
            }

            this.paintContent(g);

            for (int i = 0; i < extraItems.size(); ++i) {
                DriftParticle item = (DriftParticle) extraItems.elementAt(i);
                item.draw(g);
            }

            // drawHud removes any translation first, so the HUD is at screen coordinates whatever
            // paintContent left applied.
            this.drawHud(g);
            super.paint(g);
        }
    }

    /**
     * Puts the tree strip at the top of the screen, unless that would overlap the backdrop; then
     * the strip sits directly on top of it. Example: screen 320, backdrop 300, strip 40, offset 0
     * gives 340 > 320, so y = -20; with offset 30, 310 is not above 320, so y = -30, which is
     * screen row 0.
     */
    protected void drawGround(Graphics g) {
        int height;
        int y;
        if ((height = backdrop.getHeight()) + this.stripHeight - scrollOffset > GameScreen.screenHeight) {
            y = GameScreen.screenHeight - height - this.stripHeight;
        } else {
            y = -scrollOffset;
        }

        for (int x = 0; x < GameScreen.screenWidth; x += this.stripWidth) {
            g.drawImage(GameAssets.instance.treeImage, x, y, 0);
        }

    }

    protected void drawHud(Graphics g) {
        // Undoes every translation applied so far this frame.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        SkyGardenMidlet.session.drawPanel(g, 2, 2);
    }

    public void update() {
        for (int i = 0; i < extraItems.size(); ++i) {
            DriftParticle item = (DriftParticle) extraItems.elementAt(i);
            item.update();
        }

        for (int i = 0; i < Animation.registry.size(); ++i) {
            Animation animation = (Animation) Animation.registry.elementAt(i);
            animation.advance();
        }

        this.updateHud();
    }

    /**
     * Flushes the session's pending values once per update tick.
     */
    protected void updateHud() {
        SkyGardenMidlet.session.flushPending();
    }
}

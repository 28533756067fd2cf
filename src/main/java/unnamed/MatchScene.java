/*
 * Runs a lane battle between the player's units and incoming enemies over the mode 1 garden scene.
 * loadState reads both sides from a packet and lays them out in four lanes, applyServerFlags marks
 * units and enemies from a second packet, and readResult stores the outcome and reward; state
 * records which of these ran last. update moves enemies left, lets them hit units in their lane,
 * fires shots from ready units and ends the match when every lane is decided. paintContent draws
 * the horizontally panned field, and the listener classes connect the start, exit and result
 * dialogs back to this object through its fields.
 */
package unnamed;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameScreen;

public final class MatchScene extends GardenScene {

    /**
     * Created lazily by getInstance; the public constructor can still build further instances.
     */
    private static MatchScene instance = null;
    /**
     * Current horizontal pan; scrollTime is the target it eases towards.
     */
    private int scrollX;
    private int worldWidth;
    private int scrollDelta;
    private int scrollVelocity;
    /**
     * Lane count: unit, enemy and shot lane membership is always the array index modulo this
     * value.
     */
    private int columns = 4;
    private PotItem[] playerUnits;
    private int playerCount;
    private CreatureItem[] enemies;
    private int enemyCount;
    /**
     * Live shots; each is removed once it reports finished.
     */
    private Vector effects = new Vector();
    /**
     * Set by the lane check in update or by EndMatchListener; once set, update only shows the
     * outcome dialog.
     */
    boolean finished = false;
    /**
     * Set by MatchStartListener; movement, shots and the lane check run only after this.
     */
    boolean started = false;
    private boolean rewardShown = false;
    private boolean won;
    int rewardType;
    int rewardLevel;
    int rewardGold;
    /**
     * 1 after loadState, 2 after applyServerFlags, 0 after readResult; the outcome dialog waits
     * for 0.
     */
    public byte state = 0;
    public boolean hasGarden = false;
    Label backButton;
    private Label exitButton;
    /**
     * Paint frames counted up to 200, after which the exit button becomes the right command.
     */
    private int idleTicks = 0;
    private Player hud;
    /**
     * Horizontal spacing between groups of four; the attack line and enemyLimitX are also
     * multiples of it.
     */
    private static int cellWidth = 30;
    public static int attackPower = 1;
    public static int enemySpeed = 1;
    private static int unitDelay = 60;
    private static int enemyDelay = 30;
    /**
     * 20 + 11 * 30 = 350: enemies are laid out from here rightwards, and units only fire at
     * enemies left of it.
     */
    private int enemyLimitX;

    public static MatchScene getInstance() {
        if (instance == null) {
            instance = new MatchScene();
        }

        return instance;
    }

    /**
     * Draws the opponent panel 116 pixels from the right edge, after the session panel from the
     * base class.
     */
    protected final void drawHud(Graphics g) {
        super.drawHud(g);
        this.hud.drawPanel(g, GameScreen.screenWidth - 116, 2);
    }

    /**
     * Reads, in order: opponent id, name, level, avatar and money, a short unit count, and per
     * unit a short id followed, when it is not -1, by a short flower id and three ints for level,
     * delay and speed. Then a short enemy count and one short id per enemy follow.
     */
    public final void loadState(Packet packet) {
        try {
            // state and hud are set before any read, so a failed read leaves state at 1 with a
            // partly filled hud.
            this.state = 1;
            this.hud = new Player();
            this.hud.id = packet.input().readInt();
            this.hud.label = packet.input().readUTF();
            this.hud.level = packet.input().readInt();
            this.hud.setAvatar(packet.input().readInt());
            this.hud.money[0] = packet.input().readInt();
            this.hud.money[1] = -1;
            short unitTotal = packet.input().readShort();
            // A negative count gives an empty array and the loop does not run.
            PotItem[] units = new PotItem[Math.max(0, unitTotal)];

            for (int i = 0; i < unitTotal; ++i) {
                PotItem unit = new PotItem(packet.input().readShort());
                units[i] = unit;
                if (unit.id != -1) {
                    unit.flower = new Flower(packet.input().readShort());
                    unit.flower.attack = unit.flower.template.maxAttack;
                    unit.flower.hp = unit.flower.template.maxHealth;
                    unit.flower.maxHp = unit.flower.template.maxHealth;
                    unit.flower.posX = -50;
                    unit.flower.level = packet.input().readInt();
                    unit.flower.count = 1;
                    unit.flower.delay = packet.input().readInt();
                    unit.flower.speed = packet.input().readInt();
                    unit.hp = unit.flower.delay;
                }
            }

            this.playerUnits = units;
            this.playerCount = this.playerUnits.length;
            int rowSpacing = GameAssets.instance.birdImages[0].getHeight() + 10;
            // Integer division: only whole groups of four are laid out, so with 10 units, 10 / 4 =
            // 2 groups place units 0 to 7, and units 8 and 9 are not positioned by this loop.
            int groups = this.playerCount / this.columns;
            int index = 0;

            for (int group = 0; group < groups; ++group) {
                for (int lane = 0; lane < this.columns; ++lane) {
                    if (index > this.playerCount) {
                        return;
                    }

                    // Example: index 5 is group 1, lane 1, so x = 20 + 30 = 50 and y is one
                    // rowSpacing above the bottom row; lane 0 is the lowest row.
                    this.playerUnits[index].posX = 20 + group * cellWidth;
                    this.playerUnits[index].posY = GameScreen.screenHeight - GameScreen.bottomBarHeight - 10 - lane * rowSpacing;
                    ++index;
                }
            }

            short enemyTotal = packet.input().readShort();
            CreatureItem[] foes = new CreatureItem[Math.max(0, enemyTotal)];

            for (int i = 0; i < enemyTotal; ++i) {
                CreatureItem enemy = new CreatureItem(packet.input().readShort());
                foes[i] = enemy;
                // Slots with a negative id are left unconfigured, and the combat loops skip them.
                if (enemy.id >= 0) {
                    enemy.growth = 5;
                    enemy.setFacing((byte) 2);
                    enemy.active = true;
                    enemy.setPosition(0, 0);
                }
            }

            this.enemies = foes;
            this.enemyCount = this.enemies.length;
            int enemyIndex = 0;
            int enemyGroups = this.enemyCount / this.columns;
            this.enemyLimitX = 20 + 11 * cellWidth;

            for (int group = 0; group < enemyGroups; ++group) {
                int lane = 0;

                while (lane < this.columns && enemyIndex <= this.enemyCount) {
                    // Enemy groups extend rightwards from enemyLimitX, in the same lane rows as
                    // the units.
                    this.enemies[enemyIndex].posX = this.enemyLimitX + group * cellWidth;
                    this.enemies[enemyIndex].posY = GameScreen.screenHeight - GameScreen.bottomBarHeight - 10 - lane * rowSpacing;
                    ++enemyIndex;
                    ++lane;
                }
            }

            // Clears the flags and shots so a reused instance starts fresh, and offers the start
            // command.
            this.started = false;
            this.finished = false;
            this.rewardShown = false;
            this.effects.removeAllElements();
            this.centerCommand = new Label("Bắt đầu", new MatchStartListener(this));
            this.idleTicks = 0;
        } catch (Throwable thrown) {
            // rethrow throws the original Throwable unchanged, checked or not; the outer throw
            // only satisfies the compiler.
            throw MatchScene.<RuntimeException>rethrow(thrown);
        }
    }

    /**
     * Reads a short count for units, then one short per unit, then the same for enemies; a
     * non-negative value sets the flag. Every value is read even when its index is out of range,
     * so the stream stays in step.
     */
    public final void applyServerFlags(Packet packet) throws IOException {
        this.state = 2;
        short unitTotal = packet.input().readShort();

        for (int i = 0; i < unitTotal; ++i) {
            if (packet.input().readShort() >= 0 && this.playerUnits != null && i < this.playerUnits.length) {
                this.playerUnits[i].invulnerable = true;
            }
        }

        short enemyTotal = packet.input().readShort();

        for (int i = 0; i < enemyTotal; ++i) {
            if (packet.input().readShort() >= 0 && this.enemies != null && i < this.enemies.length) {
                this.enemies[i].survives = true;
            }
        }

    }

    /**
     * Reads the win flag; rewards follow only for a win without a garden, as a reward type
     * followed by gold for type -1, or by level and then gold for any other type.
     */
    public final void readResult(Packet packet) throws IOException {
        this.state = 0;
        this.won = packet.input().readBoolean();
        if (this.won && !this.hasGarden) {
            this.rewardType = packet.input().readInt();
            if (this.rewardType == -1) {
                this.rewardGold = packet.input().readInt();
            } else {
                this.rewardLevel = packet.input().readInt();
                this.rewardGold = packet.input().readInt();
            }
        }

    }

    /**
     * Mode 1 makes the base class always rebuild the backdrop when entering from another mode,
     * without the tile rows, clouds or rainbow.
     */
    public MatchScene() {
        super((byte) 1);
        this.worldWidth = GameScreen.screenWidth;
        this.backButton = new Label("Quay lại", new ReturnHomeListener(this));
        this.exitButton = new Label("Thoát", new EndMatchListener(this));
    }

    /**
     * Same placement rule as the base version: at the screen top unless that would overlap the
     * backdrop.
     */
    protected final void drawGround(Graphics g) {
        int height = GardenScene.backdrop.getHeight();
        int y;
        if (height + this.stripHeight - GardenScene.scrollOffset > GameScreen.screenHeight) {
            y = GameScreen.screenHeight - height - this.stripHeight;
        } else {
            y = -GardenScene.scrollOffset;
        }

        for (int x = 0; x < GameScreen.screenWidth; x += this.stripWidth) {
            g.drawImage(GameAssets.instance.treeImage, x, y, 0);
        }

    }

    public final void paintContent(Graphics g) {
        // Eases the horizontal scroll towards its target
        if (this.scrollX != this.scrollTime) {
            // Same sixteenth-step easing as the vertical scroll in GardenScene, clamped to
            // 0..worldWidth.
            this.scrollDelta = this.scrollTime - this.scrollX << 1;
            this.scrollVelocity += this.scrollDelta;
            this.scrollX += this.scrollVelocity >> 4;
            this.scrollVelocity &= 15;
            if (this.scrollX > this.worldWidth) {
                this.scrollX = this.scrollTime = this.worldWidth;
            }

            if (this.scrollX < 0) {
                this.scrollTime = 0;
                this.scrollX = 0;
            }
        }

        // Adds to the base vertical translation and stays applied until drawHud resets it, so the
        // drift particles drawn after this are panned too.
        g.translate(-scrollX, 0);
        // Six tile rows start one tile below the backdrop's top, and tiles are drawn from scrollX
        // onward so the visible part is covered.
        drawTileRow(g, GameScreen.screenHeight - GardenScene.backdrop.getHeight() + tileHeight, 6, this.worldWidth, this.scrollX);
        // Before loadState, only the tiles are drawn.
        if (this.playerUnits == null) {
            return;
        }

        // Drawn in reverse, so lower indexes, group 0 and the bottom lane, end up on top.
        for (int i = this.playerCount - 1; i >= 0; --i) {
            if (this.playerUnits[i].id >= 0) {
                this.playerUnits[i].draw(g);
            }
        }

        for (int i = this.enemyCount - 1; i >= 0; --i) {
            this.enemies[i].draw(g);
        }

        if (this.effects.size() > 0) {
            for (int i = 0; i < this.effects.size(); ++i) {
                Shot particle = (Shot) this.effects.elementAt(i);
                particle.draw(g);
            }
        }

        // Counting stops at 201, so the exit button is set once.
        if (this.idleTicks <= 200) {
            ++this.idleTicks;
            if (this.idleTicks >= 200) {
                this.rightCommand = this.exitButton;
            }
        }

    }

    public final void update() {
        // Unit wait timers run every tick, even before the match starts.
        for (int i = this.playerCount - 1; i >= 0; --i) {
            if (this.playerUnits[i].id >= 0) {
                this.playerUnits[i].tickWait(unitDelay);
            }
        }

        // 20 + 6 * 30 = 200: enemies can only attack once at or left of this x.
        int attackLineX = 20 + 6 * cellWidth;

        for (int i = this.enemyCount - 1; i >= 0; --i) {
            if (this.enemies[i].id >= 0) {
                boolean advanced = this.enemies[i].advance(enemyDelay);
                if (this.enemies[i].posX <= attackLineX && !this.enemies[i].dead) {
                    // A blocked enemy strikes again only on ticks when advance returned true.
                    if (!this.enemies[i].isBlocked() || advanced) {
                        int target = 0;

                        // Attack the first living unit in the same lane that the enemy has reached
                        while (true) {
                            if (target < this.playerCount) {
                                // The target is the first live, non-dying unit in the enemy's lane
                                // whose x the enemy has reached.
                                if (this.playerUnits[target].id >= 0 && this.enemies[i].posX <= this.playerUnits[target].posX && i % this.columns == target % this.columns && !this.playerUnits[target].dying) {
                                    // Damage dealt equals the enemy template's health value.
                                    this.playerUnits[target].takeDamage(this.enemies[i].template.health);
                                    // While its target survives, the enemy stays blocked and stops
                                    // moving.
                                    if (!this.playerUnits[target].dying) {
                                        this.enemies[i].setBlocked(true);
                                        break;
                                    }

                                    // A dying unit unblocks every enemy in its lane, so they
                                    // resume walking.
                                    for (int other = 0; other < this.enemyCount; ++other) {
                                        if (other % this.columns == i % this.columns) {
                                            this.enemies[other].setBlocked(false);
                                        }
                                    }
                                    break;
                                }

                                ++target;
                                continue;
                            }

                            // With no unit in reach, the enemy keeps walking.
                            this.enemies[i].setBlocked(false);
                            break;
                        }
                    }
                }
            }
        }

        if (this.finished) {
            // The dialog is shown once and only after readResult has set state 0, so won is known.
            if (!this.rewardShown && this.state == 0) {
                this.rewardShown = true;
                if (this.won) {
                    // The win dialog hands over to RewardListener.
                    GameScreen.showInfo("Chúc mừng!\nBạn đã chiến thắng", new RewardListener(this));
                } else {
                    String message = "Rất tiếc!\nBạn đã thua mất rùi";
                    // With a garden, the loss message is extended with a further line.
                    if (this.hasGarden) {
                        message = "Rất tiếc!\nBạn đã thua mất rùi\nVào vườn cảnh vệ để biết thêm thông tin bị tàn phá";
                    }

                    GameScreen.showInfo(message, new RetreatListener(this));
                }
            }

            super.update();
        } else if (!this.started) {
            super.update();
        } else {
            if (this.effects.size() > 0) {
                for (int i = 0; i < this.effects.size(); ++i) {
                    Shot effect = (Shot) this.effects.elementAt(i);
                    if (!effect.finished) {
                        for (int e = 0; e < this.enemyCount; ++e) {
                            // A shot hits the first living enemy in the lane given by its frame,
                            // whose template code equals its stoneKind, once the shot's x reaches
                            // the enemy's x; it deals lifeSpan damage.
                            if (this.enemies[e].id >= 0 && e % this.columns == effect.frame && !this.enemies[e].dead && effect.posX >= this.enemies[e].posX && effect.stoneKind == this.enemies[e].template.code) {
                                this.enemies[e].takeHit(effect.lifeSpan);
                                effect.setFinished(true);
                                break;
                            }
                        }

                        if (effect.posX > this.enemyLimitX) {
                            effect.setFinished(false);
                        }
                    }

                    effect.update();
                    if (effect.isFinished()) {
                        this.effects.removeElementAt(i);
                        // Steps back after removal so the element shifted into this slot is not
                        // skipped.
                        --i;
                    }
                }
            }

            for (int i = 0; i < this.playerCount; ++i) {
                if (this.playerUnits[i].id != -1 && this.playerUnits[i].ready) {
                    for (int e = 0; e < this.enemyCount; ++e) {
                        // A ready unit fires at most once per tick, only at a living enemy in its
                        // lane that has passed enemyLimitX and whose template code equals the
                        // flower's level.
                        if (this.enemies[e].id != -1 && i % this.columns == e % this.columns && this.enemies[e].template.code == this.playerUnits[i].flower.level && this.enemies[e].posX < this.enemyLimitX && !this.enemies[e].dead) {
                            // The shot starts at the unit's x, up to 30 pixels above it, and
                            // carries the lane as its last argument.
                            Shot shot = new Shot(this.playerUnits[i].flower.level, this.playerUnits[i].posX, this.playerUnits[i].posY - GameUtils.randomBetween(0, 30), 1, attackPower, this.playerUnits[i].flower.speed, i % this.columns);
                            this.effects.addElement(shot);
                            // Clearing ready and ticks restarts the unit's wait in tickWait.
                            this.playerUnits[i].ready = false;
                            this.playerUnits[i].ticks = 0;
                            break;
                        }
                    }
                }
            }

            for (int i = this.enemyCount - 1; i >= 0; --i) {
                if (this.enemies[i].id >= 0 && !this.enemies[i].isBlocked() && !this.enemies[i].dead) {
                    // Unblocked, living enemies walk left by enemySpeed pixels per tick.
                    enemies[i].posX -= enemySpeed;
                }
            }

            if (this.finished) {
                super.update();
            } else {
                // A lane is decided when it has no enemies left or no player units left
                int decidedLanes = 0;

                for (int lane = 0; lane < this.columns; ++lane) {
                    int enemiesInLane = 0;

                    for (int e = 0; e < this.enemyCount; ++e) {
                        // Slots are counted by id alone, so this count does not check dead.
                        if (this.enemies[e].id >= 0 && lane == e % this.columns) {
                            ++enemiesInLane;
                        }
                    }

                    if (enemiesInLane > 0) {
                        int unitsInLane = 0;

                        for (int u = 0; u < this.playerCount; ++u) {
                            if (this.playerUnits[u].id >= 0 && lane == u % this.columns) {
                                ++unitsInLane;
                            }
                        }

                        if (unitsInLane <= 0) {
                            ++decidedLanes;
                        }
                    } else {
                        ++decidedLanes;
                    }
                }

                // Once all four lanes are decided, the next update shows the outcome.
                if (decidedLanes >= this.columns) {
                    this.finished = true;
                }

                super.update();
            }
        }
    }

    /**
     * Keys 4 and 6 move the horizontal target by 30 pixels per press; the flag is cleared so a
     * press acts once, and only one direction is handled per call.
     */
    public final void handleInput() {
        if (GameScreen.keysPressed[4]) {
            GameScreen.keysPressed[4] = false;
            this.scrollTime -= 30;
        } else if (GameScreen.keysPressed[6]) {
            GameScreen.keysPressed[6] = false;
            this.scrollTime += 30;
        }

        super.handleInput();
    }

    /**
     * Offers the back button as the center command, removes the right command and shows a confirm
     * dialog whose action runs that button.
     */
    static void showUpdateNotice(MatchScene scene) {
        scene.centerCommand = scene.backButton;
        scene.rightCommand = null;
        GameScreen.showConfirm("Cập nhật các bản hỗ trợ tại \n www.game-portal.example ", new BackListener(scene));
    }

    /**
     * Casting to T, which the caller infers as RuntimeException, lets a checked exception leave
     * without a throws clause; the cast is erased, so the original object is thrown.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

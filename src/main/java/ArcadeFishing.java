/*
 * Runs a fishing arcade game on a MIDP Canvas: a thread calls tick every 50 ms and then repaints,
 * while key events steer the boat, lower and raise the line, drop the net, pause, and toggle debug
 * boxes. All game state sits in static fields, which the GameObject instances read and change
 * through the static accessors, draw helpers and frame tables here, so the constructor builds
 * every object before any of them ticks or paints. Each tick moves the boat and line from the held
 * keys and lets the hook take the first object it touches. It then checks predator bites and
 * updates every object in the order of the all array. save and load write and read the same fields
 * and objects in one fixed order to a record store.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.rms.RecordStore;

/**
 * The game: the Canvas that holds every object, runs the tick loop, paints the screen and takes
 * the keys. The objects reach it only through its static members, so the game's state is static
 * and there is one game at a time. Screens: help at start, play (paused while running is false),
 * game over.
 */
final class ArcadeFishing extends Canvas implements Runnable {
    /**
     * True only while play moves; the help screen before a new game, pause and game over all leave
     * it false, and tick then changes nothing.
     */
    static boolean running;
    /**
     * True once the hook holds a catch, and while it is set the hook takes nothing else; objects
     * of types 10 to 12 are taken without setting it.
     */
    static boolean hookLoaded;
    static boolean hookLanded;
    /**
     * Left edge of the boat, kept between 0 and width - BOAT_W by the key steps; the hook hangs 2
     * pixels in from it.
     */
    static int boatX;
    /**
     * Set once so the boat's top sits BOAT_H - 2 above waterTop: 40 - 10 + 2 = 32, leaving its
     * lowest 2 pixels below the surface.
     */
    static int boatY;
    /**
     * Only load sets these here; paint draws the escape icon at this point while escapeTicks is
     * above zero.
     */
    static int escapeX;
    static int escapeY;
    /**
     * Zeroed by newGame but not by setUpLevel, so the count runs on across levels; it is saved
     * with the game.
     */
    static int jumpersCaught;
    /**
     * Cleared by tick, with the net put back to state 7, once the net has gone inactive in state
     * 12.
     */
    static boolean netPowerUpOut;
    /**
     * Cleared by tick, with powerUps[2] put back to state 0, once that object has gone inactive in
     * state 8.
     */
    static boolean lifePowerUpOut;

    /**
     * Values of screen; keyPressed starts a new game on any key from every screen but SCREEN_PLAY.
     */
    static final int SCREEN_HELP = 0;
    static final int SCREEN_PLAY = 1;
    static final int SCREEN_OVER = 2;
    /**
     * Name of the record store that save and load share; save keeps at most one record in it.
     */
    private static final String STORE = "ArcadeFishing";
    /**
     * run sleeps out whatever is left of each 50 ms, so play runs at up to 20 ticks a second.
     */
    private static final int TICK_MS = 50;
    /**
     * ticks counts 0 to 999 and then starts over at 0.
     */
    private static final int TICK_WRAP = 1000;
    /**
     * Matches the boat strip's width in ART_W; drawNetLine also puts the rope at boatX + 28, the
     * boat's right edge.
     */
    private static final int BOAT_W = 28;
    private static final int BOAT_H = 10;
    private static final int START_LIVES = 3;

    private static final Random random = new Random();
    /**
     * Screen layout set once in the constructor: waterTop is fixed at 40 and seaBottom leaves 16
     * pixels of sand at the bottom.
     */
    private static int width;
    private static int waterTop;
    private static int seaBottom;
    private static int ticks;
    static int score;
    static int lives;
    static int level;
    /**
     * How far the hook hangs below waterTop, from 0 up to seaBottom - waterTop - 6, moved 2 pixels
     * a tick.
     */
    private static int line;
    /**
     * Counted up through countSmallFishCatch; reaching the number of small fish ends the level.
     */
    private static int smallFishCaught;
    /**
     * Reset to 0 each level; read and counted up through getBigFishSpawned and countBigFishSpawn.
     */
    private static int bigFishSpawned;
    /**
     * Starts each level at the number of hazards, 3, and drops by one on each onHazardDestroyed
     * call.
     */
    private static int bombTargets;
    /**
     * Set by showEscape and counted down once per running tick; the escape icon shows while it is
     * above zero.
     */
    static int escapeTicks;
    /**
     * Set through setCaught and cleared after every running tick's updates, so whatever sets it
     * lasts only for the rest of that tick.
     */
    private static boolean caught;
    /**
     * Cleared after each running tick's updates, in the same way as caught.
     */
    private static boolean netHaul;
    /**
     * Toggled by the pound key and written into saves, so it survives a restart; read through
     * isDebug.
     */
    private static boolean debug;
    static int screen;
    /**
     * One bit for each held game action, set as 1 << getGameAction in keyPressed and cleared in
     * keyReleased; tick reads the LEFT, RIGHT, UP and DOWN bits every tick, so a held key keeps
     * moving things.
     */
    private static int keys;

    /**
     * Groups built once in the constructor with fixed sizes; their sizes set how many objects save
     * writes, so changing one changes the save layout.
     */
    private static GameObject[] smallFish;
    private static GameObject[] bigFish;
    private static GameObject[] jumpers;
    static GameObject[] predators;
    static GameObject[] junk;
    static GameObject[] powerUps;
    private static GameObject[] hazards;
    private static GameObject[] shellTreasures;
    private static GameObject[] chestTreasures;
    private static GameObject bomb;
    private static GameObject net;
    // Every object, in the order the hook tries them and the save writes them.
    private static GameObject[] all;
    /**
     * Objects shown only on the help screen; they are not in all, so they never update, touch the
     * hook or get saved.
     */
    private static GameObject[] help;

    // Help screen: one object of each kind that paintIdle draws, with its points.
    private static final int[] HELP_TYPES = {0, 2, 3, 1, 16, 6, 7, 8, 13, 14, 15, 19, 10, 11, 12};
    /**
     * Read in parallel with HELP_TYPES by index, so both must stay the same length, 15.
     */
    private static final String[] HELP_POINTS = {"100", "300", "5000", "-1 life", "-1 life", "0", "0", "0",
            "250", "1000", "3000", "250", "bomb", "net", "+1 life"};

    // Placeholder art: one PNG strip a name in src/main/resources, frames side by side.
    private static final String[] ART = {"smallfish", "hookedsmallfish", "shark", "eel", "jumpingfish",
            "hookedjumpingfish", "leapingfish", "bigfish", "hookedbigfish", "flatjunk", "smalljunk", "largejunk",
            "tinytreasure", "smalltreasure", "mediumtreasure", "largetreasure", "netpowerup", "lifepowerup",
            "bombpowerup", "powerupflash", "pickup", "bomb", "net", "shell", "chest", "explosion", "splash",
            "escape", "boat"};
    /**
     * Frame width and height for each strip, by the same index as ART; draw cuts frame f from x =
     * f * width, so a strip image is this wide times its frame count.
     */
    private static final int[] ART_W = {17, 12, 35, 24, 18, 10, 18, 18, 14, 17, 12, 14, 6, 7, 7, 12, 10, 10, 10,
            10, 10, 9, 20, 12, 12, 16, 16, 8, 28};
    private static final int[] ART_H = {14, 17, 16, 12, 15, 18, 15, 15, 18, 7, 9, 13, 6, 8, 8, 12, 10, 10, 10,
            10, 10, 9, 10, 10, 10, 16, 8, 8, 10};
    /**
     * Strip indices into ART, ART_W and ART_H, which must follow ART's order. They are separate
     * from the type codes passed to spawn: jumpers, for one, are spawned with 2, which here is
     * SHARK.
     */
    private static final int SMALL_FISH = 0;
    private static final int HOOKED_SMALL_FISH = 1;
    private static final int SHARK = 2;
    private static final int EEL = 3;
    private static final int JUMPING_FISH = 4;
    private static final int HOOKED_JUMPING_FISH = 5;
    private static final int LEAPING_FISH = 6;
    private static final int BIG_FISH = 7;
    private static final int HOOKED_BIG_FISH = 8;
    private static final int FLAT_JUNK = 9;
    private static final int SMALL_JUNK = 10;
    private static final int LARGE_JUNK = 11;
    private static final int TINY_TREASURE = 12;
    private static final int SMALL_TREASURE = 13;
    private static final int MEDIUM_TREASURE = 14;
    private static final int LARGE_TREASURE = 15;
    private static final int NET_POWER_UP = 16;
    private static final int LIFE_POWER_UP = 17;
    private static final int BOMB_POWER_UP = 18;
    private static final int POWER_UP_FLASH = 19;
    private static final int PICKUP = 20;
    private static final int BOMB = 21;
    private static final int NET = 22;
    private static final int SHELL = 23;
    private static final int CHEST = 24;
    private static final int EXPLOSION = 25;
    private static final int SPLASH = 26;
    private static final int ESCAPE = 27;
    private static final int BOAT = 28;
    /**
     * Filled once in the constructor; static, so every object draws from the same images.
     */
    private static final Image[] art = new Image[ART.length];

    // Frame sequences: strip frame numbers, one entry a step of the object's animation.
    private final int[] smallFishFrames = {0, 0, 1, 1, 2, 2, 3, 3, 2, 2, 1, 1, 0};
    private final int[] bigFishFrames = {0, 1, 2, 3, 2, 1};
    private final int[] sharkFrames = {0, 1, 2, 1};
    private final int[] eelFrames = {0, 1, 2, 3, 2, 1};
    /**
     * Seventeen steps; the four trailing zeros hold frame 0 before the sequence repeats or ends.
     */
    private static final int[] JUMPING_FISH_FRAMES = {0, 0, 1, 1, 2, 2, 3, 3, 3, 2, 2, 1, 1, 0, 0, 0, 0};
    private static final int[] SPLASH_FRAMES = {0, 1, 2, 3};
    private static final int[] LEAP_FRAMES = {0, 1, 2};
    private static final int[] DIVE_FRAMES = {2, 1, 0};
    // The flip falls 1, 2, 3 and 4 pixels on its four ticks, so it ends just above the surface.
    private static final int[] FLIP_START_FRAMES = {3, 4};
    private static final int[] FLIP_MID_FRAMES = {5};
    private static final int[] FLIP_END_FRAMES = {6};
    /**
     * Four strip frames, each held for two steps.
     */
    private static final int[] EXPLOSION_FRAMES = {0, 0, 1, 1, 2, 2, 3, 3};

    /**
     * One player per sound id, 0 to 12, made on first use by playSound and then reused.
     */
    private static final Player[] sounds = new Player[13];
    /**
     * The thread that run keeps going for; stop clears it and run checks it every tick, and
     * volatile makes that write visible to the loop thread.
     */
    private volatile Thread loop;

    /**
     * Sets up every object where the level starts, then goes on with the saved game, or shows the
     * help screen before a new one.
     */
    ArcadeFishing() {
        // Width and height are read only here, so the layout does not follow a later change of
        // canvas size.
        width = this.getWidth();
        waterTop = 40;
        seaBottom = this.getHeight() - 16;
        boatY = waterTop - BOAT_H + 2;
        for (int i = 0; i < ART.length; ++i) {
            try {
                // Each strip loads from /<name>.png at the root of the jar; on any failure, a
                // blank image one frame in size takes its place.
                art[i] = Image.createImage("/" + ART[i] + ".png");
            } catch (Exception e) {
                art[i] = Image.createImage(ART_W[i], ART_H[i]);
            }
        }
        smallFish = this.objects(6);
        predators = this.objects(2);
        jumpers = this.objects(2);
        bigFish = this.objects(2);
        junk = this.objects(3);
        powerUps = this.objects(3);
        hazards = this.objects(3);
        shellTreasures = this.objects(2);
        chestTreasures = this.objects(3);
        bomb = new GameObject(this);
        net = new GameObject(this);
        help = this.objects(HELP_TYPES.length);
        // Spacing of the small-fish rows, which needs at least two fish. With a 208-pixel-high
        // screen, seaBottom is 192, and (192 - 40 - 40) / 5 = 22.
        int step = (seaBottom - waterTop - 40) / (smallFish.length - 1);
        for (int i = 0; i < smallFish.length; ++i) {
            // With step 22, fish 0 starts at (10, 52) and fish 5 at (135, 162); i % 2 alternates 0
            // and 1 from row to row.
            smallFish[i].spawn(10 + i * 25, waterTop + 12 + i * step, 0, i % 2, true, 1);
        }
        predators[0].spawn(width / 2, waterTop + 30, 1, 0, true, 2);
        predators[1].spawn(20, waterTop + 60, 16, 1, true, 1);
        // Jumpers and big fish are laid out inactive, and setUpLevel keeps them off at each
        // level's start.
        for (int i = 0; i < 2; ++i) {
            jumpers[i].spawn(0, 0, 2, 0, false, 2);
            bigFish[i].spawn(0, 0, 3, 0, false, 1);
        }
        for (int i = 0; i < 3; ++i) {
            junk[i].spawn(0, 0, 6 + i, 0, false, 1);
            powerUps[i].spawn(0, 0, 10 + i, 0, false, 1);
            // 13 + i % 3 gives 13, 14 and 15 for the three chest slots.
            chestTreasures[i].spawn(0, 0, 13 + i % 3, 7, false, 1);
        }
        // Two shells and a chest stand on the floor; each shell has one treasure slot, the chest three.
        hazards[0].spawn(30, seaBottom - 10, 4, 7, true, 1);
        // width / 2 - 6 centres the middle hazard, since the chest strip is 12 pixels wide.
        hazards[1].spawn(width / 2 - 6, seaBottom - 10, 9, 7, true, 1);
        hazards[2].spawn(width - 40, seaBottom - 10, 4, 7, true, 1);
        for (int i = 0; i < shellTreasures.length; ++i) {
            shellTreasures[i].spawn(0, 0, 19, 7, false, 1);
        }
        bomb.spawn(0, 0, 17, 7, false, 1);
        net.spawn(0, 0, 18, 7, false, 1);
        // Help objects of type 10 and up, except 16, take 7 as their fourth argument; the rest
        // take 0.
        for (int i = 0; i < help.length; ++i) {
            int t = HELP_TYPES[i];
            help[i].spawn(0, 0, t, t >= 10 && t != 16 ? 7 : 0, false, 1);
        }
        // This order sets the hook's priority and the save layout: small fish are tried first, and
        // hazards, the bomb and the net last. Reordering changes which object a crowded hook takes
        // and makes existing saves load into the wrong objects.
        GameObject[][] groups = {smallFish, jumpers, bigFish, junk, shellTreasures, chestTreasures, powerUps,
                predators, hazards, {bomb, net}};
        // Total object count: 6 + 2 + 2 + 3 + 2 + 3 + 3 + 2 + 3 + 2 = 28.
        int n = 0;
        for (int i = 0; i < groups.length; ++i) {
            n += groups[i].length;
        }
        all = new GameObject[n];
        n = 0;
        for (int i = 0; i < groups.length; ++i) {
            for (int j = 0; j < groups[i].length; ++j) {
                all[n++] = groups[i][j];
            }
        }
        // load runs only once all is filled, since it reads each object in that order. A saved
        // game resumes on the play screen with running as saved; otherwise newGame lays out level
        // 1, and running is cleared so nothing moves behind the help screen.
        if (this.load()) {
            screen = SCREEN_PLAY;
        } else {
            this.newGame();
            running = false;
            screen = SCREEN_HELP;
        }
    }

    /**
     * Makes count new objects, each given this game.
     */
    private GameObject[] objects(int count) {
        GameObject[] a = new GameObject[count];
        for (int i = 0; i < count; ++i) {
            a[i] = new GameObject(this);
        }
        return a;
    }

    /**
     * Resets score, lives, level and counters and centres the boat, for example (176 - 28) / 2 =
     * 74 on a 176-wide screen; then setUpLevel puts every object back. debug is left as it was.
     */
    synchronized void newGame() {
        score = 0;
        lives = START_LIVES;
        level = 1;
        ticks = 0;
        jumpersCaught = 0;
        escapeTicks = 0;
        boatX = (width - BOAT_W) / 2;
        running = true;
        screen = SCREEN_PLAY;
        this.setUpLevel();
    }

    /** Every object back to where spawn put it, on or off as at the start. */
    private void setUpLevel() {
        // Each object goes back to its spawn layout through restore before its active flag is set
        // here.
        for (int i = 0; i < all.length; ++i) {
            int t = GameObject.getType(all[i]);
            all[i].restore();
            // Only types 0, 1, 4, 9 and 16 start active; going by the constructor's spawn calls,
            // these are the small fish, both predators and the three hazards.
            GameObject.setActive(all[i], t == 0 || t == 1 || t == 4 || t == 9 || t == 16);
        }
        line = 0;
        hookLoaded = false;
        hookLanded = false;
        smallFishCaught = 0;
        bigFishSpawned = 0;
        // Every hazard counts as a bomb target again at a level's start.
        bombTargets = hazards.length;
        netPowerUpOut = false;
        lifePowerUpOut = false;
    }

    /**
     * Each call makes a new loop thread; any older one stops at its next check, because loop no
     * longer names it.
     */
    void start() {
        this.loop = new Thread(this);
        this.loop.start();
    }

    /**
     * Only clears loop; the thread finishes its current tick and sleep and then leaves run.
     */
    void stop() {
        this.loop = null;
    }

    public void run() {
        Thread me = Thread.currentThread();
        while (this.loop == me) {
            long begin = System.currentTimeMillis();
            this.tick();
            this.repaint();
            this.serviceRepaints();
            // Sleeps for whatever is left of TICK_MS: a tick and paint that take 20 ms leave 30 ms
            // of sleep, while one that takes 60 ms gives no sleep, so slow ticks run back to back.
            long wait = TICK_MS - (System.currentTimeMillis() - begin);
            if (wait > 0) {
                try {
                    Thread.sleep(wait);
                } catch (InterruptedException e) {
                    // An interrupt ends the loop for good.
                    return;
                }
            }
        }
    }

    /** One tick of play; see the steps below. On the help and game-over screens and while paused nothing moves. */
    synchronized void tick() {
        if (screen != SCREEN_PLAY) {
            return;
        }
        if (running) {
            ticks = (ticks + 1) % TICK_WRAP;
            if ((keys & (1 << LEFT)) != 0) {
                boatX = Math.max(0, boatX - 2);
            }
            if ((keys & (1 << RIGHT)) != 0) {
                boatX = Math.min(width - BOAT_W, boatX + 2);
            }
            if ((keys & (1 << DOWN)) != 0) {
                // Stops the hook 6 pixels above the sea floor; with waterTop 40 and seaBottom 192,
                // line goes no deeper than 146.
                line = Math.min(seaBottom - waterTop - 6, line + 2);
            }
            if ((keys & (1 << UP)) != 0) {
                line = Math.max(0, line - 2);
            }
            // An empty hook takes the first object whose catch box it touches.
            for (int i = 0; i < all.length && !hookLoaded; ++i) {
                if (GameObject.isActive(all[i]) && touchesHook(all[i])) {
                    int t = GameObject.getType(all[i]);
                    // The state before the catch is kept as the variant; the state then becomes 8
                    // for types 10 to 12 and 2 for everything else.
                    GameObject.setVariant(all[i], GameObject.getState(all[i]));
                    GameObject.setState(all[i], t >= 10 && t <= 12 ? 8 : 2);
                    // Types 10 to 12 leave the hook empty, so the break is what stops the loop
                    // there, and it allows only one take per tick.
                    hookLoaded = t < 10 || t > 12;
                    break;
                }
            }
            // A catch counts as landed only when the line is fully wound in.
            hookLanded = hookLoaded && line == 0;
            // Each active predator is checked. Two bites in one tick can each cost a life, though
            // the first pulls the hook up before the second is checked.
            for (int i = 0; i < predators.length; ++i) {
                if (GameObject.isActive(predators[i]) && bitesHook(predators[i])) {
                    this.loseLife();
                }
            }
        }
        // Checked again because loseLife may have just ended the game; no object updates on the
        // tick the last life goes.
        if (!running) {
            return;
        }
        // Objects update in the order of all, while hookLanded holds this tick's value.
        for (int i = 0; i < all.length; ++i) {
            all[i].update();
        }
        // These three are one-tick signals, dropped here after every object has had its update.
        hookLanded = false;
        caught = false;
        netHaul = false;
        // At 20 ticks a second, showEscape(20) would keep the icon up for about one second.
        if (escapeTicks > 0) {
            --escapeTicks;
        }
        if (netPowerUpOut && !GameObject.isActive(net) && GameObject.getState(net) == 12) {
            netPowerUpOut = false;
            GameObject.setState(net, 7);
        }
        if (lifePowerUpOut && !GameObject.isActive(powerUps[2]) && GameObject.getState(powerUps[2]) == 8) {
            lifePowerUpOut = false;
            GameObject.setState(powerUps[2], 0);
        }
        // With six small fish, the sixth catch moves play to the next level; score, lives and
        // jumpersCaught carry over, and setUpLevel zeroes the catch count.
        if (smallFishCaught >= smallFish.length) {
            ++level;
            this.setUpLevel();
        }
    }

    /** A predator took the hook: one life less, and the hook goes back up empty. */
    private void loseLife() {
        // State 2 is what the hook sets on a catch, so the loop below lets go of whatever hangs on
        // the line.
        --lives;
        line = 0;
        for (int i = 0; i < all.length; ++i) {
            if (GameObject.isActive(all[i]) && GameObject.getState(all[i]) == 2) {
                int t = GameObject.getType(all[i]);
                // Types 13 and up go to state 10, which touchesHook accepts for them again; the
                // rest go to 0 or 1 at random, and each is marked engaged.
                GameObject.setState(all[i], t >= 13 ? 10 : Math.abs(random.nextInt()) % 2);
                GameObject.setEngaged(all[i], true);
            }
        }
        GameObject.setActive(bomb, false);
        hookLoaded = false;
        // Uses <= rather than == so a tick with more than one bite still ends the game.
        if (lives <= 0) {
            running = false;
            screen = SCREEN_OVER;
        }
    }

    /**
     * The catch boxes are the boxes the objects draw in debug mode.
     */
    private static boolean touchesHook(GameObject o) {
        // Fish and predator boxes (types 0, 2, 3) are offsets from the object's top-left corner,
        // with the state picking the left- or right-facing box. For types 6 to 8, 13 to 15 and 19,
        // x is the centre, so the box starts half a width to the left; types 10 to 12 take x as
        // their left edge. Other types never hook.
        int t = GameObject.getType(o);
        int s = GameObject.getState(o);
        int x = GameObject.getX(o);
        int y = GameObject.getY(o);
        switch (t) {
            case 0: {
                // Example: a small fish at x 50 in state 0 has its box from x 60 to 65, starting 3
                // below its top.
                return s == 0 ? onHook(x + 10, y + 3, 5, 7) : s == 1 && onHook(x, y + 3, 5, 7);
            }
            case 2: {
                switch (s) {
                    case 0: {
                        return onHook(x + 11, y + 3, 5, 7);
                    }
                    case 1: {
                        return onHook(x, y + 3, 5, 7);
                    }
                    case 4: {
                        return onHook(x + 1, y + 4, 8, 6);
                    }
                    case 5: {
                        return onHook(x + 9, y + 4, 9, 6);
                    }
                    case 14:
                    case 15: {
                        return onHook(x + 3, y, 9, 3);
                    }
                }
                return false;
            }
            case 3: {
                return s == 0 ? onHook(x + 12, y + 3, 4, 6) : s == 1 && onHook(x, y + 3, 4, 6);
            }
            case 6:
            case 7:
            case 8: {
                // Only in states below 2, so an object already on the hook (state 2) is not taken
                // again.
                return s < 2 && onHook(x - o.getWidth(t) / 2, y, o.getWidth(t), o.getHeight(t));
            }
            case 13:
            case 14:
            case 15:
            case 19: {
                // Only in state 7, the state these types are spawned in, or 10, the state loseLife
                // gives them.
                return (s == 7 || s == 10) && onHook(x - o.getWidth(t) / 2, y, o.getWidth(t), o.getHeight(t));
            }
            case 10:
            case 11:
            case 12: {
                return s < 2 && onHook(x, y, o.getWidth(t), o.getHeight(t));
            }
        }
        return false;
    }

    /** A shark's mouth box or an eel's body box, as drawn in debug mode. */
    private static boolean bitesHook(GameObject o) {
        int s = GameObject.getState(o);
        int x = GameObject.getX(o);
        int y = GameObject.getY(o);
        // Type 1 bites only with a thin 8-by-2 box at its front, the other predator with a 22-by-6
        // box along its body; states 0 and 1 choose the side, and any other state never bites.
        if (GameObject.getType(o) == 1) {
            return s == 0 ? onHook(x + 24, y + 7, 8, 2) : s == 1 && onHook(x, y + 7, 8, 2);
        }
        return s == 0 ? onHook(x + 2, y + 3, 22, 6) : s == 1 && onHook(x, y + 3, 22, 6);
    }

    /**
     * The hook's box runs 9 pixels down from its eye, so a fish let go as deep as the line goes
     * (it hangs at hook y + 6, its mouth 3 lower) can still be hooked again.
     */
    private static boolean onHook(int x, int y, int w, int h) {
        // With hookX 76 and hookY 100, the box covers x 74 to 78 and y 100 to 109, edges included,
        // since intersects uses <=.
        return intersects(getHookX() - 2, getHookY(), 4, 9, x, y, w, h);
    }

    /**
     * Only on the play screen, so a finished game stays stopped.
     */
    synchronized void togglePause() {
        if (screen == SCREEN_PLAY) {
            running = !running;
        }
    }

    /**
     * running goes false before save writes it, so the game saved here comes back paused.
     */
    synchronized void pause() {
        running = false;
        this.save();
    }

    protected synchronized void keyPressed(int keyCode) {
        // On help or game over, any key, even # or *, starts a new game and is not recorded as
        // held.
        if (screen != SCREEN_PLAY) {
            this.newGame();
            return;
        }
        if (keyCode == KEY_POUND) {
            debug = !debug;
            return;
        }
        if (keyCode == KEY_STAR) {
            this.togglePause();
            return;
        }
        int action = this.getGameAction(keyCode);
        if (action == FIRE) {
            // The net waiting on the boat drops.
            if (running && GameObject.isActive(net) && GameObject.getState(net) == 7) {
                GameObject.setState(net, 11);
            }
            return;
        }
        // The bit stays set until keyReleased clears it. A key with no game action gives 0 and
        // sets bit 0, which tick does not read.
        keys |= 1 << action;
    }

    protected synchronized void keyReleased(int keyCode) {
        // Clears the bit even if it was never set, as for a key first pressed on another screen.
        keys &= ~(1 << this.getGameAction(keyCode));
    }

    /** Writes the game's own state, then every object, to the record store. */
    synchronized void save() {
        // Layout: 13 ints, then 5 booleans, then each object's own data in all order. load reads
        // it back in exactly this order, so anything added here must go in at the same place
        // there.
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            int[] numbers = {score, lives, level, ticks, boatX, line, smallFishCaught, bigFishSpawned, bombTargets,
                    jumpersCaught, escapeX, escapeY, escapeTicks};
            for (int i = 0; i < numbers.length; ++i) {
                out.writeInt(numbers[i]);
            }
            boolean[] flags = {running, hookLoaded, netPowerUpOut, lifePowerUpOut, debug};
            for (int i = 0; i < flags.length; ++i) {
                out.writeBoolean(flags[i]);
            }
            for (int i = 0; i < all.length; ++i) {
                all[i].save(out);
            }
            byte[] data = bytes.toByteArray();
            RecordStore store = RecordStore.openRecordStore(STORE, true);
            // The first save adds the record and later saves overwrite record 1, which is the id a
            // record store gives its first record.
            if (store.getNumRecords() == 0) {
                store.addRecord(data, 0, data.length);
            } else {
                store.setRecord(1, data, 0, data.length);
            }
            store.closeRecordStore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Reads back what save wrote, in the same order; false when there is no game to go on with. */
    synchronized boolean load() {
        try {
            // Opening with create set makes an empty store on first launch, which then reads as no
            // game.
            RecordStore store = RecordStore.openRecordStore(STORE, true);
            byte[] data = store.getNumRecords() == 0 ? null : store.getRecord(1);
            store.closeRecordStore();
            if (data == null) {
                return false;
            }
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
            score = in.readInt();
            lives = in.readInt();
            level = in.readInt();
            ticks = in.readInt();
            boatX = in.readInt();
            line = in.readInt();
            smallFishCaught = in.readInt();
            bigFishSpawned = in.readInt();
            bombTargets = in.readInt();
            jumpersCaught = in.readInt();
            escapeX = in.readInt();
            escapeY = in.readInt();
            escapeTicks = in.readInt();
            running = in.readBoolean();
            hookLoaded = in.readBoolean();
            netPowerUpOut = in.readBoolean();
            lifePowerUpOut = in.readBoolean();
            debug = in.readBoolean();
            // A saved game with no lives left counts as none; its objects are not read, and
            // newGame lays the game out afresh.
            if (lives <= 0) {
                return false;
            }
            for (int i = 0; i < all.length; ++i) {
                all[i].load(in);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    protected synchronized void paint(Graphics g) {
        // Painting order matters: sky, water and sand first, then the boat, line and objects over
        // them, and the escape icon, score line and banner on top.
        Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        g.setFont(font);
        if (screen == SCREEN_HELP) {
            this.paintHelp(g);
            return;
        }
        g.setColor(0x87CEEB);
        g.fillRect(0, 0, width, waterTop);
        g.setColor(0x1E5AA0);
        g.fillRect(0, waterTop, width, seaBottom - waterTop);
        g.setColor(0xC2B280);
        g.fillRect(0, seaBottom, width, this.getHeight() - seaBottom);
        draw(g, BOAT, boatX, boatY, 0, 0);
        g.setColor(0xFFFFFF);
        // The line runs from the boat's top to 7 below the hook point. The arc, the lower half of
        // a 4-pixel circle drawn from hookX - 4, forms the bend of the hook.
        g.drawLine(getHookX(), boatY, getHookX(), getHookY() + 7);
        g.drawArc(getHookX() - 4, getHookY() + 5, 4, 4, 180, 180);
        for (int i = 0; i < all.length; ++i) {
            all[i].paint(g);
        }
        if (escapeTicks > 0) {
            draw(g, ESCAPE, escapeX, escapeY, 0, 0);
        }
        g.setColor(0x000000);
        g.drawString("SCORE " + score, 2, 1, Graphics.TOP | Graphics.LEFT);
        g.drawString("LIVES " + lives + "  L" + level, width - 2, 1, Graphics.TOP | Graphics.RIGHT);
        // GAME OVER wins over PAUSED, because running is also false once the game is over.
        String banner = screen == SCREEN_OVER ? "GAME OVER" : running ? null : "PAUSED";
        if (banner != null) {
            g.setColor(0xFFFFFF);
            g.drawString(banner, width / 2, seaBottom / 2, Graphics.TOP | Graphics.HCENTER);
        }
    }

    /**
     * Fifteen entries in two columns, 20 pixels apart from y 14: entries 0 to 7 sit on the left at
     * x 4 and entries 8 to 14 on the right at x 96, which leaves the right column's eighth row, y
     * 154, for the prompt.
     */
    private void paintHelp(Graphics g) {
        g.setColor(0x1E5AA0);
        g.fillRect(0, 0, width, this.getHeight());
        g.setColor(0xFFFFFF);
        g.drawString("ARCADE FISHING", width / 2, 1, Graphics.TOP | Graphics.HCENTER);
        for (int i = 0; i < help.length; ++i) {
            int column = i < 8 ? 0 : 1;
            int x = column == 0 ? 4 : 96;
            int y = 14 + (i % 8) * 20;
            int t = HELP_TYPES[i];
            // Types 6 to 8, and 13 and up except 16, are drawn centred on x, so they shift 8 to
            // the right to line up with the others.
            help[i].setPosition(t >= 6 && t <= 8 || t >= 13 && t != 16 ? x + 8 : x, y);
            help[i].paintIdle(g);
            g.setColor(0xFFFFFF);
            // The points sit 40 pixels right of the picture in the left column and 20 in the
            // right.
            g.drawString(HELP_POINTS[i], x + (column == 0 ? 40 : 20), y, Graphics.TOP | Graphics.LEFT);
        }
        g.drawString("press a key", 96, 14 + 7 * 20, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Frame f is cut from x = f * ART_W of the strip; dir 1 mirrors it, and any other dir draws it
     * as is. Example: frame 2 of the small-fish strip reads 17 pixels from x 34.
     */
    private static void draw(Graphics g, int strip, int x, int y, int dir, int frame) {
        g.drawRegion(art[strip], frame * ART_W[strip], 0, ART_W[strip], ART_H[strip],
                dir == 1 ? Sprite.TRANS_MIRROR : Sprite.TRANS_NONE, x, y, Graphics.TOP | Graphics.LEFT);
    }

    // Junk, treasures, hooked catches and the bomb are drawn centred on x, as their boxes are.
    private static void drawCentred(Graphics g, int strip, int x, int y, int dir, int frame) {
        // Example: the bomb strip is 9 wide, so 9 / 2 = 4 and a bomb at x 50 is drawn from x 46.
        draw(g, strip, x - ART_W[strip] / 2, y, dir, frame);
    }

    /**
     * id picks both the player slot (0 to 12) and the file /sound<id>.wav; loops goes straight to
     * setLoopCount, where -1 repeats without end.
     */
    static void playSound(int id, int loops) {
        try {
            // MicroEmulator closes a player once its sound has ended; a closed player is made anew.
            if (sounds[id] == null || sounds[id].getState() == Player.CLOSED) {
                sounds[id] = Manager.createPlayer(ArcadeFishing.class.getResourceAsStream("/sound" + id + ".wav"), "audio/x-wav");
            }
            sounds[id].setLoopCount(loops);
            sounds[id].start();
        } catch (Exception e) {
            // No audio device: play goes on without the sound.
        }
    }

    /**
     * Edges count: a box at x 0 with width 4 and one at x 4 with width 4 touch, so each box
     * reaches one pixel past its width.
     */
    static boolean intersects(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2) {
        return x1 <= x2 + w2 && x2 <= x1 + w1 && y1 <= y2 + h2 && y2 <= y1 + h1;
    }

    static void startLeap(GameObject fish) {
        // State 0 leads to 15 and any other state to 14; the leap starts from the current y with
        // no fall speed and the animation at its first step.
        GameObject.setState(fish, GameObject.getState(fish) == 0 ? 15 : 14);
        GameObject.setBaseY(fish, GameObject.getY(fish));
        GameObject.setFallSpeed(fish, 0);
        GameObject.setFrameIndex(fish, 0);
        GameObject.setAnimFrame(fish, 0);
        GameObject.setTurning(fish, true);
    }

    /** One jumper in the air at a time. */
    static boolean isLeapBlocked() {
        for (int i = 0; i < jumpers.length; ++i) {
            int s = GameObject.getState(jumpers[i]);
            // A jumper counts as in the air in states 4, 5 and 14 to 17; inactive jumpers never
            // block.
            if (GameObject.isActive(jumpers[i]) && (s == 4 || s == 5 || s >= 14 && s <= 17)) {
                return true;
            }
        }
        return false;
    }

    static int getSpeedDivisor() {
        return 1;
    }

    static int getLeapChance() {
        return 150;
    }

    static int getScreenWidth() {
        return width;
    }

    static int getWaterTop() {
        return waterTop;
    }

    static int getSeaBottom() {
        return seaBottom;
    }

    static int getWaterDepth() {
        // The same span the constructor spreads the small fish over: 112 with waterTop 40 and
        // seaBottom 192.
        return seaBottom - waterTop - 40;
    }

    static int getJumperDepth() {
        // Ten less than the water depth, 102 in that example; getPredatorDepth gives the same.
        return getWaterDepth() - 10;
    }

    static int getPredatorDepth() {
        return getWaterDepth() - 10;
    }

    /**
     * Every X range getter here spans the whole screen, from 0 to width.
     */
    static int getSmallFishMinX() {
        return 0;
    }

    static int getSmallFishMaxX() {
        return width;
    }

    static int getBigFishMinX() {
        return 0;
    }

    static int getBigFishMaxX() {
        return width;
    }

    static int getJumperMinX() {
        return 0;
    }

    static int getJumperMaxX() {
        return width;
    }

    static int getJunkMinX() {
        return 0;
    }

    static int getJunkMaxX() {
        return width;
    }

    static int getPowerUpMinX() {
        return 0;
    }

    static int getPowerUpMaxX() {
        return width;
    }

    static int getPredatorMinX() {
        return 0;
    }

    static int getPredatorMaxX() {
        return width;
    }

    static int getTicks() {
        return ticks;
    }

    static Random getRandom() {
        return random;
    }

    /**
     * Fixed per kind, from 250 for junk to 900 for lives.
     */
    static int getJumperSpawnRange() {
        return 300;
    }

    static int getBigFishSpawnRange() {
        return 600;
    }

    static int getJunkSpawnRange() {
        return 250;
    }

    static int getBombSpawnRange() {
        return 500;
    }

    static int getNetSpawnRange() {
        return 700;
    }

    static int getLifeSpawnRange() {
        return 900;
    }

    static int getBigFishSpawned() {
        return bigFishSpawned;
    }

    static void countBigFishSpawn() {
        ++bigFishSpawned;
    }

    /**
     * The array getters hand back the live fields, so callers reach the very objects that tick and
     * save use.
     */
    static GameObject[] getSmallFish() {
        return smallFish;
    }

    static int getSmallFishCount() {
        return smallFish.length;
    }

    static GameObject[] getBigFish() {
        return bigFish;
    }

    static int getBigFishCount() {
        return bigFish.length;
    }

    static GameObject[] getJumpers() {
        return jumpers;
    }

    static int getJumperCount() {
        return jumpers.length;
    }

    static GameObject[] getHazards() {
        return hazards;
    }

    static int getHazardCount() {
        return hazards.length;
    }

    static GameObject[] getShellTreasures() {
        return shellTreasures;
    }

    static GameObject[] getChestTreasures() {
        return chestTreasures;
    }

    static GameObject getBomb() {
        return bomb;
    }

    static GameObject getNet() {
        return net;
    }

    static int getHookX() {
        // Two pixels in from the boat's left edge: with boatX 74, the hook hangs at x 76.
        return boatX + 2;
    }

    static int getHookY() {
        return waterTop + line;
    }

    static void addScore(int points) {
        score += points;
    }

    static int getLives() {
        return lives;
    }

    static void addLife() {
        // Lives have no upper limit.
        ++lives;
    }

    static void countSmallFishCatch() {
        ++smallFishCaught;
    }

    static void setCaught(boolean value) {
        caught = value;
    }

    static boolean isCaught() {
        return caught;
    }

    static void setNetHaul(boolean value) {
        netHaul = value;
    }

    static void showEscape(int forTicks) {
        // Sets only the duration; escapeX and escapeY are set separately.
        escapeTicks = forTicks;
    }

    static void onHazardDestroyed() {
        --bombTargets;
    }

    static int getBombTargets() {
        return bombTargets;
    }

    static boolean isDebug() {
        return debug;
    }

    static int[] getSmallFishFrames(ArcadeFishing game) {
        // These four frame tables are instance fields, so the game has to be passed in.
        return game.smallFishFrames;
    }

    static int[] getBigFishFrames(ArcadeFishing game) {
        return game.bigFishFrames;
    }

    static int[] getSharkFrames(ArcadeFishing game) {
        return game.sharkFrames;
    }

    static int[] getEelFrames(ArcadeFishing game) {
        return game.eelFrames;
    }

    static int[] getJumpingFishFrames() {
        return JUMPING_FISH_FRAMES;
    }

    static int[] getSplashFrames() {
        return SPLASH_FRAMES;
    }

    static int[] getLeapFrames() {
        return LEAP_FRAMES;
    }

    static int[] getDiveFrames() {
        return DIVE_FRAMES;
    }

    static int[] getFlipStartFrames() {
        return FLIP_START_FRAMES;
    }

    static int[] getFlipMidFrames() {
        return FLIP_MID_FRAMES;
    }

    static int[] getFlipEndFrames() {
        return FLIP_END_FRAMES;
    }

    static int[] getExplosionFrames() {
        return EXPLOSION_FRAMES;
    }

    static void drawSmallFish(Graphics g, int x, int y, int dir, int frame) {
        draw(g, SMALL_FISH, x, y, dir, frame);
    }

    static void drawBigFish(Graphics g, int x, int y, int dir, int frame) {
        draw(g, BIG_FISH, x, y, dir, frame);
    }

    static void drawJumpingFish(Graphics g, int x, int y, int dir, int frame) {
        draw(g, JUMPING_FISH, x, y, dir, frame);
    }

    static void drawLeapingFish(Graphics g, int x, int y, int dir, int frame) {
        draw(g, LEAPING_FISH, x, y, dir, frame);
    }

    static void drawShark(Graphics g, int x, int y, int dir, int frame) {
        draw(g, SHARK, x, y, dir, frame);
    }

    static void drawEel(Graphics g, int x, int y, int dir, int frame) {
        draw(g, EEL, x, y, dir, frame);
    }

    static void drawHookedSmallFish(Graphics g, int x, int y, int frame) {
        drawCentred(g, HOOKED_SMALL_FISH, x, y, 0, frame);
    }

    static void drawHookedJumpingFish(Graphics g, int x, int y, int dir) {
        drawCentred(g, HOOKED_JUMPING_FISH, x, y, dir, 0);
    }

    static void drawHookedBigFish(Graphics g, int x, int y) {
        drawCentred(g, HOOKED_BIG_FISH, x, y, 0, 0);
    }

    static void drawFlatJunk(Graphics g, int x, int y, int dir) {
        drawCentred(g, FLAT_JUNK, x, y, dir, 0);
    }

    static void drawSmallJunk(Graphics g, int x, int y) {
        drawCentred(g, SMALL_JUNK, x, y, 0, 0);
    }

    static void drawLargeJunk(Graphics g, int x, int y) {
        drawCentred(g, LARGE_JUNK, x, y, 0, 0);
    }

    static void drawTinyTreasure(Graphics g, int x, int y, int frame) {
        drawCentred(g, TINY_TREASURE, x, y, 0, frame);
    }

    static void drawSmallTreasure(Graphics g, int x, int y, int frame) {
        drawCentred(g, SMALL_TREASURE, x, y, 0, frame);
    }

    static void drawMediumTreasure(Graphics g, int x, int y, int frame) {
        drawCentred(g, MEDIUM_TREASURE, x, y, 0, frame);
    }

    static void drawLargeTreasure(Graphics g, int x, int y, int frame) {
        drawCentred(g, LARGE_TREASURE, x, y, 0, frame);
    }

    static void drawNetPowerUp(Graphics g, int x, int y) {
        draw(g, NET_POWER_UP, x, y, 0, 0);
    }

    static void drawLifePowerUp(Graphics g, int x, int y) {
        draw(g, LIFE_POWER_UP, x, y, 0, 0);
    }

    static void drawBombPowerUp(Graphics g, int x, int y) {
        draw(g, BOMB_POWER_UP, x, y, 0, 0);
    }

    static void drawPowerUpFlash(Graphics g, int x, int y) {
        draw(g, POWER_UP_FLASH, x, y, 0, 0);
    }

    static void drawPickupEffect(Graphics g, int x, int y) {
        draw(g, PICKUP, x, y, 0, 0);
    }

    static void drawBomb(Graphics g, int x, int y) {
        drawCentred(g, BOMB, x, y, 0, 0);
    }

    static void drawNet(Graphics g, int x, int y, int frame) {
        draw(g, NET, x, y, 0, frame);
    }

    /** The rope from the boat down to the net at y. */
    static void drawNetLine(Graphics g, int y) {
        g.setColor(0xFFFFFF);
        // Rope from boatX + 28, the boat's right edge, starting 4 pixels below the boat's top.
        g.drawLine(boatX + 28, boatY + 4, boatX + 28, y);
    }

    static void drawShell(Graphics g, int x, int y) {
        draw(g, SHELL, x, y, 0, 0);
    }

    static void drawChest(Graphics g, int x, int y) {
        draw(g, CHEST, x, y, 0, 0);
    }

    static void drawExplosion(Graphics g, int x, int y, int frame) {
        // Not centred like drawCentred: the frame is only shifted 2 to the left and 6 up from the
        // point.
        draw(g, EXPLOSION, x - 2, y - 6, 0, frame);
    }

    static void drawSplash(Graphics g, int x, int y, int frame) {
        draw(g, SPLASH, x, y, 0, frame);
    }
}

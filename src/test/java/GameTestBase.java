/*
 * Boots the MIDlet once per JVM through Headless and polls until the current displayable is the
 * game. It then stops the game's own loop, so only tests advance it. Static fields carry the
 * MIDlet, the game and an off-screen image across tests. Before each test the shared random is
 * reseeded and a new game begins, so runs repeat exactly. Helpers turn game actions into key
 * codes, hold keys over a number of ticks, and read pixels from the painted image.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the MIDlet once in-process in MicroEmulator's Headless mode, stops its loop, and gives
 * each test a new game driven tick by tick, each tick painted as the loop paints it.
 */
public abstract class GameTestBase {
    static ArcadeFishingMIDlet midlet;
    static ArcadeFishing game;
    static Image screen;

    @Before
    public void newGame() throws Exception {
        if (game == null) {
            // Loading the app with the system class loader makes the MIDlet the same class that
            // the casts below name.
            Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "ArcadeFishingMIDlet"});
            // Up to 200 waits of 50 ms, about ten seconds. If the game never shows, game stays
            // null and the stop call below throws NullPointerException.
            for (int i = 0; i < 200 && game == null; ++i) {
                Thread.sleep(50);
                midlet = (ArcadeFishingMIDlet) MIDletBridge.getCurrentMIDlet();
                if (midlet != null) {
                    game = (ArcadeFishing) Display.getDisplay(midlet).getCurrent();
                }
            }
            game.stop();
            // Gives the stopped loop time to finish its last pass before tests tick by hand.
            Thread.sleep(200);
            screen = Image.createImage(game.getWidth(), game.getHeight());
        }
        // Reseeding to 7 before newGame makes the new layout, and every later roll, the same in
        // each test.
        ArcadeFishing.getRandom().setSeed(7);
        game.newGame();
    }

    static void tick(int n) {
        for (int i = 0; i < n; ++i) {
            game.tick();
            // Painting every tick keeps screen matching what the loop would draw, so pixel reads
            // see the current state.
            game.paint(screen.getGraphics());
        }
    }

    static void press(int action) {
        game.keyPressed(game.getKeyCode(action));
    }

    static void release(int action) {
        game.keyReleased(game.getKeyCode(action));
    }

    /**
     * Movement happens during ticks while the key is down. For example, hold(LEFT, 5) moves the
     * boat for five ticks, then lets go.
     */
    static void hold(int action, int ticks) {
        press(action);
        tick(ticks);
        release(action);
    }

    static void place(GameObject o, int state, int x, int y) {
        GameObject.setActive(o, true);
        GameObject.setState(o, state);
        o.setPosition(x, y);
    }

    /** Nothing swimming but what the test places. */
    static void emptySea() {
        GameObject[][] swimmers = {ArcadeFishing.getSmallFish(), ArcadeFishing.predators, ArcadeFishing.getJumpers(),
                ArcadeFishing.getBigFish(), ArcadeFishing.junk, ArcadeFishing.powerUps};
        for (int i = 0; i < swimmers.length; ++i) {
            for (int j = 0; j < swimmers[i].length; ++j) {
                GameObject.setActive(swimmers[i][j], false);
            }
        }
    }

    /** A small fish swimming right (state 0) with its mouth on the hook. */
    static GameObject fishOnHook(int i) {
        GameObject fish = ArcadeFishing.getSmallFish()[i];
        place(fish, 0, ArcadeFishing.getHookX() - 12, ArcadeFishing.getHookY() - 3);
        return fish;
    }

    static int pixel(int x, int y) {
        int[] rgb = new int[1];
        screen.getRGB(rgb, 0, 1, x, y, 1, 1);
        // Masks off the alpha byte so tests compare plain 0xRRGGBB values.
        return rgb[0] & 0xFFFFFF;
    }

    static final int LEFT = Canvas.LEFT;
    static final int RIGHT = Canvas.RIGHT;
    static final int UP = Canvas.UP;
    static final int DOWN = Canvas.DOWN;
    static final int FIRE = Canvas.FIRE;
}

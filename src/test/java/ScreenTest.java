/*
 * Tests pausing, saving on exit and resuming, the help screen shown at start, and debug boxes, all
 * driven through GameTestBase's key presses, ticks, paints and pixel samples. Each test then
 * checks ArcadeFishing's static state or sampled pixels. objects() snapshots every game object's
 * saved bytes so a test can show that nothing moved or that a restored game matches the one that
 * was saved. forgetSavedGame removes the record store so the next construction finds no saved
 * game.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.rms.RecordStore;

import org.junit.Test;

/** Pause, save and resume, the help screen, debug boxes. */
public class ScreenTest extends GameTestBase {
    /** Every object's own saved record, in one array. */
    static byte[] objects() throws Exception {
        // The groups are always walked in the same order, so two snapshots compare byte for byte;
        // bomb and net share a group of their own.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        GameObject[][] groups = {ArcadeFishing.getSmallFish(), ArcadeFishing.getJumpers(), ArcadeFishing.getBigFish(),
                ArcadeFishing.junk, ArcadeFishing.getShellTreasures(), ArcadeFishing.getChestTreasures(), ArcadeFishing.powerUps,
                ArcadeFishing.predators, ArcadeFishing.getHazards(), {ArcadeFishing.getBomb(), ArcadeFishing.getNet()}};
        for (int i = 0; i < groups.length; ++i) {
            for (int j = 0; j < groups[i].length; ++j) {
                groups[i][j].save(out);
            }
        }
        return bytes.toByteArray();
    }

    static void forgetSavedGame() {
        try {
            // Deleting a store that does not exist throws, and that exception is ignored.
            RecordStore.deleteRecordStore("ArcadeFishing");
        } catch (Exception e) {
            // none yet
        }
    }

    @Test
    public void pauseFreezesPlayAndTheSameKeyResumes() throws Exception {
        GameObject fish = ArcadeFishing.getSmallFish()[0];
        tick(5);
        // Star pauses play, so running goes false before the snapshot is taken.
        game.keyPressed(Canvas.KEY_STAR);
        assertFalse(ArcadeFishing.running);
        int x = GameObject.getX(fish);
        int ticks = ArcadeFishing.getTicks();
        byte[] before = objects();
        // Holding LEFT for 3000 while paused must not move the boat, advance ticks or change any
        // object.
        hold(LEFT, 3000);
        assertEquals(x, GameObject.getX(fish));
        assertEquals(ticks, ArcadeFishing.getTicks());
        assertArrayEquals(before, objects());
        // The boat stays centred: for a 176-wide screen, (176 - 28) / 2 = 74.
        assertEquals(ArcadeFishing.boatX, (game.getWidth() - 28) / 2);
        // The same star key resumes play, and five ticks then move the fish.
        game.keyPressed(Canvas.KEY_STAR);
        tick(5);
        assertNotEquals(x, GameObject.getX(fish));
    }

    @Test
    public void pausingTheAppPausesTheGame() {
        midlet.pauseApp();
        assertFalse(ArcadeFishing.running);
        game.togglePause();
        assertTrue(ArcadeFishing.running);
    }

    @Test
    public void exitSavesAndTheNextStartGoesOnThere() throws Exception {
        hold(RIGHT, 7);
        hold(DOWN, 30);
        ArcadeFishing.addScore(1234);
        ArcadeFishing.addLife();
        tick(300);
        int score = ArcadeFishing.score;
        int boatX = ArcadeFishing.boatX;
        int hookY = ArcadeFishing.getHookY();
        int ticks = ArcadeFishing.getTicks();
        int lives = ArcadeFishing.getLives();
        byte[] before = objects();
        // destroyApp saves the game; newGame then resets the score, so the checks below prove the
        // values come from the saved record.
        midlet.destroyApp(true);
        game.newGame();
        assertNotEquals(score, ArcadeFishing.score);
        // A new instance loads the saved record and starts straight on the play screen.
        new ArcadeFishing();
        assertEquals(ArcadeFishing.SCREEN_PLAY, ArcadeFishing.screen);
        assertEquals(score, ArcadeFishing.score);
        assertEquals(lives, ArcadeFishing.getLives());
        assertEquals(boatX, ArcadeFishing.boatX);
        assertEquals(hookY, ArcadeFishing.getHookY());
        assertEquals(ticks, ArcadeFishing.getTicks());
        assertArrayEquals(before, objects());
    }

    @Test
    public void aFinishedOrMissingGameStartsNewOnTheHelpScreen() {
        ArcadeFishing.addScore(500);
        // With lives at zero the saved game counts as finished, so a restart shows help with score
        // 0.
        ArcadeFishing.lives = 0;
        game.save();
        new ArcadeFishing();
        assertEquals(ArcadeFishing.SCREEN_HELP, ArcadeFishing.screen);
        assertEquals(0, ArcadeFishing.score);
        // With no saved record at all, a start also shows help with score 0.
        forgetSavedGame();
        ArcadeFishing.addScore(500);
        new ArcadeFishing();
        assertEquals(ArcadeFishing.SCREEN_HELP, ArcadeFishing.screen);
        assertEquals(0, ArcadeFishing.score);
    }

    @Test
    public void theHelpScreenShowsEachKindUntilAKey() {
        forgetSavedGame();
        new ArcadeFishing();
        game.paint(screen.getGraphics());
        // Pixels are sampled at fixed offsets in two columns at x 4 and 96, with rows 20 apart
        // starting at y 14.
        assertEquals(0xFF8C00, pixel(4 + 8, 14 + 7));
        assertEquals(0x9932CC, pixel(4 + 8, 14 + 2 * 20 + 7));
        assertEquals(0x2E8B57, pixel(4 + 8, 14 + 4 * 20 + 5));
        assertEquals(0xFFFF00, pixel(96 + 8, 14 + 2 * 20 + 5));
        assertEquals(0xFF0000, pixel(96 + 5, 14 + 6 * 20 + 5));
        assertFalse(ArcadeFishing.running);
        // The help screen does not run play, so ticks stay at zero.
        tick(5);
        assertEquals(0, ArcadeFishing.getTicks());
        game.keyPressed(Canvas.KEY_NUM5);
        assertEquals(ArcadeFishing.SCREEN_PLAY, ArcadeFishing.screen);
    }

    @Test
    public void poundTogglesTheDebugBoxes() {
        GameObject eel = ArcadeFishing.predators[1];
        // The eel is placed at a known spot so its debug box edge falls on pixel (40, 103).
        place(eel, 1, 40, 100);
        game.keyPressed(Canvas.KEY_POUND);
        game.paint(screen.getGraphics());
        assertTrue(ArcadeFishing.isDebug());
        assertEquals(0x00FF02, pixel(40, 103));
        // A second pound turns debug off, and the same pixel shows a different colour.
        game.keyPressed(Canvas.KEY_POUND);
        game.paint(screen.getGraphics());
        assertFalse(ArcadeFishing.isDebug());
        assertEquals(0x2E8B57, pixel(40, 103));
    }
}

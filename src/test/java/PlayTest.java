/*
 * Drives play through the base class's keys and ticks and checks the game's static fields after
 * each step. Every test relies on the fixed seed and the fresh game from the base class. The
 * asserted numbers fix the rates: the boat moves 2 per tick held, the hook moves 2 per tick, and a
 * small fish is worth 100. Some tests write game fields directly, such as boatX, or call counters,
 * to set up a scene faster than play would.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The level moving, the boat and hook, catching, landing, knock-offs, predators, lives, levels. */
public class PlayTest extends GameTestBase {
    @Test
    public void swimmersMoveAndInactiveKindsSpawnByTheirOwnRoll() {
        GameObject fish = ArcadeFishing.getSmallFish()[0];
        GameObject shark = ArcadeFishing.predators[0];
        int fishX = GameObject.getX(fish);
        int sharkX = GameObject.getX(shark);
        assertFalse(GameObject.isActive(ArcadeFishing.junk[0]));
        tick(20);
        assertNotEquals(fishX, GameObject.getX(fish));
        assertNotEquals(sharkX, GameObject.getX(shark));
        boolean spawned = false;
        // Allows up to 1000 ticks for any of the three kinds to become active, and stops at the
        // first one seen.
        for (int i = 0; i < 1000 && !spawned; ++i) {
            tick(1);
            spawned = GameObject.isActive(ArcadeFishing.junk[0]) || GameObject.isActive(ArcadeFishing.getJumpers()[0])
                    || GameObject.isActive(ArcadeFishing.getBigFish()[0]);
        }
        assertTrue(spawned);
    }

    @Test
    public void keysMoveTheBoatAndTheLine() {
        int x = ArcadeFishing.boatX;
        hold(LEFT, 5);
        // Five ticks held left at 2 per tick gives x - 10.
        assertEquals(x - 10, ArcadeFishing.boatX);
        hold(RIGHT, 10);
        // From x - 10, ten ticks right add 20, giving x + 10.
        assertEquals(x + 10, ArcadeFishing.boatX);
        // The hook hangs 2 to the right of boatX.
        assertEquals(ArcadeFishing.boatX + 2, ArcadeFishing.getHookX());
        int y = ArcadeFishing.getHookY();
        hold(DOWN, 10);
        assertEquals(y + 20, ArcadeFishing.getHookY());
        hold(UP, 4);
        // From y + 20, four ticks up at 2 each gives y + 12.
        assertEquals(y + 12, ArcadeFishing.getHookY());
        // 200 ticks is far more than the distance, so these two holds check the clamp at the left
        // edge and the hook's top at the water line.
        hold(LEFT, 200);
        assertEquals(0, ArcadeFishing.boatX);
        hold(UP, 200);
        assertEquals(ArcadeFishing.getWaterTop(), ArcadeFishing.getHookY());
    }

    @Test
    public void aCatchReeledUpToTheBoatIsLandedForItsPoints() {
        hold(DOWN, 10);
        GameObject fish = fishOnHook(0);
        GameObject other = fishOnHook(1);
        tick(1);
        // After one tick the first fish is hooked (state 2) and the hook is loaded. The second
        // fish at the same spot stays free, because the hook holds one catch.
        assertEquals(2, GameObject.getState(fish));
        assertTrue(ArcadeFishing.hookLoaded);
        assertEquals(0, GameObject.getState(other));
        tick(5);
        // Nothing scores while the catch is still down the line.
        assertEquals(0, ArcadeFishing.score);
        assertTrue(GameObject.isActive(fish));
        // Twelve ticks up at 2 lift the hook 24, more than the 20 let out, so the catch reaches
        // the boat and scores 100.
        hold(UP, 12);
        assertEquals(100, ArcadeFishing.score);
        assertFalse(GameObject.isActive(fish));
        assertFalse(ArcadeFishing.hookLoaded);
    }

    @Test
    public void theCatchBoxIsTheMouthOnTheSideTheFishSwimsTowards() {
        GameObject fish = ArcadeFishing.getSmallFish()[0];
        // The spot that hooks a right-swimmer misses a left-swimmer (state 1), whose mouth is at
        // its other end.
        place(fish, 1, ArcadeFishing.getHookX() - 12, ArcadeFishing.getHookY() - 3);
        game.tick();
        assertEquals(1, GameObject.getState(fish));
        // Two left of the hook puts the left-facing mouth on it. The hook was never lowered, so
        // the fish turns to state 3 and lands in the same tick for 100.
        place(fish, 1, ArcadeFishing.getHookX() - 2, ArcadeFishing.getHookY() - 3);
        game.tick();
        assertEquals(3, GameObject.getState(fish));
        assertEquals(100, ArcadeFishing.score);
    }

    @Test
    public void aCatchTouchingAShellIsKnockedOffAndCanBeHookedAgain() {
        GameObject shell = ArcadeFishing.getHazards()[0];
        emptySea();
        // The boat is set 30 right of the shell. Walking left then drags the catch on the fully
        // let-out line into the shell.
        ArcadeFishing.boatX = GameObject.getX(shell) + 30;
        hold(DOWN, 100);
        GameObject fish = fishOnHook(0);
        tick(1);
        assertEquals(2, GameObject.getState(fish));
        // Steps left one tick at a time until the catch leaves state 2.
        while (GameObject.getState(fish) == 2) {
            hold(LEFT, 1);
        }
        assertTrue(GameObject.getState(fish) < 2);
        assertFalse(ArcadeFishing.hookLoaded);
        assertTrue(ArcadeFishing.escapeTicks > 0);
        // The knock-off draws an effect at escapeX and escapeY, checked here by one pixel of its
        // colour.
        assertEquals(0xF0F0F0, pixel(ArcadeFishing.escapeX + 1, ArcadeFishing.escapeY + 1));
        // Let go as deep as the line goes, the fish is still within the hook's reach.
        ArcadeFishing.boatX += 16;
        // Clears the sea again so only the knocked-off fish can take the hook.
        emptySea();
        place(fish, 0, ArcadeFishing.getHookX() - 12, GameObject.getY(fish));
        tick(1);
        assertEquals(2, GameObject.getState(fish));
    }

    @Test
    public void aSharksMouthOnTheHookCostsALifeAndTheCatch() {
        hold(DOWN, 10);
        GameObject fish = fishOnHook(0);
        tick(1);
        GameObject shark = ArcadeFishing.predators[0];
        // With the shark placed 10 left of the hook, its mouth is not on the hook, so no life
        // goes.
        place(shark, 0, ArcadeFishing.getHookX() - 10, ArcadeFishing.getHookY() - 3);
        tick(1);
        assertEquals(3, ArcadeFishing.getLives());
        // 26 left and 8 up puts the shark's mouth on the hook. One life goes, the hook returns to
        // the water top, the catch swims free and nothing scores.
        place(shark, 0, ArcadeFishing.getHookX() - 26, ArcadeFishing.getHookY() - 8);
        tick(1);
        assertEquals(2, ArcadeFishing.getLives());
        assertEquals(ArcadeFishing.getWaterTop(), ArcadeFishing.getHookY());
        assertFalse(ArcadeFishing.hookLoaded);
        assertTrue(GameObject.getState(fish) < 2);
        assertEquals(0, ArcadeFishing.score);
    }

    @Test
    public void anEelsBodyOnTheHookCostsALifeAndNoLivesEndTheGame() {
        GameObject eel = ArcadeFishing.predators[1];
        for (int i = 0; i < 3; ++i) {
            // The eel is placed again before each tick, so each of the three ticks is a separate
            // hit that costs a life.
            place(eel, 1, ArcadeFishing.getHookX() - 15, ArcadeFishing.getHookY() - 5);
            tick(1);
        }
        assertEquals(0, ArcadeFishing.getLives());
        assertEquals(ArcadeFishing.SCREEN_OVER, ArcadeFishing.screen);
        int x = GameObject.getX(ArcadeFishing.getSmallFish()[0]);
        // On the game-over screen, ticks no longer move the swimmers.
        tick(5);
        assertEquals(x, GameObject.getX(ArcadeFishing.getSmallFish()[0]));
        // A press of LEFT starts play again with three lives.
        press(LEFT);
        release(LEFT);
        assertEquals(ArcadeFishing.SCREEN_PLAY, ArcadeFishing.screen);
        assertEquals(3, ArcadeFishing.getLives());
    }

    @Test
    public void everyLandingPlaysTheCatchSoundNotOnlyTheFirst() {
        // The counter is static and grows over the whole run, so only the difference is checked.
        int played = FakeAudioDevice.soundsPlayed;
        for (int i = 0; i < 2; ++i) {
            fishOnHook(i);
            // The hook is never lowered, so each fish lands within its two ticks, and the sound
            // must play for both.
            tick(2);
        }
        assertEquals(200, ArcadeFishing.score);
        assertEquals(played + 2, FakeAudioDevice.soundsPlayed);
    }

    @Test
    public void landingEverySmallFishSetsUpTheNextLevel() {
        GameObject[] fish = ArcadeFishing.getSmallFish();
        int[] startX = new int[fish.length];
        for (int i = 0; i < fish.length; ++i) {
            startX[i] = GameObject.getX(fish[i]);
        }
        // Raises the big-fish count and removes one bomb target, so the asserts below can see the
        // level change reset both.
        ArcadeFishing.countBigFishSpawn();
        ArcadeFishing.onHazardDestroyed();
        for (int i = 0; i < fish.length; ++i) {
            fishOnHook(i);
            tick(2);
        }
        assertEquals(600, ArcadeFishing.score);
        assertEquals(2, ArcadeFishing.level);
        for (int i = 0; i < fish.length; ++i) {
            assertTrue(GameObject.isActive(fish[i]));
            // Each fish returns to within 3 of its starting x.
            assertEquals(startX[i], GameObject.getX(fish[i]), 3);
        }
        // Both counters are reset for the new level: no big fish spawned, and every hazard is a
        // bomb target again.
        assertEquals(0, ArcadeFishing.getBigFishSpawned());
        assertEquals(ArcadeFishing.getHazardCount(), ArcadeFishing.getBombTargets());
    }
}

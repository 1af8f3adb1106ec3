/*
 * Picks up power-ups and steers the hook with the base helpers, then follows the states of the
 * game objects as they change. Two helpers build on each other. pickUp puts a power-up on the hook
 * and waits until it is gone. bomb empties the sea and parks the boat over a hazard. It then picks
 * up the first power-up and lowers the loaded line until the hazard explodes and disappears. Some
 * tests set the game's out-flags or hookLoaded by hand, to allow or block spawns or to keep the
 * hook out of the way. frameIndex reads an object's animation frame from its saved bytes.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import org.junit.Test;

/** Power-ups, explosions and treasures, the net, jumpers' leaps. */
public class PowerUpTest extends GameTestBase {
    /** Hooks the power-up and ticks until its pickup effect has been drawn three times and it acted. */
    static void pickUp(GameObject powerUp) {
        // Two left of the hook at hook depth makes the hook take it.
        place(powerUp, 0, ArcadeFishing.getHookX() - 2, ArcadeFishing.getHookY());
        tick(1);
        // State 8 is the pickup effect, and three more ticks finish it.
        assertEquals(8, GameObject.getState(powerUp));
        tick(3);
        assertFalse(GameObject.isActive(powerUp));
    }

    /** Lets the line out over the hazard until the bomb on the hook blows it up. */
    static void bomb(GameObject hazard) {
        emptySea();
        // The hook hangs at boatX + 2, so it sits 6 right of the hazard's x.
        ArcadeFishing.boatX = GameObject.getX(hazard) + 4;
        pickUp(ArcadeFishing.powerUps[0]);
        assertTrue(GameObject.isActive(ArcadeFishing.getBomb()));
        assertTrue(ArcadeFishing.hookLoaded);
        // Lowers the line one tick at a time until the hazard turns to state 9. At that moment the
        // bomb is gone and the hook is empty.
        while (GameObject.getState(hazard) != 9) {
            hold(DOWN, 1);
        }
        assertFalse(GameObject.isActive(ArcadeFishing.getBomb()));
        assertFalse(ArcadeFishing.hookLoaded);
        // One tick per explosion frame, after which the hazard is inactive.
        tick(ArcadeFishing.getExplosionFrames().length);
        assertFalse(GameObject.isActive(hazard));
    }

    @Test
    public void theBombBlowsUpAShellWhoseTreasureSinksAndCanBeLanded() {
        GameObject shell = ArcadeFishing.getHazards()[0];
        bomb(shell);
        // One hazard fewer is left to bomb.
        assertEquals(ArcadeFishing.getHazardCount() - 1, ArcadeFishing.getBombTargets());
        GameObject treasure = ArcadeFishing.getShellTreasures()[0];
        assertTrue(GameObject.isActive(treasure));
        // The treasure appears in state 10. After 20 ticks it is in state 7, resting no higher
        // than 6 above the sea bottom.
        assertEquals(10, GameObject.getState(treasure));
        tick(20);
        assertEquals(7, GameObject.getState(treasure));
        assertTrue(GameObject.getY(treasure) >= ArcadeFishing.getSeaBottom() - 6);
        // Lowers the line until the treasure is hooked. 100 ticks up are then more than enough to
        // land it, for 250 points.
        while (!ArcadeFishing.hookLoaded) {
            hold(DOWN, 1);
        }
        hold(UP, 100);
        assertEquals(250, ArcadeFishing.score);
        assertFalse(GameObject.isActive(treasure));
    }

    @Test
    public void theBombBlowsUpAChestThatDropsThreeTreasures() {
        bomb(ArcadeFishing.getHazards()[1]);
        for (int i = 0; i < 3; ++i) {
            GameObject treasure = ArcadeFishing.getChestTreasures()[i];
            assertTrue(GameObject.isActive(treasure));
            // The three treasures are of types 13, 14 and 15, in slot order.
            assertEquals(13 + i, GameObject.getType(treasure));
        }
    }

    @Test
    public void noBombPowerUpIsOfferedWithoutTargets() {
        GameObject powerUp = ArcadeFishing.powerUps[0];
        // With every bomb target used up, the bomb power-up never appears in 3000 ticks. A new
        // game restores the targets, and it then shows within 3000.
        for (int i = 0; i < ArcadeFishing.getHazardCount(); ++i) {
            ArcadeFishing.onHazardDestroyed();
        }
        tick(3000);
        assertFalse(GameObject.isActive(powerUp));
        game.newGame();
        for (int i = 0; i < 3000 && !GameObject.isActive(powerUp); ++i) {
            tick(1);
        }
        assertTrue(GameObject.isActive(powerUp));
    }

    @Test
    public void theNetDropsOnFireTakesFishAndLandsThem() {
        emptySea();
        // Marks the net power-up as out. The test checks at the end that landing the net clears
        // the flag.
        ArcadeFishing.netPowerUpOut = true;
        GameObject net = ArcadeFishing.getNet();
        // Fire before the pickup does nothing, because there is no net yet.
        press(FIRE);
        assertFalse(GameObject.isActive(net));
        pickUp(ArcadeFishing.powerUps[1]);
        assertTrue(GameObject.isActive(net));
        // The net appears 18 right of the boat.
        assertEquals(ArcadeFishing.boatX + 18, GameObject.getX(net));
        tick(30);
        // After 30 ticks the net waits in state 7. Fire turns it to state 11 and it sinks.
        assertEquals(7, GameObject.getState(net));
        press(FIRE);
        release(FIRE);
        assertEquals(11, GameObject.getState(net));
        while (GameObject.getY(net) < 100) {
            tick(1);
        }
        GameObject fish = ArcadeFishing.getSmallFish()[0];
        // Once the net is at least 100 down, a fish just inside it is taken into state 13.
        place(fish, 0, GameObject.getX(net) - 2, GameObject.getY(net) + 4);
        tick(1);
        assertEquals(13, GameObject.getState(fish));
        // Allows up to 200 ticks for the net to finish and go. One more tick lands the fish for
        // 100 and clears netPowerUpOut.
        for (int i = 0; i < 200 && GameObject.isActive(net); ++i) {
            tick(1);
        }
        assertFalse(GameObject.isActive(net));
        tick(1);
        assertFalse(GameObject.isActive(fish));
        assertEquals(100, ArcadeFishing.score);
        assertFalse(ArcadeFishing.netPowerUpOut);
    }

    @Test
    public void oneNetOrLifePowerUpAtATime() {
        // Both flags are set, so over 3000 ticks neither power-up slot 1 nor slot 2 spawns.
        ArcadeFishing.netPowerUpOut = true;
        ArcadeFishing.lifePowerUpOut = true;
        tick(3000);
        assertFalse(GameObject.isActive(ArcadeFishing.powerUps[1]));
        assertFalse(GameObject.isActive(ArcadeFishing.powerUps[2]));
    }

    @Test
    public void aLifePowerUpAddsALifeUpToNine() {
        ArcadeFishing.lifePowerUpOut = true;
        // The game starts with 3 lives, so the pickup gives 4 and clears the out-flag.
        pickUp(ArcadeFishing.powerUps[2]);
        assertEquals(4, ArcadeFishing.getLives());
        assertFalse(ArcadeFishing.lifePowerUpOut);
        while (ArcadeFishing.getLives() < 9) {
            ArcadeFishing.addLife();
        }
        // At 9 lives the pickup adds nothing, and over 3000 ticks no new life power-up appears.
        pickUp(ArcadeFishing.powerUps[2]);
        assertEquals(9, ArcadeFishing.getLives());
        tick(3000);
        assertFalse(GameObject.isActive(ArcadeFishing.powerUps[2]));
    }

    @Test
    public void aJumperLeapsByItselfFlipsAndDivesBackToItsDepth() {
        ArcadeFishing.hookLoaded = true; // keep the hook out of the leap
        GameObject jumper = ArcadeFishing.getJumpers()[0];
        place(jumper, 0, 60, 100);
        int i = 0;
        // Waits up to 3000 ticks for the jumper to leave states 0 and 1 by itself. It must then be
        // in state 14 or 15.
        while (GameObject.getState(jumper) < 2 && i++ < 3000) {
            tick(1);
        }
        int state = GameObject.getState(jumper);
        assertTrue(state == 14 || state == 15);
        int depth = GameObject.getY(jumper);
        // seen records each change of state, and frames records each rise or dive frame. A leap
        // from 15 must run 5, 17, 0, and a leap from 14 must run 4, 16, 1.
        String seen = "" + state;
        String frames = "";
        while (GameObject.getState(jumper) >= 2) {
            tick(1);
            if (GameObject.getState(jumper) >= 14) {
                frames += (GameObject.getState(jumper) < 16 ? " rise " : " dive ") + frameIndex(jumper);
            }
            if (GameObject.getState(jumper) != state) {
                state = GameObject.getState(jumper);
                seen += "," + state;
            }
        }
        assertTrue(seen, seen.equals("15,5,17,0") || seen.equals("14,4,16,1"));
        // A larger y is lower, so the jumper ends at or below the depth where its leap began.
        assertTrue(GameObject.getY(jumper) >= depth);
        // Both the rise and the dive must reach frame 2, so the animation advances in each half.
        assertTrue(frames, frames.indexOf("rise 2") >= 0 && frames.indexOf("dive 2") >= 0);
    }

    /** The frame index is the fourteenth field a save writes, after 9 ints and 4 booleans. */
    static int frameIndex(GameObject o) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            o.save(new DataOutputStream(bytes));
            // Offset 40 skips 9 ints of 4 bytes (36) and 4 booleans of one byte (4). The next 4
            // bytes are the frame int.
            return new DataInputStream(new ByteArrayInputStream(bytes.toByteArray(), 40, 4)).readInt();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void onlyOneJumperLeapsAtATime() {
        ArcadeFishing.hookLoaded = true;
        GameObject swimmer = ArcadeFishing.getJumpers()[0];
        GameObject leaper = ArcadeFishing.getJumpers()[1];
        place(swimmer, 0, 60, 100);
        for (int i = 0; i < 1000; ++i) {
            // Placing the other jumper back into state 15 before every tick keeps a leap always
            // underway, so the first jumper must stay below state 2 for all 1000 ticks.
            place(leaper, 15, 20, 60);
            tick(1);
            assertTrue(GameObject.getState(swimmer) < 2);
        }
    }

    @Test
    public void aJumperCanBeHookedInTheAir() {
        GameObject jumper = ArcadeFishing.getJumpers()[0];
        // Placed mid-rise, 5 left of the hook. Within two ticks it is hooked and landed for 300
        // and counted as a jumper caught.
        place(jumper, 15, ArcadeFishing.getHookX() - 5, ArcadeFishing.getHookY());
        tick(2);
        assertFalse(GameObject.isActive(jumper));
        assertEquals(300, ArcadeFishing.score);
        assertEquals(1, ArcadeFishing.jumpersCaught);
    }
}

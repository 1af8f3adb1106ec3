/*
 * Models fish, predators, junk, treasure, power-ups, the hook bomb, the net, and the shells and
 * chests a bomb can blow up, all as one class. The int type picks the behaviour and the int state
 * picks the current phase. Each frame, update moves an active object through its type's state
 * machine or rolls a random spawn for an inactive one, and paint or paintIdle draws it from the
 * same fields. Objects cooperate through static members of ArcadeFishing: hook position and flags,
 * object arrays, the shared bomb and net, and score and sound calls. spawn records a position and
 * state that restore reinstates, and save and load stream every field except the game reference in
 * one fixed order.
 */
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Graphics;

final class GameObject {
    /**
     * Index into getSplashFrames for the splash drawn at anchorX, anchorY while hasAnchor is set.
     * updateJumper steps it once per tick and puts it back to 0 after the last splash frame.
     */
    private int subFrame;
    /**
     * While set, the random leap roll at the end of updateJumper is skipped. setTurning sets it
     * and updateJumper clears it.
     */
    private boolean turning;
    /**
     * Screen position of the splash, taken from the fish position when a leap leaves the water
     * (anchorY = y - 11) or when a flip ends and the dive begins (anchorY = y - 22).
     */
    private int anchorX;
    private int anchorY;
    /**
     * True while a splash is playing. paintJumper draws the splash only then, and the splash
     * stepping in updateJumper clears it after the last frame.
     */
    private boolean hasAnchor;
    /**
     * Sub-phase 1, 2 or 3 of the flip states 4 and 5, choosing the start, mid or end flip frame
     * array. Each phase ends when animFrame reaches the end of its array, and phase 3 hands over
     * to the dive and sets phase back to 1.
     */
    private int phase;
    /**
     * Movement multiplier set by spawn. Swimmers move speed pixels a tick, scaled by frame for
     * small and leaping fish, and leaps and dives move 4 + (speed - 1), so speed 2 gives 5 pixels.
     */
    private int speed;
    /**
     * Downward speed during a flip. Each tick it grows by 1 before being added to y, so starting
     * from 0 the fish drops 1, 2, 3 pixels on successive ticks. It is zeroed when the dive starts.
     */
    private int fallSpeed;
    /**
     * Set true by the constructor, spawn, the type-2 spawn roll, a knock-off from the hook and
     * every dive tick.
     */
    private boolean engaged;
    /**
     * Horizontal distance from the net, fixed at capture and applied while the net goes down.
     * updateNet clamps it to -10 or -5 when the fish lies outside the net's span.
     */
    private int offsetX;
    /**
     * Starts true in the constructor and restore. The shell and chest drops set it false, and
     * updateTinyTreasure raises it again while sinking or resting.
     */
    private boolean ready;
    /**
     * Tick count for updateTinyTreasure's sinking state. It wraps from 10 back to 0, and restore
     * zeroes it.
     */
    private int counter;
    /**
     * Shared by several types. A netted fish keeps its pre-capture state here so its drawing keeps
     * facing the same way. Flat junk stores its swim direction here, and hooked jumpers choose
     * their drawing from it. A net catch of a small or big fish overwrites it with 13 when scored.
     */
    private int variant;
    /**
     * Index into the frame array of the current state: swim or leap frames for fish, explosion
     * frames for a state-9 shell or chest, and 0 or 1 for a treasure glint. It must stay inside
     * the array the painter reads, or the array access throws.
     */
    private int frameIndex;
    /**
     * Index into the flip frame array chosen by phase. It is reset to 0 at the start of each
     * phase.
     */
    private int animFrame;
    /**
     * Counts calls from 0 to 3 so swimming frames change on every fourth tick. Power-ups in state
     * 8 reuse it to count pickup-effect draws.
     */
    private int tick;
    /**
     * Kind code every switch dispatches on. A new object keeps Java's default 0 until spawn or
     * load sets it.
     */
    private int type;
    private int x;
    /**
     * Depth a diving jumper sinks back to before it swims again. Only setBaseY and load write it.
     */
    private int baseY;
    private int y;
    /**
     * When false, paint draws nothing and update only rolls for a spawn.
     */
    private boolean active;
    /**
     * Phase code whose meaning depends on type. In this class 0 and 1 swim right and left, 2 is on
     * the hook and 3 is landed. 7 is resting, waiting or riding the hook, 8 is a power-up pickup,
     * 9 is exploding and 10 is sinking. 11 and 12 are the net going down and up, 13 is held in the
     * net, and 14 to 17 with 4 and 5 make up the jumper's leap, flip and dive.
     */
    private int state;
    /**
     * Snapshot written by spawn and read back by restore. setPosition, setY and the update methods
     * do not touch it.
     */
    private int savedX;
    private int savedY;
    private int savedState;
    /**
     * Handed to the frame getters for small fish, big fish, sharks and eels. It is not saved.
     */
    private final ArcadeFishing game;

    /**
     * Moves the object without touching the spawn snapshot, so a later restore returns it to where
     * spawn placed it.
     */
    public final void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Dispatches on type to the painter for that kind. An inactive object draws nothing, and so
     * does a type code with no case here. Most painters only read fields; the power-up painters
     * also count state-8 draws in tick, and the bomb painters set hookLoaded.
     */
    public final void paint(Graphics g) {
        if (!this.active) {
            return;
        }
        switch (this.type) {
            case 0: {
                this.paintSmallFish(g);
                break;
            }
            case 1: {
                this.paintShark(g);
                break;
            }
            case 16: {
                this.paintEel(g);
                break;
            }
            case 2: {
                this.paintJumper(g);
                break;
            }
            case 3: {
                this.paintBigFish(g);
                break;
            }
            case 4: {
                this.paintShell(g);
                break;
            }
            case 17: {
                this.paintBomb(g);
                break;
            }
            case 18: {
                this.paintNet(g);
                break;
            }
            case 11: {
                this.paintNetPowerUp(g);
                break;
            }
            case 12: {
                this.paintLifePowerUp(g);
                break;
            }
            case 10: {
                this.paintBombPowerUp(g);
                break;
            }
            case 6: {
                this.paintSmallJunk(g);
                break;
            }
            case 7: {
                this.paintLargeJunk(g);
                break;
            }
            case 8: {
                this.paintFlatJunk(g);
                break;
            }
            case 13: {
                this.paintSmallTreasure(g);
                break;
            }
            case 14: {
                this.paintMediumTreasure(g);
                break;
            }
            case 15: {
                this.paintLargeTreasure(g);
                break;
            }
            case 9: {
                this.paintChest(g);
                break;
            }
            case 19: {
                this.paintTinyTreasure(g);
            }
        }
    }

    /**
     * Draws without checking active. For the swimming fish and predators (types 0, 1, 2, 3 and 16)
     * it also advances the animation inside the painter, one frame per four calls. Types 4, 9, 17
     * and 18 have no case and draw nothing here. The treasure painters roll their glint at random
     * on each call.
     */
    public final void paintIdle(Graphics g) {
        switch (this.type) {
            case 1: {
                this.paintIdleShark(g);
                break;
            }
            case 16: {
                this.paintIdleEel(g);
                break;
            }
            case 2: {
                this.paintIdleJumper(g);
                break;
            }
            case 3: {
                this.paintIdleBigFish(g);
                break;
            }
            case 0: {
                this.paintIdleSmallFish(g);
                break;
            }
            case 6: {
                this.paintIdleSmallJunk(g);
                break;
            }
            case 7: {
                this.paintIdleLargeJunk(g);
                break;
            }
            case 10: {
                this.paintIdleBombPowerUp(g);
                break;
            }
            case 11: {
                this.paintIdleNetPowerUp(g);
                break;
            }
            case 12: {
                this.paintIdleLifePowerUp(g);
                break;
            }
            case 8: {
                this.paintIdleFlatJunk(g);
                break;
            }
            case 13: {
                this.paintIdleSmallTreasure(g);
                break;
            }
            case 14: {
                this.paintIdleMediumTreasure(g);
                break;
            }
            case 15: {
                this.paintIdleLargeTreasure(g);
                break;
            }
            case 19: {
                this.paintIdleTinyTreasure(g);
                break;
            }
        }
    }

    /**
     * Always uses drawing 1, whichever way the junk last swam.
     */
    private void paintIdleFlatJunk(Graphics g) {
        ArcadeFishing.drawFlatJunk(g, this.x, this.y, 1);
    }

    /**
     * Same sprite for every state and direction.
     */
    private void paintIdleSmallJunk(Graphics g) {
        ArcadeFishing.drawSmallJunk(g, this.x, this.y);
    }

    private void paintIdleLargeJunk(Graphics g) {
        ArcadeFishing.drawLargeJunk(g, this.x, this.y);
    }

    /**
     * A tiny treasure in any state other than 2, 7 or 10, such as a landed one in state 3, draws
     * nothing here.
     */
    private void paintIdleTinyTreasure(Graphics g) {
        switch (this.state) {
            case 2: 
            case 7: 
            case 10: {
                // About one draw in 90 uses frame 1: the random remainder modulo 90 has to equal
                // exactly 3. The pick is made afresh on each draw and is not stored, unlike the
                // frameIndex that updateSmallTreasure sets. Only states 2, 7 and 10 draw anything.
                if (3 == Math.abs(ArcadeFishing.getRandom().nextInt()) % 90) {
                    ArcadeFishing.drawLargeTreasure(g, this.x, this.y, 1);
                    break;
                }
                ArcadeFishing.drawLargeTreasure(g, this.x, this.y, 0);
            }
        }
    }

    /**
     * Same random glint rule as the tiny-treasure idle painter. The one roll Math.abs cannot make
     * positive, Integer.MIN_VALUE, leaves a negative remainder and so also gets frame 0.
     */
    private void paintIdleLargeTreasure(Graphics g) {
        switch (this.state) {
            case 2: 
            case 7: 
            case 10: {
                if (3 == Math.abs(ArcadeFishing.getRandom().nextInt()) % 90) {
                    ArcadeFishing.drawLargeTreasure(g, this.x, this.y, 1);
                    break;
                }
                ArcadeFishing.drawLargeTreasure(g, this.x, this.y, 0);
            }
        }
    }

    /**
     * Medium treasure idle draw: only states 2, 7 and 10 draw, each with a fresh 1-in-90 roll for
     * frame 1.
     */
    private void paintIdleMediumTreasure(Graphics g) {
        switch (this.state) {
            case 2: 
            case 7: 
            case 10: {
                if (3 == Math.abs(ArcadeFishing.getRandom().nextInt()) % 90) {
                    ArcadeFishing.drawMediumTreasure(g, this.x, this.y, 1);
                    break;
                }
                ArcadeFishing.drawMediumTreasure(g, this.x, this.y, 0);
            }
        }
    }

    /**
     * Small treasure counterpart of the two painters above, drawing with drawSmallTreasure.
     */
    private void paintIdleSmallTreasure(Graphics g) {
        switch (this.state) {
            case 2: 
            case 7: 
            case 10: {
                if (3 == Math.abs(ArcadeFishing.getRandom().nextInt()) % 90) {
                    ArcadeFishing.drawSmallTreasure(g, this.x, this.y, 1);
                    break;
                }
                ArcadeFishing.drawSmallTreasure(g, this.x, this.y, 0);
            }
        }
    }

    /**
     * Draws the net power-up while it swims (0, 1) or rests (7). On ticks that are nonzero
     * multiples of 87 or 88 it swaps in the flash drawing: tick 174 and tick 176 flash, tick 175
     * does not. At tick 0 every remainder is 0, so that tick is excluded first.
     */
    private void paintIdleNetPowerUp(Graphics g) {
        switch (this.state) {
            case 0: 
            case 1: 
            case 7: {
                if (ArcadeFishing.getTicks() != 0 && (ArcadeFishing.getTicks() % 87 == 0 || ArcadeFishing.getTicks() % 88 == 0)) {
                    ArcadeFishing.drawPowerUpFlash(g, this.x, this.y);
                    break;
                }
                ArcadeFishing.drawNetPowerUp(g, this.x, this.y);
                break;
            }
            case 8: {
                // In state 8 the pickup effect is drawn, and tick counts the draws. updateNetPowerUp
                // acts once tick reaches 3.
                ++this.tick;
                ArcadeFishing.drawPickupEffect(g, this.x, this.y);
            }
        }
    }

    /**
     * Same as the net power-up, but the flash ticks are nonzero multiples of 110, 111 or 112. Tick
     * 222 (2 x 111) and tick 224 (2 x 112) flash; tick 223 does not.
     */
    private void paintIdleLifePowerUp(Graphics g) {
        switch (this.state) {
            case 0: 
            case 1: 
            case 7: {
                if (ArcadeFishing.getTicks() != 0 && (ArcadeFishing.getTicks() % 110 == 0 || ArcadeFishing.getTicks() % 111 == 0 || ArcadeFishing.getTicks() % 112 == 0)) {
                    ArcadeFishing.drawPowerUpFlash(g, this.x, this.y);
                    break;
                }
                ArcadeFishing.drawLifePowerUp(g, this.x, this.y);
                break;
            }
            case 8: {
                // This count is what lets updateLifePowerUp finish the pickup once three effect
                // draws have happened.
                ++this.tick;
                ArcadeFishing.drawPickupEffect(g, this.x, this.y);
            }
        }
    }

    /**
     * Flash ticks are nonzero multiples of 98 or 99, such as 196 or 198. State 8 has no case, so
     * during a pickup this painter draws nothing and does not count tick.
     */
    private void paintIdleBombPowerUp(Graphics g) {
        switch (this.state) {
            case 0: 
            case 1: 
            case 7: {
                if (ArcadeFishing.getTicks() != 0 && (ArcadeFishing.getTicks() % 98 == 0 || ArcadeFishing.getTicks() % 99 == 0)) {
                    ArcadeFishing.drawPowerUpFlash(g, this.x, this.y);
                    break;
                }
                ArcadeFishing.drawBombPowerUp(g, this.x, this.y);
            }
        }
    }

    /**
     * Draws swimming frame frameIndex, then steps the animation itself. tick counts 0, 1, 2, 3,
     * and on the fourth call it resets to 0 and moves frameIndex on, wrapping to 0 after the last
     * entry. With 4 frames the loop repeats every 16 calls. The step runs in every state, even
     * ones that drew nothing.
     */
    private void paintIdleBigFish(Graphics g) {
        switch (this.state) {
            case 0: {
                ArcadeFishing.drawBigFish(g, this.x, this.y, 0, ArcadeFishing.getBigFishFrames(this.game)[this.frameIndex]);
                break;
            }
            case 1: {
                ArcadeFishing.drawBigFish(g, this.x, this.y, 1, ArcadeFishing.getBigFishFrames(this.game)[this.frameIndex]);
            }
        }
        if (this.tick < 3) {
            ++this.tick;
        } else {
            this.tick = 0;
            if (this.frameIndex < ArcadeFishing.getBigFishFrames(this.game).length - 1) {
                ++this.frameIndex;
            } else {
                this.frameIndex = 0;
            }
        }
    }

    /**
     * Eel counterpart of paintIdleBigFish, with the same four-call frame step over getEelFrames.
     */
    private void paintIdleEel(Graphics g) {
        switch (this.state) {
            case 0: {
                ArcadeFishing.drawEel(g, this.x, this.y, 0, ArcadeFishing.getEelFrames(this.game)[this.frameIndex]);
                break;
            }
            case 1: {
                ArcadeFishing.drawEel(g, this.x, this.y, 1, ArcadeFishing.getEelFrames(this.game)[this.frameIndex]);
            }
        }
        if (this.tick < 3) {
            ++this.tick;
        } else {
            this.tick = 0;
            if (this.frameIndex < ArcadeFishing.getEelFrames(this.game).length - 1) {
                ++this.frameIndex;
            } else {
                this.frameIndex = 0;
            }
        }
    }

    /**
     * Leaping fish counterpart. The frame step always uses the swimming frame array, whatever the
     * state.
     */
    private void paintIdleJumper(Graphics g) {
        switch (this.state) {
            case 0: {
                ArcadeFishing.drawJumpingFish(g, this.x, this.y, 0, ArcadeFishing.getJumpingFishFrames()[this.frameIndex]);
                break;
            }
            case 1: {
                ArcadeFishing.drawJumpingFish(g, this.x, this.y, 1, ArcadeFishing.getJumpingFishFrames()[this.frameIndex]);
            }
        }
        if (this.tick < 3) {
            ++this.tick;
        } else {
            this.tick = 0;
            if (this.frameIndex < ArcadeFishing.getJumpingFishFrames().length - 1) {
                ++this.frameIndex;
            } else {
                this.frameIndex = 0;
            }
        }
    }

    /**
     * Shark counterpart, stepping through getSharkFrames.
     */
    private void paintIdleShark(Graphics g) {
        switch (this.state) {
            case 0: {
                ArcadeFishing.drawShark(g, this.x, this.y, 0, ArcadeFishing.getSharkFrames(this.game)[this.frameIndex]);
                break;
            }
            case 1: {
                ArcadeFishing.drawShark(g, this.x, this.y, 1, ArcadeFishing.getSharkFrames(this.game)[this.frameIndex]);
            }
        }
        if (this.tick < 3) {
            ++this.tick;
        } else {
            this.tick = 0;
            if (this.frameIndex < ArcadeFishing.getSharkFrames(this.game).length - 1) {
                ++this.frameIndex;
            } else {
                this.frameIndex = 0;
            }
        }
    }

    /**
     * Small fish counterpart, stepping through getSmallFishFrames.
     */
    private void paintIdleSmallFish(Graphics g) {
        switch (this.state) {
            case 0: {
                ArcadeFishing.drawSmallFish(g, this.x, this.y, 0, ArcadeFishing.getSmallFishFrames(this.game)[this.frameIndex]);
                break;
            }
            case 1: {
                ArcadeFishing.drawSmallFish(g, this.x, this.y, 1, ArcadeFishing.getSmallFishFrames(this.game)[this.frameIndex]);
            }
        }
        if (this.tick < 3) {
            ++this.tick;
        } else {
            this.tick = 0;
            if (this.frameIndex < ArcadeFishing.getSmallFishFrames(this.game).length - 1) {
                ++this.frameIndex;
            } else {
                this.frameIndex = 0;
            }
        }
    }

    /**
     * The bomb is drawn only while riding the hook in state 7, and every such draw marks the hook
     * as loaded.
     */
    private void paintBomb(Graphics g) {
        switch (this.state) {
            case 7: {
                ArcadeFishing.drawBomb(g, this.x, this.y);
                ArcadeFishing.hookLoaded = true;
            }
        }
    }

    /**
     * State 7 is the net waiting on the boat. States 11 and 12 add the line from the boat down to
     * the net's y, with drawing 0 on the way down and drawing 1 on the way up.
     */
    private void paintNet(Graphics g) {
        switch (this.state) {
            case 7: {
                ArcadeFishing.drawNet(g, this.x, this.y, 0);
                break;
            }
            case 11: {
                ArcadeFishing.drawNetLine(g, this.y);
                ArcadeFishing.drawNet(g, this.x, this.y, 0);
                break;
            }
            case 12: {
                ArcadeFishing.drawNetLine(g, this.y);
                ArcadeFishing.drawNet(g, this.x, this.y, 1);
            }
        }
    }

    /**
     * While the game runs, states 0, 1 and 7 draw the power-up, or the flash on nonzero multiples
     * of 87 or 88 ticks, plus an outline in debug mode. State 8 draws the pickup effect and counts
     * the draw. While paused there is no flash or outline and state-8 draws are not counted, so
     * updateNetPowerUp cannot finish the pickup until play resumes.
     */
    private void paintNetPowerUp(Graphics g) {
        if (ArcadeFishing.running) {
            switch (this.state) {
                case 0: 
                case 1: 
                case 7: {
                    if (ArcadeFishing.getTicks() != 0 && (ArcadeFishing.getTicks() % 87 == 0 || ArcadeFishing.getTicks() % 88 == 0)) {
                        ArcadeFishing.drawPowerUpFlash(g, this.x, this.y);
                    } else {
                        ArcadeFishing.drawNetPowerUp(g, this.x, this.y);
                    }
                    if (!ArcadeFishing.isDebug()) break;
                    g.setColor(0, 255, 2);
                    // The debug outline starts at x, y rather than being centred on x as the junk
                    // and treasure outlines are.
                    g.drawRect(this.x, this.y, this.getWidth(this.type), this.getHeight(this.type));
                    break;
                }
                case 8: {
                    ++this.tick;
                    ArcadeFishing.drawPickupEffect(g, this.x, this.y);
                }
            }
        } else {
            switch (this.state) {
                case 0: 
                case 1: 
                case 7: {
                    ArcadeFishing.drawNetPowerUp(g, this.x, this.y);
                    break;
                }
                case 8: {
                    ArcadeFishing.drawPickupEffect(g, this.x, this.y);
                }
            }
        }
    }

    /**
     * Same structure as paintNetPowerUp with the 110, 111 and 112 flash rule. While paused,
     * state-8 draws are not counted, which holds the life pickup until play resumes.
     */
    private void paintLifePowerUp(Graphics g) {
        if (ArcadeFishing.running) {
            switch (this.state) {
                case 0: 
                case 1: 
                case 7: {
                    if (ArcadeFishing.getTicks() != 0 && (ArcadeFishing.getTicks() % 110 == 0 || ArcadeFishing.getTicks() % 111 == 0 || ArcadeFishing.getTicks() % 112 == 0)) {
                        ArcadeFishing.drawPowerUpFlash(g, this.x, this.y);
                    } else {
                        ArcadeFishing.drawLifePowerUp(g, this.x, this.y);
                    }
                    if (!ArcadeFishing.isDebug()) break;
                    g.setColor(0, 255, 2);
                    g.drawRect(this.x, this.y, this.getWidth(this.type), this.getHeight(this.type));
                    break;
                }
                case 8: {
                    ++this.tick;
                    ArcadeFishing.drawPickupEffect(g, this.x, this.y);
                }
            }
        } else {
            switch (this.state) {
                case 0: 
                case 1: 
                case 7: {
                    ArcadeFishing.drawLifePowerUp(g, this.x, this.y);
                    break;
                }
                case 8: {
                    ArcadeFishing.drawPickupEffect(g, this.x, this.y);
                }
            }
        }
    }

    /**
     * Same structure again, with the 98 and 99 flash rule.
     */
    private void paintBombPowerUp(Graphics g) {
        if (ArcadeFishing.running) {
            switch (this.state) {
                case 0: 
                case 1: 
                case 7: {
                    if (ArcadeFishing.getTicks() != 0 && (ArcadeFishing.getTicks() % 98 == 0 || ArcadeFishing.getTicks() % 99 == 0)) {
                        ArcadeFishing.drawPowerUpFlash(g, this.x, this.y);
                    } else {
                        ArcadeFishing.drawBombPowerUp(g, this.x, this.y);
                    }
                    if (!ArcadeFishing.isDebug()) break;
                    g.setColor(0, 255, 2);
                    g.drawRect(this.x, this.y, this.getWidth(this.type), this.getHeight(this.type));
                    break;
                }
                case 8: {
                    // Every draw in state 8 sets hookLoaded, paused or not. updateBombPowerUp sets it
                    // again when it switches the bomb on.
                    ArcadeFishing.hookLoaded = true;
                    ++this.tick;
                    ArcadeFishing.drawPickupEffect(g, this.x, this.y);
                }
            }
        } else {
            // Paused: no flash and no count, but the state-8 draw still sets hookLoaded.
            switch (this.state) {
                case 0: 
                case 1: 
                case 7: {
                    ArcadeFishing.drawBombPowerUp(g, this.x, this.y);
                    break;
                }
                case 8: {
                    ArcadeFishing.hookLoaded = true;
                    ArcadeFishing.drawPickupEffect(g, this.x, this.y);
                }
            }
        }
    }

    /**
     * In states 0 and 1 the drawing is chosen directly from the swim direction.
     */
    private void paintFlatJunk(Graphics g) {
        switch (this.state) {
            case 0: {
                ArcadeFishing.drawFlatJunk(g, this.x, this.y, 0);
                break;
            }
            case 1: {
                ArcadeFishing.drawFlatJunk(g, this.x, this.y, 1);
                break;
            }
            case 2: {
                // variant holds the last swim direction set by updateFlatJunk, so hooked junk keeps
                // facing the way it swam.
                if (this.variant == 1) {
                    ArcadeFishing.drawFlatJunk(g, this.x, this.y, 1);
                    break;
                }
                ArcadeFishing.drawFlatJunk(g, this.x, this.y, 0);
            }
        }
        // The debug outline is centred on x and hangs down from y, the same box collidesWith uses
        // for this object: 17 by 7 for flat junk.
        if (ArcadeFishing.isDebug()) {
            g.setColor(0, 255, 2);
            g.drawRect(this.x - this.getWidth(this.type) / 2, this.y, this.getWidth(this.type), this.getHeight(this.type));
        }
    }

    /**
     * Small junk looks the same in both directions and on the hook. It draws only in states 0, 1
     * and 2, so a landed piece in state 3 vanishes at once.
     */
    private void paintSmallJunk(Graphics g) {
        switch (this.state) {
            case 0: 
            case 1: 
            case 2: {
                ArcadeFishing.drawSmallJunk(g, this.x, this.y);
                if (ArcadeFishing.isDebug()) {
                    g.setColor(0, 255, 2);
                    g.drawRect(this.x - this.getWidth(this.type) / 2, this.y, this.getWidth(this.type), this.getHeight(this.type));
                }
            }
        }
    }

    /**
     * Large junk follows the same rules as small junk, with its 14 by 13 box.
     */
    private void paintLargeJunk(Graphics g) {
        switch (this.state) {
            case 0: 
            case 1: 
            case 2: {
                ArcadeFishing.drawLargeJunk(g, this.x, this.y);
                if (ArcadeFishing.isDebug()) {
                    g.setColor(0, 255, 2);
                    g.drawRect(this.x - this.getWidth(this.type) / 2, this.y, this.getWidth(this.type), this.getHeight(this.type));
                }
            }
        }
    }

    /**
     * frameIndex is the 0-or-1 glint rolled in updateMediumTreasure, so this painter draws no
     * random numbers, unlike paintIdleMediumTreasure. The debug box is 7 by 8.
     */
    private void paintMediumTreasure(Graphics g) {
        switch (this.state) {
            case 2: 
            case 7: 
            case 10: {
                ArcadeFishing.drawMediumTreasure(g, this.x, this.y, this.frameIndex);
                if (ArcadeFishing.isDebug()) {
                    g.setColor(0, 255, 2);
                    g.drawRect(this.x - this.getWidth(this.type) / 2, this.y, this.getWidth(this.type), this.getHeight(this.type));
                }
                break;
            }
        }
    }

    /**
     * Large treasure: a 12 by 12 box, with the frame taken from updateLargeTreasure.
     */
    private void paintLargeTreasure(Graphics g) {
        switch (this.state) {
            case 2: 
            case 7: 
            case 10: {
                ArcadeFishing.drawLargeTreasure(g, this.x, this.y, this.frameIndex);
                if (ArcadeFishing.isDebug()) {
                    g.setColor(0, 255, 2);
                    g.drawRect(this.x - this.getWidth(this.type) / 2, this.y, this.getWidth(this.type), this.getHeight(this.type));
                }
                break;
            }
        }
    }

    /**
     * Small treasure: a 7 by 8 box.
     */
    private void paintSmallTreasure(Graphics g) {
        switch (this.state) {
            case 2: 
            case 7: 
            case 10: {
                ArcadeFishing.drawSmallTreasure(g, this.x, this.y, this.frameIndex);
                if (ArcadeFishing.isDebug()) {
                    g.setColor(0, 255, 2);
                    g.drawRect(this.x - this.getWidth(this.type) / 2, this.y, this.getWidth(this.type), this.getHeight(this.type));
                }
                break;
            }
        }
    }

    /**
     * Tiny treasure: a 6 by 6 box.
     */
    private void paintTinyTreasure(Graphics g) {
        switch (this.state) {
            case 2: 
            case 7: 
            case 10: {
                ArcadeFishing.drawTinyTreasure(g, this.x, this.y, this.frameIndex);
                if (ArcadeFishing.isDebug()) {
                    g.setColor(0, 255, 2);
                    g.drawRect(this.x - this.getWidth(this.type) / 2, this.y, this.getWidth(this.type), this.getHeight(this.type));
                }
                break;
            }
        }
    }

    /**
     * Swimming states draw the current swim frame, with a 5 by 7 debug box on the side the fish
     * swims toward: x + 10 in state 0 and x in state 1. State 2 draws the hooked fish, and state 3
     * draws nothing while the landing completes. State 13 draws still frame 0, facing the way
     * recorded in variant.
     */
    private void paintSmallFish(Graphics g) {
        switch (this.state) {
            case 0: {
                ArcadeFishing.drawSmallFish(g, this.x, this.y, 0, ArcadeFishing.getSmallFishFrames(this.game)[this.frameIndex]);
                if (!ArcadeFishing.isDebug()) break;
                g.setColor(0, 255, 2);
                g.drawRect(this.x + 10, this.y + 3, 5, 7);
                break;
            }
            case 1: {
                ArcadeFishing.drawSmallFish(g, this.x, this.y, 1, ArcadeFishing.getSmallFishFrames(this.game)[this.frameIndex]);
                if (!ArcadeFishing.isDebug()) break;
                g.setColor(0, 255, 2);
                g.drawRect(this.x, this.y + 3, 5, 7);
                break;
            }
            case 2: {
                ArcadeFishing.drawHookedSmallFish(g, this.x, this.y, 0);
                if (!ArcadeFishing.isDebug()) break;
                g.setColor(0, 255, 2);
                g.drawRect(this.x - this.getWidth(this.type) / 2, this.y, this.getWidth(this.type), this.getWidth(this.type));
                break;
            }
            case 3: {
                break;
            }
            case 13: {
                if (this.variant == 1) {
                    ArcadeFishing.drawSmallFish(g, this.x, this.y, 1, 0);
                    break;
                }
                ArcadeFishing.drawSmallFish(g, this.x, this.y, 0, 0);
            }
        }
    }

    /**
     * Drawing for the leaping fish by state: 0 and 1 swim, 2 hangs on the hook, 14 and 15 rise out
     * of the water, 4 and 5 flip in three phases, 16 and 17 dive back, and 13 sits in the net. The
     * facing argument is 1 for the states that end up swimming left (14, 4, 16) and 0 for those
     * that end up swimming right (15, 5, 17).
     */
    private void paintJumper(Graphics g) {
        switch (this.state) {
            case 0: {
                ArcadeFishing.drawJumpingFish(g, this.x, this.y, 0, ArcadeFishing.getJumpingFishFrames()[this.frameIndex]);
                if (!ArcadeFishing.isDebug()) break;
                g.setColor(0, 255, 2);
                g.drawRect(this.x + 11, this.y + 3, 5, 7);
                break;
            }
            case 1: {
                ArcadeFishing.drawJumpingFish(g, this.x, this.y, 1, ArcadeFishing.getJumpingFishFrames()[this.frameIndex]);
                if (!ArcadeFishing.isDebug()) break;
                g.setColor(0, 255, 2);
                g.drawRect(this.x, this.y + 3, 5, 7);
                break;
            }
            case 2: {
                // variant values 0 and 15 select drawing 0, and any other value selects drawing 1.
                // In this class a jumper's variant takes its old state when the net catches it.
                if (this.variant == 0 || this.variant == 15) {
                    ArcadeFishing.drawHookedJumpingFish(g, this.x, this.y, 0);
                } else {
                    ArcadeFishing.drawHookedJumpingFish(g, this.x, this.y, 1);
                }
                if (!ArcadeFishing.isDebug()) break;
                g.setColor(0, 255, 2);
                g.drawRect(this.x - this.getWidth(this.type) / 2, this.y, this.getWidth(this.type), this.getWidth(this.type));
                break;
            }
            case 3: {
                break;
            }
            // Diving after a leftward flip. The splash stays drawn until updateJumper clears
            // hasAnchor.
            case 16: {
                ArcadeFishing.drawLeapingFish(g, this.x, this.y, 1, ArcadeFishing.getDiveFrames()[this.frameIndex]);
                if (!this.hasAnchor) break;
                ArcadeFishing.drawSplash(g, this.anchorX, this.anchorY, ArcadeFishing.getSplashFrames()[this.subFrame]);
                break;
            }
            case 17: {
                ArcadeFishing.drawLeapingFish(g, this.x, this.y, 0, ArcadeFishing.getDiveFrames()[this.frameIndex]);
                if (!this.hasAnchor) break;
                ArcadeFishing.drawSplash(g, this.anchorX, this.anchorY, ArcadeFishing.getSplashFrames()[this.subFrame]);
                break;
            }
            case 14: {
                ArcadeFishing.drawLeapingFish(g, this.x, this.y, 1, ArcadeFishing.getLeapFrames()[this.frameIndex]);
                if (!ArcadeFishing.isDebug()) break;
                g.setColor(10, 255, 100);
                g.drawRect(this.x + 3, this.y, 9, 3);
                break;
            }
            case 15: {
                ArcadeFishing.drawLeapingFish(g, this.x, this.y, 0, ArcadeFishing.getLeapFrames()[this.frameIndex]);
                if (!ArcadeFishing.isDebug()) break;
                g.setColor(0, 255, 2);
                g.drawRect(this.x + 3, this.y, 9, 3);
                break;
            }
            // Rightward flip. The debug box sits at x + 9, y + 4, and phase picks which flip frame
            // array animFrame indexes. Only phase 1 can still show the exit splash.
            case 5: {
                if (ArcadeFishing.isDebug()) {
                    g.setColor(0, 255, 2);
                    g.drawRect(this.x + 9, this.y + 4, 9, 6);
                }
                switch (this.phase) {
                    case 1: {
                        ArcadeFishing.drawLeapingFish(g, this.x, this.y, 0, ArcadeFishing.getFlipStartFrames()[this.animFrame]);
                        if (!this.hasAnchor) break;
                        ArcadeFishing.drawSplash(g, this.anchorX, this.anchorY, ArcadeFishing.getSplashFrames()[this.subFrame]);
                        break;
                    }
                    case 2: {
                        ArcadeFishing.drawLeapingFish(g, this.x, this.y, 0, ArcadeFishing.getFlipMidFrames()[this.animFrame]);
                        break;
                    }
                    case 3: {
                        ArcadeFishing.drawLeapingFish(g, this.x, this.y, 0, ArcadeFishing.getFlipEndFrames()[this.animFrame]);
                    }
                }
                break;
            }
            // Leftward flip: the same phases, with the box at x + 1.
            case 4: {
                if (ArcadeFishing.isDebug()) {
                    g.setColor(0, 255, 2);
                    g.drawRect(this.x + 1, this.y + 4, 8, 6);
                }
                switch (this.phase) {
                    case 1: {
                        ArcadeFishing.drawLeapingFish(g, this.x, this.y, 1, ArcadeFishing.getFlipStartFrames()[this.animFrame]);
                        if (!this.hasAnchor) break;
                        ArcadeFishing.drawSplash(g, this.anchorX, this.anchorY, ArcadeFishing.getSplashFrames()[this.subFrame]);
                        break;
                    }
                    case 2: {
                        ArcadeFishing.drawLeapingFish(g, this.x, this.y, 1, ArcadeFishing.getFlipMidFrames()[this.animFrame]);
                        break;
                    }
                    case 3: {
                        ArcadeFishing.drawLeapingFish(g, this.x, this.y, 1, ArcadeFishing.getFlipEndFrames()[this.animFrame]);
                    }
                }
                break;
            }
            case 13: {
                if (this.variant == 1) {
                    ArcadeFishing.drawJumpingFish(g, this.x, this.y, 1, 0);
                    break;
                }
                ArcadeFishing.drawJumpingFish(g, this.x, this.y, 0, 0);
            }
        }
    }

    /**
     * Big fish: swim frames with a 4 by 6 debug box on the side it swims toward, the hooked
     * drawing in state 2, nothing in state 3, and frame 0 facing the captured direction while in
     * the net.
     */
    private void paintBigFish(Graphics g) {
        switch (this.state) {
            case 0: {
                ArcadeFishing.drawBigFish(g, this.x, this.y, 0, ArcadeFishing.getBigFishFrames(this.game)[this.frameIndex]);
                if (!ArcadeFishing.isDebug()) break;
                g.setColor(0, 255, 2);
                g.drawRect(this.x + 12, this.y + 3, 4, 6);
                break;
            }
            case 1: {
                ArcadeFishing.drawBigFish(g, this.x, this.y, 1, ArcadeFishing.getBigFishFrames(this.game)[this.frameIndex]);
                if (!ArcadeFishing.isDebug()) break;
                g.setColor(0, 255, 2);
                g.drawRect(this.x, this.y + 3, 4, 6);
                break;
            }
            case 2: {
                ArcadeFishing.drawHookedBigFish(g, this.x, this.y);
                if (!ArcadeFishing.isDebug()) break;
                g.setColor(0, 255, 2);
                g.drawRect(this.x - this.getWidth(this.type) / 2, this.y, this.getWidth(this.type), this.getWidth(this.type));
                break;
            }
            case 3: {
                break;
            }
            case 13: {
                if (this.variant == 1) {
                    ArcadeFishing.drawBigFish(g, this.x, this.y, 1, 0);
                    break;
                }
                ArcadeFishing.drawBigFish(g, this.x, this.y, 0, 0);
            }
        }
    }

    /**
     * Only the swimming states draw; this class has no hooked or netted drawing for a shark. The 8
     * by 2 debug box sits at x + 24 when heading right and at x when heading left.
     */
    private void paintShark(Graphics g) {
        switch (this.state) {
            case 0: {
                ArcadeFishing.drawShark(g, this.x, this.y, 0, ArcadeFishing.getSharkFrames(this.game)[this.frameIndex]);
                if (!ArcadeFishing.isDebug()) break;
                g.setColor(0, 255, 2);
                g.drawRect(this.x + 24, this.y + 7, 8, 2);
                break;
            }
            case 1: {
                ArcadeFishing.drawShark(g, this.x, this.y, 1, ArcadeFishing.getSharkFrames(this.game)[this.frameIndex]);
                if (!ArcadeFishing.isDebug()) break;
                g.setColor(0, 255, 2);
                g.drawRect(this.x, this.y + 7, 8, 2);
            }
        }
    }

    /**
     * Eel drawing follows the same shape as the shark, with a 22 by 6 box at x + 2 or at x.
     */
    private void paintEel(Graphics g) {
        switch (this.state) {
            case 0: {
                ArcadeFishing.drawEel(g, this.x, this.y, 0, ArcadeFishing.getEelFrames(this.game)[this.frameIndex]);
                if (!ArcadeFishing.isDebug()) break;
                g.setColor(0, 255, 2);
                g.drawRect(this.x + 2, this.y + 3, 22, 6);
                break;
            }
            case 1: {
                ArcadeFishing.drawEel(g, this.x, this.y, 1, ArcadeFishing.getEelFrames(this.game)[this.frameIndex]);
                if (!ArcadeFishing.isDebug()) break;
                g.setColor(0, 255, 2);
                g.drawRect(this.x, this.y + 3, 22, 6);
            }
        }
    }

    /**
     * Type 4 is drawn with drawShell in state 7. In state 9 it shows the explosion frame that
     * updateShell advances.
     */
    private void paintShell(Graphics g) {
        switch (this.state) {
            case 7: {
                ArcadeFishing.drawShell(g, this.x, this.y);
                if (!ArcadeFishing.isDebug()) break;
                g.setColor(0, 255, 2);
                // The 12 by 10 outline matches getWidth and getHeight for a shell in state 7.
                g.drawRect(this.x, this.y, 12, 10);
                break;
            }
            case 9: {
                ArcadeFishing.drawExplosion(g, this.x, this.y, ArcadeFishing.getExplosionFrames()[this.frameIndex]);
            }
        }
    }

    /**
     * Type 9 is drawn with drawChest in state 7. In state 9 it shows the explosion frame that
     * updateChest advances.
     */
    private void paintChest(Graphics g) {
        switch (this.state) {
            case 7: {
                ArcadeFishing.drawChest(g, this.x, this.y);
                if (!ArcadeFishing.isDebug()) break;
                g.setColor(0, 255, 2);
                // Same 12 by 10 box as a resting shell.
                g.drawRect(this.x, this.y, 12, 10);
                break;
            }
            case 9: {
                ArcadeFishing.drawExplosion(g, this.x, this.y, ArcadeFishing.getExplosionFrames()[this.frameIndex]);
            }
        }
    }

    /**
     * Active objects advance by type, and inactive ones get one spawn roll per call. Types 0, 1,
     * 4, 9 and 13 to 19 never spawn themselves here. They become active only through spawn,
     * setActive or other code that sets active, such as the bomb and net activation in updateBombPowerUp
     * and updateNetPowerUp and the treasure drops after an explosion.
     */
    public final void update() {
        if (this.active) {
            // These update methods run whether or not the game is running. Each one checks running
            // only where movement or animation should pause. The hooked, netted, bomb, explosion
            // and pickup states keep tracking the hook, the net or tick while paused.
            switch (this.type) {
                case 0: {
                    this.updateSmallFish();
                    break;
                }
                case 1: {
                    this.updateShark();
                    break;
                }
                case 2: {
                    this.updateJumper();
                    break;
                }
                case 3: {
                    this.updateBigFish();
                    break;
                }
                case 4: {
                    this.updateShell();
                    break;
                }
                case 6: {
                    this.updateSmallJunk();
                    break;
                }
                case 7: {
                    this.updateLargeJunk();
                    break;
                }
                case 8: {
                    this.updateFlatJunk();
                    break;
                }
                case 9: {
                    this.updateChest();
                    break;
                }
                case 10: {
                    this.updateBombPowerUp();
                    break;
                }
                case 11: {
                    this.updateNetPowerUp();
                    break;
                }
                case 12: {
                    this.updateLifePowerUp();
                    break;
                }
                case 13: {
                    this.updateSmallTreasure();
                    break;
                }
                case 14: {
                    this.updateMediumTreasure();
                    break;
                }
                case 15: {
                    this.updateLargeTreasure();
                    break;
                }
                case 16: {
                    this.updateEel();
                    break;
                }
                case 17: {
                    this.updateBomb();
                    break;
                }
                case 18: {
                    this.updateNet();
                    break;
                }
                case 19: {
                    this.updateTinyTreasure();
                }
            }
        } else {
            // Inactive objects spawn at random when the tick counter matches a random roll.
            switch (this.type) {
                // A leaping fish spawns when a roll in [0, getJumperSpawnRange()) equals the
                // current tick count. With range 500 the chance is 1 in 500 per call while ticks
                // are below 500, and zero once ticks reach the range. It starts engaged, heading
                // in a random direction, 10 pixels inside the edge it swims away from.
                case 2: {
                    if (ArcadeFishing.getTicks() != Math.abs(ArcadeFishing.getRandom().nextInt()) % ArcadeFishing.getJumperSpawnRange()) break;
                    this.active = true;
                    this.engaged = true;
                    this.state = Math.abs(ArcadeFishing.getRandom().nextInt()) % 2;
                    // Depth is waterTop + 15 plus a roll below getWaterDepth() - 10, so that
                    // difference must be positive. With depth 60, y falls between waterTop + 15
                    // and waterTop + 64.
                    this.y = ArcadeFishing.getWaterTop() + 15 + Math.abs(ArcadeFishing.getRandom().nextInt()) % (ArcadeFishing.getWaterDepth() - 10);
                    if (this.state == 1) {
                        this.x = ArcadeFishing.getJumperMaxX() - 10;
                        break;
                    }
                    this.x = ArcadeFishing.getJumperMinX() + 10;
                    break;
                }
                // Big fish spawn only while getBigFishSpawned() is below 2, and each spawn is
                // counted. They always appear 15 pixels above the sea bottom. A big fish that
                // swims off an edge is deactivated rather than turned, so this roll is how it can
                // come back.
                case 3: {
                    if (ArcadeFishing.getTicks() != Math.abs(ArcadeFishing.getRandom().nextInt()) % ArcadeFishing.getBigFishSpawnRange() || ArcadeFishing.getBigFishSpawned() >= 2) break;
                    this.active = true;
                    this.state = Math.abs(ArcadeFishing.getRandom().nextInt()) % 2;
                    this.y = ArcadeFishing.getSeaBottom() - 15;
                    ArcadeFishing.countBigFishSpawn();
                    if (this.state == 1) {
                        this.x = ArcadeFishing.getBigFishMaxX() - 10;
                        break;
                    }
                    this.x = ArcadeFishing.getBigFishMinX() + 10;
                    break;
                }
                // All three junk types share one roll and enter at waterTop + 9 plus up to
                // getWaterDepth() - 1. Their later turns pick new depths with their own offsets.
                case 6: 
                case 7: 
                case 8: {
                    if (ArcadeFishing.getTicks() != Math.abs(ArcadeFishing.getRandom().nextInt()) % ArcadeFishing.getJunkSpawnRange()) break;
                    this.active = true;
                    this.state = Math.abs(ArcadeFishing.getRandom().nextInt()) % 2;
                    this.y = ArcadeFishing.getWaterTop() + 9 + Math.abs(ArcadeFishing.getRandom().nextInt()) % ArcadeFishing.getWaterDepth();
                    if (this.state == 1) {
                        this.x = ArcadeFishing.getJunkMaxX() - 10;
                        break;
                    }
                    this.x = ArcadeFishing.getJunkMinX() + 10;
                    break;
                }
                // A bomb power-up appears only while getBombTargets() is positive and the bomb is
                // not already active. The random roll is drawn on every call, before the other
                // conditions are tested.
                case 10: {
                    if (ArcadeFishing.getTicks() != Math.abs(ArcadeFishing.getRandom().nextInt()) % ArcadeFishing.getBombSpawnRange() || ArcadeFishing.getBombTargets() <= 0 || ArcadeFishing.getBomb().active) break;
                    this.y = ArcadeFishing.getWaterTop() + 10 + Math.abs(ArcadeFishing.getRandom().nextInt()) % ArcadeFishing.getWaterDepth();
                    this.active = true;
                    this.state = Math.abs(ArcadeFishing.getRandom().nextInt()) % 2;
                    if (this.state == 1) {
                        this.x = ArcadeFishing.getPowerUpMaxX() - 10;
                        break;
                    }
                    this.x = ArcadeFishing.getPowerUpMinX() + 10;
                    break;
                }
                // The net power-up needs the net itself inactive and netPowerUpOut false. Spawning
                // sets netPowerUpOut, so only one is offered at a time; nothing in this class
                // clears the flag.
                case 11: {
                    if (ArcadeFishing.getTicks() != Math.abs(ArcadeFishing.getRandom().nextInt()) % ArcadeFishing.getNetSpawnRange() || ArcadeFishing.getNet().active || ArcadeFishing.netPowerUpOut) break;
                    this.y = ArcadeFishing.getWaterTop() + 10 + Math.abs(ArcadeFishing.getRandom().nextInt()) % ArcadeFishing.getWaterDepth();
                    this.state = Math.abs(ArcadeFishing.getRandom().nextInt()) % 2;
                    this.active = true;
                    ArcadeFishing.netPowerUpOut = true;
                    if (this.state == 1) {
                        this.x = ArcadeFishing.getPowerUpMaxX() - 10;
                        break;
                    }
                    this.x = ArcadeFishing.getPowerUpMinX() + 10;
                    break;
                }
                case 12: {
                    // Life power-ups are offered only while lives are below 9, the same cap
                    // updateLifePowerUp applies on pickup. lifePowerUpOut keeps it to one at a time.
                    if (ArcadeFishing.getTicks() != Math.abs(ArcadeFishing.getRandom().nextInt()) % ArcadeFishing.getLifeSpawnRange() || ArcadeFishing.lifePowerUpOut || ArcadeFishing.getLives() >= 9) break;
                    this.y = ArcadeFishing.getWaterTop() + 10 + Math.abs(ArcadeFishing.getRandom().nextInt()) % ArcadeFishing.getWaterDepth();
                    this.active = true;
                    this.state = Math.abs(ArcadeFishing.getRandom().nextInt()) % 2;
                    ArcadeFishing.lifePowerUpOut = true;
                    if (this.state == 1) {
                        this.x = ArcadeFishing.getPowerUpMaxX() - 10;
                        break;
                    }
                    this.x = ArcadeFishing.getPowerUpMinX() + 10;
                }
            }
        }
    }

    /**
     * While the bomb rides the hook (state 7) it copies the hook position, marks the hook loaded
     * and tests hazards in array order. On the first hit the hazard goes to state 9 to start
     * exploding and onHazardDestroyed is called. The bomb then switches off, clears hookLoaded and
     * plays sound 8, and later hazards are not tested that tick. The bomb's box is the 9 by 9
     * type-17 box centred on x.
     */
    private void updateBomb() {
        switch (this.state) {
            case 7: {
                this.x = ArcadeFishing.getHookX();
                this.y = ArcadeFishing.getHookY();
                ArcadeFishing.hookLoaded = true;
                int i = 0;
                boolean hit = false;
                while (i < ArcadeFishing.getHazardCount() && !hit) {
                    if (this.collidesWith(ArcadeFishing.getHazards()[i])) {
                        hit = true;
                        ArcadeFishing.hookLoaded = false;
                        ArcadeFishing.getHazards()[i].state = 9;
                        ArcadeFishing.onHazardDestroyed();
                        this.frameIndex = 0;
                        ArcadeFishing.getBomb().active = false;
                        ArcadeFishing.playSound(8, 1);
                    }
                    ++i;
                }
                break;
            }
        }
    }

    /**
     * Net states: 7 waits on the boat, 11 goes down 2 pixels a tick scooping up fish, and 12 comes
     * back up 2 pixels a tick and switches off above the boat. Netted fish follow the net in their
     * own update methods and score when it gets back to boatY + 4.
     */
    private void updateNet() {
        switch (this.state) {
            case 7: {
                // In state 7 the net waits at a fixed point on the boat, boatX + 18, boatY + 4.
                // This is the same point where updateNetPowerUp places it on pickup.
                this.x = ArcadeFishing.boatX + 28 - 10;
                this.y = ArcadeFishing.boatY + 4;
                break;
            }
            case 11: {
                // The net keeps going down while y <= getSeaBottom() - 21. With a sea bottom of
                // 200 the last step goes from 179 to 181, and the next tick turns it around into
                // state 12.
                if (this.y <= ArcadeFishing.getSeaBottom() - 21) {
                    this.y += 2;
                    // On the way down, x sits one pixel right of the resting point.
                    this.x = ArcadeFishing.boatX + 28 - 10 + 1;
                    int i = 0;
                    while (i < ArcadeFishing.getSmallFishCount()) {
                        // A small fish is scooped if it is active, not already hooked or netted,
                        // and its 12 by 14 box at x + 9 meets the 4 by 4 net mouth at x + 8, y +
                        // 4. Its old state goes into variant to keep its facing, and it switches
                        // to 13.
                        if (ArcadeFishing.getSmallFish()[i].state != 2 && ArcadeFishing.getSmallFish()[i].state != 13 && ArcadeFishing.getSmallFish()[i].active && ArcadeFishing.intersects(this.x + 8, this.y + 4, 4, 4, ArcadeFishing.getSmallFish()[i].x + 9, ArcadeFishing.getSmallFish()[i].y, 12, 14)) {
                            ArcadeFishing.getSmallFish()[i].variant = ArcadeFishing.getSmallFish()[i].state;
                            ArcadeFishing.getSmallFish()[i].state = 13;
                            // offsetX keeps the fish inside the net on the way down. With the net
                            // at x 100, a fish at x 85 is left of 90 and gets -10. A fish at 95
                            // has its right edge 112 past 110 and gets -5. Only a fish between 90
                            // and 93 keeps its own distance from this.x.
                            if (ArcadeFishing.getSmallFish()[i].x < ArcadeFishing.getNet().x - 10) {
                                ArcadeFishing.getSmallFish()[i].offsetX = -10;
                            } else if (ArcadeFishing.getSmallFish()[i].x + 17 > ArcadeFishing.getNet().x + 10) {
                                ArcadeFishing.getSmallFish()[i].offsetX = -5;
                            } else {
                                ArcadeFishing.getSmallFish()[i].offsetX = ArcadeFishing.getSmallFish()[i].x - this.x;
                            }
                        }
                        ++i;
                    }
                    int i2 = 0;
                    while (i2 < ArcadeFishing.getBigFishCount()) {
                        // Big fish use an 11 by 6 box at x + 12, y + 3, and an 18-pixel width in
                        // the same clamp.
                        if (ArcadeFishing.getBigFish()[i2].state != 2 && ArcadeFishing.getBigFish()[i2].state != 13 && ArcadeFishing.getBigFish()[i2].active && ArcadeFishing.intersects(this.x + 8, this.y + 4, 4, 4, ArcadeFishing.getBigFish()[i2].x + 12, ArcadeFishing.getBigFish()[i2].y + 3, 11, 6)) {
                            ArcadeFishing.getBigFish()[i2].variant = ArcadeFishing.getBigFish()[i2].state;
                            ArcadeFishing.getBigFish()[i2].state = 13;
                            if (ArcadeFishing.getBigFish()[i2].x < ArcadeFishing.getNet().x - 10) {
                                ArcadeFishing.getBigFish()[i2].offsetX = -10;
                            } else if (ArcadeFishing.getBigFish()[i2].x + 18 > ArcadeFishing.getNet().x + 10) {
                                ArcadeFishing.getBigFish()[i2].offsetX = -5;
                            } else {
                                ArcadeFishing.getBigFish()[i2].offsetX = ArcadeFishing.getBigFish()[i2].x - this.x;
                            }
                        }
                        ++i2;
                    }
                    int i3 = 0;
                    // Jumpers are scooped only while swimming (states 0 and 1, box 12 by 15) or
                    // rising and diving (states 14 to 17, box 10 by 18, net mouth one pixel
                    // higher). Flipping and hooked jumpers pass through.
                    while (i3 < ArcadeFishing.getJumperCount()) {
                        if (ArcadeFishing.getJumpers()[i3].active) {
                            switch (ArcadeFishing.getJumpers()[i3].state) {
                                case 14: 
                                case 15: 
                                case 16: 
                                case 17: {
                                    if (!ArcadeFishing.intersects(this.x + 8, this.y + 3, 4, 4, ArcadeFishing.getJumpers()[i3].x + 10, ArcadeFishing.getJumpers()[i3].y, 10, 18)) break;
                                    ArcadeFishing.getJumpers()[i3].variant = ArcadeFishing.getJumpers()[i3].state;
                                    ArcadeFishing.getJumpers()[i3].state = 13;
                                    if (ArcadeFishing.getJumpers()[i3].x < ArcadeFishing.getNet().x - 10) {
                                        ArcadeFishing.getJumpers()[i3].offsetX = -10;
                                        break;
                                    }
                                    if (ArcadeFishing.getJumpers()[i3].x + 18 > ArcadeFishing.getNet().x + 10) {
                                        ArcadeFishing.getJumpers()[i3].offsetX = -5;
                                        break;
                                    }
                                    ArcadeFishing.getJumpers()[i3].offsetX = ArcadeFishing.getJumpers()[i3].x - this.x;
                                    break;
                                }
                                case 0: 
                                case 1: {
                                    if (!ArcadeFishing.intersects(this.x + 8, this.y + 3, 4, 4, ArcadeFishing.getJumpers()[i3].x + 10, ArcadeFishing.getJumpers()[i3].y, 12, 15)) break;
                                    ArcadeFishing.getJumpers()[i3].variant = ArcadeFishing.getJumpers()[i3].state;
                                    ArcadeFishing.getJumpers()[i3].state = 13;
                                    if (ArcadeFishing.getJumpers()[i3].x < ArcadeFishing.getNet().x - 10) {
                                        ArcadeFishing.getJumpers()[i3].offsetX = -10;
                                        break;
                                    }
                                    if (ArcadeFishing.getJumpers()[i3].x + 18 > ArcadeFishing.getNet().x + 10) {
                                        ArcadeFishing.getJumpers()[i3].offsetX = -5;
                                        break;
                                    }
                                    ArcadeFishing.getJumpers()[i3].offsetX = ArcadeFishing.getJumpers()[i3].x - this.x;
                                }
                            }
                        }
                        ++i3;
                    }
                    break;
                }
                // Reached once y passes the depth limit: the net starts hauling up.
                this.state = 12;
                break;
            }
            case 12: {
                // The net rises while y >= boatY + 4, so it ends one or two pixels above that line
                // and then switches off. Netted fish test the same boatY + 4 line to score.
                if (this.y >= ArcadeFishing.boatY + 4) {
                    this.x = ArcadeFishing.boatX + 28 - 10 + 1;
                    this.y -= 2;
                    break;
                }
                this.active = false;
            }
        }
    }

    /**
     * While running, the eel swims speed pixels a tick. At an edge it does not turn; it rerolls
     * its direction and depth and jumps to 10 pixels inside the edge it will swim away from, so it
     * never leaves play. When paused it neither moves nor animates.
     */
    private void updateEel() {
        switch (this.state) {
            case 0: {
                if (ArcadeFishing.running) {
                    // Heading right, the edge test compares x + 35 with getPredatorMaxX().
                    if (this.x + 35 >= ArcadeFishing.getPredatorMaxX()) {
                        this.state = Math.abs(ArcadeFishing.getRandom().nextInt()) % 2;
                        // The new depth is waterTop + 16 plus a roll below getPredatorDepth(),
                        // which must be positive.
                        this.y = ArcadeFishing.getWaterTop() + 16 + Math.abs(ArcadeFishing.getRandom().nextInt()) % ArcadeFishing.getPredatorDepth();
                        if (this.state == 1) {
                            this.x = ArcadeFishing.getPredatorMaxX() - 10;
                            break;
                        }
                        this.x = ArcadeFishing.getPredatorMinX() + 10;
                        break;
                    }
                    this.x += this.speed;
                    break;
                }
                break;
            }
            case 1: {
                if (ArcadeFishing.running) {
                    if (this.x <= ArcadeFishing.getPredatorMinX()) {
                        this.state = Math.abs(ArcadeFishing.getRandom().nextInt()) % 2;
                        this.y = ArcadeFishing.getWaterTop() + 16 + Math.abs(ArcadeFishing.getRandom().nextInt()) % ArcadeFishing.getPredatorDepth();
                        if (this.state == 1) {
                            this.x = ArcadeFishing.getPredatorMaxX() - 10;
                            break;
                        }
                        this.x = ArcadeFishing.getPredatorMinX() + 10;
                        break;
                    }
                    this.x -= this.speed;
                    break;
                }
            }
        }
        // Frames step on every fourth running tick. A rerolled eel keeps its place in the frame
        // cycle.
        if (ArcadeFishing.running) {
            switch (this.state) {
                case 0: 
                case 1: {
                    if (this.tick < 3) {
                        ++this.tick;
                    } else {
                        this.tick = 0;
                        if (this.frameIndex < ArcadeFishing.getEelFrames(this.game).length - 1) {
                            ++this.frameIndex;
                        } else {
                            this.frameIndex = 0;
                        }
                    }
                }
            }
        }
    }

    /**
     * Shark movement and animation follow the same rules as updateEel, with getSharkFrames giving
     * the frame count.
     */
    private void updateShark() {
        switch (this.state) {
            case 0: {
                if (ArcadeFishing.running) {
                    if (this.x + 35 >= ArcadeFishing.getPredatorMaxX()) {
                        this.state = Math.abs(ArcadeFishing.getRandom().nextInt()) % 2;
                        this.y = ArcadeFishing.getWaterTop() + 16 + Math.abs(ArcadeFishing.getRandom().nextInt()) % ArcadeFishing.getPredatorDepth();
                        if (this.state == 1) {
                            this.x = ArcadeFishing.getPredatorMaxX() - 10;
                            break;
                        }
                        this.x = ArcadeFishing.getPredatorMinX() + 10;
                        break;
                    }
                    this.x += this.speed;
                    break;
                }
                break;
            }
            case 1: {
                if (ArcadeFishing.running) {
                    if (this.x <= ArcadeFishing.getPredatorMinX()) {
                        this.state = Math.abs(ArcadeFishing.getRandom().nextInt()) % 2;
                        this.y = ArcadeFishing.getWaterTop() + 16 + Math.abs(ArcadeFishing.getRandom().nextInt()) % ArcadeFishing.getPredatorDepth();
                        if (this.state == 1) {
                            this.x = ArcadeFishing.getPredatorMaxX() - 10;
                            break;
                        }
                        this.x = ArcadeFishing.getPredatorMinX() + 10;
                        break;
                    }
                    this.x -= this.speed;
                    break;
                }
            }
        }
        if (ArcadeFishing.running) {
            switch (this.state) {
                case 0: 
                case 1: {
                    if (this.tick < 3) {
                        ++this.tick;
                    } else {
                        this.tick = 0;
                        if (this.frameIndex < ArcadeFishing.getSharkFrames(this.game).length - 1) {
                            ++this.frameIndex;
                        } else {
                            this.frameIndex = 0;
                        }
                    }
                }
            }
        }
    }

    /**
     * Moves a leaping fish through its states: swimming (0, 1) with frame-dependent speed, hooked
     * (2), landed (3) and netted (13). The leap cycle runs from rising (14, 15) to y 27, through
     * the flip (4, 5) falling with growing speed, to the dive (16, 17) back to baseY. A leftward
     * leap runs 14, 4, 16 and ends swimming left; a rightward one runs 15, 5, 17. After the state
     * step the method advances the frame counters and may roll a new leap.
     */
    private void updateJumper() {
        switch (this.state) {
            case 0: {
                // turning is cleared before the leap check later in this same call. It therefore
                // blocks leaps only on ticks the jumper spends outside states 0 and 1.
                if (this.turning) {
                    this.turning = false;
                }
                if (ArcadeFishing.running) {
                    // Same edge reroll as the predators, with the jumper bounds, an 18-pixel
                    // width, and a new depth of waterTop + 15 plus a roll below getJumperDepth().
                    if (this.x + 18 >= ArcadeFishing.getJumperMaxX()) {
                        this.state = Math.abs(ArcadeFishing.getRandom().nextInt()) % 2;
                        this.y = ArcadeFishing.getWaterTop() + 15 + Math.abs(ArcadeFishing.getRandom().nextInt()) % ArcadeFishing.getJumperDepth();
                        if (this.state == 1) {
                            this.x = ArcadeFishing.getJumperMaxX() - 10;
                            break;
                        }
                        this.x = ArcadeFishing.getJumperMinX() + 10;
                        break;
                    }
                    // Distance per tick depends on the swim frame. Frame groups 0-1, 2-3, 4-9,
                    // 10-11, 12 and 13-16 move 1, 3, 2, 3, 2 and 1 times speed. At speed 2 on
                    // frame 2 the fish moves 6 pixels; a frame index above 16 does not move it.
                    switch (this.frameIndex) {
                        case 0: 
                        case 1: {
                            this.x += 1 * this.speed;
                            break;
                        }
                        case 2: 
                        case 3: {
                            this.x += 3 * this.speed;
                            break;
                        }
                        case 4: 
                        case 5: 
                        case 6: 
                        case 7: 
                        case 8: 
                        case 9: {
                            this.x += 2 * this.speed;
                            break;
                        }
                        case 10: 
                        case 11: {
                            this.x += 3 * this.speed;
                            break;
                        }
                        case 12: {
                            this.x += 2 * this.speed;
                            break;
                        }
                        case 13: 
                        case 14: 
                        case 15: 
                        case 16: {
                            this.x += 1 * this.speed;
                        }
                    }
                    break;
                }
                break;
            }
            case 1: {
                if (this.turning) {
                    this.turning = false;
                }
                if (ArcadeFishing.running) {
                    if (this.x <= ArcadeFishing.getJumperMinX()) {
                        this.state = Math.abs(ArcadeFishing.getRandom().nextInt()) % 2;
                        this.y = ArcadeFishing.getWaterTop() + 15 + Math.abs(ArcadeFishing.getRandom().nextInt()) % ArcadeFishing.getJumperDepth();
                        if (this.state == 1) {
                            this.x = ArcadeFishing.getJumperMaxX() - 10;
                            break;
                        }
                        this.x = ArcadeFishing.getJumperMinX() + 10;
                        break;
                    }
                    switch (this.frameIndex) {
                        case 0: 
                        case 1: {
                            this.x -= 1 * this.speed;
                            break;
                        }
                        case 2: 
                        case 3: {
                            this.x -= 3 * this.speed;
                            break;
                        }
                        case 4: 
                        case 5: 
                        case 6: 
                        case 7: 
                        case 8: 
                        case 9: {
                            this.x -= 2 * this.speed;
                            break;
                        }
                        case 10: 
                        case 11: {
                            this.x -= 3 * this.speed;
                            break;
                        }
                        case 12: {
                            this.x -= 2 * this.speed;
                            break;
                        }
                        case 13: 
                        case 14: 
                        case 15: 
                        case 16: {
                            this.x -= 1 * this.speed;
                        }
                    }
                    break;
                }
                break;
            }
            // Hooked: the fish hangs 6 pixels below the hook and cannot leap. When hookLanded is
            // set it counts a jumper, scores 300, plays sound 9 and goes to state 3, where it is
            // removed on the next tick.
            case 2: {
                ArcadeFishing.hookLoaded = true;
                this.x = ArcadeFishing.getHookX();
                this.y = ArcadeFishing.getHookY() + 6;
                this.engaged = false;
                if (ArcadeFishing.hookLanded) {
                    ArcadeFishing.jumpersCaught += 1;
                    this.state = 3;
                    ArcadeFishing.setCaught(true);
                    ArcadeFishing.addScore(300);
                    ArcadeFishing.playSound(9, 1);
                }
                boolean knockedOff = false;
                int i = 0;
                // A hazard that is active, not exploding and overlapping shakes the fish loose in
                // a random direction and re-enables leaping. The escape marker goes 9 pixels up if
                // the hazard's y + 5 is at or above the fish, and 5 pixels left if the hazard's x
                // + 6 is at or left of it.
                while (i < ArcadeFishing.getHazardCount() && !knockedOff) {
                    if (this.collidesWith(ArcadeFishing.getHazards()[i]) && ArcadeFishing.getHazards()[i].active && ArcadeFishing.getHazards()[i].state != 9) {
                        knockedOff = true;
                        this.state = Math.abs(ArcadeFishing.getRandom().nextInt()) % 2;
                        this.engaged = true;
                        if (ArcadeFishing.getHazards()[i].y + 5 <= this.y) {
                            ArcadeFishing.escapeY = this.y - 9;
                        } else {
                            ArcadeFishing.escapeY = this.y;
                        }
                        if (ArcadeFishing.getHazards()[i].x + 6 <= this.x) {
                            ArcadeFishing.escapeX = this.x - 5;
                        } else {
                            ArcadeFishing.escapeX = this.x;
                        }
                        ArcadeFishing.showEscape(5);
                        ArcadeFishing.hookLoaded = false;
                        ArcadeFishing.playSound(12, 1);
                    }
                    ++i;
                }
                break;
            }
            // Landed: free the hook and disappear.
            case 3: {
                ArcadeFishing.hookLoaded = false;
                this.active = false;
                break;
            }
            // Leftward flip, only while running. Every phase adds 1 to fallSpeed, moves y down by
            // it and moves x 5 pixels left, and phase 1 also plays the exit splash. Each phase
            // ends when animFrame reaches the end of its frame array.
            case 4: {
                if (ArcadeFishing.running) {
                    switch (this.phase) {
                        case 1: {
                            ++this.fallSpeed;
                            this.y += this.fallSpeed;
                            this.x -= 5;
                            if (this.hasAnchor) {
                                // The splash steps once per tick and switches itself off after its
                                // last frame.
                                if (this.subFrame < ArcadeFishing.getSplashFrames().length - 1) {
                                    this.hasAnchor = true;
                                    ++this.subFrame;
                                } else {
                                    this.hasAnchor = false;
                                    this.subFrame = 0;
                                }
                            }
                            if (this.animFrame < ArcadeFishing.getFlipStartFrames().length - 1) {
                                ++this.animFrame;
                            } else {
                                this.animFrame = 0;
                                this.phase = 2;
                            }
                            break;
                        }
                        case 2: {
                            ++this.fallSpeed;
                            this.y += this.fallSpeed;
                            this.x -= 5;
                            if (this.animFrame < ArcadeFishing.getFlipMidFrames().length - 1) {
                                ++this.animFrame;
                                break;
                            }
                            this.animFrame = 0;
                            this.phase = 3;
                            break;
                        }
                        case 3: {
                            ++this.fallSpeed;
                            this.y += this.fallSpeed;
                            this.x -= 5;
                            if (this.animFrame < ArcadeFishing.getFlipEndFrames().length - 1) {
                                ++this.animFrame;
                                break;
                            }
                            // End of the flip: the dive starts with a splash 22 pixels above the
                            // fish and fall speed zeroed.
                            this.phase = 1;
                            this.animFrame = 0;
                            this.state = 16;
                            this.fallSpeed = 0;
                            this.hasAnchor = true;
                            this.subFrame = 0;
                            this.anchorX = this.x;
                            this.anchorY = this.y + 15 - 27 - 10;
                        }
                    }
                    break;
                }
                break;
            }
            // Rightward flip, identical except that x moves 5 pixels right and the dive that
            // follows is state 17.
            case 5: {
                if (ArcadeFishing.running) {
                    switch (this.phase) {
                        case 1: {
                            ++this.fallSpeed;
                            this.y += this.fallSpeed;
                            this.x += 5;
                            if (this.hasAnchor) {
                                if (this.subFrame < ArcadeFishing.getSplashFrames().length - 1) {
                                    this.hasAnchor = true;
                                    ++this.subFrame;
                                } else {
                                    this.hasAnchor = false;
                                    this.subFrame = 0;
                                }
                            }
                            if (this.animFrame < ArcadeFishing.getFlipStartFrames().length - 1) {
                                ++this.animFrame;
                            } else {
                                this.animFrame = 0;
                                this.phase = 2;
                            }
                            break;
                        }
                        case 2: {
                            ++this.fallSpeed;
                            this.y += this.fallSpeed;
                            this.x += 5;
                            if (this.animFrame < ArcadeFishing.getFlipMidFrames().length - 1) {
                                ++this.animFrame;
                                break;
                            }
                            this.animFrame = 0;
                            this.phase = 3;
                            break;
                        }
                        case 3: {
                            ++this.fallSpeed;
                            this.y += this.fallSpeed;
                            this.x += 5;
                            if (this.animFrame < ArcadeFishing.getFlipEndFrames().length - 1) {
                                ++this.animFrame;
                                break;
                            }
                            this.phase = 1;
                            this.animFrame = 0;
                            this.state = 17;
                            this.fallSpeed = 0;
                            this.hasAnchor = true;
                            this.subFrame = 0;
                            this.anchorX = this.x;
                            this.anchorY = this.y + 15 - 27 - 10;
                        }
                    }
                    break;
                }
                break;
            }
            // Netted: while the net goes down (state 11) the fish rides at the net's x plus
            // offsetX and cannot leap. Once the net comes up, the fish is pinned 6 pixels left of
            // it. When the net's y reaches boatY + 4 the fish counts as a jumper, scores 300,
            // flags a net haul and leaves through state 3.
            case 13: {
                if (ArcadeFishing.getNet().state == 11) {
                    this.x = ArcadeFishing.getNet().x + this.offsetX;
                    this.y = ArcadeFishing.getNet().y + 3;
                    this.engaged = false;
                    break;
                }
                this.x = ArcadeFishing.getNet().x - 6;
                this.y = ArcadeFishing.getNet().y + 2;
                if (ArcadeFishing.getNet().y <= ArcadeFishing.boatY + 4) {
                    ArcadeFishing.jumpersCaught += 1;
                    if (!ArcadeFishing.isCaught()) {
                        ArcadeFishing.setCaught(true);
                    }
                    ArcadeFishing.addScore(300);
                    ArcadeFishing.setNetHaul(true);
                    this.state = 3;
                    break;
                }
                break;
            }
            // Rises 4 + (speed - 1) pixels a tick while y is above 27. From y 40 at speed 1 it
            // goes 36, 32, 28, 24, then the left flip starts on the next tick with a splash 11
            // pixels above the fish and frameIndex 1.
            case 14: {
                if (ArcadeFishing.running) {
                    if (this.y > 27) {
                        this.y -= 4 + (this.speed - 1);
                    } else {
                        this.state = 4;
                        this.hasAnchor = true;
                        this.subFrame = 0;
                        this.anchorX = this.x;
                        this.anchorY = this.y + 15 - 16 - 10;
                        if (this.animFrame > 0) {
                            this.animFrame = 0;
                        }
                        this.frameIndex = 1;
                    }
                }
                break;
            }
            // Rightward rise, same rule, leading to flip state 5.
            case 15: {
                if (ArcadeFishing.running) {
                    if (this.y > 27) {
                        this.y -= 4 + (this.speed - 1);
                        break;
                    }
                    this.hasAnchor = true;
                    this.subFrame = 0;
                    this.anchorX = this.x;
                    this.anchorY = this.y + 15 - 16 - 10;
                    this.state = 5;
                    if (this.animFrame > 0) {
                        this.animFrame = 0;
                    }
                    this.frameIndex = 1;
                }
                break;
            }
            // Diving after a leftward flip. The splash plays out, leaping is re-enabled, and the
            // fish sinks 4 + (speed - 1) pixels a tick until y reaches baseY, then swims left from
            // frame 0.
            case 16: {
                if (ArcadeFishing.running) {
                    if (this.hasAnchor) {
                        if (this.subFrame < ArcadeFishing.getSplashFrames().length - 1) {
                            this.hasAnchor = true;
                            ++this.subFrame;
                        } else {
                            this.hasAnchor = false;
                            this.subFrame = 0;
                        }
                    }
                    if (!this.engaged) {
                        this.engaged = true;
                    }
                    if (this.y < this.baseY) {
                        this.y += 4 + (this.speed - 1);
                    } else {
                        this.state = 1;
                        if (this.animFrame > 0) {
                            this.animFrame = 0;
                        }
                        this.frameIndex = 0;
                    }
                }
                break;
            }
            // Rightward dive, ending in state 0.
            case 17: {
                if (ArcadeFishing.running) {
                    if (this.hasAnchor) {
                        if (this.subFrame < ArcadeFishing.getSplashFrames().length - 1) {
                            this.hasAnchor = true;
                            ++this.subFrame;
                        } else {
                            this.hasAnchor = false;
                            this.subFrame = 0;
                        }
                    }
                    if (!this.engaged) {
                        this.engaged = true;
                    }
                    if (this.y < this.baseY) {
                        this.y += 4 + (this.speed - 1);
                    } else {
                        this.state = 0;
                        if (this.animFrame > 0) {
                            this.animFrame = 0;
                        }
                        this.frameIndex = 0;
                    }
                }
            }
        }
        // Swim frames step every fourth running tick. Leap and dive frames step every tick and
        // wrap back to 1, not 0.
        if (ArcadeFishing.running) {
            switch (this.state) {
                case 0: 
                case 1: {
                    if (this.tick < 3) {
                        ++this.tick;
                        break;
                    }
                    this.tick = 0;
                    if (this.frameIndex < ArcadeFishing.getJumpingFishFrames().length - 1) {
                        ++this.frameIndex;
                        break;
                    }
                    this.frameIndex = 0;
                    break;
                }
                case 14: 
                case 15: {
                    if (!ArcadeFishing.running) break;
                    if (this.frameIndex < ArcadeFishing.getLeapFrames().length - 1) {
                        ++this.frameIndex;
                        break;
                    }
                    this.frameIndex = 1;
                    break;
                }
                case 16: 
                case 17: {
                    if (!ArcadeFishing.running) break;
                    if (this.frameIndex < ArcadeFishing.getDiveFrames().length - 1) {
                        ++this.frameIndex;
                        break;
                    }
                    this.frameIndex = 1;
                }
            }
        }
        // A swimming fish on screen may randomly start a leap out of the water.
        if (ArcadeFishing.running && !this.turning && !ArcadeFishing.isLeapBlocked() && this.active && this.engaged && this.x > 0 && this.x <= ArcadeFishing.getScreenWidth() - 9) {
            // The first roll succeeds when a roll modulo 500 / d equals 400 / d - 120 / d, where d
            // comes from getSpeedDivisor(). For d = 1 that is remainder 280 out of 500, a 1-in-500
            // chance; for d = 2 it is remainder 140 out of 250. The second roll runs only if the
            // first fails, and succeeds 1 time in getLeapChance(). d must be between 1 and 500.
            boolean firstRoll = Math.abs(400 / ArcadeFishing.getSpeedDivisor()) - Math.abs(ArcadeFishing.getRandom().nextInt()) % (500 / ArcadeFishing.getSpeedDivisor()) == 120 / ArcadeFishing.getSpeedDivisor();
            if (firstRoll || Math.abs(ArcadeFishing.getRandom().nextInt()) % ArcadeFishing.getLeapChance() == 2) {
                ArcadeFishing.startLeap(this);
            }
        }
    }

    /**
     * Big fish swim speed pixels a tick and leave play at either edge instead of turning. On the
     * hook they hang 6 pixels under it and score 5000 on landing. In the net they score 5000 when
     * it reaches the boat. Frames step every fourth running tick.
     */
    private void updateBigFish() {
        switch (this.state) {
            case 0: {
                if (ArcadeFishing.running) {
                    if (this.x + 18 >= ArcadeFishing.getBigFishMaxX()) {
                        this.active = false;
                        break;
                    }
                    this.x += this.speed;
                    break;
                }
                break;
            }
            case 1: {
                if (ArcadeFishing.running) {
                    if (this.x <= ArcadeFishing.getBigFishMinX()) {
                        this.active = false;
                        break;
                    }
                    this.x -= this.speed;
                    break;
                }
                break;
            }
            case 2: {
                ArcadeFishing.hookLoaded = true;
                this.x = ArcadeFishing.getHookX();
                this.y = ArcadeFishing.getHookY() + 6;
                if (ArcadeFishing.hookLanded) {
                    this.state = 3;
                    ArcadeFishing.addScore(5000);
                    ArcadeFishing.setCaught(true);
                    ArcadeFishing.playSound(9, 1);
                }
                boolean knockedOff = false;
                int i = 0;
                while (i < ArcadeFishing.getHazardCount() && !knockedOff) {
                    // On a knock-off the escape marker goes 9 pixels up when the hazard sits
                    // higher. Horizontally it goes 7 pixels left of the fish, or otherwise to the
                    // hook's x.
                    if (ArcadeFishing.getHazards()[i].state != 9 && ArcadeFishing.getHazards()[i].active && this.collidesWith(ArcadeFishing.getHazards()[i])) {
                        knockedOff = true;
                        this.state = Math.abs(ArcadeFishing.getRandom().nextInt()) % 2;
                        ArcadeFishing.showEscape(5);
                        if (ArcadeFishing.getHazards()[i].y + 5 <= this.y) {
                            ArcadeFishing.escapeY = this.y - 9;
                        } else {
                            ArcadeFishing.escapeY = this.y;
                        }
                        if (ArcadeFishing.getHazards()[i].x + 6 <= this.x) {
                            ArcadeFishing.escapeX = this.x - 7;
                        } else {
                            ArcadeFishing.escapeX = ArcadeFishing.getHookX();
                        }
                        ArcadeFishing.hookLoaded = false;
                        ArcadeFishing.playSound(12, 1);
                    }
                    ++i;
                }
                break;
            }
            case 3: {
                ArcadeFishing.hookLoaded = false;
                this.active = false;
                break;
            }
            case 13: {
                if (ArcadeFishing.getNet().state == 11) {
                    this.x = ArcadeFishing.getNet().x + this.offsetX;
                    this.y = ArcadeFishing.getNet().y + 3;
                    break;
                }
                this.x = ArcadeFishing.getNet().x - 6;
                this.y = ArcadeFishing.getNet().y + 2;
                if (ArcadeFishing.getNet().y <= ArcadeFishing.boatY + 4) {
                    this.variant = 13;
                    ArcadeFishing.setNetHaul(true);
                    ArcadeFishing.addScore(5000);
                    if (!ArcadeFishing.isCaught()) {
                        ArcadeFishing.setCaught(true);
                    }
                    this.state = 3;
                    break;
                }
                break;
            }
        }
        if (ArcadeFishing.running) {
            switch (this.state) {
                case 0: 
                case 1: {
                    if (this.tick < 3) {
                        ++this.tick;
                        break;
                    }
                    this.tick = 0;
                    if (this.frameIndex < ArcadeFishing.getBigFishFrames(this.game).length - 1) {
                        ++this.frameIndex;
                        break;
                    }
                    this.frameIndex = 0;
                }
            }
        }
    }

    /**
     * Small fish bounce between getSmallFishMinX() and getSmallFishMaxX(), keeping their depth,
     * and move by a frame-dependent multiple of speed. Hooked, they score 100 and count a
     * small-fish catch on landing; netted, they do the same when the net reaches the boat.
     */
    private void updateSmallFish() {
        switch (this.state) {
            case 0: {
                if (ArcadeFishing.running) {
                    // The turn happens on the tick the edge is reached, without moving that tick.
                    // x + 17 is the right edge of the 17-wide swimming box.
                    if (this.x + 17 >= ArcadeFishing.getSmallFishMaxX()) {
                        this.state = 1;
                        break;
                    }
                    // Frame groups 0-1, 2-3, 4-6 and 7-12 move 1, 3, 2 and 1 times speed. If the
                    // frame array has 13 entries, each held four ticks, one full cycle at speed 1
                    // covers 4 x 20 = 80 pixels.
                    switch (this.frameIndex) {
                        case 0: 
                        case 1: {
                            this.x += 1 * this.speed;
                            break;
                        }
                        case 2: 
                        case 3: {
                            this.x += 3 * this.speed;
                            break;
                        }
                        case 4: 
                        case 5: 
                        case 6: {
                            this.x += 2 * this.speed;
                            break;
                        }
                        case 7: 
                        case 8: 
                        case 9: 
                        case 10: 
                        case 11: 
                        case 12: {
                            this.x += 1 * this.speed;
                        }
                    }
                    break;
                }
                break;
            }
            case 1: {
                if (ArcadeFishing.running) {
                    if (this.x <= ArcadeFishing.getSmallFishMinX()) {
                        this.state = 0;
                        break;
                    }
                    switch (this.frameIndex) {
                        case 0: 
                        case 1: {
                            this.x -= 1 * this.speed;
                            break;
                        }
                        case 2: 
                        case 3: {
                            this.x -= 3 * this.speed;
                            break;
                        }
                        case 4: 
                        case 5: 
                        case 6: {
                            this.x -= 2 * this.speed;
                            break;
                        }
                        case 7: 
                        case 8: 
                        case 9: 
                        case 10: 
                        case 11: 
                        case 12: {
                            this.x -= 1 * this.speed;
                        }
                    }
                    break;
                }
                break;
            }
            case 2: {
                ArcadeFishing.hookLoaded = true;
                this.x = ArcadeFishing.getHookX();
                this.y = ArcadeFishing.getHookY() + 6;
                if (ArcadeFishing.hookLanded) {
                    ArcadeFishing.countSmallFishCatch();
                    this.state = 3;
                    ArcadeFishing.addScore(100);
                    ArcadeFishing.setCaught(true);
                    ArcadeFishing.playSound(9, 1);
                }
                boolean knockedOff = false;
                int i = 0;
                while (i < ArcadeFishing.getHazardCount() && !knockedOff) {
                    if (ArcadeFishing.getHazards()[i].state != 9 && ArcadeFishing.getHazards()[i].active && this.collidesWith(ArcadeFishing.getHazards()[i])) {
                        knockedOff = true;
                        this.state = Math.abs(ArcadeFishing.getRandom().nextInt()) % 2;
                        ArcadeFishing.showEscape(5);
                        if (ArcadeFishing.getHazards()[i].y + 5 <= this.y) {
                            ArcadeFishing.escapeY = this.y - 6;
                        } else {
                            ArcadeFishing.escapeY = this.y;
                        }
                        if (ArcadeFishing.getHazards()[i].x + 6 <= this.x) {
                            ArcadeFishing.escapeX = this.x - 6;
                        } else {
                            ArcadeFishing.escapeX = this.x;
                        }
                        ArcadeFishing.hookLoaded = false;
                        // Resetting tick restarts the four-tick frame count for the freed fish.
                        this.tick = 0;
                        ArcadeFishing.playSound(12, 1);
                    }
                    ++i;
                }
                break;
            }
            case 3: {
                ArcadeFishing.hookLoaded = false;
                this.active = false;
                break;
            }
            case 13: {
                if (ArcadeFishing.getNet().state == 11) {
                    this.x = ArcadeFishing.getNet().x + this.offsetX;
                    this.y = ArcadeFishing.getNet().y + 3;
                    break;
                }
                this.x = ArcadeFishing.getNet().x - 6;
                this.y = ArcadeFishing.getNet().y + 2;
                if (ArcadeFishing.getNet().y <= ArcadeFishing.boatY + 4) {
                    ArcadeFishing.countSmallFishCatch();
                    this.variant = 13;
                    ArcadeFishing.setNetHaul(true);
                    ArcadeFishing.addScore(100);
                    if (!ArcadeFishing.isCaught()) {
                        ArcadeFishing.setCaught(true);
                    }
                    this.state = 3;
                    break;
                }
                break;
            }
        }
        if (ArcadeFishing.running) {
            switch (this.state) {
                case 0: 
                case 1: {
                    if (this.tick < 3) {
                        ++this.tick;
                        break;
                    }
                    this.tick = 0;
                    if (this.frameIndex < ArcadeFishing.getSmallFishFrames(this.game).length - 1) {
                        ++this.frameIndex;
                        break;
                    }
                    this.frameIndex = 0;
                }
            }
        }
    }

    /**
     * Flat junk bounces between the junk bounds and picks a new depth at each turn: waterTop + 7
     * plus a roll below getWaterDepth(). On the hook it hangs 2 pixels below it and, on landing,
     * only plays a sound; no score is added here.
     */
    private void updateFlatJunk() {
        switch (this.state) {
            case 0: {
                // variant mirrors the swim direction on every tick, 0 here and 1 below. The hooked
                // drawing in paintFlatJunk then faces the same way the junk last swam.
                this.variant = 0;
                if (ArcadeFishing.running) {
                    if (this.x >= ArcadeFishing.getJunkMaxX()) {
                        this.state = 1;
                        this.y = ArcadeFishing.getWaterTop() + 7 + Math.abs(ArcadeFishing.getRandom().nextInt()) % ArcadeFishing.getWaterDepth();
                        break;
                    }
                    this.x += this.speed;
                    break;
                }
                break;
            }
            case 1: {
                this.variant = 1;
                if (ArcadeFishing.running) {
                    if (this.x <= ArcadeFishing.getJunkMinX()) {
                        this.state = 0;
                        this.y = ArcadeFishing.getWaterTop() + 7 + Math.abs(ArcadeFishing.getRandom().nextInt()) % ArcadeFishing.getWaterDepth();
                        break;
                    }
                    this.x -= this.speed;
                    break;
                }
                break;
            }
            case 2: {
                ArcadeFishing.hookLoaded = true;
                this.x = ArcadeFishing.getHookX();
                this.y = ArcadeFishing.getHookY() + 2;
                if (ArcadeFishing.hookLanded) {
                    this.state = 3;
                    ArcadeFishing.playSound(9, 1);
                }
                boolean knockedOff = false;
                int i = 0;
                while (i < ArcadeFishing.getHazardCount()) {
                    if (knockedOff) break;
                    // There is no separate active test; collidesWith already returns false for an
                    // inactive hazard.
                    if (ArcadeFishing.getHazards()[i].state != 9 && this.collidesWith(ArcadeFishing.getHazards()[i])) {
                        knockedOff = true;
                        this.state = Math.abs(ArcadeFishing.getRandom().nextInt()) % 2;
                        ArcadeFishing.hookLoaded = false;
                        // The escape marker goes at the junk's y, or 3 pixels lower when the
                        // hazard's y + 5 is below it.
                        if (ArcadeFishing.getHazards()[i].y + 5 <= this.y) {
                            ArcadeFishing.escapeY = this.y;
                        } else {
                            ArcadeFishing.escapeY = this.y + 3;
                        }
                        ArcadeFishing.escapeX = this.x;
                        ArcadeFishing.showEscape(5);
                        ArcadeFishing.playSound(12, 1);
                    }
                    ++i;
                }
                break;
            }
            case 3: {
                this.active = false;
                ArcadeFishing.hookLoaded = false;
            }
        }
    }

    /**
     * Large junk uses the same bounce and hook rules, with new depths of waterTop + 13 plus a
     * roll. Its escape marker goes 6 pixels lower when the hazard's y + 5 is below the junk.
     */
    private void updateLargeJunk() {
        switch (this.state) {
            case 0: {
                if (ArcadeFishing.running) {
                    if (this.x >= ArcadeFishing.getJunkMaxX()) {
                        this.y = ArcadeFishing.getWaterTop() + 13 + Math.abs(ArcadeFishing.getRandom().nextInt()) % ArcadeFishing.getWaterDepth();
                        this.state = 1;
                        break;
                    }
                    this.x += this.speed;
                    break;
                }
                break;
            }
            case 1: {
                if (ArcadeFishing.running) {
                    if (this.x <= ArcadeFishing.getJunkMinX()) {
                        this.state = 0;
                        this.y = ArcadeFishing.getWaterTop() + 13 + Math.abs(ArcadeFishing.getRandom().nextInt()) % ArcadeFishing.getWaterDepth();
                        break;
                    }
                    this.x -= this.speed;
                    break;
                }
                break;
            }
            case 2: {
                ArcadeFishing.hookLoaded = true;
                this.x = ArcadeFishing.getHookX();
                this.y = ArcadeFishing.getHookY() + 2;
                if (ArcadeFishing.hookLanded) {
                    this.state = 3;
                    ArcadeFishing.playSound(9, 1);
                }
                boolean knockedOff = false;
                int i = 0;
                while (i < ArcadeFishing.getHazardCount()) {
                    if (knockedOff) break;
                    if (ArcadeFishing.getHazards()[i].state != 9 && ArcadeFishing.getHazards()[i].active && this.collidesWith(ArcadeFishing.getHazards()[i])) {
                        knockedOff = true;
                        this.state = Math.abs(ArcadeFishing.getRandom().nextInt()) % 2;
                        ArcadeFishing.hookLoaded = false;
                        if (ArcadeFishing.getHazards()[i].y + 5 <= this.y) {
                            ArcadeFishing.escapeY = this.y;
                        } else {
                            ArcadeFishing.escapeY = this.y + 6;
                        }
                        ArcadeFishing.escapeX = this.x;
                        ArcadeFishing.showEscape(5);
                        ArcadeFishing.playSound(12, 1);
                    }
                    ++i;
                }
                break;
            }
            case 3: {
                ArcadeFishing.hookLoaded = false;
                this.active = false;
            }
        }
    }

    /**
     * Small junk picks new depths starting right at waterTop, and its escape marker drops 4 pixels
     * for a hazard from below.
     */
    private void updateSmallJunk() {
        switch (this.state) {
            case 0: {
                if (ArcadeFishing.running) {
                    if (this.x >= ArcadeFishing.getJunkMaxX()) {
                        this.y = ArcadeFishing.getWaterTop() + Math.abs(ArcadeFishing.getRandom().nextInt()) % ArcadeFishing.getWaterDepth();
                        this.state = 1;
                        break;
                    }
                    this.x += this.speed;
                    break;
                }
                break;
            }
            case 1: {
                if (ArcadeFishing.running) {
                    if (this.x <= ArcadeFishing.getJunkMinX()) {
                        this.y = ArcadeFishing.getWaterTop() + Math.abs(ArcadeFishing.getRandom().nextInt()) % ArcadeFishing.getWaterDepth();
                        this.state = 0;
                        break;
                    }
                    this.x -= this.speed;
                    break;
                }
                break;
            }
            case 2: {
                ArcadeFishing.hookLoaded = true;
                this.x = ArcadeFishing.getHookX();
                this.y = ArcadeFishing.getHookY() + 2;
                if (ArcadeFishing.hookLanded) {
                    this.state = 3;
                    ArcadeFishing.playSound(9, 1);
                }
                boolean knockedOff = false;
                int i = 0;
                while (i < ArcadeFishing.getHazardCount()) {
                    if (knockedOff) break;
                    if (ArcadeFishing.getHazards()[i].state != 9 && ArcadeFishing.getHazards()[i].active && this.collidesWith(ArcadeFishing.getHazards()[i])) {
                        knockedOff = true;
                        this.state = Math.abs(ArcadeFishing.getRandom().nextInt()) % 2;
                        ArcadeFishing.hookLoaded = false;
                        if (ArcadeFishing.getHazards()[i].y + 5 <= this.y) {
                            ArcadeFishing.escapeY = this.y;
                        } else {
                            ArcadeFishing.escapeY = this.y + 4;
                        }
                        ArcadeFishing.escapeX = this.x;
                        ArcadeFishing.showEscape(5);
                        ArcadeFishing.playSound(12, 1);
                    }
                    ++i;
                }
                break;
            }
            case 3: {
                this.active = false;
                ArcadeFishing.hookLoaded = false;
            }
        }
    }

    /**
     * Treasure on the hook hangs 2 pixels left of and 1 below the hook and scores 250 on landing.
     * A hazard knocks it into state 10, where it sinks back to the sea floor instead of swimming.
     * After the state step the glint frame is rolled: 1 with a chance of 1 in 90 while running,
     * otherwise 0.
     */
    private void updateSmallTreasure() {
        switch (this.state) {
            case 2: {
                ArcadeFishing.hookLoaded = true;
                this.x = ArcadeFishing.getHookX() - 2;
                this.y = ArcadeFishing.getHookY() + 1;
                if (ArcadeFishing.hookLanded) {
                    this.state = 3;
                    ArcadeFishing.addScore(250);
                    ArcadeFishing.playSound(9, 1);
                }
                boolean knockedOff = false;
                int i = 0;
                while (i < ArcadeFishing.getHazardCount() && !knockedOff) {
                    if (ArcadeFishing.getHazards()[i].state != 9 && ArcadeFishing.getHazards()[i].active && this.collidesWith(ArcadeFishing.getHazards()[i])) {
                        knockedOff = true;
                        this.state = 10;
                        ArcadeFishing.hookLoaded = false;
                        if (ArcadeFishing.getHazards()[i].y + 5 <= this.y) {
                            ArcadeFishing.escapeY = this.y;
                        } else {
                            ArcadeFishing.escapeY = this.y + 4;
                        }
                        ArcadeFishing.escapeX = this.x;
                        ArcadeFishing.showEscape(5);
                        ArcadeFishing.playSound(12, 1);
                    }
                    ++i;
                }
                break;
            }
            case 3: {
                ArcadeFishing.hookLoaded = false;
                this.active = false;
                break;
            }
            case 10: {
                if (ArcadeFishing.running) {
                    // A knocked-off treasure (state 10) sinks 1 pixel per tick and rests in state
                    // 7 once y reaches getSeaBottom() - 8. updateMediumTreasure uses the same margin,
                    // updateLargeTreasure uses 12 and updateTinyTreasure uses 6.
                    if (this.y >= ArcadeFishing.getSeaBottom() - 8) {
                        this.state = 7;
                        break;
                    }
                    ++this.y;
                    break;
                }
            }
        }
        // Paused, the glint is held at frame 0.
        if (ArcadeFishing.running) {
            if (3 == Math.abs(ArcadeFishing.getRandom().nextInt()) % 90) {
                this.frameIndex = 1;
            } else {
                this.frameIndex = 0;
            }
        } else {
            this.frameIndex = 0;
        }
    }

    /**
     * Large treasure: 3000 on landing, an escape marker 6 pixels lower when the hazard's y + 5 is
     * below it, and a 12-pixel floor margin.
     */
    private void updateLargeTreasure() {
        switch (this.state) {
            case 2: {
                ArcadeFishing.hookLoaded = true;
                this.x = ArcadeFishing.getHookX() - 2;
                this.y = ArcadeFishing.getHookY() + 1;
                if (ArcadeFishing.hookLanded) {
                    this.state = 3;
                    ArcadeFishing.addScore(3000);
                    ArcadeFishing.playSound(9, 1);
                }
                boolean knockedOff = false;
                int i = 0;
                while (i < ArcadeFishing.getHazardCount() && !knockedOff) {
                    if (ArcadeFishing.getHazards()[i].state != 9 && ArcadeFishing.getHazards()[i].active && this.collidesWith(ArcadeFishing.getHazards()[i])) {
                        knockedOff = true;
                        this.state = 10;
                        if (ArcadeFishing.getHazards()[i].y + 5 <= this.y) {
                            ArcadeFishing.escapeY = this.y;
                        } else {
                            ArcadeFishing.escapeY = this.y + 6;
                        }
                        ArcadeFishing.escapeX = this.x;
                        ArcadeFishing.showEscape(5);
                        ArcadeFishing.hookLoaded = false;
                        ArcadeFishing.playSound(12, 1);
                    }
                    ++i;
                }
                break;
            }
            case 3: {
                ArcadeFishing.hookLoaded = false;
                this.active = false;
                break;
            }
            case 10: {
                if (ArcadeFishing.running) {
                    if (this.y >= ArcadeFishing.getSeaBottom() - 12) {
                        this.state = 7;
                        break;
                    }
                    ++this.y;
                    break;
                }
            }
        }
        if (ArcadeFishing.running) {
            if (3 == Math.abs(ArcadeFishing.getRandom().nextInt()) % 90) {
                this.frameIndex = 1;
            } else {
                this.frameIndex = 0;
            }
        } else {
            this.frameIndex = 0;
        }
    }

    /**
     * Medium treasure: 1000 on landing. Its escape marker is measured from the hook: 2 pixels
     * above or below the hook's y, and either 10 pixels left of the hook's x or at it. A knock-off
     * also restarts tick.
     */
    private void updateMediumTreasure() {
        switch (this.state) {
            case 2: {
                ArcadeFishing.hookLoaded = true;
                this.x = ArcadeFishing.getHookX() - 2;
                this.y = ArcadeFishing.getHookY() + 1;
                if (ArcadeFishing.hookLanded) {
                    this.state = 3;
                    ArcadeFishing.addScore(1000);
                    ArcadeFishing.playSound(9, 1);
                }
                boolean knockedOff = false;
                int i = 0;
                while (i < ArcadeFishing.getHazardCount() && !knockedOff) {
                    if (ArcadeFishing.getHazards()[i].state != 9 && ArcadeFishing.getHazards()[i].active && this.collidesWith(ArcadeFishing.getHazards()[i])) {
                        knockedOff = true;
                        this.state = 10;
                        this.tick = 0;
                        if (ArcadeFishing.getHazards()[i].y + 5 <= ArcadeFishing.getHookY()) {
                            ArcadeFishing.escapeY = ArcadeFishing.getHookY() - 2;
                        } else {
                            ArcadeFishing.escapeY = ArcadeFishing.getHookY() + 2;
                        }
                        if (ArcadeFishing.getHazards()[i].x + 6 <= ArcadeFishing.getHookX()) {
                            ArcadeFishing.escapeX = ArcadeFishing.getHookX() - 10;
                        } else {
                            ArcadeFishing.escapeX = ArcadeFishing.getHookX();
                        }
                        ArcadeFishing.showEscape(5);
                        ArcadeFishing.hookLoaded = false;
                        ArcadeFishing.playSound(12, 1);
                    }
                    ++i;
                }
                break;
            }
            case 3: {
                ArcadeFishing.hookLoaded = false;
                this.active = false;
                break;
            }
            case 10: {
                if (ArcadeFishing.running) {
                    if (this.y >= ArcadeFishing.getSeaBottom() - 8) {
                        this.state = 7;
                        break;
                    }
                    ++this.y;
                    break;
                }
            }
        }
        if (ArcadeFishing.running) {
            if (3 == Math.abs(ArcadeFishing.getRandom().nextInt()) % 90) {
                this.frameIndex = 1;
            } else {
                this.frameIndex = 0;
            }
        } else {
            this.frameIndex = 0;
        }
    }

    /**
     * Tiny treasure hangs 2 pixels below the hook and scores 250. It compares the hazard's height
     * with the hook's y when placing the escape marker.
     */
    private void updateTinyTreasure() {
        switch (this.state) {
            case 2: {
                ArcadeFishing.hookLoaded = true;
                this.x = ArcadeFishing.getHookX() - 2;
                this.y = ArcadeFishing.getHookY() + 2;
                if (ArcadeFishing.hookLanded) {
                    this.state = 3;
                    ArcadeFishing.addScore(250);
                    ArcadeFishing.playSound(9, 1);
                }
                boolean knockedOff = false;
                int i = 0;
                while (i < ArcadeFishing.getHazardCount() && !knockedOff) {
                    if (ArcadeFishing.getHazards()[i].state != 9 && ArcadeFishing.getHazards()[i].active && this.collidesWith(ArcadeFishing.getHazards()[i])) {
                        knockedOff = true;
                        this.state = 10;
                        if (ArcadeFishing.getHazards()[i].y + 5 <= ArcadeFishing.getHookY()) {
                            ArcadeFishing.escapeY = this.y;
                        } else {
                            ArcadeFishing.escapeY = this.y + 3;
                        }
                        ArcadeFishing.escapeX = this.x;
                        ArcadeFishing.showEscape(5);
                        ArcadeFishing.hookLoaded = false;
                        ArcadeFishing.playSound(12, 1);
                    }
                    ++i;
                }
                break;
            }
            case 3: {
                ArcadeFishing.hookLoaded = false;
                this.active = false;
                break;
            }
            case 7: {
                // A resting treasure of this type sets ready once and then does nothing more.
                if (!this.ready) {
                    this.ready = true;
                    break;
                }
                break;
            }
            case 10: {
                if (ArcadeFishing.running) {
                    // While sinking, ready is set on every tenth tick: counter runs up to 10, then
                    // ready turns true and counter restarts at 0. ready is never cleared in this
                    // method; the explosion drop code and setReady clear it.
                    ++this.counter;
                    if (this.counter == 10) {
                        this.ready = true;
                        this.counter = 0;
                    }
                    if (this.y >= ArcadeFishing.getSeaBottom() - 6) {
                        this.state = 7;
                        break;
                    }
                    ++this.y;
                    break;
                }
            }
        }
        if (ArcadeFishing.running) {
            if (3 == Math.abs(ArcadeFishing.getRandom().nextInt()) % 90) {
                this.frameIndex = 1;
            } else {
                this.frameIndex = 0;
            }
        } else {
            this.frameIndex = 0;
        }
    }

    /**
     * The bomb power-up swims back and forth between the power-up bounds and rerolls its depth
     * (waterTop + 10 plus a roll) at each turn. State 8 hands the hook over to the bomb once the
     * pickup effect has been drawn three times.
     */
    private void updateBombPowerUp() {
        switch (this.state) {
            case 0: {
                if (ArcadeFishing.running) {
                    if (this.x >= ArcadeFishing.getPowerUpMaxX()) {
                        this.state = 1;
                        this.y = ArcadeFishing.getWaterTop() + 10 + Math.abs(ArcadeFishing.getRandom().nextInt()) % ArcadeFishing.getWaterDepth();
                        break;
                    }
                    this.x += this.speed;
                    break;
                }
                break;
            }
            case 1: {
                if (ArcadeFishing.running) {
                    if (this.x <= ArcadeFishing.getPowerUpMinX()) {
                        this.state = 0;
                        this.y = ArcadeFishing.getWaterTop() + 10 + Math.abs(ArcadeFishing.getRandom().nextInt()) % ArcadeFishing.getWaterDepth();
                        break;
                    }
                    this.x -= this.speed;
                    break;
                }
                break;
            }
            case 8: {
                ArcadeFishing.hookLoaded = true;
                // tick is counted by the paint methods, not here. paintBombPowerUp counts it while
                // running, and paintNetPowerUp, paintLifePowerUp, paintIdleNetPowerUp and
                // paintIdleLifePowerUp count it for the other power-ups. The pickup therefore takes
                // effect only after the pickup effect has been drawn at least three times. Without
                // those draws the object stays in state 8.
                if (this.tick < 3) break;
                // The bomb takes over the hook. It switches on at the hook position with
                // hookLoaded still set, and updateBomb keeps it on the hook from then on.
                ArcadeFishing.getBomb().active = true;
                ArcadeFishing.getBomb().x = ArcadeFishing.getHookX();
                ArcadeFishing.getBomb().y = ArcadeFishing.getHookY();
                ArcadeFishing.hookLoaded = true;
                this.active = false;
                // Zeroing tick lets a later pickup count from 0 again.
                this.tick = 0;
            }
        }
    }

    /**
     * The net power-up swims like the bomb power-up. In state 8, after three effect draws, it
     * frees the hook and puts the net, active, on the boat in state 7.
     */
    private void updateNetPowerUp() {
        switch (this.state) {
            case 0: {
                if (ArcadeFishing.running) {
                    if (this.x >= ArcadeFishing.getPowerUpMaxX()) {
                        this.state = 1;
                        this.y = ArcadeFishing.getWaterTop() + 10 + Math.abs(ArcadeFishing.getRandom().nextInt()) % ArcadeFishing.getWaterDepth();
                        break;
                    }
                    this.x += this.speed;
                    break;
                }
                break;
            }
            case 1: {
                if (ArcadeFishing.running) {
                    if (this.x <= ArcadeFishing.getPowerUpMinX()) {
                        this.state = 0;
                        this.y = ArcadeFishing.getWaterTop() + 10 + Math.abs(ArcadeFishing.getRandom().nextInt()) % ArcadeFishing.getWaterDepth();
                        break;
                    }
                    this.x -= this.speed;
                    break;
                }
                break;
            }
            case 8: {
                if (this.tick < 3) break;
                ArcadeFishing.hookLoaded = false;
                ArcadeFishing.getNet().x = ArcadeFishing.boatX + 28 - 10;
                ArcadeFishing.getNet().y = ArcadeFishing.boatY + 4;
                this.active = false;
                this.tick = 0;
                ArcadeFishing.getNet().active = true;
                ArcadeFishing.getNet().state = 7;
            }
        }
    }

    /**
     * The life power-up swims like the others. In state 8, after three effect draws, it frees the
     * hook; lifePowerUpOut is not cleared in this class.
     */
    private void updateLifePowerUp() {
        switch (this.state) {
            case 0: {
                if (ArcadeFishing.running) {
                    if (this.x >= ArcadeFishing.getPowerUpMaxX()) {
                        this.state = 1;
                        this.y = ArcadeFishing.getWaterTop() + 10 + Math.abs(ArcadeFishing.getRandom().nextInt()) % ArcadeFishing.getWaterDepth();
                        break;
                    }
                    this.x += this.speed;
                    break;
                }
                break;
            }
            case 1: {
                if (ArcadeFishing.running) {
                    if (this.x <= ArcadeFishing.getPowerUpMinX()) {
                        this.state = 0;
                        this.y = ArcadeFishing.getWaterTop() + 10 + Math.abs(ArcadeFishing.getRandom().nextInt()) % ArcadeFishing.getWaterDepth();
                        break;
                    }
                    this.x -= this.speed;
                    break;
                }
                break;
            }
            case 8: {
                if (this.tick < 3) break;
                // With 9 lives the pickup still completes and frees the hook, but adds nothing.
                if (ArcadeFishing.getLives() < 9) {
                    ArcadeFishing.addLife();
                }
                ArcadeFishing.hookLoaded = false;
                this.active = false;
                this.tick = 0;
            }
        }
    }

    /**
     * A shell in state 9 shows one explosion frame per call. After the last frame it drops a
     * sinking treasure from getShellTreasures, then switches itself and the bomb off.
     */
    private void updateShell() {
        switch (this.state) {
            case 9: {
                if (this.frameIndex < ArcadeFishing.getExplosionFrames().length - 1) {
                    ++this.frameIndex;
                    break;
                }
                int i = 0;
                boolean found = false;
                // The search stops at the first inactive slot, because continue skips the ++i. It
                // looks only below the last index, so when none of those is free, i ends on the
                // last slot. In a 4-slot array with slots 0 and 1 active and slot 2 free, i is 2.
                while (!found && i < ArcadeFishing.getShellTreasures().length - 1) {
                    if (!ArcadeFishing.getShellTreasures()[i].active) {
                        found = true;
                        continue;
                    }
                    ++i;
                }
                // The dropped treasure starts sinking 3 pixels right of and 5 below the shell's x,
                // y, with ready cleared and tick zeroed.
                ArcadeFishing.getShellTreasures()[i].state = 10;
                ArcadeFishing.getShellTreasures()[i].x = this.x + 3;
                ArcadeFishing.getShellTreasures()[i].y = this.y + 5;
                ArcadeFishing.getShellTreasures()[i].tick = 0;
                ArcadeFishing.getShellTreasures()[i].ready = false;
                ArcadeFishing.getShellTreasures()[i].active = true;
                this.frameIndex = 0;
                this.active = false;
                ArcadeFishing.getBomb().active = false;
            }
        }
    }

    /**
     * A chest in state 9 plays the explosion like a shell, then drops three sinking treasures and
     * switches itself and the bomb off.
     */
    private void updateChest() {
        switch (this.state) {
            case 9: {
                if (this.frameIndex < ArcadeFishing.getExplosionFrames().length - 1) {
                    ++this.frameIndex;
                    break;
                }
                // Three treasures are dropped into free slots: centre, right and left.
                int i = 0;
                boolean foundFirst = false;
                while (!foundFirst && i < ArcadeFishing.getChestTreasures().length - 1) {
                    if (!ArcadeFishing.getChestTreasures()[i].active) {
                        foundFirst = true;
                        continue;
                    }
                    ++i;
                }
                // first is kept because the other two drops are placed relative to it. With the
                // chest at x 50 the treasures land at 59, 66 and 52, all 5 pixels below the
                // chest's y.
                int first = i;
                ArcadeFishing.getChestTreasures()[first].x = this.x + 9;
                ArcadeFishing.getChestTreasures()[first].y = this.y + 5;
                ArcadeFishing.getChestTreasures()[first].state = 10;
                ArcadeFishing.getChestTreasures()[first].tick = 0;
                ArcadeFishing.getChestTreasures()[first].active = true;
                ArcadeFishing.getChestTreasures()[first].ready = false;
                // Each later search starts one past the slot just filled, so with every slot free
                // the drops take slots 0, 1 and 2.
                ++i;
                boolean foundSecond = false;
                while (!foundSecond && i < ArcadeFishing.getChestTreasures().length - 1) {
                    if (!ArcadeFishing.getChestTreasures()[i].active) {
                        foundSecond = true;
                        continue;
                    }
                    ++i;
                }
                ArcadeFishing.getChestTreasures()[i].x = ArcadeFishing.getChestTreasures()[first].x + 7;
                ArcadeFishing.getChestTreasures()[i].y = this.y + 5;
                ArcadeFishing.getChestTreasures()[i].state = 10;
                ArcadeFishing.getChestTreasures()[i].tick = 0;
                ArcadeFishing.getChestTreasures()[i].active = true;
                ArcadeFishing.getChestTreasures()[i].ready = false;
                ++i;
                boolean foundThird = false;
                while (!foundThird && i < ArcadeFishing.getChestTreasures().length - 1) {
                    if (!ArcadeFishing.getChestTreasures()[i].active) {
                        foundThird = true;
                        continue;
                    }
                    ++i;
                }
                ArcadeFishing.getChestTreasures()[i].x = ArcadeFishing.getChestTreasures()[first].x - 7;
                ArcadeFishing.getChestTreasures()[i].y = this.y + 5;
                ArcadeFishing.getChestTreasures()[i].state = 10;
                ArcadeFishing.getChestTreasures()[i].tick = 0;
                ArcadeFishing.getChestTreasures()[i].active = true;
                ArcadeFishing.getChestTreasures()[i].ready = false;
                this.active = false;
                ArcadeFishing.getBomb().active = false;
                this.frameIndex = 0;
            }
        }
    }

    /**
     * Returns a horizontal offset looked up by the type code t and this object's state. Only types
     * 0, 1, 2, 3 and 16 have entries, and only in states 0 and 1, plus state 2 for types 0, 2 and
     * 3. Every other combination gives 0. A hooked jumper (t 2, state 2) gives 18.
     */
    public final int getRefX(int t) {
        int off = 0;
        switch (t) {
            case 0: {
                switch (this.state) {
                    case 0: 
                    case 1: {
                        off = 7;
                        break;
                    }
                    case 2: {
                        off = 0;
                    }
                }
                break;
            }
            case 1: {
                switch (this.state) {
                    case 0: 
                    case 1: {
                        off = 2;
                    }
                }
                break;
            }
            case 16: {
                switch (this.state) {
                    case 0: 
                    case 1: {
                        off = 6;
                    }
                }
                break;
            }
            case 2: {
                switch (this.state) {
                    case 0: 
                    case 1: {
                        off = 7;
                        break;
                    }
                    case 2: {
                        off = 18;
                    }
                }
                break;
            }
            case 3: {
                switch (this.state) {
                    case 0: 
                    case 1: {
                        off = 6;
                        break;
                    }
                    case 2: {
                        off = 18;
                    }
                }
                break;
            }
        }
        return off;
    }

    /**
     * Vertical counterpart of getRefX. Types 0 and 1 give 5 and 8 in any state, type 16 gives 22
     * while swimming, and types 2 and 3 differ between swimming and hooked. All other cases give
     * 0.
     */
    public final int getRefY(int t) {
        int off = 0;
        switch (t) {
            case 0: {
                off = 5;
                break;
            }
            case 1: {
                off = 8;
                break;
            }
            case 16: {
                switch (this.state) {
                    case 0: 
                    case 1: {
                        off = 22;
                    }
                }
                break;
            }
            case 2: {
                switch (this.state) {
                    case 0: 
                    case 1: {
                        off = 5;
                        break;
                    }
                    case 2: {
                        off = 10;
                    }
                }
                break;
            }
            case 3: {
                switch (this.state) {
                    case 0: 
                    case 1: {
                        off = 4;
                        break;
                    }
                    case 2: {
                        off = 18;
                    }
                }
                break;
            }
        }
        return off;
    }

    /**
     * Height of the collision and debug box for type t in this object's state. Fish types 0, 2 and
     * 3 have a swimming and a hooked size, predators only a swimming one, and shells and chests
     * only a resting one in state 7. Other combinations, including the net and a netted fish,
     * return 0. A shell in state 9 therefore has a 0 by 0 box, which collidesWith treats as a
     * single point.
     */
    public final int getHeight(int t) {
        int height = 0;
        switch (t) {
            case 0: {
                switch (this.state) {
                    case 0: 
                    case 1: {
                        height = 14;
                        break;
                    }
                    case 2: {
                        height = 17;
                    }
                }
                break;
            }
            case 1: {
                switch (this.state) {
                    case 0: 
                    case 1: {
                        height = 16;
                    }
                }
                break;
            }
            case 16: {
                switch (this.state) {
                    case 0: 
                    case 1: {
                        height = 12;
                    }
                }
                break;
            }
            case 2: {
                switch (this.state) {
                    case 0: 
                    case 1: {
                        height = 15;
                        break;
                    }
                    case 2: {
                        height = 18;
                    }
                }
                break;
            }
            case 3: {
                switch (this.state) {
                    case 0: 
                    case 1: {
                        height = 15;
                        break;
                    }
                    case 2: {
                        height = 18;
                    }
                }
                break;
            }
            case 6: {
                height = 9;
                break;
            }
            case 7: {
                height = 13;
                break;
            }
            case 8: {
                height = 7;
                break;
            }
            case 15: {
                height = 12;
                break;
            }
            case 12: 
            case 10: 
            case 11: {
                height = 10;
                break;
            }
            case 17: {
                height = 9;
                break;
            }
            case 4: {
                switch (this.state) {
                    case 7: {
                        height = 10;
                    }
                }
                break;
            }
            case 9: {
                switch (this.state) {
                    case 7: {
                        height = 10;
                    }
                }
                break;
            }
            case 13: {
                height = 8;
                break;
            }
            case 14: {
                height = 8;
                break;
            }
            case 19: {
                height = 6;
            }
        }
        return height;
    }

    /**
     * Width counterpart of getHeight, with the same state rules and zero cases. A small fish is 17
     * wide swimming and 12 hooked; a shark is 35 wide and an eel 24 while swimming.
     */
    public final int getWidth(int t) {
        int width = 0;
        switch (t) {
            case 0: {
                switch (this.state) {
                    case 0: 
                    case 1: {
                        width = 17;
                        break;
                    }
                    case 2: {
                        width = 12;
                    }
                }
                break;
            }
            case 1: {
                switch (this.state) {
                    case 0: 
                    case 1: {
                        width = 35;
                    }
                }
                break;
            }
            case 16: {
                switch (this.state) {
                    case 0: 
                    case 1: {
                        width = 24;
                    }
                }
                break;
            }
            case 2: {
                switch (this.state) {
                    case 0: 
                    case 1: {
                        width = 18;
                        break;
                    }
                    case 2: {
                        width = 10;
                    }
                }
                break;
            }
            case 3: {
                switch (this.state) {
                    case 0: 
                    case 1: {
                        width = 18;
                        break;
                    }
                    case 2: {
                        width = 14;
                    }
                }
                break;
            }
            case 6: {
                width = 12;
                break;
            }
            case 7: {
                width = 14;
                break;
            }
            case 8: {
                width = 17;
                break;
            }
            case 15: {
                width = 12;
                break;
            }
            case 12: 
            case 10: 
            case 11: {
                width = 10;
                break;
            }
            case 4: {
                switch (this.state) {
                    case 7: {
                        width = 12;
                    }
                }
                break;
            }
            case 9: {
                switch (this.state) {
                    case 7: {
                        width = 12;
                    }
                }
                break;
            }
            case 13: {
                width = 7;
                break;
            }
            case 14: {
                width = 7;
                break;
            }
            case 17: {
                width = 9;
                break;
            }
            case 19: {
                width = 6;
            }
        }
        return width;
    }

    // Only active objects of type 4, 9 or 17 can be hit; this object's box is centred on x.
    private boolean collidesWith(GameObject collidable) {
        boolean res = false;
        int otherType = collidable.type;
        if (collidable.active && (otherType == 4 || otherType == 17 || otherType == 9)) {
            int otherWidth = collidable.getWidth(otherType);
            int otherHeight = collidable.getHeight(otherType);
            // This object's size comes from its own state, so a hooked small fish tests with its
            // 12 by 17 hooked box.
            int height = this.getHeight(this.type);
            int width = this.getWidth(this.type);
            // Edges are inclusive, so boxes that only touch count as a hit. A 12-wide box at x 50
            // spans 44 to 56, and a hazard starting at x 56 already collides. width / 2 rounds
            // down, so a 17-wide box at x 50 spans 42 to 59. The other object's box is not
            // centred: it runs from its x to x + width.
            if (this.y + height >= collidable.y && this.y <= collidable.y + otherHeight && this.x - width / 2 + width >= collidable.x && this.x - width / 2 <= collidable.x + otherWidth) {
                res = true;
            }
        }
        return res;
    }

    /**
     * Builds an inactive object with type, x, y and state at Java's default 0, so the snapshot
     * fields also start at 0. Speed is 1, phase is 1, and engaged and ready are true. spawn or
     * load supplies the real type and position.
     */
    public GameObject(ArcadeFishing g) {
        this.game = g;
        this.subFrame = 0;
        this.turning = false;
        this.hasAnchor = false;
        this.phase = 1;
        this.speed = 1;
        this.fallSpeed = 0;
        this.engaged = true;
        this.offsetX = 0;
        this.ready = true;
        this.counter = 0;
        this.variant = 0;
        this.frameIndex = 0;
        this.animFrame = 0;
        this.tick = 0;
        this.savedX = this.x;
        this.savedY = this.y;
        this.savedState = this.state;
        this.active = false;
    }

    /**
     * Places the object and records x, y and state as the snapshot restore returns to. It resets
     * the swim and flip frame indexes, re-enables leaping and clears turning. It leaves tick,
     * phase, variant, counter, ready, offsetX, fallSpeed, baseY and the splash fields as they
     * were. speed becomes the multiplier used by every movement rule.
     */
    public final void spawn(int x, int y, int type, int state, boolean active, int speed) {
        this.x = x;
        this.y = y;
        this.type = type;
        this.state = state;
        this.active = active;
        this.savedX = x;
        this.savedY = y;
        this.savedState = state;
        this.frameIndex = 0;
        this.animFrame = 0;
        this.engaged = true;
        this.speed = speed;
        this.turning = false;
    }

    /**
     * Returns to the spawn snapshot and resets the frame indexes, the tiny-treasure counter, ready
     * and the flip phase. active, type, speed, tick, variant, offsetX, fallSpeed and the splash
     * fields are untouched, so restore alone does not change whether the object is drawn or
     * updated.
     */
    public final void restore() {
        this.x = this.savedX;
        this.y = this.savedY;
        this.state = this.savedState;
        this.frameIndex = 0;
        this.animFrame = 0;
        this.counter = 0;
        this.ready = true;
        this.phase = 1;
    }

    /**
     * Reads the 25 fields in exactly the order save writes them: 20 ints and 5 booleans, 85 bytes
     * per object. A stream that ends early makes DataInputStream throw EOFException, with the
     * fields read so far already overwritten. The game reference is not part of the record.
     */
    public final void load(DataInputStream in) throws Exception {
        this.subFrame = in.readInt();
        this.turning = in.readBoolean();
        this.anchorX = in.readInt();
        this.anchorY = in.readInt();
        this.hasAnchor = in.readBoolean();
        this.phase = in.readInt();
        this.speed = in.readInt();
        this.fallSpeed = in.readInt();
        this.engaged = in.readBoolean();
        this.offsetX = in.readInt();
        this.ready = in.readBoolean();
        this.counter = in.readInt();
        this.variant = in.readInt();
        this.frameIndex = in.readInt();
        this.animFrame = in.readInt();
        this.tick = in.readInt();
        this.type = in.readInt();
        this.x = in.readInt();
        this.baseY = in.readInt();
        this.y = in.readInt();
        this.active = in.readBoolean();
        this.state = in.readInt();
        this.savedX = in.readInt();
        this.savedY = in.readInt();
        this.savedState = in.readInt();
    }

    /**
     * Writes the record that load reads. A field added to one method must be added at the same
     * position in the other, or every later field and object in the stream is misread.
     */
    public final void save(DataOutputStream out) throws Exception {
        out.writeInt(this.subFrame);
        out.writeBoolean(this.turning);
        out.writeInt(this.anchorX);
        out.writeInt(this.anchorY);
        out.writeBoolean(this.hasAnchor);
        out.writeInt(this.phase);
        out.writeInt(this.speed);
        out.writeInt(this.fallSpeed);
        out.writeBoolean(this.engaged);
        out.writeInt(this.offsetX);
        out.writeBoolean(this.ready);
        out.writeInt(this.counter);
        out.writeInt(this.variant);
        out.writeInt(this.frameIndex);
        out.writeInt(this.animFrame);
        out.writeInt(this.tick);
        out.writeInt(this.type);
        out.writeInt(this.x);
        out.writeInt(this.baseY);
        out.writeInt(this.y);
        out.writeBoolean(this.active);
        out.writeInt(this.state);
        out.writeInt(this.savedX);
        out.writeInt(this.savedY);
        out.writeInt(this.savedState);
    }

    /**
     * These static accessors let other classes in the package read and change private fields. Each
     * setter returns the value it stored, so it can be used inside an expression.
     */
    static boolean isActive(GameObject o) {
        return o.active;
    }

    static int getState(GameObject o) {
        return o.state;
    }

    /**
     * For type 2, engaged gates the random leap, and it is cleared while the fish is hooked or
     * carried by the descending net.
     */
    static boolean isEngaged(GameObject o) {
        return o.engaged;
    }

    /**
     * Changes state alone; the frame indexes, tick and phase keep their values. frameIndex must
     * already be valid for the frame array that the new state's painter reads.
     */
    static int setState(GameObject o, int value) {
        o.state = value;
        return value;
    }

    static boolean setReady(GameObject o, boolean value) {
        o.ready = value;
        return value;
    }

    static boolean setActive(GameObject o, boolean value) {
        o.active = value;
        return value;
    }

    /**
     * Unlike spawn, this does not update the snapshot, so restore undoes it.
     */
    static int setY(GameObject o, int value) {
        o.y = value;
        return value;
    }

    static boolean setEngaged(GameObject o, boolean value) {
        o.engaged = value;
        return value;
    }

    static int setVariant(GameObject o, int value) {
        o.variant = value;
        return value;
    }

    static int getType(GameObject o) {
        return o.type;
    }

    /**
     * updateJumper clears turning at the start of its next state-0 or state-1 step.
     */
    static boolean setTurning(GameObject o, boolean value) {
        o.turning = value;
        return value;
    }

    static int getX(GameObject o) {
        return o.x;
    }

    static int getY(GameObject o) {
        return o.y;
    }

    static boolean isReady(GameObject o) {
        return o.ready;
    }

    /**
     * Sets the depth a diving jumper returns to in states 16 and 17. If baseY is not below the
     * fish's y when the dive starts, the dive ends on its first tick.
     */
    static int setBaseY(GameObject o, int value) {
        o.baseY = value;
        return value;
    }

    /**
     * Starting value for the flip fall. Each flip tick adds 1 before moving, so a start of 2 drops
     * the fish 3, 4, 5 pixels on successive ticks.
     */
    static int setFallSpeed(GameObject o, int value) {
        o.fallSpeed = value;
        return value;
    }

    /**
     * Must index inside the frame array that the painter for the current state reads, or paint
     * throws ArrayIndexOutOfBoundsException.
     */
    static int setFrameIndex(GameObject o, int value) {
        o.frameIndex = value;
        return value;
    }

    /**
     * Index into the flip frame array of the current phase, with the same bounds rule.
     */
    static int setAnimFrame(GameObject o, int value) {
        o.animFrame = value;
        return value;
    }
}

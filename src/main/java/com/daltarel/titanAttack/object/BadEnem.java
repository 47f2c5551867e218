/*
 * Enemy actor that walks along one of two lanes, y 180 or y 40, moving a fixed number of pixels
 * per act call. Whenever it leaves the band from x -40 to 480, setStateAndSpeed respawns it just
 * offscreen on a random lane and side with a new random speed. If isRunning has been cleared, that
 * respawn leaves it motionless. act updates position, then visibility (isAlive), then the hit
 * rectangle, and draw renders only while isAlive is set.
 */
package com.daltarel.titanAttack.object;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.daltarel.titanAttack.Asset;

public class BadEnem extends Actor {

    public enum BState {
        WRight, WLeft, GRight, GLeft
    }

    public float x, y;
    private float speed;
    private float stateTime;
    public boolean isAlive;
    public boolean isRunning;

    BState state;

    /**
     * The hit box is refreshed at the end of every act call; callers read it through getTFRect.
     */
    public Rectangle tfRect;

    public BadEnem(float x, float y) {
        this.isRunning = true;
        this.state = BState.WRight;
        this.x = x;
        this.y = y;
        // Speed is in pixels per act call, not scaled by delta, and lies in [1.3, 1.8); for
        // example, random() = 0.4 gives 1.5.
        this.speed = MathUtils.random() * 0.5f + 1.3f;
        tfRect = new Rectangle();
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        this.stateTime += delta;

        switch (state) {
            case WRight:
                this.x += this.speed;
                this.y = 180;
                // Leaving the band triggers a respawn. With isRunning false, the new position is
                // kept but speed is set to 0, so the enemy stays parked offscreen and is no longer
                // drawn.
                if (this.x > 480) {
                    setStateAndSpeed();
                    if(!isRunning){
                        this.speed = 0;
                    }
                }
                break;
            case WLeft:
                this.x -= this.speed;
                this.y = 180;
                if (this.x < -40) {
                    setStateAndSpeed();
                    if(!isRunning){
                        this.speed = 0;
                    }
                }
                break;
            case GRight:
                this.x += this.speed;
                this.y = 40;
                if (this.x > 480) {
                    setStateAndSpeed();
                    if(!isRunning){
                        this.speed = 0;
                    }
                }
                break;
            case GLeft:
                this.x -= this.speed;
                this.y = 40;
                if (this.x < -40) {
                    setStateAndSpeed();
                    if(!isRunning){
                        this.speed = 0;
                    }
                }
                break;
        }

        // Both bounds are exclusive, so an enemy respawned at exactly 480 or -40 counts as
        // offscreen until it takes one step inward.
        if(x > -40 && x < 480){
            isAlive = true;
        }else{
            isAlive = false;
        }
        setBRectangle();
    }

    public void setStateAndSpeed() {
        // MathUtils.random(3) includes both ends, giving four equally likely cases, 0 to 3, one
        // per state.
        int num = MathUtils.random(3);
        switch (num) {
            case 0:
                this.state = BState.GLeft;
                // Entry points lie 0 to 200 pixels beyond the edge the enemy walks in from. For
                // example, random() = 0.5 puts a GLeft enemy at x 580; at speed 1.5 it needs 67
                // act calls to get below 480 and become visible.
                this.x = 480 + MathUtils.random() * 200;
                this.y = 40;
                break;
            case 1:
                this.state = BState.GRight;
                this.x =  -40 - MathUtils.random() * 200;
                this.y = 40;
                break;
            case 2:
                this.state = BState.WLeft;
                this.x =  480 + MathUtils.random() * 200;
                this.y = 180;
                break;
            case 3:
                this.state = BState.WRight;
                this.x =  -40 - MathUtils.random() * 200;
                this.y = 180;
                break;
        }
        // Resetting stateTime restarts the walk animation from its first frame.
        this.stateTime = 0;
        this.speed = MathUtils.random() * 0.5f + 1.3f;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if(isAlive) {
            switch (state) {
                case WRight:
                case GRight:
                    // Both right-moving lanes use titanFR and both left-moving lanes use titanF,
                    // with stateTime choosing the looping frame.
                    batch.draw(Asset.titanFR.getKeyFrame(stateTime), x, y);
                    break;
                case WLeft:
                case GLeft:
                    batch.draw(Asset.titanF.getKeyFrame(stateTime), x, y);
                    break;
            }
        }
    }

    private void setBRectangle() {
        // A narrow 8×42 box offset 16 right and 3 up from the sprite origin; at (100, 40) it spans
        // x 116–124 and y 43–85.
        tfRect.set(x + 16, y + 3, 8, 42);
    }

    public Rectangle getTFRect() {
        return tfRect;
    }
}

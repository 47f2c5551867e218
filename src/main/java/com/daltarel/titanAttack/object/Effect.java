/*
 * Pooled one-shot effect actor. init places and activates it, act advances the 0.7 s effect
 * animation and, when it ends, marks the effect dead and removes it from its stage, and reset
 * parks it offscreen, ready for reuse.
 */
package com.daltarel.titanAttack.object;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Pool;
import com.daltarel.titanAttack.Asset;

public class Effect extends Actor implements Pool.Poolable {

    public float x, y;
    public float stateTime;
    public boolean isAlive;



    public Effect() {
        this.stateTime = 0;
        this.isAlive = false;
    }

    /**
     * Leaves stateTime alone and relies on the finish branch in act, or on reset(), having already
     * set it to 0.
     */
    public void init(float x, float y) {
        this.x = x;
        this.y = y;
        this.isAlive = true;
    }


    @Override
    public void act(float delta) {
        super.act(delta);

        this.stateTime += delta;
        if (thisAnimationFinished()) {
            stateTime = 0;
            // Marked dead, so that GameScreen.deadEffectToPool frees it back to the pool.
            isAlive = false;
            remove();
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (isAlive) {
            batch.draw(Asset.effectAnimation.getKeyFrame(stateTime), this.x, this.y);
        }
    }

    private boolean thisAnimationFinished() {
        return Asset.effectAnimation.isAnimationFinished(stateTime);
    }

    @Override
    public void reset() {
        this.x = 500;
        this.y = 200;
        this.stateTime = 0;
        this.isAlive = false;
    }
}

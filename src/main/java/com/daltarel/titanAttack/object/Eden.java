/*
 * Player-character actor whose public state field is never changed by its own code; each frame it
 * keeps its collision shapes, horizontal bounds and kill-effect timer current. act advances
 * stateTime, refreshes a circle and a square from the position, clamps x to 0–430, and counts
 * attackTime while kill is set until the kill animation ends. draw maps each of the twenty states
 * to one sprite or animation. Several states share a picture, and the wire and down-wire states
 * show the kill effect instead while kill is true.
 */
package com.daltarel.titanAttack.object;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.daltarel.titanAttack.Asset;

public class Eden extends Actor {

    public enum EState {
        StandL, StandR, RunL, RunR, OnWireL, OnWireR, AttackL,
        AttackR, StandWallL, StandWallR, RunWallL, RunWallR, FallDownL,
        FallDownR, DownWireL, DownWireR, OnWireWallL, OnWireWallR, YarareL,
        YarareR
    }

    public static float GRAVITY = 0.15f;

    public float x, y;
    public float runSpeed, upSpeed;
    public float stateTime;
    public float moveSpeed;
    /**
     * Time since kill was raised. It drives the killEffectL/R frames and is reset to 0 when the
     * effect ends.
     */
    private float attackTime;
    public EState state;
    /**
     * Setting kill starts the kill effect; act clears it again once attackTime reaches the 0.2 s
     * length of the one-frame kill animations.
     */
    public boolean kill;

    private Circle eCircle;
    private Rectangle edenRect;

    public Eden(float x, float y) {
        this.state = EState.StandR;
        this.x = x;
        this.y = y;
        eCircle = new Circle();
        edenRect = new Rectangle();
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        this.stateTime += delta;
        // The shapes are refreshed before the clamp below, so on a frame where x is out of range
        // they use the unclamped x; the clamped value appears in the next frame's shapes.
        setECircle();
        setEdenRect();
        if (this.x < 0) {
            this.x = 0;
        }
        // Together with the check above, this keeps x within 0 to 430 after every act call.
        if (this.x > 430) {
            this.x = 430;
        }

        //run the kill effect until its animation has finished
        if (kill) {
            this.attackTime += delta;
            // Both kill animations are a single 0.2 s frame, so checking either gives the same
            // answer; at about 0.0167 s per act call the effect ends after roughly a dozen calls.
            if (thisAnimationFinished(Asset.killEffectL) || thisAnimationFinished(Asset.killEffectR)) {
                kill = false;
                attackTime = 0f;
            }
        }
    }

    private void setEdenRect() {
        // A 10×10 square whose lower-left corner is the circle's centre; at (100, 40) it covers x
        // 116–126 and y 56–66.
        edenRect.set(x + 16, y + 16, 10, 10);
    }

    public Rectangle getEdenRect() {
        return edenRect;
    }


    @Override
    public void draw(Batch batch, float parentAlpha) {
        // States that share a branch, such as StandL and StandWallL, look identical; only the L or
        // R side changes the image.
        switch (state) {
            case StandL:
            case StandWallL:
                batch.draw(Asset.standL, this.x, this.y);
                break;
            case StandR:
            case StandWallR:
                batch.draw(Asset.standR, this.x, this.y);
                break;
            case RunL:
            case RunWallL:
                batch.draw(Asset.runLAnimation.getKeyFrame(stateTime), this.x, this.y);
                break;
            case RunR:
            case RunWallR:
                batch.draw(Asset.runRAnimation.getKeyFrame(stateTime), this.x, this.y);
                break;
            case OnWireWallL:
                batch.draw(Asset.wireL, this.x, this.y);
                break;
            case OnWireWallR:
                batch.draw(Asset.wireR, this.x, this.y);
                break;
            case OnWireL:
            case DownWireL:
                if (kill) {
                    // The left kill effect is drawn 54 pixels to the left of Eden's x, while the
                    // right one starts at Eden's own x.
                    batch.draw(Asset.killEffectL.getKeyFrame(attackTime), this.x - 54, this.y);
                } else {
                    batch.draw(Asset.downWireL, this.x, this.y);
                }
                break;
            case OnWireR:
            case DownWireR:
                if (kill) {
                    batch.draw(Asset.killEffectR.getKeyFrame(attackTime), this.x, this.y);
                } else {
                    batch.draw(Asset.downWireR, this.x, this.y);
                }
                break;
            case AttackL:
            case FallDownL:
                batch.draw(Asset.dropWallL, this.x, this.y);
                break;
            case AttackR:
            case FallDownR:
                batch.draw(Asset.dropWallR, this.x, this.y);
                break;
            case YarareL:
                batch.draw(Asset.yarareL, this.x, this.y);
                break;
            case YarareR:
                batch.draw(Asset.yarareR, this.x, this.y);
                break;
        }
    }

    private void setECircle() {
        // A circle of radius 10 centred 16 pixels right of and 16 above the sprite origin.
        eCircle.set(x + 16, y + 16, 10);
    }

    public Circle getECircle() {
        return eCircle;
    }

    /**
     * Timed by attackTime rather than stateTime, so the check counts from when kill was raised.
     */
    private boolean thisAnimationFinished(Animation animation) {
        return animation.isAnimationFinished(attackTime);
    }
}

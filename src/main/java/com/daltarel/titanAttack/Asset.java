/*
 * Central static store for the textures, animations, font, sounds and music, backed by one shared
 * AssetManager and one shared SpriteBatch. Loading has two phases: load() queues the files and
 * picks the Japanese or English atlas from isJapanese, then the manager must finish loading, and
 * only then does getLoad() pull out the loaded assets and build the Animation objects. Until
 * getLoad() has run, every region, animation, font and audio field is null. isJapanese must keep
 * the same value across both calls, because each call picks its atlas file from it.
 */
package com.daltarel.titanAttack;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * All members are static, so every screen and actor reads the same loaded assets.
 */
public class Asset {

    //assetManager
    public static AssetManager manager = new AssetManager();

    //shared sprite batch
    public static SpriteBatch batch = new SpriteBatch();

    //atlas
    public static TextureAtlas atlas;
    /**
     * The regions below are looked up by name in getLoad(). libGDX's findRegion returns null for
     * an unknown name, so a name missing from the atlas leaves its field null and does not fail at
     * load time.
     */
    public static TextureRegion menuBack;
    public static TextureRegion gameBack;
    public static TextureRegion endBack;
    public static TextureRegion arrowL;
    public static TextureRegion arrowR;
    public static TextureRegion soundOff, soundOn;
    public static TextureRegion pause;
    public static TextureRegion pauseLogo;
    public static TextureRegion endLabel;
    public static TextureRegion openLabel;
    public static TextureRegion lifeGage, gageBar;
    /**
     * dokuro is filled from the atlas region named "dead".
     */
    public static TextureRegion dokuro;
    public static TextureRegion heart, heartEmp;
    public static TextureRegion anchorL, anchorR;
    /**
     * In each ...L/...R pair, the atlas names the right-facing frame with no suffix (stand01,
     * jump01, attack01) and the left-facing one with an L.
     */
    public static TextureRegion standL, standR;
    public static TextureRegion wireL, wireR;
    public static TextureRegion downWireL, downWireR;
    public static TextureRegion yarareL, yarareR;
    public static TextureRegion dropWallL, dropWallR;
    public static TextureRegion tripleEffect, doubleEffect;
    /**
     * These are built in getLoad() from atlas regions, not loaded from files; frame times and play
     * modes are set there.
     */
    public static Animation<TextureRegion> runLAnimation, runRAnimation;
    public static Animation<TextureRegion> titanS, titanM, titanL;
    public static Animation<TextureRegion> titanFR;
    public static Animation<TextureRegion> titanF;
    public static Animation<TextureRegion> titanW;
    public static Animation<TextureRegion> effectAnimation;
    public static Animation<TextureRegion> killEffectL, killEffectR;

    //font
    public static BitmapFont fontM;

    //sound
    public static Sound kikou_Hit;
    /**
     * Sound effects are loaded whole into memory by libGDX and can overlap, while the two Music
     * tracks below are streamed.
     */
    public static Sound wire_Dash;
    public static Sound kill_Titan;
    public static Sound tap_Sound;
    public static Sound light_on;

    //music
    public static Music opening_Music;
    public static Music ending_Music;

    /**
     * Picks pack.atlas when true and pack2.atlas when false in both load() and getLoad(). Set it
     * before load() and leave it unchanged until getLoad() has run, or getLoad() asks for an atlas
     * that was never queued.
     */
    public static boolean isJapanese;

    /**
     * This only queues files. AssetManager loads them asynchronously, so nothing is usable until
     * the manager reports completion (update() returns true, or finishLoading() returns), and only
     * after that may getLoad() be called.
     */
    public static void load() {
        //load texture
        if (isJapanese) {
            manager.load("pack.atlas", TextureAtlas.class);
        } else {
            manager.load("pack2.atlas", TextureAtlas.class);
        }
        //load font
        BitmapFontLoader.BitmapFontParameter param = new BitmapFontLoader.BitmapFontParameter();
        // Linear filtering keeps the glyphs smooth when the font is drawn scaled.
        param.magFilter = Texture.TextureFilter.Linear;
        param.minFilter = Texture.TextureFilter.Linear;
        manager.load("font/tanu20.fnt", BitmapFont.class, param);
        //load sound
        manager.load("se/crash.mp3", Sound.class);
        manager.load("se/ending_music2.mp3", Music.class);
        manager.load("se/wire_dash2.mp3", Sound.class);
        manager.load("se/killTitan.mp3", Sound.class);
        manager.load("se/tap_sound.mp3", Sound.class);
        manager.load("se/opening_music.mp3", Music.class);
        manager.load("se/light_on.mp3", Sound.class);
    }

    /**
     * Must run after the manager has finished everything queued by load(), because
     * AssetManager.get throws for an asset that is not loaded yet.
     */
    public static void getLoad() {
        //get texture, Japanese or English atlas
        if (isJapanese) {
            atlas = manager.get("pack.atlas", TextureAtlas.class);
        } else {
            atlas = manager.get("pack2.atlas", TextureAtlas.class);
        }

        menuBack = atlas.findRegion("menuBack");
        gameBack = atlas.findRegion("gameBack");
        endBack = atlas.findRegion("resultBack");
        soundOff = atlas.findRegion("soundOff");
        soundOn = atlas.findRegion("soundOn");
        arrowL = atlas.findRegion("arrowL");
        arrowR = atlas.findRegion("arrowR");
        pause = atlas.findRegion("pause");
        pauseLogo = atlas.findRegion("pauseLogo");
        endLabel = atlas.findRegion("endLabel");
        openLabel = atlas.findRegion("openLabel");
        // The region is named "ligeGage", and the lookup must match the packed atlas exactly.
        lifeGage = atlas.findRegion("ligeGage");
        gageBar = atlas.findRegion("gageBar");
        dokuro = atlas.findRegion("dead");
        heart = atlas.findRegion("heart");
        heartEmp = atlas.findRegion("heartEmp");
        anchorL = atlas.findRegion("anchorL");
        anchorR = atlas.findRegion("anchorR");
        standL = atlas.findRegion("stand01L");
        standR = atlas.findRegion("stand01");
        wireL = atlas.findRegion("jump01L");
        wireR = atlas.findRegion("jump01");
        downWireL = atlas.findRegion("attack01L");
        downWireR = atlas.findRegion("attack01");
        dropWallL = atlas.findRegion("attack03L");
        dropWallR = atlas.findRegion("attack03");
        yarareL = atlas.findRegion("yarare01L");
        yarareR = atlas.findRegion("yarare01");
        doubleEffect = atlas.findRegion("doubleE");
        tripleEffect = atlas.findRegion("tripleE");

        //left run animation
        TextureRegion[] runL = new TextureRegion[6];
        runL[0] = atlas.findRegion("run01L");
        runL[1] = atlas.findRegion("run02L");
        runL[2] = atlas.findRegion("run03L");
        runL[3] = atlas.findRegion("run04L");
        runL[4] = atlas.findRegion("run05L");
        runL[5] = atlas.findRegion("run06L");
        // Six frames at 0.1 s each make a 0.6 s loop. getKeyFrame wraps the actor's stateTime: for
        // example, 0.75 s gives frame number 7, and 7 mod 6 = 1.
        runLAnimation = new Animation(0.1f, runL[0], runL[1], runL[2], runL[3], runL[4], runL[5]);
        runLAnimation.setPlayMode(Animation.PlayMode.LOOP);

        //right run animation
        TextureRegion[] runR = new TextureRegion[6];
        runR[0] = atlas.findRegion("run01");
        runR[1] = atlas.findRegion("run02");
        runR[2] = atlas.findRegion("run03");
        runR[3] = atlas.findRegion("run04");
        runR[4] = atlas.findRegion("run05");
        runR[5] = atlas.findRegion("run06");
        runRAnimation = new Animation(0.1f, runR[0], runR[1], runR[2], runR[3], runR[4], runR[5]);
        runRAnimation.setPlayMode(Animation.PlayMode.LOOP);

        //titanS animation
        TextureRegion[] ts = new TextureRegion[3];
        ts[0] = atlas.findRegion("wss1");
        ts[1] = atlas.findRegion("wss2");
        ts[2] = atlas.findRegion("wss3");
        // titanS, titanM and titanL share a three-frame layout but use 0.1, 0.2 and 0.3 s per
        // frame, so their loops last 0.3, 0.6 and 0.9 s.
        titanS = new Animation(0.1f, ts[0], ts[1], ts[2]);
        titanS.setPlayMode(Animation.PlayMode.LOOP);

        //titanM animation
        TextureRegion[] tm = new TextureRegion[3];
        tm[0] = atlas.findRegion("wm1");
        tm[1] = atlas.findRegion("wm2");
        tm[2] = atlas.findRegion("wm3");
        titanM = new Animation(0.2f, tm[0], tm[1], tm[2]);
        titanM.setPlayMode(Animation.PlayMode.LOOP);

        //titanL animation
        TextureRegion[] tL = new TextureRegion[3];
        tL[0] = atlas.findRegion("w1");
        tL[1] = atlas.findRegion("w2");
        tL[2] = atlas.findRegion("w3");
        titanL = new Animation(0.3f, tL[0], tL[1], tL[2]);
        titanL.setPlayMode(Animation.PlayMode.LOOP);

        //titanFR animation
        TextureRegion[] tfr = new TextureRegion[3];
        tfr[0] = atlas.findRegion("ws1r");
        tfr[1] = atlas.findRegion("ws2r");
        tfr[2] = atlas.findRegion("ws3r");
        // titanFR (ws*r frames) and titanF (ws* frames) are the pair BadEnem draws for rightward
        // and leftward walking.
        titanFR = new Animation(0.1f, tfr[0], tfr[1], tfr[2]);
        titanFR.setPlayMode(Animation.PlayMode.LOOP);

        //titanF animation
        TextureRegion[] tf = new TextureRegion[3];
        tf[0] = atlas.findRegion("ws1");
        tf[1] = atlas.findRegion("ws2");
        tf[2] = atlas.findRegion("ws3");
        titanF = new Animation(0.1f, tf[0], tf[1], tf[2]);
        titanF.setPlayMode(Animation.PlayMode.LOOP);

        //titanW animation
        TextureRegion[] tw = new TextureRegion[5];
        tw[0] = atlas.findRegion("ww01");
        tw[1] = atlas.findRegion("ww02");
        tw[2] = atlas.findRegion("ww03");
        tw[3] = atlas.findRegion("ww04");
        tw[4] = atlas.findRegion("ww05");
        titanW = new Animation(0.1f, tw[0], tw[1], tw[2], tw[3], tw[4]);
        titanW.setPlayMode(Animation.PlayMode.LOOP);

        //effect animation
        TextureRegion[] effect = new TextureRegion[7];
        effect[0] = atlas.findRegion("e1");
        effect[1] = atlas.findRegion("e2");
        effect[2] = atlas.findRegion("e3");
        effect[3] = atlas.findRegion("e4");
        effect[4] = atlas.findRegion("e5");
        effect[5] = atlas.findRegion("e6");
        effect[6] = atlas.findRegion("e7");
        effectAnimation = new Animation(0.1f, effect[0], effect[1], effect[2], effect[3], effect[4], effect[5], effect[6]);
        // NORMAL plays once. After 7 × 0.1 = 0.7 s, isAnimationFinished returns true and
        // getKeyFrame keeps returning the last frame; Effect uses this to remove itself.
        effectAnimation.setPlayMode(Animation.PlayMode.NORMAL);

        //killEffect animation
        TextureRegion killEffL = atlas.findRegion("killEffectL");
        // A one-frame animation lasting 0.2 s. isAnimationFinished compares elapsed time with
        // frame count times duration whatever the play mode, so it reports finished once Eden's
        // attackTime reaches 0.2 s, which ends the kill effect.
        killEffectL = new Animation(0.2f, killEffL);
        killEffectL.setPlayMode(Animation.PlayMode.LOOP);

        //killEffect animation
        TextureRegion killEffR = atlas.findRegion("killEffectR");
        killEffectR = new Animation(0.2f, killEffR);
        killEffectR.setPlayMode(Animation.PlayMode.LOOP);

        //get font
        fontM = manager.get("font/tanu20.fnt", BitmapFont.class);

        //get se
        kikou_Hit = manager.get("se/crash.mp3", Sound.class);
        kill_Titan = manager.get("se/killTitan.mp3", Sound.class);
        wire_Dash = manager.get("se/wire_dash2.mp3", Sound.class);
        tap_Sound = manager.get("se/tap_sound.mp3", Sound.class);
        light_on = manager.get("se/light_on.mp3", Sound.class);

        //get music
        opening_Music = manager.get("se/opening_music.mp3", Music.class);
        ending_Music = manager.get("se/ending_music2.mp3", Music.class);
    }
}

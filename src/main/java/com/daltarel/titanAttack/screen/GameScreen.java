/*
 * Runs one play session of the game on a 480 by 320 scene2d stage. Each frame, render draws the
 * stage, acts on the current GameState, then moves Eden through a switch on its state. Input comes
 * two ways: listeners on the arrow and pause images set flags and toggle the state, and
 * justTouched polling turns a tap into a wire target held in position. In Running, taps start wire
 * flights, makeTitan spawns basic titans on a timer, collisionDetection scores kills and costs
 * hearts, and checkLifeGage moves the round to Endsequence. Kills made in one flight are counted
 * in hitCounter and pay a bonus when the attack starts.
 */
package com.daltarel.titanAttack.screen;

import static com.daltarel.titanAttack.object.Eden.GRAVITY;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.daltarel.titanAttack.Asset;
import com.daltarel.titanAttack.TitanAttack;
import com.daltarel.titanAttack.object.BadEnem;
import com.daltarel.titanAttack.object.Eden;
import com.daltarel.titanAttack.object.Eden.EState;
import com.daltarel.titanAttack.object.Effect;
import com.daltarel.titanAttack.object.Enemy;
import com.daltarel.titanAttack.object.LifeGage;
import com.daltarel.titanAttack.object.ScoreLabel;
import com.daltarel.titanAttack.object.TextEffect;
import com.daltarel.titanAttack.object.TimeLabel;
import com.daltarel.titanAttack.object.WomanEnemy;
import com.daltarel.titanAttack.util.ScoreManager;
import com.daltarel.titanAttack.util.SoundManager;

public class GameScreen implements Screen{

	private TitanAttack titanAttack;
	private OrthographicCamera camera;
	private Stage stage;
	private ShapeRenderer renderer;
	/**
	 * World-space point from the last accepted tap. While Eden is on a wire it is the anchor, and
	 * drawWire slides its x left each frame so the anchor travels with the scrolling titans.
	 */
	private Vector3 position;

	private Eden eden;
	/**
	 * Ten reusable basic titans that are never replaced: a killed one is reset in place and a dead
	 * slot is revived by makeTitan.
	 */
	private Enemy[] enem = new Enemy[10];
	private BadEnem[] bEnems = new BadEnem[2];
	private WomanEnemy wEnemy;
	private LifeGage lGage;
	private TimeLabel tLabel;
	private ScoreLabel sLabel;

	private Effect effect;
	/**
	 * Effects in use, tracked so deadEffectToPool can hand finished ones back to ePool.
	 */
	private Array<Effect> eArray = new Array<Effect>();

	/**
	 * Supplies Effect instances to addEffect, building a new one only when no freed instance is
	 * waiting.
	 */
	private Pool<Effect> ePool = new Pool<Effect>() {

		@Override
		protected Effect newObject() {
			return new Effect();
		}
	};
	/**
	 * Slots 0 and 1 use type 0 and serve the two-kill bonus; slot 2 uses type 1 and serves the
	 * three-kill bonus.
	 */
	private TextEffect[] textEffects = new TextEffect[3];

	public GameState gState = GameState.Ready;
	/**
	 * Each is true between touchDown and touchUp on its arrow image and is read by edenGoRun every
	 * frame.
	 */
	private boolean edenRunLeft, edenRunRight;

	/**
	 * Frames since the last spawn, raised once per Running frame and set to a random value by
	 * makeTitan.
	 */
	private int counter;
	/**
	 * Basic titans killed since Eden last landed from an attack or knockback;
	 * edenAfterAttackMovement and edenYarareMovement clear it.
	 */
	private int hitCounter;

	public GameScreen(final TitanAttack titanAttack) {
		this.titanAttack = titanAttack;

		camera = new OrthographicCamera();
		// The camera sees a fixed 480 by 320 world, so every coordinate in this class, tap zones
		// included, is in those units whatever the window size.
		stage = new Stage(new FitViewport(480f, 320f, camera));
		Gdx.input.setInputProcessor(stage);

		renderer = new ShapeRenderer();
		position = new Vector3();

		eden = new Eden(100, 40);
		lGage = new LifeGage(4, 278);
		tLabel = new TimeLabel(216, 319);
		sLabel = new ScoreLabel(4, 230);

		// Indices 0 to 3 get type 0, 4 to 6 get type 1 and 7 to 9 get type 2; each is reset before
		// it is used.
		for(int i = 0; i < 10; i++){
			if(i < 4){
				enem[i] = new Enemy(0, lGage);
			}else if(i >= 4 && i < 7){
				enem[i] = new Enemy(1, lGage);
			}else{
				enem[i] = new Enemy(2, lGage);
			}
			enem[i].reset();
		}

		bEnems[0] = new BadEnem(500, 40);
		bEnems[0].setStateAndSpeed();

		bEnems[1] = new BadEnem(600 + (MathUtils.random()*10), 40);
		bEnems[1].setStateAndSpeed();

		wEnemy = new WomanEnemy(800, 40);

		textEffects[0] = new TextEffect(0);
		textEffects[1] = new TextEffect(0);
		textEffects[2] = new TextEffect(1);



		Image back = new Image(Asset.gameBack);
		back.setPosition(0,0);

		final Image arrowL = new Image(Asset.arrowL);
		arrowL.setBounds(10, 3, 50, 50);

		final Image arrowR = new Image(Asset.arrowR);
		arrowR.setBounds(420, 3, 50, 50);

		Image pauseButton = new Image(Asset.pause);
		pauseButton.setPosition(446, 292);

		// Actors draw in insertion order, so the background is first and the text effects are
		// last, on top of Eden and the titans.
		stage.addActor(back);

		stage.addActor(arrowL);
		stage.addActor(arrowR);
		stage.addActor(pauseButton);

		stage.addActor(lGage);
		stage.addActor(tLabel);
		stage.addActor(sLabel);

		for(int i = 0; i < 10; i++){
			stage.addActor(enem[i]);
		}

		stage.addActor(wEnemy);
		stage.addActor(bEnems[0]);
		stage.addActor(bEnems[1]);
		stage.addActor(eden);

		for(int i = 0; i < 3; i++){
			stage.addActor(textEffects[i]);
		}

		arrowL.addListener(new ClickListener(){
			// Returning true claims the touch, so this listener also receives the matching
			// touchUp.
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				edenRunLeft = true;
				return true;
			}

			// Releasing the arrow stops Eden only from a matching run state and leaves flights and
			// falls as they are.
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				edenRunLeft = false;
				if(eden.state == EState.RunL){
					eden.runSpeed = 0f;
					eden.state = EState.StandL;
				}else if(eden.state == EState.RunWallL){
					eden.runSpeed = 0f;
					eden.state = EState.StandWallL;
				}
			}
		});

		arrowR.addListener(new ClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				edenRunRight = true;
				return true;
			}

			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				edenRunRight = false;
				if(eden.state == EState.RunR){
					eden.runSpeed = 0f;
					eden.state = EState.StandR;
				}else if(eden.state == EState.RunWallR){
					eden.runSpeed = 0f;
					eden.state = EState.StandWallR;
				}
			}
		});

		pauseButton.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Only Running and Pause toggle, and the game timer follows them; taps here in
				// Ready or Endsequence do nothing.
				switch (gState) {
				case Running:
					gState = GameState.Pause;
					tLabel.timer.stop();
					break;

				case Pause:
					gState = GameState.Running;
					tLabel.timer.start();
					break;
				default:
					break;
				}
			}
		});

		// Hide ads
		titanAttack.adsHandler.showAds(false);
	}


	@Override
	public void render(float delta) {
		// Clear the screen
		Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// The stage is drawn before the state switch, so the labels and anchors drawn below land
		// on top of the scene.
		camera.update();
		stage.getBatch().setProjectionMatrix(camera.combined);
		stage.draw();

		// GameState機能
		switch (gState) {
		case Ready:
			stage.getBatch().begin();
			stage.getBatch().draw(Asset.openLabel, 160, 130);
			stage.getBatch().end();
			
			// Called on every Ready frame; the tap below stops it.
			SoundManager.playMusic(Asset.opening_Music);
			
			if(Gdx.input.justTouched()){
				gState = GameState.Running;
				tLabel.timer.start();
				
				SoundManager.stopMusic(Asset.opening_Music);
				SoundManager.playSound(Asset.tap_Sound);
			}
			break;

		case Running:

			// Actors move only in Running and Endsequence; Ready and Pause draw without acting.
			stage.act(delta);

			// position also holds the anchor of a wire, so a tap during a flight is left alone.
			if(Gdx.input.justTouched() && !edenOnWire()){
				// Input gives screen pixels with y pointing down; unproject turns them into world
				// units with y pointing up, matching eden.x and eden.y.
				position.set(Gdx.input.getX(), Gdx.input.getY(), 0);
				stage.getViewport().unproject(position);

				// Edenのワイヤー発射(上にある巨人の頭へ)
				if(eden.y < position.y && tapAreaInTitanHead()){

					switch (eden.state) {
					case StandL:
					case StandR:
					case RunL:
					case RunR:
					case StandWallL:
					case StandWallR:
					case RunWallL:
					case RunWallR:
						// Eden's center is 16 right of eden.x. A tap right of it aims right, and a
						// tap left of it aims left only past x 30; otherwise the state is kept,
						// though the speeds below are still set.
						if(position.x > eden.x + 16){
							eden.state = EState.OnWireR;
						}else if(position.x < eden.x + 16 && position.x > 30){
							eden.state = EState.OnWireL;
						}
						// h = position.y - eden.y - 16 is the rise from Eden's center to the tap.
						// Losing GRAVITY per frame, a start speed of sqrt(2·GRAVITY·h) tops out at
						// exactly that height after upSpeed / GRAVITY frames.
						eden.upSpeed = (float)Math.sqrt(2 * GRAVITY * (position.y - eden.y - 16));	           
						// The horizontal gap is spread over those same frames, since moveSpeed ×
						// upSpeed / GRAVITY equals the gap, so Eden reaches the tap's x as it
						// reaches the tap's height.
						eden.moveSpeed = GRAVITY * (position.x - eden.x - 16) / eden.upSpeed;
						
						SoundManager.playSound(Asset.wire_Dash);
						break;

					default:
						break;
					}
				}

				// Edenのワイヤー発射(下にある巨人の頭へ)
				if(eden.y > position.y && tapAreaInTitanHead()){

					switch (eden.state) {
					case StandWallL:
					case StandWallR:
					case RunWallL:
					case RunWallR:
						if(position.x > eden.x + 16){
							eden.state = EState.DownWireR;
						}else if(position.x < eden.x + 16 && position.x > 30){
							eden.state = EState.DownWireL;
						}
						// Downward wires only start from the wall top. Both speeds are 0.03 of the
						// gap, so without drift the center reaches the target in about 33 frames;
						// edenWireDown keeps these speeds constant.
						eden.moveSpeed= (position.x - eden.x - 16) * 0.03f;
						eden.upSpeed = (eden.y + 16 - position.y) * 0.03f;

						SoundManager.playSound(Asset.wire_Dash);
						break;

					default:
						break;
					}
				}

				// Edenのワイヤー発射(壁の上へ)、壁の上からは落下
				if(!tapAreaInTitanHead() && position.x > 5 && position.x < 475 && 
				   position.y > 157 && position.y < 177){

					// The band from y 157 to 177 is the wall top. From the ground a tap there
					// throws a wire up to it; from the wall top the same tap drops Eden.
					switch (eden.state) {
					case StandL:
					case StandR:
					case RunL:
					case RunR:
						if(position.x > eden.x + 16){
							eden.state = EState.OnWireWallR;
						}else if(position.x < eden.x + 16){
							eden.state = EState.OnWireWallL;
						}
						// The anchor is raised to y 196 whatever the tap height, so the arc tops
						// out with eden.y at 180, just above the 178 used on landing.
						position.y = 196;
						eden.upSpeed = (float)Math.sqrt(2 * GRAVITY * (position.y - eden.y - 16));	        
						eden.moveSpeed = GRAVITY * (position.x - eden.x - 16) / eden.upSpeed; 
						
						SoundManager.playSound(Asset.wire_Dash);
						break;

					// A fall starts with no vertical speed, and edenFallDown accelerates it.
					case StandWallL:
					case RunWallL:
						eden.state = EState.FallDownL;
						eden.upSpeed = 0f;
						break;

					case StandWallR:
					case RunWallR:
						eden.state = EState.FallDownR;
						eden.upSpeed = 0f;
						break;

					default:
						break;
					}
				}
			}
			// Counted before makeTitan, which compares it with 160.
			counter++;

			// 巨人を作成
			makeTitan();

			// eden,kill,hitEden,各種出現
			collisionDetection();

			// ライフゲージがOverすると、GameState変更
			checkLifeGage();

			break;

		case Endsequence:

			stage.act(delta);

			// Set every frame, so titans stay stopped while the stage keeps acting for the
			// effects.
			wEnemy.isRunning = false;
			bEnems[0].isRunning = false;
			bEnems[1].isRunning = false;
			for(int i = 0; i < 10; i++){
				enem[i].isRunning = false;
			}

			stage.addAction(Actions.delay(1.8f));

			SoundManager.playMusic(Asset.ending_Music);

			stage.getBatch().begin();
			stage.getBatch().draw(Asset.endLabel, 160, 110);
			stage.getBatch().end();


			// タッチでスコア保存、Screen遷移
			if(Gdx.input.justTouched()){
				// There are two tap zones over the end label. The lower row, x 166 to 312 and y
				// 115 to 135, restarts the round; the upper row, x 173 to 301 and y 150 to 170,
				// opens the high-score screen.
				position.set(Gdx.input.getX(), Gdx.input.getY(), 0);
				stage.getViewport().unproject(position);

				// スコアを保存 & 次のゲーム
				if(position.x > 166 && position.x < 312 &&
						position.y > 115&& position.y < 135){
					saveScoreToFile();
					// Saving comes first because initActor resets the score and timer that
					// saveScoreToFile reads.
					initActor();
					
					SoundManager.stopMusic(Asset.ending_Music);
					SoundManager.playSound(Asset.tap_Sound);
				}

				// スコアを保存 & ハイスコア画面へ
				if(position.x > 173 && position.x < 301 &&
						position.y > 150 && position.y < 170){
					saveScoreToFile();
					titanAttack.setScreen(new HighScoreScreen(titanAttack));
					
					SoundManager.stopMusic(Asset.ending_Music);
					SoundManager.playSound(Asset.tap_Sound);
					// The new screen is set first, and only then does this screen release its
					// stage and renderer.
					dispose();
				}
			}
			break;

		case Pause:

			// Returning here also skips effect recycling, so finished effects wait until play
			// resumes.
			stage.getBatch().begin();
			stage.getBatch().draw(Asset.pauseLogo, 80, 100);
			stage.getBatch().end();
			// Eden stays frozen with the titans until the pause button is tapped again.
			return;

		default:
			break;
		}


		// EdenState機能
		switch (eden.state) {
		// Runs in every state but Pause, so a flight or fall begun in Running still finishes
		// during Endsequence.
		case StandL:
		case StandR:
			edenGoRun(EState.RunL, EState.RunR);
			break;

		case RunL:
			edenRunMovement(-1.8f);
			break;

		case RunR:
			edenRunMovement(1.8f);
			break;

		case OnWireL:
			// The 1f passed to both calls shifts Eden and the anchor left by one unit per frame,
			// so they keep their relative place.
			edenWireMovement(1f);
			drawWire(1f);
			rotateAnchorL();
			drawAnchorL();
			// In this state the anchor lies left of Eden's center. Once the center passes it, the
			// flight becomes an attack and the chain bonus is paid.
			if(eden.x + 16 < position.x){
				eden.state = EState.AttackL;
				setTripleEffectByHitCounter();
			}
			// Only left wires check the limit, because the drift can only push the anchor toward
			// the left edge.
			wireLimit();
			break;

		case OnWireR:
			edenWireMovement(1f);
			drawWire(1f);
			rotateAnchorR();
			drawAnchorR();
			if(eden.x + 16 > position.x){
				eden.state = EState.AttackR;
				setTripleEffectByHitCounter();
			}
			break;

		case AttackL:
			edenAfterAttackMovement(EState.StandL);
			break;

		case AttackR:
			edenAfterAttackMovement(EState.StandR);
			break;

		case StandWallL:
		case StandWallR:
			edenGoRun(EState.RunWallL, EState.RunWallR);
			break;

		case RunWallL:
			edenRunMovement(-1.6f);
			break;

		case RunWallR:
			edenRunMovement(1.6f);
			break;

		case FallDownL:
			edenFallDown(EState.StandL);
			break;

		case FallDownR:
			edenFallDown(EState.StandR);
			break;

		case DownWireL:
			// Unlike upward wires, no gravity acts here, so Eden slides along a straight line at
			// the speeds set by the tap.
			edenWireDown();
			drawWire(1f);
			rotateAnchorL();
			drawAnchorL();
			if(eden.x + 16 < position.x){
				eden.state = EState.AttackL;
				setTripleEffectByHitCounter();
			}
			wireLimit();
			break;

		case DownWireR:
			edenWireDown();
			drawWire(1f);
			rotateAnchorR();
			drawAnchorR();
			if(eden.x + 16 > position.x){
				eden.state = EState.AttackR;
				setTripleEffectByHitCounter();
			}
			break;

		case OnWireWallL:
			edenWireMovement(0);
			drawWire(0);
			rotateAnchorL();
			drawAnchorL();
			// Landing on the wall top snaps eden.y to 178, either when the center passes the
			// anchor or when Eden is descending and the anchor is less than 32 left of eden.x.
			if(eden.x + 16 < position.x){
				eden.state = EState.StandWallL;
				eden.y = 178;
			}
			if(position.x > eden.x - 32 && eden.upSpeed < 0){
				eden.state = EState.StandWallL;
				eden.y = 178;
			}
			break;

		case OnWireWallR:
			edenWireMovement(0);
			drawWire(0);
			rotateAnchorR();
			drawAnchorR();
			if(eden.x + 16 > position.x){
				eden.state = EState.StandWallR;
				eden.y = 178;
			}
			// Mirror of the left case: descending with the anchor less than 64 right of eden.x
			// also lands Eden.
			if(position.x < eden.x + 64 && eden.upSpeed < 0){
				eden.state = EState.StandWallR;
				eden.y = 178;
			}
			break;

		case YarareL:
			edenYarareMovement(EState.StandL);
			break;

		case YarareR:
			edenYarareMovement(EState.StandR);
			break;

		default:
			break;
		}
		
		// Recycles finished effects at the end of every frame except in Pause.
		deadEffectToPool();
	}


	/**
	 * Prepares another round without rebuilding actors. It restarts the titans, gives the bad
	 * titans new states and the woman a new speed, resets the timer, gauge and score labels, and
	 * returns to Ready so the next tap starts play.
	 */
	private void initActor() {
		
		for(int i = 0; i < 10; i++){
			enem[i].isRunning = true;
		}
		
		for(int i = 0; i < 2; i++){
			bEnems[i].setStateAndSpeed();
			bEnems[i].isRunning = true;
		}
		
		wEnemy.setSpeed();
		wEnemy.isRunning = true;
		
		tLabel.resetTimer();
		lGage.resetValue();
		sLabel.resetValue();
		
		gState = GameState.Ready;
	}


	/**
	 * Checked once per Running frame, after spawning. Basic titans die only when hit during a wire
	 * flight, while bad and woman titans hurt Eden in the listed states.
	 */
	private void collisionDetection(){

		// eden & basic Titan
		for(int i = 0; i < 10; i++){
			if(enem[i].isAlive){
				// 巨人はEdenに激突
				if(enem[i].getCircleT().overlaps(eden.getECircle())){
					switch (eden.state) {
					case OnWireL:
					case OnWireR:
					case DownWireL:
					case DownWireR:

						// Marks the kill on Eden, shows an effect at the titan's circle, frees the
						// slot for makeTitan and adds to the chain count.
						eden.kill = true;
						addEffect(enem[i].getCircleT().x, enem[i].getCircleT().y);

						enem[i].isAlive = false;
						enem[i].reset(); 
						hitCounter++;

						// 巨人死亡
						SoundManager.playSound(Asset.kill_Titan);
						sLabel.scorePoint++;

						break;

					default:
						break;
					}
				}
			}
		}


		// eden & Bad Titan
		for(int i = 0; i < 2; i++){
			// The Yarare states are absent from this list, so while Eden is knocked back, further
			// overlaps cost no heart until it lands.
			if(bEnems[i].isAlive && bEnems[i].getTFRect().overlaps(eden.getEdenRect())){
				switch (eden.state) {
				case StandL:
				case StandR:
				case RunL:
				case RunR:
				case OnWireL:
				case OnWireR:
				case AttackL:
				case AttackR:
				case StandWallL:
				case StandWallR:
				case RunWallL:
				case RunWallR:
				case FallDownL:
				case FallDownR:
				case DownWireL:
				case DownWireR:
				case OnWireWallL:
				case OnWireWallR:

					// Eden is thrown away from the titan. If the titan's x plus 20 lies right of
					// Eden's circle, Eden flies left at 1.2 with an upward speed of 6.
					if(bEnems[i].x + 20 > eden.getECircle().x){
						eden.state = EState.YarareR;
						eden.moveSpeed = -1.2f;
					}else{
						eden.state = EState.YarareL;
						eden.moveSpeed = 1.2f;
					}
					eden.upSpeed = 6;
					sLabel.heartNum--;

					// Edenやられ音
					SoundManager.playSound(Asset.kikou_Hit);
					break;

				default:
					break;
				}
			}
		}

		// eden & Woman Titan
		if(wEnemy.isAlive && wEnemy.getWRect().overlaps(eden.getEdenRect())){
			switch (eden.state) {
			case StandL:
			case StandR:
			case RunL:
			case RunR:
			case OnWireL:
			case OnWireR:
			case AttackL:
			case AttackR:
			case StandWallL:
			case StandWallR:
			case RunWallL:
			case RunWallR:
			case FallDownL:
			case FallDownR:
			case DownWireL:
			case DownWireR:
			case OnWireWallL:
			case OnWireWallR:
				// Same knockback with a bigger push, 1.6 sideways and 8 up, judged from the
				// woman's rectangle x plus 5.
				if(wEnemy.getWRect().x + 5 > eden.getECircle().x){
					eden.state = EState.YarareR;
					eden.moveSpeed = -1.6f;
				}else{
					eden.state = EState.YarareL;
					eden.moveSpeed = 1.6f;
				}
				eden.upSpeed = 8;
				sLabel.heartNum--;

				// Edenやられ音
				SoundManager.playSound(Asset.kikou_Hit);
				break;

			default:
				break;
			}
		}
	}


	/**
	 * Hands the kill count and the elapsed time, as text, to ScoreManager.
	 */
	private void saveScoreToFile() {

		// スコアを保存
		ScoreManager.addTitanNum(sLabel.scorePoint);
		ScoreManager.addTimeScore(String.valueOf(tLabel.stateTime));
	}


	/**
	 * One projectile step: position moves by the current speeds, enemySpeed drifts Eden left with
	 * the scroll, then gravity lowers upSpeed for the next frame.
	 */
	private void edenWireMovement(float enemySpeed){
		eden.y += eden.upSpeed;
		eden.x += eden.moveSpeed;
		eden.x -= enemySpeed;
		eden.upSpeed -= GRAVITY;
	}


	/**
	 * Moves down by upSpeed each frame with no acceleration, and drifts left one unit to match
	 * drawWire(1f).
	 */
	private void edenWireDown(){
		eden.y -= eden.upSpeed;
		eden.x += eden.moveSpeed;
		eden.x -= 1;
	}


	/**
	 * After a strike Eden pops up at 0.6 of its speed, drifts back at 0.2 of moveSpeed and falls
	 * under 2.4 times gravity. Reaching the ground at y 40 ends the chain.
	 */
	private void edenAfterAttackMovement(EState state) {
		eden.y += eden.upSpeed * 0.6;
		eden.x -= eden.moveSpeed * 0.2F;		
		eden.upSpeed -= GRAVITY * 2.4f;
		if(eden.y < 40){
			eden.y = 40;
			eden.state = state;
			hitCounter = 0;
			eden.stateTime = 0;
		}
	}


	/**
	 * state1 is used for the left arrow and state2 for the right one; when both are held, right
	 * wins because it is checked last.
	 */
	private void edenGoRun(EState state1, EState state2){
		// The Eden state switch also runs in Ready and Endsequence, so a run may only start while
		// Running.
		if(edenRunLeft && gState == GameState.Running){
			eden.state = state1;
		}
		if(edenRunRight && gState == GameState.Running){
			eden.state = state2;
		}
	}


	/**
	 * The speed is signed, and a negative value runs left. Ground runs use 1.8 and wall-top runs
	 * use 1.6.
	 */
	private void edenRunMovement(float speed){
		eden.runSpeed = speed;
		eden.x += eden.runSpeed;
	}


	/**
	 * Knockback arc under normal gravity; it ends like an attack, at y 40 with the chain cleared.
	 */
	private void edenYarareMovement(EState state) {
		eden.x += eden.moveSpeed;
		eden.y += eden.upSpeed;
		eden.upSpeed -= GRAVITY;
		if(eden.y < 40){
			eden.y = 40;
			eden.state = state;
			hitCounter = 0;
			eden.stateTime = 0;
		}
	}


	/**
	 * Falls with its own gravity of 0.36 per frame, capped at 7 units down per frame. From rest it
	 * reaches the cap after 20 frames, and it does not clear hitCounter.
	 */
	private void edenFallDown(EState state) {
		eden.y += eden.upSpeed;
		eden.upSpeed -= 0.36f;
		if(eden.upSpeed < -7){
			eden.upSpeed = -7;
		}
		if(eden.y < 40){
			eden.y = 40;
			eden.state = state;
			eden.stateTime = 0;
		}
	}


	/**
	 * Angle in degrees from Eden's center to the anchor, with x mirrored so a left anchor gives
	 * the same angle as the matching right one; drawAnchorL negates it.
	 */
	private float rotateAnchorL() {
		return MathUtils.atan2(position.y - eden.y - 16, eden.x + 16 - position.x)
				* 180 / MathUtils.PI;
	}


	private float rotateAnchorR() {
		return MathUtils.atan2(position.y - eden.y - 16, position.x - eden.x - 16)
				* 180 / MathUtils.PI;
	}


	private void drawAnchorL() {
		stage.getBatch().begin();
		stage.getBatch().draw(Asset.anchorL, 
				position.x - 4, position.y - 4, 4, 4, 8, 8, 1, 1, -rotateAnchorL());
		stage.getBatch().end();
	}


	private void drawAnchorR() {
		stage.getBatch().begin();
		stage.getBatch().draw(Asset.anchorR, 
				position.x - 4, position.y - 4, 4, 4, 8, 8, 1, 1, rotateAnchorR());
		stage.getBatch().end();
	}


	/**
	 * Draws a cubic curve from Eden's center to the anchor. After the control points are fixed, it
	 * moves the anchor left by speed.
	 */
	private void drawWire(float speed) {
		// The control x values sit one third and two thirds of the way from center to anchor, with
		// 0.33 standing in for 1/3. The y factor of 0.35 lifts those points by about 5 percent, so
		// the wire bows upward.
		float cx1 = (eden.x * 2 + position.x + 32) * 0.33f;
		float cy1 = (eden.y * 2 + position.y + 32) * 0.35f;
		float cx2 = (eden.x + position.x * 2 + 16) * 0.33f;
		float cy2 = (eden.y + position.y * 2 + 16) * 0.35f;

		position.x -= speed;

		renderer.setProjectionMatrix(stage.getBatch().getProjectionMatrix());
		renderer.begin(ShapeType.Line);
		renderer.setColor(Color.BLACK);
		renderer.curve(eden.x + 16, eden.y + 16, cx1, cy1, cx2, cy2, 
				position.x, position.y, 100);
		renderer.end();
	}


	/**
	 * Once the drifting anchor is within 3 units of the left edge, the wire is dropped and Eden
	 * falls.
	 */
	private void wireLimit() {
		if(position.x < 3){
			eden.state = EState.FallDownL;
		}
	}


	/**
	 * Ends the round when the gauge reaches 10 or no hearts remain. A lower lifeNum is better,
	 * since the bonuses subtract from it.
	 */
	private void checkLifeGage(){
		if(lGage.lifeNum >= 10 || sLabel.heartNum <= 0){
			gState = GameState.Endsequence;
			tLabel.timer.stop();
		}
	}

	/**
	 * Spawns one basic titan at x 480 once counter passes 160, then sets counter to a random value
	 * from 0 to 50, so the next spawn comes 111 to 161 frames later.
	 */
	private void makeTitan(){
		if(counter > 160){
			while(true){
				// Draws random indices from 0 to 9 until it hits a dead titan.
				int num = MathUtils.random(9);
				if(!enem[num].isAlive){
					enem[num].init(480, 40, 1.0f);
					break;
				}
			}
			counter = MathUtils.random(0,50);
		}
	}


	// タップ位置が生きている巨人の頭の上か
	private boolean tapAreaInTitanHead(){
		for(int i = 0; i < 10; i++){
			if(enem[i].isAlive){
				if(enem[i].getCircleT().contains(position.x, position.y)){
					return true;
				}
			}
		}
		return false;
	}


	// Edenがワイヤーで移動中か
	private boolean edenOnWire(){
		switch (eden.state) {
		case OnWireL:
		case OnWireR:
		case DownWireL:
		case DownWireR:
		case OnWireWallL:
		case OnWireWallR:
			return true;

		default:
			return false;
		}
	}


	/**
	 * Subtracts from the gauge, clamping at 0.
	 */
	private void addBonusLife(int x){
		lGage.lifeNum -= x;
		if(lGage.lifeNum <= 0){
			lGage.lifeNum = 0;
		}
	}


	/**
	 * Adds hearts up to a maximum of 5; for example, 4 plus 2 gives 5.
	 */
	private void addHeartBonus(int x){
		sLabel.heartNum += x;
		if(sLabel.heartNum > 5){
			sLabel.heartNum = 5;
		}
	}


	/**
	 * Pays for the kills of one flight. Two kills give the double effect, one gauge point and one
	 * heart; three kills give the triple effect and two of each; any other count gives nothing.
	 */
	private void setTripleEffectByHitCounter(){
		switch (hitCounter) {
		case 2:
			addDoubleEffect(160, 125);
			addBonusLife(1);
			addHeartBonus(1);

			SoundManager.playSound(Asset.light_on);
			break;

		case 3:
			addTripleEffect(160, 125);
			addBonusLife(2);
			addHeartBonus(2);

			SoundManager.playSound(Asset.light_on);
			break;

		default:
			break;
		}
	}


	/**
	 * Uses the first free slot of 0 and 1; if both are busy, no text appears.
	 */
	private void addDoubleEffect(float x, float y){
		for(int i = 0; i < 2; i++){
			if(!textEffects[i].isAlive){
				textEffects[i].init(x, y);
				break;
			}
		}
	}


	/**
	 * Always restarts slot 2, even while it is still showing.
	 */
	private void addTripleEffect(float x, float y){
		textEffects[2].init(x, y);
	}


	/**
	 * Each kill gets its own pooled effect, which is listed in eArray and added to the stage.
	 */
	private void addEffect(float x, float y){
		effect = ePool.obtain();
		effect.init(x, y);
		eArray.add(effect);
		stage.addActor(effect);
	}


	/**
	 * Walks backward so that removeIndex does not shift entries still to be visited.
	 */
	private void deadEffectToPool(){
		for(int i = eArray.size; --i >= 0;){
			Effect effect = eArray.get(i);
			if(!effect.isAlive){
				eArray.removeIndex(i);
				ePool.free(effect);
			}
		}
	}

	@Override
	public void resize(int width, int height) {
		// Passing true recenters the camera on the 480 by 320 world after the resize.
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void show() {

	}

	@Override
	public void hide() {

	}


	@Override
	public void pause() {
		// An app pause freezes a running game. resume leaves it frozen until the pause button is
		// tapped. Ready and Endsequence stay as they are.
		if(gState == GameState.Running){
			gState = GameState.Pause;
			tLabel.timer.stop();
		}
	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {
		stage.dispose();
		renderer.dispose();
	}

	/**
	 * Round phases: Ready waits for a tap, Running plays, Endsequence shows the end menu and Pause
	 * freezes everything.
	 */
	public enum GameState{
		Ready, Running, Endsequence, Pause
	}
}

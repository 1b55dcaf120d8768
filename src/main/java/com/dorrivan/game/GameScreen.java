/*
 * Runs one play session of a colour-sorting game: a level grid, then balls falling from the top
 * that must land in the bucket with the same colour index, plus pause, game-over and win overlays.
 * render drives each frame by drawing the stages and the overlay for the current state, then
 * calling the one update method for that state, which polls Gdx.input directly. A grid tap
 * schedules UpdateLevelInfo through LevelListener, which switches READY to RUNNING. RUNNING can go
 * to PAUSED and back, or end in OVER (back to the menu) or WIN (back to the grid). Textures,
 * sounds, level data and the ad counter live in static Assets, and GameInfo.gameScreen is kept in
 * step with state.
 */
package com.dorrivan.game;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import java.util.Iterator;

public class GameScreen implements Screen, ApplicationListener, InputProcessor {

    /**
     * Values for state; render picks both the overlay to draw and the update method to call by
     * comparing against these.
     */
    static final int GAME_READY = 0;
    static final int GAME_RUNNING = 1;
    static final int GAME_PAUSED = 2;
    static final int GAME_OVER = 3;
    static final int GAME_WIN = 4;

    /**
     * Only index 0 of startTimer and index 1 of decTimer are read: scrTimer starts at 3 and drops
     * by 0.02 per correct catch.
     */
    public static final float[] startTimer = {3f, 2f, 3f};
    public static final float[] decTimer = {0f, 0.02f, .02f};

    /**
     * Base fall speed in world units per second; each correct catch adds ITEM_SPEED_FACTOR to
     * itemSpeedFactor.
     */
    public static final float ITEM_SPEED_INIT_FACTOR = 100.0f;
    public static final float ITEM_SPEED_FACTOR = 0.2f;
    public float scrTimer;
    public float itemSpeedFactor;
    /**
     * Gap between spawns in units of 0.1 ms, because updateRunning divides the nanosecond
     * difference by 100000; the starting 15000 is therefore 1.5 seconds.
     */
    public float deltaTimeBetweenItems;

    final BucketBall game;

    int state;
    OrthographicCamera camera;
    SpriteBatch batch;

    Vector3 touchPos;

    int cntItems;
    private Stage stage;
    private Stage bgStage;
    private Stage frontStage;
    private Stage levelsStage;

    Rectangle gameOverBounds;
    Rectangle winLevelBounds;
    Rectangle pauseBounds;

    float btnArrowsY;

    Rectangle btnLeftBounds;
    Rectangle btnRightBounds;
    float btnLeftRightZoomFactor = 0.5f;

    private LevelBallActor levelBallActor;
    private ScoreBallActor scoreBallActor;
    private GameController gameController;
    private BackTextureActor bkLevelInfoTrans;

    GlyphLayout glyphLayout = new GlyphLayout();
    int lastScore;
    String scoreString;
    String strScoreFinal;
    private boolean isHidden = true;

    private int cntBuckets;
    TextureActor[] buckets;
    private LevelInfo levelInfo;
    private BucketActor[] bucketActors;
    private TextureActor TextureBuckets3;

    private BackTextureActor bkTexture;
    private BackTextureActor bkTrans;
    Rectangle resumeBounds;
    Rectangle soundBounds;
    Rectangle quitBounds;
    private boolean bucketsMoves;

    Array<RectBall> balls;
    long lastItemTime;

    Rectangle boundsSwapLeft;
    Rectangle boundsSwapRight;

    private LevelActor[] levelActors;

    /**
     * Colour indices 0 to 4; of these, only bucketIdxRed is passed on, to the single BucketActor.
     */
    int bucketIdxRed;
    int bucketIdxGreen;
    int bucketIdxBlue;
    int bucketIdxPurple;
    int bucketIdxBlack;

    private static final float BACKT_MOVE_TIME = 0.5f;

    /**
     * All four stages share one SpriteBatch and the same StretchViewport size as the camera, so
     * stage actors and batch.draw calls use one coordinate space of scrW by scrH.
     */
    public GameScreen(final BucketBall gam, GameController controller) {
        this.gameController = controller;
        this.game = gam;

        GameInfo.gameScreen = GameInfo.GAME_SCREEN_GAME_SELECT;
        state = GAME_READY;

        camera = new OrthographicCamera();
        camera.setToOrtho(false, Assets.scrW, Assets.scrH);
        batch = new SpriteBatch();
        touchPos = new Vector3();
        isHidden = false;
        cntItems = 0;

        stage = new Stage(new StretchViewport(Assets.scrW, Assets.scrH), batch);
        bgStage = new Stage(new StretchViewport(Assets.scrW, Assets.scrH), batch);
        frontStage = new Stage(new StretchViewport(Assets.scrW, Assets.scrH), batch);
        levelsStage = new Stage(new StretchViewport(Assets.scrW, Assets.scrH), batch);

        speedTimersInit();

        Texture tex = Assets.gameOver;
        // These hit rectangles repeat the positions used when drawing: the game-over image is
        // centred at y 0 in drawGameOver, and the win image is at y 200 in drawGameWin.
        gameOverBounds = new Rectangle((Assets.scrW / 2) - (tex.getWidth() / 2), 0, tex.getWidth(), tex.getHeight());

        tex = Assets.levelTextureWin;
        winLevelBounds = new Rectangle(Assets.scrW / 2.0f - tex.getWidth() / 2, 200, tex.getWidth(), tex.getHeight());

        tex = Assets.pause.getTexture();
        pauseBounds = new Rectangle(3, Assets.scrH - tex.getHeight() - 3, tex.getWidth(), tex.getHeight());

        // Arrow-button bounds exist only without an accelerometer; render and updateRunning use
        // the same test, so checkLeftRightTouchButtons never reads these while they are null.
        if (!Assets.isAccelerometerExists) {
            btnArrowsY = 10f;
            tex = Assets.btnLeft.getTexture();
            btnLeftBounds = new Rectangle(20, btnArrowsY, tex.getWidth() * btnLeftRightZoomFactor, tex.getHeight() * btnLeftRightZoomFactor);
            tex = Assets.btnRight.getTexture();
            btnRightBounds = new Rectangle(Assets.scrW - tex.getWidth() * btnLeftRightZoomFactor - 20, btnArrowsY, tex.getWidth() * btnLeftRightZoomFactor, tex.getHeight() * btnLeftRightZoomFactor);
        }

        levelBallActor = new LevelBallActor(Assets.levelInfo[0]);
        stage.addActor(levelBallActor);

        scoreBallActor = new ScoreBallActor();
        stage.addActor(scoreBallActor);

        bucketIdxRed = 0;
        bucketIdxGreen = 1;
        bucketIdxBlue = 2;
        bucketIdxPurple = 3;
        bucketIdxBlack = 4;

        // Holds only the red bucket, whose texture UpdateLevelInfo reuses for every bucket and
        // which dispose releases.
        bucketActors = new BucketActor[1];
        for (int colorIdx = 0; colorIdx < bucketActors.length; colorIdx++) {
            bucketActors[colorIdx] = null;
        }

        bucketActors[0] = new BucketActor(new Texture("bucket/bcktRed.gif"), bucketIdxRed);

        TextureBuckets3 = new TextureActor(Assets.TextureBuckets3);
        TextureBuckets3.setPosition(0, 0);
        TextureBuckets3.setSize(480, 294);

        bucketsMoves = false;

        balls = new Array<RectBall>();

        bkTexture = new BackTextureActor(Assets.bgGameTexture);

        bkTexture.toBack();
        bgStage.addActor(bkTexture);

        Texture texResPlay = Assets.btnResumePlay;
        // Resume, sound and quit buttons sit at one sixth, one half and five sixths of the width,
        // vertically centred, matching drawGamePaused.
        resumeBounds = new Rectangle(Assets.scrW / 6 - texResPlay.getWidth() / 2, Assets.scrH / 2 - texResPlay.getHeight() / 2, texResPlay.getWidth(), texResPlay.getHeight());

        Texture texVolBtn;
        if (Assets.soundEnabled == GameInfo.SOUND_ON) {
            texVolBtn = Assets.btnVolumeOn;
        } else {
            texVolBtn = Assets.btnVolumeOff;
        }

        soundBounds = new Rectangle(Assets.scrW / 2 - texVolBtn.getWidth() / 2, Assets.scrH / 2 - texVolBtn.getHeight() / 2, texVolBtn.getWidth(), texVolBtn.getHeight());

        Texture texBackBtn = Assets.btnExitToMenu;
        quitBounds = new Rectangle(Assets.scrW / 6 * 5 - texBackBtn.getWidth() / 2, Assets.scrH / 2 - texBackBtn.getHeight() / 2, texBackBtn.getWidth(), texBackBtn.getHeight());

        ScoreInfoInit();

        bkTrans = new BackTextureActor(Assets.bgTrans);

        // bkTrans is the dimming layer; pause, game over and win make it visible, and a level tap
        // or resume hides it.
        stage.addActor(bkTrans);

        levelActors = new LevelActor[Assets.numLevelsX * Assets.numLevelsY];
        for (int i = 0; i < levelActors.length; i++)
            levelActors[i] = null;

        bkLevelInfoTrans = new BackTextureActor(Assets.bgLevelInfoTrans);

        LevelInfoActorsInit();
    }

    /**
     * Called from the LevelListener timer task. It lays out MAX_BUCKETS_SUPPORTED equal-width
     * buckets along y 50. For example, with a width of 480 and four buckets, each is 120 wide at x
     * 0, 120, 240 and 360, and 45 high (120 minus 75).
     */
    public void UpdateLevelInfo(int level) {

        levelInfo = Assets.levelInfo[level];

        // The buckets array is used only for overlap tests in updateRunning; frontStage itself
        // draws just the TextureBuckets3 image.
        frontStage.clear();

        Texture posBktTex = bucketActors[0].getTexture();

        cntBuckets = Assets.MAX_BUCKETS_SUPPORTED;
        buckets = new TextureActor[Assets.MAX_BUCKETS_SUPPORTED];

        for (int i = 0; i < buckets.length; i++) {
            buckets[i] = null;
        }


        for (int i = 0; i < cntBuckets; i++) {
            buckets[i] = new TextureActor(posBktTex, i);
            buckets[i].setPosition(i * (Assets.scrW / cntBuckets), 50);
            buckets[i].setSize(Assets.scrW / cntBuckets, Assets.scrW / cntBuckets - 75);
        }

        frontStage.addActor(TextureBuckets3);

        levelBallActor.updateLevelInfo(levelInfo);
        scoreBallActor.updateScore(0);

        // Setting RUNNING here is the switch out of the grid; on the next render, input goes to
        // this screen instead of levelsStage.
        state = GAME_RUNNING;
        GameInfo.gameScreen = GameInfo.GAME_SCREEN_GAME;
    }

    private void speedTimersInit() {

        scrTimer = startTimer[0];
        itemSpeedFactor = ITEM_SPEED_INIT_FACTOR;
        deltaTimeBetweenItems = 15000;
    }

    private void ScoreInfoInit() {

        lastScore = 0;
        scoreString = "Score:0";
        scoreBallActor.updateScore(0);
        strScoreFinal = "0";
    }

    /**
     * Runs after a win. It empties the grid and the falling balls, resets speed and score, and
     * restarts the spawn clock. It then rebuilds the grid, so a level just marked passed unlocks
     * the next one.
     */
    private void LevelInfoActorsReInit() {

        levelsStage.clear();
        balls.clear();

        speedTimersInit();
        ScoreInfoInit();

        lastItemTime = TimeUtils.nanoTime();

        LevelInfoActorsInit();
    }

    private void LevelInfoActorsInit() {

        // Added first, so it is drawn beneath the level cells.
        levelsStage.addActor(bkLevelInfoTrans);

        for (int i = 0; i < Assets.numLevelsX * Assets.numLevelsY; i++) {

            if (i == 0 || i == 20)  { // first level of each mode is always open
                levelActors[i] = new LevelActor(Assets.levelInfo[i], true);
                levelActors[i].addListener(new LevelListener(Assets.levelInfo[i].idx));
            } else {
                // A level is unlocked when the one before it is passed. Only unlocked cells get a
                // listener, so taps on locked cells do nothing; for example, if level 4 is passed,
                // level 5 becomes tappable.
                levelActors[i] = new LevelActor(Assets.levelInfo[i], Assets.levelInfo[i - 1].passed); //lock all levels until last passed

                if (Assets.levelInfo[i - 1].passed) {
                    levelActors[i].addListener(new LevelListener(Assets.levelInfo[i].idx));
                }
            }

            levelsStage.addActor(levelActors[i]);
        }
    }

    /**
     * Remembers the current sound setting before forcing it off, so resumeSound can put it back.
     */
    public void suspendSound() {
        System.out.println("suspendSound");
        Assets.soundStateBeforeCall = Assets.soundEnabled;
        Assets.soundEnabled = GameInfo.SOUND_OFF;
    }

    public void resumeSound() {
        System.out.println("resumeSound");
        // While the screen is hidden the remembered setting is not restored, so sound stays off
        // until a later call made while visible.
        if (!isHidden) {
            Assets.soundEnabled = Assets.soundStateBeforeCall;
        }
    }

    private void GenerateNewItem() {

        RectBall ball = new RectBall();
        // rX is half a ball width. With a width of 480 and four buckets, rX is 30 and the ball is
        // 60 wide, so x is random between leftDelta + 30 and 450.
        int rX = (int) Assets.scrW / cntBuckets / 4;

        ball.x = MathUtils.random(Assets.leftDelta + rX, Assets.scrW - rX);

        ball.y = Assets.scrH;
        ball.height = ball.width = (int) Assets.scrW / cntBuckets / 2;
        // MathUtils.random with ints is inclusive at both ends, so any of the level's first
        // maxItems ball textures can appear.
        ball.ballIdx = MathUtils.random(0, levelInfo.maxItems - 1);

        ball.colorIdx = Assets.ballTexture[ball.ballIdx].getIndex();
        // Writing lastItemTime here restarts the spawn interval measured in updateRunning.
        ball.genTime = lastItemTime = TimeUtils.nanoTime();
        ball.lifeTime = 0.0f;
        ball.yFactorCnt = 0.0f;
        balls.add(ball);
    }

    private void updateGameOver() {

        if (Gdx.input.justTouched()) {

            touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
            camera.unproject(touchPos);

            // Only a tap on the game-over image leaves this state; state returns to READY before
            // showMenu moves to the menu.
            if (gameOverBounds.contains(touchPos.x, touchPos.y)) {

                state = GAME_READY;
                Assets.adCnt++;
                System.out.println("Quit cnt:" + Assets.adCnt);

                // adCnt is shared with updateGameWin and LevelListener, so the interstitial
                // appears on every third of these taps combined.
                if (Assets.adCnt % 3 == 0)
                    BucketBall.getInstance().adsController.showInterstitialAd(); //show every third time

                System.out.println("Before ShowMenu 3");

                BucketBall.getInstance().showMenu();
            }
        }
    }

    private void updateGameWin() {

        if (Gdx.input.justTouched()) {

            touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
            camera.unproject(touchPos);

            if (winLevelBounds.contains(touchPos.x, touchPos.y)) {

                Assets.adCnt++;
                System.out.println("Quit cnt:" + Assets.adCnt);

                if (Assets.adCnt % 3 == 0)
                    BucketBall.getInstance().adsController.showInterstitialAd(); //show every third time

                // Rebuilding before setting READY means the grid already shows the newly unlocked
                // level when render next draws levelsStage.
                LevelInfoActorsReInit();
                state = GAME_READY;
                GameInfo.gameScreen = GameInfo.GAME_SCREEN_GAME_SELECT;
            }
        }
    }

    /**
     * Turns the arrow buttons into a tilt value for up to two pointers: each pointer on the left
     * button adds 5 and each on the right subtracts 5. Holding both gives 0, and two fingers on
     * left give 10.
     */
    private float checkLeftRightTouchButtons() {

        float Accelerometer = 0;

        if (Gdx.input.isTouched(0)) {
            camera.unproject(touchPos.set(Gdx.input.getX(0), Gdx.input.getY(0), 0));

            if (btnLeftBounds.contains(touchPos.x, touchPos.y))
                Accelerometer = 5;
            if (btnRightBounds.contains(touchPos.x, touchPos.y))
                Accelerometer -= 5;
        }

        if (Gdx.input.isTouched(1)) {
            camera.unproject(touchPos.set(Gdx.input.getX(1), Gdx.input.getY(1), 0));

            if (btnLeftBounds.contains(touchPos.x, touchPos.y))
                Accelerometer += 5;
            if (btnRightBounds.contains(touchPos.x, touchPos.y))
                Accelerometer -= 5;
        }

        return Accelerometer;
    }

    private void checkTouchButtons() {

        // touchPos must already be unprojected by the caller; a hit pauses the game and shows the
        // dim layer that drawGamePaused draws over.
        if (pauseBounds.contains(touchPos.x, touchPos.y)) {
            Assets.playSound(Assets.clickSound);
            state = GAME_PAUSED;
            GameInfo.gameScreen = GameInfo.GAME_SCREEN_GAME_PAUSE;
            bkTrans.setVisible(true);
        }
    }

    private void gameOver() {

        state = GAME_OVER;
        Assets.playSound(Assets.gameOverSound);
        // Adds the session score and persists it right away.
        Assets.addScore(lastScore);
        Assets.saveDB();
    }

    private void levelWin() {

        Assets.playSound(Assets.applauseSound);
        Assets.addScore(lastScore);

        if (GameInfo.GOOGLE_PLAY == 1) {

            // Levels with idx below 20 are treated as normal mode and the rest as expert, matching
            // the second open level at index 20 in LevelInfoActorsInit.
            if (levelInfo.idx < 20) {
                gameController.setGlobalScore(BucketBall.GameMode.MODE_NORMAL, lastScore);
            } else
                gameController.setGlobalScore(BucketBall.GameMode.MODE_EXPERT, lastScore);
        }
        Assets.updatePassedLevelInfo(levelInfo);
        // Setting passed on the shared level entry is what lets LevelInfoActorsReInit unlock the
        // next level after the win screen is tapped.
        Assets.levelInfo[levelInfo.idx].passed = true;
        state = GAME_WIN;
        GameInfo.gameScreen = GameInfo.GAME_SCREEN_GAME_WIN;
    }

    private void updateRunning(float deltaTime) {

        // On devices with tilt, the accelerometer X value sets the drift; otherwise the arrow
        // buttons give a value of plus or minus 5 per pointer.
        float Accelerometer = Assets.isAccelerometerExists ? Gdx.input.getAccelerometerX() : checkLeftRightTouchButtons();
        float xCatcher = -1;

        if (Gdx.input.isTouched(0)) {
            camera.unproject(touchPos.set(Gdx.input.getX(0), Gdx.input.getY(0), 0));

            // Each touching pointer is tested against the pause button, so either of the first two
            // fingers can pause.
            checkTouchButtons();
            if (touchPos.x > Assets.leftDelta)
                xCatcher = (int) (touchPos.x - 32); // -32 to set catcher center
        }

        if (Gdx.input.isTouched(1)) {
            camera.unproject(touchPos.set(Gdx.input.getX(1), Gdx.input.getY(1), 0));

            checkTouchButtons();
        }

        if (xCatcher != -1) {
            if (xCatcher < Assets.leftDelta)
                xCatcher = Assets.leftDelta;
        }

        if (xCatcher != -1)
            if (xCatcher > Assets.scrW - 64)
                xCatcher = Assets.scrW - 64;

        // nanoTime difference divided by 100000 is in 0.1 ms units; with the initial 15000 a ball
        // spawns after 1.5 seconds have passed since the last one.
        if ((TimeUtils.nanoTime() - lastItemTime) / 100000 > deltaTimeBetweenItems)
            GenerateNewItem();

        Iterator<RectBall> iter = balls.iterator();
        while (iter.hasNext()) {

            RectBall ball = iter.next();

            ball.lifeTime += deltaTime;

            // yFactorCnt grows by one each frame, so balls fall faster the longer they live. For
            // example, at 100 units per second and a 0.016 s frame, the first step is 1.6 units
            // and the step after 60 frames is about 2.56.
            ball.y -= (itemSpeedFactor + ball.yFactorCnt) * deltaTime;
            // Drift grows with lifeTime, so older balls slide further; a positive value, such as
            // the left button, moves balls toward smaller x.
            ball.x -= (ball.lifeTime * Accelerometer) / 2;
            ball.yFactorCnt += 1;

            // drop balls that drifted off the sides of the screen
            if (ball.x < -ball.getWidth() || ball.x > Assets.scrW) {
                iter.remove();
                continue;
            }

            // Buckets are tested left to right; the first overlapping bucket decides the outcome.
            for (int i = 0; i < cntBuckets; i++) {

                if (ball.overlaps(buckets[i].getX(), buckets[i].getY(), buckets[i].getWidth(), buckets[i].getHeight())) {
                    iter.remove();

                    if (buckets[i].getIndex() == ball.colorIdx) {
                        Assets.playSound(Assets.dropSound);
                        lastScore += 1;

                        scoreString = "Score: " + lastScore;
                        scoreBallActor.updateScore(lastScore);

                        // Reaching maxScore ends the frame at once; the remaining balls are not
                        // updated.
                        if (lastScore >= levelInfo.maxScore) {

                            levelWin();
                            return;
                        }

                        // On the first correct catch, itemSpeedFactor becomes 100.2 and the spawn
                        // gap becomes 15000 - 100.2 = 14899.8 units, so both speed and rate rise
                        // with each catch.
                        scrTimer -= decTimer[1];
                        itemSpeedFactor += ITEM_SPEED_FACTOR;
                        deltaTimeBetweenItems -= itemSpeedFactor;

                    } else {

                        // Levels that allow it only cost a point, clamped at 0; otherwise any
                        // wrong bucket ends the game.
                        if (levelInfo.scoreMayBeDecreased == true) {
                            Assets.playSound(Assets.wrongBallSound);
                            lastScore -= 1;
                            if (lastScore < 0)
                                lastScore = 0;

                            scoreString = "Score: " + lastScore;
                            scoreBallActor.updateScore(lastScore);

                        } else {
                            gameOver();
                            return;
                        }
                    }
                    // Stops after the first bucket hit, so a ball that overlaps two adjacent
                    // buckets is removed and scored only once.
                    break;
                }
            }
        }
    }

    /**
     * Listens on an unlocked grid cell and holds the level index to load once the dim layer has
     * been hidden.
     */
    class LevelListener extends InputListener {

        private int level;

        public LevelListener(int cellIdx) {
            level = cellIdx;
        }

        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

            Assets.adCnt++;
            System.out.println("touchDown Level : " + level + " adCnt:" + Assets.adCnt);

            if (Assets.adCnt % 3 == 0)
                BucketBall.getInstance().adsController.showInterstitialAd(); //show every third time

            Assets.playSound(Assets.clickSound);
            bkTrans.setVisible(false);

            // Loading is delayed by BACKT_MOVE_TIME, so the state stays READY and the grid stays
            // on screen for half a second after the tap.
            Timer.schedule(new Timer.Task() {
                               @Override
                               public void run() {
                                   UpdateLevelInfo(level);
                               }
                           }
                    , BACKT_MOVE_TIME             //    (delay)
            );

            return true;

        }
    }

    private void updatePaused() {

        if (Gdx.input.justTouched()) {
            camera.unproject(touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0));

            // Resume and quit return at once; the sound button is checked only when neither of
            // them was hit.
            if ((resumeBounds.contains(touchPos.x, touchPos.y))) {
                Assets.playSound(Assets.clickSound);
                System.out.println("Update Level to RUNNING 222");
                state = GAME_RUNNING;
                GameInfo.gameScreen = GameInfo.GAME_SCREEN_GAME;
                bkTrans.setVisible(false);
                return;
            } else
            if ((quitBounds.contains(touchPos.x, touchPos.y))) {
                Assets.playSound(Assets.clickSound);
                System.out.println("Before ShowMenu 1");
                BucketBall.getInstance().showMenu();
                return;
            }

            if (soundBounds.contains(touchPos.x, touchPos.y)) {
                Assets.playSound(Assets.clickSound);
                // The toggle is saved straight away, and background music is started or paused to
                // match.
                Assets.soundEnabled = Assets.soundEnabled == GameInfo.SOUND_ON ? GameInfo.SOUND_OFF : GameInfo.SOUND_ON;
                Assets.saveDB();
                if (Assets.soundEnabled == GameInfo.SOUND_ON) {
                    Assets.bgMusic.play();
                } else {
                    Assets.bgMusic.pause();
                }
            }
        }
    }

    private void drawArrowButtons() {

        Texture tex = Assets.btnLeft.getTexture();
        batch.draw(Assets.btnLeft, 20, btnArrowsY, tex.getWidth() * btnLeftRightZoomFactor, tex.getHeight() * btnLeftRightZoomFactor);

        tex = Assets.btnRight.getTexture();
        batch.draw(Assets.btnRight, Assets.scrW - tex.getWidth() * btnLeftRightZoomFactor - 20, btnArrowsY, tex.getWidth() * btnLeftRightZoomFactor, tex.getHeight() * btnLeftRightZoomFactor);
    }

    private void drawGameRunning() {

        // Only the falling balls and the pause icon are drawn in the batch here; the bucket image
        // comes from frontStage after batch.end.
        batch.draw(Assets.pause, 3, Assets.scrH - 66 - 3, 64, 66);

        for (RectBall b : balls) {
            batch.draw(Assets.ballTexture[b.ballIdx], b.x, b.y, b.getWidth(), b.getHeight());
        }
    }

    private void drawGamePaused() {

        // Moving bkTrans to the front of stage keeps it above the other stage actors, while these
        // buttons are drawn later by the batch and so appear on top of it.
        bkTrans.toFront();

        Texture tex = Assets.btnResumePlay;
        batch.draw(tex, Assets.scrW / 6 - tex.getWidth() / 2, Assets.scrH / 2 - tex.getHeight() / 2);

        Texture texVolBtn;
        if (Assets.soundEnabled == GameInfo.SOUND_ON) {
            texVolBtn = Assets.btnVolumeOn;
        } else {
            texVolBtn = Assets.btnVolumeOff;
        }
        batch.draw(texVolBtn, Assets.scrW / 6 * 3 - texVolBtn.getWidth() / 2, Assets.scrH / 2 - texVolBtn.getHeight() / 2);

        tex = Assets.btnExitToMenu;
        batch.draw(tex, Assets.scrW / 6 * 5 - tex.getWidth() / 2, Assets.scrH / 2 - tex.getHeight() / 2);
    }

    private void drawGameOver() {

        bkTrans.setVisible(true);
        bkTrans.toFront();

        glyphLayout.setText(Assets.font, scoreString);
        // The final score is shown as ": " and a number beside the kubok texture; drawGameWin uses
        // the same layout, placed higher on screen.
        strScoreFinal = ": " + lastScore;
        Assets.fontScore.draw(batch, strScoreFinal, Assets.scrW / 2 - 30, 380);
        Texture tex = Assets.kubok;
        batch.draw(tex, Assets.scrW / 2 - tex.getWidth() - 60, 270);

        tex = Assets.gameOver;

        batch.draw(tex, Assets.scrW / 2 - tex.getWidth() / 2, 0);
    }

    private void drawGameWin() {

        bkTrans.setVisible(true);
        bkTrans.toFront();

        glyphLayout.setText(Assets.font, scoreString);
        strScoreFinal = ": " + lastScore;
        Assets.fontScore.draw(batch, strScoreFinal, Assets.scrW / 2 - 30, 650);
        Texture tex = Assets.kubok;
        batch.draw(tex, Assets.scrW / 2 - tex.getWidth() - 60, 540);

        tex = Assets.levelTextureWin;

        batch.draw(tex, Assets.scrW / 2 - tex.getWidth() / 2, 200);
    }

    @Override
    public void create() {
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void render() {
    }

    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public void show() {
    }

    /**
     * Order matters: the background, the main stage and the level grid draw first, then the batch
     * overlay, then frontStage and the arrows. Logic runs last, so a state change made by an
     * update is first drawn on the next frame. Each stage draws with the shared batch, so every
     * stage.draw call stays outside the begin/end pairs.
     */
    @Override
    public void render(float delta) {

        // clear the screen with a dark blue color. The
        // arguments to glClearColor are the red, green
        // blue and alpha component in the range [0,1]
        // of the color to be used to clear the screen.
        Gdx.gl.glClearColor(0, 0, 0.2f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // tell the camera to update its matrices.
        camera.update();

        bgStage.draw();

        stage.act(delta);
        stage.draw();

        if (state == GAME_READY) {
            // Only in READY do touches reach levelsStage actors, and so LevelListener; in the
            // other states this screen is the processor, its callbacks return false, and the
            // update methods poll Gdx.input directly.
            Gdx.input.setInputProcessor(levelsStage);
            levelsStage.draw();
        } else
            Gdx.input.setInputProcessor(this);

        batch.setProjectionMatrix(camera.combined);
        batch.begin();

        switch (state) {
            case GAME_READY:
                break;

            case GAME_RUNNING:
                drawGameRunning();
                break;

            case GAME_PAUSED:
                drawGamePaused();
                break;

            case GAME_OVER:
                drawGameOver();
                break;

            case GAME_WIN:
                drawGameWin();
                break;
        }

        batch.end();

        // Drawn after batch.end so the bucket strip covers the balls that are inside it.
        if (state == GAME_RUNNING)
            frontStage.draw();

        if (!Assets.isAccelerometerExists) {
            batch.setProjectionMatrix(camera.combined);
            batch.begin();

            if (state == GAME_RUNNING)
                drawArrowButtons();

            batch.end();
        }

        switch (state) {
            case GAME_READY:
                break;

            case GAME_RUNNING:
                updateRunning(delta);
                break;

            case GAME_PAUSED:
                updatePaused();
                break;

            case GAME_OVER:
                updateGameOver();
                break;

            case GAME_WIN:
                updateGameWin();
                break;
        }
    }

    @Override
    public void pause() {

        isHidden = true;
        System.out.println("gameScreen pause: state: " + state);

        // Leaving the app mid-level turns running into paused and shows the dim layer, so play
        // does not continue while the app is away.
        if (state == GAME_RUNNING)
        {
            System.out.println("gameScreen set state GAME_PAUSED");
            Assets.playSound(Assets.clickSound);
            bkTrans.setVisible(true);
            state = GAME_PAUSED;
        }
    }

    @Override
    public void resume() {
        isHidden = false;
    }

    @Override
    public void hide() {
        System.out.println(">>> GameScreen hide");
        isHidden = true;
    }

    @Override
    public void dispose() {
        // dispose of all the native resources
        Assets.dropSound.dispose();
        Assets.bgMusic.dispose();
        bucketActors[0].getTexture().dispose();
        batch.dispose();
    }

    /**
     * Steps an index forward and wraps it at MAX_BALLS_SUPPORTED; with a limit of 5, 4 becomes 0,
     * and DecrementBucketIdx turns 0 into 4.
     */
    public int IncrementBucketIdx(int bucketIdx) {
        return ++bucketIdx == Assets.MAX_BALLS_SUPPORTED ? 0 : bucketIdx;
    }

    public int DecrementBucketIdx(int bucketIdx) {
        return --bucketIdx < 0 ? Assets.MAX_BALLS_SUPPORTED - 1 : bucketIdx;
    }
}

/*
 * Holds the game's textures, sounds, fonts, layout numbers and level table as static fields,
 * filled by load() and then read directly by the screens. load() must run first: it builds the
 * levelInfo array and opens the Preferences store before calling loadDB(), which reads the sound
 * setting, five high scores and per-level passed flags into those fields. Later writes go back
 * through saveDB(), updateDB(), updatePassedLevelInfo() and resetLevelInfoDB(), each of which
 * flushes the store. The play and stop helpers let callers pass possibly-null sounds, and playing
 * is gated on soundEnabled.
 */
package com.dorrivan.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class Assets {
    /**
     * Filled in load() with MAX_BALLS_SUPPORTED entries; null until then.
     */
    public static   TextureItem []ballTexture;
    public static    Music bgMusic;

    public static    Texture TextureBuckets3;

     /**
      * Both stay 0 until load() sets them to 12 and 3, so reading them earlier gives zero.
      */
     public static int   MAX_BALLS_SUPPORTED;
     public static int   MAX_BUCKETS_SUPPORTED;

    public static BitmapFont fontScore;
    public static BitmapFont font;

    /* Backgrounds */
    public static Texture bgTexture;
    public static Texture bgTrans;
    public static Texture bgLevelInfoTrans;
    public static Texture bgScores;
    public static Texture bgRateTexture;
    public static Texture bgGameTexture;

    /* Texture of info about level in defferent puzzle game modes */
    public static   Texture  level1Texture;
    public static   Texture  level1TextureAct1;
    public static   Texture  level1TextureAct2;
    public static   Texture  level1TextureDis;
    public static   Texture  level2Texture;
    public static   Texture  level2TextureAct1;
    public static   Texture  level2TextureAct2;
    public static   Texture  level2TextureDis;
    public static   Texture  level3Texture;
    public static   Texture  level3TextureAct1;
    public static   Texture  level3TextureAct2;
    public static   Texture  level3TextureDis;
    public static   Texture  level4Texture;
    public static   Texture  level4TextureAct1;
    public static   Texture  level4TextureAct2;
    public static   Texture  level4TextureDis;

    public static    Texture scoreFaceNormal;
    public static    Texture scoreFaceExpert;

    public static    Texture scoreTexture;
    public static    Texture levelTexturePass;
    public static    Texture levelTextureWin;

    /**************** main menu textures ****************/
    public static    Texture menuNewGame;
    public static   Texture menuNewIcon;
    public static    Texture menuStartGame;
    public static    Texture menuScore;
    public static    Texture menuMoreGames;
    public static    Texture menuHelp;
    public static    Texture menuExit;
    public static    Texture btnVolumeOn;
    public static    Texture btnVolumeOff;
    public static   Texture btnResumePlay;
    public static   Texture btnExitToMenu;
    public static   Texture gameOver;

    public static   Texture btnRate;
    public static   Texture btnRemindLater;
    public static   Texture kubok;

    /**************** main menu sounds ****************/
    public static    Sound dropSound;
    public static    Sound moveBucketSound;
    public static    Sound clickSound;
    public static    Sound wrongBallSound;
    public static    Sound gameOverSound;
    public static    Sound applauseSound;

    /**************** PAUSE TEXTURE REGION ****************/
    public static TextureRegion pause;

    /**************** GAME MENU TEXTURE REGION ****************/
    public static TextureRegion btnLeft;
    public static TextureRegion btnRight;

    /**************** GAME MENU TEXTURES ****************/
    public static    Texture btnLeftTexture;
    public static    Texture btnRightTexture;
    public static   Texture moveBucket;
    public static   Texture items;
    public static   Texture starTexture;

    /**
     * Chosen in load() from GameController.isAccelExists(); when true, btnLeft and btnRight are
     * never created and stay null.
     */
    public static boolean isAccelerometerExists;

    public static Color fntColor;
    public static int adCnt;
    public static float scrW;
    public static float scrH;
    public static float btnH;
    public static float btnW;
    /**
     * numLevelsX * numLevelsY (5 * 8 = 40) sets the length of levelInfo and the bounds of the
     * levelPassed loops in loadDB() and resetLevelInfoDB().
     */
    public static int numLevelsX;
    public static int numLevelsY;
    public static float leftDelta;
    public static float bottomDelta;
    /**
     * Slot i holds the LevelInfo built with i as its first argument, so a level's idx matches both
     * its array position and the levelPassed%d key suffix.
     */
    static public LevelInfo[] levelInfo;

    public static final int MED_BANNER_WIDTH = 480;
    public static final int MED_BANNER_HEIGHT = 60;
    public static final int BANNER_AD_WIDTH = 320;
    public static final int BANNER_AD_HEIGHT = 50;
    public static final int IAB_LEADERBOARD_WIDTH = 728;
    public static final int IAB_LEADERBOARD_HEIGHT = 90;

    public static Animation animStar;

    /**
     * Kept in descending order by addScore(); these literals stay in effect for any score key
     * absent from Preferences.
     */
    public static int highscores[] = {100, 80, 50, 30, 10};

    public static int coins = 0;

    /**************** PREFERENCES FOR DB ****************/
    public static Preferences prefs;
    /**
     * Integer compared against int constants with ==, which unboxes, so the comparison is numeric;
     * loadDB() overwrites it with the stored value.
     */
    public static Integer soundEnabled = GameInfo.SOUND_ON;
    public static Integer soundStateBeforeCall = GameInfo.SOUND_ON;

    public static String STR_ACTIVE_THEM_INDEX = "themIndex";
    public static String STR_ACTIVE_BALLS_INDEX = "ballsIndex";
    public static String STR_EXTRA_BALL_INDEX = "extraBallIndex";
    public static String STR_EXTRA_BALL_ACTIVE = "extraBallActive";
    public static String STR_THEM_ACTIVE = "themActive";

    public static int activeThemIdx = 0;
    public static int activeBallsIdx = 0;

    public static int VIDEO_AD_COINS = 0x0001;
    public static int VIDEO_AD_LIVES = 0x0002;

    public static Label.LabelStyle style;

    /**
     * Resolves the path as an internal (packaged) file; the caller owns the returned Texture and
     * must dispose it.
     */
    public static Texture loadTexture (String file) {
        return new Texture(Gdx.files.internal(file));
    }

    /**
     * Order matters here: levelInfo is filled before prefs is opened and loadDB() runs, and
     * loadDB() runs before bgMusic so the stored sound setting decides whether music starts.
     */
    public static void load (GameController controller) {

        /**************** GAME PLAY/PAUSE MENU TEXTURE ****************/
        btnVolumeOn = new Texture ("bucket/btnVolumeOn.gif");
        btnVolumeOff = new Texture ("bucket/btnVolumeOff.gif");
        btnResumePlay = new Texture ("bucket/btnResumePlay.gif");
        // Only the 64x66 top-left area of the pause image is used as the button.
        pause = new TextureRegion (loadTexture("bucket/btnPause.gif"), 0, 0, 64, 66);
        btnExitToMenu = new Texture ("bucket/btnExitMenu.gif");
        gameOver= new Texture ("bucket/gameOver.gif");

        /**************** RATE SCREEN TEXTURES ****************/
        btnRate= new Texture ("bucket/btnRate5stars.gif");
        btnRemindLater= new Texture ("bucket/btnRemindLater.gif");
        kubok= new Texture ("bucket/kubok.gif");

        /********* GAME SOUND  *********************/
        gameOverSound = Gdx.audio.newSound(Gdx.files.internal("bucket/vistrel.mp3"));
        applauseSound = Gdx.audio.newSound(Gdx.files.internal("bucket/applause.mp3"));

         /********* ANIMATION   *********************/
        starTexture = loadTexture("bucket/zvezda64.png");
        // The 192x192 sheet is cut into a 3x3 grid of 64x64 frames, read row by row: frame 4 is at
        // (0, 64), frame 8 at (64, 128).
        animStar = new Animation(
                0.3f,
                new TextureRegion(starTexture, 0, 0, 64, 64),
                 new TextureRegion(starTexture, 64, 0, 64, 64),
                 new TextureRegion(starTexture, 128, 0, 64, 64),
                 new TextureRegion(starTexture, 0, 64, 64, 64),
                 new TextureRegion(starTexture, 64, 64, 64, 64),
                 new TextureRegion(starTexture, 128, 64, 64, 64),
                 new TextureRegion(starTexture, 0, 128, 64, 64),
                 new TextureRegion(starTexture, 64, 128, 64, 64),
                 new TextureRegion(starTexture, 128, 128, 64, 64)
        );

        adCnt           =  0;
        btnH = 37;
        btnW = 192;
        bgTexture    =  new Texture ("bucket/bgMenu-orig.jpg");
        bgTrans    = new Texture ("bucket/bgMenuTrans.png");
        bgLevelInfoTrans    = new Texture ("bucket/bgLevelInfoTrans.png");

        bgScores    = new Texture ("bucket/bgScores.jpg");

        font = new BitmapFont(Gdx.files.internal("font/test03.fnt"));
        fontScore = new BitmapFont(Gdx.files.internal("font/aaaa.fnt"));
        // BitmapFontData.scale adds the amount to the current scale, so the score font goes from
        // 1.0 to 2.0.
        fontScore.getData().scale(1);

        clickSound = Gdx.audio.newSound(Gdx.files.internal("bucket/click.wav"));

        btnLeftTexture = new Texture ("bucket/btnLeft.gif");
        btnRightTexture = new Texture ("bucket/btnRight.gif");

        {
            // With no accelerometer, on-screen arrow buttons are needed, so 142x142 regions are
            // cut from the left and right button textures.
            if (controller.isAccelExists()){
                isAccelerometerExists = true;
            }else{
                isAccelerometerExists = false;
                btnLeft = new TextureRegion (btnLeftTexture, 0, 0, 142, 142);
                btnRight = new TextureRegion (btnRightTexture, 0, 0, 142, 142);
            }
        }

        scrW = 480; // жесткое задание ширины экрана ( без учета разрешения мобилы)
        scrH = 800; // жесткое задание высоты экрана без учета разрешения мобилы
        numLevelsX = 5;
        numLevelsY = 8;
        bottomDelta = 120;
        leftDelta = 0;
        {
            // 40 slots, each filled below; loadDB() dereferences every slot, so none may be left
            // null.
            levelInfo = new LevelInfo [numLevelsX * numLevelsY];

            // The five constructor arguments follow a pattern: the third is 3, 6, 9 or 12 for each
            // group of five; the fourth steps by 10 (by 20 in groups 10-14 and 30-34); the last is
            // true for 0-19 and false for 20-39. For example, levelInfo[37] repeats levelInfo[17]
            // except for that last flag.
            levelInfo[0] = new LevelInfo(0, false, 3, 10, true);
            levelInfo[1] = new LevelInfo(1, false, 3, 20, true);
            levelInfo[2] = new LevelInfo(2, false, 3, 30, true);
            levelInfo[3] = new LevelInfo(3, false, 3, 40, true);
            levelInfo[4] = new LevelInfo(4, false, 3, 50, true);

            levelInfo[5] = new LevelInfo(5, false, 6, 20, true);
            levelInfo[6] = new LevelInfo(6, false, 6, 30, true);
            levelInfo[7] = new LevelInfo(7, false, 6, 40, true);
            levelInfo[8] = new LevelInfo(8, false, 6, 50, true);
            levelInfo[9] = new LevelInfo(9, false, 6, 60, true);

            levelInfo[10] = new LevelInfo(10, false, 9, 10, true);

           levelInfo[11] = new LevelInfo(11, false, 9, 30, true);
            levelInfo[12] = new LevelInfo(12, false, 9, 50, true);
            levelInfo[13] = new LevelInfo(13, false, 9, 70, true);
            levelInfo[14] = new LevelInfo(14, false, 9, 90, true);

            levelInfo[15] = new LevelInfo(15, false, 12, 20, true);
            levelInfo[16] = new LevelInfo(16, false, 12, 40, true);
            levelInfo[17] = new LevelInfo(17, false, 12, 60, true);
            levelInfo[18] = new LevelInfo(18, false, 12, 80, true);
            levelInfo[19] = new LevelInfo(19, false, 12, 100, true);

            levelInfo[20] = new LevelInfo(20, false, 3, 10, false);
            levelInfo[21] = new LevelInfo(21, false, 3, 20, false);
            levelInfo[22] = new LevelInfo(22, false, 3, 30, false);
            levelInfo[23] = new LevelInfo(23, false, 3, 40, false);
            levelInfo[24] = new LevelInfo(24, false, 3, 50, false);

            levelInfo[25] = new LevelInfo(25, false, 6, 20, false);
            levelInfo[26] = new LevelInfo(26, false, 6, 30, false);
            levelInfo[27] = new LevelInfo(27, false, 6, 40, false);
            levelInfo[28] = new LevelInfo(28, false, 6, 50, false);
            levelInfo[29] = new LevelInfo(29, false, 6, 60, false);


            levelInfo[30] = new LevelInfo(30, false, 9, 10, false);

           levelInfo[31] = new LevelInfo(31, false, 9, 30, false);
            levelInfo[32] = new LevelInfo(32, false, 9, 50, false);
            levelInfo[33] = new LevelInfo(33, false, 9, 70, false);
            levelInfo[34] = new LevelInfo(34, false, 9, 90, false);

            levelInfo[35] = new LevelInfo(35, false, 12, 20, false);
            levelInfo[36] = new LevelInfo(36, false, 12, 40, false);
            levelInfo[37] = new LevelInfo(37, false, 12, 60, false);
            levelInfo[38] = new LevelInfo(38, false, 12, 80, false);
            levelInfo[39] = new LevelInfo(39, false, 12, 100, false);
        }
        level1Texture    =  new Texture ("bucket/levelInfo1.gif");
        level1TextureAct1    =  new Texture ("bucket/levelInfo1act1.gif");
        level1TextureAct2    =  new Texture ("bucket/levelInfo1act2.gif");
        level1TextureDis    =  new Texture ("bucket/levelInfo1dis.png");
        level2Texture    =  new Texture ("bucket/levelInfo2.gif");
        level2TextureAct1    =  new Texture ("bucket/levelInfo2act1.gif");
        level2TextureAct2    =  new Texture ("bucket/levelInfo2act2.gif");
        level2TextureDis    =  new Texture ("bucket/levelInfo2dis.png");
        level3Texture    =  new Texture ("bucket/levelInfo3.gif");
        level3TextureAct1    =  new Texture ("bucket/levelInfo3act1.gif");
        level3TextureAct2    =  new Texture ("bucket/levelInfo3act2.gif");
        level3TextureDis    =  new Texture ("bucket/levelInfo3dis.png");
        level4Texture    =  new Texture ("bucket/levelInfo4.gif");
        level4TextureAct1    =  new Texture ("bucket/levelInfo4act1.gif");
        level4TextureAct2    =  new Texture ("bucket/levelInfo4act2.gif");
        level4TextureDis    =  new Texture ("bucket/levelInfo4dis.png");
        scoreTexture    =  new Texture ("bucket/ballScore01.gif");
        levelTexturePass =  new Texture ("bucket/pass.png");
        levelTextureWin =  new Texture ("bucket/btnWin.gif");


        // Must be assigned before loadDB(), which reads from it; if levelInfo were not yet filled,
        // the NullPointerException would be caught there and later settings would keep their
        // defaults.
        prefs = Gdx.app.getPreferences("PrefBubbleFruit");
        loadDB();

        bgGameTexture     = new Texture ("bucket/bg3.jpg");

        MAX_BALLS_SUPPORTED = 12;
        MAX_BUCKETS_SUPPORTED = 3;

        ballTexture = new TextureItem[MAX_BALLS_SUPPORTED];

        // The second argument cycles 0, 1, 2 in step with the veg, fruit, ber file prefixes, so
        // index i carries i % 3.
        ballTexture[0] = new TextureItem("bucket/veg1.gif", 0);
        ballTexture[1] = new TextureItem("bucket/fruit1.gif", 1);
        ballTexture[2] = new TextureItem("bucket/ber1.gif", 2);
        ballTexture[3] = new TextureItem("bucket/veg2.gif", 0);
        ballTexture[4] = new TextureItem("bucket/fruit2.gif", 1);
        ballTexture[5] = new TextureItem("bucket/ber2.gif", 2);
        ballTexture[6] = new TextureItem("bucket/veg3.gif", 0);
        ballTexture[7] = new TextureItem("bucket/fruit3.gif", 1);
        ballTexture[8] = new TextureItem("bucket/ber3.gif", 2);
        ballTexture[9] = new TextureItem("bucket/veg4.gif", 0);
        ballTexture[10] = new TextureItem("bucket/fruit4.gif", 1);
        ballTexture[11] = new TextureItem("bucket/ber4.gif", 2);

        TextureBuckets3            =  new Texture ("bucket/buckets3.gif");

        scoreFaceNormal= new Texture ("bucket/faceLevel1.gif");
        scoreFaceExpert= new Texture ("bucket/faceLevel2.gif");

        /**************** main menu sounds ****************/
        dropSound          = Gdx.audio.newSound(Gdx.files.internal("bucket/drop.mp3"));
        wrongBallSound          = Gdx.audio.newSound(Gdx.files.internal("bucket/hit.wav"));
        moveBucketSound          = Gdx.audio.newSound(Gdx.files.internal("bucket/moveBucket.wav"));

        // Looping is set before play() so the track repeats; it starts here only when the loaded
        // setting is SOUND_ON.
        bgMusic               = Gdx.audio.newMusic(Gdx.files.internal("AccelBall.mp3"));
        bgMusic.setLooping(true);
        if (soundEnabled == GameInfo.SOUND_ON) bgMusic.play();

        bgRateTexture = new Texture ("bucket/rateScreen.jpg");

        /**************** main menu textures ****************/
        menuStartGame = new Texture ("bucket/btnPlay.gif");
        /* PLAY TECT REGION*/
        menuScore = new Texture ("bucket/btnScores.gif");
        /* SCORES TECT REGION*/
        menuMoreGames = new Texture ("bucket/btnMoreGames.gif");
        /* MORE GAMES TECT REGION*/
        menuHelp = new Texture ("bucket/btnHelp.gif");
        /* HELP TECT REGION*/
        menuExit = new Texture ("bucket/btnExit2.gif");

    }

    /**
     * Reads in a fixed order: sound_state (default SOUND_ON), score0..score4 (default the current
     * array value), then levelPassed0..levelPassed39 (default false). Any exception stops the
     * remaining reads, and values already read are kept.
     */
    public static void loadDB ()
    {
        try {
            {
                String strParam           = "sound_state";
                soundEnabled = prefs.getInteger (strParam, GameInfo.SOUND_ON);
                // The backup copy starts equal to the loaded setting.
                Assets.soundStateBeforeCall = Assets.soundEnabled;
                System.out.println ("Settings:load: soundEnabled: " + soundEnabled);
            }

            {
                for (int i = 0; i < 5; i++) {
                    String strParam           = String.format ("score%d", i);
                    // Using the in-memory value as default means a missing key keeps the built-in
                    // score rather than zeroing it.
                    highscores[i] = prefs.getInteger (strParam, highscores[i]);
                    System.out.println ("Settings:load: highscore:: " + highscores[i]);
                }
            }

            {
                for (int i = 0; i < numLevelsX * numLevelsY; i++){

                    String strTmp = String.format("levelPassed%d", i);
                    // Relies on levelInfo already being filled by load(); passed is overwritten
                    // with the stored flag, or false when none is stored.
                    levelInfo[i].passed = prefs.getBoolean (strTmp, false);
                }
            }

        } catch (Throwable e) {
            System.out.println ("Settings:load: Failed !!!: " + e.toString());
        }
    }

    /**
     * Writes sound_state and score0..score4 only; level flags are written separately by
     * updatePassedLevelInfo(). Each updateDB call flushes, so one save does six flushes.
     */
    public static void saveDB ()
    {
        try {
            System.out.println ("Settings:save: filehandle ok");
            updateDB ("sound_state", soundEnabled);
            System.out.println ("Settings:save: soundEnabled: " + soundEnabled);
            for (int i = 0; i < 5; i++)
                updateDB (String.format ("score%d", i), highscores[i]);
        } catch (Throwable e) {
            System.out.println ("Settings:save: fail:! " + e.toString());
        }
    }

    /**
     * Clears only the stored flags; levelInfo[i].passed in memory keeps its value until loadDB()
     * runs again.
     */
    public static void resetLevelInfoDB() {
        System.out.println ("<<<< ====  RESET LEVEL INFO DB ===== >>>>>");

            for (int i = 0; i < numLevelsX * numLevelsY; i++){

                String strTmp = String.format("levelPassed%d", i);
                prefs.putBoolean (strTmp, false);
            }

        prefs.flush();
    }
    /**
     * Only ever stores true, under the key built from info.idx, which loadDB() reads back into
     * levelInfo[idx].
     */
    public static void updatePassedLevelInfo(LevelInfo info)
    {

        String strTmp = String.format("levelPassed%d", info.idx);
        prefs.putBoolean (strTmp, true);
        prefs.flush();

    }

    /**
     * Finds the first slot whose score is strictly lower, shifts the later entries down one place
     * and drops the last. Example with {100, 80, 50, 30, 10} and score 60: i stops at 2, slot 4
     * takes 30, slot 3 takes 50, slot 2 takes 60, giving {100, 80, 60, 50, 30}. A tie such as 50
     * lands below the existing 50. Changes only memory; saveDB() stores them.
     */
    public static void addScore(int score) {
            int i;
            for(i = 0; i < 5; i++) {
                if(highscores[i] < score) break;
            }
            // score lower than every stored highscore: nothing to insert
            if (i < 5) {
                int j = 0;
                for(j = 4; j > i; j--) {
                    highscores[j] = highscores[j- 1];
                }
                highscores[i] = score;
            }

    }


    /**
     * Plays at full volume (1) when sound is on. checkPhoneState() is called even when sound is
     * off or the sound is null, so the BucketBall singleton's gameController must already be set.
     */
    public static void playSound (Sound sound) {
        if (soundEnabled == GameInfo.SOUND_ON) if (sound != null) sound.play(1);
        BucketBall.getInstance().gameController.checkPhoneState();
    }

    public static void playMusic (Music music) {
        if (soundEnabled == GameInfo.SOUND_ON) if (music != null) music.play();
    }

    /**
     * Stopping ignores the sound setting; only null is skipped.
     */
    public static void stopSound (Sound sound) {if (sound != null) sound.stop();}

    public static void stopMusic (Music music) {if (music != null)music.stop();}

    /**
     * Flushes after every put, so each value reaches storage as soon as it is written.
     */
    public static void updateDB (String strParam, Integer value)
    {
        prefs.putInteger (strParam, value);

        prefs.flush();
    }

    /**
     * Releases bgMusic and dropSound only; the null checks skip either one that was never loaded.
     */
    public static void dispose () {
        try {
            if (bgMusic != null) bgMusic.dispose();
            if (dropSound != null) dropSound.dispose();
        }
        catch(NullPointerException e) {
            e.printStackTrace();
        }
    }

}

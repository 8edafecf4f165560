/*
 * Runs one top-down race on one of three tiled-map stages. The "stage" intent extra picks the map,
 * the tree texture and the leaderboard. onCreateResources loads fonts and atlases. onCreateScene
 * then builds a zero-gravity Box2D world, the map layers, fruit sensors, the player car, a
 * three-column grid of enemy cars, an analog joystick and the HUD. Timers and update handlers
 * share the flags mGreenLight, mGameRunning, mEndGame and mGameOver to step through countdown,
 * racing, and either the goal tally or game over, ending on a menu. Fruit contacts only mark
 * bodies, which a later scene update destroys.
 */
package com.pelvavex.fruitrunner;

import static android.opengl.GLES20.GL_ONE_MINUS_SRC_ALPHA;
import static android.opengl.GLES20.GL_SRC_ALPHA;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.swarmconnect.Swarm;
import com.swarmconnect.SwarmActiveUser;
import com.swarmconnect.SwarmLeaderboard;
import com.swarmconnect.delegates.SwarmLoginListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

import org.andengine.audio.sound.Sound;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.camera.hud.controls.AnalogOnScreenControl;
import org.andengine.engine.camera.hud.controls.BaseOnScreenControl;
import org.andengine.engine.camera.hud.controls.DigitalOnScreenControl;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.FadeOutModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.animator.AlphaMenuAnimator;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.TextMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ColorMenuItemDecorator;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.util.FPSLogger;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.extension.tmx.TMXLayer;
import org.andengine.extension.tmx.TMXLoader;
import org.andengine.extension.tmx.TMXProperties;
import org.andengine.extension.tmx.TMXTile;
import org.andengine.extension.tmx.TMXTileProperty;
import org.andengine.extension.tmx.TMXTileSet;
import org.andengine.extension.tmx.TMXTiledMap;
import org.andengine.extension.tmx.util.exception.TMXLoadException;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.VerticalAlign;
import org.andengine.util.color.Color;
import org.andengine.util.debug.Debug;
import org.andengine.util.math.MathUtils;
import org.andengine.util.modifier.ease.EaseLinear;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the game activity and as the click listener for the end-of-race menu built by
 * createMenuScene.
 */
public class MainActivity extends SimpleBaseGameActivity implements MenuScene.IOnMenuItemClickListener {
	/**
	 * While false, onSetContentView lays an ad banner over the render surface.
	 */
	public static boolean isPro = false;	
	private final static String TAG = "FruitRunner";
	// ===========================================================
	// Niveles
	// ===========================================================
	private static final int LAYER_COUNT = 4;
	// ===========================================================
	// Teclas de Menu
	// ===========================================================
	protected static final int MENU_PLAY_AGAIN = 0;
	protected static final int MENU_HIGHSCORES = 1;
	protected static final int MENU_QUIT = 2;
	// ===========================================================
	// Caja con texturas para obstáculos
	// ===========================================================
	private static final int OBSTACLE_SIZE = 30;
	/**
	 * Side length in pixels of the player and enemy sprites. It also sets the enemy grid pitch as
	 * CAR_SIZE plus a 10 px gap, so 58 px.
	 */
	private static final int CAR_SIZE = 48;
	/**
	 * Race time limit in seconds. updateHudTime ends the race once elapsed whole seconds reach
	 * this value.
	 */
	private static final int maxTime = 120;


	/**
	 * Logical camera size for a fixed portrait screen. HUD layout, joystick placement and centred
	 * texts are all computed from these two values.
	 */
	private static int CAMERA_WIDTH = 480;
	private static int CAMERA_HEIGHT = 720;

	/**
	 * Read from the intent's "stage" extra with default 1, in both onCreateResources and
	 * onCreateScene. Values 1 to 3 choose the TMX map, the tree texture and the leaderboard, and
	 * stage 3 also gives each tree a random rotation.
	 */
	private static int STAGE = 1;

	// ===========================================================
	// Requisitos de Swarm
	// ===========================================================
	static boolean mSwarmOk = false;
	/**
	 * Best score per stage for the life of the process; being static, it survives a new activity
	 * instance. A score goes to the leaderboard only when it beats the stored value for its stage.
	 */
	static int maxScore1 = 0;
	static int maxScore2 = 0;
	static int maxScore3 = 0;
	public static int SWARM_APP_ID = 0;
	public static String SWARM_APP_KEY = "YOUR_SWARM_APP_KEY";

	// ===========================================================
	// DATOS DE LA APP
	// ===========================================================
	private BoundCamera mBoundChaseCamera;
	private EngineOptions mEngineOptions;
	/**
	 * Not read anywhere in this class; fruits are tracked through body user data instead.
	 */
	ArrayList fruits = new ArrayList();
	private Scene mScene;
	protected MenuScene mMenuScene;

	// caja para obstáculos
	private TextureRegion mBoxTextureRegion;

	// mapa en Tiled TMX
	private TMXTiledMap mTMXTiledMap;

	// textos
	private Text mGoalText = null;
	private Text mCountdownText = null;
	private Text mGameOverText;
	private Text mGameFinishedText;
	private Text mScoreHud;
	private Text mTimeHud;
	private Text mVelHud;
        private Text mScoreTitleHud;
        private Text mTimeTitleHud;
        private Text mVelTitleHud;
	private Font mFont;
	private Font mFontInit;
	private Font mFontEnd;
	private Texture mFontTexture;
	private Texture mFontInitTexture;
	private Texture mFontEndTexture;
	// sonidos
	private Sound mCountdownASound;
	private Sound mCountdownBSound;
	// coche o jugador con sus Body
	private PhysicsWorld mPhysicsWorld;
	/**
	 * Recomputed each scene update as 20 × (|vx| + |vy|) of the car body. The HUD shows
	 * (int)(velocity / 20) red bars, so vx 1.5 and vy -3 give 90 and four red bars.
	 */
	private float velocity = 0;
	private float lastLinearX = 0;
	private float lastLinearY = 0;

	private Body mPlayerBody;
	private Body mCarBody;
	private TiledSprite mCar;

	/**
	 * Nine enemies fill the three-column grid in initEnemies as three rows of three. initCar uses
	 * the same row count, ceil(9 / 3) = 3, to place the player below them.
	 */
	private int numEnemies = 9;
	private Body[] enemyBodies;
	private TiledSprite[] enemies;

	private int maxVelocity = 5;
	private int maxFuel = 105;
	private int score = 0;

	private int numFruits = 6;
	private int fuel = maxFuel;
	// texturas /sprites
	private BitmapTextureAtlas mBitmapTextureAtlas;
	private BitmapTextureAtlas mBoxTexture;
	private TiledTextureRegion mPlayerTextureRegion;
	private TiledTextureRegion mVehiclesTextureRegion;
	private TiledTextureRegion mEnemyEasyTextureRegion;
	private TiledTextureRegion mEnemyMediumTextureRegion;
	private TiledTextureRegion mEnemyHardTextureRegion;
	/**
	 * Numbered by point value rather than by atlas order. Type n is worth n × 100 points, so the
	 * cherry region, type 3, scores 300.
	 */
	private TextureRegion mFruit1TextureRegion;
	private TextureRegion mFruit2TextureRegion;
	private TextureRegion mFruit3TextureRegion;
	private TextureRegion mFruit4TextureRegion;
	private TextureRegion mFruit5TextureRegion;
	private TextureRegion mFruit6TextureRegion;
    private TextureRegion mTreeTextureRegion;
    private BitmapTextureAtlas mTreeTexture;
    private BitmapTextureAtlas mFruitsTexture;
	private BitmapTextureAtlas mVehiclesTexture;
	private BitmapTextureAtlas mVehicles1Texture;
	private BitmapTextureAtlas mSmokeTexture;
	private TiledTextureRegion mSmokeTextureRegion;

	private BitmapTextureAtlas mOnScreenControlTexture;
	private TextureRegion mOnScreenControlBaseTextureRegion;
	private TextureRegion mOnScreenControlKnobTextureRegion;

	// control con el D-PAD
	private DigitalOnScreenControl mDigitalOnScreenControl;

	// comprobación juego en curso
	private boolean keyPressed = false;
	private boolean mGameRunning = false;
	private boolean mEndGame = false;
	private boolean mGameOver = false;
	private boolean mGreenLight = false;
	/**
	 * Ticked once a second by the 1-second timer in onCreateScene. Starting at 4, the text reads
	 * 3!, 2!, 1!, GO!. On the fifth tick the counter is 0, so the text is removed and racing
	 * starts.
	 */
	private int mGreenLightCountdown = 4;
        /**
         * Seconds between game over and the menu appearing. Only the tick that reaches exactly
         * zero attaches the menu.
         */
        private int mGameOverCountdown = 6;

	/* Valores para multiplicar la velocidad según el terreno */
	private float velocityMultiplierX = 1.5f;
	private float velocityMultiplierY = 4f;

	/* HUD */
	HUD hud = null;
	private int lastHudVelocity = 0;
	private int lastHudFuel = 0;

	/* Random number generator */
	Random generator = new Random();
	private boolean flipHudTime = false;
	/**
	 * initTime is set when GO! fires. endTime is set at the goal or at game over, and during the
	 * goal tally it is drained back toward initTime.
	 */
	long initTime = 0;
	long endTime = 0;
	AnalogOnScreenControl analogOnScreenControl = null;
	private long millisCountdown;
	/**
	 * Ten speed bars created once by updateHudVelocity(true) and only recoloured afterwards.
	 */
	private Rectangle[] velocityRectangles = new Rectangle[10];

	/**
	 * Swarm login callbacks; a logged-in user sets mSwarmOk.
	 */
	private SwarmLoginListener mySwarmLoginListener = new SwarmLoginListener() {
		@Override
		public void loginStarted() {
		}

		@Override
		public void loginCanceled() {
		}

		@Override
		public void userLoggedIn(SwarmActiveUser user) {
			mSwarmOk = true;
		}

		@Override
		public void userLoggedOut() {
			mSwarmOk = true;
		}
	};

	/**
	 * Frame durations in ms for the three-tile smoke strip.
	 */
	long[] smokeAnimation = new long[] { 600, 600, 600 };
	/**
	 * Scene coordinates of local point (24, 10) on the car sprite. The joystick listener fills
	 * this array, and the contact listener reads it to place the floating fruit score.
	 */
	final float[] playerFootCordinates = new float[2];

	// =================================================
	// FUNCIONES DE CREACION DE CONTROLES Y SPRITES VARIOS
	// =================================================

	@Override
	public EngineOptions onCreateEngineOptions() {
		getWindowManager().getDefaultDisplay();

		// The bounds start at the screen size. onCreateScene widens them to the map so the chase
		// camera never shows past the map edges.
		mBoundChaseCamera = new BoundCamera(0, 0,CAMERA_WIDTH,CAMERA_HEIGHT);

		this.mEngineOptions = new EngineOptions(true,
				ScreenOrientation.PORTRAIT_FIXED, new FillResolutionPolicy(),
				this.mBoundChaseCamera);

		this.mEngineOptions.getRenderOptions().setDithering(true);

		return this.mEngineOptions;
	}


	/**
	 * Builds the content view by hand so that a FrameLayout can stack the ad banner over the
	 * engine's render surface.
	 */
	@Override
	protected void onSetContentView() {
        // crea el resltado de la vista (superficie dibujada)
        mRenderSurfaceView = new RenderSurfaceView(this);

        mRenderSurfaceView.setRenderer(mEngine, this);

        final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) SimpleBaseGameActivity.createSurfaceViewLayoutParams());

        // FrameLayout para layout
        final FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.addView(this.mRenderSurfaceView,surfaceViewLayoutParams);
        final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,FrameLayout.LayoutParams.FILL_PARENT);

        if (!isPro) {
            // crea el layout de anuncios
            AdView adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
            adView.refreshDrawableState();
            adView.setVisibility(View.VISIBLE);

            FrameLayout.LayoutParams adLayoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL
                            | Gravity.BOTTOM);


            // 50 dp converted to pixels for this display; half of it becomes the banner's top
            // margin.
            int adHeight = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 50f, getResources()
                            .getDisplayMetrics());
            adLayoutParams.topMargin = adHeight / 2;

            AdRequest adRequest = new AdRequest();
            adView.loadAd(adRequest);

            // agregar la vista de anununcios al frame layout
            frameLayout.addView(adView, adLayoutParams);
        }

        // panel de contenido para la actividad
        this.setContentView(frameLayout,frameLayoutLayoutParams);
    }


	/**
	 * Swarm is marked active here and on resume, and inactive on pause, so the pairs follow the
	 * activity lifecycle.
	 */
	@Override
	public void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);

		// Set before any login so the start countdown runs at once.
		mSwarmOk = true;
		Swarm.setActive(this);


	}

	@Override
	protected void onPause() {
		super.onPause();
		Swarm.setInactive(this);
	}


	@Override
	public void onResume() {
		super.onResume();
		Swarm.setActive(this);
	}


	/**
	 * Loads every asset before onCreateScene runs. Three fonts come from the same TTF, one at size
	 * 20 for the HUD and two at 32, each in its own 512×512 atlas. All three enemy regions cut the
	 * same six-tile strip; difficulty only changes the tile index chosen in initEnemies.
	 */
	public void onCreateResources() {
		STAGE = getIntent().getIntExtra("stage",1);	 
 		// fuente
		FontFactory.setAssetBasePath("font/");

		this.mFontTexture = new BitmapTextureAtlas(this.getTextureManager(),512, 512, TextureOptions.BILINEAR);
		this.mFontEndTexture = new BitmapTextureAtlas(this.getTextureManager(),512, 512, TextureOptions.BILINEAR);
		this.mFontInitTexture = new BitmapTextureAtlas(this.getTextureManager(),512, 512, TextureOptions.BILINEAR);

		this.mFont = FontFactory.createFromAsset(this.getFontManager(),this.mFontTexture, this.getAssets(),"PressStart2P.ttf", 20,true, Color.WHITE.getABGRPackedInt());
		this.mFont.load();
		this.mFontEnd = FontFactory.createFromAsset(this.getFontManager(),this.mFontEndTexture, this.getAssets(),"PressStart2P.ttf", 32,true, Color.WHITE.getABGRPackedInt());
		this.mFontEnd.load();
		this.mFontInit = FontFactory.createFromAsset(this.getFontManager(),this.mFontInitTexture, this.getAssets(),"PressStart2P.ttf", 32,true, Color.WHITE.getABGRPackedInt());
		this.mFontInit.load();

		// gráficos
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		// Texturas de vehiculos
        this.mVehiclesTexture = new BitmapTextureAtlas(this.getTextureManager(), 192, 64,TextureOptions.BILINEAR);
		this.mSmokeTexture = new BitmapTextureAtlas(this.getTextureManager(), 48, 16,TextureOptions.BILINEAR);
		this.mVehicles1Texture = new BitmapTextureAtlas(this.getTextureManager(), 384, 64,TextureOptions.BILINEAR);
		this.mVehiclesTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mVehiclesTexture, this,"hero.png", 0, 0, 3, 1);
		this.mSmokeTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mSmokeTexture, this, "smoke.png",0, 0, 3, 1);
		this.mEnemyEasyTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mVehicles1Texture,this,"my_car2.png", 0, 0, 6, 1);
		this.mEnemyMediumTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mVehicles1Texture,this, "my_car2.png", 0, 0, 6, 1);
		this.mEnemyHardTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mVehicles1Texture,this,"my_car2.png", 0, 0, 6, 1);

		// Controles en pantalla
		this.mOnScreenControlTexture = new BitmapTextureAtlas(this. getTextureManager(), 256, 128, TextureOptions.BILINEAR);
		this.mOnScreenControlBaseTextureRegion = BitmapTextureAtlasTextureRegionFactory. createFromAsset(this.mOnScreenControlTexture, this,"onscreen_control_base.png", 0, 0);
		this.mOnScreenControlKnobTextureRegion = BitmapTextureAtlasTextureRegionFactory. createFromAsset(this.mOnScreenControlTexture, this,"onscreen_control_knob.png", 128, 0);

		// obstáculos
		this.mBoxTexture = new BitmapTextureAtlas(this.getTextureManager(), 32,32, TextureOptions.BILINEAR);
		this.mBoxTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBoxTexture, this, "box.png", 0, 0);

		// árboles
		this.mTreeTexture = new BitmapTextureAtlas(this.getTextureManager(),128, 128, TextureOptions.BILINEAR);

		// 204×34 atlas holding six 34 px fruit icons side by side at x = 0, 34, 68, 102, 136 and
		// 170.
		this.mFruitsTexture = new BitmapTextureAtlas(this.getTextureManager(),204, 34, TextureOptions.BILINEAR);
		this.mFruit1TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mFruitsTexture, this, "I_C_Lemon.png", 0, 0);
		this.mFruit3TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mFruitsTexture, this, "I_C_Cherry.png", 34, 0);
		this.mFruit2TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mFruitsTexture, this, "I_C_Grapes.png", 68, 0);
		this.mFruit4TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mFruitsTexture, this, "I_C_Pineapple.png", 102, 0);
		this.mFruit6TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mFruitsTexture, this, "I_C_Strawberry.png", 136, 0);
		this.mFruit5TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mFruitsTexture, this, "I_C_Watermellon.png", 170, 0);

		// textura de árbol según el escenario
                if (STAGE == 1)
                {
                        this.mTreeTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mTreeTexture, this, "my_tree.png",
						0, 0);
                }
		if (STAGE == 2)
		{
			this.mTreeTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mTreeTexture, this, "palmera.png",
						0, 0);
		}
		if (STAGE == 3)
                {
                        this.mTreeTextureRegion = BitmapTextureAtlasTextureRegionFactory
                                .createFromAsset(this.mTreeTexture, this, "boat_orig.png",
                                                0, 0);
                }


		mEngine.getTextureManager().loadTexture(mFruitsTexture);
		mEngine.getTextureManager().loadTexture(mSmokeTexture);
		mEngine.getTextureManager().loadTexture(mTreeTexture);

		this.mBitmapTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 128, 128, TextureOptions.BILINEAR);
		mEngine.getTextureManager().loadTexture(mVehiclesTexture);
		mEngine.getTextureManager().loadTexture(mVehicles1Texture);
		mEngine.getTextureManager().loadTexture(mOnScreenControlTexture);
		mEngine.getTextureManager().loadTexture(mBoxTexture);
		mEngine.getTextureManager().loadTexture(mBitmapTextureAtlas);
		this.mGoalText = new Text(0, 0, this.mFontEnd, getResources().getText(R.string.goal).toString(), getResources().getText(R.string.goal).toString().length(), this.getVertexBufferObjectManager());

		// Buffer capacity comes from the initial "3! " string, which is three characters, enough
		// for the later "3!" to "1!" and "GO!".
		this.mCountdownText = new Text(0, 0, this.mFontInit, mGreenLightCountdown - 1 + "! ", (mGreenLightCountdown - 1 + "! ").length(),this.getVertexBufferObjectManager());
		this.mCountdownText.setPosition(CAMERA_WIDTH / 2- this.mCountdownText.getWidth() / 2, CAMERA_HEIGHT / 2);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * Builds the whole race scene. It creates the physics world, loads the stage map, adds fruits,
	 * cars, joystick, trees and HUD, then registers the timers and update handlers that drive the
	 * race state machine. Fruits must be added before the HUD and trees only because each step
	 * attaches children; the final sortChildren orders them by z-index.
	 */
	public Scene onCreateScene()
	{
		STAGE = getIntent().getIntExtra("stage",1);

		this.mEngine.registerUpdateHandler(new FPSLogger());
		this.mScene = new Scene();
		// iniciando universo físico
		this.mPhysicsWorld = new FixedStepPhysicsWorld(30,new Vector2(0, 0), false,8, 1);
		// Fruit pickup is detected here; see contactListener.
		this.mPhysicsWorld.setContactListener(contactListener());
		try {
			/* Usdo con la biblioteca AndEngineTMXTiledMapExtension */
			tmxLoader = new TMXLoader(this.getAssets(),
					this.mEngine.getTextureManager(),
					TextureOptions.BILINEAR_PREMULTIPLYALPHA, this.getVertexBufferObjectManager(), new TMXLoader.ITMXTilePropertiesListener() {
						public void onTMXTileWithPropertiesCreated(final TMXTiledMap pTMXTiledMap, final TMXLayer pTMXLayer, final TMXTile pTMXTile, final TMXProperties<TMXTileProperty> pTMXTileProperties) {
							pTMXTileProperties.containsTMXProperty("cactus","true");
						}
					});

			if (STAGE==1)
			{
				this.mTMXTiledMap = tmxLoader.loadFromAsset("tmx/scenario1.tmx");
			}
			if (STAGE==2)
			{
				this.mTMXTiledMap = tmxLoader.loadFromAsset("tmx/scenario2.tmx");
			}
			if (STAGE==3)
			{
				this.mTMXTiledMap = tmxLoader.loadFromAsset("tmx/scenario3.tmx");
			}

			this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
				}
			});
		} catch (final TMXLoadException e) {
			Debug.e(e);
		}
		// Layer 0 is the ground, whose tile properties (isRoad, endLine, isWater, leftMargin,
		// rightMargin) are read while racing. Layer 1 holds objects and is scanned once for
		// "isTree" and "fruit" tiles.
		tmxLayer = this.mTMXTiledMap.getTMXLayers().get(0);
		tmxLayerObjects = this.mTMXTiledMap.getTMXLayers().get(1);
		this.mScene.attachChild(this.tmxLayer);


		this.mScene.attachChild(tmxLayerObjects);

		// Bounds match the ground layer so the chase camera stops at the map edges.
		this.mBoundChaseCamera.setBounds(0, 0,tmxLayer.getWidth(),tmxLayer.getHeight());
		this.mBoundChaseCamera.setBoundsEnabled(true);

	    this.addFruits();

        
	    
	    // inicializar carro y enemigos
		this.initCar(370, tmxLayer.getHeight() - 272 + CAR_SIZE - 48 - 2);
		this.initEnemies(370, tmxLayer.getHeight() - 272 + CAR_SIZE - 48 - 2);
		
		// Followed by updateChaseEntity in the car's update handler while racing.
		this.mBoundChaseCamera.setChaseEntity(this.mCar);
		
		
		// controles en pantalla
	    this.initOnScreenControls();

        // adicionando árboles
        this.addTrees();
        
		// Inicialización HUD
		initHud(mBoundChaseCamera);

		// Texto de GameOver
		this.mGameOverText = new Text(0, 0, this.mFontEnd, getResources().getText(R.string.game_over).toString(), getResources().getText(R.string.game_over).toString().length(), this.getVertexBufferObjectManager());
		// Built now but shown only by the goal or game-over timers through setChildScene.
		mMenuScene = this.createMenuScene();
		
		// mundo físico y temporizadores
		this.mScene.registerUpdateHandler(this.mPhysicsWorld);

		this.mScene.registerUpdateHandler(new TimerHandler(1.5f, true,
				new ITimerCallback() {

					public void onTimePassed(TimerHandler pTimerHandler) {


					}
				}));

                // Goal tally, every 0.1 s after the finish line. Each tick removes 2000 ms from
                // the shown time and 20 points, both clamped at zero. A 45.3 s race with 1200
                // points takes 23 ticks and ends at 740. The final score is therefore the fruit
                // points minus 20 for each started two seconds of race time.
                this.mScene.registerUpdateHandler(new TimerHandler(.10f, true, new ITimerCallback()
                {
                        public void onTimePassed(TimerHandler pTimerHandler)
                        {
				if (mEndGame) {
					if (endTime - initTime > 0) {
						endTime -= 2000;
						if (endTime < initTime)
							endTime = initTime;
						score = score - 20;

						if (score<=0)
							score = 0;
						mTimeHud.setColor(.8f, 0, 0);
						mScoreHud.setColor(.8f,0,0);
						// Text changes are posted to the UI thread; the values were already
						// updated on this timer's thread.
						runOnUiThread(new Runnable() {
							public void run() {
								updateHudTime(endTime - initTime);
								updateHudScore();
							}
						});

					} else {
						// Reached once the shown time is zero. Clearing mEndGame stops further
						// ticks from entering either branch, so the menu and the score submission
						// happen only once.
						hud.detachChild(mGoalText);
						
						mEndGame = false;
						mScene.clearChildScene();

						mScene
								.setChildScene(mMenuScene, false, true,
										true);
						// Submission is skipped with no network. If the connectivity check itself
						// fails, hasInternet reports true.
						if (hasInternet()) {
							// submit scores to Swarm
							
							runOnUiThread(new Runnable() {
								public void run() {
									int LEADERBOARD_ID;
                                    if (STAGE==1){
                                    	LEADERBOARD_ID = 12544;
										// Only a score above this stage's best in the current
										// process is submitted, and the leaderboard is shown.
										if (score>maxScore1){
											maxScore1 = score;
                                        	SwarmLeaderboard.submitScoreAndShowLeaderboard(LEADERBOARD_ID, score);
										}                                                    
                                   }
                                    if (STAGE==2){
                                       	LEADERBOARD_ID = 12546;
										if (score>maxScore2){
											maxScore2 = score;
                                        	SwarmLeaderboard.submitScoreAndShowLeaderboard(LEADERBOARD_ID, score);
										}                                                   
                                    }
                                    if (STAGE==3){
                                       	LEADERBOARD_ID = 12548;
										if (score>maxScore3){
											maxScore3 = score;
                                        	SwarmLeaderboard.submitScoreAndShowLeaderboard(LEADERBOARD_ID, score);
										} 
                                    }
							    
								}
							});
							
			        	}
					}
				}
                        }
                }));


		/**
		 * Timer para la cuanta atrás del comienzo del juego. Solo se usa para un conteo de 3 Luego dispara GO! y comienza el juego.
		 */
		this.mScene.registerUpdateHandler(new TimerHandler(1, true,
				new ITimerCallback() {
					// One-second tick serving three jobs in order: the game-over delay, the start
					// countdown and the speed bars. Each job is gated by its own flag, so several
					// can run in the same tick.
					public void onTimePassed(TimerHandler pTimerHandler) {
						if (mGameOver)
                                		{
                                        		mGameOverCountdown--;
                                        		if (mGameOverCountdown==0)
                                        		{
								hud.detachChild(mGameOverText);

								mScene.clearChildScene();

								mScene.setChildScene(mMenuScene, false, true, true);
                                        		}
						}
						// Stays in the countdown until mGreenLight is set. With mSwarmOk false the
						// counter freezes and the race never starts.
						if (!mGreenLight) {
							if (mSwarmOk) {
								if (mGreenLightCountdown>1)
                                                                {
                                                                        mCountdownText.setText( (mGreenLightCountdown - 1) + "!");
                                                                } else {
                                                                        mCountdownText.setText( "GO!");
                                                                }
								// The decrement below runs after this check, so the tick showing
								// GO! leaves the counter at 0, and the next tick starts the race
								// and stores initTime.
								if (mGreenLightCountdown == 0) {
									hud.detachChild(mCountdownText);
									mGreenLight = true;
									mGameRunning = true;
									initTime = System.currentTimeMillis();
								}
								mGreenLightCountdown--;
							}
						}
						// Bars are redrawn only when the whole-bar count changes, avoiding ten
						// recolours every second.
						if (mGameRunning) {
							if ((int)(velocity/20) != lastHudVelocity)
								updateHudVelocity(false);
						}
					}
				}));


// Local array with the field's name. The car handler below fills it, and the scene handler further
// down reads it to pick the terrain multipliers.
float [] playerFootCordinates = new float[2];
		/**
		 * Permite Efectuar tareas cuando el sprite se encuentra sobre cierto
		 * terreno
		 */
		mCar.registerUpdateHandler(new IUpdateHandler()
		{
			public void reset() {
			}

			// Runs every frame for the car but acts only while racing. It samples the ground tile
			// under the car's foot point. An "endLine" tile starts the goal tally; an "isWater"
			// tile ends the race as game over. The mEndGame check keeps either from firing after
			// the goal was reached.
			public void onUpdate(float pSecondsElapsed)
			{

				if (mGameRunning) {
                                        mBoundChaseCamera.updateChaseEntity();

					mCar.convertLocalToSceneCoordinates(24,10, playerFootCordinates);
					TMXTile tmxTile = tmxLayer.getTMXTileAt(
							playerFootCordinates[0],
							playerFootCordinates[1]);
					if (tmxTile != null) {
						if (tmxTile.getGlobalTileID()!=0){
							if (tmxTile.getTMXTileProperties(mTMXTiledMap) != null) {
								if (tmxTile.getTMXTileProperties(mTMXTiledMap).containsTMXProperty("endLine","true"))
								{
									if (mGameRunning==true && mEndGame==false)
									{
										// Removing the child scene detaches the joystick, so the
										// player can no longer steer after crossing the line.
										mScene.clearChildScene();

										showGoal();
										
										mGameRunning = false;
										mEndGame = true;
										endTime = System.currentTimeMillis();
									}

								}
								if (tmxTile.getTMXTileProperties(mTMXTiledMap).containsTMXProperty("isWater","true"))
								{
									if (mGameRunning==true && mEndGame==false)
									{
										mScene.clearChildScene();

										mGameOver = true;
										onGameOver();
										mGameRunning = false;
									
									}

								}
							}
						}
					}
				}

			}
		});

		final float[] enemyFootCordinates = new float[2];
		this.mScene.registerUpdateHandler(new IUpdateHandler() {
			public void reset() {
			}

			// While racing, this first removes fruit bodies marked during contacts, away from the
			// physics callback. It then updates the speed value and race clock and picks the
			// terrain multipliers. Enemy steering follows only once the green light is on.
			public void onUpdate(float pSecondsElapsed) {
				if (mGameRunning) {
					try {
						// Any exception from the cleanup is swallowed so the rest of the update
						// still runs.
						removeObjectsSetForDestruction();
					} catch (Exception e) {
					}

					/* Cálculo de velocidad */
					velocity = 20 * (Math.abs(mCarBody
										.getLinearVelocity().y) + Math
										.abs(mCarBody.getLinearVelocity().x));
                  			// May itself end the race when the time limit is hit, which clears
                  			// mGameRunning for the enemy loop below.
                  			updateHudTime();

					TMXTile tmxTile = tmxLayer.getTMXTileAt(
										playerFootCordinates[0],
										playerFootCordinates[1]);
					if (tmxTile != null && tmxTile.getGlobalTileID()!=0) {
							if (tmxTile.getTMXTileProperties(mTMXTiledMap) != null) {
								if (tmxTile.getTMXTileProperties(mTMXTiledMap)
										.containsTMXProperty("isRoad",
												"true")) {
									velocityMultiplierX = 4f;
									velocityMultiplierY = 4f;
								} else {
									velocityMultiplierX = 3f;
                                                                        velocityMultiplierY = 3f;
								}
							}
					} else {
							velocityMultiplierX = .75f;
							velocityMultiplierY = .75f;
					}
				}

				/* Movimiento de los enemigos */
				if (mGreenLight && mGameRunning) {

					// Each enemy drives upward, since negative y is up the map. Its speed is set
					// by level: -3 easy, -6 medium, -8 hard, -11 pro. A random 0–99 roll gives a
					// lateral drift each frame, then margin tiles under the enemy override it.
					for (int i = 0; i < numEnemies; i++) {
						int randomInt = generator.nextInt(100);

						float pValueX = 0;
						float pValueY = -3;

						Enemy enemy = (Enemy) enemies[i].getUserData();
						if (enemy.getLevel() == Enemy.MEDIUM)
							pValueY = -6;
						if (enemy.getLevel() == Enemy.HARD)
							pValueY = -8;
						if (enemy.getLevel() == Enemy.PRO)
							pValueY = -11;

						boolean canLeft = true;
						boolean canRight = true;
						enemies[i].convertLocalToSceneCoordinates(24, 24,
								enemyFootCordinates);
						TMXTile tmxTile = tmxLayer.getTMXTileAt(
								enemyFootCordinates[0], enemyFootCordinates[1]);
						if (tmxTile != null) {
							if (tmxTile.getGlobalTileID()!=0){
								if (tmxTile.getTMXTileProperties(mTMXTiledMap) != null) {
									if (tmxTile.getTMXTileProperties(mTMXTiledMap)
									               .containsTMXProperty("leftMargin",
									                       "true")) {
									           canLeft = false;
						}
						if (tmxTile.getTMXTileProperties(mTMXTiledMap)
								.containsTMXProperty("rightMargin", "true")) {
							canRight = false;
						}
						}
						}
		}

		// Rolls 0–15 drift left and rolls 85–99 drift right, about 15% each, while other rolls
		// keep x at 0. Margin tiles then force a push of 1 away from that edge regardless of the
		// roll.
		if (randomInt <= (100 * 0.15f) && canLeft)
			pValueX = -0.5f;
		if (randomInt >= (100 - (100 * 0.15f)) && canRight)
			pValueX = 0.5f;
		if (!canLeft)
			pValueX = 1;
		if (!canRight)
			pValueX = -1;

		// Velocity is set outright every frame, so collisions only deflect enemies until the next
		// update.
		enemyBodies[i].setLinearVelocity(pValueX, pValueY);
		if (!(pValueX == 0 && pValueY == 0)) {
			// atan2(−x, y) + π gives 0 for straight up (0, −3). The enemies' physics connectors do
			// not copy rotation, so this only turns the body.
			float rotationInRad = (float) Math.atan2(-pValueX, pValueY);

			enemyBodies[i].setTransform(
					enemyBodies[i].getWorldCenter(),	rotationInRad
			+ MathUtils.degToRad(180));

		}
	    }
       }
	}
                                            });

		   // Reorders children by z-index after everything has been attached.
		   this.mScene.sortChildren();

		   return this.mScene;
	}


/**
 * Shows the points at the given scene position as a label that fades out linearly over 3 s. The
 * buffer holds up to 6 characters.
 */
public void showFruitScore(float x, float y, int points) {
	Text mFruitScoreText = new Text(x, y, this.mFont, points+"",
			6, this .getVertexBufferObjectManager());
	mFruitScoreText.setBlendFunction(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);

	mFruitScoreText.registerEntityModifier(new FadeOutModifier(3f, EaseLinear
			.getInstance()));
	mScene.attachChild(mFruitScoreText);
}

private void initNP(float width, float height) {
	int playerX = (int) (width / 2.0f) + OBSTACLE_SIZE;
	int playerY = (int) (height - 60);
	// personaje

	final AnimatedSprite player = new AnimatedSprite(width / 2.0f
			+ OBSTACLE_SIZE, height - 60, this.mPlayerTextureRegion,
			this.getVertexBufferObjectManager());

	final FixtureDef carFixtureDef = PhysicsFactory.createFixtureDef(1,.5f, .5f);
	final int PIXEL_TO_METER_RATIO_DEFAULT = 32;

	mPlayerBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld, player,
		BodyType.DynamicBody, carFixtureDef, PIXEL_TO_METER_RATIO_DEFAULT );

	mPlayerBody.setLinearDamping(2.0f);
	mPlayerBody.setAngularDamping(1.0f);

	this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(player,mPlayerBody, true, true));

	mPlayerBody.setLinearVelocity(0.0f, -5.0f);

	this.mScene.attachChild(player);

}

private void showSmoke() {
	try {
		float x = mCar.getX() + 48;
		float y = mCar.getY() - 48;

		AnimatedSprite smoke = new AnimatedSprite(x, y, 16, 16,
				this.mSmokeTextureRegion, this.getVertexBufferObjectManager());
		smoke.setCurrentTileIndex(0);
		smoke.animate(smokeAnimation, 0, 2, false);

		this.mScene.attachChild(smoke);

	} catch (Exception e) {
		Log.e(TAG, e.toString());
	}
}

private void setCarPosition(float x, float y) {
	int rows = numEnemies / 3; // 3 columnas
	if (numEnemies % 3 != 0) {
		rows++;
	}
	mCar.setPosition(x, rows * CAR_SIZE + y + rows * 10);
}

// privadas
private void initCar(float x, float y) {
	// Creates the player car and its dynamic box body: density 1, friction 0.5, restitution 0.5,
	// at 32 pixels per meter. Rows are counted the same way as the enemy grid, so the car lands
	// below the last row.
	int rows = numEnemies / 3; // 3 columnas
	if (numEnemies % 3 != 0) {
		rows++;
	}
	mCar = new TiledSprite(x, rows * 10 + (rows * CAR_SIZE + y), CAR_SIZE, CAR_SIZE,
			this.mVehiclesTextureRegion, this.getVertexBufferObjectManager());
	mCar.setCurrentTileIndex(0);
	final FixtureDef carFixtureDef = PhysicsFactory.createFixtureDef(1, .5f,
			.5f);
	final int PIXEL_TO_METER_RATIO_DEFAULT = 32;

	mCarBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld, mCar,
			BodyType.DynamicBody, carFixtureDef, PIXEL_TO_METER_RATIO_DEFAULT);

	// The joystick applies impulses, so damping is what slows the car once the stick is released.
	mCarBody.setLinearDamping(2.0f);
	mCarBody.setAngularDamping(1.0f);

	// Copies both position and rotation to the sprite, so the joystick's setTransform turns the
	// visible car.
	this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mCar,
			mCarBody, true, true));
	this.mScene.attachChild(mCar);
}



	private void resetEnemies(float x, float y) {
		int offsetY = 0;
		int offsetX = 0;
		for (int i = 0; i < numEnemies; i++) {
			Enemy enemy = new Enemy();

			int randomInt = generator.nextInt(3);
			if (randomInt == 0)
				enemy.setLevel(Enemy.EASY);
			if (randomInt == 1)
				enemy.setLevel(Enemy.MEDIUM);
			if (randomInt == 2)
				enemy.setLevel(Enemy.HARD);
			if (randomInt == 3)
				enemy.setLevel(Enemy.PRO);

			if (i >= 6)
				offsetY = (2) * CAR_SIZE + (2 * 10);
			if (i >= 3 && i < 6)
				offsetY = CAR_SIZE + 10;

			if (i % 3 == 0)
				offsetX = 0;
			if (i % 3 == 1)
				offsetX = CAR_SIZE + 10;
			if (i % 3 == 2)
				offsetX = (2) * CAR_SIZE + (2 * 10);
			enemies[i].setUserData(enemy);
			enemies[i].setPosition(offsetX + x, offsetY + y);

		}
	}

	/**
	 * Lays out the enemies in a three-column grid using offsets of 0, 58 and 116 px. Each gets a
	 * random level 0–2 that picks tile 0, 1 or 3 of the shared strip. An Enemy object is stored as
	 * sprite user data and read back by the steering loop. The connectors copy position only.
	 */
	private void initEnemies(float x, float y) {
		enemies = new TiledSprite[numEnemies];
		enemyBodies = new Body[numEnemies];
		int offsetY = 0;
		int offsetX = 0;
		for (int i = 0; i < numEnemies; i++) {
			Enemy enemy = new Enemy();

			// posición en la rejilla de 3 columnas
			if (i >= 6)
				offsetY = (2) * CAR_SIZE + (2 * 10);
			if (i >= 3 && i < 6)
				offsetY = CAR_SIZE + 10;

			if (i % 3 == 0)
				offsetX = 0;
			if (i % 3 == 1)
				offsetX = CAR_SIZE + 10;
			if (i % 3 == 2)
				offsetX = (2) * CAR_SIZE + (2 * 10);

			TiledSprite mEnemy = null;
			int randomInt = generator.nextInt(3);
			if (randomInt == 0) {
				enemy.setLevel(Enemy.EASY);
				mEnemy = new TiledSprite(offsetX + x, offsetY + y, CAR_SIZE,
						CAR_SIZE, this.mEnemyEasyTextureRegion,
						this.getVertexBufferObjectManager());
				mEnemy.setCurrentTileIndex(0);
			}
			if (randomInt == 1) {
				enemy.setLevel(Enemy.MEDIUM);
				mEnemy = new TiledSprite(offsetX + x, offsetY + y, CAR_SIZE,
						CAR_SIZE, this.mEnemyMediumTextureRegion,
						this.getVertexBufferObjectManager());
				mEnemy.setCurrentTileIndex(1);
			}
			if (randomInt == 2) {
				enemy.setLevel(Enemy.HARD);
				mEnemy = new TiledSprite(offsetX + x, offsetY + y, CAR_SIZE,
						CAR_SIZE, this.mEnemyHardTextureRegion,
						this.getVertexBufferObjectManager());
				mEnemy.setCurrentTileIndex(3);
			}

			final FixtureDef carFixtureDef = PhysicsFactory.createFixtureDef(
					1, .5f, .5f);

			Body mEnemyBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					mEnemy, BodyType.DynamicBody, carFixtureDef);

			mEnemyBody.setLinearDamping(2.0f);
			mEnemyBody.setAngularDamping(1.0f);

			this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
					mEnemy, mEnemyBody, true, false));

			this.mScene.attachChild(mEnemy);
			mEnemy.setUserData(enemy);

			enemies[i] = mEnemy;
			enemyBodies[i] = mEnemyBody;
		}
	}

	private void addObstacle(float pX, float pY) {
		final Sprite box = new Sprite(pX, pY, OBSTACLE_SIZE, OBSTACLE_SIZE,this.mBoxTextureRegion, this.getVertexBufferObjectManager());

		final FixtureDef boxFixtureDef = PhysicsFactory.createFixtureDef(.9f,.5f, .5f);

		final Body boxBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld,box,BodyType.DynamicBody,boxFixtureDef);

		boxBody.setLinearDamping(10.0f);
		boxBody.setAngularDamping(10.0f);

		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(box,boxBody, true, true));

		this.mScene.attachChild(box);
	}

        /**
         * Set in onCreateScene and nulled by resetScene. Layer 0 is the ground and layer 1 the
         * objects.
         */
        TMXLoader tmxLoader = null;
        TMXLayer tmxLayer = null;
        TMXLayer tmxLayerObjects = null;



        /**
         * Scans every cell of the object layer and places a tree wherever a non-empty tile carries
         * isTree=true.
         */
        public void addTrees() {
            TMXLayer tmxLayerObjects = this.mTMXTiledMap.getTMXLayers().get(1);

            tmxLayerObjects.getTMXTiles();

            for (int i =0; i<tmxLayerObjects.getTileColumns();i++)
            {
                for (int j=0; j<tmxLayerObjects.getTileRows();j++)
                {
                    TMXTile tmxTile = tmxLayerObjects.getTMXTile(i,j);
		    if (tmxTile != null) {

                        if (tmxTile.getGlobalTileID() != 0 &&
                                tmxTile.getTMXTileProperties(mTMXTiledMap) != null) {
                            if (tmxTile.getTMXTileProperties(mTMXTiledMap)
                                    .containsTMXProperty("isTree", "true")) {

                                addTree(tmxTile.getTileX(), tmxTile.getTileY(),
                                        100, 100);

                            }
                        }
                    }
                }
            }

        }

        /**
         * Creates a static circle body, so trees block cars without moving. Shifting the sprite by
         * half its size makes the tile's pixel position the tree's centre; width is used for both
         * axes, which matches only because callers pass a square. On stage 3 a random 0–359° turn
         * changes only how it looks.
         */
        private void addTree(float pX, float pY, float width, float height) {

                // Las coordenadas X y Y se centran.
                final Sprite tree = new Sprite(pX - width / 2, pY - width / 2,
                        width, height, this.mTreeTextureRegion,
                        this.getVertexBufferObjectManager());

                final FixtureDef boxFixtureDef = PhysicsFactory.createFixtureDef(.9f, .5f, .5f);
                final Body treeBody = PhysicsFactory.createCircleBody(this.mPhysicsWorld, tree, BodyType.StaticBody, boxFixtureDef);

                if(STAGE==3){
		    int randomInt = generator.nextInt(360);
                    treeBody.setTransform(treeBody.getWorldCenter(), MathUtils.degToRad(randomInt));
                }
                this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tree, treeBody, true, true));

                this.mScene.attachChild(tree);
        }

        /**
         * Creates one pickup. Each sprite gets a deep copy of its type's region. The body is a
         * static sensor circle, so the car drives through while beginContact still fires. The JSON
         * user data ties the body to its sprite so removeObjectsSetForDestruction can detach both.
         */
        private void addFruit(float pX, float pY, float width, float height, int fruit) {

                // Las coordenadas X y Y se centran.
		Sprite fruitSprite = null;
		if (fruit==1)
                	fruitSprite = new Sprite(pX - width / 2, pY - width / 2,
                        width, height, this.mFruit1TextureRegion.deepCopy(),
                        this.getVertexBufferObjectManager());
		if (fruit==2)
			fruitSprite = new Sprite(pX - width / 2, pY - width / 2,
			width, height, this.mFruit2TextureRegion.deepCopy(),
			this.getVertexBufferObjectManager());
                if (fruit==3)
                        fruitSprite = new Sprite(pX - width / 2, pY - width / 2,
                        width, height, this.mFruit3TextureRegion.deepCopy(),
                        this.getVertexBufferObjectManager());
                if (fruit==4)
                        fruitSprite = new Sprite(pX - width / 2, pY - width / 2,
                        width, height, this.mFruit4TextureRegion.deepCopy(),
                        this.getVertexBufferObjectManager());
                if (fruit==5)
                        fruitSprite = new Sprite(pX - width / 2, pY - width / 2,
                        width, height, this.mFruit5TextureRegion.deepCopy(),
                        this.getVertexBufferObjectManager());
                if (fruit==6)
                        fruitSprite = new Sprite(pX - width / 2, pY - width / 2,
                        width, height, this.mFruit6TextureRegion.deepCopy(),
                        this.getVertexBufferObjectManager());

                // All-zero density, friction and restitution do not matter for a sensor, which
                // never produces a collision response.
                final FixtureDef boxFixtureDef = PhysicsFactory.createFixtureDef(.0f, .0f, .0f);
		boxFixtureDef.isSensor = true;
                final Body fruitBody = PhysicsFactory.createCircleBody(this.mPhysicsWorld, fruitSprite, BodyType.StaticBody, boxFixtureDef);

		fruitBody.setUserData(makeUserData(fruit, fruitSprite));

                this.mScene.attachChild(fruitSprite);
        }
        /**
         * Places a 34×34 fruit for each object-layer tile whose "fruit" property is "1" to "6";
         * the value becomes the fruit type.
         */
        public void addFruits() {
            final TMXLayer tmxLayerObjects = this.mTMXTiledMap.getTMXLayers().get(1);

            tmxLayerObjects.getTMXTiles();
            for (int i =0; i<tmxLayerObjects.getTileColumns();i++)
            {
                for (int j=0; j<tmxLayerObjects.getTileRows();j++)
                {
                    TMXTile tmxTile = tmxLayerObjects.getTMXTile(i,j);
		    if (tmxTile != null) {
                        if (tmxTile.getGlobalTileID() != 0 && tmxTile.getTMXTileProperties(mTMXTiledMap) != null) {
				if (tmxTile.getTMXTileProperties(mTMXTiledMap).containsTMXProperty("fruit", "1"))
					addFruit(tmxTile.getTileX(), tmxTile.getTileY(),34,34,1);
				if (tmxTile.getTMXTileProperties(mTMXTiledMap).containsTMXProperty("fruit", "2"))
					addFruit(tmxTile.getTileX(), tmxTile.getTileY(),34,34,2);
				if (tmxTile.getTMXTileProperties(mTMXTiledMap).containsTMXProperty("fruit", "3"))
					addFruit(tmxTile.getTileX(), tmxTile.getTileY(),34,34,3);
				if (tmxTile.getTMXTileProperties(mTMXTiledMap).containsTMXProperty("fruit", "4"))
					addFruit(tmxTile.getTileX(), tmxTile.getTileY(),34,34,4);
				if (tmxTile.getTMXTileProperties(mTMXTiledMap).containsTMXProperty("fruit", "5"))
					addFruit(tmxTile.getTileX(), tmxTile.getTileY(),34,34,5);
				if (tmxTile.getTMXTileProperties(mTMXTiledMap).containsTMXProperty("fruit", "6"))
					addFruit(tmxTile.getTileX(), tmxTile.getTileY(),34,34,6);

                        }
                    }
                }
            }
       }

	/**
	 * Places the analog stick near the bottom right, at x = 480 − base width − 50 and y = 720 −
	 * base height − 100. Input is reported every 0.1 s and the knob eases back to centre over 200
	 * ms. It is set as the scene's child scene, so every clearChildScene call at the goal, on
	 * water or at time-out also removes it.
	 */
	private void initOnScreenControls() {

		this.analogOnScreenControl = new AnalogOnScreenControl(
				CAMERA_WIDTH
						- this.mOnScreenControlBaseTextureRegion.getWidth()
						- 50,
				CAMERA_HEIGHT
				- this.mOnScreenControlBaseTextureRegion.getHeight() - 100,mBoundChaseCamera,this.mOnScreenControlBaseTextureRegion,
				this.mOnScreenControlKnobTextureRegion, 0.1f, 200L,
				this.getVertexBufferObjectManager(),
				new AnalogOnScreenControl.IAnalogOnScreenControlListener() {

					// Does nothing until racing starts. It refreshes the foot point, refuses
					// impulses that would push past a 48 px margin from either map edge, then
					// applies (multiplierX × x, multiplierY × y). On road a full upward push (0,
					// −1) gives an impulse of (0, −4).
					public void onControlChange(
							final BaseOnScreenControl pBaseOnScreenControl,final float pValueX, final float pValueY) {
						if (mGameRunning) {

							final Body carBody = mCarBody;

				mCar.convertLocalToSceneCoordinates(24, 10,
					playerFootCordinates);
				boolean canMove = true;
				// borde izquierdo
				if (playerFootCordinates[0]<48 && pValueX<0)
					canMove = false;
				// borde derecho
				if (playerFootCordinates[0]+48>mTMXTiledMap.getTMXLayers().get(0).getWidth() && pValueX>0)
					canMove = false;
				if (canMove) {
									Vector2 impulse = Vector2Pool.obtain(
											velocityMultiplierX * pValueX,
											velocityMultiplierY * pValueY);
									carBody.applyLinearImpulse(impulse, carBody
											.getWorldCenter());
					Vector2Pool.recycle(impulse);
				}

				keyPressed = false;
				// The dead zone of ±0.2 picks the frame: 2 when turning left, 1 when turning
				// right, 0 when going straight.
				if (pValueX < -.2)
					mCar.setCurrentTileIndex(2);
				else if (pValueX > .2)
					mCar.setCurrentTileIndex(1);
				else
					mCar.setCurrentTileIndex(0);

				if (pValueX != 0 || pValueY != 0) {
					keyPressed = true;
					// Faces the car along the stick. Straight up (0, −1) gives atan2(−0, −1) + π =
					// 0, and full right gives π/2.
					float rotationInRad = (float) Math.atan2(-pValueX,
							pValueY);
					carBody.setTransform(
							carBody.getWorldCenter(),
							rotationInRad + MathUtils.degToRad(180));
									}
				}
				
			}

					public void onControlClick(
							final AnalogOnScreenControl pAnalogOnScreenControl) {

					}

				});

		this.analogOnScreenControl.getControlBase().setBlendFunction(
				GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
		this.analogOnScreenControl.getControlBase().setAlpha(0.5f);
		this.analogOnScreenControl.getControlBase().setScale(1.25f);
		this.analogOnScreenControl.getControlKnob().setScale(1.25f);
		this.analogOnScreenControl.refreshControlKnobPosition();

		this.mScene.setChildScene(this.analogOnScreenControl);
	}

	private void initObstacles() {
		addObstacle(CAMERA_WIDTH / 2, 50);
		addObstacle(CAMERA_WIDTH / 2 + 30, 50);
		addObstacle(CAMERA_WIDTH / 2, 80);
		addObstacle(CAMERA_WIDTH / 2 + 30, 80);
		addObstacle(CAMERA_WIDTH / 2, 100);

		addObstacle(CAMERA_WIDTH / 2, 800);
	}

	/* INTERFAZ DE USUARIO */
	private void initHud(Camera mCamera) {
		// The HUD stays fixed on screen while the camera chases. A 65% black band is sized to
		// cover a title row, a 10 px gap and a value row. Speed sits on the left, score in the
		// centre and time on the right, inset 25 px.
		hud = new HUD();

                mVelTitleHud = new AlignedText(0, 12, this.mFont,
				" " + getResources().getText(R.string.speed).toString(),
				HorizontalAlign.LEFT,
				VerticalAlign.TOP,
				CAMERA_WIDTH, CAMERA_HEIGHT,this.getVertexBufferObjectManager());
		mVelTitleHud.setColor(Color.YELLOW);
		mScoreTitleHud = new AlignedText(0, 12, this.mFont,
				getResources().getText(R.string.score).toString(),
				HorizontalAlign.CENTER,
				VerticalAlign.TOP,
				CAMERA_WIDTH, CAMERA_HEIGHT,this.getVertexBufferObjectManager());
		mScoreTitleHud.setColor(Color.YELLOW);

		mScoreHud = new AlignedText(0, 12 + mScoreTitleHud.getHeight() + 10,	this.mFont,
				"00000",HorizontalAlign.CENTER,VerticalAlign.TOP,
				CAMERA_WIDTH, CAMERA_HEIGHT,this.getVertexBufferObjectManager());

		mTimeTitleHud = new AlignedText(0, 12, this.mFont,
				getResources().getText(R.string.time).toString() + " ",
				HorizontalAlign.RIGHT,
				VerticalAlign.TOP,
				(CAMERA_WIDTH-25), CAMERA_HEIGHT,this.getVertexBufferObjectManager());
		mTimeTitleHud.setColor(Color.YELLOW);
		mTimeHud = new AlignedText(0, 12 + mTimeTitleHud.getHeight() + 10,	this.mFont,
				formatTime(0),HorizontalAlign.RIGHT,VerticalAlign.TOP,
				(CAMERA_WIDTH-25), CAMERA_HEIGHT,this.getVertexBufferObjectManager());


		Rectangle rectangle = new Rectangle(0, 0, CAMERA_WIDTH, 12 + mScoreTitleHud.getHeight() + 10 + mScoreHud.getHeight() + 10,this.getVertexBufferObjectManager());
		rectangle.setAlpha(.65f);
		rectangle.setColor(0, 0, 0);

		hud.attachChild(rectangle);
		hud.attachChild(mVelTitleHud);
		hud.attachChild(mScoreTitleHud);
		hud.attachChild(mScoreHud);
		hud.attachChild(mTimeTitleHud);
                hud.attachChild(mTimeHud);

		// The countdown lives on the HUD so it stays centred while the camera moves; the timer
		// detaches it at GO!.
		hud.attachChild(mCountdownText);
		mCamera.setHUD(hud);
		
		// firstTime = true creates and attaches the ten bars once.
		updateHudVelocity(true);
	}

	/**
	 * Formats ms as minutes:seconds.tenths with a trailing space, padding seconds but not minutes.
	 * For example, 83456 ms gives "1:23.4 ". The parts are written into the shared fields declared
	 * below.
	 */
	private String formatTime(long milliseconds)
	{
		int millis = (int) (milliseconds % 1000);
		int seconds =  (int) ((milliseconds / 1000) % 60);
  		int minutes =  (int) ((milliseconds / 1000) / 60);
		// décimas de segundo
		millisStr = (millis / 100) + "";
		minutesStr = minutes + "";

		secondsStr = seconds + "";

		if (seconds<10)
			secondsStr = "0" + seconds;
				
		String timeString = minutesStr + ":" + secondsStr + "." + millisStr + " ";

		return timeString;

	}
	
	private String formatTime2(long milliseconds)
	{
		int millis = (int) (milliseconds % 1000);
		int seconds =  (int) ((milliseconds / 1000) % 60);
  		int minutes =  (int) ((milliseconds / 1000) / 60);
		String minutesStr = minutes + "";
		if (minutes<10)
			minutesStr = "0" + minutes;
		
		String secondsStr = seconds + "";
		if (seconds<10)
			secondsStr = "0" + seconds;
					
		String timeString = minutesStr + ":" + secondsStr + "." + millis;

		return timeString;

	}
	
	String millisStr = "";
	String minutesStr = "";
	String secondsStr = "";
	/**
	 * Shows the elapsed race time. Once 120 s is reached it freezes the display at "2:00.0 ",
	 * removes the joystick and switches to game over.
	 */
	private void updateHudTime(){


                if(mGameRunning)
                {
                        long milliseconds = System.currentTimeMillis() - initTime;


			mTimeHud.setText(formatTime(milliseconds));
			if (milliseconds/1000 >= maxTime) {
				updateHudTime(maxTime*1000);
				mScene.clearChildScene();

				mGameOver = true;
				onGameOver();
				mGameRunning = false;
	                }

                }

    	}
    	
    	private void updateHudTime(long milliseconds)
    	{
    		mTimeHud.setText(formatTime(milliseconds));
    	}

	/**
	 * Colours bar i red when i < (int)(velocity / 20) and the race is running, otherwise white. At
	 * velocity 90, bars 0–3 are red, and from 200 upward all ten are red.
	 */
	private void updateHudVelocity(boolean firstTime) {
		int distanceBetweenBars = 15;
		int barWidth = 10;
		lastHudVelocity = (int) (velocity / 20f);

		for (int i = 0; i < 10; i++) {
			Rectangle aux = null;
			if (firstTime) {
				aux = new Rectangle(i * distanceBetweenBars + 20, 12 + mVelTitleHud.getHeight() + 10,barWidth,mVelTitleHud.getHeight(), this.getVertexBufferObjectManager());
				velocityRectangles[i] = aux;
				hud.attachChild(aux);
			} else {
				aux = velocityRectangles[i];
			}
			if (i < (int) (velocity / 20f) && mGameRunning) {
				aux.setColor(0.9f, 0.1f, 0.1f);
			} else {
				aux.setColor(1f,1f,1f);
			}
		}
	}
	
	
	private void updateHudVelocity2(boolean firstTime) {
		int distanceBetweenBars = 15;
		int barWidth = 10;
		lastHudVelocity = (int) (velocity / 20f);

		for (int i = 0; i < 10; i++) {
				Rectangle aux = new Rectangle(i * distanceBetweenBars + 20, 12 + mVelTitleHud.getHeight() + 10,barWidth,mVelTitleHud.getHeight(), this.getVertexBufferObjectManager());
			if (i < (int) (velocity / 20f) ) {
				aux.setColor(0.9f, 0.1f, 0.1f);
			} else {
				aux.setColor(1f,1f,1f);
			}
			hud.attachChild(aux);
		}
	}

	/**
	 * Left-pads the score with zeros to five digits, so 740 shows as "00740". Scores of 10000 or
	 * more are shown unpadded.
	 */
	private void updateHudScore() {
		String scoreString = score+"";
		if (score<10){
			scoreString = "0000" + score;
		}	
		if (score<100 && score>= 10){
			scoreString = "000" + score;
		}
		if (score<1000 && score>=100){
			scoreString = "00" + score;
		}
		if (score<10000 && score>=1000){
			scoreString = "0" + score;
		}
		mScoreHud.setText(scoreString);
	}

	private void showGoal() {

		mGoalText.setPosition(CAMERA_WIDTH / 2 - this.mGoalText.getWidth() / 2, CAMERA_HEIGHT / 2);
		hud.attachChild(mGoalText);
	}

	/**
	 * Stops the car and records endTime. It then centres the game-over text on the HUD, and the
	 * one-second timer counts mGameOverCountdown down to the menu.
	 */
	private void onGameOver() {
		mCarBody.setLinearVelocity(0, 0);
		endTime = System.currentTimeMillis();
		mGameOverText.setPosition(CAMERA_WIDTH / 2 - this.mGameOverText.getWidth() / 2, CAMERA_HEIGHT / 2 - this.mGameOverText.getHeight() / 2);
		hud.attachChild(mGameOverText);
		mGameRunning = false;

	}


	protected MenuScene createGoalMenuScene() {
		final MenuScene menuScene = new MenuScene(this.mBoundChaseCamera);

		IMenuItem againMenuItem = new TextMenuItem(MENU_PLAY_AGAIN,this.mFontEnd, getResources().getText(R.string.goal).toString(),this.getVertexBufferObjectManager());
		againMenuItem.setBlendFunction(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
		menuScene.addMenuItem(againMenuItem);

		menuScene.buildAnimations();
		menuScene.setBackgroundEnabled(false);

		return menuScene;
	}

    /**
     * End menu with Play Again and Quit. Each item is dark grey while selected and white
     * otherwise, fades in, and has no background so the race stays visible behind it.
     */
    protected MenuScene createMenuScene() {
        final MenuScene menuScene = new MenuScene(this.mBoundChaseCamera);

        IMenuItem againMenuItem = new ColorMenuItemDecorator(
                new TextMenuItem(MENU_PLAY_AGAIN, this.mFontEnd,
                        getResources().getText(R.string.play_again_end).toString()+"\n",
                        this.getVertexBufferObjectManager()), new Color(0.2f, 0.2f,0.2f), new Color(1f, 1f, 1f));
        againMenuItem.setBlendFunction(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);

        menuScene.addMenuItem(againMenuItem);
        menuScene.setMenuAnimator(new AlphaMenuAnimator(1f));

        IMenuItem quitMenuItem = new ColorMenuItemDecorator(new TextMenuItem(
                MENU_QUIT, this.mFontEnd, getResources().getText(R.string.quit_end).toString(),this.getVertexBufferObjectManager()),
                new Color(0.2f, 0.2f, 0.2f), new Color(1f, 1f, 1f));
        quitMenuItem.setBlendFunction(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
        menuScene.addMenuItem(quitMenuItem);

        menuScene.buildAnimations();
        menuScene.setBackgroundEnabled(false);

        menuScene.setOnMenuItemClickListener(this);

        return menuScene;
    }

    /**
     * Releases the tileset textures, map layers, physics world, camera and scene, and nulls their
     * fields. Afterwards any handler touching mScene, tmxLayer or mBoundChaseCamera would hit
     * null, so the activity is finished right after this call.
     */
    private void resetScene() {
        for (TMXTileSet ts : mTMXTiledMap.getTMXTileSets()) {
                ts.getTexture().unload();
        }

        tmxLayerObjects.detachSelf();
        tmxLayerObjects.dispose();


        tmxLayer.detachSelf();
        tmxLayer.dispose();

        tmxLoader = null;
        tmxLayerObjects = null;
        tmxLayer = null;

        mTMXTiledMap = null;

        mPhysicsWorld.clearForces();
        mPhysicsWorld.clearPhysicsConnectors();
        mPhysicsWorld.reset();
        mPhysicsWorld.dispose();

        mScene.detachChildren();

        mBoundChaseCamera.reset();
        mBoundChaseCamera = null;

        mScene.clearUpdateHandlers();
        mScene.clearEntityModifiers();
        mScene.clearChildScene();
        mScene.detachChildren();
        mScene.reset();
        mScene.detachSelf();
        mScene.dispose();

        System.gc();
}


/**
 * Play Again tears the scene down, opens the scenario chooser and finishes this activity. Quit
 * just finishes. Unknown IDs return false so the menu can treat the click as unhandled.
 */
public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem,
        float pMenuItemLocalX, float pMenuItemLocalY) {
        boolean handled = true;
        switch (pMenuItem.getID()) {

	    case MENU_PLAY_AGAIN:

                // The scene is torn down first, then the scenario picker starts and this race ends.
                resetScene();

                final Intent intent = new Intent(this,ChooseScenarioActivity.class);
                startActivity(intent);
                finish();

                handled = true;
                break;
	    case MENU_HIGHSCORES:

                long elapsedTime = (System.currentTimeMillis() - initTime);

                break;
            case MENU_QUIT:
                finish();
                break;
            default:
                handled = false;
                break;
        }
        return handled;
}


/**
 * True only when an active network reports both connected and available. If the check throws, it
 * returns true.
 */
public boolean hasInternet() {
	boolean result = false;

	try {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo ni = cm.getActiveNetworkInfo();

		if (ni == null || !ni.isConnected() || !ni.isAvailable()) {
			result = false;
		} else {
			result = true;
		}

	} catch (Exception e) {
		Debug.e(e);
		// si no se puede comprobar, se asume que hay conexión
		result = true;
	}

	return result;
}

/**
 * Fruit pickup. The car may be either fixture, so both orders are checked. Only fruit bodies carry
 * JSON user data; others are skipped, and any cast or lookup error is swallowed. A hit is marked
 * "inAgony" rather than destroyed, because Box2D forbids destroying bodies inside a contact
 * callback. The score then grows by type × 100.
 */
private ContactListener contactListener() {
	ContactListener contactListener = new ContactListener() {
		@Override
		public void beginContact(Contact contact) {
			final Body bodyA = contact.getFixtureA().getBody();
			final Body bodyB = contact.getFixtureB().getBody();

			if (bodyA != null && bodyB != null) {
				if (bodyA.equals(mCarBody)) {
					int fruitNumber = 0;
					try {
						final JSONObject currentBodyData = (JSONObject) bodyB.getUserData();
						if (currentBodyData != null){
							Integer type = (Integer) currentBodyData.get("fruit");
							if (type.equals(1)) fruitNumber = 1;
							if (type.equals(2)) fruitNumber = 2;
							if (type.equals(3)) fruitNumber = 3;
							if (type.equals(4)) fruitNumber = 4;
							if (type.equals(5)) fruitNumber = 5;
							if (type.equals(6)) fruitNumber = 6;
							if (fruitNumber>0)
								currentBodyData.put("inAgony", true);
						}
					} catch (Exception e) {}
					if (fruitNumber>0){
						System.out.println("SHOW SCOREEEEEEEEEEEEE");
						showFruitScore(playerFootCordinates[0], playerFootCordinates[1], fruitNumber*100);
						score += (fruitNumber*100);
						updateHudScore();
					}
				}
				if (bodyB.equals(mCarBody)) {
					int fruitNumber = 0;
					try {
						final JSONObject currentBodyData = (JSONObject) bodyA.getUserData();
						if (currentBodyData != null){
							Integer type = (Integer) currentBodyData.get("fruit");
							if (type.equals(1)) fruitNumber = 1;
							if (type.equals(2)) fruitNumber = 2;
							if (type.equals(3)) fruitNumber = 3;
							if (type.equals(4)) fruitNumber = 4;
							if (type.equals(5)) fruitNumber = 5;
							if (type.equals(6)) fruitNumber = 6;
							if (fruitNumber>0)
								currentBodyData.put("inAgony", true);
						}
					} catch (Exception ex) {}
					if (fruitNumber>0){
						System.out.println("SHOW SCOREEEEEEEEEEEEE  222");
						showFruitScore(playerFootCordinates[0], playerFootCordinates[1], fruitNumber*100);
						score += (fruitNumber*100);
						updateHudScore();
					}
				}
			}
		}

		@Override
		public void endContact(Contact contact) {
		}

		@Override
		public void postSolve(Contact contact, ContactImpulse impulse) {
		}

		@Override
		public void preSolve(Contact contact, Manifold oldManifold) {
		}

	};

	return contactListener;

}

/**
 * Builds the JSON user data for a fruit body: its type, the sprite to detach later, and the
 * "inAgony" flag, which starts false.
 */
private JSONObject makeUserData(int type, final Object sprite) {
	final JSONObject myObject = new JSONObject();
	try {
		myObject.put("fruit", type);
		myObject.put("sprite", sprite);
		myObject.put("inAgony", false);
	} catch (final JSONException e) {
		Log.d(TAG, "Exception creating user data:" + e);
	}
	return myObject;
}

/**
 * Walks every body in the world. Any body whose JSON user data has inAgony set is deactivated,
 * destroyed and has its sprite detached. Bodies without user data are left alone.
 */
private void removeObjectsSetForDestruction(){
	if (mPhysicsWorld != null) {
		for (Iterator<Body> allMyBodies = mPhysicsWorld.getBodies(); allMyBodies
				.hasNext();) { // cuerpos marcados para destruir
			try {
				final Body body = allMyBodies.next();
				final JSONObject currentBodyData = (JSONObject) body.getUserData();
				if (currentBodyData != null) {
					final Boolean inAgony = (Boolean) currentBodyData.get("inAgony");
					if (inAgony.booleanValue()) {
						body.setActive(false);
						mPhysicsWorld.destroyBody(body);
						mScene.detachChild((IEntity) currentBodyData.get("sprite"));
					}
				}
			} catch (final JSONException e) {
				Log.d(TAG, "Error getting world bodies data:" + e);
			}
		}
	}
}

private void destroyObstruction(Body obstructionBody) {
	obstructionBody.setActive(false);

	JSONObject secondBodyData = null;

	try {
		if (obstructionBody.getUserData() != null) {
			secondBodyData = (JSONObject) obstructionBody.getUserData();
		}

		mScene.detachChild((IEntity) secondBodyData.get("sprite"));

	} catch (Exception e) {
		Log.d(TAG, "Exception:" + e);
	} catch (Error e){
		Log.d(TAG, "Error:" + e);
	}


}
}

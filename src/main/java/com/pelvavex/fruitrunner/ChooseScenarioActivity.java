/*
 * Shows a portrait screen of three scenario images and starts MainActivity with the chosen stage
 * number. The engine first calls onCreateEngineOptions, which builds the 480x720 camera. It then
 * calls onCreateResources, which loads the fonts, the title text and the three scenario textures,
 * and finally onCreateScene, which lays them out under a title bar on the HUD. A touch-down on an
 * image only shrinks it and raises that image's selected flag. A repeating one-second timer polls
 * those flags, launches MainActivity with a "stage" extra of 1, 2 or 3, then clears the flag and
 * restores the image's scale. Swarm is initialised once per process through a static flag.
 */
package com.pelvavex.fruitrunner;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdView;
import com.swarmconnect.Swarm;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.util.FPSLogger;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.font.StrokeFont;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.VerticalAlign;
import org.andengine.util.debug.Debug;

public class ChooseScenarioActivity extends SimpleBaseGameActivity {
	
	public static Location location = null;

	/**
	 * Camera size in pixels. It is also the layout area for every centred AlignedText, and
	 * onCreateScene uses the width to centre the 320-pixel-wide scenario images.
	 */
	private static int CAMERA_WIDTH = 480;
	private static int CAMERA_HEIGHT = 720;
	public static int SWARM_APP_ID = 0;
	public static String SWARM_APP_KEY = "YOUR_SWARM_APP_KEY";
	/**
	 * Static, so the value outlives this activity instance; onCreate checks it so Swarm.init runs
	 * at most once per process, even when the activity is recreated.
	 */
	public static boolean swarmInit = false;
	
	private BitmapTextureAtlas mBitmapTextureScenario1;
	private TextureRegion mScenario1TextureRegion;
	
	private BitmapTextureAtlas mBitmapTextureScenario2;
	private TextureRegion mScenario2TextureRegion;
	
	private BitmapTextureAtlas mBitmapTextureScenario3;
	private TextureRegion mScenario3TextureRegion;
	
	TextView textview = null;
	Toast loadingToast = null;
	private Font mTitleFont;
	private AlignedText mTitleText = null;
	private Texture mTitleFontTexture;

	/**
	 * Set by a sprite's touch handler and cleared by the timer in onCreateScene. Touch only
	 * records the choice, and the timer does the navigation.
	 */
	boolean scenario1Selected = false;
	boolean scenario2Selected = false;
	boolean scenario3Selected = false;
	
	private Font mFont;
	private Texture mFontTexture;
	private Font mFontEnd;
	private Texture mFontEndTexture;
	private Font mFontInit;
	private Texture mFontInitTexture;
	
	Sprite scenario1 = null;
	Sprite scenario2 = null;
	Sprite scenario3 = null;
	
	private Scene mScene;
	private Camera mCamera;
	private AdView adView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The compatibility and guest settings are applied before init, and setActive runs after
		// it.
		if( swarmInit == false ){
			Swarm.enableAlternativeMarketCompatability();
	    	Swarm.setAllowGuests(true);
			Swarm.init(this, SWARM_APP_ID, SWARM_APP_KEY);
			Swarm.setActive(this);
			swarmInit = true;
		}
	}
	
	@Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns false when there is no active network, or when it is not connected or not available;
     * otherwise it returns true.
     */
    public boolean hasInternet() {
      try {
              ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
              NetworkInfo networkInfo = cm.getActiveNetworkInfo();
              
              // test for connection
              if (networkInfo == null || !networkInfo.isConnected() ||
                 !networkInfo.isAvailable())
                         return false;
      } catch (Exception e) {
              Debug.e(e);
              return true;
      }
      return true;
    }
	
	/**
	 * The camera stored here is needed later by onCreateScene to attach the HUD. The leading true
	 * requests full screen, and FillResolutionPolicy stretches the 480x720 view to fill the
	 * display.
	 */
	public EngineOptions onCreateEngineOptions() {
    	getWindowManager().getDefaultDisplay();
        // Define the camera
        mCamera = new Camera(0.0f, 0.0f, this.CAMERA_WIDTH, this.CAMERA_HEIGHT);        
        final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new FillResolutionPolicy(), mCamera);
        return engineOptions;
    }
    
    public void onCreateResources() {
        // Must be set before the createFromAsset calls below, so a bare file name like
        // "PressStart2P.ttf" resolves under assets/font/.
        FontFactory.setAssetBasePath("font/");
        mFontTexture = new BitmapTextureAtlas(getTextureManager(), 512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mFontEndTexture = new BitmapTextureAtlas(getTextureManager(), 512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mFontInitTexture = new BitmapTextureAtlas(getTextureManager(), 512, 512,
                TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // Grey 22 px PressStart2P, used for the three scenario captions in onCreateScene.
        mFont = FontFactory.createFromAsset(getFontManager(), mFontTexture, getAssets(), "PressStart2P.ttf", 22, true, Color.GRAY);
        mFont.load();
        ITexture strokeFontTexture = new BitmapTextureAtlas(getTextureManager(), 256, 256, TextureOptions.BILINEAR);
        int FONT_SIZE = 22;
        // Typeface.createFromAsset does not use the FontFactory base path, so the folder is
        // written out in full here.
        Typeface myTypeface = Typeface.createFromAsset(
                getAssets(), "font/PressStart2P.ttf");
        mFontEnd  = new StrokeFont(getFontManager(), strokeFontTexture, myTypeface, FONT_SIZE, true,  Color.DKGRAY, 0, Color.DKGRAY);
        mFontEnd.load();
        
        mFontInit = FontFactory.createFromAsset(getFontManager(), mFontInitTexture, getAssets(), "lcd-bold.TTF", 36, true, Color.WHITE);
        mFontInit.load();
        
        mTitleFontTexture = new BitmapTextureAtlas(getTextureManager(), 512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mTitleFont = FontFactory.createFromAsset(getFontManager(), mTitleFontTexture, getAssets(), "PressStart2P.ttf", 26, true, Color.BLACK);
        mTitleFont.load();
        
        // Centred horizontally across the full camera width at y=20. Its height later sizes the
        // title bar and places the first caption.
        mTitleText = new AlignedText(0, 20, mTitleFont, this.getResources().getText(R.string.choose_scenario).toString(), HorizontalAlign.CENTER, VerticalAlign.TOP, this.CAMERA_WIDTH, this.CAMERA_HEIGHT, this.getVertexBufferObjectManager());
        
        
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
        // Each scenario image gets its own 320x120 atlas and is placed at 0,0, so each image must
        // fit in 320x120.
        mBitmapTextureScenario1 = new BitmapTextureAtlas(getTextureManager(), 320, 120, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mBitmapTextureScenario2 = new BitmapTextureAtlas(getTextureManager(), 320, 120, TextureOptions.BILINEAR_PREMULTIPLYALPHA);       
        mBitmapTextureScenario3 = new BitmapTextureAtlas(getTextureManager(), 320, 120, TextureOptions.BILINEAR_PREMULTIPLYALPHA); 
        
        mScenario1TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureScenario1, this, "scenario_1_select.png", 0, 0);
        mScenario2TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureScenario2, this, "scenario_2_select.png", 0, 0);        
        mScenario3TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureScenario3, this, "scenario_3_select.png", 0, 0);
        // The atlases must be loaded into the texture manager before the sprites that use them are
        // drawn.
        mEngine.getTextureManager().loadTexture(this.mBitmapTextureScenario1);
        mEngine.getTextureManager().loadTexture(this.mBitmapTextureScenario2);
        mEngine.getTextureManager().loadTexture(this.mBitmapTextureScenario3);
    }

    /** 
     * Called to create the {@link Scene} to be displayed.
     * @return {@link Scene} scene to be shown on the Activity.
     */
    @Override
    protected Scene onCreateScene() {
        mEngine.registerUpdateHandler(new FPSLogger());
        mScene = new Scene();
        mScene.setBackground(new Background(0.8f, 0.8f, 0.8f));
        
        HUD hud = new HUD();
        
        // Title Bar
        final Rectangle rectangle = new Rectangle(0,
                0, this.CAMERA_WIDTH, mTitleText.getHeight() + 30, this.getVertexBufferObjectManager());
        hud.attachChild(rectangle);
        
        hud.attachChild(mTitleText);
        hud.setZIndex(2);
        
        mCamera.setHUD(hud);

        // x centres the 320-px images: (480 - 320) / 2 = 80. y starts below the title bar (text
        // height + 30) plus a 60 px gap; a 26 px tall title gives y = 30 + 26 + 60 = 116.
        int x = (this.CAMERA_WIDTH - 320) / 2;
        int y = 30 + (int)mTitleText.getHeight() + 60;
        
        AlignedText mScenario1Text = new AlignedText(0, y, mFont, this.getResources().getText(R.string.the_forest).toString(), HorizontalAlign.CENTER, VerticalAlign.TOP, this.CAMERA_WIDTH, this.CAMERA_HEIGHT, this.getVertexBufferObjectManager());
        mScene.attachChild(mScenario1Text);
        
        // Each image sits 30 px below its caption, and the next caption starts 35 px below the
        // image. With 120 px tall images, captions are 30 + 120 + 35 = 185 px apart.
        y += 30;
        scenario1 = new Sprite(x, y, this.mScenario1TextureRegion, this.getVertexBufferObjectManager()){
        	@Override
        	public boolean onAreaTouched(TouchEvent pEvent, final float pX,
                    final float pY) {
                // Only a down event is consumed: it shrinks the sprite to 60% as press feedback
                // and sets the flag. Other events return false, so the scene can pass them on. The
                // timer reads the flag, so navigation can lag by up to one second.
                boolean handled = true;

                if (pEvent.isActionDown()) {
                	this.setScale(0.6f);
                	scenario1Selected = true;
                } else {
                    handled = false;
                }                                

                return handled;
            }
        };
        mScene.attachChild(scenario1);
        // Registering the sprite as a touch area is what makes onAreaTouched fire; attaching it
        // only draws it.
        mScene.registerTouchArea(scenario1);
        
        y += scenario1.getHeight() + 35;
        AlignedText mScenario2Text = new AlignedText(0, y, mFont, this.getResources().getText(R.string.the_beach).toString(), HorizontalAlign.CENTER, VerticalAlign.TOP, this.CAMERA_WIDTH, this.CAMERA_HEIGHT, this.getVertexBufferObjectManager());
        mScene.attachChild(mScenario2Text);
        
        y += 30;
        // Same press handling as scenario1, but it sets scenario2Selected.
        scenario2 = new Sprite(x, y, this.mScenario2TextureRegion, this.getVertexBufferObjectManager()){
        	 @Override
        	 public boolean onAreaTouched(TouchEvent pEvent, final float pX,
                     final float pY) {
                 boolean handled = true;

                 if (pEvent.isActionDown()) {
                 	this.setScale(0.6f);
                 	scenario2Selected = true;
                 } else {
                     handled = false;
                 }                                

                 return handled;
             }
        };
        mScene.attachChild(scenario2);
        mScene.registerTouchArea(scenario2);
        
        y += scenario2.getHeight() + 35;
        AlignedText mScenario3Text = new AlignedText(0, y, mFont, this.getResources().getText(R.string.the_bridge).toString(), HorizontalAlign.CENTER, VerticalAlign.TOP, this.CAMERA_WIDTH, this.CAMERA_HEIGHT, this.getVertexBufferObjectManager());
        mScene.attachChild(mScenario3Text);
        
        y += 30;
        // Same press handling as scenario1, but it sets scenario3Selected.
        scenario3 = new Sprite(x, y, this.mScenario3TextureRegion, this.getVertexBufferObjectManager()){
        	 @Override
        	 public boolean onAreaTouched(TouchEvent pEvent, final float pX,
                     final float pY) {
                 boolean handled = true;

                 if (pEvent.isActionDown()) {
                 	this.setScale(0.6f);
                 	scenario3Selected = true;
                 } else {
                     handled = false;
                 }                                

                 return handled;
             }
        };
        mScene.attachChild(scenario3);        
        mScene.registerTouchArea(scenario3);
        
        // Repeats every second on the scene's update pass. The three checks are independent, so if
        // more than one flag was set within one tick, each starts its own MainActivity, in order
        // 1, 2, 3.
        mScene.registerUpdateHandler(new TimerHandler(1.0f, true, new ITimerCallback()
        {
            public void onTimePassed(final TimerHandler pTimerHandler) {
            	if( scenario1Selected ){
            		Intent intent = new Intent(ChooseScenarioActivity.this, MainActivity.class);
    				// CLEAR_TOP closes any activities above an existing MainActivity in the task,
    				// so repeated choices do not pile copies onto the back stack.
    				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    				// MainActivity receives the chosen scenario as the int extra "stage".
    				intent.putExtra("stage", 1);
    				ChooseScenarioActivity.this.startActivity(intent);
    				// Clearing the flag stops the next tick from launching again. Resetting the
    				// scale shows the image at full size if the user comes back to this screen.
    				scenario1Selected = false;
    				scenario1.setScale(1f);
                }
            	if( scenario2Selected ){
            		Intent intent = new Intent(ChooseScenarioActivity.this, MainActivity.class);
    				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    				intent.putExtra("stage", 2);
    				ChooseScenarioActivity.this.startActivity(intent);
    				scenario2Selected = false;
    				scenario2.setScale(1f);
                }
            	if( scenario3Selected ){
            		Intent intent = new Intent(ChooseScenarioActivity.this, MainActivity.class);
    				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    				intent.putExtra("stage", 3);
    				ChooseScenarioActivity.this.startActivity(intent);
    				scenario3Selected = false;
    				scenario3.setScale(1f);
                }
            }
        }));
        return mScene;
    }
	
	/**
	 * Android adapter that exposes the two scenario drawables as 85x85 centre-cropped image views
	 * with 8 px padding; getCount is 2 because mThumbIds has two entries.
	 */
	public class ImageAdapter extends BaseAdapter {
    	private Context mContext;
    	
    	private Integer[] mThumbIds = {
		R.drawable.scenario_1, R.drawable.scenario_2
	    };
 
    	public ImageAdapter(Context c) {
    		mContext = c;
    	}
 
    	public int getCount() {
    		return mThumbIds.length;
    	}
 
    	public Object getItem(int position) {
    		return null;
    	}
 
    	public long getItemId(int position) {
    		return 0;
    	}
 
    	/**
    	 * Reuses convertView when one is given and sets layout, scale type and padding only on new
    	 * views. position must be 0 or 1, since a larger index overruns mThumbIds and throws
    	 * ArrayIndexOutOfBoundsException.
    	 */
    	public View getView(int position, View convertView, ViewGroup parent) {
    		ImageView imageView;
    		if (convertView == null) {
    			imageView = new ImageView(mContext);
    			imageView.setLayoutParams(new AbsListView.LayoutParams(85, 85));
    			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    			imageView.setPadding(8, 8, 8, 8);
    		} else {
    			imageView = (ImageView) convertView;
    		}
 
    		imageView.setImageResource(mThumbIds[position]);
    		return imageView;
    	}
    }
}

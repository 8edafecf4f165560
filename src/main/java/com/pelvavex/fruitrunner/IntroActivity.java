/*
 * Shows a title image above a two-entry text menu in a fixed 480x720 portrait camera. The engine
 * calls onCreateEngineOptions, then onCreateResources, then onCreateScene. That order matters: the
 * camera built in the first is used by createMenuScene, and the font and title region loaded in
 * the second are used when the scene is built. A touch-down anywhere, or choosing play, opens
 * ChooseScenarioActivity. Choosing quit sends the user to the home screen. The backup method is a
 * separate, view-based intro: an XML layout with a custom font and an animated car image.
 */
package com.pelvavex.fruitrunner;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.animator.AlphaMenuAnimator;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.TextMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ColorMenuItemDecorator;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.util.FPSLogger;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.font.StrokeFont;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.color.Color;

public class IntroActivity extends SimpleBaseGameActivity implements MenuScene.IOnMenuItemClickListener{
	
	/* ****************
	/* VARIABLES
	/* ****************
	 */
	
	/* GENERAL */
		//Display
		private static int //The camera resolution
		CAMERA_WIDTH = 480, 
		CAMERA_HEIGHT = 720;
		
	//The camera
	private Camera mCamera;
	/**
	 * Atlas allocated in onCreateResources; the stroke font itself is built on a separate 256x256
	 * atlas created there.
	 */
	private BitmapTextureAtlas mFontEndTexture;
	/**
	 * Shared by both menu items; it must be loaded before createMenuScene runs, which the engine's
	 * resource-then-scene order ensures.
	 */
	private StrokeFont mFontEnd;
	
	//Menu Variables
	protected MenuScene mMenuScene;
	/**
	 * Item IDs are handed to TextMenuItem and matched in onMenuItemClicked; createMenuScene adds
	 * items only for MENU_PLAY and MENU_QUIT.
	 */
	protected static final int MENU_PLAY = 0;
	protected static final int MENU_SURVIVAL = 1;
	protected static final int MENU_QUIT = 2;
	
	/**
	 * Sized 291x166 to hold the title image; the same width 291 is used to centre the sprite in
	 * onCreateScene.
	 */
	private BitmapTextureAtlas mBitmapTextureTitle;
	private TiledTextureRegion mTitleTextureRegion;

	private Scene mScene;
	
    AnimationDrawable rocketAnimation = null;

	Thread t = null ;
	
	 /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds the view-based intro from R.layout.intro: a touch label in the LCD font and a car
     * image that runs a frame animation and a tween animation together.
     */
    private void backup() {
        setContentView(R.layout.intro);

        TextView textview = (TextView) findViewById(R.id.touchText);
        Typeface font = Typeface.createFromAsset(getAssets(), "font/lcd-bold.TTF");
        textview.setTypeface(font);
    	
        ImageView image = (ImageView) findViewById(R.id.car);
        image.setBackgroundResource(R.drawable.car_transition);
        // The cast holds only if car_transition is a frame-animation drawable; any other drawable
        // type throws ClassCastException here.
        rocketAnimation = (AnimationDrawable) image.getBackground();
        rocketAnimation.start();
        
        
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(this, R.anim.intro_animation);
        // Fill-after keeps the image at the animation's final transform instead of snapping back
        // when it ends.
        hyperspaceJumpAnimation.setFillEnabled(true);
        hyperspaceJumpAnimation.setFillAfter(true);
        image.startAnimation(hyperspaceJumpAnimation);
    }
    @Override
    protected void onDestroy() 
    {
    	super.onDestroy();   
    }	

    
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    	super.onWindowFocusChanged(hasFocus);
    }
    
    @Override
   	public boolean onTouchEvent(MotionEvent event) 
   	{
   	int action = event.getAction();
   	         
   	// Only ACTION_DOWN is handled, so one tap launches once; each new touch-down starts another
   	// ChooseScenarioActivity.
   	if (action == MotionEvent.ACTION_DOWN) {
   		Intent i = new Intent(this, ChooseScenarioActivity.class);
   		startActivity(i);
   	       }   
   			return super.onTouchEvent(event);
   		}  
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
    }
    
    @Override
	public EngineOptions onCreateEngineOptions() {
		getWindowManager().getDefaultDisplay(); 
		
		mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

		// The first argument requests fullscreen. FillResolutionPolicy stretches the 480x720
		// camera over the whole surface whatever the device's aspect ratio.
		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED,
				new FillResolutionPolicy(), mCamera);

		return engineOptions;
	}
    
    
	/* ***********
	/* MAIN MENU
	/********** */
    
    @Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem,
			float pMenuItemLocalX, float pMenuItemLocalY) {
		switch(pMenuItem.getID()) {
		case MENU_PLAY:
			Intent i = new Intent(IntroActivity.this, ChooseScenarioActivity.class);
	    	// CLEAR_TOP removes any activities stacked above an existing ChooseScenarioActivity in
	    	// this task rather than piling up more.
	    	i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    	startActivity(i);
			return true;

		case MENU_QUIT:
			// A HOME-category MAIN intent brings up the launcher; this activity is not finished
			// and stays in its task.
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
	      
			return true;

		default:
			// Returning false reports the click as unhandled for any other ID.
			return false;
		}
	}

	protected MenuScene createMenuScene() {
		final MenuScene menuScene = new MenuScene(this.mCamera);
		// The float is the vertical spacing between items, applied when buildAnimations lays them
		// out.
		menuScene.setMenuAnimator(new AlphaMenuAnimator(25f));

		// The decorator switches the label between 0.5 gray and white depending on whether the
		// item is selected.
		final IMenuItem playMenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_PLAY, mFontEnd, getResources().getText(
				R.string.play).toString(), this.getVertexBufferObjectManager()), new Color(0.5f,0.5f,0.5f), new Color(1,1,1));
		// Standard alpha blending so the antialiased glyph edges blend with what lies beneath.
		playMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		menuScene.addMenuItem(playMenuItem);

		final IMenuItem quitMenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_QUIT, mFontEnd, getResources().getText(
				R.string.quit).toString(), this.getVertexBufferObjectManager()), new Color(0.5f,0.5f,0.5f), new Color(1,1,1));
		quitMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		menuScene.addMenuItem(quitMenuItem);

		// Must follow every addMenuItem call, because it positions only the items present at this
		// point.
		menuScene.buildAnimations();

		// With the background off, the parent scene and its title sprite stay visible behind the
		// menu.
		menuScene.setBackgroundEnabled(false);

		//Setting menu position
		menuScene.setPosition(menuScene.getX(), 60f);
		
		menuScene.setOnMenuItemClickListener(this);

		return menuScene;
	}
	
	
	/* RESOURCES */
	@Override
	protected void onCreateResources() {
		
		FontFactory.setAssetBasePath("font/");
		mFontEndTexture = new BitmapTextureAtlas(this.getTextureManager(),
				512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		ITexture mFontTexture = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		
		final int FONT_SIZE = 35;
		
		final Typeface myTypeface = Typeface.createFromAsset(getAssets(), "font/PressStart2P.ttf");
		// Size 35, antialiased, white fill, stroke width 0 with a gray stroke colour.
		mFontEnd =  new StrokeFont(this.getFontManager(), mFontTexture, myTypeface, FONT_SIZE, true, android.graphics.Color.WHITE, 0f, android.graphics.Color.GRAY);	
		mFontEnd.load(); 
		

		mBitmapTextureTitle = new BitmapTextureAtlas(this.getTextureManager(), 291, 166, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		mEngine.getTextureManager().loadTexture(mBitmapTextureTitle);
		
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// A 1x1 tiling makes the single tile cover the whole image placed at the atlas origin.
		mTitleTextureRegion = BitmapTextureAtlasTextureRegionFactory.
				createTiledFromAsset(mBitmapTextureTitle, this, "title.png", 0, 0, 1, 1);
	}
	@Override
	protected Scene onCreateScene() {
		mEngine.registerUpdateHandler(new FPSLogger());

		this.mScene = new Scene();
		
		// Menu scene
		this.mMenuScene = this.createMenuScene();
		// All three modal flags are false, so the parent scene keeps drawing, updating and
		// receiving touches under the menu.
		mScene.setChildScene(this.mMenuScene, false, false, false);
		
		// This centres the title horizontally: (480 - 291) / 2 = 189 / 2, which integer division
		// makes 94.
		int x = (CAMERA_WIDTH - 291) / 2;
		int y = 100;
		
		//TITLE
		final AnimatedSprite titleTexture = new AnimatedSprite(x, (y),
				     this.mTitleTextureRegion, this.getVertexBufferObjectManager());
		titleTexture.setZIndex(10);
		this.mScene.attachChild(titleTexture);
		
		return mScene;
	}
    
}

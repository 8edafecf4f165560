/*
 * Shows a single image centred on a white background, then after four seconds of scene time opens
 * IntroActivity and finishes itself. onCreateEngineOptions replaces the default camera size with
 * the display's pixel size. onCreateScene then uses those fields to centre the sprite, so the
 * camera must be set up before the scene. A looping fade sequence is also built with listeners
 * that start IntroActivity and reload the splash image. The TimerHandler registered on the scene
 * performs the transition.
 */
package com.pelvavex.fruitrunner;

import android.content.Intent;
import android.view.Display;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.LoopModifier;

public class SplashScreenActivity extends SimpleBaseGameActivity {
//CREATE VARIABLES
    private Camera camera;
    /**
     * Defaults only; onCreateEngineOptions overwrites both with the display size before any scene
     * code reads them.
     */
    private int CAMERA_WIDTH = 480,
    			CAMERA_HEIGHT = 720;
    private TextureRegion pictureRegion;
    private BitmapTextureAtlas texture;

    //USE THE ENGINE OPTIONS
    @Override
    public EngineOptions onCreateEngineOptions() {
        // The camera is sized to the display's pixel width and height, so world units equal screen
        // pixels.
        Display display = getWindowManager().getDefaultDisplay(); 
        
		CAMERA_WIDTH = display.getWidth();  // deprecated
		CAMERA_HEIGHT = display.getHeight();
		camera = new Camera(0, 0,
                CAMERA_WIDTH, CAMERA_HEIGHT);

        // Giving RatioResolutionPolicy the display's own size makes its ratio match the screen, so
        // the view fills it without bars.
        EngineOptions engineOptions = new EngineOptions(true,
                ScreenOrientation.PORTRAIT_FIXED, new RatioResolutionPolicy(
                		CAMERA_WIDTH, CAMERA_HEIGHT), camera);
        return engineOptions;
    }

    //USE THE RESOURCES
    @Override
    public void onCreateResources() {
        //LOAD THE IMAGE
        texture = new BitmapTextureAtlas(getTextureManager(),
                512, 128, TextureOptions.BILINEAR);
        // The base path is prefixed to "1pixelarmy.png". The image must fit inside the 512x128
        // atlas at offset (0,0).
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
        pictureRegion = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(texture, this,
                        "1pixelarmy.png", 0, 0);
        // Loads the atlas to the GPU after its source has been added, so the region has pixels
        // when the scene is drawn.
        mEngine.getTextureManager().loadTexture(texture);
    }

    @Override
    protected Scene onCreateScene() {
        //CREATE THE SCENE
        final Scene scene = new Scene(1);
        //SET THE BACKGROUND COLOR
        scene.setBackground(new Background(1.0f, 1.0f,
                1.0f));
        //LOAD THE PICTURE
        
        final int x = (int) ((CAMERA_WIDTH - pictureRegion.getWidth()) / 2f);
        // This centres the image on both axes: for example, a 720-pixel-wide display and a
        // 400-pixel-wide region give x = (720 - 400) / 2 = 160. The same is done for y with the
        // heights.
        final int y = (int) ((CAMERA_HEIGHT - pictureRegion.getHeight()) / 2f);
        final Sprite picture = new Sprite(x,y,
                pictureRegion, getVertexBufferObjectManager());
        //CREATE THE FADE MODIFIER (not registered on any entity)
                new LoopEntityModifier(
                        new IEntityModifier.IEntityModifierListener() {
                            // The listener callbacks run on the engine's update thread, and each
                            // one hands its work to the UI thread through runOnUiThread.
                            @Override
                            public void onModifierStarted(
                                    IModifier<IEntity> pModifier,
                                    IEntity pItem) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                });
                            }
                            @Override
                            public void onModifierFinished(
                                    IModifier<IEntity> pEntityModifier,
                                    IEntity pEntity) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Runs when the whole loop modifier ends, opening
                                        // IntroActivity and closing the splash so Back does not
                                        // return to it.
                                        Intent menu = new Intent(
                                        		SplashScreenActivity.this,
                                                IntroActivity.class);
                                        startActivity(menu);
                                        SplashScreenActivity.this.finish();                                       
                                    }
                                });
                            }
                        },
                        2,
                        new LoopEntityModifier.ILoopEntityModifierListener() {
                            // With a loop count of 2, the fade sequence repeats twice. Each pass
                            // lasts 1 + 0.5 + 2 + 0.5 + 0.5 = 4.5 seconds, so the two passes take
                            // 9 seconds in total.
                            @Override
                            public void onLoopStarted(
                                    LoopModifier<IEntity> pLoopModifier,
                                    int pLoop,
                                    int pLoopCount) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                });
                            }

                            @Override
                            public void onLoopFinished(
                                    LoopModifier<IEntity> pLoopModifier,
                                    int pLoop,
                                    int pLoopCount) {
                                // pLoop is read inside the Runnable. That compiles because the
                                // parameter is never reassigned, which makes it effectively final.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (pLoop == 0) {
                                            // Clearing the sources first stops a second copy of
                                            // the image being stacked at (0,0) in the atlas. The
                                            // image is then re-added at the same offset.
                                            texture.clearTextureAtlasSources();
                                                    BitmapTextureAtlasTextureRegionFactory
                                                            .createFromAsset(
                                                                    texture,
                                                                    SplashScreenActivity.this,
                                                                    "1pixelarmy.png",
                                                                    0, 0);
                                        }
                                        if (pLoop == 1) {
                                        	  texture.clearTextureAtlasSources();
                                              BitmapTextureAtlasTextureRegionFactory
                                                      .createFromAsset(
                                                              texture,
                                                              SplashScreenActivity.this,
                                                              "1pixelarmy.png",
                                                              0, 0);
                                        }
                                        if (pLoop == 2) {
                                      	  		texture.clearTextureAtlasSources();
                                      	  		BitmapTextureAtlasTextureRegionFactory
                                                      .createFromAsset(
                                                              texture,
                                                              SplashScreenActivity.this,
                                                              "1pixelarmy.png",
                                                              0, 0);
                                        }
                                        if (pLoop == 3) {
                                      	  		texture.clearTextureAtlasSources();
                                      	  		BitmapTextureAtlasTextureRegionFactory
                                                      .createFromAsset(
                                                              texture,
                                                              SplashScreenActivity.this,
                                                              "1pixelarmy.png",
                                                              0, 0);
                                        }
                                    }
                                });
                            }
                        },

                        new SequenceEntityModifier(new DelayModifier(1f),

                                new AlphaModifier(0.5f, 0f, 1f),
                                new DelayModifier(2f),

                                new AlphaModifier(0.5f, 1f, 0f),
                                new DelayModifier(0.5f)));

        //ATTACH ENTITY
        scene.attachChild(picture);
        //SPLASH LASTS 4 SECONDS
        final float splashDuration =  4;
        //CREATE THE TIMER HANDLER
        scene.registerUpdateHandler(
                new TimerHandler(splashDuration,
                        new ITimerCallback() {
                            // This TimerHandler has no auto-reset, so it fires once, after 4
                            // seconds of scene updates counted from when the scene starts
                            // updating.
                            @Override
                    public void onTimePassed(
                            TimerHandler pTimerHandler) {
            	Intent menu = new Intent(
            			SplashScreenActivity.this,
            			IntroActivity.class);
            	startActivity(menu);
                    // finish() removes the splash from the back stack, so pressing Back in
                    // IntroActivity leaves the app instead of returning here.
                    SplashScreenActivity.this.finish();                                       
                    }
                        
                }));
        //RETURN THE SCENE
        return scene;
    }
}

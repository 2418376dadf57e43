/*
 * Shows a progress screen while textures load through the shared AssetManager, then fades to
 * MenuScreen. show() loads the background and progress-bar images at once so it can draw them,
 * then queues the main texture list. render() advances loading each frame, updates the bar and the
 * percent label, and starts one fade transition when progress reaches 1. hide() waits for any
 * queued loads to finish, then removes its groups.
 */
package game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.board.ProgressBar;
import app.board.WidgetFactory;
import core.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;

public class LoadingScreen extends ScreenAdapter implements engine.GameScreen {
	private Stage stage;

	/**
	 * Names relative to Game.assetPath; loadAssets queues every entry as a Texture.
	 */
	public static String[] assetFiles={"transparent.png","t1.png","tt.png","sbg.jpg","rbox.png","box.png",
		"w0.png","w1.png","w2.png","circle.png","ctr.png","round.png","title.png","btn.png","check.png","panel.png","rect.png",
		"king.png","arrow.png","star1.png","p0.png","p1.png","p2.png","p3.png","0.png","1.png","2.png","3.png","4.png","5.png",
		"6.png","d0.png","d1.png","d2.png","d3.png","d4.png","d5.png","b0.png","b1.png","b2.png","b3.png",
		"sbox.png","sa0.png","sa1.png","sa2.png"};
		
	private AssetManager assets;
	/**
	 * Set on the first frame at full progress, so the transition is added only once even though
	 * later frames still see progress 1.
	 */
	private boolean transitioning;
	boolean paused;
	private Group progressGroup;
	private ProgressBar progressBar;
	public Label percentLabel;
	float progress;
	private InputMultiplexer stageInput;
	private Group backgroundGroup;



	public LoadingScreen(AssetManager assets, Stage stage) {
		
		this.stage = stage;
		this.assets=assets;
		progressGroup = new Group();
		
		this.stage.addActor(progressGroup);
		
		// The stage gets input first, then this screen's keyDown.
		stageInput = new InputMultiplexer();
		stageInput.addProcessor(stage);
		stageInput.addProcessor(this);

		
		backgroundGroup = new Group();
		// Lives on Game.backgroundStage, which render draws beneath the main stage.
		Game.backgroundStage.addActor(backgroundGroup);
		
	}
	/**
	 * Only queues loads; the textures arrive over later update() calls. The prefix is joined
	 * directly, with no separator added.
	 */
	public static void loadAssets(String prepath,String[] assetFiles,AssetManager assets)
	{

		for (int i = 0; i < assetFiles.length; i++) {
			assets.load(prepath+assetFiles[i], Texture.class);
		}

	}

	// resumes updating
	@Override
	public void resume()
	{
		paused=false;
	}
	// stops updating
	@Override
	public void pause()
	{
		paused=true;
	}
	// builds the loading view and queues the assets
	@Override
	public void show() {
		// Puts the stage root back at the origin on the next act.
		stage.addAction(Actions.moveTo(0,0));


		Gdx.input.setInputProcessor(stageInput);
		
		// Keeps the back key from reaching the system while loading; keyDown ignores it.
		Gdx.input.setCatchKey(Keys.BACK, true);
		

		assets.load(Game.assetPath +"bg.jpg", Texture.class);
		assets.load(Game.assetPath +"poutside.png", Texture.class);
		assets.load(Game.assetPath +"pinside.png", Texture.class);
		
		// Blocks until the three images are ready, because they are used just below.
		assets.finishLoading();
		assets.update();
		
		
		float w=Game.width, h=Game.height;
		WidgetFactory.addScaledImage(backgroundGroup,Game.assetPath + "bg.jpg",0,0,w,h, 1,true,Touchable.disabled, assets);
		WidgetFactory.addImage(progressGroup,Game.assetPath + "pinside.png", w*0.255f, h*0.36f, w*0.49f, w*0.08f, 1,1,true,Touchable.disabled, assets);
		progressBar=new ProgressBar(progressGroup,WidgetFactory.loadTextureFrom(Game.assetPath +"poutside.png",assets), w*0.26f, h*0.362f, w*0.48f, w*0.073f);
		
		percentLabel=WidgetFactory.addLabel(progressGroup, "0 %", Game.font, Color.WHITE, w*0.42f, h*0.38f, w*0.2f, w*0.2f, true, Touchable.disabled, false, 2);
		
		// Queued after the progress images are loaded, so the bar tracks only this list.
		loadAssets(Game.assetPath,assetFiles,assets);
		
	}


	// resize
	@Override
	public void resize(int width, int height) {
		stage.getViewport().update(width, height);
		// After the viewport update, the camera is put at a fixed point rather than left where the
		// viewport placed it.
		stage.getCamera().position.x=360;
		stage.getCamera().position.y=640;
		stage.getCamera().update();
	}

	@Override
	public void dispose() {
		if(progressGroup!=null) {
			progressGroup.clear();
			progressGroup.remove();
		}
		
		if(backgroundGroup!=null) {
			backgroundGroup.clear();
			backgroundGroup.remove();
		}
	}

	// per-frame update and draw
	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// While paused, loading and actions stop, but the last frame is still drawn.
		if (!paused){
			Game.backgroundStage.act();
			stage.act();
			assets.update();
		}
		
		Game.backgroundStage.draw();
		stage.draw();
		
		// Progress runs from 0 to 1 and the percent is truncated, so 0.456 shows "45 % ".
		progress=assets.getProgress();
		if(percentLabel!=null) percentLabel.setText((int)(assets.getProgress() * 100) + " % ");
		if(progressBar!=null)progressBar.updateFill(progress * progressBar.getWidth(), progressBar.getY());
		
		
		if (assets.getProgress() == 1.0f) {
			if (!transitioning) {
				transitioning = true;
				// Fades out, swaps to a MenuScreen that shares this stage and asset manager, then
				// fades back in on the same stage.
				stage.addAction(Actions.sequence(Actions.fadeOut(0.35f), Actions.run(new Runnable() {
	                    public void run () {
	                    	progressGroup.clear();
	                    	Game.app.setScreen(new MenuScreen(stage,assets));
	                    }
	            }),Actions.fadeIn(0.35f)));
				
			}
		}	
		
	}



	@Override
	public void hide() {
		// Any remaining queued textures are loaded before cleanup, so the menu finds them ready.
		assets.finishLoading();
		dispose();
	}



	@Override
	public boolean keyDown(int keycode) {
		// The back key is caught but not handled, so it does nothing here.
		return false;
	}



}

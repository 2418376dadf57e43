/*
 * Builds and runs the main menu of a board game on libGDX scene2d. The constructor attaches an
 * empty menu group to the given stage and a background group to `Game.backgroundStage`, and
 * `show()` fills both and installs input handling. Every button is an image named with a command
 * string, and its label container is its user object; a group listener finds the named actor,
 * plays a short press animation, then acts on the name. The player-select, settings, rules and
 * exit panels are built only while their group field is null, and opening one disables menu
 * touches and sets `inputLocked`. `hide()` ends in `dispose()`, which clears and detaches every
 * group that exists.
 */
package game;

import static app.board.WidgetFactory.addContainedLabel;
import static app.board.WidgetFactory.addImage;
import static app.board.WidgetFactory.addLabel;
import static app.board.WidgetFactory.addNamedImageAlt;
import static app.board.WidgetFactory.addNamedTintedImage;
import static app.board.WidgetFactory.addScaledImage;
import static app.board.WidgetFactory.addSmallLabel;
import static app.board.WidgetFactory.addTintedImage;
import static app.board.WidgetFactory.addTintedNamedImage;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Interpolation;

import core.Game;

public class MenuScreen extends ScreenAdapter implements engine.GameScreen 
{

	/**
	 * Passed to every `WidgetFactory` call so each image is loaded through the same asset manager.
	 */
	public AssetManager assetLoader;
	public Stage stage;
	
	/**
	 * Set by `pause()` and cleared by `resume()`. While it is true, `render` still draws both
	 * stages but skips `act()`, so animations and queued actions freeze.
	 */
	boolean paused;
	/**
	 * Set when a panel opens or a menu button's action runs, and cleared when a panel closes or
	 * the sound toggles. While it is set, `keyDown` ignores BACK and ESCAPE, so the exit dialog
	 * cannot open over another panel.
	 */
	boolean inputLocked;
	/**
	 * Lives on `Game.backgroundStage`, which `render` draws before `stage`, so its full-screen
	 * image sits behind every menu actor.
	 */
	private Group backgroundGroup;

	/**
	 * Each panel field is null while its panel is not built, and the matching `show...` method
	 * builds only in that case. A second call while a panel exists therefore does nothing.
	 */
	Group menuGroup,settingsGroup,	rulesGroup , 
	      playerGroup , exitGroup ;

	/**
	 * Only creates and attaches the menu and background groups. Their content is added in
	 * `show()`, so the groups must exist before the screen is shown.
	 */
	public MenuScreen (Stage stage, AssetManager assetLoader)
    {
		this.stage = stage;
		this.assetLoader = assetLoader;
		
		menuGroup = new Group() ;
		stage.addActor(menuGroup);
        
		backgroundGroup = new Group() ;
		Game.backgroundStage.addActor(backgroundGroup);
		
	}






	/**
	 * `mode` is passed on unchanged to `PanelOpenRunnable`: the Start button passes 0 and the
	 * Snake & Ladder button passes 1. The menu listener has already disabled menu touches and set
	 * `inputLocked` before this runs.
	 */
	public void showPlayerSelect ( byte mode)
	{

		if (playerGroup == null )
		{
			// Resets both counts to zero every time the panel is built fresh, so choices from a
			// previous visit do not carry over.
			Game.playerCount = Game.cpuCount = 0;
			playerGroup = new Group() ;
			stage.addActor(playerGroup);
			// Starts one scaled screen width to the left, off screen. The `moveTo` at the end
			// slides it to the origin.
			playerGroup.setPosition(-Game.width*Game.scale, 0);

			// A backdrop twice the scaled screen size, anchored at minus one screen, so it still
			// covers the view while the group is offset. It is passed false where the visible
			// images pass true, and it is handed to `PanelOpenRunnable` with `check`.
			Image overlay = addScaledImage(playerGroup,  Game.assetPath+"transparent.png",
					-Game.width*Game.scale, -Game.height*Game.scale,  Game.width*Game.scale*2, Game.height*Game.scale*2, 1f, false, Touchable.disabled, assetLoader );
			addScaledImage(playerGroup, Game.assetPath+"bg.jpg", Game.width* .05f, Game.height*0.55f - Game.width*.2f ,  
					.9f*Game.width, .4f*Game.width, 1f,  true, Touchable.disabled, assetLoader );

			Actor closeB = addTintedNamedImage(playerGroup,  Game.assetPath+"btn.png", Color.WHITE , 
					Game.width*0.75f,Game.height*0.66f, Game.width*0.2f , Game.width*0.1f , 1f , true , Touchable.enabled, assetLoader  , "close"  );
			// The label is placed relative to the button (35% across, 63% up) and copies the
			// button's visibility. Moving or resizing the button therefore keeps its text aligned.
			Container<Label> lc = addContainedLabel(playerGroup , "Exit", Game.font, Color.WHITE , 
					closeB.getX()+closeB.getWidth()*0.35f, closeB.getY()+closeB.getHeight()*0.63f, Game.width*.05f , closeB.isVisible() , Touchable.disabled , false ,1 ,"");
			// Storing the label as user object lets a touch listener scale the text together with
			// the button.
			closeB.setUserObject(lc);

			addLabel(playerGroup, "Choose  No. of User", Game.font, Color.WHITE, 
					Game.width*0.47f,Game.height*0.65f,  Game.width*0.05f ,  Game.width*.05f,  true, Touchable.disabled , false ,2 );

			// Four buttons named `user0` to `user3`, labelled 1 to 4, spaced 0.2 screen widths
			// apart. For i=3 the x is 0.125w + 0.6w = 0.725w, and with a 0.15w width it ends at
			// 0.875w.
			for(byte i =0; i< 4; i++)
			{
				Actor  userButton = addTintedNamedImage(playerGroup,  Game.assetPath+"btn.png", Color.WHITE , 
						Game.width*.125f + i*(Game.width*.2f) ,  Game.height*0.47f,
						 Game.width*0.15f , Game.width*0.15f , 1f , true ,Touchable.enabled, assetLoader , "user"+i);
				Container<Label> t1 = addContainedLabel(playerGroup, (i+1)+"", Game.font, Color.WHITE,
						userButton.getX()+userButton.getWidth()*0.3f , userButton.getY()+userButton.getHeight()*.61f,  Game.width*0.05f ,  userButton.isVisible() , Touchable.disabled, false,1, "");
				userButton.setUserObject(t1);
			}



			Image check = addTintedImage(playerGroup,  Game.assetPath+"check.png", Color.WHITE ,  Game.width*.45f , 
					Game.height*.4f, Game.width*.1f, Game.width*.1f, 1f, true, Touchable.disabled,assetLoader);

			// Slides in over 0.5 s with a swing-out ease. `PanelOpenRunnable` runs only after the
			// slide finishes.
			playerGroup.addAction(sequence( moveTo(0, 0,0.5f, Interpolation.swingOut) ,
					Actions.run(new PanelOpenRunnable(this, overlay,check,mode))));

		}


	}	

	
	/**
	 * Opens the settings panel with speed and start-colour controls. The panel's own listener
	 * restores menu touches and clears `inputLocked` when Exit is pressed.
	 */
	public void showSettings()
	{
		if (settingsGroup==null )
		{
			settingsGroup = new Group() ;
			// Blocks the menu buttons behind the panel. The panel's close branch re-enables them.
			menuGroup.setTouchable(Touchable.disabled);
			inputLocked = true ;
			stage.addActor(settingsGroup);

			addTintedImage(settingsGroup,  Game.assetPath+"transparent.png", Color.WHITE, -Game.width*Game.scale, 
					-Game.height*Game.scale,  Game.width*Game.scale*2, Game.height*Game.scale*2, 1f, true, Touchable.disabled,assetLoader );

			addTintedImage(settingsGroup, Game.assetPath+"bg.jpg",Color.WHITE, Game.width*0.125f,  Game.height*0.38f, 
					.725f*Game.width, .6f*Game.width, 1f,  true, Touchable.disabled, assetLoader);


			Actor closeB = addTintedNamedImage(settingsGroup,  Game.assetPath+"btn.png", Color.WHITE , 
					Game.width*0.7f,Game.height*0.72f, Game.width*0.2f , Game.width*0.1f , 1f , true , Touchable.enabled, assetLoader  , "close"  );
			Container<Label> lc = addContainedLabel(settingsGroup , "Exit", Game.font, Color.WHITE , 
					closeB.getX()+closeB.getWidth()*0.35f, closeB.getY()+closeB.getHeight()*0.63f, Game.width*.05f , closeB.isVisible() , Touchable.disabled  ,false, 1 , "");
			closeB.setUserObject(lc);


			addLabel(settingsGroup, "Speed", Game.font, Color.WHITE, 
					Game.width*0.275f,Game.height*0.688f,  Game.width*0.05f ,  Game.width*.05f, true, Touchable.disabled, false,2);

			// The speed button's name records the current state: "fast" when `Game.speed` is 0.1f,
			// otherwise "nor". The listener flips the name and the speed together, so the two stay
			// in step.
			closeB = addTintedNamedImage(settingsGroup,  Game.assetPath+"btn.png", Color.WHITE , 
					Game.width*0.55f,Game.height*0.625f, Game.width*0.2f , Game.width*0.1f , 1f , true  , Touchable.enabled, assetLoader  ,Game.speed==0.1f ? "fast" : "nor");
			lc = addContainedLabel(settingsGroup , Game.speed==0.1f ? "Fast" :"Normal", Game.valueFont, Color.WHITE , 
					closeB.getX()+closeB.getWidth()*0.35f, closeB.getY()+closeB.getHeight()*0.55f, Game.width*.05f , closeB.isVisible() , Touchable.disabled ,false , 1, "");
			closeB.setUserObject(lc);


			addLabel(settingsGroup, "Start Color", Game.font, Color.WHITE, 
					Game.width*0.275f,Game.height*0.588f,  Game.width*0.05f ,  Game.width*.05f, true, Touchable.disabled, false ,2);
			
			// The large square is named after the current start colour index (for example
			// "color2") and tinted with `Game.colors` at that index. The listener advances the
			// index from this name.
			addTintedNamedImage(settingsGroup,  Game.assetPath+"rect.png", Color.WHITE , 
					 Game.width*0.5875f, Game.height*0.525f, Game.width*0.125f, Game.width*0.125f, 1f, true, Touchable.enabled,assetLoader, "color"+Game.startColor).setColor(Game.colors[ Game.startColor]);
			// Four small swatches show the current player colour order. They are captured by the
			// listener below, which recolours them whenever the start colour changes.
			Image swatches[]   = new Image[4];
			for(byte i =0 ; i < 4 ; i ++)
			{
				// Each swatch is created with a false flag and then made visible in the next loop,
				// after it has been given its player colour.
				swatches[i] = addTintedNamedImage(settingsGroup,  Game.assetPath+"rect.png", Color.WHITE, 
					 Game.width*0.5875f +i*(Game.width*0.06f), Game.height*0.475f, Game.width*0.04f, Game.width*0.04f, 1f, false, Touchable.disabled,assetLoader,  "color"+Game.startColor);
			}
			for(byte i =0 ; i < 4 ; i ++)
			{
				swatches[i].setVisible(true);
				swatches[i].setColor(Game.playerColors[i]);
			}
			settingsGroup.addListener(new InputListener(){
				public boolean touchDown (InputEvent event, float x, float y, int pointer,int button)
				{
					// Only the first pointer is handled, so a second finger cannot trigger a
					// second button at once.
					if (pointer == 0)
					{
						// `hit` with touchable true returns the deepest touchable actor. Labels
						// are added with touches disabled, so the hit is always the button image.
						Actor target = settingsGroup.hit(x, y, true);
						if ( target == null || target.getName() == null ) return false;
						
						System.out.println( " touch down groupsetting "+target.getName());
						
						
						// May be null, as for the colour square, which has no user object. The
						// colour branch never uses `c`.
						Container<Label> c = (Container<Label>) target.getUserObject();
						if (c!=null )  c.addAction(sequence(scaleTo(0.95f, 0.95f,  0.1f), scaleTo(1f, 1f,  0.1f)));
						 
					 
						// The chosen action runs only after the 0.1 s shrink and 0.1 s grow, a
						// total of 0.2 s.
						target.addAction(sequence( scaleTo(0.95f, 0.95f,  0.1f) ,scaleTo(1f, 1f,  0.1f)  , Actions.run(new Runnable(){public void run() {
					 
							// The whole panel is disabled for the duration of the action. Every
							// branch except close then re-enables it, and close removes the panel
							// instead.
							inputLocked = true ;
							settingsGroup.setTouchable( Touchable.disabled);
							if ( ! Game.soundOff ) Game.clickSound.play() ;
							// `adController` can be null, so ads are requested only when it
							// exists. This happens on every button press.
							if (Game.app.adController!=null )Game.app.adController.showAd(false, true  );
							
							// Clears, detaches and nulls the panel so the next `showSettings()`
							// builds a new one. It then gives control back to the menu.
							if ( "close".equals(target.getName())  ) 
							{
								if (settingsGroup!=null )
								{
									settingsGroup.clear(); 
									settingsGroup.remove();
									settingsGroup = null ;
								}
								inputLocked=false;
								menuGroup.setTouchable(Touchable.enabled);
								
							}else if ( "nor".equals(target.getName())  ) 
							{
								target.setName("fast");
								// 0.1f is the value tested when the panel is built, so reopening
								// the panel shows "Fast" again.
								Game.speed=0.1f;
								c.getActor().setText("Fast");
								settingsGroup.setTouchable( Touchable.enabled);
								
							}else if ( "fast".equals(target.getName())   ) 
							{
								
								
								target.setName("nor");
								Game.speed=0.2f;
								c.getActor().setText("Normal");
								settingsGroup.setTouchable( Touchable.enabled);
								
							}else if (  "yes".equals(target.getName()) ) 
							{
								
								
								target.setName("no");
								Game.smartCpu=false;
								c.getActor().setText("No");
								settingsGroup.setTouchable( Touchable.enabled);
							}else if (  "no".equals(target.getName()) )
							{
								
								
								target.setName("yes");
								Game.smartCpu=true;
								c.getActor().setText("Yes");
								settingsGroup.setTouchable( Touchable.enabled);
								
							}
							
							else if ( target.getName().startsWith("color") ) 
							{
								// Cycles the start colour 0→1→2→3→0 based on the square's current
								// name. The name is then updated to match, so the next tap
								// continues the cycle.
								int j =0 ;

								// advance the start colour to the next one
								if (  target.getName().equals("color0")) Game.startColor=1;
								else  if (  target.getName().equals("color1")) Game.startColor=2;
								else  if (  target.getName().equals("color2")) Game.startColor=3;
								else  if (  target.getName().equals("color3")) Game.startColor=0;


								target.setName("color"+Game.startColor);
								target.setColor(Game.colors[Game.startColor]);
								
								
								System.out.println( " touch down new color "+Game.startColor);
								
								// rotate the player colours starting from the chosen one
								j = Game.startColor ;
								for( byte i =0 ; i < 4 ; i ++)
								{
									System.out.println( " st value "+j);
									Game.playerColors[i] = Game.colors[j];
									Game.baseNames[i] = "b"+j;
									Game.pawnNames[i] = "p"+j;
									j++;
									if ( j>3   ) j= 0 ;

								}
								// Recolours the swatches so the preview shows the new order.
								for(byte i =0 ; i < 4 ; i ++)
								{
									swatches[i].setVisible(true);
									swatches[i].setColor(Game.playerColors[i]);
								}

								settingsGroup.setTouchable(Touchable.enabled);
								
							}
							
							
						}})  ));
						 
					}
					
				 
		            // Returning false means this listener does not claim the touch and gets no
		            // touchUp or drag for it. The delayed action still runs because it is queued
		            // on the actor.
		            return false;
				}
			});

		}
		
	}
 
	
	@Override
	public void resume() 
	{
		 paused = false;
	}
	@Override
	public void pause() 
	{
		 paused = true;
	}
	/**
	 * Builds the menu each time the screen is shown and installs input routing. Each call adds new
	 * actors to the existing groups.
	 */
	@Override
	public void show() 
	{
		if (Game.app.adController!=null )Game.app.adController.showAd(false, true  );
		Color c = Color.WHITE ;
		
		// The background fills exactly `Game.width` × `Game.height` on the background stage.
		addImage(backgroundGroup, Game.assetPath+"bg.jpg", 0, 0 , Game.width ,  Game.height , 1f, 1f , true, Touchable.disabled, assetLoader);
		
		addImage(menuGroup, Game.assetPath+"tt.png", Game.width* 0.1f, Game.height*0.8f ,  .8f*Game.width ,  .27f*Game.width , 1f, 1f , true, Touchable.disabled, assetLoader);

		byte index=0;
		String labels [] = new String [] { "Start", "Setting" , "Rules"    };
		// Lays the buttons on a 2×2 grid with index = 2j + i. Only indices 0 to 2 are created
		// (Start, Setting, Rules); the fourth slot (j=1, i=1, x = 0.575w) is filled by the Snake &
		// Ladder button below. Rows step down by 0.3 screen widths from 0.54 of the height.
		for(byte j =0 ; j < 2 ; j ++)
			for( byte i =0 ; i < 2 ; i ++)
			{

				if ( (index= (byte) (2*j + i)) < 3 )
				{
				// Names are lower-cased ("start", "setting", "rules"). The listener matches these
				// strings, so changing a label changes its command.
				Actor  menuButton = addTintedNamedImage(menuGroup,  Game.assetPath+"btn.png", Color.WHITE , 
						Game.width*0.075f +i*(Game.width*0.5f), Game.height*0.54f - j*(Game.width*0.3f), Game.width*0.35f , Game.width*0.175f , 1f , true, Touchable.enabled,assetLoader , labels[index].toLowerCase());
				Container<Label> t1 = addContainedLabel(menuGroup,  labels[index].toUpperCase(), Game.font, c,   menuButton.getX()+menuButton.getWidth()*0.45f, menuButton.getY()+menuButton.getHeight()*0.6f, 
						0.05f*Game.width ,  menuButton.isVisible(), Touchable.disabled, false, 1,"");
				menuButton.setUserObject(t1);
				}
			}
		
		// Placed in the fourth grid slot: x 0.575w, one row down.
		Actor  snakeButton = addTintedNamedImage(menuGroup,  Game.assetPath+"btn.png", Color.WHITE , 
				Game.width*0.575f, Game.height*0.54f - Game.width*0.3f*1.0f, Game.width*0.35f , Game.width*0.175f , 1f , true, Touchable.enabled, assetLoader, "snake" );
		Container<Label> snakeLabel = addContainedLabel(menuGroup, "Snake &".toUpperCase(), Game.font, c,   snakeButton.getX()+snakeButton.getWidth()*0.45f, snakeButton.getY()+snakeButton.getHeight()*0.75f, 
				0.05f*Game.width ,  snakeButton.isVisible(), Touchable.disabled, false, 1 ,"");
		// The second line of the button's text is not its user object. The listener scales it
		// separately when "snake" is pressed.
		final Container<Label> ladderLabel = addContainedLabel(menuGroup, "Ladder".toUpperCase(), Game.font, c,   snakeButton.getX()+snakeButton.getWidth()*0.45f, snakeButton.getY()+snakeButton.getHeight()*0.42f, 
				0.05f*Game.width ,  snakeButton.isVisible(), Touchable.disabled, false, 1 ,"");
		snakeButton.setUserObject(snakeLabel);

		// The name holds the current state, "soff" or "son". The listener switches it together
		// with `Game.soundOff`.
		Actor  soundButton = addTintedNamedImage(menuGroup,  Game.assetPath+"btn.png", Color.WHITE , 
				Game.width*0.075f, Game.height*0.54f - Game.width*0.3f*2.0f, Game.width*0.35f , Game.width*0.175f , 1f , true, Touchable.enabled, assetLoader, Game.soundOff ? "soff" : "son" );
		Container<Label> soundLabel = addContainedLabel(menuGroup, "Sound".toUpperCase(), Game.font, c,   soundButton.getX()+soundButton.getWidth()*0.45f, soundButton.getY()+soundButton.getHeight()*0.6f, 
				0.05f*Game.width ,  soundButton.isVisible(), Touchable.disabled, false, 1 ,"");
		soundButton.setUserObject(soundLabel);
		// The button and its label are greyed when sound starts off, matching the look the toggle
		// gives.
		if (Game.soundOff)
		{
			soundButton.setColor(Color.DARK_GRAY);
			soundLabel.getActor().setColor(Color.DARK_GRAY);
		}
		
		// Third row, right column (x 0.575w, two rows down), opposite the sound button.
		Actor  exitButton = addTintedNamedImage(menuGroup,  Game.assetPath+"btn.png", Color.WHITE , 
				0.575f*Game.width, Game.height*0.54f - 0.3f*Game.width*2.0f, Game.width*0.35f , Game.width*0.175f , 1f , true, Touchable.enabled, assetLoader, "exit" );
		Container<Label> t1 = addContainedLabel(menuGroup, "Exit".toUpperCase(), Game.font, c,   exitButton.getX()+exitButton.getWidth()*0.45f, exitButton.getY()+exitButton.getHeight()*0.6f, 
				0.05f*Game.width ,  exitButton.isVisible(), Touchable.disabled, false, 1 ,"");
		exitButton.setUserObject(t1);
		
		menuGroup.addListener(new InputListener(){
			public boolean touchDown (InputEvent event, float x, float y, int pointer,int button)
			{


				// Only the first pointer is handled, which keeps multi-touch from firing two
				// buttons.
				if (pointer == 0)
				{

					Actor target = menuGroup.hit(x, y, true);
					if ( target == null || target.getName() == null ) return false;

					// The Start, Setting, Rules, Sound and Exit buttons carry a label container,
					// so the label scales with its button.
					Container<Label> c = (Container<Label>) target.getUserObject();
					if (c!=null )  c.addAction(sequence(scaleTo(0.95f, 0.95f,  0.1f) ,scaleTo(1f, 1f,  0.1f)));

					// the snake button carries a second label
					if ( target.getName().equals("snake") ) ladderLabel.addAction(sequence(scaleTo(0.95f, 0.95f,  0.1f) ,scaleTo(1f, 1f,  0.1f)));

					System.out.println( " touch down common group actor "+target.getName());
				 
					 
					// The action runs after the 0.2 s press animation. It first disables the whole
					// menu; only the sound toggles re-enable it here, and panel buttons leave it
					// disabled for the panel to restore.
					target.addAction(sequence( scaleTo(0.95f, 0.95f,  0.1f) ,scaleTo(1f, 1f,  0.1f) , Actions.run(new Runnable(){public void run() {
				 
						inputLocked=true;
						menuGroup.setTouchable(Touchable.disabled);
						if ( ! Game.soundOff ) Game.clickSound.play() ;
						if (Game.app.adController!=null )Game.app.adController.showAd(false, true  );
						
						
						// The sound branches toggle at once and re-enable the menu, because they
						// open no panel.
						if ( "soff".equals(target.getName())  ) 
						{
							target.setName("son");
							Game.soundOff = false ;
							target.setColor(Color.WHITE );
							c.getActor().setColor(Color.WHITE);
							menuGroup.setTouchable(Touchable.enabled);
							inputLocked=false;
						}else if (  "son".equals(target.getName())  ) 
						{
							target.setName("soff");
							Game.soundOff = true ;
							target.setColor(Color.DARK_GRAY );
							c.getActor().setColor(Color.DARK_GRAY);
							menuGroup.setTouchable(Touchable.enabled);
							inputLocked=false;
						}else if ( "rate".equals(target.getName())   ) 
						{

							Gdx.net.openURI( Game.app.adController.getRateUrl() );
							menuGroup.setTouchable(Touchable.enabled);
							inputLocked=false;
							
						}else if ( "setting".equals(target.getName())   ) 
						{

							showSettings();
							
						}else if ( target.getName().startsWith("snake")   ) 
						{
							showPlayerSelect( (byte)1 ) ;
						}else if (  "start".equals(target.getName()) ){

							showPlayerSelect( (byte)0 ) ;

						}else if ( "rules".equalsIgnoreCase(target.getName())   ) 
						{
							showRules( );
						}else if ( "exit".equalsIgnoreCase(target.getName())   ) 
						{

							showExitDialog();

						}
						
						
					}})  ));
					 
				}


				return false;
			}
		});
		// both this screen and the stage receive input
		Gdx.input.setInputProcessor(new InputMultiplexer(this, stage));
		// Catching BACK delivers it as a key event instead of letting the system handle it.
		// `keyDown` uses it to open the exit dialog.
		Gdx.input.setCatchKey(Keys.BACK, true );
		
	}

	@Override
	public void resize(int width, int height)
	{

		// The viewport is updated first, then the camera is re-centred on fixed coordinates.
		stage.getViewport().update(width , height);

		// 640*9/16 is integer maths giving exactly 360, so the camera centres at (360, 640), the
		// middle of a 720×1280 area.
		stage.getCamera().position.x =  640*9/16;
		stage.getCamera().position.y = 640 ;
		stage.getCamera().update();

	}
	
	
	/**
	 * Clears and detaches each group that exists. The fields keep their references, except where a
	 * panel's close path has already set them to null.
	 */
	@Override
	public void dispose() 
	{
		if (menuGroup!=null )
		{
			menuGroup.clear();
			menuGroup.remove();
		}
		if (exitGroup!=null )
		{
			exitGroup.clear();
			exitGroup.remove();
		}
		if (playerGroup!=null )
		{
			playerGroup.clear();
			playerGroup.remove();
		}
		if (rulesGroup!=null )
		{
			rulesGroup.clear();
			rulesGroup.remove();
		}
		if (settingsGroup!=null )
		{
			settingsGroup.clear();
			settingsGroup.remove();
		}
		if (backgroundGroup!=null )
		{
			backgroundGroup.clear();
			backgroundGroup.remove();
		}
	}

	@Override
	public void render(float delta) 
	{
		// Clears to opaque black every frame, even while paused.
		Gdx.gl.glClearColor(0, 0 , 0, 1 );
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		if (!paused)
		{
			// The parameterless `act()` takes the frame time from libGDX itself. Both stages stop
			// together while paused.
			Game.backgroundStage.act();
			stage.act();
		}
		// The background stage is drawn first so the menu stage appears on top.
		Game.backgroundStage.draw();
		stage.draw();
	}
	
	@Override
	public void hide()
	{
		// Unlocks input and then tears down all groups via `dispose()`.
		inputLocked = false;
		dispose();
	}
	
	 
	
	
	/**
	 * A single-entry array: `showRules` displays element 0 in a scroll pane.
	 */
	public static String[] rulesText = new String[]{
		"\t\tRULES\n\n"
		+ "\t1.    When game starts all pawns are blocked at home , to release pawns player must roll 1 or 6.\n\n "
        +"2.     Every player has a pre designed path to reach destination . So when player gets a number,"
        +" he/she has to choose one of their unlock pawns and move it that many squares along the path designed for them.\n\n" 
        +"3.   Only 1 pawn can stand on a square except on a safe square which marked with star."
        + " So if player A's pawn stands on a square and player B's pawn is moving to the same square then"
        + " player B's pawn can kill Player A's pawn. Then player A's pawn will go back to the home and gets blocked again.\n\n "
        +"4.    When player rolls 6 or kills opponent pawn or complete its path will get another chance to roll.\n\n "
        +"5.   If a pawn is 3 squares away from the center and the player throws a 4, then that player cannot be moved."
	};
	
	
	
/**
 * Opens a Yes / Rate / No confirmation that slides in from the left. It is reached from the Exit
 * button and from BACK or ESCAPE.
 */
public void  showExitDialog()
{
	
	if (exitGroup==null )
	{
		exitGroup = new Group() ;
		stage.addActor(exitGroup);
		 
		// Both the menu and the dialog refuse touches until the slide-in finishes, so a tap during
		// the animation does nothing.
		menuGroup.setTouchable(Touchable.disabled);
		exitGroup.setTouchable(Touchable.disabled );
		exitGroup.setPosition(-Game.width*Game.scale, 0);

		// The full-screen backdrop starts with a false flag, is made visible by the slide-in's
		// final runnable, and is hidden again as soon as a dialog button's action runs.
		Image overlay = addNamedImageAlt(exitGroup,  Game.assetPath+"transparent.png",
				-Game.width*Game.scale, -Game.height*Game.scale,  Game.width*Game.scale*2, Game.height*Game.scale*2, 1f, false, Touchable.disabled, null,  assetLoader );
		
		addNamedTintedImage(exitGroup,  Game.assetPath+"bg.jpg", Color.WHITE, Game.width* .05f, Game.height*0.425f , .9f*Game.width,.4f*Game.width, 1f, true, Touchable.disabled, null, assetLoader );
		 
		addSmallLabel(exitGroup, "Are You Sure To Exit ?", Game.font, Color.WHITE,	  Game.width*0.47f,Game.height*0.59f, Game.width*0.05f ,  1,true , Touchable.disabled );

		Actor dialogButton = addTintedNamedImage(exitGroup,   Game.assetPath+"btn.png", Color.WHITE , Game.width*0.1f,Game.height*0.47f , Game.width*0.2f , Game.width*0.1f , 1f , true,
				Touchable.enabled, assetLoader ,  "yes");
		
		Container<Label> t1 = addContainedLabel(exitGroup, "Yes", Game.font, Color.WHITE, dialogButton.getX()+dialogButton.getWidth()*0.35f, dialogButton.getY()+dialogButton.getHeight()*0.63f,  
				0.05f*Game.width ,  dialogButton.isVisible() , Touchable.disabled , false , 1,"");
		dialogButton.setUserObject(t1);
		
		dialogButton = addTintedNamedImage(exitGroup,  Game.assetPath+"btn.png", Color.WHITE , Game.width*0.4f,Game.height*0.47f , Game.width*0.2f , Game.width*0.1f , 1f , true,
				Touchable.enabled, assetLoader , "rate");
		t1 = addContainedLabel(exitGroup, "Rate", Game.font, Color.WHITE, dialogButton.getX()+dialogButton.getWidth()*0.35f, dialogButton.getY()+dialogButton.getHeight()*0.63f,  
				0.05f*Game.width ,  dialogButton.isVisible() , Touchable.disabled, false , 1,"");
		dialogButton.setUserObject(t1);
		
		dialogButton = addTintedNamedImage(exitGroup,  Game.assetPath+"btn.png", Color.WHITE , Game.width*0.7f,Game.height*0.47f , Game.width*0.2f , Game.width*0.1f , 1f , true,
				Touchable.enabled, assetLoader , "no");
		t1 = addContainedLabel(exitGroup, "No", Game.font, Color.WHITE, dialogButton.getX()+dialogButton.getWidth()*0.35f, dialogButton.getY()+dialogButton.getHeight()*0.63f,  
				0.05f*Game.width ,  dialogButton.isVisible() , Touchable.disabled, false , 1,"");
		dialogButton.setUserObject(t1);
		
		exitGroup.addListener(new InputListener(){
			public boolean touchDown (InputEvent event, float x, float y, int pointer,int button)
			{
				if (pointer == 0)
				{

					Actor target = exitGroup.hit(x, y, true);
					if ( target == null || target.getName() == null ) return false;
					
					// The dialog is disabled on touch-down, before the animation, so a quick
					// double tap cannot queue two actions.
					exitGroup.setTouchable(Touchable.disabled);
					
					if ( ! Game.soundOff ) Game.clickSound.play() ;
					

					Container<Label> c = (Container<Label>) target.getUserObject();
					if (c!=null )  c.addAction(sequence(scaleTo(0.95f, 0.95f,  0.1f) ,scaleTo(1f, 1f,  0.1f)));
				
					 
					target.addAction(sequence( scaleTo(0.95f, 0.95f,  0.1f) ,scaleTo(1f, 1f,  0.1f) , Actions.run(new Runnable(){public void run() {
				 
						overlay.setVisible( false  );
						// Yes fades both stages to transparent over 0.25 s and exits the app only
						// when the fade ends. Inside the `run()`, `exitGroup` still refers to the
						// outer field.
						if ( "yes".equals(target.getName())  ) 
						{
							Game.backgroundStage.addAction(sequence(  alpha( 0 , 0.25f)));
							stage.addAction(sequence(  alpha( 0 , 0.25f), Actions.run(new Runnable() {
								public void run() 
								{
									
									inputLocked = false;

									Gdx.app.exit();
								}
							})));
						}else 
						{
							// Rate opens the URL only when `adController` exists. Both Rate and No
							// then slide the dialog out.
							if ( Game.app.adController !=null && "rate".equals(target.getName())   ) 
							{

								Gdx.net.openURI( Game.app.adController.getRateUrl() );
								 
							}

							// The slide-out mirrors the slide-in (0.51 s, swing-out). The group is
							// cleared, detached and nulled only after the slide ends, so
							// `showExitDialog` can rebuild it later.
							exitGroup.addAction(sequence(   moveTo(-Game.width*Game.scale, 0,0.51f, Interpolation.swingOut) ,Actions.run(new Runnable(){public void run() {

								if (exitGroup!=null )
								{
									exitGroup.clear(); 
									exitGroup.remove();
									exitGroup = null ;
								}
								// `childrenOnly` lets the menu's buttons receive touches while the
								// group itself does not.
								menuGroup.setTouchable(Touchable.childrenOnly);
								inputLocked=false;

							}})));

						}
						
						// This runs straight after either branch has started its animation, not
						// after the animation ends.
						exitGroup.setTouchable(Touchable.enabled);
						
					}})  ));

				}


				return false;
			}
		});
		 
		 
		 
		 
		// At the end of the slide-in, the backdrop appears and the dialog's children become
		// touchable.
		exitGroup.addAction(sequence( moveTo(0, 0,0.51f, Interpolation.swingOut) ,Actions.run(new Runnable(){public void run() {  
			overlay.setVisible(true);
			exitGroup.setTouchable(Touchable.childrenOnly);
		}})));
		

	}
	
}


	/**
	 * The second `if` has no braces, so it is the whole body of the first. The dialog opens only
	 * for BACK or ESCAPE when no panel or action holds the lock.
	 */
	@Override
	public boolean keyDown(int keycode)
	{
		if ( keycode== Keys.BACK ||  keycode==Keys.ESCAPE )
		if ( !inputLocked)
		{
			inputLocked=true;
			showExitDialog();
		}
		
		 
		// False leaves the key unconsumed, so the stage in the multiplexer still receives it.
		return false;
	}

	
	
	
	/**
	 * Opens a scrollable rules panel in place, with no slide. Its close branch removes both the
	 * panel and the scroll pane.
	 */
	public void showRules()
	{
		if (rulesGroup==null )
		{
			rulesGroup = new Group() ;	
			rulesGroup.setPosition(0, 0);
			menuGroup.setTouchable(Touchable.disabled);
			inputLocked=true;
			 
			addTintedImage(rulesGroup, Game.assetPath+"transparent.png", Color.WHITE, -Game.width*Game.scale, 
					-Game.height*Game.scale,  Game.width*Game.scale*2, Game.height*Game.scale*2, 1f, true, Touchable.disabled,assetLoader);

			addTintedImage(rulesGroup, Game.assetPath+"bg.jpg",Color.WHITE, Game.width*0.025f,  Game.height*0.38f, 
					.95f*Game.width , .6f*Game.width, 1f,  true, Touchable.disabled, assetLoader);


			Actor btn = addTintedNamedImage(rulesGroup,  Game.assetPath+"btn.png", Color.WHITE , 
					Game.width*0.775f,Game.height*0.72f, Game.width*0.2f , Game.width*0.1f , 1f , true , Touchable.enabled, assetLoader  , "close"  );
			Container<Label> lc = addContainedLabel(rulesGroup , "Exit", Game.font, Color.WHITE , 
					btn.getX()+btn.getWidth()*0.35f, btn.getY()+btn.getHeight()*0.63f, Game.width*.05f , btn.isVisible() , Touchable.disabled  ,false, 1 , "");
			btn.setUserObject(lc);
 
			// The label wraps to 0.93 screen widths. It is first added to `rulesGroup`, but the
			// `ScrollPane` constructor re-parents it into the pane.
			Label rulesLabel = addLabel(rulesGroup,  rulesText[0] ,  Game.rulesFont , Color.WHITE, Game.width* .035f,
					Game.height*0.83f,  Game.width*.93f ,  Game.width*.05f,  true ,  Touchable.disabled,  true , 2);
			
			stage.addActor(rulesGroup);
			
			// The pane is a separate stage actor added after `rulesGroup`, so it draws above the
			// panel background. The close branch must remove it on its own.
			final ScrollPane pane = new ScrollPane(rulesLabel);
			pane.setPosition(Game.width* .05f, Game.height*0.41f);
			pane.setSize(Game.width*.9f, .50f*Game.width); 
			pane.setSmoothScrolling(true);
			pane.setFlickScroll(true);
			pane.setOverscroll(true, true);
			// Horizontal scrolling is disabled and vertical scrolling stays on, so the wrapped
			// text scrolls only up and down.
			pane.setScrollingDisabled(true, false);
			stage.addActor(pane);
			 
			rulesGroup.addListener(new InputListener(){
				public boolean touchDown (InputEvent event, float x, float y, int pointer,int button)
				{
					if (pointer == 0)
					{
						
						Actor target = rulesGroup.hit(x, y, true);
						if ( target == null || target.getName() == null ) return false;

						Container<Label> c = (Container<Label>) target.getUserObject();
						if (c!=null )  c.addAction(sequence(scaleTo(0.95f, 0.95f,  0.1f) ,scaleTo(1f, 1f,  0.1f)));

					 
						// As in the other panels, the action waits for the 0.2 s press animation.
						// It then locks input and disables the panel before checking the name.
						target.addAction(sequence( scaleTo(0.95f, 0.95f,  0.1f) ,scaleTo(1f, 1f,  0.1f) , Actions.run(new Runnable(){public void run() {
					 
							inputLocked=true;
							rulesGroup.setTouchable(Touchable.disabled);
							if ( ! Game.soundOff ) Game.clickSound.play() ;
							if (Game.app.adController!=null )Game.app.adController.showAd(false, true  );
							
							// "close" is the only name handled here. It removes the pane and the
							// group, nulls `rulesGroup` so the panel can be rebuilt, and gives
							// control back to the menu.
							if ( "close".equals(target.getName())  ) 
							{
								if (pane!=null )
								{
									pane.clear(); 
									pane.remove();
								}
								
								if (rulesGroup!=null )
								{
									rulesGroup.clear(); 
									rulesGroup.remove();
									rulesGroup = null ;
								}
								inputLocked=false;
								menuGroup.setTouchable(Touchable.enabled);
								
							}
							
							
							
						}})  ));
						 
					}


					// Returning false leaves the touch unclaimed, matching the other panel
					// listeners.
					return false;
				}
			});
			 

		}
		
	}
	

	
}

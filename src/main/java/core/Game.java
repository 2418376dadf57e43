/*
 * Extends libGDX's Game and keeps the display size, fonts, sounds, settings and match state in
 * static fields, with the most recently constructed instance in app. The constructor only stores
 * the AdController. create() must run afterwards, once the libGDX backends are up: it builds the
 * asset manager and two stages, loads ten scaled fonts and seven sounds, and then hands the asset
 * manager and one stage to a LoadingScreen.
 */
package core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.FitViewport;

import java.util.Random;

import app.board.WidgetFactory;
import game.LoadingScreen;

// the running game: layout, fonts, sounds, settings and the state of the match, read by every screen
public class Game extends com.badlogic.gdx.Game {

	public static Game app;
	public AssetManager assets;
	public AdController adController;

	/**
	 * unit takes width's value of 720 during class initialisation; later changes to width do not
	 * carry over to unit.
	 */
	public static float width = 720, height = 1280, scale = 1, unit = width;
	public static String assetPath = "assets/";
	// the same values under the names some screens read
	public static float screenWidth = width, screenHeight = height, slideScale = scale;
	public static String imagePath = assetPath;

	public static Stage backgroundStage, overlay;
	public static Random random = new Random();

	public static BitmapFont font, titleFont, buttonFont, smallFont, nameFont, valueFont, rulesFont, messageFont, labelFont, infoFont;
	public static Sound clickSound, diceSound, moveSound, winSound, ladderSound, snakeSound, reverseSound;

	// settings
	public static boolean soundOff, smartCpu = true;
	public static float speed = 0.2f;
	public static int startColor;
	public static Color[] colors = { Color.RED, Color.GREEN, Color.YELLOW, Color.BLUE };
	/**
	 * Cloning the array means that replacing an entry in playerColors leaves colors unchanged,
	 * although both arrays refer to the same Color objects.
	 */
	public static Color[] playerColors = colors.clone();
	public static String[] baseNames = { "b0", "b1", "b2", "b3" };
	public static String[] pawnNames = { "p0", "p1", "p2", "p3" };

	// the match
	public static String[] playerNames = new String[4], playerIds = new String[4];
	public static int playerCount, userCount, cpuCount, currentPlayer, lastRoll, pathLength = 57, kingRotation;
	public static int totalBattles, wins;

	// ads
	public static boolean adsRemoved;
	public static Interstitial winAd, rollAd;

	public Game(AdController adController) {
		app = this;
		this.adController = adController;
	}

	@Override
	public void create() {
		assets = new AssetManager();
		Stage stage = new Stage(new FitViewport(width, height));
		// backgroundStage and overlay refer to one Stage object, and it is separate from the stage
		// that the LoadingScreen receives.
		backgroundStage = overlay = new Stage(new FitViewport(width, height));
		// Both slots share one bound reference to the no-argument showAd. The reference evaluates
		// adController at this point, so a null controller throws NullPointerException here rather
		// than when an ad is shown.
		winAd = rollAd = adController::showAd;

		// All ten fonts come from this single bitmap font file, scaled between 1.4 and 2 times.
		String fontFile = "com/badlogic/gdx/utils/lsans-15.fnt";
		font = WidgetFactory.loadScaledFont(fontFile, 2f);
		titleFont = WidgetFactory.loadScaledFont(fontFile, 2f);
		buttonFont = WidgetFactory.loadScaledFont(fontFile, 1.8f);
		smallFont = WidgetFactory.loadScaledFont(fontFile, 1.4f);
		nameFont = WidgetFactory.loadScaledFont(fontFile, 1.6f);
		valueFont = WidgetFactory.loadScaledFont(fontFile, 1.8f);
		rulesFont = WidgetFactory.loadScaledFont(fontFile, 1.8f);
		messageFont = WidgetFactory.loadScaledFont(fontFile, 2f);
		labelFont = WidgetFactory.loadScaledFont(fontFile, 1.4f);
		infoFont = WidgetFactory.loadScaledFont(fontFile, 1.6f);

		clickSound = loadSound("click");
		diceSound = loadSound("dice");
		moveSound = loadSound("move");
		winSound = loadSound("win");
		ladderSound = loadSound("ladder");
		snakeSound = loadSound("snake");
		reverseSound = loadSound("reverse");

		setScreen(new LoadingScreen(assets, stage));
	}

	static Sound loadSound(String name) {
		// Sounds are internal files named assetPath + name + ".wav", so "click" loads
		// "assets/click.wav".
		return Gdx.audio.newSound(Gdx.files.internal(assetPath + name + ".wav"));
	}
}

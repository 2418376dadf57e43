/*
 * Runs one snakes-and-ladders style match on a scene2d stage: show() sizes a ten-by-ten board from
 * the screen width, loads the dice frames and buttons, and calls buildBoard, which places boxes,
 * pieces, names and the dice and starts the first turn. A turn flows advanceTurn, then rollDice,
 * then movePiece, which calls stepPiece once per cell and finally runs a MovementFinished action.
 * Human turns wait for a tap on the dice, while CPU turns roll as soon as the dice lands. State
 * such as currentPlayer, diceValue, the pieces array and the scratch fields markerPosition and
 * stackedPieces is shared between these methods and the anonymous listeners and action callbacks,
 * so most changes happen later, inside scene2d actions. The exit question and the result panel
 * lock input while shown and leave through Game.app.setScreen.
 */
package game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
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
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;

import app.board.AnimatedSprite;
import app.board.UserImage;
import app.board.WidgetFactory;

import core.Game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;

/**
 * Screen for one match; it also serves as the keyboard input processor, ahead of the stage,
 * through the multiplexer set up in show().
 */
public class GameScreen extends ScreenAdapter implements engine.GameScreen {

    public AssetManager assets;
    /**
     * Static, so every GameScreen shares one instance; buildBoard on a new screen replaces it. It
     * is shown while a roll runs and hidden when the static face image comes back.
     */
    public static AnimatedSprite dice;
    /**
     * Reset to 0 by clearBoard; this class never reads it.
     */
    byte phase;

    boolean paused;
    /**
     * Set while the exit dialog or the result panel is up; keyDown ignores Back and Escape while
     * it is true, so a second dialog cannot be stacked.
     */
    boolean inputLocked;
    /**
     * Output of checkLadder, and snakeTarget is the output of checkSnake; each keeps its old value
     * when the check returns false, so read it only after a true result.
     */
    int ladderTarget;
    int snakeTarget;
    /**
     * Each is null whenever that overlay is not on screen; advanceTurn and the extraGroup listener
     * test winPanel for null to decide whether play may go on.
     */
    Group winPanel, confirmPanel;
    float boardY, boardX, cellSize;
    /**
     * Six animation frames loaded in show() before buildBoard hands them to the animated dice, so
     * show() must run first.
     */
    TextureRegion[] diceFrames;
    private Image diceImage;
    Group  boardGroup,extraGroup, gameGroup;
    private Group overlayGroup;
    /**
     * Last face rolled, from 1 to 6; buildBoard also uses a random value to choose the first face
     * image.
     */
    byte diceValue;
    private byte startDirection;
    /**
     * Index into pieces and playerIcons; indices below Game.userCount are human players.
     */
    byte currentPlayer;
    private byte playerCount;
    private UserImage[] pieces;
   Image[] playerIcons;
    /**
     * Destination of the dice image for the current player, filled by placeMarker.
     */
    private Vector2 marker = new Vector2();
    /**
     * Scratch output of computeCellPosition holding x then y; callers read it right after the
     * call, because the next call overwrites it.
     */
    float[] markerPosition = new float[2];
   /**
    * Scratch list for spreadPieces, rebuilt on every call, and stackedCount counts only the other
    * pieces found on the cell.
    */
   ArrayList<UserImage> stackedPieces = new ArrayList<UserImage>();
    byte stackedCount = 0;
    Image finishButton;
    public Stage stage;

    /**
     * Adds the groups in this order, so boardGroup is drawn first, then extraGroup, then gameGroup
     * on top. The board group ignores touches. The overlay group lives on the shared background
     * stage, so it is drawn behind this stage.
     */
    public GameScreen(Stage stage, AssetManager assets) {
        this.stage=stage;
        this.assets=assets;
        boardGroup=new Group();
        boardGroup.setTouchable(Touchable.disabled);
        stage.addActor(boardGroup);
        extraGroup=new Group();
        stage.addActor(extraGroup);
        gameGroup=new Group();
        stage.addActor(gameGroup);

        overlayGroup = new Group();
        Game.backgroundStage.addActor(overlayGroup);

    }

    /**
     * Passes the turn to the next player who has not finished; check is false only for the first
     * turn, so the randomly chosen starter keeps the turn. Nothing happens once the result panel
     * exists.
     */
    public void advanceTurn(boolean check) {
        if(winPanel == null) {
            if(check) {
                currentPlayer++;
            }
            // Wraps around the player count, for example from 3 to 0 with four players.
            if(currentPlayer >= playerCount) {
                currentPlayer = 0;
            }
            // A finished player is skipped by calling again with check set, which moves on one
            // more seat.
            if(pieces[currentPlayer].finished) {
                advanceTurn(true);
                return;
            }
            // Sets marker to the corner box of currentPlayer before the dice is animated there.
            placeMarker();

            // Touches on the dice stay blocked while it slides over for 0.51 seconds; the callback
            // below either rolls for the CPU or unblocks touches for a human.
            gameGroup.setTouchable(Touchable.disabled);

            // move the dice to the current player's box
            diceImage.addAction(Actions.sequence(Actions.moveTo(marker.x, marker.y, 0.51f, Interpolation.bounceOut), Actions.run(new Runnable() {
                @Override
                public void run() {
                    // Shows the static face and hides the animated sprite, then moves the sprite
                    // to where the face now sits, so the next roll plays in the right box.
                    diceImage.setVisible(true);
                    dice.setVisible(false);
                    dice.moveTo(diceImage.getX(), diceImage.getY());
                    // reset the default icon scales
                    resetIcons(playerIcons[currentPlayer]);
                    // CPU players roll with no tap; rollDice also starts its own sound and
                    // animation.
                    if(!isHuman(currentPlayer)) {
                        System.out.println("system "+currentPlayer +" turn ");
                        rollDice();
                    }
                    else{
                        if(isHuman(currentPlayer)) {
                            System.out.println(" user "+currentPlayer +" turn  waiting for dice touch ");
                            // Only now can the gameGroup listener see a tap on the dice for a
                            // human player.
                            gameGroup.setTouchable(Touchable.enabled);
                        }
                    }
                }
            })));
        }
    }

    /**
     * Removes the dice and every piece and clears gameGroup, which also drops the board image and
     * the animated dice. It reads pieces.length, so buildBoard must have run first; hide() calls
     * it before dispose().
     */
    public void clearBoard() {
           if(diceImage != null) {
                diceImage.clear();
                diceImage.remove();
                diceImage = null;
            }
            for(int index = 0; index < pieces.length; index++) {
                if(pieces[index] != null) {
                    pieces[index].clear();
                    pieces[index].remove();
                    pieces[index] = null;
                }
            }
            if(gameGroup != null) {
                gameGroup.clear();
            }
            if(finishButton != null) {
                finishButton.setVisible(false);
            }
        phase = 0;
        }



    /**
     * Cancels every running action on each player icon and puts back scale 1, rotation 0 and full
     * alpha; the given icon gets one more instant fade-in.
     */
    public void resetIcons(Image currentIcon) {
        for(byte index=0; index<playerIcons.length; index++) {
            playerIcons[index].clearActions();
            playerIcons[index].setScale(1f);
            playerIcons[index].setRotation(0);
            playerIcons[index].addAction(Actions.fadeIn(0));
        }
        currentIcon.addAction(Actions.fadeIn(0));
    }
    /**
     * Starts the sound and the animated dice at once, then settles the real value 0.6 seconds
     * later inside a delayed action on the static dice image, so everything that needs diceValue
     * must run from that callback.
     */
    public void rollDice(){
        System.out.println(" dice diceanimation starts");
        if (!Game.soundOff) {
            Game.diceSound.play();
        } diceImage.setVisible(false);
        dice.setVisible(true);
        // Restarts the animation from its first frame so every roll looks the same length.
        dice.reset();

        diceImage.addAction(
                Actions.sequence(Actions.delay(0.6f),
                        Actions.run(new Runnable() {
                            @Override public void run() {
                                diceValue = (byte)(Game.random.nextInt(6)+1);
                                System.out.println("dice diceanimation finished "+diceValue);
                                if(diceValue<1||diceValue>6){
                                diceValue = 1;
                                }
                                System.out.println("dice final "+diceValue);
                                // Blocks a third six in a row: if the two previous rolls of this
                                // player were 6 and this one is 6 too, a new value from 1 to 5 is
                                // drawn. For example rolls 6, 6, 6 turn into 6, 6 and something
                                // from 1 to 5.
                                if(pieces[currentPlayer].lastRolls[0] == 6 && pieces[currentPlayer].lastRolls[1] == 6 && diceValue == 6) {
                                    diceValue = (byte)(Game.random.nextInt(5) + 1);
                                }
                                // Shifts the two-roll history, keeping the older roll in slot 0
                                // and this roll in slot 1.
                                pieces[currentPlayer].lastRolls[0] = pieces[currentPlayer].lastRolls[1];
                                pieces[currentPlayer].lastRolls[1] = diceValue;
                                diceImage.setVisible(true);
                                dice.setVisible(false);
                                if(diceValue > 0 && diceValue <= 6) {
                                    // Face textures are loaded by the rolled number, so the asset
                                    // folder needs one image for each value from 1 to 6.
                                    diceImage.setDrawable(new SpriteDrawable(new Sprite(WidgetFactory.loadTexture(Game.assetPath + diceValue + ".png"))));
                                }



                                // A move is made only if it stays below seat 100, the seat past
                                // the last cell 99. From seat 97 a roll of 2 reaches 99, but a
                                // roll of 3 reaches 100 and passes the turn instead. Before
                                // moving, spreadPieces lays out again the pieces left behind on
                                // the current cell.
                                if(isHuman(currentPlayer) && pieces[currentPlayer].seat + diceValue < 100) {
                                    pieces[currentPlayer].clearActions();
                                    pieces[currentPlayer].setScale(1f);
                                    spreadPieces(pieces[currentPlayer], false);
                                    movePiece(pieces[currentPlayer], diceValue);
                                    System.out.println(currentPlayer+"  waiting for user touch to move ");
                                }
                                else if(!isHuman(currentPlayer) && pieces[currentPlayer].seat + diceValue < 100) {
                                    pieces[currentPlayer].clearActions();
                                    pieces[currentPlayer].setScale(1f);
                                    spreadPieces(pieces[currentPlayer], false);
                                    System.out.println(" system movement automatic not waiting ");
                                    movePiece(pieces[currentPlayer], diceValue);
                                }
                                else {
                                    // Too large a roll forfeits the move, and the turn passes
                                    // right away.
                                    advanceTurn(true);
                                }
                            }
                        })));
    }

    /**
     * Builds the exit question only if it is not already up. The panel starts one scaled screen
     * width to the left and slides in. Input is locked at once, so Back cannot open a second panel
     * while this one animates.
     */
    public void showExitDialog() {
        if(confirmPanel == null){
            confirmPanel =new Group();
            stage.addActor(confirmPanel);
            confirmPanel.setPosition( -Game.width*Game.scale, 0);
            inputLocked = true;
            boardGroup.setTouchable(Touchable.disabled);

            // A named-image shade twice the scaled screen size, offset by one screen, covers the
            // whole view and takes touches, so the board below cannot be tapped. It stays hidden
            // until the slide ends.
            final Image shade=WidgetFactory.addNamedImage(confirmPanel, Game.assetPath +"transparent.png",
                    -Game.width*Game.scale, -Game.height*Game.scale, Game.width*2*Game.scale, Game.height*2*Game.scale, 1, false, Touchable.enabled, assets, null);
            WidgetFactory.addNamedImage(confirmPanel, Game.assetPath +"bg.jpg", 0.1f*Game.width, 0.455f*Game.height, 0.8f*Game.width, 0.3f*Game.width, 1f, true, Touchable.disabled, assets, null);
            WidgetFactory.addContainedLabel(confirmPanel, "Lose Current Progress?", Game.titleFont, Color.WHITE, 0.45f*Game.width, Game.height*0.58f, 0.1f*Game.width, true,
                    Touchable.disabled, false, 1, "");
            // Buttons carry the names "yes" and "no", which the listener checks. Each keeps its
            // text container as user object so the text can pulse with the button.
            final Image yesButton = WidgetFactory.addTintedNamedImage(confirmPanel, Game.assetPath +"btn.png", Color.WHITE, Game.width*0.15f, 0.47f*Game.height, 0.2f*Game.width, 0.1f*Game.width, 1, true, Touchable.enabled, assets, "yes");
            yesButton.setUserObject(WidgetFactory.addContainedLabel(confirmPanel, "Yes".toUpperCase(), Game.titleFont, Color.WHITE, yesButton.getX()+yesButton.getWidth()*0.36f, yesButton.getY()+yesButton.getHeight()*0.58f, 0.05f* Game.width, yesButton.isVisible(), Touchable.disabled,false,1,""));
            final Image noButton = WidgetFactory.addTintedNamedImage(confirmPanel, Game.assetPath +"btn.png", Color.WHITE, Game.width*0.65f, 0.47f*Game.height, 0.2f*Game.width, 0.1f*Game.width, 1, true, Touchable.enabled, assets, "no");
            noButton.setUserObject(WidgetFactory.addContainedLabel(confirmPanel, "No".toUpperCase(), Game.titleFont, Color.WHITE, noButton.getX()+noButton.getWidth()*0.36f, noButton.getY()+noButton.getHeight()*0.58f, 0.05f* Game.width, noButton.isVisible(), Touchable.disabled,false,1,""));
            // The listener is attached only after the slide ends, so taps during the slide do
            // nothing.
            confirmPanel.addAction(Actions.sequence(Actions.moveTo(0f, 0f, 0.5f, Interpolation.swingOut),  Actions.run(new Runnable() {
                @Override public void run() {
                    shade.setVisible(true);
                    confirmPanel.addListener(new InputListener(){
                        @Override
                        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                            // Only the first pointer counts, so a second finger cannot press a
                            // button at the same time.
                            if (pointer == 0) {
                                // Only named actors count as buttons; the shade and the background
                                // panel are added without a name and are ignored.
                                final Actor hit=confirmPanel.hit(x, y, true);
                                if (hit != null) {
                                    if(hit.getName()!=null) {
                                        // The user object is cast to a label container, so any
                                        // named actor in this panel must carry such a container or
                                        // null.
                                        Container<Label> l= (Container<Label>) hit.getUserObject();
                                        if(l!=null)
                                            l.addAction(Actions.sequence(Actions.scaleTo(0.95f, 0.95f, 0.1f), Actions.scaleTo(1f, 1f, 0.1f)));
                                        hit.addAction(Actions.sequence(Actions.scaleTo(0.95f, 0.95f, 0.1f), Actions.scaleTo(1f, 1f, 0.1f), Actions.run(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The action runs after the press pulse of 0.2
                                                // seconds, so the choice is acted on only once the
                                                // button has sprung back.
                                                if ("yes".equals(hit.getName())) {
                                                    Game.backgroundStage.addAction(Actions.sequence(Actions.fadeOut(0.25f), Actions.fadeIn(0.25f)));
                                                    // The screen change runs while the stage is fully
                                                    // faded out, and the fade-in that follows shows the
                                                    // menu screen.
                                                    stage.addAction(Actions.sequence(Actions.fadeOut(0.25f), Actions.run(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            Game.app.setScreen(new MenuScreen(stage, assets));
                                                        }
                                                    }), Actions.fadeIn(0.25f)));
                                                } else if ("no".equals(hit.getName())) {
                                                    // On No the shade goes first, then the panel slides
                                                    // off to the right and is removed, and the board
                                                    // takes input again.
                                                    shade.setVisible(false);
                                                    confirmPanel.addAction(Actions.sequence(Actions.moveTo(Game.width * Game.scale, 0, 0.5f, Interpolation.swingOut), Actions.run(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            if (confirmPanel != null) {
                                                                confirmPanel.clear();
                                                                confirmPanel.remove();
                                                                confirmPanel = null;
                                                            }
                                                            inputLocked = false;
                                                            boardGroup.setTouchable(Touchable.enabled);
                                                            // The button group is set to children-only, so its
                                                            // buttons react but taps on its empty area do not.
                                                            extraGroup.setTouchable(Touchable.childrenOnly);
                                                        }
                                                    })));
                                                }
                                            }
                                        })));
                                    }
                                }
                            }
                            // Returning false marks the touch as not handled, so this listener
                            // gets no later events of that touch.
                            return false;
                        }
                    });
                }
            })));
        }
    }

    // rows run left to right and right to left in turn
    public void computeCellPosition(int seat) {
        // Rows of ten alternate direction. Even rows run left to right and odd rows right to left,
        // and each row sits one cell above the last. For seat 13 the row is 1 and odd, so x is
        // boardX + (9 − 3) × cellSize and y is boardY + cellSize. Seat 7 gives boardX + 7 ×
        // cellSize and boardY.
        int tens = seat / 10;
        markerPosition[0]  = (tens % 2 == 0) ? boardX + (seat % 10) * cellSize : boardX + (9 * cellSize - (seat % 10) * cellSize);
        markerPosition[1]  = boardY + tens * cellSize;
    }

    /**
     * Needs cellSize, boardX, boardY and diceFrames from show(). Game.userCount must be at least
     * 1, because Random.nextInt throws on a bound of 0 when the starting player is drawn.
     */
    public void buildBoard() {
        System.out.println(" total muser  mcpu "+Game.playerCount +  "  "+Game.userCount +"  "+ Game.cpuCount);
        // This random face only picks the first dice image shown; the real roll is drawn in
        // rollDice.
        diceValue = (byte)(Game.random.nextInt(6) + 1);
        startDirection = (byte)(Game.random.nextInt(2));
// one of the human players starts
        currentPlayer = (byte)(Game.random.nextInt(Game.userCount));
        // One piece and one icon are made for each player; the arrays are sized from
        // Game.playerCount, while advanceTurn wraps on playerCount, which show() copies from the
        // same value.
        pieces = new UserImage[Game.playerCount];
        playerIcons = new Image[Game.playerCount];
        for(byte index = 0; index < Game.playerCount; index++) {
            // Corner boxes: indices below 2 go left and the rest go right; index 0 and 3 sit low
            // and 1 and 2 sit high. With four players this gives 0 bottom-left, 1 top-left, 2
            // top-right and 3 bottom-right, the same layout placeMarker uses.
            WidgetFactory.addImage(boardGroup, Game.assetPath +"sbox.png", Game.width * (index < 2 ? 0.125f : 0.685f),  Game.height *  (index == 0 || index == 3 ? 0.16f : 0.8925f), Game.width * 0.15f, Game.width * 0.15f, 1, 1, true, Touchable.disabled, assets);
            // Pieces wait in a row below the board, each 1.1 cells to the right of the one before.
            // They are 0.8 cells wide and one cell tall.
            pieces[index] = new UserImage(gameGroup, WidgetFactory.loadTextureFrom(Game.assetPath + Game.pawnNames[index] + ".png", assets),  index , Game.width*0.02f + index * (cellSize*1.1f),  Game.height*0.26f, cellSize*0.8f, cellSize*1f, 1, true, Touchable.disabled);
            // Human pieces are named "user" but kept untouchable, so a hit test never returns
            // them.
            pieces[index].human = isHuman(index);
            if(pieces[index].human) {
                pieces[index].setName("user");
                pieces[index].setTouchable(Touchable.disabled);
            }
            playerIcons[index] = WidgetFactory.addImage(boardGroup, Game.assetPath + Game.pawnNames[index] + ".png", Game.width*(index<2? 0.01f:0.86f), Game.height*(index==0||index==3?0.18f:0.91f)-cellSize*0.15f, cellSize*1f, cellSize*1.2f, 1f, 1f, true, Touchable.disabled, assets);
        }

        // Name labels go beside the boxes. The text stored on each piece is read again by
        // showWinPanel, which counts a win for the player only when the name starts with "You" or
        // "P".
        if(Game.playerCount==2){
            String uname=(Game.userCount == 1) ? "You":"P1";
            String cpuname=(Game.userCount == 1) ? "Cpu" : "P2";
            System.out.println(" total is 2 and index is 0");
            WidgetFactory.addLabel(boardGroup, uname, Game.nameFont, Color.WHITE, Game.width * 0.01f, Game.height * 0.15f -cellSize*0.15f, cellSize, cellSize, true, Touchable.disabled, false, 2);
            pieces[0].text=uname;
            WidgetFactory.addLabel(boardGroup, cpuname, Game.nameFont, Color.WHITE, Game.width * 0.01f, Game.height * 0.88f-cellSize*0.15f, cellSize, cellSize, true, Touchable.disabled, false, 2);
            pieces[1].text=cpuname;}
        else if(Game.playerCount==3){
            System.out.println(" total is 3 and index is 1");
            String n1="";
            String uname="";
            String n2 ="";
            if(Game.userCount==1){
                n1="Cpu 1";
                uname="You";
                n2 ="Cpu 2";}
            else if(Game.userCount==2){
                n2 =  "Cpu";
                n1="P2";
                uname="P1";}
            else if(Game.userCount==3){
                n1="P2";
                uname="P1";
                n2 =  "P3";}
            // In the three-player layout the third label goes top-right, beside the box of index
            // 2.
            WidgetFactory.addLabel(boardGroup, uname, Game.nameFont, Color.WHITE, Game.width * 0.025f, Game.height * 0.15f-cellSize*0.15f, cellSize, cellSize, true, Touchable.disabled, false, 2);
            pieces[0].text=uname;
            WidgetFactory.addLabel(boardGroup, n1, Game.nameFont, Color.WHITE, Game.width * 0.025f, Game.height * 0.88f-cellSize*0.15f, cellSize, cellSize, true, Touchable.disabled, false, 2);
            pieces[1].text=n1;
            WidgetFactory.addLabel(boardGroup, n2, Game.nameFont, Color.WHITE, Game.width * 0.86f, Game.height * 0.88f-cellSize*0.15f, cellSize, cellSize, true, Touchable.disabled, false, 2);
            pieces[2].text=n2;

        }else {
            // This branch handles every player count other than 2 and 3 and fills four labels, so
            // it needs at least four pieces.
            System.out.println(" total is else ");
            String n1="";
            String n2 ="";
            String n3 ="";
            String uname="";
            if(Game.userCount==1){
                n1="Cpu 1";
                uname="You";
                n2 ="Cpu 2";
                n3 =  "Cpu 3";}
            else if(Game.userCount==2){
                n3 =  "Cpu 2";
                n2 ="Cpu 1";
                n1="P2";
                uname="P1";}
            else if(Game.userCount==3){
                n3 = "Cpu";
                n2 =  "P3";
                n1="P2";
                uname="P1";}
            else if(Game.userCount==4){
                n3 = "P4";
                n2 =  "P3";
                n1="P2";
                uname="P1";}
            WidgetFactory.addLabel(boardGroup, uname, Game.nameFont, Color.WHITE, Game.width * 0.025f, Game.height * 0.15f-cellSize*0.15f, cellSize, cellSize, true, Touchable.disabled, false, 2);
            pieces[0].text=uname;
            WidgetFactory.addLabel(boardGroup, n1, Game.nameFont, Color.WHITE, Game.width * 0.025f, Game.height * 0.88f-cellSize*0.15f, cellSize, cellSize, true, Touchable.disabled, false, 2);
            pieces[1].text=n1;
            WidgetFactory.addLabel(boardGroup, n2, Game.nameFont, Color.WHITE, Game.width * 0.86f, Game.height * 0.88f-cellSize*0.15f, cellSize, cellSize, true, Touchable.disabled, false, 2);
            pieces[2].text=n2;
            WidgetFactory.addLabel(boardGroup, n3, Game.nameFont, Color.WHITE, Game.width * 0.86f, Game.height * 0.15f-cellSize*0.15f, cellSize, cellSize, true, Touchable.disabled, false, 2);
            pieces[3].text=n3;
        }
        // The static dice image is the one touch target in gameGroup, and its name "diceanimation"
        // is what the listener below looks for.
        diceImage =WidgetFactory.addImage(gameGroup, Game.assetPath + diceValue + ".png", Game.width*0.5f - cellSize, Game.height*0.11f, Game.width*0.12f, Game.width*0.12f, 1f,1f, true, Touchable.enabled, assets);
        diceImage.setName("diceanimation");
        // The animated dice uses all the frames at 0.1 seconds each and the same size as the
        // static image.
        dice = new AnimatedSprite(gameGroup, diceFrames, 0.1f, diceFrames.length, Game.width*0.5f - cellSize, Game.height*0.15f, diceImage.getWidth(), diceImage.getHeight());
        // The board image is added after the pieces, so it is drawn over them until movePiece
        // takes a piece out and adds it back at the end of the group.
        WidgetFactory.addImage(gameGroup, Game.assetPath +"sbg.jpg", boardX, boardY, cellSize*10, cellSize*10, 1f, 1f, true, Touchable.disabled, assets);
        // The first turn keeps the randomly chosen human player, because check is false.
        advanceTurn(false);
        // A single listener on gameGroup handles dice taps. It fires only while advanceTurn has
        // made the group touchable for a human turn.
        gameGroup.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (pointer == 0) {
                    final Actor hit = gameGroup.hit(x, y, true);
                    System.out.println(hit+"  touch down of groupobject "+x+"  "+ y);
                    if (hit != null) {
                        // Any named actor plays the dice sound before the name is checked.
                        if(hit.getName()!=null) {
                            if (!Game.soundOff) {
                                Game.diceSound.play();
                            }
                            // Touches are disabled before rolling, so a second tap cannot start
                            // another roll; advanceTurn enables them again for the next human
                            // turn.
                            if (hit.getName().equals("diceanimation")) {
                                System.out.println(" touch on diceanimation ");
                                // block further touches while the dice rolls
                                gameGroup.setTouchable(Touchable.disabled);
                                rollDice();

                            }
                        }
                    }
                }
                // Returning false means the listener gets no later events for this touch.
                return false;
            }
        });
    }

    // ladder bottoms and the cells they lead up to
    public boolean checkLadder(int seat) {
        // Ladder table: seats 3, 12, 32, 41, 49, 61 and 73 lead up to 24, 45, 48, 62, 68, 80 and
        // 91, using the same zero-based seats as computeCellPosition.
        int target;
        if(seat == 3) {
            target = 24;
        }
        else if(seat == 12) {
            target = 45;
        }
        else if(seat == 32) {
            target = 48;
        }
        else if(seat == 41) {
            target = 62;
        }
        else if(seat == 49) {
            target = 68;
        }
        else if(seat == 61) {
            target = 80;
        }
        else if(seat == 73) {
            target = 91;
        }
        else {
            return false;
        }
        // The target goes into a field, not the return value, so the caller must read ladderTarget
        // right after a true result.
        ladderTarget = target;
        return true;
    }

    // snake heads and the cells they lead down to
    public boolean checkSnake(int seat) {
        // Snake table: seats 26, 39, 42, 53, 65, 75, 88 and 98 lead down to 4, 2, 17, 30, 44, 57,
        // 52 and 40.
        int target;
        if(seat == 26) {
            target = 4;
        }
        else if(seat == 39) {
            target = 2;
        }
        else if(seat == 42) {
            target = 17;
        }
        else if(seat == 53) {
            target = 30;
        }
        else if(seat == 65) {
            target = 44;
        }
        else if(seat == 75) {
            target = 57;
        }
        else if(seat == 88) {
            target = 52;
        }
        else if(seat == 98) {
            target = 40;
        }
        else {
            return false;
        }
        // As with ladders, snakeTarget is only valid right after a true result.
        snakeTarget = target;
        return true;
    }

    /**
     * Humans always hold the lowest indices, 0 to userCount − 1, and the CPU players follow.
     */
    public boolean isHuman(byte index) {
        return index < Game.userCount;
    }

    /**
     * Lays out all unfinished, on-board pieces that share the given piece's seat. With force false
     * the given piece is left out, which is how rollDice tidies the cell a piece is leaving. With
     * force true it is added last, so the same call also covers the cell a piece has just reached.
     */
    public void spreadPieces(UserImage piece, boolean force) {
        stackedCount = 0;
        stackedPieces.clear();
        for(byte index = 0; index < pieces.length; index++) {
            // Finished pieces and pieces with a negative seat are never stacked; the second rule
            // keeps pieces still waiting below the board out of the count.
            if(!pieces[index].finished && (pieces[index].seat >= 0) && (piece != pieces[index]) && pieces[index].seat == piece.seat) {
                stackedCount++;
                stackedPieces.add(pieces[index]);
            }
        }
        if(force) {
            stackedPieces.add(piece);
        }
        System.out.println(" checking more than once  "+stackedPieces.size());
        // One piece alone gets full size and the same 0.1-cell inset that stepPiece uses.
        if(stackedPieces.size() == 1) {
            UserImage firstpiece = stackedPieces.get(0);
            firstpiece.setScale(1f);
            computeCellPosition(firstpiece.seat);
            firstpiece.setPosition(markerPosition[0] + cellSize*0.1f, markerPosition[1]);
        }
        else if(stackedPieces.size() > 1) {
            UserImage firstpiece= stackedPieces.get(0);
            computeCellPosition(firstpiece.seat);
            firstpiece.setPosition(markerPosition[0] + cellSize*0f, markerPosition[1]);
            for(byte index = 0; index < stackedPieces.size(); index++) {
                UserImage nextPiece = stackedPieces.get(index);
                nextPiece.setScale(0.6f);
                if(index == 0) {
                    nextPiece.setPosition(firstpiece.getX(), firstpiece.getY());
                }
                else if(index == 1) {
                    nextPiece.setPosition(firstpiece.getX() + cellSize*0.5f, firstpiece.getY());
                }
                else if(index == 2) {
                    nextPiece.setPosition(firstpiece.getX() + cellSize*0f, firstpiece.getY() + cellSize*0.5f);
                }
                else if(index == 3) {
                    nextPiece.setPosition(firstpiece.getX() + cellSize*0.5f, firstpiece.getY() + cellSize*0.5f);
                }
            }

        }
    }

    /**
     * Walks a piece forward one cell per dice pip. Each step adds one to seat and starts a
     * stepPiece move, then waits Game.speed, the same time the move takes, so the steps join up
     * smoothly. After the last step a MovementFinished action gets this screen, the piece and the
     * roll.
     */
    public void movePiece(final UserImage image, final int diceValue) {
        image.clearActions();
        // Taking the piece out and adding it back puts it last in gameGroup, so it is drawn above
        // the board image and the other pieces.
        image.remove();
        gameGroup.addActor(image);
        // Finished pieces keep their scale; the rest go back to full size, since spreadPieces may
        // have shrunk them.
        if(!image.finished) {
            image.setScale(1f);
        }
        if (!Game.soundOff) {
            Game.moveSound.play();
        }
        // seat is raised inside each step rather than once at the start, so a stepPiece call aims
        // at the cell of that step.
        image.addAction(Actions.sequence(Actions.repeat(diceValue, Actions.sequence(Actions.run(new Runnable() {
            @Override
            public void run() {
                image.seat++;
                stepPiece(image);
            }
        }),
                Actions.delay(Game.speed))), Actions.run(new MovementFinished(this, image, diceValue))));
    }

    /**
     * Clearing the flag lets render() advance both stages again.
     */
    @Override
    public void resume() {
        paused = false;
    }
    /**
     * Shows the result panel once per match: it plays the sound, locks input, updates the totals
     * and adds the Home, Rate and Retry buttons. It drops in from one scaled screen height above.
     */
    public void showWinPanel() {
        if(winPanel == null) {
            if (!Game.soundOff) {
                Game.winSound.play();
            }
            inputLocked = true;
            boardGroup.setTouchable(Touchable.disabled);
            extraGroup.setTouchable(Touchable.disabled);
            winPanel = new Group();
            winPanel.setSize(Game.width, Game.height);
            winPanel.setPosition(0f, Game.height*Game.scale );
            stage.addActor(winPanel);

            // The shade is twice the scaled screen size, like the one in the exit dialog; it stays
            // invisible until the drop ends, then blocks touches to everything under the panel.
            final Image shade =WidgetFactory.addImage(winPanel, Game.assetPath + "transparent.png", -Game.width * Game.scale, -Game.height * Game.scale, Game.width * 2 * Game.scale, Game.height * 2 * Game.scale, 1, 1, false, Touchable.enabled, assets);
            final Image panelBackground=WidgetFactory.addImage(winPanel, Game.assetPath +"bg.jpg", 0.05f*Game.width, 0.4675f*Game.height, 0.9f*Game.width, 0.4f*Game.width, 1f,1f, true, Touchable.disabled, assets);
            panelBackground.setName("refdtry");
            String winnerExtra = "";
            // The winner is the piece with rank 0. If more than one has rank 0 the last one wins,
            // and if none has, the text stays empty and counts as no win.
            for(byte index = 0; index < pieces.length; index++) {
                if(pieces[index] != null && pieces[index].rank == 0) {
                    winnerExtra = pieces[index].text +" win";
                }
            }
            // Every match shown here adds to the battle total, but wins only grow when the
            // winner's name is a human one.
            Game.totalBattles++;
            // a human player is named "You" or "P<n>"
            if(winnerExtra.toLowerCase().startsWith("p") || winnerExtra.toLowerCase().startsWith("you")) {
                // For example "P2 win" and "You win" are counted, while "Cpu 1 win" is not.
                Game.wins++;
            }
            // The win line is upper-cased together with the words after it, for example "YOU WIN
            // THE MATCH ".
            WidgetFactory.addLabel(winPanel, (winnerExtra+" the match ").toUpperCase(), Game.titleFont, Color.WHITE, Game.width*0.475f, Game.height*0.65f, cellSize, cellSize, true, Touchable.disabled, false, 2);
            WidgetFactory.addLabel(winPanel, "Total Battle        " + Game.totalBattles, Game.titleFont, Color.WHITE, Game.width*0.475f, Game.height*0.585f, cellSize, cellSize, true, Touchable.disabled, false, 2);
            WidgetFactory.addLabel(winPanel, "You Won            " + Game.wins, Game.titleFont, Color.WHITE, Game.width*0.475f, Game.height*0.535f, cellSize, cellSize, true, Touchable.disabled, false, 2);
            // The three buttons are told apart by the names "home", "rate" and "retry". Each keeps
            // its label container as user object for the pulse effect.
            final Image home = WidgetFactory.addTintedNamedImage(winPanel, Game.assetPath +"btn.png", Color.WHITE, Game.width*0.075f, 0.44f*Game.height, 0.2f*Game.width, 0.1f*Game.width, 1, true, Touchable.enabled, assets, "home");
            home.setUserObject(WidgetFactory.addContainedLabel(winPanel, "Home", Game.buttonFont, Color.WHITE, home.getX()+home.getWidth()*0.36f, home.getY()+home.getHeight()*0.58f, 0.05f* Game.width, home.isVisible(), Touchable.disabled,false,1,""));
            final Image rate = WidgetFactory.addTintedNamedImage(winPanel, Game.assetPath +"btn.png", Color.WHITE, Game.width*0.4f, 0.44f*Game.height, 0.2f*Game.width, 0.1f*Game.width, 1, true, Touchable.enabled, assets, "rate");
            rate.setUserObject(WidgetFactory.addContainedLabel(winPanel, "Rate", Game.buttonFont, Color.WHITE, rate.getX()+rate.getWidth()*0.36f, rate.getY()+rate.getHeight()*0.58f, 0.05f* Game.width, rate.isVisible(), Touchable.disabled,false,1,""));
            final Image retry = WidgetFactory.addTintedNamedImage(winPanel, Game.assetPath +"btn.png", Color.WHITE, Game.width*0.725f, 0.44f*Game.height, 0.2f*Game.width, 0.1f*Game.width, 1, true, Touchable.enabled, assets, "retry");
            retry.setUserObject(WidgetFactory.addContainedLabel(winPanel, "Retry", Game.buttonFont, Color.WHITE, retry.getX()+retry.getWidth()*0.36f, retry.getY()+retry.getHeight()*0.58f, 0.05f* Game.width, retry.isVisible(), Touchable.disabled,false,1,""));
            // The button handler is attached before the drop animation, so a button can be pressed
            // while the panel is still moving.
            winPanel.addListener(new InputListener(){
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    if (pointer == 0) {
                        final Actor hit=winPanel.hit(x, y, true);
                        if (hit != null) {
                            if(hit.getName()!=null) {
                                // The panel stops taking touches while this press is set up.
                                winPanel.setTouchable(Touchable.disabled);
                                Container<Label> container = (Container<Label>) hit.getUserObject();
                                if(container!=null)
                                    container.addAction(Actions.sequence(Actions.scaleTo(0.95f, 0.95f, 0.1f), Actions.scaleTo(1f, 1f, 0.1f)));
                                hit.addAction(Actions.sequence(Actions.scaleTo(0.95f, 0.95f, 0.1f), Actions.scaleTo(1f, 1f, 0.1f), Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Retry builds a fresh GameScreen on the same stage and
                                        // assets while the stage is faded out, and returns early
                                        // so the menu path below does not run too.
                                        if(hit.getName().equals("retry")) {
                                            stage.addAction(Actions.sequence(Actions.fadeOut(0.2f), Actions.run(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (winPanel != null) {
                                                        winPanel.clear();
                                                        winPanel.remove();
                                                        winPanel = null;
                                                    }
                                                    // The panel is removed first, so the new screen
                                                    // starts with no result panel in place.
                                                    Game.app.setScreen(new GameScreen(stage, assets));
                                                }
                                            }), Actions.fadeIn(0.2f)));
                                            return;
                                        }
                                        // Rate opens the link from the ad controller and then goes
                                        // on to the menu path, the same as Home.
                                        if(hit.getName().equals("rate")) {
                                            Gdx.net.openURI(Game.app.adController.getRateUrl());
                                        }
                                        // Home, and Rate after it, clear the board and panel and
                                        // switch to the menu while the stage is faded out.
                                        stage.addAction(Actions.sequence(Actions.fadeOut(0.2f), Actions.run(new Runnable() {
                                            @Override
                                            public void run() {
                                                clearBoard();
                                                if (winPanel != null) {
                                                    winPanel.clear();
                                                    winPanel.remove();
                                                    winPanel = null;
                                                }
                                                Game.app.setScreen(new MenuScreen(stage, assets));
                                                inputLocked = false;

                                            }
                                        }), Actions.fadeIn(0.2f)));
                                    }
                                })));
                                winPanel.setTouchable(Touchable.enabled);
                            }
                        }
                    }
                    return false;
                }
            });
            // After the drop the shade turns on, and the ad controller, if one is set, is told the
            // match has ended.
            winPanel.addAction(Actions.sequence(Actions.moveTo(0f, 0f, 0.5f, Interpolation.swingOut),  Actions.run(new Runnable() {
                @Override public void run() {
                   shade.setVisible(true);
                   if(Game.app.adController!=null)
                   Game.app.adController.onMatchEnd();
                }
            })));

        }
    }

    /**
     * While paused, render() keeps drawing the last frame but runs no actions, so dice, moves and
     * panels freeze.
     */
    @Override
    public void pause() {
        paused = true;
    }

    /**
     * Animates a piece to the cell of its current seat over Game.speed. The 0.1-cell x inset
     * centres a piece 0.8 cells wide inside a cell.
     */
    public void stepPiece(UserImage selectedImage) {
        computeCellPosition(selectedImage.seat);
        selectedImage.addAction(Actions.moveTo(markerPosition[0] + cellSize * 0.1f, markerPosition[1]+cellSize * 0f, Game.speed));

    }

    /**
     * Sets up the screen, then hands over to buildBoard, which needs the geometry and dice frames
     * made here.
     */
    @Override
    public void show() {
        // playerCount is copied here, so advanceTurn and the arrays buildBoard sizes from
        // Game.playerCount agree only if that value does not change in between.
        playerCount = (byte)Game.playerCount;
        if(Game.app.adController!=null)
         Game.app.adController.onGameStart(false, true);
        // The board takes the full width minus a 2.5% margin on each side, split into ten cells.
        // At a width of 720 that gives boardX 18 and cellSize (720 − 36) / 10 = 68.4.
        boardX = Game.width*0.025f;
        cellSize = ((Game.width-(boardX*2))/10f);
        // boardY is the bottom of row 0. The board is centred in a band of 1.05 × width, and one
        // cell is added back. For 720 by 1280 this gives 1280 − (1280 − 756) / 2 − 684 + 68.4 =
        // 402.4.
        boardY = Game.height-((Game.height - Game.width*(1.05f))/2) - (cellSize*10) + cellSize;
        // Animation frames are loaded by the indices 0 to 5, separate from the face images
        // rollDice loads by value.
        diceFrames = new TextureRegion[6];
        for (byte index = 0; index<6; index++) {
            diceFrames [index] = new TextureRegion(WidgetFactory.loadTextureFrom(Game.assetPath + "d" + index + ".png", assets));
        }

        WidgetFactory.addImage(overlayGroup, Game.assetPath +"bg.jpg", 0f, 0f, Game.width, Game.height, 1f, 1f, true, Touchable.disabled, assets);
        // The finish button, named "end", is created hidden, and clearBoard hides it again; its
        // label container is its user object, like the other buttons.
        finishButton = WidgetFactory.addTintedNamedImage(extraGroup, Game.assetPath +"btn.png", Color.WHITE, Game.width*0.4f, Game.height*0.93f, Game.width*0.2f, Game.width*0.1f, 1f, false, Touchable.enabled, assets, "end");
        Container<Label> container= WidgetFactory.addContainedLabel(extraGroup, "Finish", Game.buttonFont, Color.WHITE,
                finishButton.getX()+ finishButton.getWidth()*0.36f
                , finishButton.getY()+finishButton.getHeight()*0.58f, Game.width*0.05f, finishButton.isVisible(), Touchable.disabled,false,1,"");
        finishButton.setUserObject(container);
        // The back button opens the same exit question as the Back key.
        Image back = WidgetFactory.addTintedNamedImage(extraGroup, Game.assetPath +"btn.png", Color.WHITE, Game.width*0.84f, Game.height*0.26f, Game.width*0.15f, Game.width*0.08f, 1, true, Touchable.enabled, assets, "back");
        back.setUserObject(WidgetFactory.addContainedLabel(extraGroup, "Back", Game.smallFont, Color.WHITE, back.getX()+back.getWidth()*0.31f, back.getY()+back.getHeight()*0.53f, Game.width*0.05f, back.isVisible(), Touchable.disabled,false,1,""));
        // A single listener serves both buttons. It only acts while no result panel is up, and it
        // carries out the action after the press pulse ends.
        extraGroup.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (pointer == 0) {
                    if(winPanel == null){
                        final Actor hit=extraGroup.hit(x, y, true);
                        System.out.println(hit+"  touch down of groupextra "+x+"  "+ y);
                        if (hit != null) {
                            if(hit.getName()!=null) {
                                final Container<Label> container = (Container<Label>) hit.getUserObject();
                                if (!Game.soundOff) {
                                    Game.clickSound.play();
                                }
                                if (container != null) {
                                    container.addAction(Actions.sequence(Actions.scaleTo(0.95f, 0.95f, 0.1f), Actions.scaleTo(1f, 1f, 0.1f)));
                                }
                                hit.addAction(Actions.sequence(Actions.scaleTo(0.95f, 0.95f, 0.1f), Actions.scaleTo(1f, 1f, 0.1f), Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        // End opens the result panel at once and Back opens the
                                        // exit question; names are compared ignoring case.
                                        if ("end".equalsIgnoreCase(hit.getName())) {
                                            showWinPanel();
                                        } else if ("back".equalsIgnoreCase(hit.getName())) {
                                            showExitDialog();
                                        }
                                    }
                                })));
                            }
                        }
                    }
                }
                return false;
            }
        });
        // buildBoard must run after the dice frames and geometry above are ready.
        buildBoard();
        // This screen comes first in the multiplexer, so keyDown sees Back and Escape before the
        // stage does; returning false there still lets the stage get the key.
        Gdx.input.setInputProcessor(new InputMultiplexer(this, stage));
        // Catching the Back key stops it from closing the app on Android, so keyDown can show the
        // exit question instead.
        Gdx.input.setCatchKey(Keys.BACK, true);
    }

    /**
     * Uses the same corner rules as the boxes in buildBoard, offset 1.5% of the width into the
     * box. For player 2 on a 720 by 1280 screen this gives x = 0.685 × 720 + 10.8 = 504 and y =
     * 0.8925 × 1280 + 10.8 = 1153.2.
     */
    public void placeMarker() {
        marker.set((currentPlayer < 2 ? 0.125f : 0.685f)*Game.width+Game.width*0.015f, Game.height*(currentPlayer == 0 || currentPlayer == 3 ? 0.16f : 0.8925f)+Game.width*0.015f);
    }

    /**
     * Viewport.update with two arguments does not centre the camera, so the camera is then pinned
     * to a fixed point and updated to apply it.
     */
    @Override
    public void resize(int width, int height) {
        stage.getViewport().update(width, height);
        stage.getCamera().position.x = 360;
        stage.getCamera().position.y = 640;
        stage.getCamera().update();
    }

    /**
     * Clears and removes every group this screen made, including the overlay on the shared
     * background stage, so nothing is left behind on either stage.
     */
    @Override
    public void dispose() {
        if (boardGroup != null) {
            boardGroup.clear();
            boardGroup.remove();}
        if (gameGroup != null) {
            gameGroup.clear();
            gameGroup.remove();}
        if (winPanel != null) {
            winPanel.clear();
            winPanel.remove();}
        if (confirmPanel != null) {
            confirmPanel.clear();
            confirmPanel.remove();}
        if (overlayGroup != null) {
            overlayGroup.clear();
            overlayGroup.remove();}
        if (extraGroup != null) {
            extraGroup.clear();
            extraGroup.remove();}
    }

    /**
     * Clears to black, then draws the background stage before this stage so the overlay sits
     * behind the game.
     */
    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // Stage.act() with no argument uses the frame time, capped by the stage; skipping it while
        // paused freezes every action and timer.
        if(!paused) {
            Game.backgroundStage.act();
            stage.act();
        }
        // Drawing goes on while paused, so the frozen scene stays on screen.
        Game.backgroundStage.draw();
        stage.draw();
        }

    /**
     * Leaving the screen tears down the board first, while pieces still exist, then removes the
     * groups through dispose().
     */
    @Override
    public void hide() {
        clearBoard();
        inputLocked = false;
        dispose();
    }

    /**
     * Back on Android and Escape on desktop open the exit question, but only when input is not
     * locked and no dialog is already up.
     */
    @Override
    public boolean keyDown(int keycode) {
        if ((keycode == Keys.BACK || keycode == Keys.ESCAPE)&&!inputLocked) {
            if (confirmPanel == null ) {
                inputLocked = true;
                showExitDialog();
            }
        }
        // Returning false passes the key on to the stage in the multiplexer.
        return false;
    }}

/*
 * Runs one match of a race board game on a scene2d Stage: it lays out a 15 by 15 grid, seats the
 * players in fixed corners and drives turns with a single die. show() loads the dice frames and
 * registers listeners, then initGame() builds the board and calls changeTurn(). A dice tap, or a
 * timed action on a CPU turn, runs rollDice(), which queues the roll in rolledValues. On any value
 * but 6 it schedules onDiceSettled(), which picks a piece for PieceMover or passes the turn. Turn
 * state lives in static Game fields such as currentPlayer and lastRoll, and the quit and game-over
 * menus lock the board and HUD groups until they close.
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

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Interpolation;

import app.board.AnimatedSprite;
import app.board.BoardLayout;
import app.board.GridCell;
import app.board.PathTable;
import app.board.PieceImage;
import app.board.PlayerSlot;
import app.board.WidgetFactory;

import core.Game;

import java.util.ArrayList;

/**
 * Holds all screen state in instance fields plus public statics, so code outside this class can
 * reach the live screen and its layout metrics. Most callbacks run as scene2d actions on
 * boardGroup, so they only advance while render() lets the stage act.
 */
public class GameScreen2 extends ScreenAdapter implements engine.GameScreen {
    public Stage stage;
    public AssetManager assets;
    /**
     * Points at the most recently constructed screen; a retry builds a new GameScreen2, whose
     * constructor replaces it.
     */
    public static GameScreen2 instance;
    /**
     * paused stops the stage acting in render; menuOpen keeps keyDown from opening a quit dialog
     * while either menu is up.
     */
    boolean paused, menuOpen;
    /**
     * Each is created lazily by its show method, and a non-null value stops a second copy from
     * being built; a set winMenu also makes changeTurn return at once.
     */
    Group winMenu, quitMenu;
    /**
     * Both are set to 15 by initGame, and drawBoard walks this many rows and columns of the grid
     * from BoardLayout.
     */
    int rowCount, boardSize;
    /**
     * Indexed by turn order (Game.currentPlayer), while playerId holds the board seat; the two
     * differ in a two-player game, where the second slot sits in seat 2.
     */
    PlayerSlot[] players;
    /**
     * Added to the stage in this order, so finishGroup draws above hudGroup, which draws above
     * boardGroup.
     */
    Group boardGroup, hudGroup, finishGroup;
    /**
     * A four-cell frame created in initGame; placeDiceMarker and changeTurn move it to the current
     * player's area and keep it blinking.
     */
    Image highlight;
    private Image diceImage;
    /**
     * The animated die shown while rolling. It sits over diceImage and is built from diceFrames,
     * which show() must load before initGame runs.
     */
    private AnimatedSprite diceView;
    private TextureRegion[] diceFrames;
    /**
     * One avatar per turn index; the current one pulses until onDiceSettled or the next changeTurn
     * sets every scale back to 1.
     */
    Image[] playerAvatars;
    /**
     * Created invisible in show(). Hit tests skip invisible actors, so it only reacts to taps once
     * something makes it visible.
     */
    Image finishButton;
    /**
     * Layout metrics in stage units, computed once in initGame. boardTop is the top edge of row 0,
     * and rows extend downward from it.
     */
    public static float boardX, boardTop, cellGap, cellSize, pieceSize, pieceSizeLarge, diceSize;
    /**
     * Rolls of the current turn that are not yet spent, oldest first. A 6 is appended and waits
     * for another roll; onDiceSettled consumes the front entry.
     */
    ArrayList<Integer> rolledValues = new ArrayList<>();
    /**
     * Pieces that may use Game.lastRoll. Every onDiceSettled call rebuilds the list, and it is
     * used to pick the CPU move or the automatic move.
     */
    public ArrayList<PieceImage> selectablePieces = new ArrayList<>();
    /**
     * Small dice icons for queued rolls, kept index-aligned with rolledValues. updateDiceImages
     * creates icons only for entries past the current count, and onDiceSettled removes the front
     * of both lists together.
     */
    public ArrayList<Image> diceImages = new ArrayList<>();
    /**
     * A turn indicator that sways beside the current player; updateTurnLabel moves it each turn
     * and sets its text to empty.
     */
    Container<Label> statusLabel;
    Container<Label> infoLabel;
    /**
     * The icon of the roll being played, taken off diceImages by onDiceSettled; changeTurn removes
     * it from the stage.
     */
    public static Image movingDice;
    /**
     * Set back to 0 by resetState when the screen hides.
     */
    public byte phase;
    private Group backgroundGroup;
    /**
     * Only creates and attaches the groups; nothing is drawn until show() runs. The background
     * group goes on Game.overlay, which render draws before the stage, so it stays behind every
     * other group.
     */
    public GameScreen2(Stage stage, AssetManager assets) {
        this.stage = stage;
        this.assets = assets;
        instance = this;
        boardGroup = new Group();
        this.stage.addActor(boardGroup);
        hudGroup = new Group();
        this.stage.addActor(hudGroup);
        finishGroup = new Group();
        this.stage.addActor(finishGroup);
        backgroundGroup = new Group();
        Game.overlay.addActor(backgroundGroup);
    }

    /**
     * Hands the turn to the next unfinished player and re-arms input. With setTurn false,
     * Game.currentPlayer stays as it is, which initGame relies on after it picks the first player
     * at random. Finished players are skipped by recursing with true. For example, with four
     * players, current index 3 and players[0] finished, the index goes from 4, wraps to 0, and the
     * recursion moves on to 1.
     */
    public void changeTurn(boolean setTurn) {
        // Once the game-over menu exists, no further turns start.
        if (null != winMenu)
            return;
        // The icon of the roll just played and any unspent queued icons belong to the previous
        // player, so they are removed before the marker moves.
        if (null != movingDice)
            movingDice.remove();
        if (diceImages.size() > 0) {
            System.out.println(" inside change turn and alimgdiceval " + diceImages.size());

            for (byte i = 0; i < diceImages.size(); i++) {
                diceImages.get(i).remove();
            }
            diceImages.clear();
        }
        if (setTurn)
            Game.currentPlayer++;
        // Wraps after the last slot, so turn order always follows the array index.
        if (Game.currentPlayer >= Game.playerCount)
            Game.currentPlayer = 0;
        if (players[Game.currentPlayer].finished) {
            changeTurn(true);
            return;
        }
        // placeDiceMarker makes the highlight visible and starts its blink; the setPosition call
        // below then replaces the spot it chose.
        placeDiceMarker(Game.currentPlayer);
        updateTurnLabel(Game.currentPlayer);
        updateRollLabel();
        // Reset all scales and animations
        for (byte i = 0; i < playerAvatars.length; i++) {
            playerAvatars[i].clearActions();
            playerAvatars[i].setScale(1f);
        }
        // Move highlight
        highlight.setPosition(players[Game.currentPlayer].startX - cellSize * .5f,
                players[Game.currentPlayer].startY - cellSize * .25f);
        // The static dice face sits over the current avatar, inset by 5% of the avatar's width and
        // height. The rolling animation moves to the same spot, so the next roll plays there.
        diceImage.setPosition(playerAvatars[Game.currentPlayer].getX() + playerAvatars[Game.currentPlayer].getWidth() * .05f,
                playerAvatars[Game.currentPlayer].getY() + playerAvatars[Game.currentPlayer].getHeight() * .05f
        );
        diceView.moveTo(diceImage.getX(), diceImage.getY());
        // Pulses the current avatar between scale 0.9 and 1, 0.2 s each way, until the reset loop
        // above runs on the next turn or onDiceSettled clears it.
        playerAvatars[Game.currentPlayer].addAction(Actions.forever(Actions.sequence(Actions.scaleTo(.9f, .9f, .2f), Actions.scaleTo(1f, 1f, .2f))));
        // Everything is locked first. Only a human turn unlocks the board, so the dice tap
        // listener from show() can fire; pieces stay untouchable until onDiceSettled enables the
        // eligible ones.
        boardGroup.setTouchable(Touchable.disabled);
        disablePieceTouch();
        if (isHumanTurn(Game.currentPlayer)) {
            boardGroup.setTouchable(Touchable.enabled);
            System.out.println(" user turn and waiting for user touch ");
        } else {
            System.out.println(" Cpu turn and roatating dice automatic ");
            // The CPU rolls after 0.4 s. The action lives on boardGroup, so it waits while the
            // game is paused.
            boardGroup.addAction(Actions.sequence(
                    Actions.delay(.4F), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            rollDice();
                        }
                    })
            ));
        }
    }

    /**
     * Returns phase to its starting value of 0; hide() calls this before tearing the screen down.
     */
    public void resetState() {
        phase = 0;
    }

    /**
     * Locks every piece of every player, not just the current one, so no piece from an earlier
     * turn stays touchable.
     */
    public void disablePieceTouch() {
        for (byte i = 0; i < players.length; i++) {
            for (byte j = 0; j < players[i].pieces.length; j++) {
                players[i].pieces[j].setTouchable(Touchable.disabled);
            }
        }
    }

    /**
     * Places every board image into boardGroup. Cell (row, col) sits at x = boardX + col*cellSize
     * + (col+1)*cellGap and y = boardTop - row*cellSize - (row+1)*cellGap, so each cell is
     * preceded by one gap. For col 0 that gives boardX + cellGap, and for col 1 boardX + cellSize
     * + 2*cellGap. Row 0 is the top row because stage y grows upward.
     */
    public void drawBoard() {
        int[][] boardSlots = BoardLayout.buildGrid();
        for (byte nRow = 0; nRow < rowCount; nRow++) {
            for (byte nCol = 0; nCol < boardSize; nCol++) {
                // Board cell tile
                final Color color;
                // Grid codes: a negative code leaves the cell empty, 0 draws a white tile, and n
                // above 0 tints the tile with Game.playerColors[n-1].
                int cellCode = boardSlots[nRow][nCol];
                if (cellCode >= 0) {
                    if (cellCode == 0) {
                        color = Color.WHITE;
                    } else {
                        color = Game.playerColors[cellCode - 1];
                    }
                    WidgetFactory.addTintedNamedImage(boardGroup, Game.imagePath + "round.png", color,
                            boardX + nCol * cellSize + (nCol + 1) * cellGap, boardTop - nRow * cellSize - cellGap * (nRow + 1),
                            cellSize, cellSize, 1f, true, Touchable.disabled, assets, null);
                }
                // A span of three cells plus the two gaps between them is
                // 3*(cellSize+cellGap)-cellGap. Anchored at the bottom-left of row 8, column 6,
                // the image reaches up to row 6 and covers the centre three-by-three block.
                if (nRow == 8 && nCol == 6)
                    WidgetFactory.addTintedNamedImage(boardGroup, Game.imagePath + "king.png", Color.WHITE,
                            boardX + nCol * cellSize + (nCol + 1) * cellGap, boardTop - nRow * cellSize - (nRow + 1) * cellGap,
                            3 * (cellSize + cellGap) - cellGap, 3 * (cellSize + cellGap) - cellGap, 1f, true, Touchable.disabled,
                            assets, null).setRotation(Game.kingRotation * 90);
                // Entry arrows at the middle of each outer edge, each tinted with one seat's
                // colour. The right-edge arrow is drawn with a flip flag set, and the top and
                // bottom arrows are rotated 270 and 90 degrees.
                if (nRow == 7 && nCol == 0)
                    WidgetFactory.addFlippedImage(boardGroup, Game.imagePath + "arrow.png", Game.playerColors[1],
                            boardX + nCol * cellSize + (nCol + 1) * cellGap, boardTop - nRow * cellSize - cellGap * (nRow + 1),
                            cellSize, cellSize, 1f, true, Touchable.disabled, assets, null, false, false);
                else if (nRow == 7 && nCol == boardSize - 1)
                    WidgetFactory.addFlippedImage(boardGroup, Game.imagePath + "arrow.png", Game.playerColors[3],
                            boardX + nCol * cellSize + (nCol + 1) * cellGap, boardTop - nRow * cellSize - cellGap * (nRow + 1),
                            cellSize, cellSize, 1f, true, Touchable.disabled, assets, null, true, false);
                else if (nRow == 0 && nCol == 7)
                    WidgetFactory
                            .addFlippedImage(boardGroup, Game.imagePath + "arrow.png", Game.playerColors[2],
                                    boardX + nCol * cellSize + (nCol + 1) * cellGap, boardTop - nRow * cellSize - cellGap * (nRow + 1),
                                    cellSize, cellSize, 1f, true, Touchable.disabled, assets, null, false, false)
                            .setRotation(270f);
                else if (nRow == rowCount - 1 && nCol == 7)
                    WidgetFactory
                            .addFlippedImage(boardGroup, Game.imagePath + "arrow.png", Game.playerColors[0],
                                    boardX + nCol * cellSize + (nCol + 1) * cellGap, boardTop - nRow * cellSize - cellGap * (nRow + 1),
                                    cellSize, cellSize, 1f, true, Touchable.disabled, assets, null, false, false)
                            .setRotation(90f);
                // && binds tighter than ||, so this matches exactly four cells: (2,6), (8,2),
                // (12,8) and (6,12), each drawn with a grey star.
                if (nRow == 2 && nCol == 6 || nRow == 8 && nCol == 2 || nRow == 12 && nCol == 8 || nRow == 6
                        && nCol == 12) {
                    WidgetFactory.addFlippedImage(boardGroup, Game.imagePath + "star1.png", Color.GRAY,
                            boardX + nCol * cellSize + (nCol + 1) * cellGap, boardTop - nRow * cellSize - cellGap * (nRow + 1),
                            cellSize, cellSize, 1f, true, Touchable.disabled, assets, null, false, false);
                }
            }
        }
        // Home boxes span four cells, 4*(cellSize+cellGap)-cellGap, and are nudged half a cell
        // left and a quarter cell down from their anchor cell. The anchors are column 1 or 11 and
        // row 4 or 13, which gives the four corners. With two players only the bottom-left seat 0
        // and the top-right seat 2 get boxes, matching the seats initGame assigns.
        if (Game.playerCount == 2) {
            WidgetFactory.addTintedNamedImage(boardGroup, Game.imagePath + "box.png", Game.playerColors[0],
                    boardX + 1 * cellSize + 2 * cellGap - .5f * (cellSize),
                    boardTop - 13 * cellSize - 14 * cellGap - .25f * (cellSize),
                    4 * (cellSize + cellGap) - cellGap, 4 * (cellSize + cellGap) - cellGap, 1f, true, Touchable.disabled,
                    assets, null);
            WidgetFactory.addTintedNamedImage(boardGroup, Game.imagePath + "box.png", Game.playerColors[2],
                    boardX + 11 * cellSize + 12 * cellGap - .5f * (cellSize),
                    boardTop - 4 * cellSize - 5 * cellGap - .25f * (cellSize), 4 * (cellSize + cellGap) - cellGap,
                    4 * (cellSize + cellGap) - cellGap, 1f, true, Touchable.disabled, assets, null);
        } else {

            WidgetFactory.addTintedNamedImage(boardGroup, Game.imagePath + "box.png", Game.playerColors[0],
                    boardX + 1 * cellSize + 2 * cellGap - .5f * (cellSize),
                    boardTop - 13 * cellSize - 14 * cellGap - .25f * (cellSize),
                    4 * (cellSize + cellGap) - cellGap, 4 * (cellSize + cellGap) - cellGap, 1f, true, Touchable.disabled,
                    assets, null);
            WidgetFactory.addTintedNamedImage(boardGroup, Game.imagePath + "box.png", Game.playerColors[1],
                    boardX + 1 * cellSize + 2 * cellGap - .5f * (cellSize),
                    boardTop - 4 * cellSize - 5 * cellGap - .25f * (cellSize),
                    4 * (cellSize + cellGap) - cellGap, 4 * (cellSize + cellGap) - cellGap, 1f, true, Touchable.disabled,
                    assets, null);
            WidgetFactory.addTintedNamedImage(boardGroup, Game.imagePath + "box.png", Game.playerColors[2],
                    boardX + 11 * cellSize + 12 * cellGap - .5f * (cellSize),
                    boardTop - 4 * cellSize - 5 * cellGap - .25f * (cellSize),
                    4 * (cellSize + cellGap) - cellGap, 4 * (cellSize + cellGap) - cellGap, 1f, true, Touchable.disabled,
                    assets, null);
            // Seat 3's box, at the bottom right, is drawn only with four players.
            if (Game.playerCount > 3)
                WidgetFactory.addTintedNamedImage(boardGroup, Game.imagePath + "box.png", Game.playerColors[3],
                        boardX + 11 * cellSize + 12 * cellGap - .5f * (cellSize),
                        boardTop - 13 * cellSize - 14 * cellGap - .25f * (cellSize),
                        4 * (cellSize + cellGap) - cellGap, 4 * (cellSize + cellGap) - cellGap, 1f, true, Touchable.disabled,
                        assets, null);
        }

        // Marker under each piece's start spot
        for (byte c = 0; c < players.length; c++) {
            // Reads the pieces' start positions, so initGame must create the player slots before
            // calling drawBoard; one marker goes under each piece's start spot.
            for (byte p = 0; p < players[c].pieces.length; p++) {
                WidgetFactory.addNamedImage(boardGroup, Game.imagePath + "ctr.png", players[c].pieces[p].startX,
                        players[c].pieces[p].startY, cellSize, cellSize, 1f, true, Touchable.disabled, assets, null);
            }
        }
    }

    /**
     * Builds the quit confirmation once. While quitMenu is non-null, further calls do nothing, so
     * repeated back presses do not stack dialogs. The group starts one slide width left of the
     * screen and swings in over 0.5 s.
     */
    public void showQuitDialog() {

        if (null == quitMenu) {
            quitMenu = new Group();
            stage.addActor(quitMenu);
            quitMenu.setPosition(-Game.screenWidth * Game.slideScale, 0);
            menuOpen = true;
            // Touchability is captured before locking, so closing with No restores exactly what
            // was enabled; for example, the board stays locked if it was a CPU turn.
            final boolean boardTouchable = boardGroup.isTouchable(), hudTouchable = hudGroup.isTouchable();
            boardGroup.setTouchable(Touchable.disabled);
            hudGroup.setTouchable(Touchable.disabled);
            // A large catcher reaching one slide width and height on either side of the group
            // origin, kept hidden until the slide ends. It has no name, so the listener below
            // ignores taps on it.
            final Image out = WidgetFactory.addNamedImage(quitMenu, Game.imagePath + "transparent.png",
                    -Game.screenWidth * Game.slideScale, -Game.screenHeight * Game.slideScale,
                    Game.screenWidth * (2 * Game.slideScale), Game.screenHeight * (2 * Game.slideScale), 1f, false,
                    Touchable.enabled,
                    assets, null);
            WidgetFactory.addNamedImage(quitMenu, Game.imagePath + "bg.jpg", Game.screenWidth * 0.1f,
                    Game.screenHeight * 0.455f, Game.screenWidth * .8f, Game.screenWidth * .3f, 1f, true, Touchable.disabled,
                    assets, null);
            WidgetFactory.addContainedLabel(quitMenu, "Lose Current Progress?", Game.titleFont, Color.WHITE,
                    Game.screenWidth * .45f, Game.screenHeight * .58f, Game.screenWidth * .1f, true,
                    Touchable.disabled, false,
                    1, "");
            Image yesBtn = WidgetFactory.addTintedNamedImage(quitMenu, Game.imagePath + "btn.png", Color.WHITE,
                    Game.screenWidth * 0.15f,
                    Game.screenHeight * .47f, Game.screenWidth * 0.2f, Game.screenWidth * .1f,
                    1f, true, Touchable.enabled, assets, "yes");
            // The label's container is stored on the button as its user object, so a press scales
            // both together; the listener casts it back to Container.
            yesBtn.setUserObject(WidgetFactory.addContainedLabel(quitMenu, "Yes".toUpperCase(), Game.titleFont, Color.WHITE,
                    yesBtn.getX() + yesBtn.getWidth() * .36f, yesBtn.getY() + yesBtn.getHeight() * .58f,
                    Game.screenWidth * 0.05f, yesBtn.isVisible(), Touchable.disabled, false, 1, ""));
            Image noBtn = WidgetFactory.addTintedNamedImage(quitMenu, Game.imagePath + "btn.png", Color.WHITE,
                    Game.screenWidth * 0.65f,
                    Game.screenHeight * .47f, Game.screenWidth * 0.2f, Game.screenWidth * .1f,
                    1f, true, Touchable.enabled, assets, "no");
            noBtn.setUserObject(WidgetFactory.addContainedLabel(quitMenu, "No".toUpperCase(), Game.titleFont, Color.WHITE,
                    noBtn.getX() + noBtn.getWidth() * .36f, noBtn.getY() + noBtn.getHeight() * .58f,
                    Game.screenWidth * 0.05f, noBtn.isVisible(), Touchable.disabled, false, 1, ""));
            // The listener is attached only after the slide finishes, so taps during the animation
            // reach nothing.
            quitMenu.addAction(Actions.sequence(Actions.moveTo(0f, 0f, .5f, Interpolation.swingOut), Actions.run(new Runnable() {
                @Override
                public void run() {
                    out.setVisible(true);
                    quitMenu.addListener(new InputListener() {
                        @Override
                        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                            // Only the first touch pointer counts. hit with touchable true skips
                            // disabled actors, so labels never match and only the named buttons
                            // act.
                            if (pointer == 0) {
                                final Actor target = quitMenu.hit(x, y, true);
                                if (target != null && null != target.getName()) {
                                    Container container = (Container) target.getUserObject();
                                    if (null != container)
                                        container.addAction(Actions.sequence(Actions.scaleTo(.95f, .95f, .1f),
                                                Actions.scaleTo(1f, 1f, .1f)));
                                    // The chosen action runs only after the 0.2 s press bounce
                                    // finishes.
                                    target.addAction(Actions.sequence(Actions.scaleTo(.95f, .95f, .1f), Actions.scaleTo(1f, 1f, .1f),
                                            Actions.run(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Yes fades the stage out, swaps in a new MenuScreen
                                                    // while it is dark, and fades back in; the overlay
                                                    // fades in step, so the background dims too.
                                                    if ("yes".equalsIgnoreCase(target.getName())) {
                                                        Game.overlay.addAction(
                                                                Actions.sequence(Actions.fadeOut(.25f), Actions.fadeIn(.25f)));
                                                        stage.addAction(Actions.sequence(Actions.fadeOut(.25f), Actions.run(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                Game.app.setScreen(new MenuScreen(stage, assets));
                                                            }
                                                        }), Actions.fadeIn(.25f)));
                                                    } else if ("no".equalsIgnoreCase(target.getName())) {
                                                        // No hides the catcher, swings the dialog off to the
                                                        // right, then discards it and sets quitMenu to null
                                                        // so the next back press builds a fresh one. The
                                                        // touch states saved above are restored. finishGroup
                                                        // is reset to childrenOnly because its own listener
                                                        // disables it on every button tap.
                                                        out.setVisible(false);
                                                        quitMenu.addAction(Actions.sequence(
                                                                Actions.moveTo(Game.screenWidth * Game.slideScale, 0, .5f, Interpolation.swingOut),
                                                                Actions.run(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        if (null != quitMenu) {
                                                                            quitMenu.clear();
                                                                            quitMenu.remove();
                                                                            quitMenu = null;
                                                                        }
                                                                        menuOpen = false;
                                                                        if (boardTouchable)
                                                                            boardGroup.setTouchable(Touchable.enabled);
                                                                        if (hudTouchable)
                                                                            hudGroup.setTouchable(Touchable.enabled);
                                                                        finishGroup.setTouchable(Touchable.childrenOnly);
                                                                    }
                                                                })));
                                                    }
                                                }
                                            })));
                                }
                            }
                            // Returning false leaves the touch unhandled, so this listener gets no
                            // touchUp for it.
                            return false;
                        }
                    });
                }
            })));
        }
    }

    /**
     * Builds the end-of-match panel once; because winMenu stays non-null, changeTurn also stops.
     * It locks all three groups, removes the turn highlight and status label, and counts the match
     * in Game.totalBattles before drawing.
     */
    public void showGameOver() {
        if (null == winMenu) {
            if (!Game.adsRemoved)
                Game.winAd.show();
            winMenu = new Group();
            stage.addActor(winMenu);
            winMenu.setPosition(-Game.screenWidth * Game.slideScale, 0);
            // menuOpen stays true while the results are shown, so keyDown will not open the quit
            // dialog over them.
            menuOpen = true;
            hudGroup.setTouchable(Touchable.disabled);
            boardGroup.setTouchable(Touchable.disabled);
            finishGroup.setTouchable(Touchable.disabled);
            highlight.clearActions();
            statusLabel.clearActions();
            highlight.remove();
            statusLabel.remove();
            Game.totalBattles++;
            // Unlike the quit dialog's catcher, this one is untouchable, so the listener's hit
            // test passes over it despite its name.
            final Image out = WidgetFactory.addNamedImage(winMenu, Game.imagePath + "transparent.png",
                    Game.screenWidth * -Game.slideScale, -Game.screenHeight * Game.slideScale,
                    Game.screenWidth * (2 * Game.slideScale), Game.screenHeight * (2 * Game.slideScale), 1f, false,
                    Touchable.disabled, assets, "play");
            WidgetFactory.addScaledImage(winMenu, Game.imagePath + "bg.jpg", Game.screenWidth * 0.05f,
                    Game.screenHeight * .375f, Game.screenWidth * .9f, Game.screenWidth * .5f, 1f, true, Touchable.disabled,
                    assets);
            // Announces the first player whose position is 0. A name equal to you, in any case,
            // gets "are" and any other name gets "is". Game.wins grows only for names that do not
            // start with Cpu. If no player has position 0, no winner line is drawn.
            for (byte c = 0; c < players.length; c++) {
                if (players[c].position != 0)
                    continue;
                WidgetFactory.addLabel(winMenu,
                        players[c].playerName + ((players[c].playerName.equalsIgnoreCase("you")) ? " are" : " is") + " Winner ",
                        Game.messageFont, Color.WHITE, Game.screenWidth * .5f, Game.screenHeight * .643f,
                        Game.screenWidth * .05f, Game.screenWidth * .05f, true, Touchable.disabled, false, 2);
                if (!players[c].playerName.startsWith("Cpu"))
                    Game.wins++;
                break;
            }
            WidgetFactory.addLabel(winMenu, " Total Battle ", Game.messageFont, Color.WHITE,
                    Game.screenWidth * .265f, Game.screenHeight * .57f,
                    Game.screenWidth * .05f, Game.screenWidth * .05f, true, Touchable.disabled, false, 2);
            WidgetFactory.addLabel(winMenu, " You Won ", Game.messageFont, Color.WHITE, Game.screenWidth * .7f,
                    Game.screenHeight * .57f, Game.screenWidth * .05f, Game.screenWidth * .05f, true,
                    Touchable.disabled, false,
                    2);

            // The totals are read after the increment above, so the battle count includes this
            // match.
            WidgetFactory.addLabel(winMenu, " " + Game.totalBattles, Game.messageFont, Color.WHITE,
                    Game.screenWidth * .265f, Game.screenHeight * .52f, Game.screenWidth * .05f,
                    Game.screenWidth * .05f, true, Touchable.disabled, false, 2);
            WidgetFactory.addLabel(winMenu, " " + Game.wins, Game.messageFont, Color.WHITE, Game.screenWidth * .7f,
                    Game.screenHeight * .52f, Game.screenWidth * .05f, Game.screenWidth * .05f, true,
                    Touchable.disabled, false,
                    2);
            // Both buttons follow the quit dialog pattern: a named, tinted image whose user object
            // is its label container.
            Image homeBtn = WidgetFactory.addTintedNamedImage(winMenu, Game.imagePath + "btn.png", Color.WHITE,
                    Game.screenWidth * .1f, Game.screenHeight * .39f, Game.screenWidth * .2f,
                    Game.screenWidth * .1f, 1f,
                    true, Touchable.enabled, assets, "home");
            homeBtn
                    .setUserObject(WidgetFactory.addContainedLabel(winMenu, "Home", Game.buttonFont, Color.WHITE,
                            homeBtn.getX() + homeBtn.getWidth() * .36f, homeBtn.getY() + homeBtn.getHeight() * .58f,
                            Game.screenWidth * 0.05f, homeBtn.isVisible(), Touchable.disabled, false, 1,
                            ""));
            Image playBtn = WidgetFactory.addTintedNamedImage(winMenu, Game.imagePath + "btn.png", Color.WHITE,
                    Game.screenWidth * .7f, Game.screenHeight * .39f, Game.screenWidth * .2f,
                    Game.screenWidth * .1f, 1f, true,
                    Touchable.enabled, assets, "retry");
            playBtn.setUserObject(WidgetFactory.addContainedLabel(winMenu, "Retry", Game.buttonFont, Color.WHITE,
                    playBtn.getX() + playBtn.getWidth() * .36f, playBtn.getY() + playBtn.getHeight() * .58f,
                    Game.screenWidth * 0.05f, playBtn.isVisible(), Touchable.disabled, false, 1, ""));
            // After the slide, the catcher becomes visible and, when an ad controller exists, an
            // ad is requested before the listener goes live.
            winMenu.addAction(Actions.sequence(Actions.moveTo(0f, 0f, .5f, Interpolation.swingOut), Actions.run(new Runnable() {
                @Override
                public void run() {
                    out.setVisible(true);
                    if (null != Game.app.adController)
                        Game.app.adController.showAd();
                    winMenu.addListener(new InputListener() {
                        @Override
                        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                            if (pointer == 0) {
                                final Actor target = winMenu.hit(x, y, true);
                                if (target != null && null != target.getName()) {
                                    Container container = (Container) target.getUserObject();
                                    if (null != container)
                                        container.addAction(Actions.sequence(Actions.scaleTo(.95f, .95f, .1f),
                                                Actions.scaleTo(1f, 1f, .1f)));
                                    target.addAction(Actions.sequence(Actions.scaleTo(.95f, .95f, .1f), Actions.scaleTo(1f, 1f, .1f),
                                            Actions.run(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Home returns to a new MenuScreen using the same
                                                    // fade as the quit dialog.
                                                    if ("home".equalsIgnoreCase(target.getName())) {
                                                        Game.overlay.addAction(
                                                                Actions.sequence(Actions.fadeOut(.25f), Actions.fadeIn(.25f)));
                                                        stage.addAction(Actions.sequence(Actions.fadeOut(.25f), Actions.run(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                Game.app.setScreen(new MenuScreen(stage, assets));
                                                            }
                                                        }), Actions.fadeIn(.25f)));
                                                    } else if ("rate".equalsIgnoreCase(target.getName())) {
                                                        if (null != Game.app.adController) {
                                                            Gdx.net.openURI(Game.app.adController.getRateUrl());
                                                        }
                                                        Game.overlay.addAction(
                                                                Actions.sequence(Actions.fadeOut(.25f), Actions.fadeIn(.25f)));
                                                        stage.addAction(Actions.sequence(Actions.fadeOut(.25f), Actions.run(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                Game.app.setScreen(new MenuScreen(stage, assets));
                                                            }
                                                        }), Actions.fadeIn(.25f)));
                                                    } else if ("retry".equalsIgnoreCase(target.getName())) {
                                                        Game.overlay.addAction(
                                                                Actions.sequence(Actions.fadeOut(.25f), Actions.fadeIn(.25f)));
                                                        stage.addAction(Actions.sequence(Actions.fadeOut(.25f), Actions.run(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                // Retry builds a fresh GameScreen2 on the same stage
                                                                // and assets, and its constructor takes over the
                                                                // static instance.
                                                                Game.app.setScreen(new GameScreen2(stage, assets));
                                                            }
                                                        }), Actions.fadeIn(.25f)));
                                                    }
                                                }
                                            })));
                                }
                            }
                            return false;
                        }
                    });
                }
            })));
        }
    }

    /**
     * Parks the status label beside the player whose turn it is and restarts its sway. A human
     * named you in seat 0 gets a spot at the lower right. Otherwise the spot depends on
     * Game.currentPlayer, which is the same value changeTurn passes in. With two players, index 0
     * sits low and index 1 sits high.
     */
    public void updateTurnLabel(int player) {
        statusLabel.clearActions();
        if (players[player].playerId == 0 && players[player].playerName.equalsIgnoreCase("you")) {
            statusLabel.getActor().setText("");
            statusLabel.setPosition(Game.screenWidth * .8f, Game.screenHeight * .35f);
        } else {
            statusLabel.getActor().setText("");

            if (Game.playerCount == 2) {
                if (Game.currentPlayer == 0)
                    statusLabel.setPosition(Game.screenWidth * .65f, Game.screenHeight * .2925f);
                else
                    statusLabel.setPosition(Game.screenWidth * .65f, Game.screenHeight * .87f);
            } else {
                if (Game.currentPlayer == 0)
                    statusLabel.setPosition(Game.screenWidth * .65f, Game.screenHeight * .2925f);
                else if (Game.currentPlayer == 1)
                    statusLabel.setPosition(Game.screenWidth * .07f, Game.screenHeight * .5f);
                else if (Game.currentPlayer == 2)
                    statusLabel.setPosition(Game.screenWidth * .65f, Game.screenHeight * .87f);
                else if (Game.currentPlayer == 3)
                    statusLabel.setPosition(Game.screenWidth * .87f, Game.screenHeight * .5f);
            }
        }
        // clearActions at the top empties the action list, so this test always passes and the sway
        // restarts from the new spot: left by 0.6 of a cell and back, 0.41 s each way.
        if (statusLabel.getActions().size == 0)
            statusLabel.addAction(Actions.forever(Actions.sequence(Actions.moveBy(-cellSize * .6f, 0, .41f),
                    Actions.moveBy(cellSize * .6f, 0, .41f))));
    }

    /**
     * Chooses a highlight spot by board seat (playerId), not by turn index. For seat 0 the spot is
     * the position drawBoard's formula gives for column 2, row 4.
     */
    public void placeDiceMarker(int curColor) {
        highlight.setVisible(true);
        switch (players[curColor].playerId) {
            case 0:
                highlight.setPosition(boardX + 2 * cellSize + 3 * cellGap,
                        boardTop - 4 * cellSize - 5 * cellGap
                );
                break;
            case 1:
                highlight.setPosition(boardX + 0 * cellSize + 1 * cellGap,
                        boardTop - 2 * cellSize - cellGap * 3
                );
                break;
            case 2:
                highlight.setPosition(boardX + 2 * cellSize + cellGap * 3,
                        boardTop - 0 * cellSize - cellGap * 1
                );
                break;
            case 3:
                highlight.setPosition(boardX + 4 * cellSize + cellGap * 5,
                        boardTop - 2 * cellSize - cellGap * 3
                );
                break;
        }
        // The blink, 0.251 s fade out and 0.51 s fade in, is added only when the highlight has no
        // actions, so repeated turns do not stack fades.
        if (highlight.getActions().size == 0)
            highlight.addAction(
                    Actions.forever(
                            Actions.sequence(Actions.fadeOut(.251f), Actions.fadeIn(.51f))
                    )
            );
    }

    /**
     * Moves the roll info label only in four-player games. Indices 0 and 1 use the left x of 10%
     * and indices 2 and 3 the right x of 75%; indices 0 and 3 sit low at 11.5% of the height and 1
     * and 2 high at 85%. For example, index 3 lands at (0.75, 0.115) of the screen.
     */
    public void updateRollLabel() {
        if (Game.playerCount == 4)
            infoLabel.setPosition(Game.screenWidth * (Game.currentPlayer < 2 ? .1f : .75f),
                    Game.screenHeight * (Game.currentPlayer == 0 || Game.currentPlayer == 3 ? 0.115f : .85f)
            );
    }

    /**
     * Computes the layout, seats the players, creates the dice, board, highlight and labels, then
     * starts the first turn. It reads diceFrames, so show() must load them first. Actors added
     * later draw on top, so the highlight and labels created after drawBoard appear above the
     * tiles.
     */
    public void initGame() {
        rowCount = 15;
        boardSize = 15;
        boardX = Game.screenWidth * .01f;
        // Five percent of the width is split over 16 gaps, one more than the 15 cells, and the
        // cells share what is left after both margins. For a width of 720: boardX is 7.2, cellGap
        // is 36/16 = 2.25 and cellSize is (720 - 14.4 - 36)/15 = 44.64. Fifteen cells, 16 gaps and
        // two margins add back up to 720.
        cellGap = Game.screenWidth * 0.05f / (boardSize + 1);
        cellSize = (Game.screenWidth - (2 * boardX + (boardSize + 1) * cellGap)) / boardSize;
        boardTop = Game.screenHeight * 0.75f;
        pieceSize = cellSize * 1f;
        // Enlarged pieces use 1.3 times a cell; diceSize also sets the size of the avatars.
        pieceSizeLarge = cellSize * 1.3f;
        diceSize = Game.screenWidth * 0.135f;
        players = new PlayerSlot[Game.playerCount];
        for (byte c = 0; c < players.length; c++) {
            System.out.println(" player name  of " + c + "  is " + Game.playerNames[c]);
        }
        playerAvatars = new Image[Game.playerCount];
        // Two players take seats 0 and 2, diagonally opposite, so the second slot uses the seat-2
        // avatar, pawn and home corner. Three or more players fill seats 0, 1 and 2, and seat 3 is
        // added only with four.
        if (Game.playerCount == 2) {
            playerAvatars[0] = WidgetFactory.addNamedImage(boardGroup, Game.imagePath + Game.baseNames[0] + ".png",
                    Game.screenWidth * .25f,
                    Game.screenHeight * 0.15f, diceSize, diceSize, 1f, true, Touchable.disabled, assets, null);
            playerAvatars[1] = WidgetFactory.addNamedImage(boardGroup, Game.imagePath + Game.baseNames[2] + ".png",
                    Game.screenWidth * .6f, Game.screenHeight * 0.795f,
                    diceSize, diceSize, 1f, true, Touchable.disabled, assets, null);
            // Each slot gets its pawn texture, the HUD and board groups, and a start position
            // whose columns and rows match the home box anchors in drawBoard.
            players[0] = new PlayerSlot(Game.playerNames[0], (byte) 0,
                    WidgetFactory.loadTexture(Game.imagePath + Game.pawnNames[0] + ".png"), hudGroup,
                    boardX + 1 * cellSize + 2 * cellGap, boardTop - 13 * cellSize - (13 * cellGap + 1),
                    pieceSize, pieceSizeLarge, boardGroup, Game.labelFont);
            players[1] = new PlayerSlot(Game.playerNames[1], (byte) (2),
                    WidgetFactory.loadTexture(Game.imagePath + Game.pawnNames[2] + ".png"), hudGroup,
                    boardX + 11 * cellSize + 12 * cellGap, boardTop - 4 * cellSize - 5 * cellGap,
                    pieceSize, pieceSizeLarge, boardGroup, Game.labelFont);

        } else if (Game.playerCount >= 3) {
            playerAvatars[0] = WidgetFactory.addNamedImage(boardGroup, Game.imagePath + Game.baseNames[0] + ".png",
                    Game.screenWidth * .25f,
                    Game.screenHeight * 0.15f, diceSize, diceSize, 1f, true, Touchable.disabled, assets, null);
            playerAvatars[1] = WidgetFactory.addNamedImage(boardGroup, Game.imagePath + Game.baseNames[1] + ".png",
                    Game.screenWidth * .25f, Game.screenHeight * 0.795f,
                    diceSize, diceSize, 1f, true, Touchable.disabled, assets, null);
            playerAvatars[2] = WidgetFactory.addNamedImage(boardGroup, Game.imagePath + Game.baseNames[2] + ".png",
                    Game.screenWidth * .6f, Game.screenHeight * 0.795f,
                    diceSize, diceSize, 1f, true, Touchable.disabled, assets, null);
            if (Game.playerCount == 4) {
                playerAvatars[3] = WidgetFactory.addNamedImage(boardGroup,
                        Game.imagePath + Game.baseNames[3] + ".png", Game.screenWidth * .6f,
                        Game.screenHeight * 0.15f, diceSize, diceSize, 1f, true, Touchable.disabled, assets, null);
            }
            players[0] = new PlayerSlot(Game.playerNames[0], (byte) 0,
                    WidgetFactory.loadTexture(Game.imagePath + Game.pawnNames[0] + ".png"), hudGroup,
                    boardX + 1 * cellSize + 2 * cellGap, boardTop - 13 * cellSize - (13 * cellGap + 1),
                    pieceSize, pieceSizeLarge, boardGroup, Game.labelFont);
            players[1] = new PlayerSlot(Game.playerNames[1], (byte) (1),
                    WidgetFactory.loadTexture(Game.imagePath + Game.pawnNames[1] + ".png"), hudGroup,
                    boardX + 1 * cellSize + 2 * cellGap, boardTop - 4 * cellSize - 5 * cellGap,
                    pieceSize, pieceSizeLarge, boardGroup, Game.labelFont);
            players[2] = new PlayerSlot(Game.playerNames[2], (byte) (2),
                    WidgetFactory.loadTexture(Game.imagePath + Game.pawnNames[2] + ".png"), hudGroup,
                    boardX + 11 * cellSize + 12 * cellGap, boardTop - 4 * cellSize - 5 * cellGap, pieceSize, pieceSizeLarge,
                    boardGroup, Game.labelFont);
            if (Game.playerCount == 4)
                players[3] = new PlayerSlot(Game.playerNames[3], (byte) (3),
                        WidgetFactory.loadTexture(Game.imagePath + Game.pawnNames[3] + ".png"), hudGroup,
                        boardX + 11 * cellSize + 12 * cellGap, boardTop - 13 * cellSize - 14 * cellGap, pieceSize,
                        pieceSizeLarge, boardGroup, Game.labelFont);
        }
        // Starts by showing a random face. Its name, dice, is what the board listener in show()
        // looks for to start a roll.
        diceImage = WidgetFactory.addNamedImage(boardGroup, Game.imagePath + (Game.random.nextInt(6) + 1) + ".png",
                Game.screenWidth * .43f,
                Game.screenHeight * 0.3325f,
                diceSize * .9f, diceSize * .9f, 1f, true, Touchable.enabled, assets, "dice");
        // The animation covers the same square but is untouchable, so taps fall through to
        // diceImage; it also carries the name dice.
        diceView = new AnimatedSprite(boardGroup, diceFrames, .1f, diceFrames.length, diceImage.getX(),
                diceImage.getY(), diceSize * .9f, diceSize * .9f);
        diceView.setTouchable(Touchable.disabled);
        diceView.setName("dice");
        drawBoard();
        highlight = WidgetFactory.addScaledImage(boardGroup, Game.imagePath + "rbox.png", 0, 0,
                (cellSize + cellGap) * 4 - cellGap, (cellSize + cellGap) * 4 - cellGap, 1f, false, Touchable.disabled,
                assets);
        statusLabel = WidgetFactory.addContainedLabel(boardGroup, "", Game.buttonFont, Color.WHITE, Game.screenWidth * 0.4f,
                Game.screenHeight * .92f, Game.screenWidth * 0.1f, true, Touchable.disabled, false,
                1, "");
        infoLabel = WidgetFactory.addContainedLabel(boardGroup, "", Game.infoFont, Color.WHITE, Game.screenWidth * 0.25f,
                Game.screenHeight * .25f, Game.screenWidth * 0.1f, true, Touchable.disabled, false,
                1, "");
        // first turn decider
        Game.currentPlayer = Game.random.nextInt(Game.playerCount);
        // A fresh queue and changeTurn(false) let the randomly drawn player take the first turn
        // without the index advancing.
        rolledValues.clear();
        changeTurn(false);
    }

    /**
     * Decides whether a 6 is worth keeping. It returns true at once when the player is inactive,
     * or when piecesOut plus piecesHome is below 4. Otherwise a selected, unmoved piece must be
     * able to advance six, with pathPos + 6 still below Game.pathLength. Example: an active player
     * with piecesOut 3 and piecesHome 1 sums to 4, so only a piece that passes the path test keeps
     * the 6.
     */
    public boolean hasValidMove(PlayerSlot player) {
        // check home pieces are up or not
        if (player.active && 4 - (player.piecesOut + player.piecesHome) <= 0) {
            if (player.active) {
                for (byte i = 0; i < player.pieces.length; i++) {
                    PieceImage piece = player.pieces[i];
                    if (piece.selected && !piece.moved && piece.pathPos + 6 < Game.pathLength) {
                        return true;
                    }
                }
            }
        } else {
            return true;
        }
        return false;
    }

    /**
     * A turn is human when the slot's name starts with You or with P, case-sensitive. Every other
     * name, such as one starting with Cpu, is played by onDiceSettled's CPU branch.
     */
    public boolean isHumanTurn(int slotPos) {
        if (players[slotPos].playerName.startsWith("You"))
            return true;
        else if (players[slotPos].playerName.startsWith("P"))
            return true;
        return false;
    }

    /**
     * Lays out the queued-roll icons in a row near the current player's start spot, and does
     * nothing when the player is inactive and no 1 or 6 is queued. Icons sit 1.1 cells apart. x
     * shifts left by 7% of the width for seats 0 and 1 and right by 3.5% for seats 2 and 3. y is
     * three cells below the start for seats 0 and 3 and 6.5 cells above it for seats 1 and 2.
     */
    public void updateDiceImages() {
        if (!players[Game.currentPlayer].active && !rolledValues.contains(1) && !rolledValues.contains(6))
            return;

        if (diceImages.size() > 0) {
            for (byte i = 0; i < diceImages.size(); i++) {
                Image dice = diceImages.get(i);
                dice.setPosition(
                        players[Game.currentPlayer].startX + i * (cellSize * 1.1f)
                                + (players[Game.currentPlayer].playerId < 2 ? -Game.screenWidth * .07f
                                : Game.screenWidth * .035f),
                        players[Game.currentPlayer].startY + ((players[Game.currentPlayer].playerId == 0
                                || players[Game.currentPlayer].playerId == 3) ? -cellSize * 3 : cellSize * 6.5f)
                );
            }
        }
        // New icons appear only when more than one roll is queued or a 6 is in the queue, and only
        // for entries past the icons already made. A queue of [6] gives one icon; when a 4
        // follows, [6, 4] adds a second icon at index 1 while the first keeps its place. A lone
        // non-6 roll gets no icon.
        if (rolledValues.size() > 1 || rolledValues.contains(6)) {
            System.out.println("" + diceImages.size() + " inside creating dice images for " + rolledValues);
            for (int i = diceImages.size(); i < rolledValues.size(); i++) {
                Image dice = WidgetFactory.addNamedImage(boardGroup, Game.imagePath + rolledValues.get(i) + ".png",
                        players[Game.currentPlayer].startX + i * (cellSize * 1.1f)
                                + (players[Game.currentPlayer].playerId < 2 ? -Game.screenWidth * .07f
                                : Game.screenWidth * .035f),
                        players[Game.currentPlayer].startY + ((players[Game.currentPlayer].playerId == 0
                                || players[Game.currentPlayer].playerId == 3) ? -cellSize * 3 : cellSize * 6.5f),
                        cellSize, cellSize, 1f, true, Touchable.disabled, assets, null);
                diceImages.add(dice);
            }
        }
        infoLabel.getActor().setText("");
    }

    /**
     * Plays one roll: it hides the static face, restarts the animation and, after 0.6 s, draws the
     * value into PathTable.diceValue. A 6 never ends the roll sequence by itself. It waits for
     * another tap, rolls again for the CPU, or passes the turn when hasValidMove finds no use for
     * it. Any other value hands off to onDiceSettled 0.1 s later.
     */
    public void rollDice() {
        diceImage.setVisible(false);
        diceView.reset();
        if (!Game.adsRemoved)
            Game.rollAd.show();
        boardGroup.addAction(Actions.sequence(Actions.delay(0.6F), Actions.run(new Runnable() {
            @Override
            public void run() {
                PathTable.diceValue = 1 + Game.random.nextInt(6);
                // lastRolls holds the two previous values, older first. When both were 6, a new 6
                // is replaced by a value from 1 to 5, so no player gets three 6s in a row.
                if (PathTable.diceValue == 6)
                {
                    int[] steps = players[Game.currentPlayer].lastRolls;
                    if (steps[0] == 6 && steps[1] == 6) {
                        System.out.println(" 666 found  so changing it ");
                        PathTable.diceValue = 1 + Game.random.nextInt(5);
                    }
                }
                // For a player not yet active: if the previous roll was 2 to 5 and this one is
                // too, the value becomes 1 or 6 with equal chance. With lastRolls [x, 4] and a
                // roll of 3, the player gets a 1 or a 6, which onDiceSettled accepts to activate
                // them.
                if (!players[Game.currentPlayer].active) {
                    int secondStep = players[Game.currentPlayer].lastRolls[1];
                    if (secondStep > 1 && secondStep < 6) {
                        if (PathTable.diceValue > 1 && PathTable.diceValue < 6) {
                            PathTable.diceValue = (Game.random.nextInt(2) == 0 ? 1 : 6);
                            System.out.println("third time parent not active so activating parent by " + PathTable.diceValue);
                        }
                    }
                }
                System.out.println("dice value " + PathTable.diceValue);
                // The face image changes only when the matching texture is already in the
                // AssetManager; otherwise the previous face stays.
                if (assets.isLoaded(Game.imagePath + PathTable.diceValue + ".png"))
                    diceImage.setDrawable(new SpriteDrawable(
                            new Sprite(WidgetFactory.loadTexture(Game.imagePath + PathTable.diceValue + ".png"))));
                diceImage.setVisible(true);
                // The history shifts after the adjustments above, so those checks compare against
                // the rolls before this one.
                int[] steps = players[Game.currentPlayer].lastRolls;
                steps[0] = steps[1];
                steps[1] = PathTable.diceValue;
                // Each roll joins the queue before the icons update, so a 6 shows up as an icon at
                // once.
                rolledValues.add(PathTable.diceValue);
                updateDiceImages();
                // A human with a usable 6 gets the board unlocked for another dice tap. Without a
                // use, the whole queue, earlier 6s included, is dropped and the turn passes. The
                // CPU does the same, except that it rolls again after 0.35 s when the 6 is usable.
                if (PathTable.diceValue == 6) {
                    // give touch to human if exists else change turn
                    if (isHumanTurn(Game.currentPlayer) && hasValidMove(players[Game.currentPlayer])) {
                        boardGroup.setTouchable(Touchable.enabled);
                    } else {
                        if (isHumanTurn(Game.currentPlayer)) {
                            System.out.println("user turn  no profit of 6 so changing turn ");
                            rolledValues.clear();
                            changeTurn(true);
                        } else {
                            if (hasValidMove(players[Game.currentPlayer])) {
                                boardGroup.addAction(
                                        Actions.sequence(
                                                Actions.delay(.35F),
                                                Actions.run(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        rollDice();
                                                    }
                                                })
                                        )
                                );
                            } else {
                                System.out.println("system turn  no profit of 6 so changing turn ");
                                rolledValues.clear();
                                changeTurn(true);
                            }
                        }
                    }
                    System.out.println(" 6 found so waiting for touch again ");
                    return;
                } else {
                    // The short delay lets the new face show before a piece is picked.
                    boardGroup.addAction(Actions.sequence(Actions.delay(.1f), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            onDiceSettled();
                        }
                    })));
                }
            }
        })));
    }

    /**
     * paused is read only by render, which then stops acting the overlay and stage. That freezes
     * every timed action, such as CPU rolls, while drawing goes on.
     */
    @Override
    public void resume() {
        paused = false;
    }

    @Override
    public void pause() {
        paused = true;
    }

    /**
     * Sets the screen up in a required order: background, dice frames, the finish and back buttons
     * with their listener, the board's dice listener, and then initGame, which needs the frames.
     */
    @Override
    public void show() {
        WidgetFactory.addNamedImage(backgroundGroup, Game.imagePath + "bg.jpg",
                0, 0, Game.screenWidth, Game.screenHeight, 1f, true, Touchable.disabled, assets, null);
        // Six frames, loaded from d0 to d5, feed the roll animation that initGame builds.
        diceFrames = new TextureRegion[6];
        for (byte i = 0; i < diceFrames.length; i++) {
            diceFrames[i] = new TextureRegion(WidgetFactory.loadTexture(Game.imagePath + "d" + i + ".png"));
        }
        // Created hidden, and its label takes the same visibility, so it does nothing until
        // something makes it visible.
        finishButton = WidgetFactory.addTintedNamedImage(finishGroup, Game.imagePath + "btn.png", Color.WHITE,
                Game.screenWidth * 0.7f, Game.screenHeight * .925f, Game.screenWidth * 0.2f,
                Game.screenWidth * .1f, 1f, false, Touchable.enabled, assets, "finish");
        finishButton.setUserObject(WidgetFactory.addContainedLabel(finishGroup, "Finish", Game.buttonFont,
                Color.WHITE,
                finishButton.getX() + finishButton.getWidth() * .36f,
                finishButton.getY() + finishButton.getHeight() * .58f, Game.screenWidth * 0.05f,
                finishButton.isVisible(), Touchable.disabled, false,
                1, ""));
        Image backButton = WidgetFactory.addTintedNamedImage(finishGroup, Game.imagePath + "btn.png", Color.WHITE,
                0.02f * Game.screenWidth, Game.screenHeight * .935f, Game.screenWidth * 0.15f,
                Game.screenWidth * .08f, 1f, true, Touchable.enabled, assets, "back");
        backButton
                .setUserObject(WidgetFactory.addContainedLabel(finishGroup, "Back", Game.labelFont, Color.WHITE,
                        backButton.getX() + backButton.getWidth() * .31f,
                        backButton.getY() + backButton.getHeight() * .53f, Game.screenWidth * 0.05f,
                        backButton.isVisible(),
                        Touchable.disabled, false, 1, ""));
        // Any tap on a named button locks finishGroup before the bounce plays. Finish opens the
        // results and Back opens the quit dialog, whose No path sets the group back to
        // childrenOnly.
        finishGroup.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (pointer == 0) {
                    final Actor target = finishGroup.hit(x, y, true);
                    if (target != null && null != target.getName()) {
                        System.out.println(" touch on game over ");
                        finishGroup.setTouchable(Touchable.disabled);
                        Container container = (Container) target.getUserObject();
                        if (null != container)
                            container.addAction(
                                    Actions.sequence(Actions.scaleTo(.95f, .95f, .1f), Actions.scaleTo(1f, 1f, .1f)));
                        target.addAction(
                                Actions.sequence(Actions.scaleTo(.95f, .95f, .1f), Actions.scaleTo(1f, 1f, .1f),
                                        Actions.run(new Runnable() {
                                            @Override
                                            public void run() {
                                                if ("finish".equalsIgnoreCase(target.getName())) {
                                                    showGameOver();
                                                } else if ("back".equalsIgnoreCase(target.getName())) {
                                                    showQuitDialog();
                                                }
                                            }
                                        })));
                    }
                }
                return false;
            }
        });
        // A tap on the dice locks the board at once, so a second tap cannot start another roll
        // before this one resolves; rollDice or changeTurn unlock it again.
        boardGroup.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (pointer == 0) {
                    final Actor target = boardGroup.hit(x, y, true);
                    System.out.println(" touch down group common " + target);
                    if (target != null && null != target.getName()) {
                        if ("dice".equals(target.getName())) {
                            boardGroup.setTouchable(Touchable.disabled);
                            rollDice();
                        }
                    }
                }
                return false;
            }
        });
        initGame();
        // This screen comes before the stage in the multiplexer, so keyDown sees Back and Escape
        // first. Catching the Back key keeps the system from acting on it.
        Gdx.input.setInputProcessor(new InputMultiplexer(this, stage));
        Gdx.input.setCatchKey(Keys.BACK, true);
    }

    @Override
    public void resize(int width, int height) {
        // After the viewport update, the camera is put back at a fixed centre of (360, 640) in
        // stage units.
        stage.getViewport().update(width, height);
        stage.getCamera().position.x = 360;
        stage.getCamera().position.y = 640;
        stage.getCamera().update();
    }

    /**
     * Clears and detaches each group that exists, since quitMenu or winMenu may still be null.
     * Game.overlay itself stays; only the background group leaves it.
     */
    @Override
    public void dispose() {
        if (null != boardGroup) {
            boardGroup.clear();
            boardGroup.remove();
        }
        if (null != hudGroup) {
            hudGroup.clear();
            hudGroup.remove();
        }
        if (null != winMenu) {
            winMenu.clear();
            winMenu.remove();
        }
        if (null != quitMenu) {
            quitMenu.clear();
            quitMenu.remove();
        }
        if (null != finishGroup) {
            finishGroup.clear();
            finishGroup.remove();
        }
        if (null != backgroundGroup) {
            backgroundGroup.clear();
            backgroundGroup.remove();
        }
    }

    /**
     * Clears to black, advances actions only when not paused, and draws the overlay before the
     * stage so the background sits behind the game.
     */
    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        if (!paused) {
            Game.overlay.act();
            stage.act();
        }
        Game.overlay.draw();
        stage.draw();
    }

    /**
     * Leaving the screen resets phase and menuOpen and tears down every group through dispose.
     */
    @Override
    public void hide() {
        resetState();
        menuOpen = false;
        dispose();
    }

    /**
     * Back or Escape opens the quit dialog unless a menu is already up. Returning false lets the
     * stage see the key as well.
     */
    @Override
    public boolean keyDown(int keycode) {
        if ((keycode == Keys.BACK || keycode == Keys.ESCAPE)) {
            if (!menuOpen) {
                showQuitDialog();
            }
        }
        return false;
    }

    /**
     * Spends the oldest queued roll. It takes the front entry of rolledValues as Game.lastRoll,
     * moves the matching icon into movingDice, then finds which of the current player's pieces may
     * use the roll. Humans get the eligible pieces pulsing and touchable, and a single candidate
     * is moved automatically. The CPU picks one piece and calls PieceMover.movePiece. When nothing
     * is eligible or the queue is empty, the turn passes.
     */
    public void onDiceSettled() {
        if (rolledValues.size() > 0) {
            System.out.println(" dice work finished ready to runningcrnt");
            byte i;
            for (i = 0; i < playerAvatars.length; i++) {
                playerAvatars[i].clearActions();
                playerAvatars[i].setScale(1f);
            }
            updateDiceImages();
            // get(0) followed by indexOf finds that same first entry, and the int index selects
            // the remove(int) overload, so exactly the front roll leaves the queue.
            Game.lastRoll = rolledValues.get(0);
            rolledValues.remove(rolledValues.indexOf(Game.lastRoll));
            if (diceImages.size() > 0) {
                movingDice = diceImages.get(0);
                diceImages.remove(movingDice);
            }
            // Pieces from the previous roll are dropped from the selection and locked before this
            // roll's set is built.
            selectablePieces.clear();
            disablePieceTouch();
            if (isHumanTurn(Game.currentPlayer)) {
                // A 1 or 6 activates the player if needed. Every piece with selected false then
                // becomes eligible, alongside selected pieces that still fit: pathPos + roll must
                // stay below Game.pathLength. For example, a piece three short of pathLength can
                // use a 1 or 2 but not a 6.
                if (Game.lastRoll == 1 || Game.lastRoll == 6) {
                    System.out.println("if user  dice value is special 1 4 8 " + Game.lastRoll);
                    if (!players[Game.currentPlayer].active) {
                        players[Game.currentPlayer].active = true;
                    }
                    // enabling only active child
                    boolean found = false;
                    for (i = 0; i < players[Game.currentPlayer].pieces.length; i++) {
                        if (!players[Game.currentPlayer].pieces[i].selected) {
                            players[Game.currentPlayer].pieces[i].setTouchable(Touchable.enabled);
                            selectablePieces.add(players[Game.currentPlayer].pieces[i]);
                            found = true;
                        } else if (players[Game.currentPlayer].pieces[i].selected) {
                            if (players[Game.currentPlayer].pieces[i].pathPos
                                    + Game.lastRoll < Game.pathLength) {
                                players[Game.currentPlayer].pieces[i].setTouchable(Touchable.enabled);
                                selectablePieces.add(players[Game.currentPlayer].pieces[i]);
                                found = true;
                            }
                        }
                    }
                    // Eligible pieces stretch vertically by 0.2 and back, 0.5 s each way, to mark
                    // that a choice is open.
                    if (found) {
                        for (i = 0; i < instance.selectablePieces.size(); i++)
                            instance.selectablePieces.get(i).addAction(
                                    Actions.forever(
                                            Actions.sequence(
                                                    Actions.scaleBy(0, .2f, .5f),
                                                    Actions.scaleBy(0, -.2f, .5f)
                                            )
                                    )
                            );
                        // With one candidate, the move is made for the player and the HUD stays
                        // locked. With several, hudGroup unlocks for the player's choice.
                        if (selectablePieces.size() == 1) {
                            System.out
                                    .println(" only one child is eligible so working auto mode <<< --- >>> ");
                            hudGroup.setTouchable(Touchable.disabled);
                            disablePieceTouch();
                            PieceMover.movePiece(selectablePieces.get(0), Game.lastRoll);
                        } else
                            hudGroup.setTouchable(Touchable.enabled);
                    } else {
                        System.out.println(
                                " user no one at home and none is eligible so changing turn");
                        instance.rolledValues.clear();
                        instance.infoLabel.getActor().setText("");
                        changeTurn(true);
                    }
                } else {
                    // Other values only move pieces already selected that still fit on the path;
                    // an inactive player cannot use them and passes.
                    if (players[Game.currentPlayer].active) {
                        System.out.println(" parent is active so giving touch to eligible child ");
                        boolean found = false;
                        for (i = 0; i < players[Game.currentPlayer].pieces.length; i++) {
                            if (players[Game.currentPlayer].pieces[i].selected
                                    && players[Game.currentPlayer].pieces[i].pathPos
                                    + Game.lastRoll < Game.pathLength) {
                                players[Game.currentPlayer].pieces[i].setTouchable(Touchable.enabled);
                                selectablePieces.add(players[Game.currentPlayer].pieces[i]);
                                found = true;
                            }
                        }
                        if (found) {
                            // Here candidates pulse on both axes by 0.1, 0.25 s each way, unlike
                            // in the 1 or 6 case.
                            for (i = 0; i < instance.selectablePieces.size(); i++)
                                instance.selectablePieces.get(i).addAction(
                                        Actions.forever(
                                                Actions.sequence(
                                                        Actions.scaleBy(.1f, .1f, .25f),
                                                        Actions.scaleBy(-.1f, -.1f, .25f)
                                                )
                                        )
                                );
                            if (selectablePieces.size() == 1) {
                                System.out
                                        .println(" only one child is eligible so working auto mode --- ");
                                hudGroup.setTouchable(Touchable.disabled);
                                disablePieceTouch();
                                PieceMover.movePiece(selectablePieces.get(0), Game.lastRoll);
                            } else
                                hudGroup.setTouchable(Touchable.enabled);
                        } else {
                            System.out.println(
                                    " no user at home and no valid runningcrnt so change turn 2copy");
                            instance.rolledValues.clear();
                            instance.infoLabel.getActor().setText("");
                            changeTurn(true);
                        }
                    } else {
                        System.out
                                .println(" user parent is not active so changing turn ");
                        instance.rolledValues.clear();
                        instance.infoLabel.getActor().setText("");
                        changeTurn(true);
                    }
                }
            } else {
                // CPU with a 1 or 6. With Game.smartCpu set, it first looks for an unmoved piece
                // whose landing cell, path entry pathPos + roll, holds an enemy according to
                // PieceMover.hasEnemyAt, and moves the first such piece. found is reassigned for
                // each candidate, so it ends true only when the loop broke on a capture.
                if (Game.lastRoll == 1 || Game.lastRoll == 6) {
                    System.out.println("Cpu  dice value is special 1 6 " + Game.lastRoll);
                    boolean found = false;
                    if (!players[Game.currentPlayer].active) {
                        players[Game.currentPlayer].active = true;
                    }
                    if (Game.smartCpu) {
                        for (i = 0; i < players[Game.currentPlayer].pieces.length; i++) {
                            if (players[Game.currentPlayer].pieces[i].moved)
                                continue;
                            if (players[Game.currentPlayer].pieces[i].pathPos
                                    + Game.lastRoll < Game.pathLength) {
                                GridCell end = players[Game.currentPlayer].path
                                        .get(players[Game.currentPlayer].pieces[i].pathPos + Game.lastRoll);
                                found = PieceMover.hasEnemyAt(
                                        players[Game.currentPlayer].pieces[i], end.row, end.col,
                                        players
                                );
                                if (found) {
                                    System.out.println("cpu  cut found at system turn "
                                            + players[Game.currentPlayer].pieces[i]);
                                    selectablePieces.add(players[Game.currentPlayer].pieces[i]);
                                    PieceMover.movePiece(players[Game.currentPlayer].pieces[i],
                                            Game.lastRoll
                                    );
                                    break;
                                }
                            }
                        }
                    }
                    // Without a capture, the first piece with selected false is moved out with
                    // this roll.
                    if (!found) {
                        boolean touched = false;
                        for (i = 0; i < players[Game.currentPlayer].pieces.length; i++) {
                            if (!players[Game.currentPlayer].pieces[i].selected) {
                                selectablePieces.add(players[Game.currentPlayer].pieces[i]);
                                touched = true;
                                System.out
                                        .println("cpu  no cut found someone at home so enabling it "
                                                + players[Game.currentPlayer].pieces[i]);
                                PieceMover.movePiece(players[Game.currentPlayer].pieces[i],
                                        Game.lastRoll
                                );
                                break;
                            }
                        }
                        // With nothing left to bring out, every selected piece that still fits
                        // becomes a candidate.
                        if (!touched) {
                            System.out.println(" Cpu no cut  no one at home checking anyone to runningcrnt ");
                            boolean moved = false;
                            for (i = 0; i < players[Game.currentPlayer].pieces.length; i++) {
                                if (players[Game.currentPlayer].pieces[i].selected
                                        && players[Game.currentPlayer].pieces[i].pathPos
                                        + Game.lastRoll < Game.pathLength) {
                                    selectablePieces.add(players[Game.currentPlayer].pieces[i]);
                                    moved = true;
                                }
                            }
                            if (moved) {
                                System.out.println("cpu  eligible child " + selectablePieces);
                                // Picks the first candidate for which
                                // PathTable.isPieceStepOnMainPath holds; until such a piece is
                                // reached, the one with the largest pathPos so far is kept. With
                                // candidates at 5, 12 and 8 and none passing the path test, the
                                // piece at 12 moves. If the piece at 8 passed, it would win,
                                // because it ends the scan.
                                PieceImage target = selectablePieces.get(0), temp;
                                for (i = 0; i < selectablePieces.size(); i++) {
                                    if (PathTable.isPieceStepOnMainPath(selectablePieces.get(i),
                                            Game.lastRoll)) {
                                        target = selectablePieces.get(i);
                                        System.out.println(" cpu found safe path for " + target);
                                        break;
                                    }
                                    temp = selectablePieces.get(i);
                                    if (temp.pathPos > target.pathPos) {
                                        target = temp;
                                    }
                                }
                                System.out.println(" cpu ready to move with " + target);
                                PieceMover.movePiece(target, Game.lastRoll);
                            } else {
                                System.out.println("Cpu  no child found for valid runningcrnt 1");
                                instance.rolledValues.clear();
                                instance.infoLabel.getActor().setText("");
                                changeTurn(true);
                            }
                        }
                    }
                } else {
                    // CPU with another value: only selected pieces count. smartCpu again tries a
                    // capture first, this time requiring the piece to be selected as well as
                    // unmoved, then falls back to the same choice rule as above.
                    if (players[Game.currentPlayer].active) {
                        System.out.println("Cpu  parent is active so giving touch to eligible child ");
                        boolean eligible = false;
                        if (Game.smartCpu) {
                            for (i = 0; i < players[Game.currentPlayer].pieces.length; i++) {
                                if (players[Game.currentPlayer].pieces[i].selected
                                        && !players[Game.currentPlayer].pieces[i].moved && players[Game.currentPlayer].pieces[i].pathPos
                                        + Game.lastRoll < Game.pathLength) {
                                    GridCell end = players[Game.currentPlayer].path.get(players[Game.currentPlayer].pieces[i]
                                            .pathPos
                                            + Game.lastRoll);
                                    eligible = PieceMover.hasEnemyAt(players[Game.currentPlayer].pieces[i], end.row, end.col,
                                            players
                                    );
                                    if (eligible) {
                                        selectablePieces.add(players[Game.currentPlayer].pieces[i]);
                                        PieceMover.movePiece(players[Game.currentPlayer].pieces[i], Game.lastRoll);
                                        break;
                                    }
                                }
                            }
                        }
                        if (!eligible) {
                            for (i = 0; i < players[Game.currentPlayer].pieces.length; i++) {
                                if (players[Game.currentPlayer].pieces[i].selected
                                        && players[Game.currentPlayer].pieces[i].pathPos
                                        + Game.lastRoll < Game.pathLength) {
                                    selectablePieces.add(players[Game.currentPlayer].pieces[i]);
                                    eligible = true;
                                }
                            }
                            if (eligible) {
                                System.out.println("cpu part  eligible child " + selectablePieces);
                                PieceImage target = selectablePieces.get(0), temp;
                                for (i = 0; i < selectablePieces.size(); i++) {
                                    if (PathTable.isPieceStepOnMainPath(selectablePieces.get(i),
                                            Game.lastRoll)) {
                                        target = selectablePieces.get(i);
                                        System.out.println(" cpu found safe path for " + target);
                                        break;
                                    }
                                    temp = selectablePieces.get(i);
                                    if (temp.pathPos > target.pathPos) {
                                        target = temp;
                                    }
                                }
                                System.out.println(" cpu ready to move with " + target);
                                PieceMover.movePiece(target, Game.lastRoll);
                            } else {
                                if (!eligible) {
                                    System.out.println("Cpu  no child found for valid runningcrnt ---- changing turn ");
                                    instance.rolledValues.clear();
                                    instance.infoLabel.getActor().setText("");
                                    changeTurn(true);
                                }
                            }
                        }
                    } else {
                        // An inactive CPU has no use for a 2 to 5 and simply passes.
                        System.out
                                .println(" Cpu parent is not active so changing turn ");
                        instance.infoLabel.getActor().setText("");
                        changeTurn(true);
                    }
                }
            }
        } else {
            // An empty queue leaves nothing to play, so the turn moves on.
            System.out.println(" may be after sometiem iit is error so ");
            instance.rolledValues.clear();
            instance.infoLabel.getActor().setText("");
            changeTurn(true);
        }
    }
}

/*
 * Runs when a piece's move animation ends and decides what follows. A piece at seat 99 or beyond
 * is marked finished and ranked by the screen's phase counter. It is then parked above the board
 * with a rank image, after which the game either ends or the turn advances. Otherwise a ladder or
 * snake at that seat starts a half-second slide to its target and hands off to LadderHandler or
 * SnakeHandler, which set the new seat afterward. A plain cell respreads pieces and advances the
 * turn at once.
 */
package game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import com.badlogic.gdx.math.Interpolation;
import app.board.UserImage;
import app.board.WidgetFactory;
import core.Game;

class MovementFinished implements Runnable {
    final int dice;
    final GameScreen screen;
    final UserImage image;

    MovementFinished(GameScreen screen, UserImage image, int dice) {
        this.screen = screen;
        this.image = image;
        this.dice = dice;
    }

    public void run() {
        System.out.println(" all movement finished "+this.image.seat);
        // Any seat of 99 or more counts as finished, and the piece's rank is the phase value
        // before the increment below.
        if (this.image.seat >= 99) {
            System.out.println(" object is red ");
            image.finished = true;
            image.rank = this.screen.phase;
            // Shown only with more than two players and only while still hidden, together with the
            // Actor stored as its user object.
            if (Game.playerCount > 2 && this.screen.finishButton != null && !this.screen.finishButton.isVisible()) {
                this.screen.finishButton.setVisible(true);
                Actor temp = (Actor) this.screen.finishButton.getUserObject();
                if (temp != null) {
                    temp.setVisible(true);
                }
            }
            // The (9 - 9) term is zero, so x = boardX + phase * 0.25 * cellSize. For example,
            // phase 2 and cellSize 40 put the piece 20 to the right, so finished pieces line up in
            // a row.
            this.image.setPosition((this.screen.boardX + (this.screen.cellSize * (9.0f - 9.0f))) + (this.screen.phase * (this.screen.cellSize * 0.25f)), (this.screen.boardY + (this.screen.cellSize * 9.0f)) + (this.screen.cellSize * 0.2f));
            this.image.setScale(0.75f);

            WidgetFactory.addTintedImage(this.screen.gameGroup, Game.assetPath + "w" + this.screen.phase + ".png", Color.WHITE,
                    this.screen.playerIcons[this.screen.currentPlayer].getX() + (0.1375f * Game.unit),
                    this.screen.playerIcons[this.screen.currentPlayer].getY() - (0.02f * Game.unit), Game.unit * 0.104f, Game.unit * 0.156f,
                    1.0f, true, Touchable.disabled, screen.assets);
            this.screen.phase++;
            // For example, with 4 players the third finisher raises phase to 3, and 3 + 1 == 4
            // disables touch and shows the win panel without advancing the turn.
            if (this.screen.phase + 1 == Game.playerCount) {
                this.screen.gameGroup.setTouchable(Touchable.disabled);
                this.screen.showWinPanel();
                return;
            }
            this.screen.advanceTurn(true);
            return;
        }
        System.out.println(" object is not red  "+this.image.seat);
        // Both checks run before branching, and a ladder wins if both are true.
        boolean ladder = this.screen.checkLadder(this.image.seat);
        boolean snake = this.screen.checkSnake(this.image.seat);
        if (ladder) {
            this.screen.computeCellPosition(this.screen.ladderTarget);
            if (!Game.soundOff) {
                Game.ladderSound.play();
            }
            // The seat is left unchanged here; LadderHandler sets it only after this 0.5-second
            // move completes.
            this.image.addAction(Actions.sequence(Actions.moveTo(this.screen.markerPosition[0] + (this.screen.cellSize * 0.1f), this.screen.markerPosition[1] + (this.screen.cellSize * 0.0f), 0.5f, Interpolation.swingOut), Actions.run(new LadderHandler(this))));
        } else if (snake) {
            if (!Game.soundOff) {
                Game.snakeSound.play();
            }
            this.screen.computeCellPosition(this.screen.snakeTarget);
            this.image.addAction(Actions.sequence(Actions.moveTo(this.screen.markerPosition[0] + (this.screen.cellSize * 0.1f), this.screen.markerPosition[1] + (this.screen.cellSize * 0.0f), 0.5f, Interpolation.swingOut), Actions.run(new SnakeHandler(this))));
        } else {
            System.out.println(" normal found so calling morethanone");
            this.screen.spreadPieces(this.image, true);
            // Passes false only when this move's dice was 6; the handlers test screen.diceValue
            // instead.
            this.screen.advanceTurn(this.dice != 6);
        }
    }
}

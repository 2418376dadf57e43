package game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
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

    MovementFinished(GameScreen screen_instance, UserImage image_instance, int dice_value) {
        this.screen = screen_instance;
        this.image = image_instance;
        this.dice = dice_value;
    }

    public void run() {
        System.out.println(" all movement finished "+this.image.seat);
        if (this.image.seat >= 99) {
            System.out.println(" object is red ");
            UserImage image = this.image;
            image.selected = true;
            image.slot = this.screen.phase;
            if (Game.playerCount > 2 && this.screen.finishButton != null && !this.screen.finishButton.isVisible()) {
                this.screen.finishButton.setVisible(true);
                Actor temp = (Actor) this.screen.finishButton.getUserObject();
                if (temp != null) {
                    temp.setVisible(true);
                }
            }
            this.image.setPosition((this.screen.boardX + (this.screen.cellSize * (9.0f - 9.0f))) + (this.screen.phase * (this.screen.cellSize * 0.25f)), (this.screen.boardY + (this.screen.cellSize * 9.0f)) + (this.screen.cellSize * 0.2f));
            this.image.setScale(0.75f);

            Group group = this.screen.gameGroup;
            String stringBuilder = Game.theme + "w" + ((int) this.screen.phase) + ".png";
            float n = this.screen.playerIcons[this.screen.currentPlayer].getX() + (0.1375f * Game.unit);
            float n2 = this.screen.playerIcons[this.screen.currentPlayer].getY() - (0.02f * Game.unit);
            float scale2 = 1.0f;
            Touchable disabled = Touchable.disabled;
            WidgetFactory.addTintedImage(group, stringBuilder, Color.WHITE, n, n2, Game.unit * 0.104f, Game.unit * 0.156f,
                    scale2, true, disabled, screen.assets);
            this.screen.phase++;
            if (this.screen.phase + scale2 == Game.playerCount) {
                this.screen.gameGroup.setTouchable(disabled);
                this.screen.showWinPanel();
                return;
            }
            this.screen.advanceTurn(true);
            return;
        }
        System.out.println(" object is not red  "+this.image.seat);
        boolean ladder = this.screen.checkLadder(this.image.seat);
        boolean snake = this.screen.checkSnake(this.image.seat);
        if (ladder) {
            this.screen.computeCellPosition(this.screen.ladderTarget);
            if (!Game.soundOff) {
                Game.ladderSound.play();
            }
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
            this.screen.advanceTurn(this.dice != 6);
        }
    }
}

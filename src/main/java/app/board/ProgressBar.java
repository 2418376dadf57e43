/*
 * A scene2d Actor that adds itself to the given group and draws its fill texture stretched to
 * fillWidth rather than to the actor's width; updateFill sets that width and moves the bar
 * vertically.
 */
package app.board;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

// draws its fill texture only as wide as the progress, inside its full width
public class ProgressBar extends Actor {

	Texture fill;
	/**
	 * Stays 0 until updateFill is called, so the bar draws nothing before then.
	 */
	float fillWidth;

	public ProgressBar(Group parent, Texture fill, float x, float y, float width, float height) {
		this.fill = fill;
		setBounds(x, y, width, height);
		parent.addActor(this);
	}

	public void updateFill(float fillWidth, float y) {
		this.fillWidth = fillWidth;
		setY(y);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		batch.draw(fill, getX(), getY(), fillWidth, getHeight());
	}
}

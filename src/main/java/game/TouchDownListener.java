/*
 * Watches the player group for presses, finds the named actor under the first pointer, and shrinks
 * it and its label container briefly. When that pulse ends it runs ButtonClickRunnable.
 */
package game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Container;

class TouchDownListener extends InputListener{
	final PanelOpenRunnable panel;
	TouchDownListener( PanelOpenRunnable panel){
		super();
		this.panel=panel;
	}
	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		if (pointer != 0) return false;//this checks the first pointer because we are using only first pointer
		// touchable=true skips actors marked Touchable.disabled, such as the background and
		// labels, so the press lands on the button beneath them.
		Actor actor=panel.menu.playerGroup.hit(x,  y, true);

		if (actor == null || actor.getName() == null) return false;	//prevent null pointer exception

		System.out.println(" touch down common group actor "+actor.getName());

		// A user object, when set, must be a Container; buttons without one are pulsed alone.
		Container container=(Container) actor.getUserObject();
		if(container!=null)
		container.addAction(Actions.sequence(
				Actions.scaleTo(0.95f, 0.95f, 0.1f),
				Actions.scaleTo(1f, 1f, 0.1f)
				));

		actor.addAction(Actions.sequence(
								Actions.scaleTo(0.95f,0.95f,0.1f),
								Actions.scaleTo(1f,1f,0.1f),
								Actions.run(new ButtonClickRunnable(this,actor))
						));


		// Returning false means this listener gets no touchUp or drag for the press.
		return false;
	}

}

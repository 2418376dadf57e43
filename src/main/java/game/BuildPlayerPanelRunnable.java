/*
 * Turns the player group into the CPU-count panel once a user count other than four has been
 * picked. It clears the group, adds the panel image back, then adds a background, an Exit button
 * named "close", a title and one "cpu"+i button for each allowed CPU count. Each button carries
 * its label container as its user object, so TouchDownListener can pulse the label along with the
 * button. ButtonClickRunnable dispatches on these names.
 */
package game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.utils.Align;

import app.board.WidgetFactory;
import core.Game;

class BuildPlayerPanelRunnable implements Runnable {
	final ButtonClickRunnable button;

	BuildPlayerPanelRunnable(ButtonClickRunnable button) {
		this.button = button;
	}

	
	@Override
	public void run () {
		PanelOpenRunnable panel=button.touchListener.panel;
		MenuScreen menu=panel.menu;
		

		// clearChildren also removes the panel image, so it is added back straight away, before
		// the new widgets.
		menu.playerGroup.clearChildren();
		panel.menu.playerGroup.addActor(panel.panelImage);		
		// Touch is switched back on here because ButtonClickRunnable disabled the group before the
		// slide that runs this.
		menu.playerGroup.setTouchable(Touchable.enabled);
		
		float w=Game.width, h=Game.height;
		
		WidgetFactory.addScaledImage(menu.playerGroup,Game.assetPath + "bg.jpg",w*0.05f, h*0.55f-w*0.20f, w*0.9f, w*0.4f,1,true,Touchable.disabled, menu.assetLoader);
		//cpu count close button
		Actor closeButton=WidgetFactory.addTintedNamedImage(menu.playerGroup,Game.assetPath + "btn.png", Color.WHITE, w*0.75f, h*0.66f, w*0.2f, w*0.1f,1,true,Touchable.enabled, menu.assetLoader,"close");	
		Container c=WidgetFactory.addContainedLabel(menu.playerGroup, "Exit", Game.font, Color.WHITE, closeButton.getX()+closeButton.getWidth()*0.35f, closeButton.getY()+closeButton.getHeight()*0.63f, w*0.05f, closeButton.isVisible(), Touchable.disabled, false, Align.center,"");
		closeButton.setUserObject(c);
		
		
		//Choose cpu count title
		WidgetFactory.addLabel(menu.playerGroup, "Choose  No. of Cpu", Game.font, Color.WHITE, w*0.47f, h*0.65f, w*0.05f,w*0.05f, true, Touchable.disabled, false, 2);
		
		//CPU count
		int cpucount=0; 
		// One user must have at least one CPU, so the "X" (zero CPU) button is skipped. The upper
		// bound keeps players at four or fewer. For example, userCount 2 gives cpu0..cpu2, and
		// userCount 1 gives cpu1..cpu3.
		if(Game.userCount==1) cpucount=1;
		Actor playerButton;
		for (int i=cpucount;i<=4-Game.userCount;i++) {
			// Buttons are spaced 0.2w apart from 0.125w, so i=3 sits at 0.725w.
			playerButton=WidgetFactory.addTintedNamedImage(menu.playerGroup,Game.assetPath + "btn.png", Color.WHITE, w*0.125f+i*(w*0.2f), Game.height*0.47f, w*0.15f, w*0.15f,1,true, Touchable.enabled, menu.assetLoader,"cpu"+i);
			// Index 0 is labelled "X", others their number; label visibility follows the close
			// button's.
			c=WidgetFactory.addContainedLabel(menu.playerGroup, ""+(i==0?"X":""+i), Game.font, Color.WHITE, playerButton.getX()+playerButton.getWidth()*0.30f, playerButton.getY()+playerButton.getHeight()*0.61f, w*0.05f, closeButton.isVisible(), Touchable.disabled, false, Align.center,"");
			playerButton.setUserObject(c);
		}		
		
		
	}

}

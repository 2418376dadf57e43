/*
 * Runs at the end of the close slide: it drops the player group, unlocks menu input, and lets the
 * main menu group take touches again.
 */
package game;

import com.badlogic.gdx.scenes.scene2d.Touchable;

class ClosePanelRunnable implements Runnable {
	final ButtonClickRunnable button;

	ClosePanelRunnable(ButtonClickRunnable button) {
		this.button = button;
	}

	@Override
	public void run () {
		MenuScreen menu=button.touchListener.panel.menu;
		// The null check means a group that is already gone is simply skipped.
		if(menu.playerGroup!=null) {
			menu.playerGroup.clear();
			menu.playerGroup.remove();
			menu.playerGroup=null;
		}
		menu.inputLocked = false;
		menu.menuGroup.setTouchable(Touchable.enabled);
	}

}
